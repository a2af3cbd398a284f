package com.obsavo.wallpaper_support.files

import android.content.Context
import java.io.File

/**
 * The app's working folder in the cache, for files fetched only to share or set them.
 */
class FileManager(private val context: Context, private val folderName: String) {
    /**
     * Created again on every read, so it exists even after clearing.
     */
    val folder: File
        get() = File(context.cacheDir, folderName).apply { mkdirs() }

    /**
     * Files of the last run are not needed again, and the cache would only keep growing.
     */
    fun clearFilesOnStart() {
        // Empties the folder but keeps it; a missing folder lists as null, and then nothing
        // happens.
        File(context.cacheDir, folderName).listFiles()?.forEach { it.deleteRecursively() }
    }
}
