/*
 * Attaches click handlers to rate-style exit views already in the activity's layout: the
 * container, cancel and close views call onDismiss, and the exit button finishes the activity.
 */
package com.vellaza.appcore.exit_views

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.vellaza.appcore.R
import com.obsavo.wallpaper_support.actions.OpenAppInMarket

class ShowExitWithRate(activity: FragmentActivity, val onDismiss: () -> Unit) : ShowExitBase(activity) {
    fun showExitWithRate() {
        activity.findViewById<View>(R.id.exit_view_container_with_rate).setOnClickListener { onDismiss() }
        activity.findViewById<View>(R.id.btn_exit2).setOnClickListener { activity.finish() }
        activity.findViewById<View>(R.id.btn_cancel2).setOnClickListener { onDismiss() }
        activity.findViewById<View>(R.id.btnClose2).setOnClickListener { onDismiss() }
        // Tapping the stars opens the app's market page, then dismisses and finishes the activity,
        // in that order.
        activity.findViewById<View>(R.id.starsContainer).setOnClickListener { OpenAppInMarket(activity).execute(); onDismiss(); activity.finish() }
    }
}
