package com.obsavo.wallpaper_support.actions

import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.io.File

/**
 * One wallpaper action on its way through ads, download and the action itself; file is null until
 * the wallpaper has been fetched.
 */
data class ActionValues(
    val wallpaperId: Int,
    val option: WallpaperOption,
    val file: File?,
    val adState: AdAvailableOption,
    val wallpaperUrl: String? = null
)
