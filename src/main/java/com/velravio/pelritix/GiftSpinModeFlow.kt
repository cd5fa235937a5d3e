/*
 * Passes spin modes on only while the bet amount is a Gift, and GiftSpinModeCollector checks
 * viewModel.betAmount again as each mode arrives.
 */
package com.velravio.pelritix

import com.velravio.pelritix.ui.WDSpinMode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GiftSpinModeFlow(
    private val upstream: Flow<WDSpinMode>,
    private val viewModel: WDViewModel
) : Flow<WDSpinMode> {
    override suspend fun collect(collector: FlowCollector<WDSpinMode>) {
        upstream.collect(GiftSpinModeCollector(collector, viewModel))
    }
}
