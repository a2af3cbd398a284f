/*
 * Base activity for a wallpaper preview screen that turns view-model events into actions and
 * reports their outcomes back. In onCreate, each LiveData of BasePreviewViewModel is observed and
 * drives one action (ad, download, set, share, permission, system set). Those actions report their
 * results by calling actionViewModel with a MainEvent, which closes the loop. A lifecycle-bound
 * Koin scope is filled with this activity during construction. Subclasses supply
 * onActionCompleteAction and progressView.
 */
package com.vellaza.appcore.preview

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.vellaza.appcore.R
import com.vellaza.appcore.preview.BasePreviewViewModel.MainEvent
import com.vellaza.appcore.preview.actions.DownloadAction
import com.vellaza.appcore.preview.actions.SetAsCutAction
import com.vellaza.appcore.preview.actions.ShowFullscreenAdAction
import com.vellaza.appcore.util.LogicActivity
import com.vellaza.core.StaticValues
import com.obsavo.android.activities.BaseLogicActivity
import com.obsavo.android.dialogs.WPLogger
import com.obsavo.android.logic.initializers.InitializerManger
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.actions.SetWallpaperAction
import com.obsavo.wallpaper_support.actions.ShareStates
import com.obsavo.wallpaper_support.actions.ShareWallpaperAction
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider
import com.obsavo.wallpaper_support.ads.AdsTimeProvider
import com.obsavo.wallpaper_support.helpers.WallpaperOption

import org.koin.androidx.scope.LifecycleScopeDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

abstract class BasePreviewActivity : LogicActivity(), KoinScopeComponent {

    /**
     * The delegate creates the scope on first access and ties it to this activity's lifecycle. It
     * uses getScopeId and a qualifier for BaseLogicActivity, so definitions declared under that
     * type resolve here.
     */
    override val scope: Scope by LifecycleScopeDelegate(this) { koin: Koin ->
        koin.createScope(getScopeId(), TypeQualifier(BaseLogicActivity::class))
    }


    /**
     * Runs during construction, before onCreate, so the scope is created at that point. Each get
     * passes this activity as a parameter for one of its four types.
     */
    init {
        scope.get<Activity> { parametersOf(this) }
        scope.get<AppCompatActivity> { parametersOf(this) }
        scope.get<FragmentActivity> { parametersOf(this) }
        scope.get<BasePreviewActivity> { parametersOf(this) }
    }


    /**
     * Built by createAdsTimeProvider on first access only.
     */
    val adsTimeProvider: AdsTimeProvider by lazy {
        createAdsTimeProvider()
    }
    private val adsPatternShowProvider: AdsPatternShowProvider by lazy {
        createAdsPatternShowProvider()
    }

    protected val actionViewModel: BasePreviewViewModel by viewModel()

    protected open fun showBeforeAdsMessage() {}

    /**
     * Lazy, so the same instance is preloaded at the end of onCreate and reused for every showAd
     * event. The lambda shows the pre-ad message only for JUST_SHOW_WALLPAPER, and for any option
     * returns the delay from StaticValues as a Long.
     */
    private val showFullscreenAdsAction: ShowFullscreenAdAction by lazy {


        ShowFullscreenAdAction(this,
                R.string.id_ad_fullscreen,
                showFullscreenAdsCallback(this), {
            if (it == WallpaperOption.JUST_SHOW_WALLPAPER)
                showBeforeAdsMessage()

            return@ShowFullscreenAdAction StaticValues.getAdsBeforeMessageTime().toLong()
        },
                WPLogger("ADS")
        )
    }
    /**
     * Getter, so each access builds a new DownloadAction. Completion posts Downloaded with its
     * result, and progress values go to propagateProgress.
     */
    private val downloadAction
        get() = DownloadAction({ actionViewModel(MainEvent.Downloaded(it)) }) { i -> propagateProgress(i) }
    /**
     * Built anew on each access. The share text is followed by a store link formed from this app's
     * package name. Any result other than ShareStates.Error counts as shared.
     */
    private val shareAction: ParametrizedAction<ActionValues>
        get() = helper.actionWithResult<ActionValues, ShareWallpaperAction, ShareStates>({
            ShareWallpaperAction(it.file, "${getString(R.string.share_text)} -\n https://play.google.com/store/apps/details?id=${applicationInfo.packageName}")
        }) { result ->
            if (result != ShareStates.Error)
                actionViewModel(MainEvent.OnShared)
        }
    /**
     * New instance per access. It shows progress through the subclass's progressView and reports
     * OnWallpaperSet with its result.
     */
    private val setWallpaperAction: SetAsCutAction
        get() {
            return SetAsCutAction(this,
                    progressView,
                    {

                        actionViewModel(MainEvent.OnWallpaperSet(it))
                    })
        }

    /**
     * Both callbacks post the same OnSetBySystem event, so the view model gets no way to tell them
     * apart.
     */
    private val setWallpaperBySystem: SetWallpaperAction
        get() = SetWallpaperAction(this, helper.activityResultManager, Action {
            actionViewModel(MainEvent.OnSetBySystem)
        }, Action {
            actionViewModel(MainEvent.OnSetBySystem)

        })

    abstract val onActionCompleteAction: ParametrizedAction<ActionValues>


    abstract val progressView: (Boolean) -> Unit

    /**
     * A grant posts OnPermissionGranted. A denial shows a toast only when a rationale for
     * WRITE_EXTERNAL_STORAGE should be shown; otherwise nothing happens.
     */
    private val simplePermissionAction: ParametrizedAction<Unit>
        get() = helper.actionWithResultSimple({
            simplePermissionFunction()
        }) { result ->
            if (result) {
                actionViewModel(MainEvent.OnPermissionGranted)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this@BasePreviewActivity, WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this@BasePreviewActivity, R.string.no_permission, LENGTH_SHORT).show()
            }
        }

    protected open fun propagateProgress(progress: Int) {}

    /**
     * The subclass's completion action runs first. Then, only when the values carry a file, a
     * SingleMediaScanner is constructed for it.
     */
    private fun afterDownloadAction(): ParametrizedAction<ActionValues> {
        return ParametrizedAction<ActionValues> {
            onActionCompleteAction.execute(it)
            it.file?.let {
                DownloadAction.SingleMediaScanner(this, it)
            }
        }
    }

    /**
     * Observers are tied to this activity's lifecycle. Because most actions come from getters,
     * each delivered event runs a freshly built action.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionViewModel.showAd.observe(this, Observer { wallpaperOption ->

            showFullscreenAdsAction.execute(wallpaperOption)
        })
        actionViewModel.downloadWallpaper.observe(this, Observer {
            downloadAction.execute(it)

        })
        actionViewModel.setWallpaperOnScreen.observe(this, Observer {
            setWallpaperAction.execute(it)
        })
        actionViewModel.postAction.observe(this, Observer {
            afterDownloadAction().execute(it)
        })

        actionViewModel.shareWallpaper.observe(this, Observer {
            shareAction.execute(it)
        })

        actionViewModel.requestPermission.observe(this, Observer {
            simplePermissionAction.execute(it)
        })

        actionViewModel.setBySystem.observe(this, Observer {
            setWallpaperBySystem.execute(it)
        })

        showFullscreenAdsAction.load()
    }

    /**
     * Empty override, so no initializers are registered.
     */
    override fun setupInitializer(init: InitializerManger, savedInstanceState: Bundle?) {

    }


    /**
     * The lazy delegate means the provider is created here if nothing used it before.
     */
    override fun onDestroy() {
        super.onDestroy()
        adsPatternShowProvider.resetIndex()
    }
}
