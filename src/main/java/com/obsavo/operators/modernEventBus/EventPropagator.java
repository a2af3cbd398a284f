/*
 * Single-method interface that is handed a value of type T to propagate.
 */
package com.obsavo.operators.modernEventBus;

public interface EventPropagator<T> {
    void propagate(T value);
}
