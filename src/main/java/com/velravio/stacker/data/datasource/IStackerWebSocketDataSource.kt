/*
 * Defines a WebSocket messaging link with four operations: connect with heartbeat intervals and
 * headers, subscribe to a destination, send a payload to a routing, and disconnect. Parsed
 * acknowledgements come out through stackerAckFlow.
 */
package com.velravio.stacker.data.datasource

import com.velravio.stacker.data.model.socket.StackerAck
import kotlinx.coroutines.flow.SharedFlow

interface IStackerWebSocketDataSource {
    /**
     * Both header maps default to empty, so callers may pass only the URL and the two heartbeat
     * intervals.
     */
    suspend fun connectToWebSocket(
        url: String,
        clientHeartbeat: Int,
        serverHeartbeat: Int,
        httpHeaders: Map<String, String> = emptyMap(),
        connectHeaders: Map<String, String> = emptyMap(),
    )
    fun disconnectSocket()
    suspend fun subscribeToTopic(
        destination: String,
        outgoingSubscribeHeaders: Map<String, String> = emptyMap(),
    )
    suspend fun send(routing: String, payload: String, headers: Map<String, String> = emptyMap())
    /**
     * A SharedFlow, so every current collector receives each acknowledgement.
     */
    val stackerAckFlow: SharedFlow<StackerAck>
}
