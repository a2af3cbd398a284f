/*
 * Tests the main screen's exit flow. The first Back shows the rate view, whose buttons close it,
 * finish the screen or open the store listing. A later Back shows three app suggestions loaded
 * from the server, and a tap opens that app's link. When that load fails, the slots are hidden and
 * Back finishes.
 */
package com.vellaza

import android.app.Activity
import android.content.Intent
import android.view.View
import com.obsavo.android.dagger.Store
import com.vellaza.appcore.ActivityMainBase
import com.vellaza.appcore.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ExitTest : AppTest() {
    /**
     * The three image slots, in order, that show the suggestions.
     */
    private val slots = listOf(R.id.imgAppAd1, R.id.imgAppAd2, R.id.imgAppAd3)
    private fun Activity.v(id: Int) = findViewById<View>(id)
    private fun main(intent: Intent) = Robolectric.buildActivity(NewMainActivity::class.java, intent).setup().get()

    // Back shows the rate view, cancel dismisses it, and the next Back shows the suggestions.
    private fun toSuggestions(a: Activity) {
        a.onBackPressed()
        a.v(R.id.btn_cancel2).performClick()
        a.onBackPressed()
        assertEquals(View.VISIBLE, a.v(R.id.exit_view_container_with_suggestion).visibility)
    }

    @Test
    fun rateViewButtons() {
        val intent = splashToMainIntent()
        val a = main(intent)
        val rate = a.v(R.id.exit_view_container_with_rate)
        a.onBackPressed()
        assertEquals(View.VISIBLE, rate.visibility)
        assertEquals(View.GONE, a.v(R.id.exit_view_container_with_suggestion).visibility)
        // The cancel button, the close button and the container itself each hide the rate view; it
        // is set visible again before each click.
        for (id in listOf(R.id.btn_cancel2, R.id.btnClose2, R.id.exit_view_container_with_rate)) {
            rate.visibility = View.VISIBLE
            a.v(id).performClick()
            assertEquals(View.GONE, rate.visibility)
        }
        assertTrue(!a.isFinishing)
        // Tapping the stars opens the store page of the app's own package and finishes the screen.
        a.v(R.id.starsContainer).performClick()
        assertEquals("market://details?id=com.vellaza.volcanoes", shadowOf(a).nextStartedActivity.dataString)
        assertTrue(a.isFinishing)

        // With the exit counter reset to 0, the first Back shows the rate view again, and its exit
        // button finishes the screen.
        Store(a).putInt("EXIT_COUNTER", 0)
        val b = main(intent)
        b.onBackPressed()
        b.v(R.id.btn_exit2).performClick()
        assertTrue(b.isFinishing)
    }

    @Test
    fun suggestionsFromServerAndTap() {
        val a = startMain().get()
        // exitResponse is private in the base activity, so reflection reads it to wait until the
        // suggestions have loaded.
        val list = ActivityMainBase::class.java.getDeclaredField("exitResponse").apply { isAccessible = true }
        idleUntil { list.get(a) != null }
        toSuggestions(a)
        // Slot i must show image 2i+2: 2.png, 4.png and 6.png for the three slots.
        for ((i, id) in slots.withIndex()) {
            val slot = a.findViewById<com.facebook.drawee.view.SimpleDraweeView>(id)
            assertEquals(View.VISIBLE, slot.visibility)
            // Fresco keeps the request's URI private; its controller names it.
            assertTrue(slot.controller.toString().contains("uri=http://localhost:18089/images/${2 * i + 2}.png"))
        }
        a.v(R.id.imgAppAd2).performClick()
        val open = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("http://localhost:18089/app/2", open.dataString)
        assertTrue(a.isFinishing)
    }

    @Test
    fun failedLoadHidesSlotsAndBackWithViewOpenFinishes() {
        val intent = splashToMainIntent()
        // The server stops after the config has loaded, so only the suggestions request fails.
        server.stop()
        val a = main(intent)
        toSuggestions(a)
        for (id in slots) assertEquals(View.GONE, a.v(id).visibility)
        // With the suggestions view open, Back finishes the screen; after these three Backs the
        // counter reads 3.
        a.onBackPressed()
        assertTrue(a.isFinishing)
        assertEquals(3, Store(a).getInt("EXIT_COUNTER", 0))
    }
}
