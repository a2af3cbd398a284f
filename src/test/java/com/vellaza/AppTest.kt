package com.vellaza

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.vellaza.volcanoes.R
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.configserver.ConfigServer
import java.io.File

/**
 * Runs the app as a phone does, from the Application of the manifest, against the config server
 * stand-in on the port that the string `serwer` names.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val server = ConfigServer(File("stubs/configserver/data"))

    @Before
    fun startServer() {
        // A fixed port, opened before each test; ExitTest expects image and app URLs on it.
        server.start(18089)
    }

    /**
     * The JVM has no Android build of Fresco's native library, so the native memory that Fresco
     * keeps downloads in fails and every image fetch dies unreported; the Application's Fresco is
     * set up again on Java heap buffers before any screen asks for an image.
     */
    @Before
    fun frescoOnHeapBuffers() {
        val app = RuntimeEnvironment.getApplication()
        // Runs after Robolectric has created the Application, so it replaces the Fresco that start
        // set up.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build())
    }

    @After
    fun stopAll() {
        // Both are stopped after each test: the port is reused by the next one, and Koin refuses
        // to start twice.
        server.stop()
        stopKoin()
    }

    protected fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Runs everything queued on the main looper, including network callbacks posted there
            // by RetrofitBuilder.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Checked after the condition, so a condition met on the last pass still passes;
            // running out of time throws IllegalStateException.
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            // Lets OkHttp's background threads deliver their answers between idles.
            Thread.sleep(20)
        }
    }

    /** The splash loads the config and hands on the intent that opens the main screen. */
    protected fun splashToMainIntent(): Intent {
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept the first time it
        // appears.
        idleUntil { shadowOf(splash.get()).nextStartedActivity?.also { next = it } != null }
        // Not null here, since idleUntil throws rather than return without it.
        return next!!
    }

    protected fun startMain(): ActivityController<NewMainActivity> {
        val controller = Robolectric.buildActivity(NewMainActivity::class.java, splashToMainIntent()).setup()
        // A non-empty page index means the first list has loaded.
        idleUntil { controller.get().findViewById<TextView>(R.id.elementIndex)?.text?.isNotEmpty() == true }
        return controller
    }
}
