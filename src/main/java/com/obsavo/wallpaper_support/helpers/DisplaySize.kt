package com.obsavo.wallpaper_support.helpers

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * Full panel size in pixels, system bars included, which is the size a wallpaper must cover.
 */
@Suppress("DEPRECATION")
fun Context.getRealDeviceSizeInPixels(): Point {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Values follow the current rotation, so width and height swap in landscape.
    return Point().also { windowManager.defaultDisplay.getRealSize(it) }
}
