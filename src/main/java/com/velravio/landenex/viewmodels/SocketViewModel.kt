/*
 * Keeps a live STOMP connection for the game screen and turns its traffic into LiveData that the
 * UI observes. connectStomp builds the auth, device and platform headers, opens the shared
 * CustomStompClientPR connection and tracks its lifecycle. The topic methods each subscribe to one
 * country-scoped topic and push every payload into their own LiveData. sendCashout and
 * sendPlaceBet publish requests and use two maps to reject a repeat send for the same signature
 * and round. All Rx subscriptions share one CompositeDisposable that connectStomp replaces, so
 * topics must be subscribed after connectStomp is called.
 */
package com.velravio.landenex.viewmodels

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velravio.commons.VelraVioManager
import com.velravio.commons.constants.ModuleConstants
import com.velravio.landenex.util.CustomStompClientPR
import com.velravio.landenex.util.Topics

import io.reactivex.CompletableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

class SocketViewModel : ViewModel() {
    /**
     * Stays null until the first connectStomp; every `add` goes through `?.`, so a subscription
     * made before then is not tracked and is never disposed by this class.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Not final: setMultiplierLiveData can swap the instance, and observers of the old one stop
     * getting multiplier payloads.
     */
    private var multiplierLiveData: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Carries status strings rather than data: "error", "closed", "go_to_login",
     * "multiplier_error", "messageReceived" and "Success" are the values posted in this class.
     */
    private var observeApiCall: MutableLiveData<String> = MutableLiveData<String>()
    @VisibleForTesting
    internal var userLiveData: MutableLiveData<String> = MutableLiveData<String>()
    @VisibleForTesting
    internal var lastMultiplierLiveData: MutableLiveData<String> = MutableLiveData<String>()
    @VisibleForTesting
    internal var exceptionLiveData: MutableLiveData<String> = MutableLiveData<String>()
    private var roundBetLiveData: MutableLiveData<String> = MutableLiveData<String>()
    private var roundInfoLiveData: MutableLiveData<String> = MutableLiveData<String>()
    private var cashOutLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private val _observedHeaderFlow: MutableLiveData<String> = MutableLiveData<String>()
    val observedHeaderFlow: LiveData<String> = _observedHeaderFlow

    /**
     * Set to true only when an OPENED lifecycle event arrives and back to false on CLOSED or
     * disconnect(), so connectStomp still runs again if it is called before the socket has opened.
     */
    var isConnecting: Boolean = false
    /**
     * While true, every multiplier message also disconnects the client; connectStomp resets it to
     * false.
     */
    private var forceDisconnect = false

    /**
     * Keys come from key() as "signature_round", and a present entry with value true means that
     * request is already sent or in flight. cashoutRequests below works the same way.
     */
    private val placeBetRequests = ConcurrentHashMap<String, Boolean>()
    private val cashoutRequests = ConcurrentHashMap<String, Boolean>()

    private var currency = ""

    // Disposes on a new thread, subscribes on io and delivers the result on the main thread
    fun applySchedulers(): CompletableTransformer = CompletableTransformer { upstream ->
        upstream.unsubscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Joins with an underscore and stringifies null, so key("7", "r1") gives "7_r1" and key("7",
     * null) gives "7_null".
     */
    private fun key(roundId: String, signatureId: String?) =
        "${roundId}_${signatureId}"
    /**
     * Forgets every sent marker, so any signature and round can be sent again.
     */
    fun clearCashoutPlaceBetHashMaps() {
        placeBetRequests.clear()
        cashoutRequests.clear()
    }

    fun clearCashoutRound(roundId: String, signatureId: Long? = 0) {
        // A null signatureId turns into "null" and the default 0 into "0", so
        // clearCashoutRound("r1") removes "0_r1".
        val key = key(signatureId.toString(), roundId)
        cashoutRequests.remove(key)
    }
    /**
     * Arguments go to key() in swapped order, as in clearCashoutRound, so the removed key is
     * "signature_round" and matches the one sendPlaceBet stores.
     */
    fun clearPlaceBetRound(roundId: String, signatureId: String?) {
        val key = key(signatureId.toString(), roundId)
        placeBetRequests.remove(key)
    }

    /**
     * Keeps only keys whose text contains roundId as a substring. With keys "5_100" and "5_99" and
     * roundId "100", "5_99" is dropped and "5_100" stays.
     */
    fun clearPreviousPlaceBetCashoutMapEntries(roundId: String) {
        placeBetRequests.keys.removeAll { !it.contains(roundId) }
        cashoutRequests.keys.removeAll{ !it.contains(roundId) }
    }

    /**
     * Disposing the old container also cancels every topic subscription added to it, so callers
     * must subscribe to their topics again after this runs.
     */
    private fun resetSubscriptions() {
        compositeDisposable?.dispose()
        compositeDisposable = CompositeDisposable()
    }

    /**
     * Builds the headers, hooks the lifecycle stream and connects only when the client is not
     * already connected. The lifecycle subscription goes into the fresh container, so a later
     * dispose() or connectStomp ends it.
     */
    fun connectStomp() {
        if (!isConnecting) {
            // This disposes the previous container and replaces it with a fresh one.
            resetSubscriptions()
            // Without a country or a user, no headers are built and no connection is attempted.
            if (VelraVioManager.getInstance() != null && VelraVioManager.getInstance().country != null && VelraVioManager.getInstance().user != null) {
                val headers = mutableListOf<StompHeader?>()
                if (VelraVioManager.getInstance() != null && VelraVioManager.getInstance().user != null) {
                headers.add(StompHeader("sf-access-token", VelraVioManager.getInstance().user.accessToken))
                }
                headers.add(StompHeader("content-type", "application/json"))
                headers.add(StompHeader("accept-encoding", "gzip"))
                headers.add(
                    StompHeader(
                        "country-code",
                        VelraVioManager.getInstance().country
                    )
                )
                // Produces "<http.agent>-<versionCode>". When the http.agent property is missing,
                // the value is the version code alone.
                headers.add(
                    StompHeader(
                        "user-agent",
                        (System.getProperty("http.agent")?.plus("-") ?: "")
                            .plus(VelraVioManager.getInstance()?.versionCode.toString())
                    )
                )
                headers.add(
                    StompHeader(
                        "x-platform",
                        ModuleConstants.Platform
                    )
                )
                // isSideLoading may throw; the exception is caught, so the connection goes ahead
                // without the download-source header.
                try {
                    VelraVioManager.getApplicationContext()?.let {
                        headers.add(
                            StompHeader(
                                "download-source",
                                if (VelraVioManager.getInstance().isSideLoading(it)) {
                                    "external-link"
                                } else {
                                    "google-play-store"
                                }
                            )
                        )
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                }
                // Both heartbeats are 15000 ms and must be set before connect() to affect the
                // handshake.
                CustomStompClientPR
                    .withClientHeartbeat(15000).withServerHeartbeat(15000)
                // An error on the lifecycle stream itself disconnects and posts "error". ERROR and
                // FAILED_SERVER_HEARTBEAT events change no state.
                val lifecycleDisposable = CustomStompClientPR.lifecycle().doOnError { disconnect(); observeApiCall.postValue("error") }.subscribe(
                    { lifecycleEvent: LifecycleEvent ->
                        when (lifecycleEvent.type) {
                            LifecycleEvent.Type.OPENED -> {
                                isConnecting = true
                            }
                            LifecycleEvent.Type.CLOSED -> {
                                isConnecting = false
                                observeApiCall.postValue("closed")
                            }
                            LifecycleEvent.Type.ERROR -> {}
                            LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT -> {}
                        }
                    }, {}, {}
                )
                // Cleared before connecting so the first multiplier message does not close the new
                // connection.
                forceDisconnect = false
                // The lifecycle listener is attached even when already connected, so OPENED and
                // CLOSED tracking resumes on the existing socket.
                if (!CustomStompClientPR.isConnected) {
                    CustomStompClientPR.connect(headers)
                }
                compositeDisposable?.add(lifecycleDisposable)
            } else if(VelraVioManager.getInstance().user == null) {
                // Sends the UI to login only when the user is missing; a missing country with a
                // user present does nothing.
                observeApiCall.postValue("go_to_login")
            }
        }
    }

    /**
     * isConnecting is cleared here right away, before the CLOSED event also clears it.
     */
    fun disconnect() {
            if (CustomStompClientPR.isConnected) {
                isConnecting = false
                CustomStompClientPR.disconnect()
            }
    }

    /**
     * After this, RxJava disposes anything added to the same container immediately, so topic
     * subscriptions stay dead until connectStomp creates a new container.
     */
    fun dispose() {
        compositeDisposable?.dispose()
    }

    /**
     * Stores "roundId_signatureId" as the parameters are named, but sendCashout passes signature
     * first, so the stored key reads "signature_round".
     */
    fun enableCashoutRequest(roundId: String, signatureId: String?) {
        val key = key(roundId, signatureId)
        cashoutRequests[key] = true
    }

    fun enablePlaceBetRequest(roundId: String, signatureId: String?) {
        val key = key(roundId, signatureId)
        placeBetRequests[key] = true
    }

    fun getException() {
        // Errors reach both doOnError and the error callback, and each posts "error".
        if (VelraVioManager.getInstance() != null && VelraVioManager.getInstance().country != null) {
            val topic = CustomStompClientPR.topic(Topics.getTopics("exception", VelraVioManager.getInstance().country, ""))
                .subscribeOn(Schedulers.io())
            val guestsDisposable: Disposable = topic.doOnError { observeApiCall.postValue("error"); }.observeOn(
                Schedulers.computation())
                .subscribe(
                    { topicMessage: StompMessage ->
                        CoroutineScope(Dispatchers.Main).launch {
                            // LiveData.value may only be set on the main thread, which is why this
                            // runs in a Main-dispatcher coroutine and not on the computation
                            // scheduler that delivers the message.
                            exceptionLiveData.value = topicMessage.payload
                        }
                    },  //Handle Subscribe error here
                    {
                        observeApiCall.postValue("error")
                    }, {}
                )
            compositeDisposable?.add(guestsDisposable)
        }
    }

    fun getMultiplierLiveData(): MutableLiveData<String> {
        return multiplierLiveData
    }

    /**
     * Has no manager null checks; the caller supplies country and currency. Stream errors surface
     * only through doOnError, because the error callback is empty.
     */
    fun getRoundBets(currency: String, country: String) {
        val topic = CustomStompClientPR.topic(com.velravio.landenex.util.Topics.getTopics("round_bet", country, currency))
            .subscribeOn(Schedulers.io())
        val guestsDisposable: Disposable = topic.doOnError { observeApiCall.postValue("error") }.observeOn(
            Schedulers.computation())
            .subscribe(
                { topicMessage: StompMessage ->
                    roundBetLiveData.postValue(
                        topicMessage.payload
                    )
                },  //Handle Subscribe error here
                {
                }, {}
            )
        compositeDisposable?.add(guestsDisposable)
        // The currency is stored only after the subscription has been added.
        this.currency = currency
    }

    /**
     * Passes null as the third topic argument where the other topics pass "". Payloads arrive on
     * the main thread, and postValue is still used.
     */
    fun getRoundInfo() {
        if (VelraVioManager.getInstance() != null && VelraVioManager.getInstance().country != null) {
            val topic =
                CustomStompClientPR.topic(com.velravio.landenex.util.Topics.getTopics("round_info", VelraVioManager.getInstance().country, null))
                    .subscribeOn(Schedulers.io())
            val guestsDisposable: Disposable = topic.doOnError { observeApiCall.postValue("error") }.observeOn(
                AndroidSchedulers.mainThread())
                .subscribe(
                    { topicMessage: StompMessage ->
                       roundInfoLiveData.postValue(
                            topicMessage.payload
                       )
                    },  //Handle Subscribe error here
                    {
                    }, {}
                )
            compositeDisposable?.add(guestsDisposable)
        }
    }

    /**
     * The guard checks the manager's country, but the topic is built from the country argument.
     */
    fun getUserInfo(country: String) {
        if (VelraVioManager.getInstance() != null && VelraVioManager.getInstance().country != null) {
            val topic = CustomStompClientPR.topic(com.velravio.landenex.util.Topics.getTopics("user_info", country, null))
                .subscribeOn(Schedulers.computation())
            val guestsDisposable: Disposable = topic.doOnError { observeApiCall.postValue("error") }.observeOn(
                Schedulers.io())
                .subscribe(
                    { topicMessage: StompMessage ->
                        CoroutineScope(Dispatchers.Main).launch {
                            userLiveData.value = topicMessage.payload
                        }
                    },  //Handle Subscribe error here
                    {
                    }, {}
                )
            compositeDisposable?.add(guestsDisposable)
        }
    }
    fun lastRoundMultiplier() {
        if (VelraVioManager.getInstance() != null && VelraVioManager.getInstance().country != null) {
            val topic = CustomStompClientPR.topic(Topics.getTopics("lastRoundMultiplier", VelraVioManager.getInstance().country, ""))
                .subscribeOn(Schedulers.computation())
            val guestsDisposable: Disposable = topic.doOnError { observeApiCall.postValue("error") }.observeOn(
                Schedulers.io())
                .subscribe(
                    { topicMessage: StompMessage ->
                        CoroutineScope(Dispatchers.Main).launch {
                            // postValue from inside a Main coroutine still defers delivery to the
                            // next main-loop pass.
                            lastMultiplierLiveData.postValue(topicMessage.payload)
                        }
                    },  //Handle Subscribe error here
                    {
                    }, {}
                )
            compositeDisposable?.add(guestsDisposable)
        }
    }

    /**
     * Reads the manager's country with no null check. throttleLatest passes on at most one message
     * per second: out of ten messages in one second, the first is emitted at once and the latest
     * is emitted when the window ends.
     */
    fun multiplier() {
        val disposable =
            CustomStompClientPR.topic(Topics.getTopics("multiplier", VelraVioManager.getInstance().country, ""))
                .subscribeOn(Schedulers.io())
                .throttleLatest(1, TimeUnit.SECONDS)
                .doOnError { observeApiCall.postValue("multiplier_error") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { topicMessage: StompMessage ->
                        observeApiCall.postValue("messageReceived")
                        // Each delivered message closes the connection while forceDisconnect is
                        // true, and its payload is still posted below.
                        if (forceDisconnect) {
                            CustomStompClientPR.disconnect()
                        }
                        // Reads the field each time a message arrives, so after
                        // setMultiplierLiveData the new instance receives all later payloads.
                        multiplierLiveData.postValue(topicMessage.payload)
                    },
                    { observeApiCall.postValue("error") }
                )

        compositeDisposable?.add(disposable)
    }

    fun observeApiCalls(): MutableLiveData<String> {
        return observeApiCall
    }

    fun observeCashOutResponse() = cashOutLiveData

    fun observeMultiplier(): MutableLiveData<String> {
        return multiplierLiveData
    }

    fun observeUserInfo(): MutableLiveData<String> {
        return userLiveData
    }

    fun observeLastRoundMultiplier(): MutableLiveData<String> {
        return lastMultiplierLiveData
    }

    fun observeException(): MutableLiveData<String> {
        return exceptionLiveData
    }

    fun observeRoundBet(): MutableLiveData<String> {
        return roundBetLiveData
    }

    fun observeRoundInfo(): MutableLiveData<String> {
        return roundInfoLiveData
    }

    /**
     * Does nothing when the client is not connected: it neither calls the callback nor posts an
     * error. A null id becomes "null" in the key, and the defaults give "0_0".
     */
    fun sendCashout(request: String, signatureId: Long? = 0, roundId: Long? = 0, onAlreadySentCase: () -> Unit = {}) {
        val disposable = if (CustomStompClientPR.isConnected) {
            val key = key(signatureId.toString(), roundId.toString())
            if (cashoutRequests[key] == true) {
                onAlreadySentCase()
                return
            }
            // The entry is marked before the send starts, so a second call made while the first is
            // still in flight is also rejected. A failed send removes the mark again.
            enableCashoutRequest(signatureId.toString(), roundId.toString())
            CustomStompClientPR.send(
                com.velravio.landenex.util.Topics.sendCashOut(),
                request
            ).doOnError { }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Posts true on success. sendPlaceBet posts to this same LiveData, so
                        // observers of observeCashOutResponse see both kinds of success.
                        cashOutLiveData.postValue(true)
                    },
                    {
                        it?.printStackTrace()
                        // Removing the marker lets the same signature and round be retried after a
                        // failure.
                        cashoutRequests.remove(key)
                        observeApiCall.postValue("error")
                    }
                )
        } else null

        if (disposable != null) compositeDisposable?.add(disposable)
    }

    /**
     * Follows the same connected check and duplicate guard as sendCashout, keyed "signature_round"
     * with a null roundId written as "null".
     */
    fun sendPlaceBet(request: String, signatureId: Long = 0, roundId: String?, onAlreadySentCase: () -> Unit = {}) {
        val disposable = if (CustomStompClientPR.isConnected) {
            val key = key(signatureId.toString(), roundId)
            if (placeBetRequests[key] == true) {
                onAlreadySentCase()
                return
            }
            // Is null when there is no application context or isSideLoading throws, and the send
            // then goes out without the extra header.
            val headers: List<StompHeader>? = try {
                VelraVioManager.getApplicationContext()?.let {
                    listOf(
                        StompHeader(
                            "download-source",
                            if (VelraVioManager.getInstance().isSideLoading(it)) {
                                "external-link"
                            } else {
                                "google-play-store"
                            }
                        )
                    )
                }
            } catch (e : Exception) {
                e.printStackTrace()
                null
            }
            // Marked before sending, so taps that arrive while the send is pending are turned
            // away. A failed send removes the mark again.
            enablePlaceBetRequest(signatureId.toString(), roundId)
            CustomStompClientPR.send(
                com.velravio.landenex.util.Topics.sendPlaceBet(),
                request, headers
            ).doOnError { }
                .compose(applySchedulers())
                .subscribe(
                    {
                        cashOutLiveData.postValue(true)
                    },
                    {
                        it?.printStackTrace()
                        // Clears only this request's marker, so a retry of the same signature and
                        // round is accepted.
                        placeBetRequests.remove(key)
                        observeApiCall.postValue("error")
                    }
                )
        } else null

        if (disposable != null) compositeDisposable?.add(disposable)
    }

    /**
     * A false status posts nothing, so observers only ever learn about success.
     */
    fun updateUserValidate(responseStatus: Boolean) {
        if (responseStatus) observeApiCall.postValue("Success")
    }

    fun get_observedHeaderFlow() = _observedHeaderFlow

    /**
     * Observers already attached to the previous instance are not moved over; they must observe
     * the new one.
     */
    fun setMultiplierLiveData(multiplierLiveData: MutableLiveData<String>) {
        this.multiplierLiveData = multiplierLiveData
    }
}
