/*
 * The two outcomes ShareWallpaperAction reports: shared, or no readable file.
 */
package com.obsavo.wallpaper_support.actions

sealed class ShareStates {
    object Shared : ShareStates()

    object Error : ShareStates()
}
