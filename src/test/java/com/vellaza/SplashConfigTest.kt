/*
 * Tests the splash screen's load of the server config and its offline handling, along with the
 * main screen's offline message. The fields keep the connectivity shadow and the network info
 * active when the test is built, so a test goes offline by clearing the active network and comes
 * back online by restoring the saved info. failedSplash returns with the no-internet Snackbar
 * showing and the server available again, so any reload a test triggers next can succeed. Tests
 * that load a config clear it from StaticValues at the end.
 */
package com.vellaza

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import com.google.android.material.R.id.snackbar_action
import com.google.android.material.R.id.snackbar_text
import com.vellaza.appcore.dagger.daggerAppComponent
import com.vellaza.core.StaticValues
import com.vellaza.core.communication.wallpapers.WallpaperHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration

class SplashConfigTest : AppTest() {
    private val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    private val cm = shadowOf(manager)
    /**
     * Saved before any test clears it, so networkBackHidesMessageAndReloads can restore the online
     * state.
     */
    private val online = manager.activeNetworkInfo

    private fun message(a: Activity) = a.findViewById<TextView>(snackbar_text)

    /** Server down and device offline: the splash shows the no-internet message. */
    private fun failedSplash(): Activity {
        // With the server and the device network both off, the config load fails and the
        // no-internet Snackbar appears.
        server.setAvailable(false)
        cm.setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup().get()
        idleUntil { message(splash) != null }
        assertEquals("No internet connection", message(splash).text)
        server.setAvailable(true)
        return splash
    }

    @Test
    fun configIsStoredBeforeMainOpens() {
        // These server settings come back as a full-ads interval of 4, a 900 ms wait and a
        // 45-second break in the ADS log.
        server.setSetting("reklama_full_ilosc", "4")
        server.setSetting("reklama_full_lista_loading_ms", "900")
        server.setSetting("reklama_full_opcja_przerwa_sekund", "45")
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup().get()
        // The splash finishes once it opens main, so isFinishing marks the end of loading.
        idleUntil { splash.isFinishing }
        // The "new" list holds ids 1 to 6 and "top" holds the same ids reversed.
        assertEquals((1..6).toList(), WallpaperHolder.getWallpapersFor("new").map { it.id })
        assertEquals((6 downTo 1).toList(), WallpaperHolder.getWallpapersFor("top").map { it.id })
        assertEquals(4, StaticValues.getFullAdsInterval())
        assertEquals(900, StaticValues.getAdsBeforeMessageTime())
        assertEquals(4, daggerAppComponent.serversProvider.currentServer!!.fullAdsInterval)
        // The ADS log holds the ads pattern first and the break second.
        assertEquals(listOf("Ads pattern: [true, false]", "Ads break: 45 s"), ShadowLog.getLogsForTag("ADS").map { it.msg })
        // StaticValues is static, so the config is cleared here to keep it from reaching later
        // tests in the same JVM.
        StaticValues.setServerConfig(null)
    }

    @Test
    fun nonNumericAdsBreakStillOpensMain() {
        // An empty break setting is logged as 0 s, and main still opens.
        server.setSetting("reklama_full_opcja_przerwa_sekund", "")
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup().get()
        idleUntil { splash.isFinishing }
        assertEquals("Ads break: 0 s", ShadowLog.getLogsForTag("ADS").last().msg)
        StaticValues.setServerConfig(null)
    }

    @Test
    fun failedLoadIsRetriedAfter1500ms() {
        val splash = failedSplash()
        // Advancing 1500 ms of looper time fires the scheduled retry; with the server back, the
        // splash starts main and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        idleUntil { shadowOf(splash).nextStartedActivity != null }
        assertTrue(splash.isFinishing)
    }

    // No retry is due in the next two: the reload comes from the refresh action or the network.
    @Test
    fun refreshActionReloads() {
        val splash = failedSplash()
        splash.findViewById<TextView>(snackbar_action).performClick()
        idleUntil { shadowOf(splash).nextStartedActivity != null }
    }

    @Test
    fun networkBackHidesMessageAndReloads() {
        val splash = failedSplash()
        cm.setActiveNetworkInfo(online)
        // Restoring the active network is not enough on its own: the registered callbacks must be
        // told that a network is available, which hides the Snackbar and reloads.
        cm.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idleUntil { shadowOf(splash).nextStartedActivity != null }
        assertNull(message(splash))
    }

    @Test
    fun mainResumedOfflineShowsMessage() {
        val main = startMain()
        cm.setActiveNetworkInfo(null)
        // Going through pause and resume makes main check connectivity again.
        main.pause().resume()
        idleUntil { message(main.get()) != null }
        assertEquals("No internet connection", message(main.get()).text)
    }
}
