package com.vellaza.appcore.util

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the no-internet message on request and refreshes by itself once a network comes back
 * while the message is up.
 */
open class BaseActivity : AppCompatActivity() {

    private var noInternetMessage: Snackbar? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Called on a connectivity thread; the message and the refresh belong on the main thread.
        override fun onAvailable(network: Network) {
            Handler(Looper.getMainLooper()).post { onNetworkConnect() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop; registering the same callback twice throws, so the two calls must
        // stay balanced.
        getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop() {
        getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
        super.onStop()
    }

    open fun refreshAction() {}

    /**
     * The callback also reports the network that is already up when it is registered; only a
     * shown message means something was missed, so only then is there anything to refresh.
     */
    open fun onNetworkConnect() {
        val message = noInternetMessage ?: return
        // Cleared first, so a second onAvailable finds nothing and does not refresh again.
        noInternetMessage = null
        message.dismiss()
        refreshAction()
    }

    protected fun showNoInternetMessage() {
        // A newer message replaces the reference, so on reconnect only the latest one is
        // dismissed.
        noInternetMessage = showNoInternetSnackbar(this) {
            noInternetMessage = null
            refreshAction()
        }
    }
}
