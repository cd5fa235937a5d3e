package com.velravio.pelritix

import com.velravio.pelritix.ui.WDPayout
import com.velravio.pelritix.ui.WDRisk
import ml0.a_2
import ml0.d_2
import ul0.h_2

/**
 * Collector that reduces each payout list to its distinct risks, ordered by enum ordinal rather
 * than list order.
 */
class WDViewModelSpecialInlinedMap12(
    private val thisUnsafeFlow: h_2<d_2<WDRisk>>
) : h_2<d_2<WDPayout>> {
    override suspend fun emit(value: d_2<WDPayout>) {
        // Distinct risks of all payouts, in sorted order
        val thisUnsafeMapList = value.map {
            it.risk
        }.distinct()
        val thisUnsafeSortedByList = thisUnsafeMapList.sortedBy {
            it.ordinal
        }
        // An empty payout list still emits, as an empty risk list.
        thisUnsafeFlow.emit(a_2.d(thisUnsafeSortedByList))
    }
}
