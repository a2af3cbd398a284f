package com.vellaza.core.communication

import com.obsavo.android.dagger.DaggerProvider
import com.obsavo.operators.callbacks.ActionCallback
import pl.obsavo.network.NetworkFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One request of a Retrofit service S with parameter P; the body R goes to onSuccess, anything
 * else to onFailure as a NetworkFailure.
 */
abstract class BaseServerQuery<P, R, S>(
    private val serviceClass: Class<S>,
    private val callback: ActionCallback<R, NetworkFailure>,
) {

    /**
     * Picks the service method; the Call must be fresh, as Retrofit runs a Call only once.
     */
    abstract fun getServiceCall(service: S, param: P): Call<R>

    fun execute(param: P) {
        // A new Retrofit and service proxy are built on every execute call.
        val service = DaggerProvider.component.retrofitBuilder.build().create(serviceClass)
        // Enqueued, so execute returns at once; the callbacks run on the main thread through
        // RetrofitBuilder's executor.
        getServiceCall(service, param).enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                val body = response.body()
                // An error status or an empty body is a failure too, with the server's code.
                if (response.isSuccessful && body != null) {
                    callback.onSuccess(body)
                } else {
                    callback.onFailure(NetworkFailure(null, response.code(), response.message()))
                }
            }

            override fun onFailure(call: Call<R>, t: Throwable) {
                // No HTTP answer arrived at all, so the code is null and the message is the
                // throwable's.
                callback.onFailure(NetworkFailure(t, null, t.message))
            }
        })
    }
}
