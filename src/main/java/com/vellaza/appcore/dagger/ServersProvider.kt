package com.vellaza.appcore.dagger

import android.content.Context
import com.vellaza.core.models.response.ServerResponse

/**
 * Holds the server config loaded at start; its URL templates give every image, download and share
 * address. Null until the splash screen has loaded a config.
 */
class ServersProvider(context: Context) {

    private var server: ServerResponse? = null

    /**
     * Read-only; only setCurrentServer writes it, and nothing here resets it to null.
     */
    val currentServer: ServerResponse?
        get() = server

    // A function and not a property setter, so callers pass the loaded config as they get it.
    fun setCurrentServer(server: ServerResponse) {
        // A later config replaces the earlier one.
        this.server = server
    }

    // Without a config the download button stays enabled, as the server's own default is.
    fun isDownloadEnabled(): Boolean = currentServer?.isEnableDownloadButton ?: true
}
