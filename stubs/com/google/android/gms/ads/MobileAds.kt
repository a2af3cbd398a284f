// Stand-in for the Mobile Ads entry point (not the real library).
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    // Nothing to set up: the stand-in has no ad network to connect to.
    @JvmStatic
    fun initialize(context: Context) {}
}
