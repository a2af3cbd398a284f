// Stand-in for the Mobile Ads InterstitialAd (not the real library): no ad ever loads, so no
// instance is ever made.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    companion object {
        // Code 3 is "no fill": the request went through but there is no ad to give.
        private const val ERROR_CODE_NO_FILL = 3

        /**
         * Always fails, later on the main looper as a real load would, so callers never see the
         * callback run inside their own load call.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                callback.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No ad for $adUnitId: ads are a stand-in"))
            }
        }
    }
}
