/*
 * Downloads the server configuration like ServerConfigLoader but returns it as a Single for the
 * caller to handle. Nothing is stored, and the caller subscribes and disposes.
 */
package com.vellaza.core.communication.server

import com.vellaza.appcore.R
import com.vellaza.appcore.dagger.getDaggerAppComponent
import com.vellaza.core.Optional
import com.vellaza.core.models.response.ServerResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ServerConfigLoaderUseCase {
    private val repo = DownloadServerSettingUseCase()

    fun execute(params: Unit): Single<Optional<ServerResponse>> {
        val daggerComponent = getDaggerAppComponent()
        val serverAddress = daggerComponent.context.getString(R.string.serwer)
        val appId = daggerComponent.context.getString(R.string.id_app)

        // The result is delivered on the main thread; a failed download arrives as an empty
        // Optional, not as an error.
        return Observable.just(serverAddress to appId)
            .flatMap { repo.rxDownloadConfig(it.first, it.second) }
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
    }
}
