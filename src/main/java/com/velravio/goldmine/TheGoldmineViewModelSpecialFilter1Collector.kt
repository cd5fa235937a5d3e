package com.velravio.goldmine

import com.velravio.common.ui.loading.LoadingState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only loaded states, and only while one tap bet is off.
 */
internal class TheGoldmineViewModelSpecialFilter1Collector(
    private val downstream: FlowCollector<LoadingState>,
    private val viewModel: TheGoldmineViewModel
) : FlowCollector<LoadingState> {
    /**
     * Loading states are always dropped.
     */
    override suspend fun emit(value: LoadingState) {
        if (value is LoadingState.Loaded) {
            // The one tap bet flag is read at each emission, so loaded states arriving while it is
            // on are lost, not delayed.
            if (viewModel.oneTapBet.value) return // Do nothing on one tap bet
            downstream.emit(value)
        }
    }
}
