package com.vellaza.appcore.dagger

import com.vellaza.appcore.preview.BasePreviewActivity
import com.vellaza.appcore.preview.BasePreviewViewModel
import com.vellaza.core.communication.server.ServerConfigLoaderUseCase
import com.obsavo.android.activities.BaseLogicActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * App-side Koin definitions; the library modules hold the rest, and none of them may repeat a
 * definition made here.
 */
val davidWallpapersModule = module {
    viewModel { BasePreviewViewModel(get()) }
    // Same counter instance as the Dagger component gives, so both count the same Back presses.
    single(named("EXIT_COUNTER")) { daggerAppComponent.hintCounter }
    // A new use case on every get(), so no state is carried between loads.
    factory { ServerConfigLoaderUseCase() }
    // Adds the app's activity type to the activity scope the library module declares.
    scope(TypeQualifier(BaseLogicActivity::class)) {
        // The instance comes from the parameters given when the scope is asked, so resolving it
        // without them fails.
        scoped<BasePreviewActivity> { params -> params.get() }
    }
}
