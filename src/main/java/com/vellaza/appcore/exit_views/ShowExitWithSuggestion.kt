/*
 * Attaches dismiss and exit handlers to the suggestion exit views, then fills up to three ad image
 * slots from the response list by index. A slot with no entry is hidden, and tapping a filled slot
 * opens its link and finishes the activity.
 */
package com.vellaza.appcore.exit_views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.vellaza.appcore.R
import com.vellaza.core.models.response.AppAdResponse
import com.facebook.drawee.view.SimpleDraweeView
import com.obsavo.android.logic.actions.OpenUrlAction

class ShowExitWithSuggestion(activity: FragmentActivity,
                             val onDismiss: () -> Unit) : ShowExitBase(activity) {

    /**
     * Every id looked up here must exist in the current layout, because calling setOnClickListener
     * on a missing view throws.
     */
    fun showExitWithSuggestion(exitResponse: List<AppAdResponse>?) {
        activity.findViewById<View>(R.id.exit_view_container_with_suggestion).setOnClickListener { onDismiss() }
        activity.findViewById<View>(R.id.btn_exit3).setOnClickListener { activity.finish() }
        activity.findViewById<View>(R.id.btn_cancel3).setOnClickListener { onDismiss() }
        activity.findViewById<View>(R.id.btnClose3).setOnClickListener { onDismiss() }

        val suggestions = activity.findViewById<ConstraintLayout>(R.id.suggestions)
        // A null or short list gives null here: with two entries, imgAppAd3 receives null and is
        // hidden.
        fillSuggestion(suggestions, exitResponse?.getOrNull(0), R.id.imgAppAd1)
        fillSuggestion(suggestions, exitResponse?.getOrNull(1), R.id.imgAppAd2)
        fillSuggestion(suggestions, exitResponse?.getOrNull(2), R.id.imgAppAd3)
    }

    private fun fillSuggestion(view: View, response: AppAdResponse?, itemId: Int) {
        val adView = view.findViewById<SimpleDraweeView>(itemId)
        // Leaves the slot untouched when the layout lacks this id.
        adView ?: return
        if (response != null) {
            adView.setImageURI(response.mImageURL)
            adView.setOnClickListener {
                OpenUrlAction(activity).execute(response.mLink)
                activity.finish()
            }
        } else {
            adView.visibility = View.GONE
        }
    }
}
