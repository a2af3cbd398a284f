/*
 * Adapts the server-config request to BaseServerQuery so it runs through the shared query
 * machinery, with results sent to the given callback.
 */
package com.vellaza.core.communication.server

import com.vellaza.core.communication.BaseServerQuery
import com.vellaza.core.models.response.ServerResponse
import com.vellaza.core.repositories.retrofit.ServerRepository
import com.obsavo.operators.callbacks.ActionCallback
import pl.obsavo.network.NetworkFailure
import pl.obsavo.network.experimental.QueryDefinition
import retrofit2.Call

class ServerConfigServerQuery(callback: ActionCallback<ServerResponse, NetworkFailure>) :
    BaseServerQuery<ServerConfigParam, ServerResponse, ServerRepository>(
        ServerRepository::class.java,
        callback
    ) {
    /**
     * Called by the base class with its created ServerRepository to get the Call it will run.
     */
    override fun getServiceCall(
        service: ServerRepository,
        param: ServerConfigParam
    ): Call<ServerResponse> {
        // Only serverAddress is taken from the parameter.
        return service.getServers(param.serverAddress)
    }

    companion object {
        /**
         * The definition holds a factory that builds a new query for each supplied callback.
         */
        fun getDefinition() = QueryDefinition<ServerConfigParam, ServerRepository, ServerResponse> {
            ServerConfigServerQuery(it)
        }
    }
}
