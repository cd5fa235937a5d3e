/*
 * Declares the crash game's web socket contract: a connect call with heartbeat settings, topic
 * subscriptions and sends, each tagged with a CrashTopicType, and three flows for topic messages,
 * lifecycle events and messages outside topics.
 */
package com.velravio.crash.domain.datasource

import com.velravio.crash.domain.models.CrashTopicMessage
import com.velravio.crash.domain.models.CrashTopicType
import com.velravio.crash.domain.models.WebSocketLifecycleEvent
import kotlinx.coroutines.flow.Flow

interface ICrashWebSocketDataSource {
    fun isConnectedToWebSocket(): Boolean
    val topicMessagesFlow: Flow<CrashTopicMessage>
    val connectionLifecycleFlow: Flow<WebSocketLifecycleEvent>
    val nonTopicMessages: Flow<String>

    /**
     * Headers default to an empty map, so callers may connect without any.
     */
    fun connectToWebSocket(
        webSocketUrl: String,
        clientHeartbeat: Int,
        serverHeartbeat: Int,
        headersMap: Map<String, String> = emptyMap()
    )
    fun disconnectFromWebSocket()
    fun subscribeToWebSocket(
        crashTopicType: CrashTopicType,
        destinationPath: String,
        headersMap: Map<String, String> = emptyMap()
    )

    fun send(
        crashTopicType: CrashTopicType,
        destinationPath: String,
        payload: String,
        headersMap: Map<String, String> = emptyMap(),
    )
}
