/*
 * Shows a preview of a single wallpaper. A wallpaper and an index label come in as fragment
 * arguments. The wallpaper goes to a view model, and its thumbnail is loaded from the current
 * server into a Fresco drawee. The load action's controller listener drives a progress container:
 * submitting the request schedules a delayed show, and a final image or a failure schedules a
 * delayed hide. The final image also fixes the drawee's aspect ratio. Tapping the index label
 * opens a page-change dialog bound to an activity-scoped view model.
 */
package com.vellaza

import android.annotation.TargetApi
import android.graphics.Point
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.vellaza.appcore.getRotateAnimation
import com.vellaza.appcore.dagger.daggerAppComponent
import com.vellaza.core.models.Wallpaper
import com.vellaza.singlewallpaper.SingleWallpaperViewModel
import com.vellaza.volcanoes.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.obsavo.android.fragments.nonNull
import com.obsavo.android.fragments.parcelableArg
import com.obsavo.android.fragments.stringArg
import com.obsavo.android.hide
import com.obsavo.android.show
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.fillers.ViewProvider
import com.obsavo.wallpaper_support.helpers.getRealDeviceSizeInPixels
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WallpaperPreviewFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel scopes this to the activity, so fragments in the same activity share
     * one instance; here it is only handed to ChangePageDialog.
     */
    private val actionSharedViewModel: ActionSharedViewModel by sharedViewModel()

    /**
     * Written by newInstance and read in onViewCreated as the label text.
     */
    private var elementIdx: String by nonNull(stringArg())

    private var wallpaper: Wallpaper by nonNull(parcelableArg())

    /**
     * Filled with the display size by measureScreen during onActivityCreated; both stay 0 before
     * that.
     */
    private var measuredWidth: Int = 0
    private var measuredHeight: Int = 0

    private val viewModel: SingleWallpaperViewModel by viewModel()

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wallpaper_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        daggerAppComponent.serversProvider.isDownloadEnabled()
        viewModel.setWallpaper(wallpaper)
        viewModel.invoke(SingleWallpaperViewModel.MainEvent.Loaded(wallpaper))
        // The provider looks the drawee up in this view on each call, so the action and the
        // listener always reach the current view.
        prepareLoadImageAction(
                draweeView = { view.findViewById(R.id.my_image_view) }
        ).execute(wallpaper)

        val progressBar = view.findViewById<View>(com.fenneza.vellaza.R.id.progressBar)
        progressBar.getRotateAnimation()
        // With a safe call, a layout without elementIndex simply gets no label and no tap handler.
        view.findViewById<TextView>(R.id.elementIndex)?.apply {
            text = elementIdx
            setOnClickListener {
                tryChangeCurrentWallpaper()
            }
        }
    }

    private fun tryChangeCurrentWallpaper() {
        ChangePageDialog(requireActivity(), actionSharedViewModel).execute()
    }

    private fun showToastMessage(@StringRes messageRes: Int) {
        Toast.makeText(requireContext(), getString(messageRes), Toast.LENGTH_SHORT).show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        measureScreen()
        super.onActivityCreated(savedInstanceState)
    }

    private fun measureScreen() {
        val size = Point()
        // If the activity is null, getSize is never called, so the Point stays at (0, 0) and both
        // measured fields become 0.
        activity?.windowManager?.defaultDisplay?.getSize(size)
        measuredWidth = size.x
        measuredHeight = size.y
    }

    private fun prepareLoadImageAction(draweeView: ViewProvider<SimpleDraweeView>): ParametrizedAction<Wallpaper> {
        val controllerListener = object : ControllerListener<ImageInfo> {
            // Failure only hides the progress container, after the delayed show from submit; no
            // message is shown and the drawee keeps its placeholder.
            override fun onFailure(id: String?, throwable: Throwable) {
                hideAllProgressContent()
            }

            override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            }

            // On success the drawee ratio follows the decoded image, so a 1080x1920 thumbnail
            // gives 0.5625 and the view's height becomes its width divided by that ratio.
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                imageInfo?.let {
                    val width = imageInfo.width.toFloat()
                    val height = imageInfo.height.toFloat()
                    draweeView.getView().setAspectRatio(width / height)
                }
                hideAllProgressContent()
            }

            override fun onRelease(id: String) {

            }

            override fun onIntermediateImageFailed(id: String?, throwable: Throwable) {
            }

            override fun onSubmit(id: String?, callerContext: Any?) {
                propagateProgress(0)
            }
        }
        // One builder is created per action and reused on every execute, so each call rebuilds a
        // controller from the same listener.
        val controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener)

        return ParametrizedAction {
            // Passing the drawee's existing controller lets Fresco reuse it instead of allocating
            // a new one for each wallpaper.
            controller.setOldController(draweeView.getView().controller)
            val builder = GenericDraweeHierarchyBuilder.newInstance(resources)
            // A fade duration of 0 makes the image appear at once instead of cross-fading over the
            // placeholder.
            builder.setFadeDuration(0)
            // Without a current server or thumb URL nothing is set, no request is submitted, and
            // the listener never runs, so the progress container keeps whatever state it had.
            getImageUrl(it)?.also {
                draweeView.getView().hierarchy = builder.build()
                controller.setImageRequest(getImageRequest(it))
                draweeView.getView().controller = controller.build()
            }
        }
    }

    /**
     * The image is decoded at the reduced size from getResizeOption, and skipping the bitmap
     * memory cache keeps these full-screen bitmaps out of it.
     */
    private fun getImageRequest(uri: Uri): ImageRequest {
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(getResizeOption())
                .setImageDecodeOptions(ImageDecodeOptionsBuilder<ImageDecodeOptionsBuilder<*>>().build())
                .disableMemoryCache()
                .build()
    }

    private fun getImageUrl(wallpaper: Wallpaper): Uri? {
        return daggerAppComponent.serversProvider.currentServer?.getWallpaperThumb(wallpaper.mId)?.let { Uri.parse(it) }
    }

    private fun getResizeOption(): ResizeOptions {
        val deviceRealSize = requireContext().getRealDeviceSizeInPixels()
        // Older API levels decode the image at a smaller fraction of the screen size
        val resizeMul = when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.M -> 0.5f
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.N -> 0.7f
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 -> 0.8f
            else -> 0.9f
        }
        // For example, a 1080x2340 screen on API 24 takes the 0.7 branch and gives 756x1638.
        return ResizeOptions((deviceRealSize.x * resizeMul).toInt(), (deviceRealSize.y * resizeMul).toInt())
    }

    private fun showSuccessView(@IdRes viewId: Int) {
        val successView = view?.findViewById<View>(viewId)
        successView?.show()
        // A fade-in of 300 ms runs first. The fade-out waits 2000 ms and then runs for 300 ms, and
        // its end hides the view.
        val animShow = AlphaAnimation(0.0f, 1.0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 300
        }

        val animationHide = AlphaAnimation(1.0f, 0.0f).apply {
            interpolator = AccelerateInterpolator()
            startOffset = 2000
            duration = 300
        }
        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        val animationSet = AnimationSet(false).apply {
            addAnimation(animShow)
            addAnimation(animationHide)
        }

        successView?.animation = animationSet
        animationHide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                successView?.hide()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * The view is looked up fresh on each call, so this returns null once the fragment's view is
     * gone.
     */
    private fun getProgressContainer() = view?.findViewById<View>(R.id.progressContainer)

    private fun hideAllProgressContent() {
        // The runnable looks the container up again after the 400 ms delay instead of keeping the
        // first reference, so a view destroyed in between is just skipped.
        getProgressContainer()?.postDelayed({
            getProgressContainer()?.hide()
        }, 400)
    }

    /**
     * Only 0 and 100 have an effect; other values are ignored. Value 0 shows after 400 ms and 100
     * hides after the same delay, so an action shorter than that still ends hidden.
     */
    fun propagateProgress(progress: Int) {
        if (progress == 0) {
            getProgressContainer()?.postDelayed({
                getProgressContainer()?.show()
            }, 400)
        }
        if (progress == 100) {
            hideAllProgressContent()
        }
    }

    companion object {

        /**
         * Sets the wallpaper and label through the argument delegates before the fragment is
         * attached; onViewCreated depends on both.
         */
        fun newInstance(wallpaper: Wallpaper, element: String): WallpaperPreviewFragment {
            return WallpaperPreviewFragment().apply {
                this.wallpaper = wallpaper
                this.elementIdx = element
            }
        }
    }
}
