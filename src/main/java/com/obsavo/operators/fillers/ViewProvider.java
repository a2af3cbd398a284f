package com.obsavo.operators.fillers;

/**
 * Gives the view lazily, so an action can be built before the view exists.
 */
public interface ViewProvider<T> {
    /**
     * A single method, so a lambda can supply the view.
     */
    T getView();
}
