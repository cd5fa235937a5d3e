/*
 * Derives bet button states from state machine values; each collect call pairs the downstream
 * collector with the view model, whose bet amount the mapping reads.
 */
package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDFSM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BrimeTixViewModelMap4Flow(
    private val upstream: Flow<NNDFSM>,
    private val viewModel: BrimeTixViewModel
) : Flow<NNDBetButtonState> {
    override suspend fun collect(collector: FlowCollector<NNDBetButtonState>) {
        upstream.collect(
        BrimeTixViewModelMap4Collector(collector,
        viewModel)
        )
    }
}
