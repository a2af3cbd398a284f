/*
 * Robolectric tests of the main screen: switching between the new, top and favourites lists from
 * the top menu, paging with the arrows and the pager, image loading through Fresco from the local
 * server, and the page-number dialog. The helpers find the single WallpapersPreviewFragment and
 * its resumed page again on each call, because switching lists replaces the fragment. Each tap
 * idles the main looper for one virtual second before the next assertion. The image tests run with
 * native graphics so that Fresco delivers images.
 */
package com.vellaza

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.vellaza.core.communication.wallpapers.WallpaperHolder
import com.vellaza.volcanoes.R
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class MainScreenTest : AppTest() {
    private lateinit var main: NewMainActivity

    private fun list() = main.supportFragmentManager.fragments.filterIsInstance<WallpapersPreviewFragment>().single()
    private fun <T : View> view(id: Int) = list().requireView().findViewById<T>(id)
    /**
     * The pager keeps its neighbours attached as well, so only the resumed child is the page on
     * screen.
     */
    private fun page() = list().childFragmentManager.fragments.single { it.isResumed }.requireView()
    private fun label() = page().findViewById<TextView>(R.id.elementIndex).text.toString()
    /**
     * Child 0 of right_labels is skipped, and the menu counts as open only if every other child is
     * visible; with four children, children 1, 2 and 3 must all be visible.
     */
    private fun menuOpen() = main.right_labels.run { (1 until childCount).all { getChildAt(it).isVisible } }
    private fun tap(v: View) {
        v.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun listButtonsSwitchListsAndToggleTheMenu() {
        main = startMain().get()
        assertEquals("new", list().categoryType)
        assertTrue(main.btn_new_menu_top.isSelected)
        // picking the list at start toggled the menu closed
        assertFalse(menuOpen())
        tap(main.btn_show_menu_top)
        assertTrue(menuOpen())
        tap(main.btn_best_menu_top)
        assertEquals("top", list().categoryType)
        assertFalse(main.btn_new_menu_top.isSelected)
        assertFalse(menuOpen())
        // The selected button shows its label, and the current state of its state-dependent
        // background must be a GradientDrawable filled with colorAccent.
        assertEquals("Top", main.btn_best_menu_top.findViewById<TextView>(R.id.fancy_text).text)
        val background = main.btn_best_menu_top.background.current as GradientDrawable
        assertEquals(main.getColor(R.color.colorAccent), background.color!!.defaultColor)
        tap(main.btn_show_menu_top)
        tap(main.btn_favourite_menu_top)
        // Switching to favourites attaches a fragment whose category id and type are the pair
        // checked here.
        assertEquals(-2000 to "like", list().run { categoryId to categoryType })
        assertTrue(main.btn_favourite_menu_top.isSelected)
    }

    // Native graphics: only then does Robolectric mark windows visible, which Fresco waits for.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pagesLoadImagesAndMoveByArrows() {
        main = startMain().get()
        val drawee = page().findViewById<SimpleDraweeView>(R.id.my_image_view)
        // Waits until the drawee holds a loaded image, then idles one more second so the spinner's
        // hiding runs.
        idleUntil { drawee.hierarchy.hasImage() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(page().findViewById<View>(R.id.progressContainer).isVisible)
        // The "new" list has six wallpapers, so the first page reads "1/6" and the previous arrow
        // is disabled.
        assertEquals("1/6", label())
        assertFalse(view<View>(R.id.btn_previous).isEnabled)

        // The image of the fourth wallpaper (index 3) is not cached at start; moving to page 2
        // must get it into the disk cache, two pages ahead of the one shown.
        val fourth = Uri.parse("http://localhost:18089/images/${WallpaperHolder.getWallpapersFor("new")[3].id}.png")
        assertFalse(Fresco.getImagePipeline().isInDiskCacheSync(fourth))
        tap(main.btn_show_menu_top)
        // Opening the menu and then hiding it with this button shows the share button; a page
        // change closes the menu and hides share again.
        tap(view(R.id.btn_hide_menu))
        assertTrue(view<View>(R.id.btn_share_menu).isVisible)
        tap(view(R.id.btn_next))
        assertEquals("2/6", label())
        assertTrue(view<View>(R.id.btn_previous).isEnabled)
        assertFalse(menuOpen())
        assertFalse(view<View>(R.id.btn_share_menu).isVisible)
        idleUntil { Fresco.getImagePipeline().isInDiskCacheSync(fourth) }

        tap(view(R.id.btn_previous))
        assertEquals("1/6", label())
        // Jumps to index 5 without smooth scrolling; idle() runs only the tasks already due,
        // without advancing time.
        view<ViewPager2>(R.id.pager).setCurrentItem(5, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("6/6", label())
        assertFalse(view<View>(R.id.btn_next).isEnabled)
    }

    // The image fails before the spinner's delayed show, and the spinner still ends hidden.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun failedImageLeavesNoSpinner() {
        // Points the image template at a path the local server lacks, so every image request
        // fails.
        server.setSetting("images_set_wallpapers", "http://localhost:18089/missing/[ID].png")
        main = startMain().get()
        // Waits by wall clock rather than looper time so the request can fail, then one virtual
        // second lets the delayed spinner logic run.
        val failed = System.currentTimeMillis() + 2000
        idleUntil { System.currentTimeMillis() > failed }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(page().findViewById<View>(R.id.progressContainer).isVisible)
    }

    @Test
    fun pageLabelOpensGoToPage() {
        main = startMain().get()
        // Taps the page label, types into the dialog's page field and presses the given button,
        // returning the dialog so its state can be checked.
        fun enter(text: String, button: Int = BUTTON_POSITIVE): AlertDialog {
            tap(page().findViewById(R.id.elementIndex))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.etb_page)!!.setText(text)
            tap(dialog.getButton(button))
            return dialog
        }
        enter("3")
        assertEquals("3/6", label())
        // Empty, non-numeric and zero entries all leave the page unchanged.
        for (bad in listOf("", "x", "0")) enter(bad)
        assertEquals("3/6", label())
        // Cancelling closes the dialog and keeps the current page.
        assertFalse(enter("1", BUTTON_NEGATIVE).isShowing)
        assertEquals("3/6", label())
        // past the end the pager stops at its last page
        enter("9")
        assertEquals("6/6", label())
    }
}
