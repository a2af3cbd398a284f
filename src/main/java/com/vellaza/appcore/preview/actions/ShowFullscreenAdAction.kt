/*
 * Shows an AdMob interstitial before handing an ActionValues request to resultAction, or hands it
 * on at once when no ad is ready. Loading starts in the constructor, and each loaded ad gets a
 * full-screen callback. Both dismissal and failure to show load a new ad and return the request
 * that execute saved in paramHolder. A failed load only sets tryToReloadNextTime, so the next
 * execute that finds no ad retries the load while still answering straight away.
 */
package com.vellaza.appcore.preview.actions

import android.app.Activity
import android.os.Handler
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.obsavo.android.dialogs.WPLogger
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.values.ValueHolder
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.WallpaperOption

class ShowFullscreenAdAction(private val activity: Activity, private val fullAdUnitId: Int,    private val resultAction: (ActionValues) -> Unit,
                             val delayBeforeShow: (WallpaperOption) -> Long, private val logger: WPLogger) : ParametrizedAction<ActionValues> {
    private var mInterstitialAd: InterstitialAd? = null
    private var tryToReloadNextTime = false
    private val paramHolder = ValueHolder<ActionValues>()
    private var adRequest = AdRequest.Builder().build()


    init {
        load()
    }
    private fun returnResult(param: ActionValues) {
        resultAction(param)
    }

    override fun execute(caller: ActionValues) {
        paramHolder.value = caller
        if (mInterstitialAd != null && !activity.isFinishing) {
            logger.logEvent("Można pokazać reklamę - pokazujemy")
            // The no-argument Handler uses the calling thread's looper, and the delay comes from
            // delayBeforeShow for this option. mInterstitialAd is read again when the post runs,
            // so nothing is shown if it was cleared in the meantime.
            Handler().postDelayed({ mInterstitialAd?.show(activity) }, delayBeforeShow(caller.option))
        } else {
            logger.logEvent("Można pokazać reklamę - ale nie jest gotowa")
            if (tryToReloadNextTime ) {
                tryToReloadNextTime = false
                load()
            }
            returnResult(caller)
        }
    }


    fun load() {
        // Skips the request when an ad is already held or the activity is finishing, so at most
        // one loaded ad is kept.
        if (mInterstitialAd == null  && !activity.isFinishing) {
            // fullAdUnitId is a string resource id and is resolved to the ad unit name here.
            InterstitialAd.load(activity, activity.getString(fullAdUnitId)
                    , adRequest
                    , object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    mInterstitialAd = ad
                    setCallback()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    mInterstitialAd = null
                    logger.logEvent("Nie udało się załadować reklamy kod błędu: $error")
                    // The retry waits for the next execute instead of reloading straight after a
                    // failure.
                    tryToReloadNextTime = true
                }
            })
        }
    }

    private fun setCallback() {
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            // onAdShowedFullScreenContent has already cleared the reference by now, so this load
            // requests a new ad.
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                load()
                returnResult(paramHolder.value)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // The ad can't be shown again, so a fresh one is loaded and the caller goes on.
                mInterstitialAd = null
                load()
                returnResult(paramHolder.value)
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null
            }
        }
    }
}
