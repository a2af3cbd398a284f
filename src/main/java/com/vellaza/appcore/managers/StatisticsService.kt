/*
 * Retrofit GET calls that each take the full request URL through @Url. Callers build the address
 * and must execute or enqueue the returned Call<Void>.
 */
package com.vellaza.appcore.managers

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface StatisticsService{

    @GET
    fun sendShareStatistics(@Url address: String) : Call<Void>

    @GET()
    fun sendSetWallpaperStatistics(@Url address: String) : Call<Void>

    @GET()
    fun sendDownloadStatistics(@Url address: String) : Call<Void>

    @GET()
    fun sendFavouriteStatistics(@Url address: String) : Call<Void>
}
