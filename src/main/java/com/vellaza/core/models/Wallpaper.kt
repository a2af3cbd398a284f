/*
 * Parcelable wallpaper model keyed by an integer id, which init also copies into the inherited
 * mId.
 */
package com.vellaza.core.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Wallpaper(val id: Int) : BaseModel(), Parcelable {
    init {
        this.mId = id
    }
}
