/*
 * Bridges a crash-game websocket data source to LiveData for the UI. connect launches three
 * coroutine collectors, for lifecycle events, topic messages and non-topic frames, and only then
 * opens the connection. Successful topic messages are routed by type into separate LiveData
 * objects. Errors and status changes are posted as string signals on observeApiCall. Bet and
 * cashout sends are deduplicated per round and time through two concurrent maps, which callers
 * must clear or prune themselves.
 */
package com.velravio.crash.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.views.CoefficientFormatter
import com.velravio.crash.domain.datasource.ICrashWebSocketDataSource
import com.velravio.crash.domain.headers.IWebSocketInformationProvider
import com.velravio.crash.domain.models.CrashTopicMessage
import com.velravio.crash.domain.models.CrashTopicType
import com.velravio.crash.domain.models.WebSocketLifecycleEvent
import com.velravio.crash.domain.topic.ITopicDestinationProvider
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable

class SocketViewModel(
    private val webSocketInformationProvider: IWebSocketInformationProvider,
    private val webSocketDataSource: ICrashWebSocketDataSource,
    private val topicDestinationProvider: ITopicDestinationProvider
) : ViewModel() {

    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Handles to the running collectors, kept so that they can be cancelled before new ones are
     * started or when the socket disconnects.
     */
    private var topicMessagesJob: Job? = null
    private var nonTopicMessagesJob: Job? = null
    private var webSocketConnectionLifecycleJob: Job? = null

    /**
     * Each job is cancelled and its handle nulled. Without this, a second connect would leave the
     * old collectors running beside the new ones on the same flows.
     */
    private fun cancelCollectionJobs() {
        topicMessagesJob?.cancel()
        topicMessagesJob = null
        nonTopicMessagesJob?.cancel()
        nonTopicMessagesJob = null
        webSocketConnectionLifecycleJob?.cancel()
        webSocketConnectionLifecycleJob = null
    }

    /**
     * If the provider cannot supply connection information, nothing is started and only
     * "go_to_login" is posted. Otherwise the URL is built from the provider's base URL and
     * gameUrl, the same heartbeat is used in both directions, and the provider's connection
     * headers are sent.
     */
    private fun connect(gameUrl: String) {
        if (webSocketInformationProvider.canProvideWebSocketInformation()) {
            cancelCollectionJobs()
            observeWebSocketConnectionLifecycle()
            observeTopicMessagesFlow()
            observeNonTopicMessages()
            webSocketDataSource.connectToWebSocket(
                webSocketUrl = CoefficientFormatter.buildUrl(webSocketInformationProvider.webSocketUrl, gameUrl),
                clientHeartbeat = HEARTBEAT_MILLIS,
                serverHeartbeat = HEARTBEAT_MILLIS,
                headersMap = webSocketInformationProvider.headersForConnection
            )
        } else {
            observeApiCall.postValue("go_to_login")
        }
    }

    var multiplierLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Carries string signals rather than data: "go_to_login", "messageReceived",
     * "multiplier_error", "error" and "Success".
     */
    private val observeApiCall: MutableLiveData<String> = MutableLiveData()
    private val userLiveData: MutableLiveData<String> = MutableLiveData()
    private val lastMultiplierLiveData: MutableLiveData<String> = MutableLiveData()
    private val exceptionLiveData: MutableLiveData<String> = MutableLiveData()
    private val roundBetLiveData: MutableLiveData<String> = MutableLiveData()
    private val roundInfoLiveData: MutableLiveData<String> = MutableLiveData()
    private val claimRainTopicLiveData: MutableLiveData<String> = MutableLiveData()
    private val cashOutLiveData: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Only messages without errors arrive here. Most branches use postValue, but ROOM1_INFO and
     * EXCEPTION set value directly. That requires the main thread, which viewModelScope's default
     * dispatcher provides for the collectors.
     */
    private fun handleTopicMessage(message: CrashTopicMessage) {
        when (message.crashTopicType) {
            CrashTopicType.MULTIPLIER -> {
                // "messageReceived" is posted before the multiplier payload on every MULTIPLIER
                // message.
                observeApiCall.postValue("messageReceived")
                multiplierLiveData.postValue(message.payload)
            }
            CrashTopicType.ROOM1_INFO -> {
                userLiveData.value = message.payload
            }
            CrashTopicType.LAST_ROUND_MULTIPLIER -> {
                lastMultiplierLiveData.postValue(message.payload)
            }
            CrashTopicType.EXCEPTION -> {
                exceptionLiveData.value = message.payload
            }
            CrashTopicType.ROUND_BET -> {
                roundBetLiveData.postValue(message.payload)
            }
            CrashTopicType.ROUND_INFO -> {
                roundInfoLiveData.postValue(message.payload)
            }
            CrashTopicType.RAIN_CLAIM_RESPONSE -> {
                claimRainTopicLiveData.postValue(message.payload)
            }
            // CASHOUT and BET both just post true, and their payload is dropped. Types with no
            // branch here are ignored.
            CrashTopicType.CASHOUT -> {
                cashOutLiveData.postValue(true)
            }
            CrashTopicType.BET -> {
                cashOutLiveData.postValue(true)
            }
            else -> Unit
        }
    }

    private val _headerLiveData: MutableLiveData<String> = MutableLiveData()

    val headerLiveData: LiveData<String>
        get() = _headerLiveData

    val _observedHeaderFlow: MutableLiveData<String> = MutableLiveData()
    val observedHeaderFlow: LiveData<String> = _observedHeaderFlow

    private fun observeNonTopicMessages() {
        // Every frame that is not tied to a topic is forwarded unchanged to headerLiveData.
        nonTopicMessagesJob = this.viewModelScope.launch {
            webSocketDataSource.nonTopicMessages.collect { nonTopicMessage ->
                _headerLiveData.postValue(nonTopicMessage)
            }
        }
    }

    private fun observeTopicMessagesFlow() {
        topicMessagesJob = this.viewModelScope.launch {
            webSocketDataSource.topicMessagesFlow.collect { topicMessage ->
                if (topicMessage.errorOccurred) {
                    if (topicMessage.crashTopicType == CrashTopicType.MULTIPLIER) {
                        observeApiCall.postValue("multiplier_error")
                    } else {
                        observeApiCall.postValue("error")
                    }
                } else {
                    handleTopicMessage(topicMessage)
                }
            }
        }
    }

    private fun observeWebSocketConnectionLifecycle() {
        webSocketConnectionLifecycleJob = this.viewModelScope.launch {
            webSocketDataSource.connectionLifecycleFlow.collect { webSocketLifeCycleEvent ->
                when (webSocketLifeCycleEvent) {
                    // disconnect cancels this very job along with the others, so after CLOSED no
                    // further lifecycle events are handled until connect runs again.
                    WebSocketLifecycleEvent.CLOSED -> {
                        disconnect()
                    }
                    WebSocketLifecycleEvent.ERROR -> {
                        // ERROR only signals the UI. The connection and collectors are left as
                        // they are.
                        observeApiCall.postValue("error")
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Keys of requests already sent. The only value ever stored is true, so presence is what
     * counts.
     */
    private val placeBetRequests = ConcurrentHashMap<String, Boolean>()
    private val cashoutRequests = ConcurrentHashMap<String, Boolean>()

    /**
     * roundId "12" and time 5 give "12_5". With sendPlaceBet's defaults ("" and 0), every call
     * shares the key "_0".
     */
    private fun key(roundId: String, time: Long) = "${roundId}_$time"

    // Compound key protects against duplicate requests
    fun sendCashout(request: String, roundId: String, time: Long, onAlreadySentCase: () -> Unit = {}) {
        // A key already marked runs the callback and returns without sending. The key is marked
        // only after send returns.
        val key = key(roundId, time)
        if (cashoutRequests[key] == true) {
            // The callback runs first, and return then leaves sendCashout.
            onAlreadySentCase().also {
                return
            }
        }

        // Cashout is sent without extra headers, unlike placing a bet.
        webSocketDataSource.send(
            crashTopicType = CrashTopicType.CASHOUT,
            destinationPath = topicDestinationProvider.provideTopicDestination(
                topic = CrashTopicType.CASHOUT
            ),
            payload = request
        )

        enableCashoutRequest(roundId, time)
    }

    fun sendPlaceBet(
        request: String,
        roundId: String = "",
        time: Int = 0,
        onAlreadySentCase: () -> Unit = {}
    ) {
        // time is widened to Long so that the key matches those built by enablePlaceBetRequest and
        // clearPlaceBetRound for the same Int.
        val key = key(roundId, time.toLong())
        if (placeBetRequests[key] == true) {
            onAlreadySentCase().also {
                return
            }
        }

        // Bets carry headersForPlacingBet from the provider.
        webSocketDataSource.send(
            crashTopicType = CrashTopicType.BET,
            destinationPath = topicDestinationProvider.provideTopicDestination(
                topic = CrashTopicType.BET
            ),
            payload = request,
            headersMap = webSocketInformationProvider.headersForPlacingBet
        )

        enablePlaceBetRequest(roundId, time)
    }

    // handle clearing hashmaps for stomp.
    fun clearCashoutPlaceBetHashMaps() {
        // Empties both maps, so any round and time can be sent again.
        placeBetRequests.clear()
        cashoutRequests.clear()
    }



    fun clearCashoutRound(roundId: String, time: Long) {
        val key = key(roundId, time)
        // Removes one key, so that cashout can be sent again for the same round and time.
        cashoutRequests.remove(key)
    }

    fun clearPlaceBetRound(roundId: String, time: Int) {
        val key = key(roundId, time.toLong())
        placeBetRequests.remove(key)
    }

    /**
     * Public, so a caller can mark a bet as sent without sending anything, which makes later
     * sendPlaceBet calls for that key no-ops.
     */
    fun enablePlaceBetRequest(roundId: String, time: Int) {
        val key = key(roundId, time.toLong())
        placeBetRequests[key] = true
    }

    fun enableCashoutRequest(roundId: String, time: Long) {
        val key = key(roundId, time)
        cashoutRequests[key] = true
    }

    /**
     * These accessors return the MutableLiveData objects themselves.
     */
    fun observeCashOutResponse() = cashOutLiveData

    fun observeLastRoundMultiplier() = lastMultiplierLiveData

    fun observeUserInfo() = userLiveData

    fun observeException() = exceptionLiveData

    fun observeRoundBet() = roundBetLiveData

    fun observeRoundInfo() = roundInfoLiveData

    fun observeClaimRainTopic() = claimRainTopicLiveData

    fun observeMultiplier() = multiplierLiveData

    fun observeGameSocket() = observeApiCall

    fun updateUserValidate(isUserInfo: Boolean) {
        // Only true posts "Success". False leaves observeApiCall untouched.
        if (isUserInfo) { observeApiCall.postValue("Success") }
    }

    fun connectStomp(gameUrl: String) {
        // When the socket is already connected, connect is skipped, so its collectors are not
        // restarted.
        if (!this.webSocketDataSource.isConnectedToWebSocket()) {
            connect(gameUrl)
        }
    }

    fun isConnectedToWebSocket(): Boolean {
        return this.webSocketDataSource.isConnectedToWebSocket()
    }

    fun connectMultiplier() {
        // Each subscription pairs a topic type with the destination from the provider. Messages
        // then arrive through topicMessagesFlow and are routed by the matching handleTopicMessage
        // branch.
        webSocketDataSource.subscribeToWebSocket(
            crashTopicType = CrashTopicType.MULTIPLIER,
            destinationPath = topicDestinationProvider.provideTopicDestination(
                topic = CrashTopicType.MULTIPLIER
            )
        )
    }

    fun connectClaimRainTopic(currency: String, country: String) {
        // The destination depends on both lobby country and currency.
        webSocketDataSource.subscribeToWebSocket(
            crashTopicType = CrashTopicType.RAIN_CLAIM_RESPONSE,
            destinationPath = topicDestinationProvider.provideTopicDestination(
                topic = CrashTopicType.RAIN_CLAIM_RESPONSE,
                lobbyCountry = country,
                lobbyCurrency = currency
            )
        )
    }

    fun setClaimRain(reqObj: String) {
        // The reply is delivered only as a RAIN_CLAIM_RESPONSE topic message, which reaches
        // claimRainTopicLiveData.
        webSocketDataSource.send(
            crashTopicType = CrashTopicType.RAIN_CLAIM,
            destinationPath = topicDestinationProvider.provideTopicDestination(
                topic = CrashTopicType.RAIN_CLAIM
            ),
            payload = reqObj
        )
    }

    fun lastRoundMultiplier() {
        webSocketDataSource.subscribeToWebSocket(
            crashTopicType = CrashTopicType.LAST_ROUND_MULTIPLIER,
            destinationPath = topicDestinationProvider.provideTopicDestination(
                topic = CrashTopicType.LAST_ROUND_MULTIPLIER
            ),
        )
    }

    fun getException() {
        webSocketDataSource.subscribeToWebSocket(
            crashTopicType = CrashTopicType.EXCEPTION,
            destinationPath = topicDestinationProvider.provideTopicDestination(
                topic = CrashTopicType.EXCEPTION
            ),
        )
    }

    fun getRoundBets(currency: String, country: String) {
        webSocketDataSource.subscribeToWebSocket(
            crashTopicType = CrashTopicType.ROUND_BET,
            destinationPath = topicDestinationProvider.provideTopicDestination(
                topic = CrashTopicType.ROUND_BET,
                lobbyCountry = country,
                lobbyCurrency = currency
            ),
        )
    }

    fun room1Info(country: String) {
        // Only the lobby country is passed for this destination.
        webSocketDataSource.subscribeToWebSocket(
            crashTopicType = CrashTopicType.ROOM1_INFO,
            destinationPath = topicDestinationProvider.provideTopicDestination(
                topic = CrashTopicType.ROOM1_INFO,
                lobbyCountry = country
            ),
        )
    }

    fun getRoundInfo() {
        webSocketDataSource.subscribeToWebSocket(
            crashTopicType = CrashTopicType.ROUND_INFO,
            destinationPath = topicDestinationProvider.provideTopicDestination(
                topic = CrashTopicType.ROUND_INFO
            ),
        )
    }

    fun disconnect() {
        // Collectors are cancelled before the socket is closed, so LiveData stops receiving
        // updates from this connection.
        cancelCollectionJobs()
        webSocketDataSource.disconnectFromWebSocket()
    }

    fun dispose() {
        // Does nothing while compositeDisposable is null.
        compositeDisposable?.dispose()
    }

    /**
     * 15000 ms, that is 15 s, used for both the client and the server heartbeat.
     */
    companion object {
        /** Client and server heart-beats of the game socket. */
        const val HEARTBEAT_MILLIS = 15000
    }

    // Drops request keys that belong to rounds other than the given one
    fun clearPreviousPlaceBetCashoutMapEntries(roundId: String) {
        // The round part of each key (everything before the last underscore) must equal roundId.
        // With roundId "12", the keys "123_5" and "45_12" are both dropped.
        placeBetRequests.keys.removeAll { it.substringBeforeLast('_') != roundId }
        // The same filter is applied to cashout keys. With roundId "", only keys such as "_0" are
        // kept.
        cashoutRequests.keys.removeAll { it.substringBeforeLast('_') != roundId }
    }
}
