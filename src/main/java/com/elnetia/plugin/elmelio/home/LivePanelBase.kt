/*
 * Routes live-panel work through two polling stores, one for panel requests and one for title-bar
 * requests, each handing submitted requests to an abstract handler launched on the main
 * dispatcher. Subclasses feed the stores through the protected submit methods, and the lifecycle
 * callbacks start both stores on resume and stop them on pause. Events are loaded from and saved
 * to EventCache per sport id. Cached events are cleared on destroy.
 */
package com.elnetia.plugin.elmelio.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elnetia.plugin.elmelio.data.BoostInfo
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import polling.PollableStore
import cache.EventCache
import ky.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zk.EventAdapter
import zn.EventViewHolder

abstract class LivePanelBase(): DefaultLifecycleObserver {
  protected abstract fun handlePanelRequest(request: PanelRequest)
  protected abstract fun handleTitleBarRequest(request: TitleBarRequest)

  /**
   * The id is what EventRequestIdGetter hands to the store. StopPolling, NewEvents and
   * MarketSelected all use 0, and only PeriodicTickRequest uses 1000.
   */
  sealed class PanelRequest(val id: Long) {
    object StopPolling: PanelRequest(0)
    data class NewEvents(@JvmField val sportId: String, @JvmField val events: List<Event>, @JvmField val boostInfo: BoostInfo?): PanelRequest(0) {
      override fun toString(): String {
        return "NewEvents (sport: $sportId, events: ${events.size}, boostInfo: ${boostInfo != null})"
      }
    }

    data class MarketSelected(@JvmField val market: RegularMarketRule): PanelRequest(0) {
      override fun toString(): String {
        return "MarketSelected (market: ${market.name})"
      }
    }

    object PeriodicTickRequest: PanelRequest(1000)
  }

  /**
   * Each delivered request gets its own coroutine on Dispatchers.Main, so handlePanelRequest runs
   * on the main thread whatever thread the store calls back from.
   */
  private val eventStore = PollableStore<PanelRequest>(idGetter = EventRequestIdGetter) {
    CoroutineScope(Dispatchers.Main).launch { handlePanelRequest(it) }
  }.apply { tag = "FT_LIVE_PANEL" }

  sealed class TitleBarRequest(val id: Long) {
    object PeriodicTick: TitleBarRequest(1000)
    object RefreshTitleBar: TitleBarRequest(0)
    object StopTitleBar: TitleBarRequest(0)
  }

  private val titleBarStore = PollableStore<TitleBarRequest>(idGetter = TitleBarRequestIdGetter) {
    CoroutineScope(Dispatchers.Main).launch { handleTitleBarRequest(it) }
  }.apply { tag = "FT_LIVE_PANEL" }

  protected fun submitPanelRequest(request: PanelRequest) { eventStore.submit(request) }
  protected fun submitTitleBarRequest(request: TitleBarRequest) { titleBarStore.submit(request) }

  // The adapter's items except those equal to the given event
  fun EventAdapter.viewItemsWithout(event: Event): List<EventViewItem> =
    data?.filter { it != event } ?: emptyList()

  fun EventAdapter.viewItems(): List<EventViewItem> = data ?: emptyList<EventViewItem>()

  fun EventAdapter.viewHolders() = viewItems().map { it.viewHolder }

  protected fun loadEventsFromCache(sportId: String, boostInfo: BoostInfo?) {
    // A null or empty cached list submits nothing. Otherwise the cached events go through the same
    // NewEvents path as fresh ones.
    EventCache.getEvents(sportId).takeIf { !it.isNullOrEmpty() }?.let { events ->
      Logger.tag("FT_LIVE_PANEL").log("loadEventsFromCache , sportId: $sportId, events: ${events.size}")
      submitPanelRequest(PanelRequest.NewEvents(sportId, events, boostInfo))
    }
  }

  protected fun saveEventsToCache(eventAdapter: EventAdapter?) {
    val adapter = eventAdapter ?: return
    // Without an adapter or a sport id to key the cache, nothing is saved.
    val sportId = adapter.sportId ?: return
    // Copies the adapter's items into plain Event objects on the calling thread, so the cache holds
    // no view holders, and saves them off the main thread.
    val events = adapter.viewItems().map { Event(it) }
    CoroutineScope(Dispatchers.IO).launch {
      // An adapter with no items leaves the existing cache entry untouched rather than saving an
      // empty list.
      if (events.isEmpty()) return@launch
      Logger.tag("FT_LIVE_PANEL").log("saveEventsToCache, sportId: $sportId, events: ${events.size}")
      EventCache.saveEvents(sportId, events)
    }
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    eventStore.start()
    titleBarStore.start()
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    eventStore.stop()
    titleBarStore.stop()
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    // The cache is cleared only here and not in onPause, so events saved while paused are still
    // there to load on resume.
    EventCache.clear()
  }

  /**
   * Reuses the holder at the same index when one exists, else calls createVH. For example, 3
   * events with 2 holders reuse holders 0 and 1 and create one for index 2.
   */
  fun createEventViewItems(
    events: List<Event>,
    holders: List<EventViewHolder>?,
    createVH: (Int) -> EventViewHolder,
  ) = events.mapIndexed { index, event ->
    EventViewItem(event, holders?.getOrNull(index) ?: createVH(index))
  }

  /**
   * Copies the event through Event's copy constructor and attaches the view holder used to show
   * it.
   */
  class EventViewItem(e: Event, @JvmField val viewHolder: EventViewHolder): Event(e)
  data class EventResponse(@JvmField val success: Boolean, @JvmField val sportId: String?, @JvmField val events: List<Event>?)
  data class BoostInfoResponse(@JvmField val boostInfo: BoostInfo?)
  data class CombinedResponse(@JvmField val eventResponse: EventResponse, @JvmField val boostResponse: BoostInfoResponse)

  /**
   * Adapts each request's id to the Function1 that PollableStore takes as idGetter.
   */
  private object TitleBarRequestIdGetter: Function1<TitleBarRequest, Long> {
    override fun invoke(request: TitleBarRequest): Long = request.id
  }

  private object EventRequestIdGetter: Function1<PanelRequest, Long> {
    override fun invoke(request: PanelRequest): Long = request.id
  }
}
