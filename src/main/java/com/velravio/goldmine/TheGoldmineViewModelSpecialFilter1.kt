/*
 * Wraps a loading flow so collecting it forwards only loaded states, dropping them whenever the
 * view model's one tap bet flag is on at emit time.
 */
package com.velravio.goldmine

import com.velravio.common.ui.loading.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TheGoldmineViewModelSpecialFilter1(
    private val upstream: Flow<LoadingState>,
    private val viewModel: TheGoldmineViewModel
) : Flow<LoadingState> {
    public override suspend fun collect(collector: FlowCollector<LoadingState>) {
        return upstream.collect(TheGoldmineViewModelSpecialFilter1Collector(collector, viewModel))
    }
}
