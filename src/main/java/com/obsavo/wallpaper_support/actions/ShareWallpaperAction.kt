package com.obsavo.wallpaper_support.actions

import android.content.Intent
import com.obsavo.android.dagger.DaggerProvider
import com.obsavo.android.logic.ActivityResultManager
import com.obsavo.android.logic.ResultAction
import com.obsavo.wallpaper_support.files.GenericFileProvider
import java.io.File

/**
 * Sends the fetched file with the text through the app the user picks.
 */
class ShareWallpaperAction(private val file: File?, private val text: String) : ResultAction<ShareStates> {
    override fun execute(manager: ActivityResultManager, onResult: (ShareStates) -> Unit) {
        // Uses the component's Context, so DaggerProvider.initComponent must have run; a missing
        // file reports Error.
        val uri = file?.takeIf { it.exists() }?.let { GenericFileProvider.getUriForFile(DaggerProvider.component.context, it) }
        if (uri == null) {
            onResult(ShareStates.Error)
            return
        }
        // The read grant lets the target app open the content Uri; the text goes along with the
        // image.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_TEXT, text)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Share targets give no result code, so coming back from the chooser counts as shared.
        manager.startForResult(Intent.createChooser(intent, null)) { _, _ ->
            onResult(ShareStates.Shared)
        }
    }
}
