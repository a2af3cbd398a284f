package com.vellaza.core.repositories.retrofit

import com.vellaza.core.models.response.AppAdResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Gson turns the JSON array into one AppAdResponse per element.
 */
interface AppAdRepository {

    // The caller fills the query of the suggestions URL, so it is passed whole.
    @GET
    fun getAdApp(@Url url: String): Call<List<AppAdResponse>>
}
