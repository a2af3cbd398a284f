package com.vellaza

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obsavo.livedata.SingleLiveEvent
import com.obsavo.wallpaper_support.actions.ActionValues

/**
 * Shared by the main activity and its fragments: pages and menu commands go one way, wallpaper
 * actions and their results the other.
 */
class ActionSharedViewModel : ViewModel() {

    // Null is posted for an empty or non-numeric entry; the observer then leaves the page as is.
    val changePage = MutableLiveData<Int?>()

    /**
     * Kept apart from onWallpaperActionFinished, so an observer of results never receives a new
     * request.
     */
    val onWallpaperAction = SingleLiveEvent<ActionValues>()

    val onWallpaperActionFinished = SingleLiveEvent<ActionValues>()

    /**
     * Unit, because only the signal is carried.
     */
    val closeMainMenu = SingleLiveEvent<Unit>()

    val closeSingleWallpaperMenu = SingleLiveEvent<Unit>()
}
