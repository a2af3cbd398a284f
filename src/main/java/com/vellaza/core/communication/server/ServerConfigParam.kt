package com.vellaza.core.communication.server

/**
 * Full URL of the config to load.
 */
data class ServerConfigParam(val serverAddress: String)
