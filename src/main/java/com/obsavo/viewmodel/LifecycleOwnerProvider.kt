package com.obsavo.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

interface LifecycleOwnerProvider {
    val lifecycleOwner: LifecycleOwner

    /**
     * Observes for as long as lifecycleOwner lives. Null values mean "nothing yet" and are not
     * passed on, so observers get only real values.
     */
    fun <T : Any> observe(liveData: LiveData<out T?>, observer: (T) -> Unit) {
        // Each call adds a new wrapper, so observing the same LiveData twice delivers every value
        // twice.
        liveData.observe(lifecycleOwner, Observer<T?> { value ->
            if (value != null) {
                observer(value)
            }
        })
    }
}
