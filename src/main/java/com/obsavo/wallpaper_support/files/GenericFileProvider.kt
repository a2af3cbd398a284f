package com.obsavo.wallpaper_support.files

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.obsavo.android.dagger.DaggerProvider
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.io.File

/**
 * Hands wallpaper files to other apps as content Uris (authority "<package>.fileprovider", paths
 * in @xml/file_paths).
 */
class GenericFileProvider : FileProvider() {
    companion object {
        /**
         * Downloads go to the public Pictures folder so the gallery shows them; files for the
         * other options are only passed on, so they stay in the app's cache folder. The option
         * is part of the cache name because each option fetches its own size of the picture.
         */
        @JvmStatic
        fun getWallpaperFile(id: Int, url: String?, option: WallpaperOption): File {
            // Uses the last path segment without the query, e.g. ".../img/123.png?x=1" gives
            // "png"; no URL, no dot or a trailing dot gives "jpg".
            val extension = url?.let { Uri.parse(it).lastPathSegment }
                ?.substringAfterLast('.', "")
                ?.takeIf { it.isNotEmpty() }
                ?: "jpg"
            val file = when (option) {
                // Both download options use one name, so both write the same file for a given id.
                WallpaperOption.DOWNLOAD, WallpaperOption.DOWNLOAD_CARD ->
                    File(picturesFolder(), "wallpaper_$id.$extension")
                else ->
                    File(DaggerProvider.component.fileManager.folder, "${option.name.lowercase()}_$id.$extension")
            }
            // Creates the Pictures subfolder or the cache folder before the caller writes the
            // file.
            file.parentFile?.mkdirs()
            return file
        }

        /**
         * Null when the file lies outside the paths this provider shares.
         */
        @JvmStatic
        fun getUriForFile(context: Context, file: File): Uri? =
            try {
                // The authority must equal the one declared for this provider.
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            } catch (e: IllegalArgumentException) {
                null
            }

        private fun picturesFolder(): File {
            val context = DaggerProvider.component.context
            val label = context.applicationInfo.loadLabel(context.packageManager).toString()
            // A blank app label falls back to the working folder's name for the Pictures
            // subfolder.
            val folderName = label.ifBlank { DaggerProvider.component.fileManager.folder.name }
            return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName)
        }
    }
}
