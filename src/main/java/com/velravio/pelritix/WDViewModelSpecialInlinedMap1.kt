/*
 * Turns a flow of payout lists into a flow of risk lists by routing each emission through
 * WDViewModelSpecialInlinedMap12.
 */
package com.velravio.pelritix

import com.velravio.pelritix.ui.WDPayout
import com.velravio.pelritix.ui.WDRisk
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WDViewModelSpecialInlinedMap1(
    private val upstream: Flow<ImmutableList<WDPayout>>
) : Flow<ImmutableList<WDRisk>> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<WDRisk>>) {
        // Each collect subscribes to upstream again, with a fresh mapping collector.
        upstream.collect(WDViewModelSpecialInlinedMap12(collector))
    }
}
