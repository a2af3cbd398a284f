package com.obsavo.livedata

import androidx.lifecycle.MutableLiveData

/**
 * Signals an event that carries no value; callers are on the main thread.
 */
fun MutableLiveData<Unit>.call() {
    // Setting value off the main thread throws IllegalStateException.
    value = Unit
}
