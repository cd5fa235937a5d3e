/*
 * Keeps a STOMP-over-WebSocket chat connection in a ViewModel and republishes each message payload
 * from the user's chat-room topic as a String in LiveData. connectStomp tears down any earlier
 * client and subscriptions, builds a new client, subscribes to lifecycle events and the topic, and
 * only then connects. onCleared disposes the subscriptions and disconnects. Observers read
 * payloads through observeMessage.
 */
package com.velravio.chat.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import com.velravio.commons.VelraVioManager

import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

class ChatSocketViewModel : ViewModel() {
    private lateinit var mStompClient: StompClient

    private var compositeDisposable: CompositeDisposable? = null

     private var messageLiveData : MutableLiveData<String> =  MutableLiveData<String>()
    /**
     * Creates a new set after disposing the old one, because a disposed CompositeDisposable would
     * immediately dispose anything added to it later.
     */
    private fun resetSubscriptions() {
        if (compositeDisposable != null) {
            compositeDisposable!!.dispose()
        }

        compositeDisposable = CompositeDisposable()
    }

    fun connectStomp(
        gameName: String, headers:Map<String,String>) {
        // Each call builds a new client, disconnecting and replacing any earlier one.
        if (::mStompClient.isInitialized) {
            mStompClient.disconnect()
        }
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP,VelraVioManager.getInstance().baseUrlChat+"chat/websocket/web-chat",headers)
        mStompClient.withClientHeartbeat(4000).withServerHeartbeat(4000)
        val headerPublic: MutableList<StompHeader> = ArrayList<StompHeader>()
        // Game names containing "Hero" use patronId for the queue name; all others use userId.
        if(gameName.contains("Hero")) {
            headerPublic.add(StompHeader("x-queue-name", "user."+VelraVioManager.getInstance().patronId))
        }else{
            headerPublic.add(StompHeader("x-queue-name", "user."+VelraVioManager.getInstance().userId))
        }
        headerPublic.add(StompHeader(
            "accept-version"," 1.0,1.1,1.2"))
        resetSubscriptions()
        var disposable: Disposable? =
            mStompClient.lifecycle()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .retry(5000000L)
                .doOnError { }
                .subscribe({ it.type?.ordinal })

        compositeDisposable?.add(disposable!!)

        val topicHeaderPublic: MutableList<StompHeader> = ArrayList<StompHeader>()
        topicHeaderPublic.add(StompHeader(
            "accept-version"," 1.0,1.1,1.2"))
        var userId =""
        if(gameName.contains("Hero")) {
            userId = VelraVioManager.getInstance().patronId
        }else{
            userId = VelraVioManager.getInstance().userId
        }
        // Subscribes to "/topic/chat_room." plus the same patronId/userId choice; postValue hands
        // each payload to the main thread even though it arrives on a computation thread.
        disposable =
            mStompClient.topic("/topic/chat_room." + userId, topicHeaderPublic)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .retry(500000L)
                .subscribe({ topicMessage: StompMessage ->
                    messageLiveData.postValue(topicMessage.payload.toString())
                }, { }
                )
        compositeDisposable?.add(disposable!!)
        // Connects last, after both subscriptions are registered, sending the queue-name and
        // accept-version headers.
        mStompClient.connect(headerPublic)
    }

    override fun onCleared() {
        compositeDisposable?.dispose()
        // The check is needed because the client is only assigned once connectStomp has run.
        if (::mStompClient.isInitialized) {
            mStompClient.disconnect()
        }
        super.onCleared()
    }
fun observeMessage():MutableLiveData<String>{
    return messageLiveData
}
}
