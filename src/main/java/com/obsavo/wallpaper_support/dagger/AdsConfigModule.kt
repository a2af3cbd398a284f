/*
 * Builds the logger tagged ADS and the two ad providers; each provider method takes the logger it
 * is handed rather than creating its own.
 */
package com.obsavo.wallpaper_support.dagger

import com.obsavo.android.dialogs.WPLogger
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider
import com.obsavo.wallpaper_support.ads.AdsTimeProvider

class AdsConfigModule {
    fun getLogger(): WPLogger = WPLogger("ADS")

    fun getAdsPatternProvider(logger: WPLogger): AdsPatternShowProvider = AdsPatternShowProvider(logger)

    fun getAdsTimeProvider(logger: WPLogger): AdsTimeProvider = AdsTimeProvider(logger)
}
