/*
 * Drives a paged wallpaper viewer through an MVI reducer. An Init event loads either the
 * favourites or the wallpapers for a type and starts at page 0; other events act only once the
 * state is Ready. Page changes post upcoming wallpapers for preloading and the new page's
 * favourite status. Favourite toggles and actions apply to the wallpaper at the current page.
 * One-shot events carry these side effects out of reduce, while the bound LiveData derive from the
 * state.
 */
package com.vellaza.wallpapersContainer

import androidx.lifecycle.LiveData
import com.vellaza.appcore.managers.FavoritesManager
import com.vellaza.core.communication.wallpapers.WallpaperHolder
import com.vellaza.core.models.Wallpaper
import com.obsavo.livedata.SingleLiveEvent
import com.obsavo.statemachine.MviViewModel
import com.obsavo.viewmodel.executor.PostExecutionThread
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption

class WallpaperContainerViewModel(postExecutionThread: PostExecutionThread) : MviViewModel<WallpaperContainerViewModel.ContainerState, WallpaperContainerViewModel.ContainerEvent>(ContainerState.Init, postExecutionThread) {

    val isFavourite = SingleLiveEvent<Boolean>()
    val executeAction = SingleLiveEvent<ActionValues>()
    val wallpapersLoaded: LiveData<List<Wallpaper>?> = bindState { state: ContainerState -> (state as? ContainerState.Ready)?.wallpapers }
    val isEmptyList: LiveData<Boolean?> = bindState(IsEmptyListMapper)
    /**
     * The back arrow shows from page 1 onward and is null until the state is Ready.
     */
    val isBackArrowVisible: LiveData<Boolean?> = bindState { state: ContainerState -> (state as? ContainerState.Ready)?.let { it.currentPage > 0 } }
    val isNextArrowVisible: LiveData<Boolean> = bindState(IsNextArrowVisibleMapper)
    val preloader = SingleLiveEvent<Wallpaper>()

    sealed class ContainerState {
        object Init : ContainerState()
        data class Ready(
                val categoryId: Int,
                val type: String,
                val wallpapers: List<Wallpaper>,
                val currentPage: Int
        ) : ContainerState()
    }

    sealed class ContainerEvent {
        data class Init(val categoryId: Int, val type: String) : ContainerEvent()
        data class OnPageChanged(val pageIndex: Int) : ContainerEvent()
        data class ChangeFavouriteState(val newState: Boolean) : ContainerEvent()
        data class DoAction(val action: WallpaperOption) : ContainerEvent()
    }

    override fun reduce(state: ContainerState, event: ContainerEvent): ContainerState {
        // Init is accepted from any state, so a second Init reloads the list and resets to page 0.
        if (event is ContainerEvent.Init) return ContainerState.Ready(event.categoryId, event.type, getWallpapers(event), 0)

        // Events that arrive before Init leave the state unchanged.
        val readyState: ContainerState.Ready = state as? ContainerState.Ready ?: return state

        return when (event) {
            is ContainerEvent.OnPageChanged -> {
                // Example: on page 3 of a 5-item list, indices 4 and 5 are checked; only 4 exists,
                // so one preload is posted.
                val next = readyState.wallpapers.getOrNull(event.pageIndex + 1)
                val next2 = readyState.wallpapers.getOrNull(event.pageIndex + 2)
                tryPreload(next)
                tryPreload(next2)
                // Favourite status is read from the copied state, so it reflects the new page; an
                // index outside the list posts nothing.
                readyState.copy(currentPage = event.pageIndex)
                        .also { ready -> ready.getWallpaper()?.let { isFavourite.postValue(FavoritesManager.isFavorite(it.id)) } }
            }
            is ContainerEvent.ChangeFavouriteState -> {
                // The state is returned unchanged; only the favourites store is updated for the
                // current wallpaper.
                readyState
                        .getWallpaper()
                        ?.let { if (event.newState) FavoritesManager.addToFavorites(it) else FavoritesManager.removeFromFavorites(it.id) }
                readyState
            }
            is ContainerEvent.DoAction -> {
                // Posts the chosen option for the current wallpaper with ads placed before it;
                // nothing is posted if the page has no wallpaper.
                readyState.getWallpaper()?.let { executeAction.postValue(ActionValues(it.id, event.action, null, AdAvailableOption.BEFORE)) }

                readyState
            }
            else -> readyState
        }
    }

    private fun tryPreload(next: Wallpaper?) {
        next?.let { preloader.postValue(it) }
    }

    /**
     * Null when currentPage is outside the list, for example when the favourites list is empty.
     */
    private fun ContainerState.Ready.getWallpaper(): Wallpaper? = wallpapers.getOrNull(currentPage)

    // Category -2000 is the favourites list
    private fun getWallpapers(init: ContainerEvent.Init): List<Wallpaper> =
            if (init.categoryId == -2000)
                FavoritesManager.getFavourites()
            else
                WallpaperHolder.getWallpapersFor(init.type)
}
