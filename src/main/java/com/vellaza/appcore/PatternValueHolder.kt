package com.vellaza.appcore

import com.obsavo.android.dagger.Store

/**
 * Keeps the store the ad pattern values are kept in, shared as one instance by the component.
 */
class PatternValueHolder(val store: Store)
