package com.velravio.sportyherov1.utils

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velravio.commons.VelraVioManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import matcher.TopicPathMatcher
import textutil.StompUtils
import ua.naiksoftware.stomp.HeartBeatTask
import vo0.a_2
import vo0.b_2
import vo0.c_2
import xo0.d_2
import xo0.e_2

object GamesCampaignCustomStompClient {
    private const val SUPPORTED_VERSIONS = "1.1,1.2,1.0"
    private const val DEFAULT_ACK = "auto"
    private var legacyWhitespace: Boolean = false

    private lateinit var connectionProvider: e_2
    private val streamMap = ConcurrentHashMap<String, Flowable<c_2>>()
    private var messageStream: PublishSubject<c_2>? = null
    private var connectionStream: BehaviorSubject<Boolean>? = null
    private val lifecyclePublishSubject = PublishSubject.create<a_2>()
    private var headers: List<b_2>? = null

    private val _campaignHeaderLiveData = MutableLiveData<String>()
    val campaignHeaderLiveData: LiveData<String>
        get() = _campaignHeaderLiveData

    fun setConnectionProvider(mConnectionProvider: e_2) {
        connectionProvider = mConnectionProvider
    }

    fun setHeaderEmpty() {
        _campaignHeaderLiveData.postValue("")
    }

    private val heartBeatTask: HeartBeatTask = HeartBeatTask(::sendPingHeartBeat, ::emitFailedHeartbeat)
    private var topics: ConcurrentHashMap<String, String>? = null
    private var pathMatcher: wo0.a_2 = TopicPathMatcher()
    private var lifecycleDisposable: Disposable? = null
    private var messagesDisposable: Disposable? = null

    fun withClientHeartbeat(e: Int): GamesCampaignCustomStompClient {
        heartBeatTask.e = e
        return this
    }

    fun withServerHeartbeat(d: Int): GamesCampaignCustomStompClient {
        heartBeatTask.d = d
        return this
    }

    private fun sendPingHeartBeat(pingMessage: String) {
        sendHeartBeat(pingMessage)
    }

    private fun emitFailedHeartbeat() {
        lifecyclePublishSubject.onNext(a_2(a_2.a_3.FAILED_SERVER_HEARTBEAT))
    }

    fun lifecycle(): Flowable<a_2> {
        // Events published before a subscriber attaches are not replayed.
        return lifecyclePublishSubject.toFlowable(BackpressureStrategy.BUFFER)
    }

    val isConnected: Boolean
        get() = try {
            getConnectionStream().value ?: false
        } catch (e: Exception) {
            false
        }

    @SuppressLint("CheckResult")
    fun disconnect() {
        // Skipped unless the connection stream holds true, so a socket that never got CONNECTED is
        // left as is.
        if (isConnected) {
            disconnectCompletable()?.subscribe(::disconnectNoop) {}
        }
    }

    private fun disconnectNoop() {
        //no-op
    }

    @SuppressLint("CheckResult")
    fun reconnect() {
        // Reuses the headers saved by the last connect(). If disconnectCompletable returns null,
        // no reconnect happens.
        disconnectCompletable()?.subscribe({ connect(headers) }) {}
    }

    /**
     * Both disposables are dropped before the close, so the provider's CLOSED event cannot call
     * disconnect() again. doFinally runs completeDisconnect on completion, error or dispose. Any
     * throw here, such as an unset lateinit provider, yields null.
     */
    private fun disconnectCompletable(): Completable? {
        return try {
            heartBeatTask.e()
            lifecycleDisposable?.dispose()
            messagesDisposable?.dispose()
            (connectionProvider as d_2).b()
                .doFinally { completeDisconnect() }
        } catch (e: Exception) {
            null
        }
    }

    private fun completeDisconnect() {
        getConnectionStream().onComplete()
        getMessageStream().onComplete()
        lifecyclePublishSubject.onNext(a_2(a_2.a_3.CLOSED))
    }

    @Synchronized
    private fun getConnectionStream(): BehaviorSubject<Boolean> {
        // A completed subject cannot emit again, so after a disconnect a fresh one is made,
        // starting at false until a CONNECTED frame arrives.
        if (connectionStream == null || connectionStream!!.hasComplete()) {
            connectionStream = BehaviorSubject.createDefault(false)
        }
        return connectionStream!!
    }

    @Synchronized
    private fun getMessageStream(): PublishSubject<c_2> {
        // Recreated after completion for the same reason, so topic streams built after a reconnect
        // get a live source.
        if (messageStream == null || messageStream!!.hasComplete()) {
            messageStream = PublishSubject.create()
        }
        return messageStream!!
    }

    @JvmOverloads
    @SuppressLint("CheckResult")
    fun connect(headers: List<b_2>? = null) {
        this.headers = headers

        val baseUrl = VelraVioManager.getInstance().country
        // A null country leaves an empty path segment, as in "/ws//games/...".
        val url = "wss://www.stomp-server.example/ws/${baseUrl?:""}/games/games-campaign/v1/campaign"
        GamesCampaignCustomStomp.over(uo0.b_2.a_2.OKHTTP, url)

        messagesDisposable = (connectionProvider as d_2).f()
            .map { c_2.c(it) }
            .filter(heartBeatTask::b)
            .doOnNext { msg ->
                getMessageStream().onNext(msg)
                val payload = msg.c
                // An ERROR frame whose payload carries a JSON body is forwarded as the campaign header
                if (msg.a.equals("ERROR")) {
                    // For example, "message:{\"k\":1}" posts "{\"k\":1}". The prefix match ignores
                    // case, and nothing is posted without a '{'.
                    if (payload.startsWith("message:", true)) {
                        val rawHeaderJson = payload.indexOf('{')
                        if (rawHeaderJson != -1) {
                            _campaignHeaderLiveData.postValue(
                                payload.substring(rawHeaderJson)
                            )
                        }
                    }
                }

            }
            .filter(::isConnectedFrame)
            .subscribe({ msg ->
                getConnectionStream().onNext(true)
                // The CONNECTED frame's payload overwrites any header posted earlier.
                _campaignHeaderLiveData.postValue(msg?.c ?: "")
            }) {}

        lifecycleDisposable = (connectionProvider as d_2).a.subscribe { lifecycleEvent ->
            when (lifecycleEvent.a) {
                a_2.a_3.OPEN -> {
                    // The header order is accept-version, then heart-beat as "e,d" (for example
                    // "10000,10000"), then the caller's headers. Set heartbeats before connecting,
                    // because they are read here.
                    val connectHeaders = arrayListOf(b_2("accept-version", SUPPORTED_VERSIONS))
                    connectHeaders.add(
                        b_2(
                            "heart-beat",
                            StompUtils.join(heartBeatTask.e, heartBeatTask.d, ",")
                        )
                    )
                    if (headers != null) connectHeaders.addAll(headers)
                    (connectionProvider as d_2).i(
                        c_2(
                            "CONNECT",
                            null,
                            connectHeaders
                        ).a(legacyWhitespace)
                    )
                        .doOnError { }
                        .subscribe({
                            // OPEN is forwarded only after the CONNECT frame is sent. If sending
                            // fails, nothing is emitted.
                            lifecyclePublishSubject.onNext(lifecycleEvent)
                        }) {}
                }

                a_2.a_3.CLOSED -> // WebSocket connection has been closed
                    disconnect()

                // Heartbeat failures reach subscribers straight from emitFailedHeartbeat, so
                // nothing is re-emitted here.
                a_2.a_3.FAILED_SERVER_HEARTBEAT -> {}
                a_2.a_3.ERROR -> // WebSocket connection resulted in an error
                    lifecyclePublishSubject.onNext(lifecycleEvent)
            }
        }

    }

    private fun isConnectedFrame(msg: c_2): Boolean {
        return msg.a == "CONNECTED"
    }

    @SuppressLint("CheckResult")
    private fun sendHeartBeat(heartBeat: String) {
        (connectionProvider as d_2).i(heartBeat)
            .startWith(
                getConnectionStream()
                    .filter { isConnected -> isConnected }
                    .firstElement()
                    .ignoreElement()
            )
            .onErrorComplete().subscribe()
    }

    private fun subscribePath(
        destinationPath: String,
        headers: List<b_2>?
    ): Completable {
        val subId =
            UUID.randomUUID().toString()
        if (topics == null) topics = ConcurrentHashMap()
        // A path already recorded completes without sending, so every later subscriber of a cached
        // stream adds no second SUBSCRIBE.
        if (topics!!.containsKey(destinationPath)) {
            return Completable.complete()
        }
        // Recorded before sending. On error, unsubscribePath removes it again.
        topics!![destinationPath] = subId
        val subscribeHeaders = ArrayList<b_2>()
        subscribeHeaders.add(b_2("id", subId))
        subscribeHeaders.add(b_2("destination", destinationPath))
        subscribeHeaders.add(b_2("ack", DEFAULT_ACK))
        if (headers != null) subscribeHeaders.addAll(headers)
        return send(c_2("SUBSCRIBE", null, subscribeHeaders))
            .doOnError { unsubscribePath(destinationPath).subscribe() }
    }

    private fun unsubscribePath(destinationPath: String): Completable {
        // Cleared first, so the next topic() call builds a new stream.
        streamMap.remove(destinationPath)
        // An unrecorded path completes without sending UNSUBSCRIBE.
        val topicId = topics!![destinationPath] ?: return Completable.complete()
        topics!!.remove(destinationPath)
        return send(
            c_2(
                "UNSUBSCRIBE",
                null,
                listOf(b_2("id", topicId))
            )
        ).onErrorComplete()
    }

    fun topic(destinationPath: String): Flowable<c_2> {
        return topic(destinationPath, null)
    }

    fun topic(destPath: String, headerList: List<b_2>?): Flowable<c_2> {
        if (!streamMap.containsKey(destPath)) {
            // Deferred, so the SUBSCRIBE frame is built and sent only when the stream is
            // subscribed.
            val subscriptionRequest = Completable.defer {
                subscribePath(
                    destPath,
                    headerList
                )
            }
            // share() gives all subscribers one upstream. doFinally runs when the last one
            // cancels, which unsubscribes the path.
            val stream = getMessageStream()
                .filter { msg -> pathMatcher.a(destPath, msg) }
                .toFlowable(BackpressureStrategy.BUFFER)
                .doFinally { unsubscribePath(destPath).subscribe() }
                .share()
            streamMap[destPath] = subscriptionRequest.andThen(stream)
        }
        return streamMap[destPath]!!
    }

    @JvmOverloads
    fun send(
        destination: String?,
        body: String? = null,
        extraHeaders: List<b_2>? = null
    ): Completable {
        val headers = ArrayList<b_2>()
        headers.add(b_2("destination", destination))
        if (extraHeaders != null) headers.addAll(extraHeaders)
        return send(
            c_2(
                "SEND",
                body,
                headers
            )
        )
    }

    fun send(stompMessage: c_2): Completable {
        // Waits for the first true on the connection stream before sending. If that never comes,
        // the Completable stays pending.
        return (connectionProvider as d_2)
            .i(stompMessage.a(legacyWhitespace))
            .startWith(getConnectionStream()
                .filter { value: Boolean -> value }
                .firstElement()
                .ignoreElement())
    }
}
