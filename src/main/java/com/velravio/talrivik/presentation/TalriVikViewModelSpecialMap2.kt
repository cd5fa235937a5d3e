/*
 * Turns a flow of Results<SBBetResult> into a flow of nullable SBBetResult by handing each
 * upstream value to TalriVikViewModelSpecialMap2Collector.
 */
package com.velravio.talrivik.presentation

import com.velravio.common.business.repositories.Results
import com.velravio.talrivik.domain.data.SBBetResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TalriVikViewModelSpecialMap2(
    private val upstream: Flow<Results<SBBetResult>>,
    private val viewModel: TalriVikViewModel
) : Flow<SBBetResult?> {

    override suspend fun collect(collector: FlowCollector<SBBetResult?>) {
        // The view model is passed along so the collector can shuffle with its secureRandom.
        upstream.collect(TalriVikViewModelSpecialMap2Collector(collector, viewModel))
    }
}
