/*
 * Keeps one process-wide STOMP session over the connection provider, carrying text frames for a
 * single campaign endpoint built from the manager's socket base URL. connect subscribes to the
 * provider's frames and lifecycle events; an OPENED event triggers a CONNECT frame, and a
 * CONNECTED reply sets the connection stream to true. Outgoing SEND, SUBSCRIBE, UNSUBSCRIBE and
 * heart-beat frames wait on that stream until it reports true. Topic streams are cached per
 * destination and filtered from one shared message stream. setConnectionProvider must run before
 * connect, send or disconnect, since the provider is a lateinit field cast to xo0.d_2 on each use.
 */
package com.velravio.commons.utils

import android.annotation.SuppressLint

import com.velravio.commons.VelraVioManager

import java.util.concurrent.ConcurrentHashMap

import java.util.UUID

object RainStompClient {
    /**
     * Sent as the ack header of every SUBSCRIBE frame.
     */
    private const val DEFAULT_ACK = "auto"
    /**
     * Sent unchanged as the accept-version header of the CONNECT frame.
     */
    private const val SUPPORTED_VERSIONS = "1.1,1.2,1.0"

    private lateinit var connectionProvider: xo0.e_2

    /**
     * Maps each subscribed destination to its random subscription id; it is created on the first
     * subscribePath call, and the !! reads in getTopicId and unsubscribePath rely on that.
     */
    private var topics: ConcurrentHashMap<String, String>? = null
    private var messagesDisposable: nj0.b_2? = null
    private var lifecycleDisposable: nj0.b_2? = null
    /**
     * One cached stream per destination, so repeated topic calls share a single SUBSCRIBE.
     */
    private val streamMap = ConcurrentHashMap<String, lj0.h_2<vo0.c_2>>()
    private val lifecyclePublishSubject = kk0.b_2<vo0.a_2>()
    private var connectionStream: kk0.a_2<Boolean>? = null
        /**
         * The getter never returns null: it creates a new instance seeded with false when the
         * field is null or its e() check is true, so callers can use !! and ?. without a null
         * branch.
         */
        @Synchronized get() {
            if (field != null) {
                if (field!!.e()) {
                    field = kk0.a_2.c(false)
                }
            } else {
                field = kk0.a_2.c(false)
            }
            return field
        }
    private var messageStream: kk0.b_2<vo0.c_2>? = null
        /**
         * Like connectionStream, it is replaced with a new instance when missing or when c() is
         * true, so markClosed's onComplete does not leave later callers holding null.
         */
        @Synchronized get() {
            if (field == null || field!!.c()) {
                field = kk0.b_2()
            }
            return field
        }
    private var headers: List<vo0.b_2>? = null

    private val _headerLiveData = androidx.lifecycle.u0_2<String>()

    val headerLiveData: androidx.lifecycle.q0_2<String>
        get() = _headerLiveData

    /**
     * Decides which incoming frames belong to a destination in topic; replace it before calling
     * topic, because streams already cached keep the matcher they were built with.
     */
    private var pathMatcher: wo0.a_2 = b70.n0_2()

    /**
     * Passed to every frame serialization call, including CONNECT and SEND.
     */
    private var legacyWhitespace: Boolean = false

    // Sends heart-beat frames and reports a missed server heart-beat on the lifecycle stream.
    private val heartBeatTask = ua.naiksoftware.stomp.a_2(
        { pingMessage -> sendHeartBeat(pingMessage) },
        { lifecyclePublishSubject.onNext(vo0.a_2(vo0.a_2.a_3.FAILED_SERVER_HEARTBEAT)) }
    )

    fun setConnectionProvider(mConnectionProvider: xo0.e_2) {
        connectionProvider = mConnectionProvider
    }

    fun setLegacyWhitespace(legacyWhitespace: Boolean) {
        this.legacyWhitespace = legacyWhitespace
    }

    fun setPathMatcher(pathMatcher: wo0.a_2) {
        this.pathMatcher = pathMatcher
    }

    fun withServerHeartbeat(serverHeartbeat: Int): RainStompClient {
        heartBeatTask.d = serverHeartbeat
        return this
    }

    fun withClientHeartbeat(clientHeartbeat: Int): RainStompClient {
        heartBeatTask.e = clientHeartbeat
        return this
    }

    @SuppressLint("CheckResult")
    @JvmOverloads
    fun connect(headers: List<vo0.b_2>? = null) {
        // Headers are stored before the early return so reconnect reuses the latest list even when
        // already connected.
        this.headers = headers
        if (isConnected()) return
        // A missing base URL gives a relative path that starts with games/.
        val baseUrlSocket = VelraVioManager.getInstance().baseUrlSocket ?: ""

        val uri = "${baseUrlSocket}games/games-campaign/v1/campaign"


        RainStomp
            .over(uo0.b_2.a_2.OKHTTP, uri)

        // Disposing first keeps a repeated connect from handling each frame twice.
        messagesDisposable?.dispose()
        lifecycleDisposable?.dispose()

        // Every parsed frame that passes the heart-beat check reaches onMessageReceived; only
        // CONNECTED frames then go on to set the connection flag.
        messagesDisposable = (connectionProvider as xo0.d_2).f()
            .map { payload -> vo0.c_2.c(payload) }
            .filter { message -> heartBeatTask.b(message) }
            .doOnNext { message -> onMessageReceived(message) }
            .filter { message -> message.a == "CONNECTED" }
            .subscribe({ message ->
                connectionStream!!.onNext(true)
                // Publishes the CONNECTED frame's c field, or an empty string when it is null.
                _headerLiveData.postValue(message?.c ?: "")
            }, { })


        lifecycleDisposable = (connectionProvider as xo0.d_2).a
            .subscribe { handleLifecycleEvent(headers, it) }
    }

    @SuppressLint("CheckResult")
    fun reconnect() {
        // Nothing happens if disconnectCompletable fails and returns null; otherwise connect runs
        // from the second callback using the stored headers.
        disconnectCompletable()?.a(uj0.i_2({ }, { connect(headers) }))
    }


    @SuppressLint("CheckResult")
    fun disconnect() {
        if (isConnected()) {
            disconnectCompletable()?.a(uj0.i_2({ }, { }))
        }
    }

    fun isConnected(): Boolean {
        try {
            // Any exception, a null stream or a null value counts as not connected.
            return (connectionStream?.d() as Boolean?) ?: false
        } catch (e: Exception) {

        }
        return false
    }

    fun lifecycle(): lj0.h_2<vo0.a_2> =
        lifecyclePublishSubject.toFlowable(lj0.b_2.BUFFER)

    @JvmOverloads
    fun send(destination: String?, data: String? = null, headers: List<vo0.b_2>? = null): lj0.c_2 {
        // The destination header always comes first, and caller headers follow it.
        val messageHeaders = arrayListOf(vo0.b_2("destination", destination))
        if (headers != null) {
            messageHeaders.addAll(headers)
        }
        return send(vo0.c_2("SEND", data, messageHeaders))
    }

    fun topic(destinationPath: String): lj0.h_2<vo0.c_2> = topic(destinationPath, null)


    fun send(stompMessage: vo0.c_2): lj0.c_2 {
        val payload = stompMessage.a(legacyWhitespace)

        // The frame goes out once the connection stream reports a live connection.
        return (connectionProvider as xo0.d_2)
            .i(payload)
            .d(
                connectionStream
                    ?.filter { it }
                    ?.firstElement()
                    ?.let { xj0.a_2(it) }
            )
    }

    private fun subscribePath(
        destPath: String,
        headerList: List<vo0.b_2>?
    ): lj0.c_2 {

        val topicId = UUID.randomUUID().toString()

        if (topics == null)
            topics = ConcurrentHashMap()
        // A destination that already has an id completes at once without sending a second
        // SUBSCRIBE.
        if (topics!!.containsKey(destPath)) {
            return vj0.e_2.a
        }
        topics!![destPath] = topicId


        val subHeaders = mutableListOf<vo0.b_2>()
        subHeaders.addAll(
            listOf(
                vo0.b_2("id", topicId), vo0.b_2("destination", destPath),
                vo0.b_2("ack", DEFAULT_ACK)
            )
        )
        if (headerList != null) {
            subHeaders.addAll(headerList)
        }

        // Completing the returned wrapper runs unsubscribePath, which sends the matching
        // UNSUBSCRIBE.
        return vj0.l_2(send(vo0.c_2("SUBSCRIBE", null, subHeaders))) {
            unsubscribePath(destPath).e()
        }
    }

    fun topic(destPath: String, headerList: List<vo0.b_2>?): lj0.h_2<vo0.c_2> {

        // headerList only counts on the first call for a destination; later calls return the
        // cached stream and drop any new headers.
        if (!streamMap.containsKey(destPath)) {
            // The SUBSCRIBE frame is sent lazily, when the returned stream is subscribed.
            val subscriptionCompletable = vj0.b_2 { subscribePath(destPath, headerList) }

            // The callback drops the cache entry and sends UNSUBSCRIBE, so the next topic call
            // builds a fresh stream and subscription.
            val topicStream = wj0.c_2(
                messageStream!!
                    .filter { message -> pathMatcher.a(destPath, message) }
                    .toFlowable(lj0.b_2.BUFFER)
            ) { unsubscribePath(destPath).e() }
                .h()

            streamMap[destPath] = yj0.a_2(subscriptionCompletable, topicStream)
        }

        return streamMap[destPath]!!
    }

    private fun disconnectCompletable(): lj0.c_2? {
        return try {
            heartBeatTask.e()
            // Both subscriptions are dropped before the provider closes, so this client no longer
            // handles frames or lifecycle events from the closing connection.
            lifecycleDisposable?.dispose()
            messagesDisposable?.dispose()

            // markClosed runs from the close wrapper and publishes CLOSED itself.
            vj0.d_2((connectionProvider as xo0.d_2).b()) { markClosed() }
        } catch (e: Exception) {
            // Returning null lets reconnect and disconnect skip the close if any step throws.
            null
        }
    }

    @SuppressLint("CheckResult")
    private fun sendHeartBeat(heartBeat: String) {
        // Heart-beats use the same wait on the connection stream as send.
        vj0.k_2(
            (connectionProvider as xo0.d_2).i(heartBeat)
                .d(
                    connectionStream
                        ?.filter { it }
                        ?.firstElement()
                        ?.let { xj0.a_2(it) }
                )
        ).e()
    }

    fun setHeaderEmpty() {
        // Clears the value last posted from a CONNECTED or ERROR frame.
        _headerLiveData.postValue("")
    }

    /**
     * Returns the subscription id registered for the given destination.
     */
    fun getTopicId(dest: String): String? {
        return topics!![dest]
    }

    private fun unsubscribePath(destPath: String): lj0.c_2 {
        // The cache entry is removed first, even when the destination has no subscription id.
        streamMap.remove(destPath)

        // Without an id no UNSUBSCRIBE is sent, and the result completes at once.
        val topicId: String? = topics!![destPath] ?: return vj0.e_2.a

        topics!!.remove(destPath)
        return vj0.k_2(
            send(
                vo0.c_2(
                    "UNSUBSCRIBE",
                    null,
                    listOf(vo0.b_2("id", topicId))
                )
            )
        )
    }

    // Forwards each frame to the message stream and publishes the JSON part of ERROR frames.
    private fun onMessageReceived(message: vo0.c_2) {
        messageStream!!.onNext(message)

        val payload = message.c
        when (message.a) {
            "ERROR" -> if (payload.startsWith("message:", ignoreCase = true)) {
                val startIndex = payload.indexOf('{')
                if (startIndex != -1) {
                    _headerLiveData.postValue(payload.substring(startIndex))
                }
            }
            else -> {
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun handleLifecycleEvent(
        headers: List<vo0.b_2>?,
        lifecycleEvent: vo0.a_2
    ) {
        when (lifecycleEvent.a) {
            vo0.a_2.a_3.OPENED -> {
                val newHeaders = mutableListOf<vo0.b_2>().apply {
                    // With withClientHeartbeat(10000) and withServerHeartbeat(5000), the
                    // heart-beat header below reads "10000,5000"; caller headers are appended
                    // after these two.
                    add(vo0.b_2("accept-version", SUPPORTED_VERSIONS))
                    add(
                        vo0.b_2(
                            "heart-beat",
                            "${heartBeatTask.e},${heartBeatTask.d}"
                        )
                    )

                    if (headers != null) {
                        addAll(headers)
                    }
                }


                val stompConnect = vo0.c_2(
                    "CONNECT",
                    null,
                    newHeaders
                ).a(legacyWhitespace)

                // Lifecycle subscribers get the OPENED event only through the second callback,
                // after the CONNECT frame is sent.
                vj0.l_2((connectionProvider as xo0.d_2).i(stompConnect)) { }
                    .a(uj0.i_2({ }, { lifecyclePublishSubject.onNext(lifecycleEvent) }))
            }
            // disconnect acts only while the connection flag is true.
            vo0.a_2.a_3.CLOSED -> disconnect()
            vo0.a_2.a_3.ERROR -> lifecyclePublishSubject.onNext(lifecycleEvent)
            // A missed heart-beat reaches lifecycle subscribers straight from heartBeatTask, so it
            // is not handled here.
            vo0.a_2.a_3.FAILED_SERVER_HEARTBEAT -> {
            }
        }
    }

    private fun markClosed() {
        // Completing both streams ends their current subscribers, including any cached topic
        // streams, before CLOSED is published.
        connectionStream?.onComplete()
        messageStream?.onComplete()
        lifecyclePublishSubject.onNext(vo0.a_2(vo0.a_2.a_3.CLOSED))
    }
}
