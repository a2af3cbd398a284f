package com.obsavo.wallpaper_support.actions

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.util.Log
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

/**
 * Cuts a picture to exactly screenSize and sets it as the home or lock screen wallpaper.
 */
class SetWallpaperTask(
    private val screenSize: Point,
    private val wallpaperManager: WallpaperManager,
    private val onComplete: () -> Unit
) {
    /**
     * The subscription is not kept, so the job cannot be cancelled once it has started.
     */
    fun execute(action: CutWallpaperAction) {
        // Decoding and setting a full-screen bitmap takes too long for the main thread.
        Completable.fromAction { setWallpaper(action) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onComplete() }, { error ->
                Log.e(TAG, "Setting the wallpaper from ${action.file} failed", error)
                // The caller waits for the end of the job to hide its progress, so it ends either way.
                onComplete()
            })
    }

    private fun setWallpaper(action: CutWallpaperAction) {
        // An unreadable file ends in the error branch of execute, which still calls onComplete.
        val source = decode(action.file) ?: throw IOException("Cannot decode ${action.file}")
        val wallpaper = cut(source, action)
        // Freed as soon as the cut is drawn, so only one full-size bitmap is held while the
        // wallpaper is set.
        source.recycle()
        // Any option other than SET_ON_LOCKSCREEN sets the home screen.
        val which = if (action.option == WallpaperOption.SET_ON_LOCKSCREEN) WallpaperManager.FLAG_LOCK else WallpaperManager.FLAG_SYSTEM
        // The null crop hint uses the whole bitmap, true allows backup, and which picks the single
        // screen that changes.
        wallpaperManager.setBitmap(wallpaper, null, true, which)
        wallpaper.recycle()
    }

    /**
     * Decodes at the largest power-of-two reduction that still keeps the picture's shorter side
     * above the screen's longer side, so the cut never has to enlarge a shrunk picture.
     */
    private fun decode(file: File): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Reads bounds only: fills outWidth and outHeight without allocating pixels, and leaves
        // them at -1 if the file cannot be read.
        BitmapFactory.decodeFile(file.path, bounds)
        val needed = max(screenSize.x, screenSize.y)
        var sampleSize = 1
        // For a 6000x8000 picture on a 1080x1920 screen, needed is 1920: 6000/2 = 3000 ≥ 1920
        // gives sampleSize 2, then 6000/4 = 1500 stops the loop.
        while (min(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= needed) {
            sampleSize *= 2
        }
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
    }

    /**
     * The cut window has the proportions of the job's screenSize (what the user saw) and is
     * centred on the turned picture; the window is then scaled to this task's screenSize.
     */
    private fun cut(source: Bitmap, action: CutWallpaperAction): Bitmap {
        // Any rotation that is not a multiple of 180, such as 90 or -90, swaps width and height.
        val turned = action.rotation % 180 != 0
        val sourceWidth = (if (turned) source.height else source.width).toFloat()
        val sourceHeight = (if (turned) source.width else source.height).toFloat()
        val scaleX: Float
        val scaleY: Float
        if (action.centerCrop) {
            val view = action.screenSize
            // The scale at which the turned picture covers the view: view 1080x1920 on 3000x4000
            // gives max(0.36, 0.48) = 0.48.
            val windowScale = max(view.x / sourceWidth, view.y / sourceHeight)
            // The window is view / windowScale picture units wide, and it is mapped onto
            // screenSize. With screenSize 1440x2560: 1440 * 0.48 / 1080 = 0.64, and the same for
            // y.
            scaleX = screenSize.x * windowScale / view.x
            scaleY = screenSize.y * windowScale / view.y
        } else {
            // Stretches the whole picture to screenSize; scaleX and scaleY differ whenever the
            // proportions do.
            scaleX = screenSize.x / sourceWidth
            scaleY = screenSize.y / sourceHeight
        }
        val matrix = Matrix().apply {
            // post* calls apply in order: turn about the picture's centre, move that centre to the
            // origin, scale, then centre on the screen.
            postRotate(action.rotation.toFloat(), source.width / 2f, source.height / 2f)
            postTranslate(-source.width / 2f, -source.height / 2f)
            postScale(scaleX, scaleY)
            postTranslate(screenSize.x / 2f, screenSize.y / 2f)
        }
        // Always exactly screenSize; the canvas clips whatever lies outside the window.
        val result = Bitmap.createBitmap(screenSize.x, screenSize.y, Bitmap.Config.ARGB_8888)
        // Filtering smooths the scaled pixels; without it, downscaled pictures look jagged.
        Canvas(result).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    private companion object {
        const val TAG = "SetWallpaperTask"
    }
}
