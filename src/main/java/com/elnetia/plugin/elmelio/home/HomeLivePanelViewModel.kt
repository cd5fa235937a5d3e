package com.elnetia.plugin.elmelio.home

import androidx.lifecycle.ViewModel
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import rw.EventFlow
import un.ChangedItem
import un.LiveEventListUseCase

class HomeLivePanelViewModel(
    private val useCase: LiveEventListUseCase,
) : ViewModel() {
    val liveEvents: EventFlow<ChangedItem> = useCase.events

    /**
     * The market may be null; events and market are handed to the use case in swapped order.
     */
    fun updateEvents(
        market: RegularMarketRule?,
        events: List<LivePanelBase.EventViewItem>,
    ) {
        useCase.update(events, market)
    }

    fun startUpdates() {
        useCase.start()
    }

    fun stopUpdates() {
        useCase.stop()
    }

    /**
     * Clearing the use case when the ViewModel is destroyed means startUpdates must not be called
     * afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        useCase.clear()
    }
}
