/*
 * Adds one Subscriber to a fixed push topic in start and removes it in stop; each push is parsed
 * into a list of Sport and emitted to collectors of counts(). Nothing is replayed, so a collector
 * sees only pushes that arrive after it begins.
 */
package rm

import com.elnetia.ntespm.socket.GroupTopic
import com.elnetia.ntespm.socket.SocketPushManager
import com.elnetia.ntespm.socket.Subscriber
import com.elnetia.plugin.elmelio.data.Sport
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ky.Logger

/**
 * The live event count of each sport over the push socket (topic [TOPIC]: a list of sports, each its id and
 * `eventSize`), between [start] and [stop].
 */
class LiveSportCountSocketUseCase(private val push: SocketPushManager = SocketPushManager.getInstance()) {

    private val gson = Gson()
    /**
     * The TypeToken keeps the List<Sport> element type that erasure would lose, so Gson builds
     * Sport objects.
     */
    private val type = object : TypeToken<List<Sport>>() {}.type
    /**
     * tryEmit never blocks the socket callback: when 64 lists are waiting, the oldest is dropped,
     * and a list with no collector is lost.
     */
    private val counts = MutableSharedFlow<List<Sport>>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val subscriber = Subscriber { data ->
        runCatching { gson.fromJson<List<Sport>>(data, type) }
            .onFailure { Logger.tag(TAG).error(it, "unreadable sport counts") }
            .getOrNull()?.let { counts.tryEmit(it) }
    }

    fun start() {
        push.subscribeTopic(TOPIC, subscriber)
    }

    /**
     * Removes the same subscriber instance that start added.
     */
    fun stop() {
        push.unsubscribeTopic(TOPIC, subscriber)
    }

    fun counts(): Flow<List<Sport>> = counts.asSharedFlow()

    private companion object {
        const val TAG = "FT_LIVE_SPORT_COUNT"
        val TOPIC = GroupTopic("liveOdds^sportCount")
    }
}
