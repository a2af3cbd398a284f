/*
 * Shows the splash screen while the server config loads and then hands over to the main screen.
 * onCreate injects dependencies, asks the view model to ping, and observes its one-shot events.
 * Success opens the main screen without animation and closes the splash. Failure shows a
 * no-internet message only when the device is offline. Subscriptions held in disposables are
 * cleared when the activity is destroyed.
 */
package com.vellaza.appcore

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.vellaza.appcore.dagger.ServersProvider
import com.vellaza.appcore.util.BaseActivity
import com.vellaza.core.communication.server.ServerConfigLoader
import com.vellaza.core.models.response.ServerResponse
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.viewmodel.LifecycleOwnerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class SplashscreenActivity : BaseActivity(), LifecycleOwnerProvider {


    @set:Inject
    var serversProvider: ServersProvider? = null

    override val lifecycleOwner: LifecycleOwner
        get() = this

    private val viewModel: SplashViewModel by viewModel()
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ApplicationBase).daggerComponent.inject(this)
        setContentView(R.layout.activity_splashscreen)

        // Results come through postValue, which delivers on a later main-thread pass, so the
        // observers registered just below still receive them.
        viewModel.invoke(SplashViewModel.MainEvent.RunPingTask)
        viewModel.onSuccess.observe(this, Observer {
            runMainActivity().execute(null)
        })
        viewModel.onFailure.observe(this, Observer {
            // When the device is online, a failure shows nothing here while the view model's
            // delayed retry runs.
            if (!ApplicationBase.isOnline()) {
                showNoInternetMessage()
            }
        })
        viewModel.onProgress.observe(this, Observer { visible ->

        })

    }


    private fun runPingTask() {
        ServerConfigLoader(disposables, { runMainActivity().execute(null) }, {
            if (!ApplicationBase.isOnline()) {
                showNoInternetMessage()
            }
        }, { visible ->

        }).execute(null)
    }

    override fun refreshAction() {
        // This sends the same event as onCreate, so a refresh starts a new ping with progress and
        // the retry behaviour.
        viewModel.invoke(SplashViewModel.MainEvent.RunPingTask)
    }

    var runnable = Runnable {
        startActivity(ApplicationBase.getMainIntent(this))
        finish()
    }

    private fun runMainActivity(): ParametrizedAction<ServerResponse> {
        // The action ignores its parameter, which is why execute(null) is enough to open the main
        // screen.
        return ParametrizedAction {
            val intent = ApplicationBase.getMainIntent(this)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
            finish()
        }
    }

    override fun onNetworkConnect() {
        super.onNetworkConnect()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the disposables drops any subscriptions added by a ServerConfigLoader so they
        // do not outlive the activity.
        disposables.clear()
    }

    protected fun isCardApp(): Boolean {
        return false
    }
}
