/*
 * Maps the container state to whether the favourites category (-2000) is Ready with no wallpapers,
 * or null before Ready.
 */
package com.vellaza.wallpapersContainer

import com.vellaza.wallpapersContainer.WallpaperContainerViewModel.ContainerState

internal object IsEmptyListMapper : (ContainerState) -> Boolean? {
    override fun invoke(state: ContainerState): Boolean? {
        if (state !is ContainerState.Ready) return null

        return state.categoryId == -2000 && state.wallpapers.isEmpty()
    }
}
