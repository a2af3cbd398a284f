/*
 * Robolectric tests for favourites, which tap the main screen's views and compare the heart state
 * and the favourites list with the Favorites rows read straight from the ActiveAndroid table. Each
 * tap idles the main looper for one virtual second, so that work posted by the click finishes
 * before the next assertion. The helpers look up the preview fragment again on every call because
 * opening favourites replaces it. The removal in @Before runs ahead of each test, before anything
 * is added or read.
 */
package com.vellaza

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.activeandroid.ActiveAndroid
import com.activeandroid.query.Select
import com.vellaza.appcore.managers.FavoritesManager
import com.vellaza.core.communication.wallpapers.WallpaperHolder
import com.vellaza.core.models.Favorites
import com.vellaza.core.models.Wallpaper
import com.vellaza.volcanoes.R
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class FavouritesTest : AppTest() {
    private lateinit var main: NewMainActivity

    /**
     * single() throws unless exactly one preview fragment is attached, so the helper also checks
     * that only one list shows at a time.
     */
    private fun list() = main.supportFragmentManager.fragments.filterIsInstance<WallpapersPreviewFragment>().single()
    private fun <T : View> view(id: Int) = list().requireView().findViewById<T>(id)
    /**
     * Reads ids from the table itself rather than through the manager, so the assertions check
     * what was persisted, in row order.
     */
    private fun stored() = Select().from(Favorites::class.java).execute().map { it.mId }
    private fun tap(v: View) {
        v.performClick()
        // Without this idle, the selected state and the stored rows could still lag behind the
        // click when they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
    private fun openFavourites() {
        // The favourites button sits in the top menu, which has to be opened first.
        tap(main.btn_show_menu_top)
        tap(main.btn_favourite_menu_top)
    }

    // The manager outlives the Application of an earlier test: any removal reloads its rows from
    // this test's new database.
    @Before
    fun reloadFavourites() {
        // Only the side effect of this call matters here; its result is not checked.
        FavoritesManager.removeFromFavorites(0)
    }

    @Test
    fun heartAddsListsAndRemovesTheWallpaper() {
        main = startMain().get()
        // The first wallpaper of the "new" list is the page shown at start, so its id is the one
        // the heart should store.
        val id = WallpaperHolder.getWallpapersFor("new")[0].id
        tap(view(R.id.btn_favourite))
        assertEquals(listOf(id), stored())
        // Leaving the page and coming back shows that the heart follows each page's own favourite
        // status, not the last tap.
        tap(view(R.id.btn_next))
        assertFalse(view<View>(R.id.btn_favourite).isSelected)
        tap(view(R.id.btn_previous))
        assertTrue(view<View>(R.id.btn_favourite).isSelected)

        openFavourites()
        // The pager keeps neighbouring page fragments attached, and only the resumed one is on
        // screen.
        val page = list().childFragmentManager.fragments.single { it.isResumed }.requireView()
        // With one stored row the favourites list has a single page, labelled "1/1".
        assertEquals("1/1", page.findViewById<TextView>(R.id.elementIndex).text.toString())
        assertFalse(view<View>(R.id.no_favorite_message).isVisible)
        // Un-hearting from inside the favourites list deletes the row.
        tap(view(R.id.btn_favourite))
        assertEquals(emptyList<Int>(), stored())
    }

    @Test
    fun emptyFavouritesShowTheMessageWithoutActions() {
        main = startMain().get()
        openFavourites()
        assertTrue(view<View>(R.id.no_favorite_message).isVisible)
        assertFalse(view<View>(R.id.linearLayout).isVisible)
    }

    @Test
    fun rowsOutliveARestartAndNegativeIdsAreKept() {
        // These calls go straight to the manager, with no activity started.
        FavoritesManager.addToFavorites(Wallpaper(7))
        FavoritesManager.addToFavorites(Wallpaper(-3))
        // Removing a negative id returns false and keeps the row, as the later read of both ids
        // shows.
        assertFalse(FavoritesManager.removeFromFavorites(-3))
        // a new process opens the same database file, as ApplicationBase does at start
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication())
        // The rows come back in insertion order, 7 and then -3.
        assertEquals(listOf(7, -3), stored())
    }
}
