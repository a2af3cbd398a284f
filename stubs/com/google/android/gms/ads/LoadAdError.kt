// Stand-in for the Mobile Ads LoadAdError (not the real library).
package com.google.android.gms.ads

class LoadAdError(private val code: Int, private val message: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message)"
}
