/*
 * Registers Koin factories for five ViewModels, each built when first requested for its owner,
 * with constructor arguments resolved by get() from the Koin graph at that time.
 */
package com.vellaza

import com.vellaza.appcore.SplashViewModel
import com.vellaza.mainactivity.NewMainActivityViewModel
import com.vellaza.singlewallpaper.SingleWallpaperViewModel
import com.vellaza.wallpapersContainer.WallpaperContainerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { SingleWallpaperViewModel(get()) }
    viewModel { ActionSharedViewModel() }
    // The named qualifier picks the definition registered under exactly that name; a plain get()
    // would instead look up an unqualified definition of the same type.
    viewModel { NewMainActivityViewModel(get(named("EXIT_COUNTER")), get()) }
    viewModel { SplashViewModel(get(), get()) }
    viewModel { WallpaperContainerViewModel(get()) }
}
