/*
 * Keeps one STOMP socket connection with its topic subscriptions, turns each incoming message
 * payload into a LiveData value, and sends bet, cashout, claim and lost-bet frames. connectStomp
 * builds the connection headers, watches lifecycle events to track isConnecting, and creates the
 * CompositeDisposable that every later subscribe call adds to. It should therefore run before the
 * topic methods if their subscriptions are to be disposed with it. Every outgoing send happens
 * only while CustomStompClient reports a connection. placeBetRequests and cashoutRequests record
 * which CLASSIC requests were already sent, keyed by key(), so a repeat calls a callback instead
 * of sending again.
 */
package com.velravio.sportyherov1.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velravio.commons.VelraVioManager
import com.velravio.commons.constants.ModuleConstants
import com.velravio.sportyherov1.utils.CustomStompClient
import com.velravio.sportyherov2.utils.Topics
import io.reactivex.CompletableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

class SocketViewModel : ViewModel() {

    private var isConnecting = false
    /**
     * Holds every topic, lifecycle and send disposable. After dispose() this container stays
     * disposed, and RxJava disposes anything added to a disposed CompositeDisposable at once. New
     * subscriptions therefore end immediately until connectStomp installs a fresh one.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Read on each multiplier message; when true, the client is disconnected as that message
     * arrives. connectStomp resets it to false before connecting.
     */
    private var forceDisconnect = false
    var multiplierLiveData = MutableLiveData<String>()
    /**
     * Status channel returned by observeGameSocket; it carries short strings such as "error",
     * "multiplier_error", "messageReceived", "closed", "go_to_login" and "Success", posted by the
     * methods below.
     */
    private var observeApiCall = MutableLiveData<String>()
    private var userLiveData = MutableLiveData<String>()
    private var lastMultiplierLiveData = MutableLiveData<String>()
    private var exceptionLiveData = MutableLiveData<String>()
    private var roundBetLiveData = MutableLiveData<String>()
    private var roundInfoLiveData = MutableLiveData<String>()
    private var claimRainTopicLiveData = MutableLiveData<String>()
    private var fbgThresholdTopicLiveData = MutableLiveData<String>()
    /**
     * Posted true each time a sendPlaceBet or sendCashout frame completes without error.
     */
    private var cashOutLiveData = MutableLiveData<Boolean>()

    /**
     * Exposed read-only through observedHeaderFlow, and as the mutable object itself through
     * get_observedHeaderFlow.
     */
    private val _observedHeaderFlow = MutableLiveData<String>()
    val observedHeaderFlow: LiveData<String> = _observedHeaderFlow

    private var currency = ""
    /**
     * Entries are only ever set to true or removed, so a present key means that CLASSIC request
     * was already sent.
     */
    private val placeBetRequests: ConcurrentHashMap<String, Boolean>
    private val cashoutRequests: ConcurrentHashMap<String, Boolean>

    init {
        placeBetRequests = ConcurrentHashMap()
        cashoutRequests = ConcurrentHashMap()
    }

    /**
     * Joins the two parts with an underscore: key("42", 7) gives "42_7", and a null requestId
     * gives "42_null". clearPreviousPlaceBetCashoutMapEntries matches on the part after the
     * underscore.
     */
    private fun key(roundId: String, requestId: Long? = 0L): String = "${roundId}_${requestId}"

    /**
     * Disposing first ends every subscription from the previous connection before the fresh
     * container starts collecting new ones.
     */
    private fun resetSubscriptions() {
        compositeDisposable?.dispose()
        compositeDisposable = CompositeDisposable()
    }


    //Comman socket APIs

    /**
     * Method used for room1 info
     */
    fun room1Info(country: String) {
        // The stream is observed on io, so the payload is set through a Main coroutine, because
        // LiveData.setValue must run on the main thread. Errors post "error" to observeApiCall and
        // are then swallowed by the empty error callback.
        val dispTopic = CustomStompClient.topic(
            Topics.getTopics(
                "room1_info",
                country,
                ""
            )
        ).subscribeOn(Schedulers.computation())
            .doOnError { observeApiCall.postValue("error") }
            .observeOn(Schedulers.io())
            .subscribe({ roomInfo: StompMessage ->
                CoroutineScope(Dispatchers.Main).launch {
                    userLiveData.value = roomInfo.payload
                }
            }, {}, {})
        compositeDisposable?.add(dispTopic)
    }

    /**
     * Method used for headerInfo
     */
    fun get_observedHeaderFlow() = _observedHeaderFlow

    /**
     * Method used for fbg threshold
     */
    fun fbgThreshold() {
        // Any exception thrown while looking up the manager or building the subscription is
        // swallowed, leaving the topic unsubscribed.
        try {
            if(VelraVioManager.getInstance()!= null &&
                VelraVioManager.getInstance().getCountry() != null) {
                // The third topic argument is null here, and errors post "error" into the
                // threshold LiveData itself rather than into observeApiCall.
                val dispTopic = CustomStompClient.topic(
                    Topics.getTopics(
                        "fbg_threshold", (VelraVioManager.getInstance().getCountry()),
                        null
                    )
                ).subscribeOn(Schedulers.io())
                    .doOnError { fbgThresholdTopicLiveData.postValue("error") }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ fbgThresholdInfo: StompMessage ->
                        fbgThresholdTopicLiveData.postValue(fbgThresholdInfo.payload)
                    }, {}, {})
                compositeDisposable?.add(dispTopic)
            }
        } catch (e: Exception) {
        }
    }

    /**
     *  topics for multiplier
     */
    fun connectMultiplier() {
        // There is no null check on the manager or its country here, unlike lastRoundMultiplier
        // and the other guarded methods. retry() resubscribes to the topic whenever it errors.
        val dispTopic = CustomStompClient.topic(
            Topics.getTopics(
                "multiplier",
                VelraVioManager.getInstance().getCountry(), ""
            )
        ).subscribeOn(Schedulers.io()).retry()
            .doOnError { observeApiCall.postValue("multiplier_error") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ multiplier: StompMessage ->
                observeApiCall.postValue("messageReceived")
                // Each message first posts "messageReceived", then closes the client if
                // forceDisconnect is set; the payload is still posted afterwards.
                if (forceDisconnect) {
                    CustomStompClient.disconnect()
                }
                multiplierLiveData.postValue(multiplier.payload)
            }
            ) { throwable ->
                observeApiCall.postValue("error")
            }
        compositeDisposable?.add(dispTopic)
    }

    /**
    Method used for last round multiplier
     */
    fun lastRoundMultiplier() {
        if(VelraVioManager.getInstance()!= null &&
            VelraVioManager.getInstance().getCountry() != null) {
            var country = (VelraVioManager.getInstance().getCountry())
            // postValue is called inside the Main coroutine, so observers get the value on a later
            // main-loop pass rather than at once.
            val dispTopic = CustomStompClient.topic(Topics.getTopics("lastRoundMultiplier", country, ""))
                .subscribeOn(Schedulers.computation())
                .doOnError { observeApiCall.postValue("error") }
                .observeOn(Schedulers.io())
                .subscribe({ roomInfo: StompMessage ->
                    CoroutineScope(Dispatchers.Main).launch {
                        lastMultiplierLiveData.postValue(roomInfo.payload)
                    }
                }, {}, {})
            compositeDisposable?.add(dispTopic)
        }
    }

    /**
     * Method is used for exception
     */
    fun getException() {
        // The error callback also posts "error", so a failing topic posts it twice: once from
        // doOnError and once from the subscriber.
        if(VelraVioManager.getInstance()!= null &&
            VelraVioManager.getInstance().getCountry() != null) {
            val dispTopic = CustomStompClient.topic(
                Topics.getTopics(
                    "exception",
                    (VelraVioManager.getInstance().getCountry()), ""
                )
            ).subscribeOn(Schedulers.io())
                .doOnError { observeApiCall.postValue("error") }
                .observeOn(Schedulers.computation())
                .subscribe({ exceptionInfo: StompMessage ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // The stream is observed on computation, so the Main coroutine is what
                        // makes setValue legal here.
                        exceptionLiveData.value = exceptionInfo.payload
                    }
                }, { throwable ->
                    observeApiCall.postValue("error")
                }, {})
            compositeDisposable?.add(dispTopic)
        }
    }

    /**
     * claim rain topic
     */
    fun connectClaimRainTopic(currency:String, country:String) {
        // The topic is built from the country and currency parameters; the manager's country is
        // only checked for null, not used.
        try {
            if(VelraVioManager.getInstance()!= null &&
                VelraVioManager.getInstance().getCountry() != null) {
                val dispTopic = CustomStompClient.topic(
                    Topics.getTopics("rain_claim_response", country, currency)
                ).subscribeOn(Schedulers.io())
                    .doOnError { claimRainTopicLiveData.postValue("error") }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ claimRainTopic: StompMessage ->
                        claimRainTopicLiveData.postValue(claimRainTopic.payload)
                    }, {}, {})
                compositeDisposable?.add(dispTopic)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Method is used for round bets
     */
    fun getRoundBets(currency:String, country:String) {
        // The stream is observed on computation, which is why postValue rather than setValue
        // delivers the payload. There is no manager check; country and currency come only from the
        // caller.
        val dispTopic = CustomStompClient.topic(Topics.getTopics("round_bet", country ,currency))
            .subscribeOn(Schedulers.io())
            .doOnError { observeApiCall.postValue("error") }
            .observeOn(Schedulers.computation())
            .subscribe({ roundBetInfo: StompMessage ->
                roundBetLiveData.postValue(roundBetInfo.payload)
            }, {}, {})
        compositeDisposable?.add(dispTopic)
        // Stored after subscribing; the subscription itself uses the parameter.
        this.currency = currency
    }

    /**
     * Method is used for round info
     */
    fun getRoundInfo() {
        // Same guarded pattern as fbgThreshold, with null as the third topic argument and errors
        // reported on observeApiCall.
        try {
            if(VelraVioManager.getInstance()!= null &&
                VelraVioManager.getInstance().getCountry() != null) {
                val dispTopic = CustomStompClient.topic(
                    Topics.getTopics(
                        "round_info", (VelraVioManager.getInstance().getCountry()),
                        null
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .doOnError { observeApiCall.postValue("error") }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ roundInfo: StompMessage ->
                        roundInfoLiveData.postValue(roundInfo.payload)
                    }, {}, {})
                compositeDisposable?.add(dispTopic)
            }
        } catch (e: Exception) {
        }
    }

    //Commn requests
    /**
     * Method to send lost bets
     */
    fun sendLostBets(betId: Long, list: List<String>) {
        // Nothing is sent, and nothing is reported, when the client is not connected.
        if(CustomStompClient.isConnected()){
            // Each id is wrapped in quotes as it stands: betId 5 with ["a","b"] gives
            // {"betId":5,"tournamentIds":["a","b"]}, and an empty list gives "tournamentIds":[].
            val tournamentIdsJson = list.joinToString(",") { "\"$it\"" }
            val payload = """{"betId":$betId,"tournamentIds":[$tournamentIdsJson]}"""

            val disposable = CustomStompClient
                .send(Topics.sendLostBets(), payload)
                .doOnError { }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it?.printStackTrace() })
            compositeDisposable?.add(disposable)

        }
    }

    /**
     * Method is used for placebet
     */
    fun sendPlaceBet(request: String, requestTyep: String, requestId: Long = 0, roundId: Int = 0, onAlreadySentCase:()->Unit = {}) {
        if(CustomStompClient.isConnected()) {
            // Built as key(requestId, roundId), in the same order enablePlaceBetRequest uses
            // below, so requestId 42 with roundId 7 checks and then marks "42_7".
            val key = key(requestId.toString(), roundId.toLong())
            // If already sent, invoke the callback and return
            if (placeBetRequests[key] == true && requestTyep == "CLASSIC") {
                onAlreadySentCase()
                return
            }
            var destination = ""
            var isSideLoading :String
            // Always make new API call and mark as sent
            when (requestTyep) {
                "RANGE" -> destination = Topics.sendPlaceRangeBet()
                "OVER_UNDER" -> destination = Topics.sendPlaceOverUnderBet()
                else -> destination = Topics.sendPlaceBet()
            }
          // headers becomes null when no application context is available or the lookup throws,
          // and the frame then carries no download-source header.
          val headers = try {
              val context = VelraVioManager.getApplicationContext()
              context?.let {
                  isSideLoading =
                      if(VelraVioManager.getInstance().isSideLoading(context)) "external-link" else "google-play-store"
                  listOf<StompHeader>(StompHeader("download-source", isSideLoading))
              }
           } catch (ex: Exception){
                ex.printStackTrace()
              null
           }
            // The request is marked before the send is issued and stays marked whether or not the
            // send succeeds. Only CLASSIC requests are tracked, so RANGE and OVER_UNDER resend on
            // every call.
            if(requestTyep == "CLASSIC")
                enablePlaceBetRequest(requestId.toString(), roundId)
            val disposable = CustomStompClient
                .send(destination, request, headers)
                .doOnError { }
                .compose(applySchedulers())
                .subscribe({
                    // A successful place-bet send is reported on the same cashOutLiveData as a
                    // cashout.
                    cashOutLiveData.postValue(true)
                }
                ) { it?.printStackTrace() }
            compositeDisposable?.add(disposable)
        }
    }

    /**
     * Method is used for cashout
     */
    fun sendCashout(request: String, betType: String = "CLASSIC", requestId: Long? = 0, roundId: Long? = 0, onAlreadySentCase:()->Unit = {}) {
        if(CustomStompClient.isConnected()) {
            // roundId is a nullable Long here; a null roundId forms a key ending in "_null", which
            // matches enableCashoutRequest called with the same null.
            val key = key(requestId.toString(), roundId)
            // If already sent, invoke the callback and return
            if (cashoutRequests[key] == true && betType == "CLASSIC") {
                onAlreadySentCase()
                return
            }
            var destination = ""
            // Always make new API call and mark as sent
            when (betType) {
                "RANGE" -> destination = Topics.sendRangeCashOut()
                "OVER_UNDER" -> destination = Topics.sendOverUnderCashOut()
                else -> destination = Topics.sendCashOut()
            }

            // As in sendPlaceBet, only CLASSIC cashouts are marked, and the mark is made before
            // sending.
            if(betType == "CLASSIC")
                enableCashoutRequest(requestId.toString(), roundId)

            // Unlike sendPlaceBet, no download-source header is sent, and the schedulers are set
            // inline instead of through applySchedulers.
            val disposable = CustomStompClient
                .send(destination, request)
                .doOnError { }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    cashOutLiveData.postValue(true)
                }
                ) { it?.printStackTrace() }
            compositeDisposable?.add(disposable)

        }
    }

    /**
     * Method is used for claimRain
     */
    fun setClaimRain(request: String?) {
        // request may be null and is passed on as it is; completion does nothing and errors are
        // only printed.
        if(CustomStompClient.isConnected()){
            val disposable = CustomStompClient
                .send(Topics.sendClaimRain(), request)
                .doOnError { }
                .compose(applySchedulers())
                .subscribe({
                }
                ) { it?.printStackTrace() }
            compositeDisposable?.add(disposable)
        }
    }

    /**
     * clears the previous rounds cashout in hashmap and placebet in hashmap from ViewModel
     */
    fun clearCashoutPlaceBetHashMaps() {
        placeBetRequests.clear()
        cashoutRequests.clear()
    }

    /**
     * clears previos place bent and cashout entries from hash maps
     */
    fun clearPreviousPlaceBetCashoutMapEntries(roundId:String) {
        // Clear old round entries
        placeBetRequests.keys.removeAll { !it.endsWith("_$roundId") }
        // Keeps only keys whose text after the underscore equals roundId: with roundId "7", "42_7"
        // stays while "42_6" and "42_null" are removed.
        cashoutRequests.keys.removeAll { !it.endsWith("_$roundId") }
    }

    /**
     * Removes one entry so the same request can be sent again; the arguments must be in the same
     * order as when the entry was marked, or the key will not match.
     */
    fun clearPlaceBetRound(roundId:String, id:Int) {
        val key = key(roundId, id.toLong())
        placeBetRequests.remove(key)
    }

    fun clearCashoutRound(roundId:String, id:Long) {
        val key = key(roundId, id)
        cashoutRequests.remove(key)
    }

    /**
     * sendPlaceBet passes requestId first and roundId second, so its check and this mark build the
     * same key.
     */
    fun enablePlaceBetRequest(roundId:String, id: Int) {
        val key = key(roundId, id.toLong())
        placeBetRequests[key] = true
    }

    fun enableCashoutRequest(roundId:String, id: Long?) {
        val key = key(roundId, id)
        cashoutRequests[key] = true
    }

    fun connectStomp() {
        // Repeated calls while a connection is in progress do nothing. isConnecting is set when
        // connect starts and from lifecycle event 0, and cleared by event 1 or 2, disconnect() or
        // setConnecting(false).
        if(!isConnecting) {
            // The old CompositeDisposable is disposed and replaced by a new one. Subscriptions
            // made before the first connectStomp call are not added anywhere, because
            // compositeDisposable is still null and the add calls are skipped.
            resetSubscriptions()
            // When the manager has a user but no country, neither this branch nor the login branch
            // runs, and nothing is posted.
            if(VelraVioManager.getInstance()!= null &&
                VelraVioManager.getInstance().getCountry() != null && VelraVioManager.getInstance().getUser() != null) {

                val headers: MutableList<StompHeader> = ArrayList<StompHeader>()
                if(VelraVioManager.getInstance()!= null && VelraVioManager.getInstance().getUser() != null) {
                    headers.add(StompHeader("sf-access-token", VelraVioManager.getInstance().getUser().accessToken))
                }
                headers.add(StompHeader("content-type", "application/json"))
                headers.add(StompHeader("accept-encoding", "gzip"))
                headers.add(StompHeader("country-code", VelraVioManager.getInstance().getCountry()))
                // With http.agent "X" and version code 12 the value is "X-12"; without the
                // property it is just "12".
                headers.add(StompHeader("user-agent",
                    (System.getProperty("http.agent")?.let { "$it-" } ?: "") + VelraVioManager.getInstance()?.getVersionCode()))
                headers.add(StompHeader("x-platform", ModuleConstants.Platform))
                try {
                    val applicationContext: Context? = VelraVioManager.getApplicationContext()
                    if(applicationContext != null){
                        val isSideLoading : String =
                            if(VelraVioManager.getInstance().isSideLoading(applicationContext)) {
                                "external-link"
                            } else {
                                "google-play-store"
                            }
                        headers.add(StompHeader("download-source", isSideLoading))
                    }
                } catch (ex: java.lang.Exception){
                    ex.printStackTrace()
                }
                // Client and server heartbeat intervals of 15000 ms are set on the shared client
                // before connecting.
                CustomStompClient.withClientHeartbeat(15000).withServerHeartbeat(15000)
                // Subscribed before connect so that events from this attempt reach the handler; a
                // lifecycle error disconnects and posts "error".
                val dispLifecycle:Disposable = CustomStompClient.lifecycle()
                    .doOnError {
                        disconnect()
                        observeApiCall.postValue("error")
                    }
                    .subscribe({ lifecycleEvent: LifecycleEvent ->
                        // The event type is matched by its position in the library's enum
                        when (lifecycleEvent.type?.ordinal) {
                            0 -> {
                                isConnecting = true
                            }
                            1 -> {
                                // Type 1 also posts "closed" so observers of observeGameSocket can
                                // react; type 2 only clears the flag.
                                isConnecting = false
                                observeApiCall.postValue("closed")
                            }
                            2 -> {
                                isConnecting = false
                            }
                            // Type 3 changes nothing. A null type or any later ordinal throws
                            // inside the consumer, which RxJava routes to the empty error
                            // callback, ending the lifecycle subscription.
                            3 -> {
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }, {}, {})
                forceDisconnect = false
                // connect is skipped when already connected, but the lifecycle subscription above
                // is still made and tracked.
                if (!CustomStompClient.isConnected()) {
                    isConnecting = true
                    CustomStompClient.connect(headers)
                }
                compositeDisposable?.add(dispLifecycle)
            }else if(VelraVioManager.getInstance() != null && VelraVioManager.getInstance().getUser() == null){
                // Reached when the manager exists but has no user.
                observeApiCall.postValue("go_to_login")
            }
        }
    }

    fun observeGameSocket(): MutableLiveData<String> {
        return observeApiCall
    }

    /**
     * The transformer subscribes on io, delivers results on the main thread, and disposes on a new
     * thread; sendPlaceBet and setClaimRain use it. The returned transformer is always non-null.
     */
    fun applySchedulers(): CompletableTransformer? {
        return CompletableTransformer { upstream ->
            upstream.unsubscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Does nothing when not connected, so isConnecting keeps its value; it touches neither
     * compositeDisposable nor forceDisconnect.
     */
    fun disconnect(){
        if(CustomStompClient.isConnected()){
            isConnecting = false
            CustomStompClient.disconnect()
        }
    }

    fun isConnecting(): Boolean {
        return isConnecting
    }

    /**
     * Sets the guard that connectStomp checks, so callers can allow or block a new connect
     * attempt.
     */
    fun setConnecting(connecting: Boolean) {
        isConnecting = connecting
    }

    /**
     * Only a true value posts "Success"; false posts nothing.
     */
    fun updateUserValidate(isValidate: Boolean) {
        if(isValidate){
            observeApiCall.postValue("Success")
        }
    }

    /**
     * This and the observe methods below return the mutable LiveData itself, so callers can also
     * post to it.
     */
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

    fun observeClaimRainTopic(): MutableLiveData<String> {
        return claimRainTopicLiveData
    }

    fun observeFBGThresholdTopic(): MutableLiveData<String> {
        return fbgThresholdTopicLiveData
    }

    fun observeMultiplier(): MutableLiveData<String> {
        return multiplierLiveData
    }

    fun observeCashOutResponse(): MutableLiveData<Boolean> {
        return cashOutLiveData
    }

    /**
     * Disposes the container without replacing it; only connectStomp, through resetSubscriptions,
     * installs a new one afterwards.
     */
    fun dispose(){
        compositeDisposable?.dispose()
    }
}
