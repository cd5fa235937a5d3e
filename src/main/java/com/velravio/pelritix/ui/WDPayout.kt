/*
 * Describes a payout: its risk, the raw multiplier arrangement, a timestamp, and views derived
 * from that arrangement.
 */
package com.velravio.pelritix.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

data class WDPayout(
    val risk: WDRisk = WDRisk.LOW,
    val arrangement: ImmutableList<WDMultiplier> = persistentListOf(),
    val timestamp: Long = 0,
) {
    /**
     * Keeps the first entry per id, sorted by id; while segments counts duplicates, so ids [3, 1,
     * 3] give multiplier [1, 3] and segments 3.
     */
    val multiplier: ImmutableList<WDMultiplier> = arrangement
        .distinctBy { it.id }
        .sortedBy { it.id }
        .toImmutableList()
    val segments: Int = arrangement.size
}
