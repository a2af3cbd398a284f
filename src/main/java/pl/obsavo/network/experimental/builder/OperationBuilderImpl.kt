package pl.obsavo.network.experimental.builder

import com.obsavo.android.dagger.DaggerProvider
import com.obsavo.operators.callbacks.ResponseCallback
import pl.obsavo.network.NetworkFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Builds one server call step by step: the Retrofit service, the method to call on it, what to do
 * with the result or the failure. Not generic itself, so Java can start with a plain `new`.
 */
class OperationBuilderImpl {
    fun <S> forService(serviceClass: Class<S>): ServiceBuilder<S> = ServiceBuilder(serviceClass)

    class ServiceBuilder<S>(private val serviceClass: Class<S>) {
        // P is nullable because execute may be called without a parameter.
        fun <P, R> executeMethod(method: (S, P?) -> Call<R>): MethodBuilder<S, P, R> = MethodBuilder(serviceClass, method)
    }

    class MethodBuilder<S, P, R>(private val serviceClass: Class<S>, private val method: (S, P?) -> Call<R>) {
        /**
         * Either callback may stay unset; that outcome is then dropped without notice.
         */
        private var resultCallback: ResponseCallback<R>? = null
        private var failureCallback: ResponseCallback<NetworkFailure>? = null
        /**
         * True unless skipProgress is called.
         */
        private var showProgress = true

        fun onResult(callback: ResponseCallback<R>): MethodBuilder<S, P, R> = apply { resultCallback = callback }

        fun onFailure(callback: ResponseCallback<NetworkFailure>): MethodBuilder<S, P, R> = apply { failureCallback = callback }

        fun skipProgress(): MethodBuilder<S, P, R> = apply { showProgress = false }

        /**
         * Takes the values set so far; later calls on this builder do not change an operation
         * already built.
         */
        fun build(): Operation<S, P, R> = Operation(serviceClass, method, resultCallback, failureCallback, showProgress)
    }

    /**
     * showProgress tells whether the operation is meant to be shown with a progress indicator.
     */
    class Operation<S, P, R>(
        private val serviceClass: Class<S>,
        private val method: (S, P?) -> Call<R>,
        private val resultCallback: ResponseCallback<R>?,
        private val failureCallback: ResponseCallback<NetworkFailure>?,
        val showProgress: Boolean
    ) {
        /**
         * Runs in the background; the Retrofit from RetrofitBuilder brings the answer back on the
         * main thread.
         */
        fun execute(param: P?) {
            // A new Retrofit and service proxy are built on every execute call.
            val service = DaggerProvider.component.retrofitBuilder.build().create(serviceClass)
            method(service, param).enqueue(object : Callback<R> {
                override fun onResponse(call: Call<R>, response: Response<R>) {
                    val body = response.body()
                    // A success status with no body counts as a failure, with the HTTP code.
                    if (response.isSuccessful && body != null) {
                        resultCallback?.onResponse(body)
                    } else {
                        failureCallback?.onResponse(NetworkFailure(null, response.code(), response.message()))
                    }
                }

                override fun onFailure(call: Call<R>, t: Throwable) {
                    // No answer at all: the code is null and the message comes from the throwable.
                    failureCallback?.onResponse(NetworkFailure(t, null, t.message))
                }
            })
        }
    }
}
