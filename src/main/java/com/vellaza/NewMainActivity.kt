/*
 * Runs the main wallpaper browsing screen, where the top menu buttons swap a
 * WallpapersPreviewFragment into the container for the "new", "top" or "like" list and then toggle
 * the menu. onCreate sets up the view, requests a notification token and observes two
 * ActionSharedViewModel streams: wallpaper actions go on to actionViewModel, and close-menu events
 * collapse the menu. Back presses raise runCount and show a rate or suggestion exit view, or
 * finish at once when one is already visible. Download progress and finished actions flow back to
 * the fragment and the shared view model.
 */
package com.vellaza

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.vellaza.appcore.ActivityMainBase
import com.vellaza.appcore.controls.FancyButton
import com.vellaza.appcore.exit_views.ShowExitWithRate
import com.vellaza.appcore.exit_views.ShowExitWithSuggestion
import com.vellaza.appcore.preview.BasePreviewViewModel
import com.vellaza.core.StaticValues
import com.vellaza.mainactivity.NewMainActivityViewModel
import com.vellaza.volcanoes.R
import com.google.android.material.snackbar.Snackbar
import com.obsavo.android.hide
import com.obsavo.android.show
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.actions.ActionValues
import kotlinx.android.synthetic.main.activity_main.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.obsavo.notifications.WPNotification

class NewMainActivity : ActivityMainBase() {


    private val viewModel : NewMainActivityViewModel by viewModel()
    /**
     * Actions from onWallpaperAction are handled here, and their results go back through
     * onWallpaperActionFinished by way of onActionCompleteAction.
     */
    private val actionSharedViewModel : ActionSharedViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureView()
        WPNotification.requestToken()
        actionSharedViewModel.onWallpaperAction.observe(this,
                Observer {
                    actionViewModel(BasePreviewViewModel.MainEvent.OnAction(it))
                })

        actionSharedViewModel.closeMainMenu.observe(this, Observer{
            hideInfoOnPageChanged()
        })
    }

    private fun configureView() {

        // Opens with the "new" list selected, and like every list change it also toggles the menu.
        changeWallpaperList(type = "new", btn = btn_new_menu_top)

        btn_show_menu_top.setOnClickListener  { hideOrShowMenu() }
        btn_new_menu_top.setOnClickListener  { changeWallpaperList(type = "new", btn = btn_new_menu_top) }
        btn_best_menu_top.setOnClickListener  { changeWallpaperList(type = "top", btn = btn_best_menu_top)  }
        // Favourites pass category -2000, while the other lists keep the default category of 0.
        btn_favourite_menu_top.setOnClickListener  {             changeWallpaperList(category = -2000, type = "like", btn = btn_favourite_menu_top)
        }
    }

    // Toggles the menu button and hides or shows every sibling after the first one
    private fun hideOrShowMenu() {
        btn_show_menu_top.isSelected = btn_show_menu_top.isSelected.not()
        // A selected menu button means the siblings get hidden, and an unselected one means they
        // get shown.
        val actionToHide = { view: View? -> if(btn_show_menu_top.isSelected) view?.hide() else view?.show() }
        (btn_show_menu_top.parent as ViewGroup).run {
            if(1 < childCount)
                (1 until childCount).forEach { index -> actionToHide(getChildAt(index)) }
        }
    }

    /**
     * Holds the last selected list button so it can be deselected, leaving one list button
     * selected.
     */
    private var previousBtn : FancyButton? = null

    private fun changeWallpaperList(category: Int=0, type : String, btn : FancyButton? = null) {

        // The fragment is tagged with the list type, but getWallpaperFragment finds it by class,
        // not by tag.
        supportFragmentManager.beginTransaction()
                .replace(pl.obsavo.android.R.id.container, WallpapersPreviewFragment.getInstance(category, type) ,type)
                .commit()
        previousBtn?.isSelected = false
        btn?.isSelected = true
        previousBtn = btn
        // This toggles the menu rather than forcing it closed, so its state after a list change
        // depends on its state before.
        hideOrShowMenu()
    }

    override fun onBackPressed() {
        // The counter is raised before the check, so the branch below reads the raised value.
        viewModel.runCount.raiseCounter()
        // The first back press shows an exit view, and a later one, while that view is still
        // visible, ends the activity.
        if (!(exit_view_container_with_suggestion.isVisible) && !(exit_view_container_with_rate.isVisible)) {
            viewModel.runCount.run {
                actionSharedViewModel.closeSingleWallpaperMenu.postValue(Unit)
                when {
                    // Below 2 the rate prompt appears, and otherwise the suggestion view gets
                    // exitResponse.
                    counter < 2 -> {
                        exit_view_container_with_rate.show()
                        ShowExitWithRate(this@NewMainActivity, { exit_view_container_with_rate.hide() })
                                .showExitWithRate()
                    } else -> {
                    exit_view_container_with_suggestion.show()
                    ShowExitWithSuggestion(this@NewMainActivity, {
                        exit_view_container_with_suggestion.hide()
                    }).run {
                        showExitWithSuggestion(exitResponse)
                    }
                }
                }
                // Default back handling still runs after the exit view is shown.
                super.onBackPressed()
            }

        } else finish()
    }


    override fun getActivityLayout()  = R.layout.activity_main

    /**
     * Maps the download flag to 0 while downloading and to 100 when done.
     */
    override val progressView: (Boolean) -> Unit = { isDownloading ->
        if (isDownloading) propagateProgress(0)
        else propagateProgress(100)
    }


    override fun showBeforeAdsMessage() {
        ads_before.show()
        // Stays visible for the ad message time plus an extra 500 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            ads_before.hide()
        }, StaticValues.getAdsBeforeMessageTime() + 500L)

    }

    override val onActionCompleteAction: ParametrizedAction<ActionValues> = ParametrizedAction { actionSharedViewModel.onWallpaperActionFinished.postValue(it) }


    private fun hideInfoOnPageChanged() {
        // Collapses the menu only when it is expanded, so a close event never reopens it.
        if (!btn_show_menu_top.isSelected)
            hideOrShowMenu()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // If request is cancelled, the result arrays are empty.
        if (!(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) ) {
            // On denial with no rationale to show, a snackbar offers to open this app's system
            // settings page.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar.make(right_labels, resources.getString(R.string.no_permission), Snackbar.LENGTH_LONG).setAction(getString(com.vellaza.appcore.R.string.set_permission)) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Builds a "package:" URI for this app, which the details settings screen
                    // uses.
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }.show()
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun propagateProgress(progress: Int) {
        // When no preview fragment exists, the progress update is dropped.
        getWallpaperFragment()?.propagateProgress(progress)
    }

    private fun getWallpaperFragment(): WallpapersPreviewFragment? {
        // Returns the first WallpapersPreviewFragment in the manager's list, or null when there is
        // none.
        supportFragmentManager.fragments.forEach{ if(it is WallpapersPreviewFragment) return it}
        return null
    }

}
