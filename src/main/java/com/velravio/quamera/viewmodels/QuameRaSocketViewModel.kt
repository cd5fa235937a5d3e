package com.velravio.quamera.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velravio.commons.VelraVioManager
import com.velravio.quamera.constants.FHConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader

/**
 * Fruit hunt's socket: a STOMP connection to the game (FHConstants.SOCKET_GAME on the games'
 * socket base URL) that brings the player's fruits (the fruit-info topic) and the game's
 * availability.
 */
class QuameRaSocketViewModel : ViewModel() {

    private var client: StompClient? = null
    private var disposables = CompositeDisposable()
    private val fruits = MutableLiveData<String>()

    /** Whether the socket is open: null before the first connection, false once it is lost. */
    private val _fruitsSocketConnection = MutableStateFlow<Boolean?>(null)
    val fruitsSocketConnection: StateFlow<Boolean?> = _fruitsSocketConnection

    /** The fruit-info messages, as JSON text (a FruitItem). */
    fun observeFruits(): LiveData<String> = fruits

    private fun headers(): List<StompHeader> {
        val manager = VelraVioManager.getInstance()
        return listOf(
            StompHeader("sf-access-token", manager.user?.accessToken.orEmpty()),
            StompHeader("country-code", manager.country.orEmpty()),
        )
    }

    /**
     * Opens the socket and subscribes to the player's fruits and the game's status; with
     * [reconnect], a connection already open is closed first.
     */
    fun connectStomp(reconnect: Boolean) {
        if (client?.isConnected == true && !reconnect) return
        disconnect()
        val manager = VelraVioManager.getInstance()
        val country = manager.country.orEmpty()
        val userId = manager.user?.userId.orEmpty()
        val stomp = Stomp.over(Stomp.ConnectionProvider.OKHTTP, manager.getBaseUrlSocket() + FHConstants.SOCKET_GAME)
        client = stomp
        disposables = CompositeDisposable()
        disposables.add(stomp.lifecycle().observeOn(AndroidSchedulers.mainThread()).subscribe({ event ->
            when (event.type) {
                LifecycleEvent.Type.OPENED -> _fruitsSocketConnection.value = true
                LifecycleEvent.Type.ERROR, LifecycleEvent.Type.CLOSED -> _fruitsSocketConnection.value = false
                else -> Unit
            }
        }, {}))
        val fruitTopic = FHConstants.SOCKET_TOPIC + country + FHConstants.SOCKET_USER + userId + FHConstants.SOCKET_FRUIT_INFO
        disposables.add(stomp.topic(fruitTopic, headers()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fruits.value = it.payload }, {}))
        val statusTopic = FHConstants.SOCKET_TOPIC + country + FHConstants.SOCKET_GAME_STATUS
        disposables.add(stomp.topic(statusTopic, headers()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fruits.value = it.payload }, {}))
        stomp.connect(headers())
    }

    fun disconnect() {
        disposables.dispose()
        client?.disconnect()
        client = null
    }

    override fun onCleared() {
        disconnect()
        super.onCleared()
    }
}
