/*
 * Hosts a ViewPager2 of wallpaper previews for one category and connects the user's actions to a
 * per-fragment WallpaperContainerViewModel and an activity-shared ActionSharedViewModel.
 * onViewCreated sends Init with the category arguments. Each wallpapersLoaded emission rebuilds
 * the pager with one WallpaperPreviewFragment per wallpaper and prefetches the next image. Page
 * changes count toward a fullscreen ad, notify the view model and close every menu. Menu buttons
 * send DoAction events, and the view model's executeAction results are forwarded to the shared
 * view model. The shared view model in turn reports finished actions, which this fragment shows as
 * a short result banner.
 */
package com.vellaza

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.vellaza.appcore.dagger.daggerAppComponent
import com.vellaza.core.StaticValues
import com.vellaza.core.models.Wallpaper
import com.vellaza.volcanoes.R
import com.vellaza.wallpapersContainer.WallpaperContainerViewModel
import com.vellaza.wallpapersContainer.WallpaperContainerViewModel.ContainerEvent
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.obsavo.android.fragments.BaseViewModelFragment
import com.obsavo.android.fragments.nonNull
import com.obsavo.android.fragments.serializableArg
import com.obsavo.android.hide
import com.obsavo.android.logic.impl.ListAdapter
import com.obsavo.android.show
import com.obsavo.livedata.call
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WallpapersPreviewFragment : BaseViewModelFragment() {

    /**
     * Stored through serializableArg and wrapped in nonNull; getInstance sets it, and
     * onViewCreated reads it when sending Init.
     */
    var categoryType: String by nonNull(serializableArg())

    var categoryId: Int by nonNull(serializableArg())

    /**
     * Koin's sharedViewModel resolves this from the host activity, so page requests and action
     * results pass between this fragment and its siblings.
     */
    private val actionSharedViewModel: ActionSharedViewModel by sharedViewModel()

    /**
     * Scoped to this fragment; it owns the wallpaper list, the current position and the favourite
     * state.
     */
    private val wallpaperViewModel: WallpaperContainerViewModel by viewModel()

    /**
     * Counts page selections since the last fullscreen ad request; only tryShowFullscreenAd resets
     * it.
     */
    private val counter = AtomicInteger(0)

    companion object {
        // Sets both arguments on a new instance before it is attached, so they are available when
        // the view is created.
        fun getInstance(categoryId: Int, type: String) = WallpapersPreviewFragment()
            .apply {
                categoryType = type
                this.categoryId = categoryId
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wallpapers_preview_fragment, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(actionSharedViewModel.changePage, this::changePage)

        // DOWNLOAD and the three set options each pick an icon and message pair; any other option
        // leaves the banner as it is.
        observe(actionSharedViewModel.onWallpaperActionFinished) { values ->

            val pair = when (values.option) {
                WallpaperOption.DOWNLOAD -> R.drawable.ic_pobrana to com.vellaza.appcore.R.string.after_download_snackbar_message
                WallpaperOption.SET_BY_SYSTEM_INTENT,
                WallpaperOption.SET_WALLPAPER,
                WallpaperOption.SET_ON_LOCKSCREEN -> R.drawable.ic_ustawiona to com.vellaza.appcore.R.string.toast_after_set
                else -> null
            }

            if (pair != null) {
                view.findViewById<ImageView>(R.id.result_image)?.setImageResource(pair.first)
                view.findViewById<TextView>(R.id.result_text)?.setText(pair.second)
                view.findViewById<View>(R.id.result_container)?.show()
            }

            // The hide is posted 1500 ms later even when no banner was shown for this action.
            Handler(Looper.getMainLooper()).postDelayed({
                view.findViewById<View>(R.id.result_container)?.hide()
            }, 1500)
        }

        wallpaperViewModel(ContainerEvent.Init(categoryId, categoryType))

        // The pager starts with no pages; the wallpapersLoaded observer supplies the page
        // fragments.
        val pages = ListAdapter<Fragment>()
            .also {
                it.fillValue(emptyList())
            }


        view.findViewById<ViewPager2>(R.id.pager).adapter = FragmentStateViewPageAdapter(this, pages)

        observe(wallpaperViewModel.wallpapersLoaded) { wallpapers ->

            val maxElementCount = wallpapers.count()

            // The label is position/total, so three wallpapers give "1/3", "2/3" and "3/3".
            pages.fillValue(wallpapers.mapIndexed { index, wallpaper ->
                WallpaperPreviewFragment.newInstance(wallpaper, "${index + 1}/$maxElementCount")
            })

            if (wallpapers.isEmpty()) {
                view.findViewById<View>(R.id.actions_btns).hide()
            } else {
                view.findViewById<View>(R.id.actions_btns).show()
            }

            // Index 1 is the page after the first one shown; with fewer than two wallpapers
            // nothing is prefetched here.
            wallpapers.getOrNull(1)?.let {
                preload(it)
            }
        }

        observe(wallpaperViewModel.isEmptyList) {
            if (it) {
                view.findViewById<View>(R.id.no_favorite_message).show()
            } else {
                view.findViewById<View>(R.id.no_favorite_message).hide()
            }
        }

        observe(wallpaperViewModel.isBackArrowVisible) {
            view.findViewById<View>(R.id.btn_previous).isEnabled = it
        }

        observe(wallpaperViewModel.isNextArrowVisible) {
            view.findViewById<View>(R.id.btn_next).isEnabled = it
        }

        // Later prefetch targets come from the view model, which can pick them as the position
        // changes.
        observe(wallpaperViewModel.preloader) { wallpaper -> preload(wallpaper) }

        view.findViewById<ViewPager2>(R.id.pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Steps in order: count the selection for ads, report the new position, close the
            // shared menus and collapse this fragment's menu.
            override fun onPageSelected(position: Int) {
                counter.incrementAndGet()
                tryShowFullscreenAd()
                wallpaperViewModel(ContainerEvent.OnPageChanged(position))
                actionSharedViewModel.closeMainMenu.call()
                actionSharedViewModel.closeSingleWallpaperMenu.call()
                hideMenu()
            }
        })

        view.findViewById<View>(R.id.btn_next).setOnClickListener {
            changeCurrentPage(1)
        }

        view.findViewById<View>(R.id.btn_previous).setOnClickListener {
            changeCurrentPage(-1)
        }

        // The button's selected state records whether the menu is open; it starts closed.
        view.findViewById<ImageView>(R.id.btn_hide_menu).also { hideShowMenuButton ->
            hideShowMenuButton.isSelected = false
            hideShowMenuButton.setOnClickListener {
                showOrHideMenu()
            }
        }

        view.findViewById<ImageView>(R.id.btn_favourite).also { favouriteButton ->
            favouriteButton.setOnClickListener {
                // The button toggles at once in the UI and the new state is sent; the isFavourite
                // observer later sets the state the view model holds.
                favouriteButton.isSelected = !favouriteButton.isSelected
                wallpaperViewModel(ContainerEvent.ChangeFavouriteState(favouriteButton.isSelected))
            }
        }

        // On API levels where the lock-screen option exists, group4 starts hidden like the other
        // menu groups; otherwise it is never touched here.
        if (isSetOnLockScreenVisible()) {
            view.findViewById<Group>(R.id.group4).visibility = View.GONE
        }

        observe(wallpaperViewModel.isFavourite) {
            view.findViewById<View>(R.id.btn_favourite).isSelected = it
        }

        // Each action has an icon and a text label, and both send the same option.
        view.findViewById<View>(R.id.btn_share_menu).setOnClickListener {
            wallpaperViewModel(ContainerEvent.DoAction(WallpaperOption.SHARE))
        }

        view.findViewById<View>(R.id.txt_share).setOnClickListener {
            wallpaperViewModel(ContainerEvent.DoAction(WallpaperOption.SHARE))
        }

        view.findViewById<View>(R.id.btn_download_menu).setOnClickListener {
            wallpaperViewModel(ContainerEvent.DoAction(WallpaperOption.DOWNLOAD))
        }

        view.findViewById<View>(R.id.txt_download).setOnClickListener {
            wallpaperViewModel(ContainerEvent.DoAction(WallpaperOption.DOWNLOAD))
        }

        view.findViewById<View>(R.id.btn_set_menu).setOnClickListener {
            wallpaperViewModel(ContainerEvent.DoAction(WallpaperOption.SET_BY_SYSTEM_INTENT))
        }

        view.findViewById<View>(R.id.txt_set).setOnClickListener {
            wallpaperViewModel(ContainerEvent.DoAction(WallpaperOption.SET_BY_SYSTEM_INTENT))
        }

        view.findViewById<View>(R.id.btn_set_lock_menu).setOnClickListener {
            wallpaperViewModel(ContainerEvent.DoAction(WallpaperOption.SET_ON_LOCKSCREEN))
        }

        view.findViewById<View>(R.id.txt_set_lock).setOnClickListener {
            wallpaperViewModel(ContainerEvent.DoAction(WallpaperOption.SET_ON_LOCKSCREEN))
        }

        view.findViewById<View>(R.id.btn_set_home_menu).setOnClickListener {
            wallpaperViewModel(ContainerEvent.DoAction(WallpaperOption.SET_WALLPAPER))
        }

        view.findViewById<View>(R.id.txt_set_home).setOnClickListener {
            wallpaperViewModel(ContainerEvent.DoAction(WallpaperOption.SET_WALLPAPER))
        }


        // The view model decides the final action values; the shared view model carries them to
        // whoever performs the action, and the menu closes.
        observe(wallpaperViewModel.executeAction) { values ->
            actionSharedViewModel.onWallpaperAction.postValue(values)
            hideMenu()
        }
    }

    private fun isSetOnLockScreenVisible(): Boolean {
        // Build.VERSION_CODES.N is API 24, so this is true from API 25 upward.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.N
    }

    @SuppressLint("RestrictedApi")
    fun preload(wallpaper: Wallpaper) {

        Log.d("PRELOADING", "wallpaperId ${wallpaper.id}")

        val imageUri = getImageUrl(wallpaper)
        val imagePipeline = Fresco.getImagePipeline()
        val request = ImageRequest.fromUri(imageUri)

        val dataSource = imagePipeline.prefetchToDiskCache(request, null)

        val subscriber = object : DataSubscriber<Void> {
            override fun onNewResult(dataSource: DataSource<Void>?) {
                dataSource?.result
            }

            override fun onCancellation(dataSource: DataSource<Void>?) {}

            override fun onProgressUpdate(dataSource: DataSource<Void>?) {}

            override fun onFailure(dataSource: DataSource<Void>?) {}
        }
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Returns null when there is no current server or when getWallpaperThumb gives null for the
     * wallpaper's mId.
     */
    private fun getImageUrl(wallpaper: Wallpaper): Uri? {
        return daggerAppComponent.serversProvider.currentServer
            ?.getWallpaperThumb(wallpaper.mId)?.let(Uri::parse)
    }

    /**
     * Reads the toggle state from the button's isSelected, which hideMenu and showMenu keep in
     * step with the groups.
     */
    private fun showOrHideMenu() {
        view?.findViewById<ImageView>(R.id.btn_hide_menu)?.also { btn ->
            if (btn.isSelected) {
                hideMenu()
            } else {
                showMenu()
            }
        }
    }

    /**
     * With an interval of 5, the fifth page selection posts a JUST_SHOW_WALLPAPER action with
     * AdAvailableOption.BEFORE, and the count starts again. An interval of 0 turns this off.
     */
    private fun tryShowFullscreenAd() {
        val adInterval = StaticValues.getFullAdsInterval()

        if (adInterval != 0) {
            if (adInterval == counter.get()) {
                actionSharedViewModel.onWallpaperAction.postValue(ActionValues(0, WallpaperOption.JUST_SHOW_WALLPAPER, null, AdAvailableOption.BEFORE))
                counter.set(0)
            }
        }
    }

    /**
     * The requested page is 1-based. min(page, count) > 0 needs both page ≥ 1 and a non-empty
     * adapter. For example, page 3 with 10 items selects index 2 without animation, while page 0
     * is ignored.
     */
    private fun changePage(page: Int?) {
        if (page == null) return

        val adapter = (view?.findViewById<ViewPager2>(R.id.pager)?.adapter as? FragmentStateViewPageAdapter)

        val maxElementCount = adapter?.itemCount ?: 0

        if (min(page, maxElementCount) > 0) {
            view?.findViewById<ViewPager2>(R.id.pager)?.setCurrentItem(page - 1, false)
        }
    }

    /**
     * Moves by the given offset with animation only if the target index is in range. For example,
     * -1 at index 0 gives -1 and does nothing. The menu closes either way.
     */
    private fun changeCurrentPage(pageChange: Int) {

        val pager = requireView().findViewById<ViewPager2>(R.id.pager)
        val adapter = (pager.adapter as? FragmentStateViewPageAdapter)


        pager.let {
            if (adapter?.let { pageAdapter ->
                        val number = pager.currentItem + pageChange
                        number >= 0 && number < pageAdapter.itemCount
                    } == true) {
                it.setCurrentItem(it.currentItem + pageChange, true)
            }
        }

        hideMenu()
    }

    /**
     * group4 follows the same API check used at setup, and the toggle is cleared so the next tap
     * opens the menu.
     */
    private fun hideMenu() {
        view?.findViewById<Group>(R.id.group1)?.visibility = View.GONE
        view?.findViewById<Group>(R.id.group2)?.visibility = View.GONE
        view?.findViewById<Group>(R.id.group3)?.visibility = View.GONE
        if(isSetOnLockScreenVisible()) {
            view?.findViewById<Group>(R.id.group4)?.visibility = View.GONE
        }
        view?.findViewById<Group>(R.id.group5)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.btn_hide_menu)?.isSelected = false
    }

    /**
     * Mirror of hideMenu; it marks the toggle selected so the next tap closes the menu.
     */
    private fun showMenu() {
        view?.findViewById<Group>(R.id.group1)?.visibility = View.VISIBLE
        view?.findViewById<Group>(R.id.group2)?.visibility = View.VISIBLE
        view?.findViewById<Group>(R.id.group3)?.visibility = View.VISIBLE
        if(isSetOnLockScreenVisible()) {
            view?.findViewById<Group>(R.id.group4)?.visibility = View.VISIBLE
        }
        view?.findViewById<Group>(R.id.group5)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.btn_hide_menu)?.isSelected = true
    }

    /**
     * Passes progress to the fragment of the current page when it is a WallpaperPreviewFragment.
     * Any Throwable is swallowed, including the IllegalStateException that requireView throws when
     * no view exists.
     */
    fun propagateProgress(progress: Int) {
        try {
            val pager = requireView().findViewById<ViewPager2>(R.id.pager)
            val adapter: FragmentStateViewPageAdapter? = (pager.adapter as? FragmentStateViewPageAdapter)
            val currentPage = adapter?.adapter?.getItem(pager.currentItem)

            if (currentPage is WallpaperPreviewFragment) {
                currentPage.propagateProgress(progress)
            }
        } catch (t: Throwable) {
        }
    }

}
