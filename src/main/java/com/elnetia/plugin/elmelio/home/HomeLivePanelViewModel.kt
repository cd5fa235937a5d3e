/*
 * Passes the UI's live-event calls straight to the use case, exposes its changedItems flow as
 * liveEvents, and clears its events when the ViewModel is cleared.
 */
package com.elnetia.plugin.elmelio.home

import androidx.lifecycle.ViewModel
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import kotlinx.coroutines.flow.Flow
import liveevents.ChangedItem
import liveevents.LiveEventListUseCase

class HomeLivePanelViewModel(
    private val useCase: LiveEventListUseCase,
) : ViewModel() {
    val liveEvents: Flow<ChangedItem> = useCase.changedItems

    fun updateEvents(
        market: RegularMarketRule?,
        events: List<LivePanelBase.EventViewItem>,
    ) {
        useCase.updateEvents(events, market)
    }

    fun startUpdates() {
        useCase.startLiveUpdates()
    }

    fun stopUpdates() {
        useCase.stopLiveUpdates()
    }

    /**
     * This runs when the owning scope is destroyed for good.
     */
    override fun onCleared() {
        super.onCleared()
        useCase.clearEvents()
    }
}
