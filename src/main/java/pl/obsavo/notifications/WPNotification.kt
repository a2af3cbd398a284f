package pl.obsavo.notifications

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Push setup of the app: what a notification shows and opens, and where the push token is
 * registered.
 */
object WPNotification {
    private const val TAG = "WPNotification"

    /**
     * All lateinit fields stay unset until init; registering before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var smallIcon = 0
    private lateinit var startIntent: Intent
    private lateinit var urlBuilder: (String) -> String

    /**
     * Built on first registration and separate from the Retrofit client, so it has OkHttp's
     * default timeouts and no logging.
     */
    private val httpClient by lazy { OkHttpClient() }

    /**
     * urlBuilder turns a push token into the full registration URL.
     */
    fun init(context: Context, smallIcon: Int, startIntent: Intent, urlBuilder: (String) -> String) {
        this.context = context
        this.smallIcon = smallIcon
        this.startIntent = startIntent
        this.urlBuilder = urlBuilder
    }

    /**
     * The app's launcher screen, or an empty intent when the app has none.
     */
    fun getDefaultStartIntent(context: Context): Intent =
        context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()

    fun requestToken() {
        // register uses urlBuilder, so init must have run first.
        FirebaseMessaging.getInstance().requestToken { token -> register(token) }
    }

    private fun register(token: String) {
        val url = urlBuilder(token)
        val request = Request.Builder().url(url).get().build()
        // Enqueued, so the result is only logged; nothing here retries a failed registration.
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "Token registration failed: $url", e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Closing the response frees its connection even though the body is never read.
                response.use { Log.d(TAG, "Token registration answered ${it.code}: $url") }
            }
        })
    }
}
