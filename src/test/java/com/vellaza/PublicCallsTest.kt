/*
 * Calls public helpers directly, without the main screen: server pinging, category loading, the
 * download task, server-config queries and the loader, Retrofit builders, the ads-state table, the
 * lock-screen cut action, the footer scrolling behaviour and the generated view bindings. Network
 * calls go to the local server on port 18089, and localhost:1 stands for an address that refuses
 * connections. Callbacks append to plain lists, and idleUntil waits for the expected number of
 * entries before the lists are checked.
 */
package com.vellaza

import android.app.Activity
import android.app.WallpaperManager
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.obsavo.operators.callbacks.ActionCallback
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import com.vellaza.appcore.asynctasks.DownloadTask
import com.vellaza.appcore.dagger.getDaggerAppComponent
import com.vellaza.appcore.managers.StatisticsService
import com.vellaza.appcore.preview.actions.CutAsViewAction
import com.vellaza.core.communication.HttpClient
import com.vellaza.core.communication.server.ServerConfigLoader
import com.vellaza.core.communication.server.ServerConfigParam
import com.vellaza.core.communication.server.ServerConfigServerQuery
import com.vellaza.core.interfaces.IContentLoaderCallback
import com.vellaza.core.managers.ServerUrlHelper
import com.vellaza.core.models.Category
import com.vellaza.core.models.enums.EAdsActivities
import com.vellaza.core.models.enums.EAdsOrientation
import com.vellaza.core.models.enums.EAdsState
import com.vellaza.core.models.enums.EDevice
import com.vellaza.core.models.response.ServerResponse
import com.vellaza.core.ping.PingHelper
import com.vellaza.core.repositories.local.CategoryRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.obsavo.network.NetworkFailure
import java.io.File

class PublicCallsTest : AppTest() {
    private val url = "http://localhost:18089"
    private val png = File("stubs/configserver/data/1.png")

    @Test
    fun pingStopsAtFirstFastServerAndFailuresCountAsMax() {
        val progress = mutableListOf<String>()
        val helper = PingHelper { progress += it }
        // Servers are pinged in order and pinging stops at the first fast one, so localhost:2
        // never appears among the keys.
        val pings = helper.getServersPings("localhost:1", "localhost:18089", "localhost:2")
        assertEquals(setOf("localhost:1", "localhost:18089"), pings.keys)
        // A refused connection is recorded as Double.MAX_VALUE rather than left out.
        assertEquals(Double.MAX_VALUE, pings["localhost:1"]!!, 0.0)
        assertTrue(pings["localhost:18089"]!! < 80)
        // Progress is reported once, for the reachable server only, with the text starting with
        // its address, a colon and a newline.
        assertTrue(progress.single().startsWith("localhost:18089:\n"))
        assertTrue(helper.getServerPing("localhost:18089") < 80)
        assertEquals(Double.MAX_VALUE, helper.getServerPing("localhost:1"), 0.0)
    }

    @Test
    fun categoryRepositoryDeliversTwentyCategories() {
        val events = mutableListOf<Any>()
        CategoryRepository(object : IContentLoaderCallback<List<Category>> {
            override fun onStartLoading() { events += "start" }
            override fun onLoadEnded(success: Boolean, result: List<Category>) { events += success; events.add(result) }
        }).execute()
        // The callback adds "start", then the success flag and the result as separate entries, so
        // three events mark the end.
        idleUntil { events.size == 3 }
        assertEquals(listOf("start", true), events.take(2))
        val list = events[2] as List<*>
        assertEquals(20, list.size)
        assertEquals("Kategoria 20", (list[19] as Category).mName)
    }

    @Test
    fun downloadTaskReportsEachOutcome() {
        // Runs one DownloadTask into a fresh temporary path and returns the response text, every
        // progress value reported, and the target file.
        fun download(from: String, cancel: Boolean = false): Triple<String?, List<Int>, File> {
            // createTempFile followed by delete leaves a unique path with no file, so a cancelled
            // run can be shown to leave nothing behind.
            val file = File.createTempFile("dl_", ".png").apply { delete() }
            val progress = mutableListOf<Int>()
            var info: DownloadTask.DownloadInfo? = null
            // lateinit lets the callback, which is built inside the task's own constructor call,
            // reach the task to cancel it.
            lateinit var task: DownloadTask
            task = DownloadTask(RuntimeEnvironment.getApplication(), object : DownloadTask.IDownloadCallback {
                // Cancelling as soon as the task starts makes it finish with "BREAK" and no file
                // left.
                override fun onDownloadImageStart() { if (cancel) task.cancel(false) }
                override fun onDownloadImageProgress(p: Int) { progress += p }
                override fun onDownloadImageFinish(i: DownloadTask.DownloadInfo?, result: Boolean) { info = i }
            })
            task.execute(DownloadTask.DownloadInfo(file, from))
            // Only the finish callback sets info, so info marks the end of the run whatever its
            // outcome.
            idleUntil { info != null }
            return Triple(info!!.response, progress, file)
        }
        val (ok, progress, file) = download("$url/images/1.png")
        assertEquals("SUCCESS", ok)
        // A completed download reports 100 as its last progress value and writes the same bytes
        // the server holds.
        assertEquals(100, progress.last())
        assertTrue(png.readBytes().contentEquals(file.readBytes()))
        // A missing image reports the HTTP status line, and an address without a scheme reports
        // the MalformedURLException text.
        assertEquals("Server returned HTTP 404 Not Found", download("$url/images/9.png").first)
        assertEquals("java.net.MalformedURLException: no protocol: nowhere", download("nowhere").first)
        val (cancelled, _, partial) = download("$url/images/1.png", cancel = true)
        assertEquals("BREAK", cancelled)
        assertTrue(!partial.exists())
    }

    @Test
    fun serverConfigQueryReportsResponseOrFailure() {
        val results = mutableListOf<Any>()
        val callback = object : ActionCallback<ServerResponse, NetworkFailure> {
            override fun onSuccess(r: ServerResponse) { results += r }
            override fun onFailure(f: NetworkFailure) { results += f }
        }
        // One query object serves all three requests, and every result arrives through the same
        // callback.
        val query = ServerConfigServerQuery.getDefinition().create(callback)
        query.execute(ServerConfigParam("$url/config.json"))
        // Port 1 refuses the connection, which gives a failure with a ConnectException and no
        // code.
        query.execute(ServerConfigParam("http://localhost:1/config.json"))
        idleUntil { results.size == 2 }
        // Once marked unavailable, the server answers 503.
        server.setAvailable(false)
        query.execute(ServerConfigParam("$url/config.json"))
        idleUntil { results.size == 3 }
        assertEquals(6, results.filterIsInstance<ServerResponse>().single().newWallpapers.size)
        // Sorting by code, with null counted as 0, puts the refused connection first and the 503
        // second.
        val (refused, unavailable) = results.filterIsInstance<NetworkFailure>().sortedBy { it.code ?: 0 }
        assertTrue(refused.throwable is java.net.ConnectException)
        assertEquals(NetworkFailure(null, 503, "Service Unavailable"), unavailable)
    }

    @Test
    fun serverConfigLoaderStoresConfigOrFails() {
        val events = mutableListOf<Any>()
        // Each run adds three events: true through the third lambda, then "ok" or "fail", then
        // false.
        val loader = ServerConfigLoader(CompositeDisposable(), { events += "ok" }, { events += "fail" }, { events += it })
        loader.execute(null)
        idleUntil { events.size == 3 }
        // A successful load stores the server config in the app component, here with six top
        // wallpapers.
        assertEquals(6, getDaggerAppComponent().serversProvider.currentServer!!.topWallpapers.size)
        server.setAvailable(false)
        loader.execute(null)
        idleUntil { events.size == 6 }
        assertEquals(listOf(true, "ok", false, true, "fail", false), events)
    }

    @Test
    fun retrofitBuildersCallStatistics() {
        val image = "$url/images/1.png"
        // Four services from four builders: a bare host and port, the full address with a trailing
        // slash, the base-address builder, and an address that already carries its scheme.
        val services = listOf(ServerUrlHelper.getRetrofitBuilder("localhost:18089"), HttpClient.getRetrofitBuilder("$url/").build(),
            HttpClient.getBaseAddressBuilder().build(), ServerUrlHelper.getRetrofitBuilder(url)).map { it.create(StatisticsService::class.java) }
        // Each statistics call must reach the local server and get 200.
        assertEquals(200, services[0].sendDownloadStatistics("images/1.png").execute().code())
        // an address that gives its scheme keeps it
        assertEquals(200, services[3].sendDownloadStatistics("images/1.png").execute().code())
        assertEquals(200, services[1].sendShareStatistics(image).execute().code())
        assertEquals(200, services[2].sendFavouriteStatistics(image).execute().code())
    }

    @Test
    fun adsStateForEachCombination() {
        // Walks every combination of activity, device and orientation in declaration order; the
        // list must equal EAdsState.values(), so each combination maps to its own state in that
        // same order.
        val states = EAdsActivities.values().flatMap { a ->
            EDevice.values().flatMap { d -> EAdsOrientation.values().map { o -> EAdsState.getValue(a, d, o) } }
        }
        assertEquals(EAdsState.values().toList(), states)
        // A null activity gives no state.
        assertNull(EAdsState.getValue(null, EDevice.PHONE, EAdsOrientation.PORTRAIT))
    }

    @Test
    fun cutAsViewSetsLockScreenThenToasts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<Any>()
        val action = CutAsViewAction(activity, { events += it }, { events += "toast" })
        // Without a file the action does nothing, so no event is recorded.
        action.execute(ActionValues(1, WallpaperOption.SET_ON_LOCKSCREEN, null, AdAvailableOption.NONE))
        assertTrue(events.isEmpty())
        action.execute(ActionValues(1, WallpaperOption.SET_ON_LOCKSCREEN, png, AdAvailableOption.NONE))
        idleUntil { events.size == 3 }
        // The first lambda gets true and then false around the work, and the toast callback runs
        // last.
        assertEquals(listOf(true, false, "toast"), events)
        val wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_LOCK)
        val screen = activity.resources.displayMetrics
        // The bitmap on the lock screen is cut to the display's exact size.
        assertEquals(screen.widthPixels to screen.heightPixels, wallpaper.width to wallpaper.height)
    }

    @Test
    fun footerPaddingFollowsAppBar() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = CoordinatorLayout(context)
        val bar = AppBarLayout(context).apply {
            // A 200 px scrolling child makes the bar 200 px tall once it is measured.
            addView(View(context), AppBarLayout.LayoutParams(-1, 200).apply { scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL })
        }
        val behavior = FixScrollingFooterBehavior()
        val child = View(context)
        parent.addView(bar, CoordinatorLayout.LayoutParams(-1, -2))
        parent.addView(child, CoordinatorLayout.LayoutParams(-1, -1).apply { this.behavior = behavior })
        // Zero specs are UNSPECIFIED, so each child takes its own height.
        parent.measure(0, 0)
        // Moving the bar up by 150 leaves 50 px of it on screen, and the behaviour must pad the
        // child's bottom by exactly that.
        bar.offsetTopAndBottom(-150)
        // true tells the CoordinatorLayout that the child changed.
        assertTrue(behavior.onDependentViewChanged(parent, child, bar))
        assertEquals(50, child.paddingBottom)
    }

    @Test
    fun everyBindingInflatesAndBinds() {
        val inflater = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        // Each pair gives a package and a space-separated list of layout names whose Binding
        // classes live in its databinding subpackage.
        val names = listOf("com.fenneza.vellaza" to "ActivityMain FragmentWallpaperPreview WallpapersPreviewFragment",
            "com.vellaza.appcore" to "ActivitySplashscreen AppSuggestionItem ChangePageDialog ExitView ExitWithRate FancyButton FancyButtonLeft FancyButtonPadding ViewAdLayout")
        val classes = names.flatMap { (pkg, list) -> list.split(" ").map { Class.forName("$pkg.databinding.${it}Binding") } }
        for (c in classes) {
            // Calls the static inflate(LayoutInflater) and takes its root, then passes that root
            // to the static bind(View); getting the same Binding class back shows that every view
            // bind looks up is present in the layout.
            val root = c.getMethod("getRoot").invoke(c.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)) as View
            assertTrue(c.isInstance(c.getMethod("bind", View::class.java).invoke(null, root)))
        }
    }
}
