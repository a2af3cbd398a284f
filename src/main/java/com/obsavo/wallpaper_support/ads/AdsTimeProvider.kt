package com.obsavo.wallpaper_support.ads

import com.obsavo.android.dialogs.WPLogger

/**
 * Keeps the minimum break between two full-screen ads, as set by the server.
 */
class AdsTimeProvider(private val logger: WPLogger) {
    /**
     * Zero until changeDefaultBreak is called; any value is stored unchecked, negatives included.
     */
    private var defaultBreakSeconds = 0

    fun changeDefaultBreak(seconds: Int) {
        defaultBreakSeconds = seconds
        // The log line shows the stored value in seconds, e.g. "Ads break: 30 s".
        logger.logEvent("Ads break: $defaultBreakSeconds s")
    }
}
