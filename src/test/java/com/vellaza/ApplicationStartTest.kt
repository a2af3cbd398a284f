/*
 * Checks what the Application's start leaves behind: the Dagger component and the Koin graph it
 * builds, removal of last-run files on a restart, and push token registration reaching the server
 * with the app's id.
 */
package com.vellaza

import com.google.firebase.messaging.FirebaseMessaging
import com.obsavo.android.dagger.DaggerProvider
import com.vellaza.appcore.ApplicationBase
import com.vellaza.appcore.SplashViewModel
import com.vellaza.appcore.dagger.daggerAppComponent
import com.vellaza.appcore.preview.BasePreviewViewModel
import com.vellaza.mainactivity.NewMainActivityViewModel
import com.vellaza.singlewallpaper.SingleWallpaperViewModel
import com.vellaza.wallpapersContainer.WallpaperContainerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import pl.obsavo.notifications.WPNotification
import java.io.File

class ApplicationStartTest : AppTest() {
    @Test
    fun startBuildsComponentAndKoinAndClearsLastRunFiles() {
        // Koin started with allowOverride(false), so no definition is repeated; each screen's
        // view models resolve.
        val koin = GlobalContext.get()
        // Resolving each view model fails the test if its definition is missing.
        listOf(SplashViewModel::class, ActionSharedViewModel::class, BasePreviewViewModel::class,
            WallpaperContainerViewModel::class, SingleWallpaperViewModel::class).forEach { koin.get<Any>(it) }
        // The main view model must hold the component's own hint counter instance, not a copy.
        assertSame(daggerAppComponent.hintCounter, koin.get<NewMainActivityViewModel>().runCount)
        assertSame(daggerAppComponent, DaggerProvider.component)

        // A file in a subfolder of the file manager's folder plays last run's leftovers; a restart
        // must delete the subfolder but keep the folder.
        val old = File(daggerAppComponent.fileManager.folder, "old/1.png").apply { parentFile!!.mkdirs(); writeText("x") }
        // Koin is stopped first, since starting it while it runs throws.
        stopKoin()
        (RuntimeEnvironment.getApplication() as ApplicationBase).onCreate()
        assertFalse(old.parentFile!!.exists())
        assertTrue(old.parentFile!!.parentFile!!.exists())
    }

    @Test
    fun pushTokenIsRegisteredWithAppId() {
        // Reads the token Firebase hands out, to build the expected URL.
        var token = ""
        FirebaseMessaging.getInstance().requestToken { token = it }
        WPNotification.requestToken()
        // The device id with its trailing separator picks this run's registration out of any
        // others the server logged.
        val device = "android_id=${daggerAppComponent.uniqueAppId}&"
        idleUntil { server.registrations.any { device in it } }
        val url = server.registrations.first { device in it }
        assertTrue(url, url.startsWith("http://wallpapers-push.example/android/powiadomienia_push.php?opcja=dodaj&application_id=1042&token_fcm=$token&"))
    }
}
