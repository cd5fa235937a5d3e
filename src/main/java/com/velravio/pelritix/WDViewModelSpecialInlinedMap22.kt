package com.velravio.pelritix

import com.velravio.pelritix.ui.WDPayout
import ml0.a_2
import ml0.d_2
import ul0.h_2

/**
 * Collector that reduces each payout list to its distinct segment counts in ascending order, e.g.
 * 20, 10, 20 becomes 10, 20.
 */
class WDViewModelSpecialInlinedMap22(
    private val thisUnsafeFlow: h_2<d_2<Int>>
) : h_2<d_2<WDPayout>> {
    override suspend fun emit(value: d_2<WDPayout>) {
        // Distinct segment counts of all payouts, in sorted order
        val thisUnsafeMapList = value.map {
            it.segments
        }.distinct()
        val thisUnsafeSortedByList = thisUnsafeMapList.sortedBy {
            it
        }
        thisUnsafeFlow.emit(a_2.d(thisUnsafeSortedByList))
    }
}
