package com.obsavo.android.logic

/**
 * An action whose outcome comes back later through the activity (an activity result or a
 * permission answer).
 */
fun interface ResultAction<R> {
    /**
     * onResult may run before execute returns, as when a permission is already granted.
     */
    fun execute(manager: ActivityResultManager, onResult: (R) -> Unit)
}
