/*
 * Exposes a CompositeDisposable for grouping and disposing an owner's subscriptions.
 */
package com.obsavo.viewmodel

import io.reactivex.rxjava3.disposables.CompositeDisposable

interface DisposablesOwner {
    val disposables: CompositeDisposable
}
