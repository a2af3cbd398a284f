/*
 * Builds Retrofit builders that share one setup: a Gson converter plus a newly created default
 * OkHttp client for each call.
 */
package com.vellaza.core.communication

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpClient {
    const val BASE_SERVER = "https://wallpapers-base.example"


    /**
     * Returns the builder before build() so callers can add call adapters or converters first.
     */
    fun getRetrofitBuilder(serverAddress: String): Retrofit.Builder {

        val okHttpClient = createClient()

        return Retrofit.Builder().baseUrl(serverAddress).addConverterFactory(createGsonConverter())
            .client(okHttpClient)
    }

    fun getBaseAddressBuilder(): Retrofit.Builder {
        // The builder from getRetrofitBuilder already holds a Gson factory, so it ends up with
        // two, and Retrofit uses the first that accepts a type.
        return getRetrofitBuilder(BASE_SERVER).addConverterFactory(createGsonConverter())

    }


    fun createClient(): OkHttpClient {

        // Each call makes a separate client with default timeouts and no interceptors.
        return OkHttpClient.Builder().build()
    }

    private fun createGsonConverter(): Converter.Factory {
        val gson = GsonBuilder()
            .create()
        return GsonConverterFactory.create(gson)
    }
}
