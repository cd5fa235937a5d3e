/*
 * Receives each payout list, reduces it to its distinct risks in enum declaration order, and emits
 * that list downstream within the same emit call.
 */
package com.velravio.pelritix

import com.velravio.pelritix.ui.WDPayout
import com.velravio.pelritix.ui.WDRisk
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

class WDViewModelSpecialInlinedMap12(
    private val downstream: FlowCollector<ImmutableList<WDRisk>>
) : FlowCollector<ImmutableList<WDPayout>> {
    override suspend fun emit(value: ImmutableList<WDPayout>) {
        // Distinct risks of all payouts, in sorted order
        val payoutRisks = value.map {
            it.risk
        }.distinct()
        val sortedRisks = payoutRisks.sortedBy {
            it.ordinal
        }
        // An empty payout list still emits an empty list.
        downstream.emit(sortedRisks.toImmutableList())
    }
}
