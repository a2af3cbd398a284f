/*
 * Tests the actions on a shown wallpaper: saving to the public Pictures folder, setting the home
 * and lock screens, handing the image to the system chooser, sharing, a failed download, a denied
 * storage permission, and the full-screen ad request on page changes. Server settings point each
 * action's image address at a known PNG, so the bytes written or sent can be compared with the
 * file on disk. The banner and chooser helpers wait for their result and consume it, so each of
 * several actions in one test sees only its own result.
 */
package com.vellaza

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.WallpaperManager
import android.app.WallpaperManager.FLAG_LOCK
import android.app.WallpaperManager.FLAG_SYSTEM
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.R.id.snackbar_action
import com.liulishuo.okdownload.OkDownloadProvider
import com.obsavo.wallpaper_support.helpers.WallpaperOption.JUST_SHOW_WALLPAPER
import com.vellaza.appcore.preview.BasePreviewViewModel
import com.vellaza.volcanoes.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class WallpaperActionsTest : AppTest() {
    /**
     * Reads the PNG that the local server serves under this id, for byte comparisons.
     */
    private fun image(id: Int) = File("stubs/configserver/data/$id.png").readBytes()
    private val image = image(1)

    @Before
    fun installProviders() {
        // A phone creates the manifest's providers at start; Robolectric only when asked.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // FileProvider keeps the first test's folders; every test has new ones.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.banner(): String {
        // Hides the banner after reading it, so the next action's banner has to appear again
        // before it is detected.
        idleUntil { findViewById<View>(R.id.result_container).isShown }
        findViewById<View>(R.id.result_container).visibility = View.GONE
        return findViewById<TextView>(R.id.result_text).text.toString()
    }

    private fun Activity.chooser(): Intent {
        var sent: Intent? = null
        // Polls the started-for-result intents until a chooser turns up; any other intents met on
        // the way are consumed and dropped.
        idleUntil { shadowOf(this).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { sent = it } != null }
        return sent!!
    }

    @Test
    fun downloadSavesTheFileTellsTheScannerAndShowsTheBanner() {
        // Granting the permission up front skips the request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // The address always leads to image 3, so the saved bytes must match image(3).
        server.setSetting("images_pobierz", "http://localhost:18089/images/3.png?[ID]")
        val main = startMain().get()
        main.click(R.id.txt_download)
        idleUntil { main.findViewById<View>(R.id.result_container).isShown }
        assertEquals(main.getString(R.string.after_download_snackbar_message), main.findViewById<TextView>(R.id.result_text).text)
        // The file lands in a subfolder of the public Pictures folder, named after wallpaper 1,
        // and the media scanner is given only that path.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Volcanoes Wallpapers/wallpaper_1.jpg")
        assertArrayEquals(image(3), file.readBytes())
        assertEquals(setOf(file.path), ShadowMediaScannerConnection.getSavedPaths())
        // After 1500 ms the banner has hidden itself and no spinner is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(View.GONE, main.findViewById<View>(R.id.result_container).visibility)
        assertFalse(main.findViewById<View>(R.id.progressContainer).isShown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun setsHomeAndLockScreenCutToTheScreenAndOffersTheSystemChooser() {
        val main = startMain().get()
        val wallpapers = shadowOf(WallpaperManager.getInstance(main))
        val screen = main.resources.displayMetrics
        main.click(R.id.btn_set_home_menu)
        assertEquals(main.getString(R.string.toast_after_set), main.banner())
        // Setting the home screen leaves the lock screen unset.
        assertNull(wallpapers.getBitmap(FLAG_LOCK))
        main.click(R.id.txt_set_lock)
        assertEquals(main.getString(R.string.toast_after_set), main.banner())
        // Both screens end with a bitmap cut to the display size.
        for (flag in listOf(FLAG_SYSTEM, FLAG_LOCK)) {
            val set = wallpapers.getBitmap(flag)
            assertEquals(listOf(screen.widthPixels, screen.heightPixels), listOf(set.width, set.height))
        }

        main.click(R.id.btn_set_menu)
        val chooser = main.chooser()
        // The chooser wraps an ATTACH_DATA intent whose content URI serves image 1 through the
        // FileProvider.
        val attach = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.action)
        assertArrayEquals(image, main.contentResolver.openInputStream(attach.data!!)!!.readBytes())
        // Returning RESULT_OK from the chooser shows the same banner.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null)
        assertEquals(main.getString(R.string.toast_after_set), main.banner())
    }

    @Test
    fun shareSendsTheFileWithTheTextAndStoreLink() {
        server.setSetting("images_share", "http://localhost:18089/images/2.png?[ID]")
        val main = startMain().get()
        main.click(R.id.btn_share_menu)
        val send = main.chooser().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Check out this wallpaper -\n https://play.google.com/store/apps/details?id=com.vellaza.volcanoes", send.getStringExtra(Intent.EXTRA_TEXT))
        // The stream URI must serve image 2, the file the share address points at.
        assertArrayEquals(image(2), main.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.readBytes())
    }

    @Test
    fun failedDownloadSharesNothing() {
        // Image 99 does not exist, so the share download fails.
        server.setSetting("images_share", "http://localhost:18089/images/99.png")
        val main = startMain().get()
        val actions = main.getViewModel<BasePreviewViewModel>()
        main.click(R.id.txt_share)
        // The share value is set even on failure; 400 ms later no chooser has started, no post
        // action is set and the spinner is gone.
        idleUntil { actions.shareWallpaper.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertNull(shadowOf(main).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_CHOOSER })
        assertNull(actions.postAction.value)
        assertFalse(main.findViewById<View>(R.id.progressContainer).isShown)
    }

    @Test
    fun deniedStoragePermissionExplainsOrOffersTheSettings() {
        val main = startMain().get()
        // Denies the download once with a rationale due and once without; -1 is
        // PackageManager.PERMISSION_DENIED.
        for (rationale in listOf(true, false)) {
            shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, rationale)
            main.click(R.id.btn_download_menu)
            shadowOf(Looper.getMainLooper()).idle()
            val request = shadowOf(main).lastRequestedPermission
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
            shadowOf(Looper.getMainLooper()).idle()
            // The rationale's Toast, or else the Snackbar to the settings.
            assertEquals(rationale, main.window.decorView.findViewById<View>(snackbar_action) == null)
        }
        // Only the rationale run shows a toast.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(main.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast())
        // The Snackbar left from the second run opens this package's details in Settings.
        main.window.decorView.findViewById<View>(snackbar_action).performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.vellaza.volcanoes", settings.dataString)
        // A denied download asks for no ad.
        assertNull(main.getViewModel<BasePreviewViewModel>().showAd.value)
    }

    @Test
    fun everySecondPageChangeAsksForTheAdAndDownloadsNothing() {
        // With the setting at 2, every second selection asks for the ad.
        server.setSetting("reklama_full_ilosc", "2")
        val main = startMain().get()
        val pager = main.findViewById<ViewPager2>(R.id.pager)
        val adPages = mutableListOf<Int>()
        // Every ad request arrives as a JUST_SHOW_WALLPAPER action, and the pager position at that
        // moment is recorded.
        main.getViewModel<ActionSharedViewModel>().onWallpaperAction.observeForever {
            assertEquals(JUST_SHOW_WALLPAPER, it.option)
            adPages.add(pager.currentItem)
        }
        for (page in 1..5) {
            pager.currentItem = page
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The first page shown counts as a selection too.
        assertEquals(listOf(1, 3, 5), adPages)
        // Each of the three requests leaves one ADS log ending in the checked text, and nothing is
        // downloaded.
        assertEquals(3, ShadowLog.getLogsForTag("ADS").count { it.msg.endsWith("nie jest gotowa") })
        assertNull(main.getViewModel<BasePreviewViewModel>().downloadWallpaper.value)
    }
}
