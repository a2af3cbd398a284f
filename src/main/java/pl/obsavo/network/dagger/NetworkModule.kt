/*
 * Builds the app's networking objects. getHttpClient makes an OkHttpClient with one timeout for
 * connect, read and write, the given interceptor sets and optional logging, and wraps it in an
 * HttpClientProvider. getRetrofitBuilder pairs that provider with the base URL. The two empty-set
 * methods supply interceptor sets that add nothing.
 */
package pl.obsavo.network.dagger

import android.util.Log
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import pl.obsavo.network.retrofit.HttpClientProvider
import pl.obsavo.network.retrofit.RetrofitBuilder

/**
 * serverAddress is the Retrofit base URL (ending with "/"); logging writes each request and its
 * answer code to logcat; timeoutMs bounds connecting, reading and writing alike.
 */
class NetworkModule(private val serverAddress: String, private val logging: Boolean, private val timeoutMs: Long) {
    fun emptyNetworkInterceptors(): Set<Interceptor> = emptySet()

    fun emptyInterceptors(): Set<Interceptor> = emptySet()

    fun getHttpClient(networkInterceptors: Set<Interceptor>, interceptors: Set<Interceptor>): HttpClientProvider {
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        // Network interceptors see each request as it goes on the wire, redirects included; the
        // application interceptors added next run once per call.
        networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
        interceptors.forEach { builder.addInterceptor(it) }
        if (logging) {
            // The logger is added after the given interceptors, so it runs after them in the chain
            // and logs the request as they left it.
            builder.addInterceptor { chain ->
                val request = chain.request()
                Log.d(TAG, "--> ${request.method} ${request.url}")
                chain.proceed(request).also { Log.d(TAG, "<-- ${it.code} ${request.url}") }
            }
        }
        return HttpClientProvider(builder.build())
    }

    fun getRetrofitBuilder(httpClientProvider: HttpClientProvider): RetrofitBuilder = RetrofitBuilder(httpClientProvider, serverAddress)

    private companion object {
        const val TAG = "Network"
    }
}
