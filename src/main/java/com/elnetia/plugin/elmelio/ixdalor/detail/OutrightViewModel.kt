/*
 * Holds the state for an outright detail view in two StateFlows, one for the outright list and one
 * for a single event. Each starts as Resource.Loading and is then replaced by whatever its use
 * case's flow emits. A local market list is filled through addMarkets and searched by
 * filterMarkets.
 */
package com.elnetia.plugin.elmelio.ixdalor.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorrimex.android.common.extensions.updateWith

import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.OutrightDisplayData

import usecase.OutrightDetailUseCase
import io.OutrightUseCase

import kotlinx.coroutines.Job

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import v7.Resource

class OutrightViewModel(
    private val outrightUseCase: OutrightUseCase,
    private val outrightDetailUseCase: OutrightDetailUseCase
) :
    ViewModel() {

    private val outrightMutable: MutableStateFlow<Resource<List<OutrightDisplayData>>> =
        MutableStateFlow(Resource.Loading)
    val outrightState: StateFlow<Resource<List<OutrightDisplayData>>> =
        outrightMutable.asStateFlow()
    /**
     * Kept so a new fetch can cancel the previous collection; without that, emissions for an older
     * id could overwrite the state for the newer one.
     */
    private var fetchJob: Job? = null

    private val eventMutable: MutableStateFlow<Resource<Event>> =
        MutableStateFlow(Resource.Loading)
    val eventState: StateFlow<Resource<Event>> =
        eventMutable.asStateFlow()
    /**
     * Follows the same cancel-then-relaunch rule as fetchJob, but for the event flow.
     */
    private var detailJob: Job? = null

    /**
     * Only addMarkets changes this list, so filterMarkets returns an empty list until markets have
     * been added.
     */
    private val markets = mutableListOf<MarketItem>()

    fun fetchOutright(id: String) {
        fetchJob?.cancel()
        fetchJob = outrightUseCase.fetchIxdalor(id, "")
            .onEach { resource -> outrightMutable.update { resource } }
            .launchIn(viewModelScope)
    }

    fun fetchOutrightDetailFlow(eventId: String) {
        detailJob?.cancel()
        detailJob = outrightDetailUseCase.getOutrightDetail(eventId).onEach { resource -> eventMutable.update { resource } }.launchIn(viewModelScope)
    }

    /**
     * Matches a case-insensitive substring of the trimmed keyword, and a null desc counts as
     * empty. A blank keyword matches every market; for example, " Win " matches "Outright winner".
     */
    fun filterMarkets(keyword: String): List<MarketItem> {
        val trimmed = keyword.trim()
        return markets.filter {
            it.market.desc.orEmpty().contains(
                trimmed,
                ignoreCase = true
            )
        }.toList()
    }

    fun addMarkets(list: List<MarketItem>) {
        markets.updateWith(list)
    }
}
