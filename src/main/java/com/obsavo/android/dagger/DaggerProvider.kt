package com.obsavo.android.dagger

/**
 * Holds the component the application built at start, for library code that is not injected.
 */
object DaggerProvider {
    /**
     * Reading this before initComponent throws UninitializedPropertyAccessException.
     */
    lateinit var component: WPComponent

    fun initComponent(component: WPComponent) {
        this.component = component
    }
}
