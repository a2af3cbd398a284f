/*
 * Produces a fixed list of twenty categories on a background thread after a two-second delay,
 * bracketing the work with the callback's start and end notifications.
 */
package com.vellaza.core.repositories.local;

import android.os.AsyncTask;

import com.vellaza.core.interfaces.IContentLoaderCallback;
import com.vellaza.core.models.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CategoryRepository extends AsyncTask<Void, Void, List<Category>> {

    private IContentLoaderCallback<List<Category>> callback;

    public CategoryRepository(IContentLoaderCallback<List<Category>> callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onStartLoading();
    }

    /**
     * Ids run from 1 to 20 and names from "Kategoria 1" to "Kategoria 20"; an interrupted sleep
     * only prints the stack trace, and the list is still built.
     */
    @Override
    protected List<Category> doInBackground(Void... voids) {
        try {
            TimeUnit.SECONDS.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        List<Category> result = new ArrayList<>();
        int count = 20;
        for (int i = 0; i < count; i++) {
            Category category = new Category();
            category.mId = i + 1;
            category.mName = "Kategoria " + (i + 1);
            result.add(category);
        }

        return result;
    }

    /**
     * Passes true unconditionally together with the list built in doInBackground.
     */
    @Override
    protected void onPostExecute(List<Category> result) {
        super.onPostExecute(result);
        callback.onLoadEnded(true, result);
    }
}
