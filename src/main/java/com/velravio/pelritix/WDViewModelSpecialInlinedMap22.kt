/*
 * Receives each payout list, keeps its distinct segment counts, sorts them ascending, and emits
 * the result downstream before returning.
 */
package com.velravio.pelritix

import com.velravio.pelritix.ui.WDPayout
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

class WDViewModelSpecialInlinedMap22(
    private val downstream: FlowCollector<ImmutableList<Int>>
) : FlowCollector<ImmutableList<WDPayout>> {
    override suspend fun emit(value: ImmutableList<WDPayout>) {
        // Distinct segment counts of all payouts, in sorted order
        val segmentCounts = value.map {
            it.segments
        }.distinct()
        // For example, segments 10, 8, 10 become 10, 8 after distinct and 8, 10 after sorting.
        val sortedSegmentCounts = segmentCounts.sortedBy {
            it
        }
        downstream.emit(sortedSegmentCounts.toImmutableList())
    }
}
