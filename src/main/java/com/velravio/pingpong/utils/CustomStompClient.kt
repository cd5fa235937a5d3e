/*
 * Holds at most one StompClient and builds it lazily, with the stored heartbeats, the first time
 * connect, topic or send needs it. Each client built has its lifecycle forwarded into one shared
 * PublishProcessor. After disconnect() drops the client and a new one is built, subscribers of
 * lifecycle() keep getting events without subscribing again. Events emitted while nobody
 * subscribes are lost.
 */
package com.velravio.pingpong.utils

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
 * Ping-pong's one STOMP connection, to the game socket (PpConstants.PP_BASE_URL_SOCKET on the games' socket base
 * URL). Topics and sends made before CONNECTED wait for it; lifecycle() carries the socket's events across reconnects.
 */
object CustomStompClient {
    /**
     * Default 0. Stored so that a client built later starts with the last values set.
     */
    private var clientHeartbeat = 0
    private var serverHeartbeat = 0
    private var client: StompClient? = null
    private val lifecycleEvents = PublishProcessor.create<LifecycleEvent>()

    /**
     * Builds and caches the client on first use. Lifecycle errors end the forwarding with an empty
     * error handler.
     */
    private fun client(): StompClient = client ?: Stomp.over(
        Stomp.ConnectionProvider.OKHTTP,
        VelraVioManager.getInstance().getBaseUrlSocket() + PpConstants.PP_BASE_URL_SOCKET,
    ).withClientHeartbeat(clientHeartbeat).withServerHeartbeat(serverHeartbeat).also { stomp ->
        client = stomp
        stomp.lifecycle().subscribe(lifecycleEvents::onNext) {}
    }

    /**
     * False while no client exists, including right after disconnect().
     */
    fun isConnected(): Boolean = client?.isConnected == true

    fun withClientHeartbeat(ms: Int): CustomStompClient {
        clientHeartbeat = ms
        // Also updates a client that already exists, if there is one.
        client?.withClientHeartbeat(ms)
        return this
    }

    fun withServerHeartbeat(ms: Int): CustomStompClient {
        serverHeartbeat = ms
        client?.withServerHeartbeat(ms)
        return this
    }

    fun lifecycle(): Flowable<LifecycleEvent> = lifecycleEvents

    /**
     * Builds the client first if there is none, using the stored heartbeats.
     */
    fun connect(headers: List<StompHeader>?) = client().connect(headers)

    fun disconnect() {
        client?.disconnect()
        // With the client dropped, the next connect, topic or send builds a fresh one.
        client = null
    }

    fun topic(destination: String): Flowable<StompMessage> = client().topic(destination)

    /**
     * A raw SEND frame whose only header is the destination.
     */
    fun send(destination: String, body: String?): Completable =
        client().send(StompMessage("SEND", body, arrayListOf(StompHeader("destination", destination))))
}
