/*
 * Single-wallpaper screen state machine. A Loaded event moves any state to Loaded with the menu
 * hidden. A menu toggle only changes a Loaded state, and every other state and event pair is
 * ignored.
 */
package com.vellaza.singlewallpaper

import com.vellaza.core.models.Wallpaper
import com.obsavo.statemachine.MviViewModel
import com.obsavo.viewmodel.executor.PostExecutionThread

class SingleWallpaperViewModel(postExecutionThread: PostExecutionThread) :
    MviViewModel<SingleWallpaperViewModel.MainState, SingleWallpaperViewModel.MainEvent>(
        MainState.Init,
        postExecutionThread
    ) {

    /**
     * lateinit, so reading it before setWallpaper has run throws; reduce does not read it.
     */
    private lateinit var wallpaper: Wallpaper

    override fun reduce(state: MainState, event: MainEvent): MainState {
        return when {
            // Checked first, so a repeated Loaded event resets isMenuVisible to false even when
            // the state is already Loaded.
            event is MainEvent.Loaded -> MainState.Loaded(event.wallpaper, false)
            // The menu is shown when the toggle is not checked
            state is MainState.Loaded && event is MainEvent.ChangeMenuState -> state.copy(isMenuVisible = !event.isChecked)
            else -> state
        }
    }

    fun setWallpaper(wallpaper: Wallpaper) {
        this.wallpaper = wallpaper
    }

    sealed class MainState {
        object Init : MainState()

        data class Loaded(
            val wallpaper: Wallpaper,
            val isMenuVisible: Boolean
        ) : MainState()
    }

    sealed class MainEvent {
        data class Loaded(val wallpaper: Wallpaper) : MainEvent()

        data class ChangeMenuState(val isChecked: Boolean) : MainEvent()
    }
}
