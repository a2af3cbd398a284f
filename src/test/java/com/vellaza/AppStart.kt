/*
 * Walks the splash and then the main screen, waiting for the page index to show before each PNG
 * capture.
 */
package com.vellaza

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.vellaza.volcanoes.R
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (mvn -Pstart test): runs the app from its launcher as a phone does and
 * saves a PNG of each screen under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup()
        save(splash.get(), "1-splash")
        // The intent comes from a second splash built by splashToMainIntent; the first splash only
        // supplies its screenshot.
        val main = Robolectric.buildActivity(NewMainActivity::class.java, splashToMainIntent()).setup()
        // The main screen counts as loaded once its page index text is non-empty.
        idleUntil { main.get().findViewById<TextView>(R.id.elementIndex)?.text?.isNotEmpty() == true }
        // The fixed pause lets work off the main looper finish, then one more idle runs what it
        // posted before the capture.
        Thread.sleep(1500)
        idleUntil { true }
        save(main.get(), "2-main")
        val list = main.get().supportFragmentManager.fragments.filterIsInstance<WallpapersPreviewFragment>().first()
        println("Main screen: list \"${list.categoryType}\", page ${main.get().findViewById<TextView>(R.id.elementIndex).text}")
    }

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        // Drawing the decor view into a bitmap of its own size captures the whole window; real
        // drawing needs the native graphics mode set on the class.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates target/screens on the first save.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path}")
    }
}
