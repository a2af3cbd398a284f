package com.obsavo.wallpaper_support.actions

import android.graphics.Point
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.io.File

/**
 * One cut-and-set job for SetWallpaperTask: the picture in file is turned by rotation degrees
 * (clockwise) and cut to the proportions of screenSize, centred when centerCrop is set, otherwise
 * stretched whole. option picks the home or the lock screen.
 */
data class CutWallpaperAction(
    val file: File,
    val rotation: Int,
    val screenSize: Point,
    val option: WallpaperOption,
    val centerCrop: Boolean
)
