package com.vellaza.appcore.dagger

import android.app.Application
import android.content.Context
import com.vellaza.appcore.ApplicationBase
import com.vellaza.appcore.PatternValueHolder
import com.vellaza.appcore.SplashscreenActivity
import com.vellaza.appcore.preview.BasePreviewActivity
import com.obsavo.android.DeviceConfig
import com.obsavo.android.dagger.DefaultActionProvider
import com.obsavo.android.dagger.WPComponent
import com.obsavo.android.dialogs.WPLogger
import com.obsavo.android.helpers.actions.SharedPreferencesCounter
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider
import com.obsavo.wallpaper_support.ads.AdsTimeProvider
import com.obsavo.wallpaper_support.dagger.FileManagerModule
import com.obsavo.wallpaper_support.files.FileManager
import pl.obsavo.network.dagger.NetworkModule
import pl.obsavo.network.retrofit.HttpClientProvider
import pl.obsavo.network.retrofit.RetrofitBuilder

/**
 * Everything the app takes from the object graph; DaggerAppComponent implements it by hand, so no
 * annotation processing is involved.
 */
interface AppComponent : WPComponent {
    val adsPatternProvider: AdsPatternShowProvider
    val adsTimeProvider: AdsTimeProvider
    val logger: WPLogger
    override val retrofitBuilder: RetrofitBuilder
    val defaultActions: DefaultActionProvider
    val deviceConfigProvider: DeviceConfig
    val deviceLanguage: String
    val uniqueAppId: String
    override val fileManager: FileManager
    val serversProvider: ServersProvider

    /**
     * Fills the activity's injected fields; call this before those fields are read.
     */
    fun inject(activity: BasePreviewActivity)

    fun inject(activity: SplashscreenActivity)

    /**
     * The same instance Koin serves under "EXIT_COUNTER".
     */
    val hintCounter: SharedPreferencesCounter
    val patternValueHolder: PatternValueHolder
    val okHttpBuilder: HttpClientProvider
    override val context: Context

    /**
     * fileModule is required, because FileManagerModule needs the folder name; modules without
     * arguments are not set here.
     */
    interface Builder {
        fun application(application: Application): Builder

        fun fileModule(fileManagerModule: FileManagerModule): Builder

        fun networkModule(networkModule: NetworkModule): Builder

        fun build(): AppComponent
    }
}

/**
 * The component built by the application in onCreate; not available before that.
 */
fun getDaggerAppComponent(): AppComponent = ApplicationBase.getApplicationBase().daggerComponent

// Property form of the same lookup; its getter is renamed so it does not clash on the JVM with
// getDaggerAppComponent().
val daggerAppComponent: AppComponent
    @JvmName("daggerAppComponent")
    get() = getDaggerAppComponent()
