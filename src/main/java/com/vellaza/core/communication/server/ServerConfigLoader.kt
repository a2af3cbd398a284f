/*
 * Loads the server configuration when executed and applies it across the app on the main thread.
 * It shows progress, downloads through DownloadServerSettingUseCase, then stores wallpapers,
 * server settings and ad settings before calling onSuccess. An empty result or an error calls
 * onFailure instead, and progress is hidden on every path.
 */
package com.vellaza.core.communication.server

import com.vellaza.appcore.R
import com.vellaza.appcore.dagger.getDaggerAppComponent
import com.vellaza.core.communication.wallpapers.WallpaperHolder
import com.vellaza.core.StaticValues
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ServerConfigLoader(
    private val disposables: CompositeDisposable,
    private val onSuccess: Action,
    private val onFailure: Action,
    private val progressView: ParametrizedAction<Boolean>
) : ParametrizedAction<Void> {
    private val repo = DownloadServerSettingUseCase()

    /**
     * The Void parameter is ignored; the call only starts the load and returns at once.
     */
    override fun execute(param: Void?) {
        progressView.execute(true)
        val daggerComponent = getDaggerAppComponent()
        val serverAddress = daggerComponent.context.getString(R.string.serwer)
        val appId = daggerComponent.context.getString(R.string.id_app)

        // Adding the subscription to the owner's CompositeDisposable lets the owner cancel a load
        // that is still running.
        disposables.add(
            Observable.just(serverAddress to appId)
                .flatMap { repo.rxDownloadConfig(it.first, it.second) }
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty Optional means the download failed, because rxDownloadConfig maps
                    // errors to Optional(null).
                    it.value?.let { response ->
                        WallpaperHolder.addWallpapers("new", response.newWallpapers)
                        // Lists are stored under the fixed keys "new" and "top".
                        WallpaperHolder.addWallpapers("top", response.topWallpapers)
                        // Steps run in this order so the stored config, current server and ad
                        // settings all come from the same response before onSuccess runs.
                        StaticValues.setServerConfig(response)
                        daggerComponent.serversProvider.setCurrentServer(response)
                        with(daggerComponent) {
                            adsPatternProvider.changePattern(response.reklama_full_opcja_pokaz)
                            // A missing or non-numeric break value arrives as 0.
                            adsTimeProvider.changeDefaultBreak(response.reklama_full_opcja_przerwa_sekund.toInt())
                        }
                        onSuccess.execute()
                        // Progress is hidden only after onSuccess has run.
                        progressView.execute(false)
                    } ?: run {
                        onFailure.execute()
                        progressView.execute(false)
                    }
                }, {
                    // Reached when the download completes without emitting, since firstOrError
                    // then signals NoSuchElementException.
                    onFailure.execute()
                    progressView.execute(false)
                })
        )
    }
}
