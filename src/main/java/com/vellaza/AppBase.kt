/*
 * Sets up the application process on startup. onCreate fills the base class's intent action and
 * application id fields and reads the numeric category id from resources. It then initializes
 * image loading, ads, and App Center analytics and crash reporting. Koin is started last, after
 * those shared values and libraries are set, with the module list from getModules.
 */
package com.vellaza

import com.vellaza.appcore.ApplicationBase
import com.vellaza.appcore.dagger.davidWallpapersModule
import com.vellaza.core.StaticValues
import com.vellaza.volcanoes.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.obsavo.android.koin.wpActivityModule
import com.obsavo.android.koin.wpApplicationModule
import com.obsavo.android.koin.wpFragmentModule
import com.obsavo.wallpaper_support.ads.AdsUtils
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module

class AppBase : ApplicationBase() {

    override fun onCreate() {
        super.onCreate()

        mMainIntentAction = "com.vellaza.volcanoes.itemsList"
        mPreviewIntentAction = "com.vellaza.volcanoes.previewActivity"
        mApplicationId = "com.vellaza.volcanoes"
        // toInt throws NumberFormatException if the id_app string is not a plain integer, which
        // would abort application startup.
        StaticValues.AppCategoryId = resources.getString(R.string.id_app).toInt()

        Fresco.initialize(this)
        AdsUtils.initialize(this)

        // Undeliverable Rx errors are ignored
        RxJavaPlugins.setErrorHandler { }

        AppCenter.start(
            this, "<APP_CENTER_SECRET>",
            Analytics::class.java, Crashes::class.java
        )

        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@AppBase)
            // With overriding disabled, two modules declaring the same definition make startKoin
            // fail rather than one silently replacing the other.
            allowOverride(false)
            modules(getModules())
        }
    }

    private fun getModules(): List<Module> {
        return listOf(
            viewModelModule,
            wpApplicationModule,
            wpActivityModule,
            wpFragmentModule,
            davidWallpapersModule,
        )
    }
}
