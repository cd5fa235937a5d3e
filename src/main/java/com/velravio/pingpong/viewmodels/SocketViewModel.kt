/*
 * Keeps one STOMP session open through the shared CustomStompClient and turns each server topic
 * into a LiveData string for the UI. connectStomp must run first: it builds the token and device
 * headers from VelraVioManager, tracks lifecycle events in isConnecting, connects, and creates the
 * compositeDisposable that every later topic subscription and send is added to. Status strings
 * such as "error", "closed" and "go_to_login" all travel through observeApiCall. sendPlaceBet and
 * sendCashout publish requests and record each one in a concurrent map keyed by round and code, so
 * a repeat send for the same round and code is refused until the entry is removed.
 */
package com.velravio.pingpong.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velravio.commons.VelraVioManager
import com.velravio.commons.constants.ModuleConstants
import com.velravio.pingpong.utils.CustomStompClient
import com.velravio.pingpong.utils.Topics
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.CompletableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

internal class SocketViewModel : ViewModel() {

    var isConnecting = false
    /**
     * connectStomp only ever resets this to false; while it is true, the next multiplier message
     * closes the client.
     */
    var forceDisconnect: Boolean = false
    /**
     * Null until the first connectStomp. Topic methods called before that add to null, so their
     * subscriptions are not tracked and are never disposed here.
     */
    private var compositeDisposable: CompositeDisposable? = null
    var multiplierLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Carries status strings rather than data: "go_to_login", "error", "closed",
     * "multiplier_error", "messageReceived" and "Success".
     */
    private var observeApiCall: MutableLiveData<String> = MutableLiveData()
    private var userLiveData: MutableLiveData<String> = MutableLiveData()
    private var lastMultiplierLiveData: MutableLiveData<String> = MutableLiveData()
    private var exceptionLiveData: MutableLiveData<String> = MutableLiveData()
    private var roundBetLiveData: MutableLiveData<String> = MutableLiveData()
    private var roundInfoLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Set to true after a successful send, whether the send was a cashout or a place-bet request.
     */
    private var cashOutLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Nothing in this class posts to it. It is exposed read-only here and mutable through
     * get_observedHeaderFlow.
     */
    private val _observedHeaderFlow = MutableLiveData<String>()
    val observedHeaderFlow: LiveData<String> = _observedHeaderFlow
    private var currency: String = ""

    /**
     * Disposing stops the lifecycle and topic streams of the previous connection, so they no
     * longer post into the LiveData. A disposed CompositeDisposable disposes anything added to it,
     * so a new one has to take its place.
     */
    private fun resetSubscriptions() {
        compositeDisposable?.dispose()
        compositeDisposable = CompositeDisposable()
    }

    // Subscribes on a background scheduler and delivers the result on the main thread.
    fun applySchedulers(): CompletableTransformer? {
        // Only sendPlaceBet uses this transformer; sendCashout applies the same schedulers inline.
        return CompletableTransformer { upstream ->
            upstream.unsubscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun connectStomp() {
        // isConnecting becomes true when connect is issued or the OPENED lifecycle event arrives,
        // and calls made while it is true do nothing.
        if (!isConnecting) {
            // Disposes of the previous subscription container and replaces it with a new one.
            resetSubscriptions()
            // Returns without connecting when the manager, its country or its user is missing.
            // Only a missing user posts "go_to_login", so a missing country exits silently.
            if (VelraVioManager.getInstance() == null || VelraVioManager.getInstance().country == null || VelraVioManager.getInstance().user == null) {
                if (VelraVioManager.getInstance()?.user == null) observeApiCall.postValue("go_to_login")
                return
            }

            val headers: MutableList<StompHeader> = ArrayList()
            if (VelraVioManager.getInstance() == null || VelraVioManager.getInstance().user == null) {

            } else {
                headers.add(StompHeader("sf-access-token", VelraVioManager.getInstance().user.accessToken))
            }
            headers.add(StompHeader("content-type", "application/json"))
            headers.add(StompHeader("accept-encoding", "gzip"))
            headers.add(StompHeader("country-code", VelraVioManager.getInstance().country))

            // The agent is the http.agent property, a dash, then the version code. For example,
            // "Dalvik/2.1.0" and 57 give "Dalvik/2.1.0-57". If the property is null, the agent is
            // the version code alone.
            var userAgent = System.getProperty("http.agent")
            if (userAgent == null) userAgent =
                ""
            else userAgent += "-"
            userAgent = userAgent + VelraVioManager.getInstance()?.versionCode
            headers.add(StompHeader("user-agent", userAgent))

            headers.add(StompHeader("x-platform", ModuleConstants.Platform))
            val stompClient = CustomStompClient

            // CustomStompClient is referenced as an object, so these 15000 ms heartbeats apply to
            // the one client every caller shares.
            stompClient.withClientHeartbeat(15000).withServerHeartbeat(15000)
            // The lifecycle stream is subscribed before connect is issued, so events from this
            // connect reach the handler below.
            val disposable = stompClient.lifecycle()
                .doOnError {
                    disconnect()
                    observeApiCall.postValue("error")
                }
                .subscribe(

                    /* onNext = */ { lifecycleEvent: LifecycleEvent ->
                        when (lifecycleEvent.type) {
                            LifecycleEvent.Type.OPENED -> {
                                isConnecting = true
                            }

                            LifecycleEvent.Type.ERROR -> {
                                isConnecting = false
                            }

                            LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT -> {
                            }

                            LifecycleEvent.Type.CLOSED -> {
                                // CLOSED and ERROR clear the connecting flag so that a later
                                // connectStomp call can open again. FAILED_SERVER_HEARTBEAT
                                // changes nothing here.
                                isConnecting = false
                                observeApiCall.postValue("closed")
                            }
                        }
                    },

                    /* onError = */ {
                    },

                    /* onComplete = */ {
                    }
                )
            // Cleared for each new connection; otherwise the first multiplier message on the new
            // session would close it.
            forceDisconnect = false
            // If the client is already connected, no connect is sent and isConnecting stays false
            // until a lifecycle event changes it.
            if (!stompClient.isConnected()) {
                isConnecting = true
                stompClient.connect(headers)
            }
            compositeDisposable?.add(disposable)
        }
    }

    /**
     * Reads the manager's country without a null check. onBackpressureBuffer keeps every
     * multiplier message when the main thread falls behind. Each message posts "messageReceived"
     * before its payload.
     */
    fun connectMultiplier() {
        val disposable = CustomStompClient.topic(Topics.getTopics("multiplier", VelraVioManager.getInstance().country, ""))
            .subscribeOn(Schedulers.io())
            .onBackpressureBuffer()
            .doOnError { t: Throwable? -> observeApiCall.postValue("multiplier_error") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ topicMessage: StompMessage ->
                observeApiCall.postValue("messageReceived")
                // Even when this disconnects the client, the current payload is still delivered
                // below.
                if (forceDisconnect) {
                    CustomStompClient.disconnect()
                }
                multiplierLiveData.postValue(topicMessage.payload)
            }) { throwable: Throwable? -> observeApiCall.postValue("error") }
        compositeDisposable?.add(disposable)
    }

    // Drops the tracked requests that do not belong to the given round.
    fun clearPreviousPlaceBetCashoutMapEntries(roundId: String) {
        // Removing keys through the iterator of a ConcurrentHashMap is allowed while other threads
        // put entries. For roundId "42", "42_0" and "42_7" stay, while "41_7" and "421_7" are
        // dropped.
        val i = placeBetRequests.keys.iterator();
        while(i.hasNext()) {
            val item = i.next();
            // Matching is by the "<roundId>_" prefix of the "<roundId>_<code>" key.
            if (!item.startsWith(roundId + "_")) {
                i.remove();
            }
        }
        val j = cashoutRequests.keys.iterator();
        while(j.hasNext()) {
            val item = j.next();
            if (!item.startsWith(roundId + "_")) {
                j.remove();
            }
        }


    }

    /**
     * Uses the country passed in rather than the manager's. setValue must run on the main thread,
     * hence the Main coroutine.
     */
    fun room1Info(country: String) {
        val disposable = CustomStompClient.topic(Topics.getTopics("room1_info", country, "")).subscribeOn(Schedulers.computation())
            .doOnError { t: Throwable? -> observeApiCall.postValue("error") }
            .observeOn(Schedulers.io())
            .subscribe({ topicMessage: StompMessage ->
                CoroutineScope(Dispatchers.Main).launch {
                    userLiveData.setValue(topicMessage.payload);
                }

            }, { }, { })
        compositeDisposable?.add(disposable)
    }

    /**
     * A false result posts nothing.
     */
    fun updateUserValidate(isSuccess: Boolean) {
        if (isSuccess) {
            observeApiCall.postValue("Success")
        }
    }

    /**
     * Passes null instead of an empty string as the third topic argument. Any exception thrown
     * while setting up the subscription is caught here.
     */
    fun getRoundInfo() {
        try {
            if ((VelraVioManager.getInstance() != null && VelraVioManager.getInstance().getCountry() != null)) {
                val disposable = CustomStompClient
                    .topic(Topics.getTopics("round_info", VelraVioManager.getInstance().getCountry(),null))
                    .subscribeOn(Schedulers.io())
                    .doOnError { t: Throwable? -> observeApiCall.postValue("error") }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ topicMessage: StompMessage ->
                        roundInfoLiveData.postValue(topicMessage.payload)
                    }, { throwable: Throwable? -> }, { })
                compositeDisposable?.add(disposable)
            }
        }catch (ex:Exception){
        }
    }

    /**
     * Errors reaching the consumer also post "error". The payload is set on the main thread
     * through a coroutine.
     */
    fun getException() {
        if ((VelraVioManager.getInstance() != null && VelraVioManager.getInstance().getCountry() != null)) {
            val disposable = CustomStompClient
                .topic(Topics.getTopics("exception", VelraVioManager.getInstance().getCountry(),""))
                .subscribeOn(Schedulers.io())
                .doOnError { t: Throwable? -> observeApiCall.postValue("error") }
                .observeOn(Schedulers.computation())
                .subscribe({ topicMessage: StompMessage ->
                    CoroutineScope(Dispatchers.Main).launch {
                        exceptionLiveData.setValue(topicMessage.payload);
                    }
                }, { throwable: Throwable? ->
                    observeApiCall.postValue("error")
                }, { })
            compositeDisposable?.add(disposable)
        }
    }

    /**
     * Errors after subscription are ignored, unlike in getException.
     */
    fun lastRoundMultiplier() {
        if ((VelraVioManager.getInstance() != null && VelraVioManager.getInstance().getCountry() != null)) {
            val disposable = CustomStompClient
                .topic(Topics.getTopics("lastRoundMultiplier", VelraVioManager.getInstance().getCountry(),""))
                .subscribeOn(Schedulers.computation())
                .doOnError { t: Throwable? -> observeApiCall.postValue("error") }
                .observeOn(Schedulers.io())
                .subscribe({ topicMessage: StompMessage ->
                    CoroutineScope(Dispatchers.Main).launch {
                        lastMultiplierLiveData.postValue(topicMessage.payload);
                    }
                }, { throwable: Throwable? -> }, { })
            compositeDisposable?.add(disposable)
        }
    }

    /**
     * The topic depends on both country and currency. postValue is used because the consumer runs
     * on a computation thread.
     */
    fun getRoundBets(currency: String,country: String) {
        val disposable = CustomStompClient
            .topic(Topics.getTopics("round_bet",country, currency))
            .subscribeOn(Schedulers.io())
            .doOnError { t: Throwable? -> observeApiCall.postValue("error") }
            .observeOn(Schedulers.computation())
            .subscribe({ topicMessage: StompMessage ->
                roundBetLiveData.postValue(topicMessage.payload)
            }, { }, { })
        compositeDisposable?.add(disposable)
        this.currency = currency
    }

    /**
     * These accessors return the mutable holders themselves, so callers can post to them as well
     * as observe them.
     */
    fun observeMultiplier(): MutableLiveData<String> {
        return multiplierLiveData
    }

    fun observeApiCalls(): MutableLiveData<String> {
        return observeApiCall
    }
    fun observeUserInfo(): MutableLiveData<String> {
        return userLiveData
    }

    fun observeException(): MutableLiveData<String> {
        return exceptionLiveData
    }

    fun observeLastRoundMultiplier(): MutableLiveData<String> {
        return lastMultiplierLiveData
    }

    fun observeRoundInfo(): MutableLiveData<String> {
        return roundInfoLiveData
    }

    fun observeCashOutResponse(): MutableLiveData<Boolean> {
        return cashOutLiveData
    }

    fun observeRoundBet(): MutableLiveData<String> {
        return roundBetLiveData
    }

    /**
     * Maps "<roundId>_<gameCodeId>" to true once a place-bet for that pair has been sent or is in
     * flight.
     */
    private val placeBetRequests: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap<String,Boolean>();

    /**
     * Maps "<roundId>_<code>" to true once a cashout for that pair has been sent or is in flight.
     */
    private val cashoutRequests: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap<String,Boolean>();

    /**
     * Joins by string concatenation: key("42", 3L) gives "42_3", while key("42", null) gives
     * "42_null". Callers must therefore pass the code in the same form that sendPlaceBet and
     * sendCashout use, or the keys will not match.
     */
    private fun key(first: String?, second: Long? = 0L): String {
        return first + "_" + second;
    }


    /**
     * The default code 0 gives "<roundId>_0", but an explicit null gives "<roundId>_null".
     */
    fun enablePlaceBetRequest(roundId: String, gameCodeId: Int? = 0) {
        placeBetRequests.put(key(roundId, gameCodeId?.toLong()), true)
    }

    fun enableCashoutRequest(roundId: String, cashier: Long?) {
        cashoutRequests.put(key(roundId, cashier), true)
    }

    /**
     * Does nothing when the client is not connected, and onAlreadySentCase is not called in that
     * case. A null roundId becomes "null" in the key.
     */
    fun sendCashout(request: String,
                    betType: String = "CLASSIC",
                    roundId: Long? = 0L,
                    gamecodeId: Long? = 0L,
                    onAlreadySentCase: () -> Unit = {}) {
        if (CustomStompClient.isConnected()) {
            val key = key(roundId.toString(), gamecodeId)
            if (cashoutRequests.get(key) == true) {
                onAlreadySentCase()
                return
            }
            val url =  Topics.sendCashOut()
            // The entry is recorded before the send is issued, so a second call made while the
            // first is in flight is also treated as already sent. A failed send removes the entry
            // so the request can be sent again.
            enableCashoutRequest(roundId.toString(), gamecodeId)
            // On success, cashOutLiveData receives true and the entry stays in the map, so later
            // sends for this round and code are refused until the entry is cleared.
            val disposable = CustomStompClient
                .send(url, request)
                .doOnError { }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        cashOutLiveData.postValue(true)
                    }
                ) {
                    cashoutRequests.remove(key)
                    it?.printStackTrace()
                }
            compositeDisposable?.add(disposable)
        }
    }

    /**
     * Only sends while connected, and each round and code pair can be sent once until cleared.
     */
    fun sendPlaceBet(request: String, requestTyep: String, roundId: Long = 0L, gamecodeId: Int? = 0,
                     onAlreadySentCase: () -> Unit = {}) {
        if (CustomStompClient.isConnected()) {
            val key = key(roundId.toString(), gamecodeId?.toLong())
            if (placeBetRequests.get(key) == true) {
                onAlreadySentCase()
                return
            }

            // Any type other than "OVER_UNDER" or "RANGE", including an unknown one, goes to the
            // classic place-bet destination.
            val url = when (requestTyep) {
                "CLASSIC" -> {
                    Topics.sendPlaceBet()
                }

                "OVER_UNDER" -> {
                    Topics.sendPlaceOverUnderBet()
                }

                "RANGE" -> {
                    Topics.sendPlaceRangeBet()
                }
                else -> {
                    Topics.sendPlaceBet()
                }

            }
            enablePlaceBetRequest(roundId.toString(), gamecodeId)
            val disposable = CustomStompClient
                .send(url, request)
                .doOnError { }
                .compose(
                    applySchedulers()
                )
                .subscribe(
                    {
                        cashOutLiveData.postValue(
                            true
                        )
                    }
                ) {
                    // Removing the key after a failed send lets the same round and code be sent
                    // again.
                    placeBetRequests.remove(key)
                    it?.printStackTrace()
                }
            compositeDisposable?.add(disposable)
        }
    }

    /**
     * Leaves the topic subscriptions in compositeDisposable; dispose cancels them.
     */
    fun disconnect() {
        // Also clears a connect still waiting for OPENED, so a later connectStomp can connect again.
        isConnecting = false
        if (CustomStompClient.isConnected()) {
            CustomStompClient.disconnect()
        }
    }

    fun get_observedHeaderFlow(): MutableLiveData<String> {
        return _observedHeaderFlow
    }

    /**
     * After this, any round and code can be sent again.
     */
    fun clearCashoutPlaceBetHashMaps() {
        cashoutRequests.clear()
        placeBetRequests.clear()
    }

    /**
     * The container is not replaced, so subscriptions added afterwards are disposed at once until
     * connectStomp creates a new one.
     */
    fun dispose() {
        compositeDisposable?.dispose()
    }

    /**
     * For example, ("42", 7) removes "42_7", after which sendCashout for round 42 and code 7 is
     * accepted again.
     */
    fun clearCashoutRound(roundId: String, cashier: Long) {
        val key = key(roundId, cashier)
        cashoutRequests.remove(key)
    }

    /**
     * Builds the key the same way sendPlaceBet does, so ("42", 7) frees "42_7" for another send.
     */
    fun clearPlaceBetRound(roundId: String, gameCode: Int) {
        val key = key(roundId, gameCode.toLong())
        placeBetRequests.remove(key)
    }

}
