/*
 * Kinds of wallpaper action; the preview steps and file paths branch on it.
 */
package com.obsavo.wallpaper_support.helpers

enum class WallpaperOption {
    DOWNLOAD,
    DOWNLOAD_CARD,
    SHARE,
    SET_WALLPAPER,
    SET_ON_LOCKSCREEN,
    SET_BY_SYSTEM_INTENT,
    JUST_SHOW_WALLPAPER
}
