/*
 * True only for a Ready state with a page after the current one; an empty list makes size - 1
 * equal -1, so false.
 */
package com.vellaza.wallpapersContainer

import com.vellaza.wallpapersContainer.WallpaperContainerViewModel.ContainerState

internal object IsNextArrowVisibleMapper : (ContainerState) -> Boolean {
    override fun invoke(state: ContainerState) = state is ContainerState.Ready && state.currentPage < state.wallpapers.size - 1
}
