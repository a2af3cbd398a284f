package com.obsavo.wallpaper_support.ads

import com.obsavo.android.dialogs.WPLogger

/**
 * Keeps the server's ad pattern, e.g. "1,0" = show on one chance, skip on the next, and the
 * position reached in it.
 */
class AdsPatternShowProvider(private val logger: WPLogger) {
    private var pattern: List<Boolean> = emptyList()
    private var index = 0

    fun changePattern(pattern: String?) {
        // Entries that are not integers are dropped: "1, x,0" gives [true, false], and null gives
        // an empty pattern.
        this.pattern = pattern
            ?.split(',')
            ?.mapNotNull { it.trim().toIntOrNull() }
            ?.map { it != 0 }
            .orEmpty()
        // A new pattern is followed from its start.
        index = 0
        logger.logEvent("Ads pattern: ${this.pattern}")
    }

    /**
     * The pattern is kept; only the position goes back to its start.
     */
    fun resetIndex() {
        index = 0
        logger.logEvent("Ads pattern restarts (${pattern.size} steps)")
    }
}
