package com.vellaza.core.repositories.retrofit

import com.vellaza.core.models.response.ServerResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The config address comes from resources in full, so each call takes the whole URL.
 */
interface ServerRepository {

    /**
     * Returned as a Call, to be enqueued or executed once.
     */
    @GET
    fun getServers(@Url url: String): Call<ServerResponse>

    /**
     * The same request as an Observable, through the RxJava3 adapter that RetrofitBuilder adds.
     */
    @GET
    fun getServersRx(@Url url: String): Observable<ServerResponse>
}
