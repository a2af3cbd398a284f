/*
 * Base fragment that shares the view lifecycle as its owner and holds one CompositeDisposable of
 * subscriptions, disposed in onDestroy.
 */
package com.vellaza

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.obsavo.viewmodel.DisposablesOwner
import com.obsavo.viewmodel.LifecycleOwnerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseFragment : Fragment(), LifecycleOwnerProvider, DisposablesOwner {

    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
