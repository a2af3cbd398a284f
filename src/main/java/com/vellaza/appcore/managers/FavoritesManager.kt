/*
 * Keeps an in-memory copy of the stored Favorites rows. The copy is loaded when the object is
 * first used and reloaded after each add or remove, so lookups read it instead of querying.
 */
package com.vellaza.appcore.managers

import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.vellaza.core.models.Favorites
import com.vellaza.core.models.Wallpaper

object FavoritesManager {

    /**
     * Readers treat null as no favorites.
     */
    private var favorites: List<Favorites>? = null

    init {
        reloadElements()
    }

    private fun reloadElements() {
        favorites = Select().from(Favorites::class.java).execute()
    }


    /**
     * Always returns true, and makes no check for an existing row with this id.
     */
    fun addToFavorites(wallpaper: Wallpaper): Boolean {
        val favorite = Favorites()
        favorite.mId = wallpaper.id
        favorite.save()
        reloadElements()

        sendStatistics(wallpaper.id, true)

        return true
    }

    /**
     * Negative ids return false without touching storage. Otherwise every row with that id is
     * deleted and true is returned, even if none matched.
     */
    fun removeFromFavorites(wallpaperId: Int): Boolean {
        if (wallpaperId < 0) {
            return false
        }
        Delete().from(Favorites::class.java).where("mId = ?", wallpaperId).execute()
        reloadElements()
        sendStatistics(wallpaperId, false)

        return true
    }

    fun isFavorite(wallpaperId: Int): Boolean {
        return favorites?.firstOrNull { it.mId == wallpaperId } != null
    }

    fun getFavourites(): List<Wallpaper> {
        return favorites?.map { it.toWallpaper() } ?: emptyList()
    }

    private fun sendStatistics(wallpaperId: Int, isFavourite: Boolean) {
    }
}
