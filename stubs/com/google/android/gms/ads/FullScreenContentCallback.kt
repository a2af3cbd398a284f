// Stand-in for the Mobile Ads FullScreenContentCallback (not the real library).
package com.google.android.gms.ads

// Callers override only the events they need.
open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}
}
