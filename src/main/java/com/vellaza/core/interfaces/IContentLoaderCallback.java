/*
 * Listener told when a load starts, then of its success and result.
 */
package com.vellaza.core.interfaces;

public interface IContentLoaderCallback<T> {
    void onStartLoading();

    void onLoadEnded(boolean success, T result);
}
