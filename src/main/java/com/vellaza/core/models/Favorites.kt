package com.vellaza.core.models

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

/**
 * One favourite wallpaper in the database; only its wallpaper id is stored.
 */
@Table(name = "Favorites")
class Favorites : Model() {

    @field:Column(name = "mId")
    @JvmField
    var mId: Int = 0

    /**
     * The Wallpaper is built from the stored id alone; nothing else is stored.
     */
    fun toWallpaper() = Wallpaper(mId)
}
