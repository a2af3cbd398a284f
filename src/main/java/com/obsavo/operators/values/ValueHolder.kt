package com.obsavo.operators.values

/**
 * Holds the latest value handed between the start of an asynchronous step and its callback.
 */
class ValueHolder<T : Any> {
    /**
     * Reading before the first assignment throws UninitializedPropertyAccessException; T must be
     * non-null.
     */
    lateinit var value: T
}
