/*
 * Drives the splash screen's server-config load as an MVI view model. RunPingTask starts the use
 * case, whose result is fed back through invoke as OnPingResult or OnPingError. On a result,
 * reduce spreads the config into the wallpaper holder, the static values and the component's
 * providers, and only then signals success. On an error it signals failure and schedules another
 * ping. The state never leaves Init, so the three one-shot events carry every outcome to the
 * screen.
 */
package com.vellaza.appcore

import android.os.Handler
import android.os.Looper
import com.vellaza.appcore.dagger.daggerAppComponent
import com.vellaza.core.Optional
import com.vellaza.core.StaticValues
import com.vellaza.core.communication.server.ServerConfigLoaderUseCase
import com.vellaza.core.communication.wallpapers.WallpaperHolder
import com.vellaza.core.models.response.ServerResponse
import com.obsavo.livedata.SingleLiveEvent
import com.obsavo.statemachine.MviViewModel
import com.obsavo.viewmodel.executor.PostExecutionThread

class SplashViewModel(
    private val serverConfigLoaderUseCase: ServerConfigLoaderUseCase,
    postExecutionThread: PostExecutionThread
) :
    MviViewModel<SplashViewModel.MainState, SplashViewModel.MainEvent>(
        MainState.Init,
        postExecutionThread,
    ) {

    /**
     * The screen observes these one-shot signals; because the state never changes, they are its
     * only view of success, failure and progress.
     */
    val onSuccess = SingleLiveEvent<Unit>()
    val onFailure = SingleLiveEvent<Unit>()
    val onProgress = SingleLiveEvent<Boolean>()


    override fun reduce(
        state: MainState,
        event: MainEvent,
    ): MainState {
        // Every branch returns the incoming state unchanged, so reduce is used only for its side
        // effects.
        return when (event) {
            MainEvent.RunPingTask -> {
                runPingTask()
                state
            }
            is MainEvent.OnPingResult -> {
                // runPingTask sends OnPingResult only after checking that value is non-null, so
                // this dereference depends on that check.
                val serverConfig = event.result.value!!
                WallpaperHolder.addWallpapers("new", serverConfig.newWallpapers)
                WallpaperHolder.addWallpapers("top", serverConfig.topWallpapers)
                StaticValues.setServerConfig(serverConfig)
                daggerAppComponent.serversProvider.setCurrentServer(serverConfig)
                daggerAppComponent.adsPatternProvider.changePattern(
                    serverConfig.reklama_full_opcja_pokaz
                )
                daggerAppComponent.adsTimeProvider.changeDefaultBreak(
                    serverConfig.reklama_full_opcja_przerwa_sekund.toInt()
                )

                // This is posted after every holder above has the new config, so whatever reacts
                // to onSuccess reads the updated values.
                onSuccess.postValue(Unit)
                onProgress.postValue(false)

                state
            }
            MainEvent.OnPingError -> {
                onFailure.postValue(Unit)
                // Retry the ping after a short delay
                Looper.myLooper()?.let {
                    Handler(it).postDelayed({ runPingTask() }, 1500)
                }
                state
            }
        }
    }

    /**
     * Both a response with a null value and an error from the stream become OnPingError, so either
     * one leads to the same retry.
     */
    private fun runPingTask() {
        onProgress.postValue(true)
        launch {
            serverConfigLoaderUseCase.execute(Unit).subscribe({
                if (it.value != null) {
                    invoke(MainEvent.OnPingResult(it))
                } else {
                    invoke(MainEvent.OnPingError)
                }
            }, {
                invoke(MainEvent.OnPingError)
            })
        }
    }

    sealed class MainEvent {
        object RunPingTask : MainEvent()
        object OnPingError : MainEvent()
        data class OnPingResult(val result: Optional<ServerResponse>) : MainEvent()
    }

    sealed class MainState {
        object Init : MainState()
    }
}
