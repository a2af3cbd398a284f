package com.obsavo.wallpaper_support.dagger

import android.content.Context
import com.obsavo.wallpaper_support.files.FileManager

/**
 * folder is the name of the app's working folder inside the cache.
 */
class FileManagerModule(private val folder: String) {
    /**
     * Each call gives a new FileManager over the same folder name.
     */
    fun getFileManager(context: Context): FileManager = FileManager(context, folder)
}
