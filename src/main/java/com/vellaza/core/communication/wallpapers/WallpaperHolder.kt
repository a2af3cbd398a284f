package com.vellaza.core.communication.wallpapers

import com.vellaza.core.models.Wallpaper
import java.util.concurrent.ConcurrentHashMap

/**
 * Wallpaper lists of the loaded config by type ("new", "top"); a new config replaces them.
 */
object WallpaperHolder {

    // The config is stored from the loader's thread and read by the screens.
    private val wallpapers = ConcurrentHashMap<String, List<Wallpaper>>()

    /**
     * Replaces that type's list whole; lists of other types stay as they are.
     */
    fun addWallpapers(type: String, wallpapers: List<Wallpaper>) {
        this.wallpapers[type] = wallpapers
    }

    /**
     * An unknown type reads as an empty list, never null.
     */
    fun getWallpapersFor(type: String): List<Wallpaper> = wallpapers[type] ?: emptyList()
}
