package com.obsavo.android.dagger

import android.content.Context
import com.obsavo.wallpaper_support.files.FileManager
import pl.obsavo.network.retrofit.RetrofitBuilder

/**
 * What library code needs from the app's component; the app's component extends it so the
 * library reaches these through DaggerProvider.
 */
interface WPComponent {
    /**
     * Read through DaggerProvider by code that is not injected, such as ShareWallpaperAction.
     */
    val context: Context
    val retrofitBuilder: RetrofitBuilder
    val fileManager: FileManager
}
