/*
 * Turns event-loading results into live match list state and passes market changes on to
 * observers. The two collectors started in init read the use case's liveEvents and changedItems
 * flows. Each pairs a value with the current marketRule before publishing it, and drops the value
 * while no rule is set. updateMarketRule should therefore be called before events arrive.
 * onCollectEventsResult publishes Loading and Error itself but hands Success data to the use case,
 * so the list state only becomes Success through the liveEvents collector.
 */
package com.elnetia.plugin.elmelio.search.widget.searchlivepanel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import vn.FendaNiaUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import liveevents.ChangedItem
import liveevents.LiveEventListUseCase
import v7.Resource

/**
 * Implements FendaNiaUseCase by handing both calls to the injected use case.
 */
class SearchLiveViewModel(
    private val liveEventListUseCase: LiveEventListUseCase,
    private val fendaNiaUseCase: FendaNiaUseCase,
) : ViewModel(), FendaNiaUseCase {

    /**
     * Read by both collectors at emit time and passed to updateEvents even when null; a later
     * change affects only values emitted after it.
     */
    private var marketRule: RegularMarketRule? = null
    /**
     * Replay is 0 and extra buffer is Int.MAX_VALUE, so emit never suspends; changes go only to
     * active collectors and are not replayed to new ones.
     */
    private val changedItemStatesMutable =
        MutableSharedFlow<ChangedItemState>(0, Int.MAX_VALUE)
    private val changedItemStatesFlow = changedItemStatesMutable.asSharedFlow()
    /**
     * Stays null until the first Loading, Error or collected list, so null is a separate state
     * from Resource.Loading.
     */
    private val liveMatchListMutable = MutableStateFlow<Resource<LiveMatchListState>?>(null)
    private val liveMatchListFlow = liveMatchListMutable.asStateFlow()
    /**
     * postValue lets postLoading be called from any thread; if several posts happen before the
     * main thread runs, only the last value is delivered.
     */
    private val isLoadingMutable = MutableLiveData<Boolean>()
    private val isLoadingFlow: LiveData<Boolean> get() = isLoadingMutable

    val changedItemStates get() = changedItemStatesFlow
    val liveMatchList get() = liveMatchListFlow
    val loading get() = isLoadingFlow

    /**
     * Both collections run in viewModelScope, so they are cancelled when the view model is
     * cleared.
     */
    init {
        viewModelScope.launch {
            liveEventListUseCase.liveEvents.collect(LiveEventsCollector(this@SearchLiveViewModel))
        }

        viewModelScope.launch {
            liveEventListUseCase.changedItems.collect(MarketChangeCollector(this@SearchLiveViewModel))
        }
    }

    override fun onCleared() {
        super.onCleared()
        liveEventListUseCase.clearEvents()
    }

    override fun filterMarkets(
        sportId: String,
        regularMarketRules: List<RegularMarketRule>
    ): List<RegularMarketRule> {
        return fendaNiaUseCase.filterMarkets(sportId, regularMarketRules)
    }

    override suspend fun refreshMarkets() {
        fendaNiaUseCase.refreshMarkets()
    }

    fun submitEvents(events: List<Event>) {
        liveEventListUseCase.updateEvents(events, marketRule)
    }

    /**
     * Each result is handled in its own coroutine, so the order of handling is not tied to the
     * order of calls.
     */
    fun onCollectEventsResult(results: Resource<List<Event>>) {
        viewModelScope.launch {
            // Loading is compared by equality because it is used as a single value; the events are
            // cleared before publishing it.
            if (results == Resource.Loading) {
                liveEventListUseCase.clearEvents()
                liveMatchListMutable.value = Resource.Loading
            } else if (results is Resource.Error) {
                liveEventListUseCase.clearEvents()
                liveMatchListMutable.value = Resource.Error(results.throwable)
            } else if (results is Resource.Success) {
                // liveMatchListMutable is not written here; it changes only when the liveEvents
                // collector receives a list.
                liveEventListUseCase.updateEvents(results.data, marketRule)
            }
        }
    }

    fun updateMarketRule(rule: RegularMarketRule?) {
        marketRule = rule
    }

    fun postLoading(loading: Boolean) {
        isLoadingMutable.postValue(loading)
    }

    fun startLiveUpdates() {
        liveEventListUseCase.startLiveUpdates()
    }

    fun stopLiveUpdates() {
        liveEventListUseCase.stopLiveUpdates()
    }

    /**
     * marketRule and the last published list state are kept; only updates stop and the shared
     * cache is emptied.
     */
    fun reset() {
        stopLiveUpdates()
        LiveEventCache.instance.cache.clear()
    }

    private class LiveEventsCollector(
        private val viewModel: SearchLiveViewModel
    ) : FlowCollector<List<Event>> {
        override suspend fun emit(value: List<Event>) {
            // Without a rule the list is discarded, not held back, so it is never published later.
            val marketRule = viewModel.marketRule ?: return
            viewModel.liveMatchListMutable.value = Resource.Success(
                LiveMatchListState(
                    marketRule,
                    value
                )
            )
        }
    }

    private class MarketChangeCollector(
        private val viewModel: SearchLiveViewModel
    ) : FlowCollector<ChangedItem> {
        override suspend fun emit(value: ChangedItem) {
            val marketRule = viewModel.marketRule ?: return
            viewModel.changedItemStatesMutable.emit(
                ChangedItemState(
                    marketRule,
                    value
                )
            )
        }
    }

    data class ChangedItemState(
        val marketRule: RegularMarketRule,
        val changedItem: ChangedItem
    )

    data class LiveMatchListState(
        val marketRule: RegularMarketRule,
        val events: List<Event>
    )
}
