/*
 * Writes event messages to the debug log under its tag.
 */
package com.obsavo.android.dialogs

import android.util.Log

class WPLogger(private val tag: String) {
    fun logEvent(msg: String) {
        Log.d(tag, msg)
    }
}
