/*
 * Declares a concrete splash activity that adds nothing to SplashscreenActivity.
 */
package com.vellaza

import com.vellaza.appcore.SplashscreenActivity

class AppSplashActivity: SplashscreenActivity()
