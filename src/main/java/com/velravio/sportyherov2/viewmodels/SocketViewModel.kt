package com.velravio.sportyherov2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velravio.commons.VelraVioManager
import com.velravio.commons.constants.ModuleConstants
import com.velravio.sportyherov1.utils.CustomStompClient
import com.velravio.sportyherov2.constants.Constant
import com.velravio.sportyherov2.utils.Topics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader

/**
 * The hero's game socket (version 2): the round's topics (multiplier, the player's own bet news,
 * exceptions, the last round's multiplier, the round's bets) as JSON strings, the socket's own
 * headers (whether the player may play, or its error), and the bets and cash-outs the player sends. A classic bet or cash-out is sent once per key.
 */
class SocketViewModel : ViewModel() {

    private var compositeDisposable = CompositeDisposable()
    private var isConnecting = false
    private val multiplierLiveData = MutableLiveData<String>()
    private val userLiveData = MutableLiveData<String>()
    private val exceptionLiveData = MutableLiveData<String>()
    private val lastMultiplierLiveData = MutableLiveData<String>()
    private val roundBetLiveData = MutableLiveData<String>()
    private val claimRainLiveData = MutableLiveData<String>()
    private val observeApiCall = MutableLiveData<String>()

    private val _observedHeaderFlow = MutableLiveData<String>()
    val observedHeaderFlow: LiveData<String> = _observedHeaderFlow

    private val placeBetRequests = ConcurrentHashMap<String, Boolean>()
    private val cashoutRequests = ConcurrentHashMap<String, Boolean>()

    /** Opens the game socket with the player's token; with nobody signed in it asks for the log-in. */
    fun connectStomp() {
        if (isConnecting) return
        compositeDisposable.dispose()
        compositeDisposable = CompositeDisposable()
        val manager = VelraVioManager.getInstance()
        val user = manager.getUser()
        if (user == null) {
            observeApiCall.postValue("go_to_login")
            return
        }
        val headers = mutableListOf(
            StompHeader("sf-access-token", user.accessToken),
            StompHeader("content-type", "application/json"),
            StompHeader("accept-encoding", "gzip"),
            StompHeader("country-code", manager.getCountry()),
            StompHeader("user-agent", (System.getProperty("http.agent")?.let { "$it-" } ?: "") + manager.getVersionCode()),
            StompHeader("x-platform", ModuleConstants.Platform),
        )
        CustomStompClient.withClientHeartbeat(HEARTBEAT_MS).withServerHeartbeat(HEARTBEAT_MS)
        compositeDisposable.add(CustomStompClient.headerFrames().subscribe({ _observedHeaderFlow.postValue(it) }, {}))
        compositeDisposable.add(CustomStompClient.lifecycle().subscribe({ event ->
            when (event.type) {
                LifecycleEvent.Type.OPENED -> isConnecting = true
                LifecycleEvent.Type.CLOSED -> {
                    isConnecting = false
                    observeApiCall.postValue("closed")
                }
                LifecycleEvent.Type.ERROR -> {
                    isConnecting = false
                    observeApiCall.postValue("error")
                }
                else -> Unit
            }
        }, {}))
        if (!CustomStompClient.isConnected()) {
            isConnecting = true
            CustomStompClient.connect(headers)
        }
    }

    private fun subscribe(destination: String, into: MutableLiveData<String>) {
        compositeDisposable.add(
            CustomStompClient.topic(destination)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ into.postValue(it.payload) }, { observeApiCall.postValue("error") }),
        )
    }

    /** The round's state and its multiplier. */
    fun connectMultiplier(country: String) = subscribe(Topics.getTopics("multiplier", country, ""), multiplierLiveData)

    /** The player's own bets: placed, cashed out, lost. */
    fun room1Info(country: String) = subscribe(Topics.getTopics("room1_info", country, ""), userLiveData)

    /** What the server refused, and why. */
    fun getException(country: String) = subscribe(Topics.getTopics("exception", country, ""), exceptionLiveData)

    fun lastRoundMultiplier(country: String) = subscribe(Topics.getTopics("lastRoundMultiplier", country, ""), lastMultiplierLiveData)

    /** Everybody's bets of the running round. */
    fun getRoundBets(currency: String, country: String) = subscribe(Topics.getTopics("round_bet", country, currency), roundBetLiveData)

    /** The answers to the player's rain claims. */
    fun connectClaimRainTopic(country: String) = subscribe(Topics.getTopics("rain_claim_response", country, ""), claimRainLiveData)

    /** Claims a gift of the running rain ({id}). */
    fun setClaimRain(data: String) {
        if (!CustomStompClient.isConnected()) return
        compositeDisposable.add(CustomStompClient.send(Topics.sendClaimRain(), data).subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() }))
    }

    /** Sends a bet; a classic bet of the same request and round goes once. */
    fun sendPlaceBet(data: String, betType: String, requestId: Long, roundId: Long?) {
        if (!CustomStompClient.isConnected()) return
        val key = "${requestId}_$roundId"
        if (betType == Constant.CLASSIC && placeBetRequests.put(key, true) == true) return
        val destination = when (betType) {
            Constant.RANGE -> Topics.sendPlaceRangeBet()
            Constant.OVER_UNDER -> Topics.sendPlaceOverUnderBet()
            else -> Topics.sendPlaceBet()
        }
        compositeDisposable.add(CustomStompClient.send(destination, data).subscribeOn(Schedulers.io()).subscribe({}, { placeBetRequests.remove(key); it.printStackTrace() }))
    }

    /** Sends a classic cash-out of [betId] in [round], once; [response] runs once it is sent. */
    fun sendCashout(data: String, round: Long?, betId: Long?, response: () -> Unit = {}) {
        if (!CustomStompClient.isConnected()) return
        val key = "${betId}_$round"
        if (cashoutRequests.put(key, true) == true) return
        compositeDisposable.add(
            CustomStompClient.send(Topics.sendCashOut(), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response() }, { cashoutRequests.remove(key); it.printStackTrace() }),
        )
    }

    /** Forgets which bets and cash-outs were sent, when the game is asked for again. */
    fun clearCashoutPlaceBetHashMaps() {
        placeBetRequests.clear()
        cashoutRequests.clear()
    }

    fun updateUserValidate(isValidate: Boolean) {
        if (isValidate) observeApiCall.postValue("Success")
    }

    fun observeGameSocket(): LiveData<String> = observeApiCall
    fun observeMultiplier(): LiveData<String> = multiplierLiveData
    fun observeUserInfo(): LiveData<String> = userLiveData
    fun observeException(): LiveData<String> = exceptionLiveData
    fun observeLastRoundMultiplier(): LiveData<String> = lastMultiplierLiveData
    fun observeRoundBet(): LiveData<String> = roundBetLiveData
    fun observeClaimRainTopic(): LiveData<String> = claimRainLiveData

    fun disconnect() {
        isConnecting = false
        if (CustomStompClient.isConnected()) CustomStompClient.disconnect()
    }

    fun dispose() = compositeDisposable.dispose()

    override fun onCleared() = dispose()

    private companion object {
        const val HEARTBEAT_MS = 15000
    }
}
