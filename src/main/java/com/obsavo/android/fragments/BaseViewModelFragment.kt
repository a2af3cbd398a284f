/*
 * Gives fragments one shared set of Rx disposables, cleared when the fragment is destroyed rather
 * than when its view is, and exposes the view lifecycle to observers.
 */
package com.obsavo.android.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.obsavo.viewmodel.DisposablesOwner
import com.obsavo.viewmodel.LifecycleOwnerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseViewModelFragment : Fragment(), LifecycleOwnerProvider, DisposablesOwner {
    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * This throws if read while no view exists, before onCreateView or after onDestroyView.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
