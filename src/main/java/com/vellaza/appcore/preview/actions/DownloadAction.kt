/*
 * Fetches the wallpaper named by an ActionValues request into a local file and hands back a copy
 * of the values that carries that file. execute stores the request in actionHolder, chooses a
 * server URL for the requested option, and then either answers at once with the local file or
 * enqueues an okdownload task whose listener reports start, progress and end. Every download path
 * ends in onResponse, which reads the stored request, so each answer is built from whichever
 * request was stored last. Progress goes to progressPropagator as 0 at start, the raw value in
 * between, and 100 at the end.
 */
package com.vellaza.appcore.preview.actions

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import com.vellaza.appcore.dagger.daggerAppComponent
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.cause.EndCause
import com.microsoft.appcenter.crashes.Crashes
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.callbacks.ResponseCallback
import com.obsavo.operators.modernEventBus.EventPropagator
import com.obsavo.operators.values.ValueHolder
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.files.GenericFileProvider
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.io.File

class DownloadAction(private val callback: (ActionValues) -> Unit, private val progressPropagator: (Int) -> Unit) : ParametrizedAction<ActionValues>, ResponseCallback<File>, EventPropagator<Int> {
    /**
     * Share gets the share address, the three set-wallpaper options get the set address, and every
     * other option gets the download address; a null current server gives null.
     */
    val wallpaperDownloadAddressProvider = { caller: ActionValues ->
        daggerAppComponent.serversProvider.currentServer.let {
            when (caller.option) {
                WallpaperOption.SHARE -> it?.getWallpaperShare(caller.wallpaperId)
                WallpaperOption.SET_WALLPAPER, WallpaperOption.SET_ON_LOCKSCREEN, WallpaperOption.SET_BY_SYSTEM_INTENT -> it?.getWallpaperSet(caller.wallpaperId)
                else -> it?.getWallpaperDownload(caller.wallpaperId)
            }
        }
    }

    private val actionHolder = ValueHolder<ActionValues>()
    /**
     * Maps a request to its destination file; onResponse calls it again to rebuild the path
     * whenever no file is passed in.
     */
    private var fileProvider = { caller: ActionValues ->
        GenericFileProvider.getWallpaperFile(caller.wallpaperId, caller.wallpaperUrl, caller.option)
    }

    override fun execute(actionValues: ActionValues) {
        // An id of 0 skips the download and returns the values unchanged, without storing them in
        // actionHolder.
        if (actionValues.wallpaperId == 0) {
            callback(actionValues)
            return
        }
        actionHolder.value = actionValues
        val downloadAddress = wallpaperDownloadAddressProvider(actionValues)
        val fileDst = fileProvider(actionValues)
        // With no server address, or a file already on disk, onResponse runs with that destination
        // file whether or not it exists.
        if (downloadAddress == null || fileDst.exists()) {
            onResponse(fileDst)
        } else {
            val uri = try {
                Uri.fromFile(fileDst)
            } catch (e: Exception) {
                null
            }
            if (uri == null) {
                onError(RuntimeException("Unable to create uri"), downloadAddress, fileDst)
            } else {
                val task = DownloadTask.Builder(downloadAddress, uri)
                        .setPassIfAlreadyCompleted(true)
                        .build()
                task.enqueue(object : OwnDownloadListener() {
                    override fun taskStart(task: DownloadTask) {
                        this@DownloadAction.onDownloadImageStart()
                    }

                    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
                        this@DownloadAction.onDownloadImageFinish()
                        // COMPLETED returns the task file, and the four listed failure causes go
                        // through onError. Any other cause, such as a cancel, still answers, with
                        // null, so onResponse falls back to fileProvider's path.
                        when (cause) {
                            EndCause.COMPLETED -> this@DownloadAction.onResponse(task.file)
                            EndCause.ERROR, EndCause.PRE_ALLOCATE_FAILED, EndCause.FILE_BUSY,EndCause.SAME_TASK_BUSY -> this@DownloadAction.onError(realCause, task.url, task.file)
                            else -> this@DownloadAction.onResponse(null)
                        }

                    }

                    override fun propagateProgress(progress: Long) {
                        this@DownloadAction.onDownloadImageProgress(progress.toInt())
                    }
                })
            }
        }
    }

    /**
     * Sends the throwable, when present, to App Center Crashes along with the URL and destination
     * path. It then reports 100, which after taskEnd is a second finish, and answers with the
     * fallback file so the caller still gets a result.
     */
    private fun onError(throwable: Throwable?, url: String, file: File?) {
        val map = object : HashMap<String, String>() {
            init {
                put("Url", url)
                put("FileDst", file?.absolutePath ?: "")
            }
        }
        throwable?.let {
            Crashes.trackError(it, map, null)
        }
        onDownloadImageFinish()
        onResponse(null)
    }

    /**
     * Folds an outside progress value into the same three reports: 0 means start, 1 to 99 is
     * passed on, and null or any other value, such as 100 or a negative, means finish.
     */
    override fun propagate(progress: Int?) {
        when (progress) {
            0 -> onDownloadImageStart()
            in 1..99 -> onDownloadImageProgress(progress ?: 0)
            else -> onDownloadImageFinish()
        }
    }

    /**
     * Scanning starts as soon as an instance is built: a one-shot static scan typed as JPEG plus a
     * scan broadcast. The connection callbacks only act when mMs is connected.
     */
    class SingleMediaScanner(private val context: Context, private val mFile: File) : MediaScannerConnection.MediaScannerConnectionClient {
        private val mMs: MediaScannerConnection = MediaScannerConnection(context, this)

        init {
            execute()
        }

        private fun execute() {
            MediaScannerConnection.scanFile(context, arrayOf(mFile.absolutePath),
                    arrayOf("image/jpeg")) { _, _ -> }
            scanMedia(mFile)
        }

        override fun onMediaScannerConnected() {
            mMs.scanFile(mFile.absolutePath, "image/*")
            scanMedia(mFile)
        }

        override fun onScanCompleted(path: String, uri: Uri) {
            mMs.disconnect()
        }

        /**
         * Nothing is broadcast when GenericFileProvider returns no URI for the file.
         */
        private fun scanMedia(file: File) {
            GenericFileProvider.getUriForFile(context, file)?.let { uri ->
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(
                        uri)
                context.sendBroadcast(intent)
            }
        }

    }

    private fun onDownloadImageStart() {
        progressPropagator.invoke(0)
    }

    private fun onDownloadImageProgress(progress: Int) {
        progressPropagator.invoke(progress)
    }

    private fun onDownloadImageFinish() {
        progressPropagator.invoke(100)
    }

    override fun onResponse(file: File?) {
        val caller = actionHolder.value
        val fileResult = file ?: fileProvider(caller)
        // Both download options always get AFTER as their ad state, while every other option keeps
        // the caller's adState.
        val adResult = if (caller.option == WallpaperOption.DOWNLOAD || caller.option == WallpaperOption.DOWNLOAD_CARD) {
            AdAvailableOption.AFTER
        } else
            caller.adState
        callback(caller.copy(file = fileResult, adState = adResult))
    }


}
