/*
 * Checks that the intent from splashToMainIntent resolves through the manifest to NewMainActivity,
 * and that launching it shows "1/6" on the start list. The label is polled until it is filled in,
 * because the pages load asynchronously.
 */
package com.vellaza

import android.content.pm.PackageManager
import android.widget.TextView
import com.vellaza.volcanoes.R
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun launcherOpensMainScreenOnTheNewList() {
        val intent = splashToMainIntent()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val target = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        assertEquals(NewMainActivity::class.java.name, target!!.activityInfo.name)

        val main = org.robolectric.Robolectric.buildActivity(NewMainActivity::class.java, intent).setup().get()
        idleUntil { main.findViewById<TextView>(R.id.elementIndex)?.text?.isNotEmpty() == true }
        assertEquals("1/6", main.findViewById<TextView>(R.id.elementIndex).text.toString())
    }
}
