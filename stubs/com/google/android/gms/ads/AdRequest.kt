// Stand-in for the Mobile Ads AdRequest (not the real library); the stand-in never has an ad.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
