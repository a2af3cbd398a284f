package com.obsavo.wallpaper_support.helpers

/**
 * When a full-screen ad goes with an action: before it, after it, or not at all.
 */
enum class AdAvailableOption {
    /**
     * get() matches by name regardless of case, so these names must keep the spelling the server
     * sends.
     */
    BEFORE,
    AFTER,
    NONE;

    companion object {
        /**
         * Reads the server's setting, e.g. "before" or "AFTER"; a missing or unknown value means
         * no ad.
         */
        @JvmStatic
        fun get(value: String?): AdAvailableOption =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
