package com.obsavo.android.helpers.actions

import com.obsavo.android.dagger.Store

/**
 * Counter kept in the store under its key, so it keeps counting across app starts.
 */
class SharedPreferencesCounter(private val store: Store, private val key: String) {
    val counter: Int
        get() = store.getInt(key, 0)

    fun raiseCounter() {
        // Starts from 0 when the key was never written, so the first raise stores 1.
        store.putInt(key, counter + 1)
    }
}
