/*
 * Builds a new Store from the given Context on every call.
 */
package com.obsavo.android.dagger

import android.content.Context

class StoreModule {
    fun getStore(context: Context): Store = Store(context)
}
