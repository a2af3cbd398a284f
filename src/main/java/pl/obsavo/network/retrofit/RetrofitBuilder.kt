package pl.obsavo.network.retrofit

import android.os.Handler
import android.os.Looper
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import java.util.concurrent.Executor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * If serverAddress has a path, it must end with "/", or Retrofit's baseUrl throws.
 */
class RetrofitBuilder(private val httpClientProvider: HttpClientProvider, private val serverAddress: String) {
    /**
     * One handler for all builds; each callback is queued behind work already waiting on the main
     * thread.
     */
    private val mainThread = Handler(Looper.getMainLooper())

    /**
     * Callbacks of enqueued calls run on the main thread, as callers update views from them;
     * Retrofit only does that by itself when it detects a Dalvik VM.
     */
    fun build(): Retrofit = Retrofit.Builder()
        .baseUrl(serverAddress)
        .client(httpClientProvider.httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .callbackExecutor(Executor { mainThread.post(it) })
        .build()
}
