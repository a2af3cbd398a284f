package com.vellaza.appcore.util

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import com.vellaza.appcore.ApplicationBase
import com.vellaza.appcore.dagger.daggerAppComponent
import com.vellaza.appcore.preview.BasePreviewActivity
import com.vellaza.appcore.preview.BasePreviewViewModel
import com.obsavo.android.activities.BaseLogicActivity
import com.obsavo.android.logic.actions.PermissionAction
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider
import com.obsavo.wallpaper_support.ads.AdsTimeProvider
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Base of the wallpaper screens: the pieces the preview logic takes from the app (ad providers,
 * the storage permission) and the no-internet message.
 */
abstract class LogicActivity : BaseLogicActivity() {

    // Set again on every resume by the Java subclass.
    @JvmField
    protected var isOnline = true

    /**
     * Refresh only checks the connection again and keeps the message up while still offline.
     */
    protected fun showNoInternetMessage() {
        // Each refresh tap that finds the connection still down shows a new message, since the
        // action dismisses the one tapped.
        showNoInternetSnackbar(this) {
            // The field is updated here as well as on resume, so a refresh that succeeds clears
            // the offline state at once.
            isOnline = ApplicationBase.isOnline()
            if (!isOnline) showNoInternetMessage()
        }
    }

    /**
     * A new action on every call, asking for the external-storage write permission.
     */
    protected fun simplePermissionFunction(): PermissionAction = PermissionAction(WRITE_EXTERNAL_STORAGE)

    /**
     * Both ad providers come from the app's Dagger component rather than being built here.
     */
    protected fun createAdsTimeProvider(): AdsTimeProvider = daggerAppComponent.adsTimeProvider

    protected fun createAdsPatternShowProvider(): AdsPatternShowProvider = daggerAppComponent.adsPatternProvider

    /**
     * Whether or not an ad was shown, the action goes on with its next step.
     */
    protected fun showFullscreenAdsCallback(activity: BasePreviewActivity): (ActionValues) -> Unit = {
        // Koin hands back the activity's own view model instance.
        activity.getViewModel<BasePreviewViewModel>()(BasePreviewViewModel.MainEvent.OnAdShown(it))
    }
}
