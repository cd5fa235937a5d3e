/*
 * Keeps one STOMP client for the app and shares each topic's subscription among its subscribers.
 * subscribeTopic records the subscriber and opens the topic's subscription the first time it is
 * asked for. Every message is posted to the main thread and handed to a copy of the topic's
 * current subscribers. unsubscribeTopic disposes the subscription once the last subscriber leaves.
 * Both maps are read and written under the instance's lock.
 */
package com.elnetia.ntespm.socket

import android.os.Handler
import android.os.Looper
import com.elnetia.standin.StandIn
import io.reactivex.disposables.Disposable
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient

/**
 * The app's push socket: one STOMP connection to the back end's push endpoint; each topic is subscribed once
 * while it has subscribers, and its messages reach every subscriber on the main thread.
 */
class SocketPushManager private constructor() {
    private val main = Handler(Looper.getMainLooper())
    private val subscribers = mutableMapOf<String, MutableList<Subscriber>>()
    private val subscriptions = mutableMapOf<String, Disposable>()
    private var client: StompClient? = null

    /**
     * The client is created and connected on first use; every later call reuses it.
     */
    private fun client(): StompClient = client ?: Stomp.over(Stomp.ConnectionProvider.OKHTTP, StandIn.wsUrl() + PATH)
        .also {
            client = it
            it.connect()
        }

    @Synchronized
    fun subscribeTopic(topic: GroupTopic?, subscriber: Subscriber?) {
        if (topic == null || subscriber == null) return
        val list = subscribers.getOrPut(topic.topic) { mutableListOf() }
        if (subscriber !in list) list.add(subscriber)
        if (topic.topic !in subscriptions) {
            // lateinit lets the error callback compare against the very disposable it belongs to.
            lateinit var disposable: Disposable
            disposable = client().topic(topic.topic).subscribe({ message ->
                main.post { deliver(topic.topic, message.payload) }
            }, {
                main.post {
                    synchronized(this@SocketPushManager) {
                        // The entry is removed only if it is still this subscription, so a newer
                        // one opened for the topic after an unsubscribe and resubscribe stays. The
                        // subscriber list is kept, and the next subscribeTopic for the topic opens
                        // a fresh subscription.
                        if (subscriptions[topic.topic] === disposable) subscriptions.remove(topic.topic)
                    }
                }
            })
            subscriptions[topic.topic] = disposable
        }
    }

    @Synchronized
    fun unsubscribeTopic(topic: GroupTopic?, subscriber: Subscriber?) {
        if (topic == null || subscriber == null) return
        val list = subscribers[topic.topic] ?: return
        list.remove(subscriber)
        if (list.isEmpty()) {
            subscribers.remove(topic.topic)
            subscriptions.remove(topic.topic)?.dispose()
        }
    }

    private fun deliver(topic: String, data: String?) {
        // The list is copied under the lock, so a subscriber may subscribe or unsubscribe from
        // inside onReceive without disturbing the loop. A null payload arrives as an empty string.
        val list = synchronized(this) { subscribers[topic]?.toList() } ?: return
        list.forEach { it.onReceive(data.orEmpty()) }
    }

    companion object {
        private const val PATH = "ws/push"
        private val shared by lazy { SocketPushManager() }

        @JvmStatic
        fun getInstance(): SocketPushManager = shared
    }
}
