/*
 * Turns a comma-separated string of integer ids into Wallpaper objects, for example "3,7" into two
 * wallpapers; a null string gives an empty list.
 */
package com.vellaza.core.models.response

import com.vellaza.core.models.Wallpaper

fun getWallpapers(list: String?): List<Wallpaper> {
    return list?.split(",")?.map { Wallpaper(Integer.parseInt(it)) } ?: emptyList()
}
