/*
 * Keeps at most one STOMP client, subscribes it to one destination, and turns CLICK_ACK and
 * CLICK_NACK text payloads into Ack or Nack values emitted on a shared flow. connectToWebSocket
 * builds and connects a client under a mutex, and only when none exists. subscribeToTopic then
 * attaches one subscriber per connection, and send writes SEND frames carrying a destination
 * header. disconnectSocket stops lifecycle observation, completes the stored subscribers, drops
 * the client and resets the subscription flag, so the next connection subscribes again. Lifecycle
 * errors, stream errors, send failures, subscribe exceptions and unparsable session ids are
 * reported through networkCallsHandler.propagateWebsocketError.
 */
package com.velravio.stacker.data.datasource

import com.velravio.stacker.data.model.socket.Ack
import com.velravio.stacker.data.model.socket.Nack
import com.velravio.stacker.data.model.socket.StackerAck
import com.velravio.stacker.data.repository.error.INetworkCallsHandler
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import stomp.StompFactory
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import ua.naiksoftware.stomp.pathmatcher.SubscriptionPathMatcher
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class StackerWebSocketDataSource(
    private val networkCallsHandler: INetworkCallsHandler,
) : IStackerWebSocketDataSource {
    /**
     * This flag is reset on disconnect, so after a reconnect the topic is subscribed again.
     */
    private var hasSubscribedToAckTopic = false
    /**
     * A non-null client counts as connected; both connectToWebSocket and subscribeToTopic test
     * this.
     */
    private var stompClient: StompClient? = null
    /**
     * Kept so that disconnectSocket can stop observing the old client's lifecycle.
     */
    private var lifecycleDisposable: Disposable? = null
    /**
     * Only connectToWebSocket takes this lock, so two concurrent connect calls cannot each build a
     * client.
     */
    private val webSocketMutex = Mutex()
    /**
     * Each subscription is stored under a random UUID key; disconnectSocket walks the values and
     * then clears the map.
     */
    private val concurrentTopicSubscriberMap: ConcurrentHashMap<String, Subscriber<StompMessage>> =
        ConcurrentHashMap<String, Subscriber<StompMessage>>()

    /**
     * Each subscriber forwards parsed acknowledgements into _stackerAckFlow and reports stream
     * errors; messages that do not parse are dropped.
     */
    private fun createSubscriber(): Subscriber<StompMessage> {
        return object : Subscriber<StompMessage> {
            override fun onError(err: Throwable?) {
                networkCallsHandler.propagateWebsocketError()
            }

            override fun onSubscribe(subscription: Subscription?) {
                // Requests unbounded demand, so the stream never waits for further request calls.
                subscription?.request(Long.MAX_VALUE)
            }

            override fun onNext(message: StompMessage?) {
                if (message != null) {
                    parseStackerAck(message.payload)?.also {
                        // tryEmit never suspends, and with the DROP_OLDEST buffer it always
                        // succeeds, discarding the oldest pending ack once ten are queued.
                        _stackerAckFlow.tryEmit(it)
                    }
                }
            }

            override fun onComplete() {}
        }
    }

    /**
     * Reads stompClient without locking; connectToWebSocket calls it while holding webSocketMutex.
     */
    private fun isConnectedToWebSocketUnsynchronised(): Boolean = stompClient != null

    /**
     * Only ERROR lifecycle events and failures of the lifecycle stream itself are reported; other
     * event types are ignored.
     */
    private fun observeConnectionLifecycle() {
        lifecycleDisposable =
            stompClient?.lifecycle()?.subscribe(
                {
                    when (it.type) {
                        LifecycleEvent.Type.ERROR -> {
                            networkCallsHandler.propagateWebsocketError()
                        }
                        else -> { /* NO - OP*/ }
                    }
                },
                {
                    networkCallsHandler.propagateWebsocketError()
                },
            )
    }

    /**
     * Matches anywhere in the payload, and the ack pattern wins over the nack pattern. For
     * example, "CLICK_ACK:session-42-row-3" gives Ack(sessionId = 42, rowNumber = 3), while
     * "CLICK_NACK:session-42-row-3" gives Nack(rowNumber = 3), and the nack's session group is not
     * read.
     */
    private fun parseStackerAck(payload: String): StackerAck? {
        val regexA = "CLICK_ACK:session-([^-]+)-row-(\\d+)".toRegex()
        val regexB = "CLICK_NACK:session-([^-]+)-row-(\\d+)".toRegex()
        val matchA = regexA.find(payload)
        val matchB = regexB.find(payload)
        if (matchA == null && matchB == null) return null
        if (matchA != null) {
            val requestId: Long =
                try {
                    // The session group accepts any characters except '-'. So "session-abc-row-1"
                    // matches, fails here and is reported as an error.
                    matchA.groupValues[1].toLong()
                } catch (e: NumberFormatException) {
                    networkCallsHandler.propagateWebsocketError()
                    return null
                }
            val row: Int =
                matchA.groupValues[2].toIntOrNull() ?: run {
                    return null
                }
            return Ack(sessionId = requestId, rowNumber = row)
        }

        // Reached only when the ack pattern did not match.
        if (matchB != null) {
            val row: Int =
                matchB.groupValues[2].toIntOrNull() ?: run {
                    return null
                }
            return Nack(rowNumber = row)
        }

        return null
    }

    override suspend fun connectToWebSocket(
        url: String,
        clientHeartbeat: Int,
        serverHeartbeat: Int,
        httpHeaders: Map<String, String>,
        connectHeaders: Map<String, String>,
    ) {
        webSocketMutex.withLock {
            if (!isConnectedToWebSocketUnsynchronised()) {
                stompClient =
                    StompFactory.create(
                        url,
                        httpHeaders,
                        connectTimeout = null,
                    )
                        .withClientHeartbeat(clientHeartbeat)
                        .withServerHeartbeat(serverHeartbeat)
                        .also {
                            // Sets the client's path matcher to a SubscriptionPathMatcher built on
                            // that same client.
                            it.pathMatcher = SubscriptionPathMatcher(it)
                        }
                // Observation starts before connect, so lifecycle events raised while connecting
                // reach the error handler.
                observeConnectionLifecycle()
                stompClient?.connect(
                    connectHeaders.map { (key, value) -> StompHeader(key, value) },
                )
            }
        }
    }

    /**
     * Lifecycle observation is disposed before disconnect, so events from the closing client no
     * longer reach the error handler.
     */
    override fun disconnectSocket() {
        lifecycleDisposable?.dispose()
        lifecycleDisposable = null

        // onComplete is a no-op for subscribers made by createSubscriber; after it runs for each
        // one, the map is emptied.
        concurrentTopicSubscriberMap.forEach { (_, subscriber) -> subscriber.onComplete() }
        concurrentTopicSubscriberMap.clear()

        stompClient?.disconnect()
        stompClient = null
        // Resetting the flag lets subscribeToTopic attach to the next connection.
        hasSubscribedToAckTopic = false
    }

    /**
     * There is no replay, so a collector sees only acks emitted after it starts collecting.
     */
    private val _stackerAckFlow = MutableSharedFlow<StackerAck>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val stackerAckFlow: SharedFlow<StackerAck>
        get() = _stackerAckFlow

    override suspend fun send(
        routing: String,
        payload: String,
        headers: Map<String, String>,
    ) {
        // Caller headers come first and the destination header is appended last. If headers also
        // holds a destination key, both are sent.
        val headerList: MutableList<StompHeader> =
            headers.map { (key, value) -> StompHeader(key, value) }.toMutableList()
        headerList.add(StompHeader("destination", routing))
        val message =
            StompMessage(
                "SEND",
                payload,
                headerList,
            )

        // With no client the message is silently skipped; a send failure is reported as a
        // websocket error.
        stompClient?.send(message)?.subscribe(
            { },
            { networkCallsHandler.propagateWebsocketError() },
        )
    }

    override suspend fun subscribeToTopic(
        destination: String,
        outgoingSubscribeHeaders: Map<String, String>,
    ) {
        try {
            // Only one subscription is made per connection, whatever the destination. Later calls
            // are ignored until disconnectSocket resets the flag, and with no client the flag
            // stays false.
            if (!hasSubscribedToAckTopic && stompClient != null) {
                hasSubscribedToAckTopic = true
                stompClient?.topic(destination, outgoingSubscribeHeaders.map { header -> StompHeader(header.key, header.value) })?.also { socketListener ->
                    createSubscriber().also {
                        socketListener.subscribe(it)
                        concurrentTopicSubscriberMap[UUID.randomUUID().toString()] = it
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception from topic creation or subscription is reported rather than thrown to
            // the caller.
            networkCallsHandler.propagateWebsocketError()
        }
    }
}
