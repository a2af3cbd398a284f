package pl.obsavo.network

/**
 * Why a request failed: it got no answer (throwable, with its message), or the server answered
 * with an error (HTTP code and message).
 */
data class NetworkFailure(val throwable: Throwable?, val code: Int?, val message: String?)
