package com.velravio.pelritix

import com.velravio.pelritix.ui.WDSpinMode

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes spin modes on only while a gift is selected as the bet amount.
 */
class GiftSpinModeCollector(
    private val downstream: FlowCollector<WDSpinMode>,
    private val viewModel: WDViewModel
) : FlowCollector<WDSpinMode> {
    /**
     * Reads the current bet amount at emission time, so a mode arriving before a gift is chosen is
     * dropped, not replayed later.
     */
    override suspend fun emit(value: WDSpinMode) {
        if (viewModel.betAmount.value is BetAmountValue.Gift) {
            downstream.emit(value)
        }
    }
}
