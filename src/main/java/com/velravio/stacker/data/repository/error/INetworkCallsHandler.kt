/*
 * Contract for running a suspending HTTP call that yields its data or null, and for reporting a
 * websocket failure.
 */
package com.velravio.stacker.data.repository.error

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.stacker.data.model.http.NetworkRequestType

interface INetworkCallsHandler {
    suspend fun <T> safeApiCall(type: NetworkRequestType, function: suspend () -> HTTPResponse<T>): T?
    fun propagateWebsocketError()
}
