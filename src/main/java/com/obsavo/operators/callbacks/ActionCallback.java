package com.obsavo.operators.callbacks;

/**
 * Result of an operation: exactly one of the two is called.
 */
public interface ActionCallback<R, F> {
    void onSuccess(R result);

    /**
     * F is the failure type; it need not be a Throwable.
     */
    void onFailure(F failure);
}
