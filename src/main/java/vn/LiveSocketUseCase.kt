package vn

import com.elnetia.ntespm.socket.GroupTopic
import com.elnetia.ntespm.socket.SocketPushManager
import com.elnetia.ntespm.socket.Subscriber
import com.elnetia.plugin.elmelio.data.SocketEventMessage
import com.elnetia.plugin.elmelio.data.SocketMarketMessage
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ky.Logger

/**
 * The live lists' updates over the push socket: a sport's odds changes (topic `liveOdds^market^<sportId>`) and event
 * changes (`liveOdds^event^<sportId>`), read into [SocketMarketMessage] and [SocketEventMessage].
 */
class LiveSocketUseCase(private val push: SocketPushManager = SocketPushManager.getInstance()) {

    private val gson = Gson()
    private val markets = MutableSharedFlow<SocketMarketMessage>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val events = MutableSharedFlow<SocketEventMessage>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val marketSubscriber = Subscriber { data -> read(data, SocketMarketMessage::class.java)?.let { markets.tryEmit(it) } }
    private val eventSubscriber = Subscriber { data ->
        read(data, SocketEventMessage::class.java)?.let { it.jsonObject = JsonParser.parseString(data).asJsonObject; events.tryEmit(it) }
    }

    /** The sport subscribed to, kept while paused so that [subscribe] can follow it again. */
    private var sportId: String? = null
    private var subscribed = false

    /** Follows the live updates of [sportId] (only its topics: a sport subscribed before is left). */
    fun subscribe(sportId: String) {
        if (subscribed && sportId == this.sportId) return
        unsubscribe(false)
        this.sportId = sportId
        push.subscribeTopic(marketTopic(sportId), marketSubscriber)
        push.subscribeTopic(eventTopic(sportId), eventSubscriber)
        subscribed = true
    }

    /** Stops following; [clear] also forgets the sport. */
    fun unsubscribe(clear: Boolean) {
        val id = sportId
        if (subscribed && id != null) {
            push.unsubscribeTopic(marketTopic(id), marketSubscriber)
            push.unsubscribeTopic(eventTopic(id), eventSubscriber)
        }
        subscribed = false
        if (clear) sportId = null
    }

    fun marketMessages(): Flow<SocketMarketMessage> = markets.asSharedFlow()

    fun eventMessages(): Flow<SocketEventMessage> = events.asSharedFlow()

    private fun <T> read(data: String, type: Class<T>): T? =
        runCatching { gson.fromJson(data, type) }.onFailure { Logger.tag(TAG).error(it, "unreadable live message") }.getOrNull()

    private companion object {
        const val TAG = "FT_LIVE_SOCKET"
        fun marketTopic(sportId: String) = GroupTopic("liveOdds^market^$sportId")
        fun eventTopic(sportId: String) = GroupTopic("liveOdds^event^$sportId")
    }
}
