/*
 * Returns the first payout whose segment count and risk both match, or a default WDPayout when
 * none matches.
 */
package com.velravio.pelritix

import com.velravio.pelritix.ui.WDPayout
import com.velravio.pelritix.ui.WDRisk
import kotlinx.collections.immutable.ImmutableList

internal fun wdViewModelSelectedPayout(
    payouts: ImmutableList<WDPayout>,
    risk: WDRisk,
    segments: Int
): WDPayout = payouts.firstOrNull { it.segments == segments && it.risk == risk } ?: WDPayout()
