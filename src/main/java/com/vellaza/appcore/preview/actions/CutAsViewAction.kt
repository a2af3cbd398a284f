/*
 * Crops the request's file to the device's real screen size and applies it through
 * WallpaperManager with SetWallpaperTask, turning the progress indicator on before the task and
 * off in its completion callback, where the toast action also runs.
 */
package com.vellaza.appcore.preview.actions

import android.app.Activity
import android.app.WallpaperManager
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.actions.CutWallpaperAction
import com.obsavo.wallpaper_support.actions.SetWallpaperTask
import com.obsavo.wallpaper_support.helpers.getRealDeviceSizeInPixels

class CutAsViewAction(val activity: Activity?, private val progress: (Boolean) -> Unit, private val toastAction: Action) : ParametrizedAction<ActionValues> {
    override fun execute(param: ActionValues) {
        // With no file in the values, or a null activity, nothing runs and progress is never
        // turned on, so the caller gets no toast either.
        val file = param.file ?: return
        activity?.let {
            progress(true)
            val wallpaperManager = WallpaperManager.getInstance(activity)
            val screenSizeInPixels = activity.getRealDeviceSizeInPixels()
            val task = SetWallpaperTask(screenSizeInPixels, wallpaperManager, onComplete = {
                try {
                    // Any exception from turning progress off or from the toast is caught and
                    // dropped.
                    progress(false)
                    toastAction.execute()
                } catch (e: Exception) {
                }

            })
            task.execute(
                CutWallpaperAction(file, 0, screenSizeInPixels, param.option, true)
            )
        }
    }
}
