/*
 * Wraps a STOMP-over-OkHttp client so callers can connect, subscribe to topics, send frames and
 * disconnect, with everything it receives republished on three Kotlin SharedFlows.
 * connectToWebSocket builds the client and starts lifecycle observation before connecting. An
 * opened lifecycle event then attaches a raw frame observer that forwards CONNECTED payloads and
 * error JSON to nonTopicMessages. Topic subscriptions are kept at one subscriber per
 * CrashTopicType, and each subscriber pushes payloads into topicMessagesFlow. Connect, disconnect,
 * subscribe and send share one lock over the client reference, and disconnect nulls that reference
 * so a later connect builds a new client.
 */
package com.velravio.crash.repository

import com.velravio.crash.domain.datasource.ICrashWebSocketDataSource
import com.velravio.crash.domain.models.CrashTopicMessage
import com.velravio.crash.domain.models.CrashTopicType
import com.velravio.crash.domain.models.WebSocketLifecycleEvent
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import timber.log.Timber
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

class CrashWebSocketRepository : ICrashWebSocketDataSource {

    /**
     * Volatile because observeMessages reads it from the lifecycle callback without holding
     * webSocketLock; every write is made under that lock.
     */
    @Volatile
    private var stompClient: StompClient? = null
    /**
     * Holds one subscriber per topic type, so a repeated subscribe for a type already present does
     * nothing until disconnect clears the map.
     */
    private val concurrentTopicSubscriberMap =
        ConcurrentHashMap<CrashTopicType, Subscriber<StompMessage>>()

    /**
     * Set by each connect and disposed by disconnect.
     */
    private var lifecycleDisposable: Disposable? = null
    /**
     * Reassigned by observeMessages on each opened event and disposed by disconnect.
     */
    private var messagesDisposable: Disposable? = null

    /**
     * With no replay and 10 extra slots, tryEmit never suspends. When collectors fall more than 10
     * items behind, the oldest buffered item is discarded, and emissions made while nothing is
     * collecting are lost.
     */
    private val _topicMessagesFlow: MutableSharedFlow<CrashTopicMessage> =
        MutableSharedFlow(
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    override val topicMessagesFlow: SharedFlow<CrashTopicMessage>
        get() = _topicMessagesFlow

    /**
     * Uses the same drop-oldest buffering as the topic flow, so lifecycle events can be lost under
     * a slow collector.
     */
    private val _connectionLifecycleFlow: MutableSharedFlow<WebSocketLifecycleEvent> =
        MutableSharedFlow(
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    override val connectionLifecycleFlow: SharedFlow<WebSocketLifecycleEvent>
        get() = _connectionLifecycleFlow

    /**
     * Carries CONNECTED payloads and the JSON part of error frames, with the same drop-oldest
     * buffering.
     */
    private val _nonTopicMessages: MutableSharedFlow<String> =
        MutableSharedFlow(
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    override val nonTopicMessages: SharedFlow<String>
        get() = _nonTopicMessages

    /**
     * Guards stompClient and the subscriber map across connect, disconnect, subscribe and send.
     */
    private val webSocketLock = Any()

    override fun connectToWebSocket(
        webSocketUrl: String,
        clientHeartbeat: Int,
        serverHeartbeat: Int,
        headersMap: Map<String, String>
    ): Unit = synchronized(webSocketLock) {
        // A non-null client counts as connected even before the socket opens, so a second call
        // while a connection is pending does nothing.
        if (!isConnectedToWebSocketUnsynchronised()) {
            stompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, webSocketUrl, headersMap)
                .withClientHeartbeat(clientHeartbeat)
                .withServerHeartbeat(serverHeartbeat)

            // Lifecycle observation is set up before connect is called, and the opened event it
            // receives is what starts observeMessages.
            observeConnectionLifecycle()

            // The same headers are used twice: once for the HTTP handshake via Stomp.over, and
            // again inside the STOMP CONNECT frame.
            stompClient?.connect(
                headersMap.map { (key, value) -> StompHeader(key, value) }
            )
        }
    }

    override fun disconnectFromWebSocket() {
        synchronized(webSocketLock) {
            // Each subscriber's onComplete is called, which does nothing in createSubscriber. The
            // map is then emptied so later subscribes for the same types are accepted again.
            concurrentTopicSubscriberMap.values.forEach { subscriber ->
                subscriber.onComplete()
            }
            concurrentTopicSubscriberMap.clear()
            lifecycleDisposable?.dispose()
            messagesDisposable?.dispose()
            stompClient?.disconnect()
            // Nulling the client is what makes isConnectedToWebSocket return false and lets
            // connectToWebSocket build a fresh client.
            stompClient = null
        }
    }

    override fun isConnectedToWebSocket(): Boolean = synchronized(webSocketLock) {
        isConnectedToWebSocketUnsynchronised()
    }

    /**
     * Callers must already hold webSocketLock.
     */
    private fun isConnectedToWebSocketUnsynchronised(): Boolean = stompClient != null

    override fun subscribeToWebSocket(
        crashTopicType: CrashTopicType,
        destinationPath: String,
        headersMap: Map<String, String>
    ): Unit = synchronized(webSocketLock) {
        // With no client, topic is never called and the type is not recorded, so a call made after
        // connecting can still subscribe. Exceptions are logged at debug level and swallowed.
        try {
            if (!concurrentTopicSubscriberMap.containsKey(crashTopicType)) {
                stompClient?.topic(
                    destinationPath,
                    headersMap.map { (key, value) -> StompHeader(key, value) }
                )?.let { observable ->
                    val subscriber = createSubscriber(crashTopicType)
                    // The type is stored only after subscribe returns, so if subscribe throws, the
                    // type stays absent and can be retried.
                    observable.subscribe(subscriber)
                    concurrentTopicSubscriberMap[crashTopicType] = subscriber
                }
            }
        } catch (e: Exception) {
            Timber.d("Websocket subscription exception: $e")
        }
    }

    private fun observeConnectionLifecycle() {
        // Errors from the lifecycle stream itself are only logged; they emit nothing on
        // connectionLifecycleFlow.
        lifecycleDisposable = stompClient?.lifecycle()?.let { lifecycle ->
            lifecycle.subscribe(
                { lifecycleEvent: LifecycleEvent ->
                    // lifecycle event types are matched by their ordinal
                    when (lifecycleEvent.type?.ordinal) {
                        // Ordinal 0 both emits OPENED and attaches the frame observer, so
                        // observeMessages runs again on every such event. A null type falls to the
                        // else branch and is ignored.
                        0 -> {
                            _connectionLifecycleFlow.tryEmit(WebSocketLifecycleEvent.OPENED)
                            observeMessages()
                        }

                        1 -> {
                            _connectionLifecycleFlow.tryEmit(WebSocketLifecycleEvent.CLOSED)
                        }

                        2 -> {
                            _connectionLifecycleFlow.tryEmit(WebSocketLifecycleEvent.ERROR)
                        }

                        else -> {
                            /* no-ops */
                        }
                    }
                },
                { throwable ->
                    onConnectionLifecycleError(throwable)
                }
            )
        }
    }

    private fun observeMessages() {
        // If extractMessageStream returns null, no frame handling is set up, but topic
        // subscriptions still work.
        extractMessageStream()?.let { messageStream ->
            messagesDisposable = messageStream.subscribe(
                { frame -> handleMessageFrame(frame) },
                { throwable ->
                    onMessagesError(throwable)
                }
            )
        }
    }

    override fun send(
        crashTopicType: CrashTopicType,
        destinationPath: String,
        payload: String,
        headersMap: Map<String, String>
    ): Unit = synchronized(webSocketLock) {
        // Appends a destination header after the caller's headers. For example, headers {a=1} and
        // path p give the headers a:1 and destination:p, and a caller-supplied destination header
        // is kept alongside the appended one.
        val stompMessage = StompMessage(
            "SEND",
            payload,
            headersMap.map { (k, v) -> StompHeader(k, v) } +
                    StompHeader("destination", destinationPath)
        )

        // When the send completes, an empty-payload message tagged with the topic type signals
        // completion on topicMessagesFlow, and failures are only logged. Without a client, nothing
        // is sent and nothing is emitted.
        stompClient?.send(stompMessage)?.subscribe(
                {
                    _topicMessagesFlow.tryEmit(
                        CrashTopicMessage(
                            crashTopicType = crashTopicType,
                            payload = ""
                        )
                    )
                },
                { onSendError(it) }
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun extractMessageStream(): Observable<StompMessage>? {
        // Reads the declared messageStream field by reflection. Any exception, including a missing
        // field, is printed and yields null, as does a value that is not an Observable; the
        // element type is not checked by the cast.
        return try {
            // the client keeps its raw frame stream in a private field
            val field =
                stompClient?.javaClass?.getDeclaredField("messageStream")
            field?.isAccessible = true

            val value = field?.get(stompClient)

            if (value is Observable<*>) {
                value as Observable<StompMessage>
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * True only for an ERROR command whose payload contains "message:" in any letter case.
     */
    private fun doesMessageContainError(frame: StompMessage): Boolean {
        return (
                frame.stompCommand == "ERROR"
                        && frame.payload.contains(
                    other = "message:",
                    ignoreCase = true
                ))
    }

    private fun handleMessageFrame(frame: StompMessage) {
        val frameName = frame.stompCommand
        val payload = frame.payload

        // CONNECTED payloads are forwarded unchanged. Since a frame cannot be both CONNECTED and
        // ERROR, each frame emits at most once.
        if (frameName == "CONNECTED") {
            _nonTopicMessages.tryEmit(payload)
        }

        if (doesMessageContainError(frame)) {
            // Forwards everything from the first '{' to the end, so the payload "message: bad
            // {"code":1}" yields {"code":1}. An error payload with no '{' emits nothing.
            val jsonStartIndex = payload.indexOf('{')
            if (jsonStartIndex != -1) {
                val jsonString =
                    payload.substring(jsonStartIndex)
                _nonTopicMessages.tryEmit(jsonString)
            }
        }
    }

    private fun onConnectionLifecycleError(e: Throwable) {
        Timber.e(e, "Stomp lifecycle error")
    }

    private fun onMessagesError(e: Throwable) {
        Timber.e(e, "Stomp messages error")
    }

    private fun onSendError(e: Throwable) {
        Timber.e(e, "Stomp send error")
    }

    private fun createSubscriber(
        crashTopicType: CrashTopicType
    ): Subscriber<StompMessage> {
        return object : Subscriber<StompMessage> {

            /**
             * A topic stream error becomes a single message flagged with errorOccurred, with no
             * payload set here.
             */
            override fun onError(e: Throwable?) {
                _topicMessagesFlow.tryEmit(
                    CrashTopicMessage(
                        crashTopicType = crashTopicType,
                        errorOccurred = true
                    )
                )
            }

            override fun onSubscribe(subscription: Subscription?) {
                // Requesting Long.MAX_VALUE means unbounded demand in Reactive Streams, so
                // backpressure never throttles delivery.
                subscription?.request(Long.MAX_VALUE)
            }

            /**
             * Null messages are skipped, and every other message is forwarded with its payload and
             * topic type.
             */
            override fun onNext(stompMessage: StompMessage?) {
                if (stompMessage != null) {
                    _topicMessagesFlow.tryEmit(
                        CrashTopicMessage(
                            crashTopicType = crashTopicType,
                            payload = stompMessage.payload
                        )
                    )
                }
            }

            /**
             * Completion emits nothing, including when disconnect calls it.
             */
            override fun onComplete() {}
        }
    }
}
