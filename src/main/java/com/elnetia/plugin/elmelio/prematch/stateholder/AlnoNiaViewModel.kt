/*
 * Holds screen state for one selected id and relays live socket traffic to the UI. Construction
 * starts the sport-count feed and forwards merged count, market and event messages into events.
 * setCurrentId stores the id and fetches data into state. setMarketRule starts a socket
 * subscription for the stored id. reload drops that subscription and refetches, and
 * stopLiveUpdates also stops the count feed.
 */
package com.elnetia.plugin.elmelio.prematch.stateholder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.plugin.elmelio.prematch.data.AlnoNiaData
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import oo.LiveUseCase
import rm.LiveSportCountSocketUseCase
import v7.Resource
import vn.FendaNiaUseCase
import vn.LiveSocketUseCase

class AlnoNiaViewModel(
    private val liveUseCase: LiveUseCase,
    private val socketUseCase: LiveSocketUseCase,
    private val liveSportCountSocketUseCase: LiveSportCountSocketUseCase,
    private val fendaNiaUseCase: FendaNiaUseCase
) : ViewModel(), FendaNiaUseCase by fendaNiaUseCase {

    /**
     * Starts as Loading, and each fetch result replaces the whole value.
     */
    private val mutableState = MutableStateFlow<Resource<AlnoNiaData>>(Resource.Loading)
    val state = mutableState.asStateFlow()

    /**
     * With no replay, collectors miss messages sent before they subscribe; the unbounded buffer
     * with DROP_OLDEST lets tryEmit return without suspending.
     */
    private val eventFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = eventFlow.asSharedFlow()

    private var selectedMarketRule: RegularMarketRule? = null
    /**
     * Set only by setCurrentId; fetches and subscriptions read whatever value is stored when they
     * run.
     */
    private var currentId: String = ""

    private var subscribeJob: Job? = null

    init {
        startLiveSportCount()
        collectSocketMsg()
    }

    private fun collectSocketMsg() {
        // Counts, market and event messages all go to one untyped stream, so collectors must tell them
        // apart by type.
        merge(
            liveSportCountSocketUseCase.counts(),
            socketUseCase.marketMessages(),
            socketUseCase.eventMessages()
        ).onEach {
            eventFlow.tryEmit(it)
        }.launchIn(viewModelScope)
    }

    private fun subscribeLiveTopics() {
        // A chosen rule only gates the call; the rule itself is not passed to subscribe.
        if (selectedMarketRule == null) {
            return
        }
        // Cancelling the previous launch keeps repeated rule changes from stacking subscription
        // coroutines.
        subscribeJob?.cancel()
        subscribeJob = viewModelScope.launch {
            socketUseCase.subscribe(currentId)
        }
    }

    private fun startLiveSportCount() {
        liveSportCountSocketUseCase.start()
    }

    private fun unsubscribeLive() {
        socketUseCase.unsubscribe(false)
    }

    private fun stopLiveSportCount() {
        liveSportCountSocketUseCase.stop()
    }

    fun fetchLiveData() {
        liveUseCase.fetch(viewModelScope, currentId) { res ->
            mutableState.update { res }
        }
    }

    /**
     * The subscription is not restored here; only a later setMarketRule subscribes again.
     */
    fun reload() {
        unsubscribeLive()
        fetchLiveData()
    }

    /**
     * The merged message collector keeps running in viewModelScope until the view model is
     * cleared.
     */
    fun stopLiveUpdates() {
        unsubscribeLive()
        stopLiveSportCount()
    }

    fun setMarketRule(marketRule: RegularMarketRule) {
        selectedMarketRule = marketRule
        subscribeLiveTopics()
    }

    fun setCurrentId(id: String) {
        currentId = id
        fetchLiveData()
    }
}
