/*
 * Turns a flow of payout lists into a flow of their sorted distinct segment counts, mapping every
 * emission through WDViewModelSpecialInlinedMap22.
 */
package com.velravio.pelritix

import com.velravio.pelritix.ui.WDPayout
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WDViewModelSpecialInlinedMap2(
    private val upstream: Flow<ImmutableList<WDPayout>>
) : Flow<ImmutableList<Int>> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<Int>>) {
        upstream.collect(WDViewModelSpecialInlinedMap22(collector))
    }
}
