package com.vellaza.appcore.dagger

import android.app.Application
import android.content.Context
import com.vellaza.appcore.PatternValueHolder
import com.obsavo.android.dagger.DefaultActionProvider
import com.obsavo.android.dagger.Store
import com.obsavo.android.helpers.actions.SharedPreferencesCounter

/**
 * App-side bindings; the AppModule_*Factory classes call these and DaggerAppComponent keeps each
 * result as a single instance.
 */
class AppModule {

    fun getDefaultActions(): DefaultActionProvider = DefaultActionProvider()

    /**
     * The Application serves as Context, so singletons built from it hold no activity.
     */
    fun provideContext(application: Application): Context = application

    /**
     * Starts without a config, which arrives later through setCurrentServer.
     */
    fun getServersProvider(context: Context): ServersProvider = ServersProvider(context)

    // Counts the Back presses that showed an exit view; the key keeps it across restarts.
    fun getHintCounter(store: Store): SharedPreferencesCounter = SharedPreferencesCounter(store, "EXIT_COUNTER")

    fun getPatternValueHolder(store: Store): PatternValueHolder = PatternValueHolder(store)
}
