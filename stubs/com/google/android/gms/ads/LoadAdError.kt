// Stand-in for the Mobile Ads LoadAdError (not the real library).
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    override fun toString() = "Load" + super.toString()
}
