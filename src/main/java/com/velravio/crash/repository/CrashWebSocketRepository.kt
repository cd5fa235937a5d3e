package com.velravio.crash.repository

import com.velravio.crash.domain.datasource.ICrashWebSocketDataSource
import com.velravio.crash.domain.models.CrashTopicMessage
import com.velravio.crash.domain.models.CrashTopicType
import com.velravio.crash.domain.models.WebSocketLifecycleEvent
import java.util.concurrent.ConcurrentHashMap
import nj0.b_2
import tl0.a_2
import ua.naiksoftware.stomp.StompClient
import ul0.p1_2
import ul0.u1_2
import ul0.x1_2

internal class CrashWebSocketRepository : ICrashWebSocketDataSource {

    @Volatile
    private var stompClient: StompClient? = null
    private val concurrentTopicSubscriberMap =
        ConcurrentHashMap<CrashTopicType, io0.b_2<vo0.c_2>>()

    private var lifecycleDisposable: b_2? = null
    private var messagesDisposable: b_2? = null

    /**
     * Emits never suspend: with 10 spare slots, the oldest message is dropped once slow collectors
     * fall behind.
     */
    private val _topicMessagesFlow: p1_2<CrashTopicMessage> =
        x1_2.b(
            extraBufferCapacity = 10,
            onBufferOverflow = a_2.DROP_OLDEST
        )

    override val topicMessagesFlow: u1_2<CrashTopicMessage>
        get() = _topicMessagesFlow

    private val _connectionLifecycleFlow: p1_2<WebSocketLifecycleEvent> =
        x1_2.b(
            extraBufferCapacity = 10,
            onBufferOverflow = a_2.DROP_OLDEST
        )

    override val connectionLifecycleFlow: u1_2<WebSocketLifecycleEvent>
        get() = _connectionLifecycleFlow

    private val _nonTopicMessages: p1_2<String> =
        x1_2.b(
            extraBufferCapacity = 10,
            onBufferOverflow = a_2.DROP_OLDEST
        )

    override val nonTopicMessages: u1_2<String>
        get() = _nonTopicMessages

    private val webSocketLock = Any()

    override fun connectToWebSocket(
        webSocketUrl: String,
        clientHeartbeat: Int,
        serverHeartbeat: Int,
        headersMap: Map<String, String>
    ): Unit = synchronized(webSocketLock) {
        // Connecting while a client exists does nothing, even if the url or headers differ;
        // disconnect first to change them.
        if (!isConnectedToWebSocketUnsynchronised()) {
            stompClient = uo0.b_2.a(webSocketUrl, headersMap, null)
                .withClientHeartbeat(clientHeartbeat)
                .withServerHeartbeat(serverHeartbeat)

            observeConnectionLifecycle()

            stompClient?.connect(
                headersMap.map { (key, value) -> vo0.b_2(key, value) }
            )
        }
    }

    override fun disconnectFromWebSocket() {
        synchronized(webSocketLock) {
            // Subscribers are completed and dropped before the client disconnects, so a reconnect
            // starts with an empty map and can subscribe again.
            concurrentTopicSubscriberMap.values.forEach { subscriber ->
                subscriber.onComplete()
            }
            concurrentTopicSubscriberMap.clear()
            lifecycleDisposable?.dispose()
            messagesDisposable?.dispose()
            stompClient?.disconnect()
            // Clearing the client is what lets the next connect build a new one, since connection
            // state is judged only by this reference being set.
            stompClient = null
        }
    }

    override fun isConnectedToWebSocket(): Boolean = synchronized(webSocketLock) {
        isConnectedToWebSocketUnsynchronised()
    }

    /**
     * Callers must already hold the lock; it only checks that a client reference exists, not that
     * the socket is open.
     */
    private fun isConnectedToWebSocketUnsynchronised(): Boolean = stompClient != null

    override fun subscribeToWebSocket(
        crashTopicType: CrashTopicType,
        destinationPath: String,
        headersMap: Map<String, String>
    ): Unit = synchronized(webSocketLock) {
        try {
            // At most one subscriber per topic type; a second call for the same type is ignored
            // even with another destination path.
            if (!concurrentTopicSubscriberMap.containsKey(crashTopicType)) {
                stompClient?.topic(
                    destinationPath,
                    headersMap.map { (key, value) -> vo0.b_2(key, value) }
                )?.let { observable ->
                    val subscriber = createSubscriber(crashTopicType)
                    observable.a(subscriber)
                    // The subscriber is recorded only after it is attached, so a throw in between
                    // leaves no entry and a later call can retry.
                    concurrentTopicSubscriberMap[crashTopicType] = subscriber
                }
            }
        } catch (e: Exception) {
            // Subscription failures are logged and swallowed, leaving the topic unsubscribed.
            to0.a_2.a.a("Websocket subscription exception: $e")
        }
    }

    private fun observeConnectionLifecycle() {
        lifecycleDisposable = stompClient?.lifecycle()?.let { lifecycle ->
            val lifecycleSubscriber = dk0.c_2<vo0.a_2>(
                { lifecycleEvent ->
                    // lifecycle event types are matched by their ordinal
                    when (lifecycleEvent.a?.ordinal) {
                        0 -> {
                            _connectionLifecycleFlow.tryEmit(WebSocketLifecycleEvent.OPENED)
                            // The raw frame stream is only attached after the socket reports
                            // opened, so CONNECTED and ERROR frames arrive only once a connection
                            // exists.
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
                },
                sj0.a_2.c
            )
            lifecycle.i(lifecycleSubscriber)
            lifecycleSubscriber
        }
    }

    private fun observeMessages() {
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
        val stompMessage = vo0.c_2(
            "SEND",
            payload,
            headersMap.map { (k, v) -> vo0.b_2(k, v) } +
                    vo0.b_2("destination", destinationPath)
        )

        stompClient?.send(stompMessage)?.a(
            uj0.i_2(
                { onSendError(it) },
                {
                    // A successful send is reported on the topic flow as an empty payload for that
                    // topic, so collectors must tolerate blank payloads.
                    _topicMessagesFlow.tryEmit(
                        CrashTopicMessage(
                            topicType = crashTopicType,
                            payload = ""
                        )
                    )
                }
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun extractMessageStream(): kk0.b_2<vo0.c_2>? {
        return try {
            // the client keeps its raw frame stream in a private field
            val field =
                stompClient?.javaClass?.getDeclaredField("messageStream")
            // The field is private, so reflection must open it first; if the client class has no
            // such field, the catch returns null and frames are never observed.
            field?.isAccessible = true

            val value = field?.get(stompClient)

            if (value is kk0.b_2<*>) {
                value as kk0.b_2<vo0.c_2>
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun doesMessageContainError(frame: vo0.c_2): Boolean {
        // An ERROR frame counts only if its payload also contains "message:", compared without
        // case.
        return (
                frame.a == "ERROR"
                        && frame.c.contains(
                    other = "message:",
                    ignoreCase = true
                ))
    }

    private fun handleMessageFrame(frame: vo0.c_2) {
        val frameName = frame.a
        val payload = frame.c

        if (frameName == "CONNECTED") {
            _nonTopicMessages.tryEmit(payload)
        }

        if (doesMessageContainError(frame)) {
            // Only the part from the first '{' onward is forwarded; an ERROR frame without a '{'
            // in its payload emits nothing.
            val jsonStartIndex = payload.indexOf('{')
            if (jsonStartIndex != -1) {
                val jsonString =
                    payload.substring(jsonStartIndex)
                _nonTopicMessages.tryEmit(jsonString)
            }
        }
    }

    private fun onConnectionLifecycleError(e: Throwable) {
        to0.a_2.a.f(e, "Stomp lifecycle error")
    }

    private fun onMessagesError(e: Throwable) {
        to0.a_2.a.f(e, "Stomp messages error")
    }

    private fun onSendError(e: Throwable) {
        to0.a_2.a.f(e, "Stomp send error")
    }

    private fun createSubscriber(
        crashTopicType: CrashTopicType
    ): io0.b_2<vo0.c_2> {
        return object : io0.b_2<vo0.c_2> {

            /**
             * A stream error becomes a message flagged as an error for this topic rather than
             * ending collection.
             */
            override fun onError(e: Throwable?) {
                _topicMessagesFlow.tryEmit(
                    CrashTopicMessage(
                        topicType = crashTopicType,
                        isError = true
                    )
                )
            }

            override fun onSubscribe(subscription: io0.c_2?) {
                // Requests everything up front, so the topic stream is never held back by
                // backpressure.
                subscription?.request(Long.MAX_VALUE)
            }

            override fun onNext(stompMessage: vo0.c_2?) {
                if (stompMessage != null) {
                    _topicMessagesFlow.tryEmit(
                        CrashTopicMessage(
                            topicType = crashTopicType,
                            payload = stompMessage.c
                        )
                    )
                }
            }

            override fun onComplete() {}
        }
    }
}
