package com.vellaza.core

/**
 * Carries a value that may be missing through streams, which do not accept null.
 */
class Optional<T>(val value: T?)
