package com.obsavo.statemachine

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.obsavo.viewmodel.executor.PostExecutionThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Screen state driven by events: each event is reduced against the current state, and the views
 * read the state through bindState.
 */
abstract class MviViewModel<S, E>(
    initialState: S,
    private val postExecutionThread: PostExecutionThread
) : ViewModel() {

    private var currentState: S = initialState
    /**
     * Starts at the initial state, so bindState observers get a value before any event.
     */
    private val state = MutableLiveData(initialState)
    private val disposables = CompositeDisposable()

    // An event sent from inside reduce waits here and is reduced next, against the state the
    // running reduce returns, so no change is lost.
    private val pendingEvents = ArrayDeque<E>()
    private var reducing = false

    abstract fun reduce(state: S, event: E): S

    operator fun invoke(event: E) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The state may only be set on the main thread, so the event is sent there.
            launch { postExecutionThread.scheduler.scheduleDirect { invoke(event) } }
            return
        }

        pendingEvents.addLast(event)
        // A reduce already running on this thread drains the queue, so this call returns and
        // leaves the event to it.
        if (reducing) return

        reducing = true
        try {
            while (pendingEvents.isNotEmpty()) {
                // Events are taken in the order they were sent, and each reduce sees the state the
                // previous one returned.
                currentState = reduce(currentState, pendingEvents.removeFirst())
                // Every reduced state is published, including intermediate ones from queued
                // events.
                state.value = currentState
            }
        } finally {
            // Cleared even when reduce throws; events still in the queue stay there and are
            // reduced on the next invoke.
            reducing = false
        }
    }

    /**
     * Keeps the work until the view model is cleared; work launched after that is disposed at
     * once.
     */
    protected fun launch(block: () -> Disposable) {
        disposables.add(block())
    }

    /**
     * A part of the state for one view; it changes only when that part does, so a new state that
     * leaves it alone does not redraw the view.
     */
    protected fun <R> bindState(mapper: (S) -> R): LiveData<R> =
        Transformations.distinctUntilChanged(Transformations.map(state) { mapper(it) })

    override fun onCleared() {
        // Disposed before super.onCleared, so running work ends together with the view model.
        disposables.dispose()
        super.onCleared()
    }
}
