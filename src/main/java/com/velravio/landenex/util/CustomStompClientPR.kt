/*
 * Keeps one lazily built StompClient and pipes its lifecycle events into a processor that outlives
 * it. client() builds the client on the first connect, topic or send after startup or after
 * disconnect(). It uses the heartbeat values stored by the two setters. The client is cached until
 * disconnect() drops it, so the next call builds a fresh one. The heartbeat setters store their
 * values for future clients and also apply them to a client that already exists.
 */
package com.velravio.landenex.util

import com.velravio.commons.VelraVioManager
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

/**
 * Pocket rockets' one STOMP connection, to the game socket (Constant.GAME_URL on the games' socket base URL).
 * Topics and sends made before CONNECTED wait for it; lifecycle() carries the socket's events across reconnects.
 */
object CustomStompClientPR {
    private var clientHeartbeat = 0
    private var serverHeartbeat = 0
    private var client: StompClient? = null
    /**
     * Never replaced, so a lifecycle() subscriber keeps receiving events from each client built
     * after a disconnect.
     */
    private val lifecycleEvents = PublishProcessor.create<LifecycleEvent>()

    private fun client(): StompClient = client ?: Stomp.over(
        Stomp.ConnectionProvider.OKHTTP,
        VelraVioManager.getInstance().getBaseUrlSocket() + Constant.GAME_URL,
    ).withClientHeartbeat(clientHeartbeat).withServerHeartbeat(serverHeartbeat).also { stomp ->
        client = stomp
        // Events are only forwarded with onNext, so the processor never completes or errors. The
        // empty error consumer stops a lifecycle error from going to RxJava's global error
        // handler.
        stomp.lifecycle().subscribe(lifecycleEvents::onNext) {}
    }

    val isConnected: Boolean get() = client?.isConnected == true

    fun withClientHeartbeat(ms: Int): CustomStompClientPR {
        clientHeartbeat = ms
        client?.withClientHeartbeat(ms)
        return this
    }

    fun withServerHeartbeat(ms: Int): CustomStompClientPR {
        serverHeartbeat = ms
        client?.withServerHeartbeat(ms)
        return this
    }

    fun lifecycle(): Flowable<LifecycleEvent> = lifecycleEvents

    /**
     * Null entries are dropped from the header list, and a null list is passed on as null.
     */
    fun connect(headers: List<StompHeader?>?) = client().connect(headers?.filterNotNull())

    fun disconnect() {
        client?.disconnect()
        client = null
    }

    fun topic(destination: String): Flowable<StompMessage> = client().topic(destination)

    @JvmOverloads
    fun send(destination: String, body: String?, extraHeaders: List<StompHeader>? = null): Completable {
        // The destination header always comes first; extra headers are appended after it, so a
        // second destination header in extraHeaders is added rather than replacing it.
        val headers = arrayListOf(StompHeader("destination", destination))
        extraHeaders?.let { headers.addAll(it) }
        return client().send(StompMessage("SEND", body, headers))
    }
}
