package com.vellaza.appcore.asynctasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the deprecated AsyncTask: doInBackground runs on a pooled thread, progress and the
 * result are handed to the main thread. A cancelled task still delivers what doInBackground
 * returned, so it can report how it stopped.
 */
public abstract class OwnAsyncTask<Params, Progress, Result> {

    /**
     * A cached pool adds a thread when all are busy, so tasks do not wait behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * volatile, because cancel runs on one thread while doInBackground reads the flag on a pool
     * thread.
     */
    private volatile boolean cancelled = false;

    private Future<?> future;

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onPostExecute(Result result) {
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * doInBackground is expected to check isCancelled and stop; with mayInterruptIfRunning its
     * thread is also interrupted. Returns false when the task was already cancelled.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (cancelled) {
            return false;
        }
        cancelled = true;
        if (future != null) {
            // Before execute there is no future, so only the flag is set.
            future.cancel(mayInterruptIfRunning);
        }
        return true;
    }

    @SafeVarargs
    protected final void publishProgress(Progress... values) {
        if (!cancelled) {
            // Posts made before a later cancel still arrive; cancelling stops only new posts.
            MAIN_HANDLER.post(() -> onProgressUpdate(values));
        }
    }

    /**
     * Must be called on the main thread, since onPreExecute runs on the calling thread before the
     * background work starts.
     */
    @SafeVarargs
    public final OwnAsyncTask<Params, Progress, Result> execute(Params... params) {
        onPreExecute();
        future = EXECUTOR.submit(() -> {
            // An exception thrown here stays inside the future, and then onPostExecute is not
            // posted.
            Result result = doInBackground(params);
            // Posted even when cancelled, as the class contract says.
            MAIN_HANDLER.post(() -> onPostExecute(result));
        });
        return this;
    }
}
