/*
 * Runs one STOMP-over-WebSocket session as a process-wide singleton. connect builds or reuses a
 * connection provider, feeds its frames into a shared message subject, and answers the socket's
 * OPENED event with a CONNECT frame. Sends and heartbeat pings wait on a connection-state subject
 * that turns true only when a CONNECTED frame arrives. Topic streams filter the shared message
 * subject by destination, subscribe lazily and unsubscribe when their shared stream ends. Header
 * text taken from CONNECTED and some ERROR frames is published as LiveData.
 */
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
import ua.naiksoftware.stomp.HeartBeatTask
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import ua.naiksoftware.stomp.pathmatcher.PathMatcher
import ua.naiksoftware.stomp.pathmatcher.SimplePathMatcher
import ua.naiksoftware.stomp.provider.AbstractConnectionProvider
import ua.naiksoftware.stomp.provider.ConnectionProvider
import ua.naiksoftware.stomp.provider.OkHttpConnectionProvider
import okhttp3.OkHttpClient

object GamesCampaignCustomStompClient {
    /**
     * Sent as the accept-version header of every CONNECT frame.
     */
    private const val SUPPORTED_VERSIONS = "1.1,1.2,1.0"
    private const val DEFAULT_ACK = "auto"
    /**
     * Passed to compile for every outgoing frame; nothing here changes it from false.
     */
    private var legacyWhitespace: Boolean = false

    /**
     * Set by connect or setConnectionProvider; a send or heartbeat before either throws, while
     * disconnectCompletable catches that and yields null.
     */
    private lateinit var connectionProvider: ConnectionProvider
    /**
     * When present, connect uses it instead of building an OkHttp provider, so it survives
     * reconnects.
     */
    private var customConnectionProvider: ConnectionProvider? = null
    /**
     * One cached Flowable per destination, so repeated topic calls share a stream until
     * unsubscribePath removes the entry.
     */
    private val streamMap = ConcurrentHashMap<String, Flowable<StompMessage>>()
    private var messageStream: PublishSubject<StompMessage>? = null
    private var connectionStream: BehaviorSubject<Boolean>? = null
    /**
     * Never completed, so lifecycle subscribers keep receiving events across disconnects and
     * reconnects.
     */
    private val lifecyclePublishSubject = PublishSubject.create<LifecycleEvent>()
    /**
     * Last headers given to connect, reused by reconnect.
     */
    private var headers: List<StompHeader>? = null

    private val _campaignHeaderLiveData = MutableLiveData<String>()
    val campaignHeaderLiveData: LiveData<String>
        get() = _campaignHeaderLiveData

    fun setConnectionProvider(mConnectionProvider: ConnectionProvider) {
        connectionProvider = mConnectionProvider
        customConnectionProvider = mConnectionProvider
    }

    fun setHeaderEmpty() {
        // postValue delivers asynchronously on the main thread, so observers see the empty string
        // later, not during this call.
        _campaignHeaderLiveData.postValue("")
    }

    /**
     * Pings go out through sendPingHeartBeat; a missed server heartbeat surfaces as
     * FAILED_SERVER_HEARTBEAT on the lifecycle stream.
     */
    private val heartBeatTask: HeartBeatTask = HeartBeatTask(::sendPingHeartBeat, ::emitFailedHeartbeat)
    /**
     * Destination to subscription id, created on the first subscribePath call.
     */
    private var topics: ConcurrentHashMap<String, String>? = null
    private var pathMatcher: PathMatcher = SimplePathMatcher()
    private var lifecycleDisposable: Disposable? = null
    private var messagesDisposable: Disposable? = null

    /**
     * Takes effect only if called before connect, since the OPENED handler reads it into the
     * heart-beat header, e.g. 10000 and 5000 give "10000,5000".
     */
    fun withClientHeartbeat(ms: Int): GamesCampaignCustomStompClient {
        heartBeatTask.clientHeartbeat = ms
        return this
    }

    fun withServerHeartbeat(ms: Int): GamesCampaignCustomStompClient {
        heartBeatTask.serverHeartbeat = ms
        return this
    }

    private fun sendPingHeartBeat(pingMessage: String) {
        sendHeartBeat(pingMessage)
    }

    private fun emitFailedHeartbeat() {
        lifecyclePublishSubject.onNext(LifecycleEvent(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT))
    }

    fun lifecycle(): Flowable<LifecycleEvent> {
        // A PublishSubject, so events emitted before a subscriber arrives are not replayed to it.
        return lifecyclePublishSubject.toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * A completed connection subject is replaced by a fresh one defaulting to false, so this reads
     * false after a disconnect.
     */
    val isConnected: Boolean
        get() = try {
            getConnectionStream().value ?: false
        } catch (e: Exception) {
            false
        }

    @SuppressLint("CheckResult")
    fun disconnect() {
        if (isConnected) {
            // Runs only while connected; completion and errors are ignored.
            disconnectCompletable()?.subscribe(::disconnectNoop) {}
        }
    }

    private fun disconnectNoop() {
        //no-op
    }

    @SuppressLint("CheckResult")
    fun reconnect() {
        // Disconnects regardless of state, then connects with the stored headers; if
        // disconnectCompletable returns null, nothing happens.
        disconnectCompletable()?.subscribe({ connect(headers) }) {}
    }

    /**
     * Heartbeats and both provider subscriptions are stopped before closing, so the provider's own
     * CLOSED event no longer reaches the handler in connect; any exception yields null.
     */
    private fun disconnectCompletable(): Completable? {
        return try {
            heartBeatTask.shutdown()
            lifecycleDisposable?.dispose()
            messagesDisposable?.dispose()
            connectionProvider.disconnect()
                .doFinally { completeDisconnect() }
        } catch (e: Exception) {
            null
        }
    }

    private fun completeDisconnect() {
        // Completing these subjects ends every topic stream built on them; the next getter calls
        // hand out fresh subjects for a later connect.
        getConnectionStream().onComplete()
        getMessageStream().onComplete()
        lifecyclePublishSubject.onNext(LifecycleEvent(LifecycleEvent.Type.CLOSED))
    }

    @Synchronized
    private fun getConnectionStream(): BehaviorSubject<Boolean> {
        // Synchronized so concurrent callers get the same replacement subject.
        if (connectionStream == null || connectionStream!!.hasComplete()) {
            connectionStream = BehaviorSubject.createDefault(false)
        }
        return connectionStream!!
    }

    @Synchronized
    private fun getMessageStream(): PublishSubject<StompMessage> {
        if (messageStream == null || messageStream!!.hasComplete()) {
            messageStream = PublishSubject.create()
        }
        return messageStream!!
    }

    @JvmOverloads
    @SuppressLint("CheckResult")
    fun connect(headers: List<StompHeader>? = null) {
        this.headers = headers

        // The games' socket base URL (the stand-in server's)
        val url = "${VelraVioManager.getInstance().getBaseUrlSocket()}games/games-campaign/v1/campaign"
        // Without a custom provider each connect builds a new OkHttpClient and provider for the
        // socket URL.
        connectionProvider = customConnectionProvider ?: OkHttpConnectionProvider(url, null, OkHttpClient())

        // Frames are parsed, heartbeat frames are dropped by consumeHeartBeat, every remaining
        // frame goes to the message subject, and only a CONNECTED frame marks the session
        // connected.
        messagesDisposable = connectionProvider.messages()
            .map { StompMessage.from(it) }
            .filter(heartBeatTask::consumeHeartBeat)
            .doOnNext { msg ->
                getMessageStream().onNext(msg)
                val payload = msg.payload
                // An ERROR frame whose payload carries a JSON body is forwarded as the campaign header
                if (msg.stompCommand.equals("ERROR")) {
                    // Prefix check ignores case; a payload "message: denied {\"code\":1}" posts
                    // "{\"code\":1}", and one without a brace posts nothing.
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
                // The CONNECTED frame's payload becomes the header value, or an empty string when
                // null.
                _campaignHeaderLiveData.postValue(msg?.payload ?: "")
            }) {}

        lifecycleDisposable = connectionProvider.lifecycle().subscribe { lifecycleEvent ->
            when (lifecycleEvent.type) {
                LifecycleEvent.Type.OPENED -> {
                    // Default headers come first; caller headers from connect are appended after
                    // them.
                    val connectHeaders = arrayListOf(StompHeader("accept-version", SUPPORTED_VERSIONS))
                    connectHeaders.add(
                        StompHeader(
                            "heart-beat",
                            "${heartBeatTask.clientHeartbeat},${heartBeatTask.serverHeartbeat}"
                        )
                    )
                    if (headers != null) connectHeaders.addAll(headers)
                    connectionProvider.send(
                        StompMessage(
                            "CONNECT",
                            null,
                            connectHeaders
                        ).compile(legacyWhitespace)
                    )
                        .doOnError { }
                        .subscribe({
                            // OPENED is re-emitted only after the CONNECT frame has been written;
                            // a failed send emits nothing.
                            lifecyclePublishSubject.onNext(lifecycleEvent)
                        }) {}
                }

                // disconnect acts only if a CONNECTED frame had already set the state to true.
                LifecycleEvent.Type.CLOSED -> // WebSocket connection has been closed
                    disconnect()

                // Not forwarded here; emitFailedHeartbeat already emits this type straight to
                // lifecyclePublishSubject.
                LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT -> {}
                LifecycleEvent.Type.ERROR -> // WebSocket connection resulted in an error
                    lifecyclePublishSubject.onNext(lifecycleEvent)
            }
        }

    }

    private fun isConnectedFrame(msg: StompMessage): Boolean {
        return msg.stompCommand == "CONNECTED"
    }

    @SuppressLint("CheckResult")
    private fun sendHeartBeat(heartBeat: String) {
        // startWith holds the ping until the connection subject emits true; send errors are
        // swallowed.
        connectionProvider.send(heartBeat)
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
        headers: List<StompHeader>?
    ): Completable {
        // A fresh id per call, kept only if the destination is new.
        val subId =
            UUID.randomUUID().toString()
        if (topics == null) topics = ConcurrentHashMap()
        // A destination already subscribed completes at once without sending another SUBSCRIBE.
        if (topics!!.containsKey(destinationPath)) {
            return Completable.complete()
        }
        topics!![destinationPath] = subId
        val subscribeHeaders = ArrayList<StompHeader>()
        subscribeHeaders.add(StompHeader("id", subId))
        subscribeHeaders.add(StompHeader("destination", destinationPath))
        subscribeHeaders.add(StompHeader("ack", DEFAULT_ACK))
        if (headers != null) subscribeHeaders.addAll(headers)
        // If SUBSCRIBE fails, the topic entry is rolled back and an UNSUBSCRIBE is attempted.
        return send(StompMessage("SUBSCRIBE", null, subscribeHeaders))
            .doOnError { unsubscribePath(destinationPath).subscribe() }
    }

    private fun unsubscribePath(destinationPath: String): Completable {
        // Clearing the cache first means the next topic call for this destination builds a new
        // stream and subscription.
        streamMap.remove(destinationPath)
        // An unknown destination completes without sending anything.
        val topicId = topics!![destinationPath] ?: return Completable.complete()
        topics!!.remove(destinationPath)
        return send(
            StompMessage(
                "UNSUBSCRIBE",
                null,
                listOf(StompHeader("id", topicId))
            )
        ).onErrorComplete()
    }

    fun topic(destinationPath: String): Flowable<StompMessage> {
        return topic(destinationPath, null)
    }

    fun topic(destPath: String, headerList: List<StompHeader>?): Flowable<StompMessage> {
        if (!streamMap.containsKey(destPath)) {
            // Deferred so SUBSCRIBE is sent only when the returned Flowable is first subscribed,
            // not when topic is called.
            val subscriptionRequest = Completable.defer {
                subscribePath(
                    destPath,
                    headerList
                )
            }
            // share keeps one upstream for all collectors; when the last one cancels or the
            // subject completes, doFinally sends UNSUBSCRIBE.
            val stream = getMessageStream()
                .filter { msg -> pathMatcher.matches(destPath, msg) }
                .toFlowable(BackpressureStrategy.BUFFER)
                .doFinally { unsubscribePath(destPath).subscribe() }
                .share()
            // andThen delays delivery until SUBSCRIBE completes; frames published earlier on the
            // subject are missed.
            streamMap[destPath] = subscriptionRequest.andThen(stream)
        }
        return streamMap[destPath]!!
    }

    @JvmOverloads
    fun send(
        destination: String?,
        body: String? = null,
        extraHeaders: List<StompHeader>? = null
    ): Completable {
        val headers = ArrayList<StompHeader>()
        // The destination header always comes first, followed by any extra headers.
        headers.add(StompHeader("destination", destination))
        if (extraHeaders != null) headers.addAll(extraHeaders)
        return send(
            StompMessage(
                "SEND",
                body,
                headers
            )
        )
    }

    fun send(stompMessage: StompMessage): Completable {
        // Like heartbeats, the frame is written only after the connection subject turns true, so
        // sends queued before CONNECTED wait for it.
        return connectionProvider
            .send(stompMessage.compile(legacyWhitespace))
            .startWith(getConnectionStream()
                .filter { value: Boolean -> value }
                .firstElement()
                .ignoreElement())
    }
}
