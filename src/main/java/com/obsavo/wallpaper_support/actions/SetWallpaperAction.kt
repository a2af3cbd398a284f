/*
 * Exposes the fetched file through the file provider, offers it to an attach-data chooser, and
 * then calls onSuccess or onFailure depending on the result.
 */
package com.obsavo.wallpaper_support.actions

import android.app.Activity
import android.content.Intent
import com.obsavo.android.logic.ActivityResultManager
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.files.GenericFileProvider

/**
 * Lets the system (or an app the user picks) set the fetched file as the wallpaper.
 */
class SetWallpaperAction(
    private val activity: Activity,
    private val manager: ActivityResultManager,
    private val onSuccess: Action,
    private val onFailure: Action
) : ParametrizedAction<ActionValues> {
    override fun execute(param: ActionValues) {
        // A null or missing file calls onFailure at once, without starting any activity.
        val uri = param.file?.takeIf { it.exists() }?.let { GenericFileProvider.getUriForFile(activity, it) }
        if (uri == null) {
            onFailure.execute()
            return
        }
        // The read grant lets the chosen app open the content URI without a storage permission of
        // its own.
        val intent = Intent(Intent.ACTION_ATTACH_DATA)
            .setDataAndType(uri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Only RESULT_OK counts as success; cancelling the chooser or any other result code calls
        // onFailure.
        manager.startForResult(Intent.createChooser(intent, null)) { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK) onSuccess.execute() else onFailure.execute()
        }
    }
}
