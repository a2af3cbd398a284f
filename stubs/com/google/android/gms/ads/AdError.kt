// Stand-in for the Mobile Ads AdError (not the real library).
package com.google.android.gms.ads

open class AdError(private val code: Int, private val message: String) {
    override fun toString() = "AdError(code=$code, message=$message)"
}
