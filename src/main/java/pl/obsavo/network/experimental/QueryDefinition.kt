package pl.obsavo.network.experimental

import com.obsavo.operators.callbacks.ActionCallback
import com.vellaza.core.communication.BaseServerQuery
import pl.obsavo.network.NetworkFailure

/**
 * Describes a query once; each create makes a fresh query that reports to the given callback.
 */
class QueryDefinition<P, S, R>(private val factory: (ActionCallback<R, NetworkFailure>) -> BaseServerQuery<P, R, S>) {
    /**
     * The factory runs on every call, so no two queries share a callback.
     */
    fun create(callback: ActionCallback<R, NetworkFailure>): BaseServerQuery<P, R, S> = factory(callback)
}
