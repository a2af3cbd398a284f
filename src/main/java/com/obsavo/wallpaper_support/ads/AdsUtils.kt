/*
 * Passes the given context to MobileAds.initialize, starting the ads SDK.
 */
package com.obsavo.wallpaper_support.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds

object AdsUtils {
    fun initialize(context: Context) {
        MobileAds.initialize(context)
    }
}
