/*
 * Fetches server settings from a fixed config host through a Retrofit ServerRepository, either
 * blocking or as an RxJava Observable. The Retrofit instance is built once per use case with the
 * app-wide OkHttp client from the Dagger component. rxDownloadConfig wraps the Rx call, runs it on
 * the use case's own thread pool, and turns any failure into an empty Optional so subscribers see
 * only values.
 */
package com.vellaza.core.communication.server

import com.vellaza.appcore.dagger.getDaggerAppComponent
import com.vellaza.core.Optional
import com.vellaza.core.models.response.ServerResponse
import com.vellaza.core.repositories.retrofit.ServerRepository
import com.google.gson.GsonBuilder
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DownloadServerSettingUseCase {
    /**
     * Read while the retrofit property below is initialized, so in practice it is created during
     * construction.
     */
    private val gsonConverter: Converter.Factory by lazy { GsonConverterFactory.create(GsonBuilder().create()) }

    /**
     * The RxJava3 adapter lets getServersRx return an Observable; without it only Call-returning
     * methods would work.
     */
    private val retrofit = Retrofit.Builder().addConverterFactory(gsonConverter)
        .baseUrl("https://wallpapers-config.example")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .client(getDaggerAppComponent().okHttpBuilder.httpClient).build()

    /**
     * Up to four worker threads; each ends after a minute idle, so an unused use case keeps none.
     */
    val scheduler: Scheduler = Schedulers.from(ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS, LinkedBlockingQueue())
        .apply { allowCoreThreadTimeOut(true) })

    /**
     * Blocks the calling thread; a response with no body, such as a non-2xx reply, makes the !!
     * throw NullPointerException.
     */
    fun downloadSettings(param: String): ServerResponse =
        retrofit.create(ServerRepository::class.java).getServers(param).execute().body()!!


    /**
     * A new service proxy is made on each call, and no request is sent until the Observable is
     * subscribed.
     */
    fun rxDownloadSettings(param: String): Observable<ServerResponse> {
        return retrofit.create(ServerRepository::class.java).getServersRx(param)
    }

    // Download errors are turned into an empty Optional instead of an error signal
    fun rxDownloadConfig(address: String, appId: String): Observable<Optional<ServerResponse>> =
        rxDownloadSettings(address)
            .map { Optional(it) }
            .subscribeOn(scheduler)
            .onErrorReturn { Optional<ServerResponse>(null) }


}
