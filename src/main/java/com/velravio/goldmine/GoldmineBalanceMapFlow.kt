/*
 * A cold Flow of BalanceUIState. Each collect subscribes to upstream with a fresh
 * GoldmineBalanceMapCollector that wraps the caller's collector and the shared view model.
 */
package com.velravio.goldmine

import com.velravio.common.ui.useramount.BalanceUIState
import com.velravio.goldmine.data.domain.TGUserBalance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GoldmineBalanceMapFlow(
    private val upstream: Flow<TGUserBalance>,
    private val model: TheGoldmineViewModel
) : Flow<BalanceUIState> {
    override suspend fun collect(collector: FlowCollector<BalanceUIState>) {
        upstream.collect(GoldmineBalanceMapCollector(collector, model))
    }
}
