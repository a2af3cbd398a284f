package com.obsavo.operators.actions;

/**
 * Java interface on purpose: Kotlin callers see T as a platform type, so they may pass null or
 * override with a nullable parameter.
 */
public interface ParametrizedAction<T> {
    /**
     * A single method, so Kotlin and Java callers can pass a lambda.
     */
    void execute(T param);
}
