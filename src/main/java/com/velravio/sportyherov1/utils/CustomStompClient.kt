package com.velravio.sportyherov1.utils

import com.velravio.commons.VelraVioManager
import com.velravio.sportyherov1.constants.Constant
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.PublishProcessor
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

/**
 * The hero game's one STOMP connection, to the game socket (Constant.GAME_URL on the games'
 * socket base URL). Topics and sends made before CONNECTED wait for it; lifecycle() carries the
 * socket's events across reconnects.
 */
object CustomStompClient {
    private var clientHeartbeat = 0
    private var serverHeartbeat = 0
    private var client: StompClient? = null
    private val lifecycleEvents = PublishProcessor.create<LifecycleEvent>()
    private val headerFrames = PublishProcessor.create<String>()

    private fun client(): StompClient = client ?: Stomp.over(
        Stomp.ConnectionProvider.OKHTTP,
        VelraVioManager.getInstance().getBaseUrlSocket() + Constant.GAME_URL,
    ).withClientHeartbeat(clientHeartbeat).withServerHeartbeat(serverHeartbeat).also { stomp ->
        client = stomp
        stomp.lifecycle().subscribe(lifecycleEvents::onNext) {}
    }

    fun withClientHeartbeat(ms: Int): CustomStompClient {
        clientHeartbeat = ms
        client?.withClientHeartbeat(ms)
        return this
    }

    fun withServerHeartbeat(ms: Int): CustomStompClient {
        serverHeartbeat = ms
        client?.withServerHeartbeat(ms)
        return this
    }

    fun lifecycle(): Flowable<LifecycleEvent> = lifecycleEvents

    fun connect(headers: List<StompHeader>?) {
        val stomp = client()
        stomp.connect(headers)
        rawFrames(stomp)?.subscribe({ frame -> headerOf(frame)?.let(headerFrames::onNext) }, {})
    }

    /**
     * The frames that answer no subscription: the CONNECTED frame's body (the player's state) and
     * an ERROR frame's JSON, across reconnects.
     */
    fun headerFrames(): Flowable<String> = headerFrames

    private fun headerOf(frame: StompMessage): String? = when (frame.stompCommand) {
        "CONNECTED" -> frame.payload
        "ERROR" -> frame.payload?.let { body -> body.indexOf('{').takeIf { it >= 0 }?.let { body.substring(it) } }
        else -> null
    }

    /** The client's raw frame stream, which it keeps in a private field (read as the crash engine's socket reads it). */
    @Suppress("UNCHECKED_CAST")
    private fun rawFrames(stomp: StompClient): Observable<StompMessage>? = try {
        stomp.javaClass.getDeclaredField("messageStream").apply { isAccessible = true }.get(stomp) as? Observable<StompMessage>
    } catch (e: Exception) {
        null
    }

    fun isConnected(): Boolean = client?.isConnected == true

    fun disconnect() {
        client?.disconnect()
        client = null
    }

    fun topic(destination: String): Flowable<StompMessage> = client().topic(destination)

    @JvmOverloads
    fun send(destination: String, body: String?, extraHeaders: List<StompHeader>? = null): Completable {
        val headers = arrayListOf(StompHeader("destination", destination))
        extraHeaders?.let { headers.addAll(it) }
        return client().send(StompMessage("SEND", body, headers))
    }
}
