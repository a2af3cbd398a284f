package pl.obsavo.network.retrofit

import okhttp3.OkHttpClient

/**
 * The one configured HTTP client, shared by every Retrofit built from it.
 */
class HttpClientProvider(val httpClient: OkHttpClient)
