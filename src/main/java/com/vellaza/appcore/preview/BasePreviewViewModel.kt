package com.vellaza.appcore.preview

import com.obsavo.livedata.SingleLiveEvent
import com.obsavo.statemachine.MviViewModel
import com.obsavo.viewmodel.executor.PostExecutionThread
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.WallpaperOption

/**
 * Steps of one wallpaper action: permission (downloads only), full-screen ad, file download, then
 * the action itself and the result. The activity observes each step and reports back with an
 * event.
 */
class BasePreviewViewModel(postExecutionThread: PostExecutionThread) :
    MviViewModel<BasePreviewViewModel.State, BasePreviewViewModel.MainEvent>(
        State(),
        postExecutionThread,
    ) {

    val showAd = SingleLiveEvent<ActionValues>()
    val downloadWallpaper = SingleLiveEvent<ActionValues>()
    val setWallpaperOnScreen = SingleLiveEvent<ActionValues>()
    val postAction = SingleLiveEvent<ActionValues>()
    val shareWallpaper = SingleLiveEvent<ActionValues>()
    val requestPermission = SingleLiveEvent<Unit>()
    val setBySystem = SingleLiveEvent<ActionValues>()

    override fun reduce(state: State, event: MainEvent): State {
        // Each event posts at most one next step; only OnAction and Downloaded replace the state.
        return when (event) {
            is MainEvent.OnAction -> {
                // Only saving to storage needs the permission; the ad comes after it is granted.
                if (event.values.option == WallpaperOption.DOWNLOAD || event.values.option == WallpaperOption.DOWNLOAD_CARD) {
                    // The action waits in State until OnPermissionGranted arrives.
                    requestPermission.postValue(Unit)
                } else {
                    showAd.postValue(event.values)
                }
                // Replaces any action still in progress, which is then lost for the later steps.
                State(event.values)
            }
            MainEvent.OnPermissionGranted -> {
                // A grant with no action kept posts nothing.
                state.action?.let { showAd.postValue(it) }
                state
            }
            is MainEvent.OnAdShown -> {
                // The page-change ad has nothing to do after it.
                if (event.values.option != WallpaperOption.JUST_SHOW_WALLPAPER) {
                    downloadWallpaper.postValue(event.values)
                }
                state
            }
            is MainEvent.Downloaded -> {
                when (event.values.option) {
                    // For downloads, the saved file is itself the result, so no further step runs.
                    WallpaperOption.DOWNLOAD, WallpaperOption.DOWNLOAD_CARD -> postAction.postValue(event.values)
                    WallpaperOption.SET_WALLPAPER, WallpaperOption.SET_ON_LOCKSCREEN -> setWallpaperOnScreen.postValue(event.values)
                    WallpaperOption.SET_BY_SYSTEM_INTENT -> setBySystem.postValue(event.values)
                    WallpaperOption.SHARE -> shareWallpaper.postValue(event.values)
                    else -> Unit
                }
                // Kept with its file, so the result posted after sharing or setting names it.
                State(event.values)
            }
            is MainEvent.OnWallpaperSet -> {
                // Setting on screen has no step after it, so the result goes out at once.
                postAction.postValue(event.values)
                state
            }
            MainEvent.OnSetBySystem, MainEvent.OnShared -> {
                // The system chooser and the share sheet give nothing back, so the kept action is
                // the result.
                state.action?.let { postAction.postValue(it) }
                state
            }
        }
    }

    /**
     * The action in progress; null before the first one.
     */
    data class State(val action: ActionValues? = null)

    /**
     * The events without values rely on the action kept in State.
     */
    sealed class MainEvent {
        data class OnAction(val values: ActionValues) : MainEvent()
        object OnPermissionGranted : MainEvent()
        data class OnAdShown(val values: ActionValues) : MainEvent()
        data class Downloaded(val values: ActionValues) : MainEvent()
        data class OnWallpaperSet(val values: ActionValues) : MainEvent()
        object OnSetBySystem : MainEvent()
        object OnShared : MainEvent()
    }
}
