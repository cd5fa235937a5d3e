package liveevents

import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.SocketMarketMessage
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vn.LiveSocketUseCase

/**
 * The live events a list shows, kept up to date over the push socket ([LiveSocketUseCase]): [updateEvents] hands the
 * list and the market it shows, [liveEvents] gives the list back, and each odds change of that market for a listed
 * event comes on [changedItems] with the event's position, once [startLiveUpdates] follows the events' sport.
 */
class LiveEventListUseCase(private val socket: LiveSocketUseCase = LiveSocketUseCase()) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val events = MutableSharedFlow<List<Event>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val changes = MutableSharedFlow<ChangedItem>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var list: List<Event> = emptyList()
    private var market: RegularMarketRule? = null
    private var live: Job? = null

    val liveEvents: Flow<List<Event>> = events.asSharedFlow()
    val changedItems: Flow<ChangedItem> = changes.asSharedFlow()

    fun updateEvents(events: List<Event>, market: RegularMarketRule?) {
        list = events
        this.market = market
        this.events.tryEmit(events)
        if (live != null) follow()
    }

    fun startLiveUpdates() {
        if (live == null) live = socket.marketMessages().onEach(::onMarketMessage).launchIn(scope)
        follow()
    }

    fun stopLiveUpdates() {
        live?.cancel()
        live = null
        socket.unsubscribe(false)
    }

    fun clearEvents() {
        stopLiveUpdates()
        list = emptyList()
        events.resetReplayCache()
    }

    private fun follow() {
        list.firstNotNullOfOrNull { it.sportId }?.let(socket::subscribe)
    }

    private fun onMarketMessage(message: SocketMarketMessage) {
        val rule = market ?: return
        if (message.marketId != rule.marketId) return
        val index = list.indexOfFirst { it.eventId == message.eventId }
        if (index < 0) return
        val event = list[index]
        val target = event.markets.firstOrNull { it.match(message.marketId, message.marketSpecifier) } ?: return
        target.update(message.jsonArray)
        changes.tryEmit(ChangedItem(index, event))
    }
}
