/*
 * Applies the view model's one-tap bet checks to each collection of the upstream loading states by
 * wrapping the downstream collector in a filtering collector.
 */
package com.velravio.brimetix.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BrimeTixViewModelFilter1Flow(
    private val upstream: Flow<NNDLoadingState>,
    private val viewModel: BrimeTixViewModel
) : Flow<NNDLoadingState> {
    override suspend fun collect(collector: FlowCollector<NNDLoadingState>) {
        upstream.collect(
        BrimeTixViewModelFilter1Collector(collector,
        viewModel)
        )
    }
}
