package com.velravio.pelritix

import com.velravio.pelritix.ui.WDPayout
import com.velravio.pelritix.ui.WDRisk
import ml0.d_2
import ul0.g_2
import ul0.h_2

/**
 * Wraps the payout flow so every collected payout list is delivered as a sorted list of distinct
 * risks.
 */
class WDViewModelSpecialInlinedMap1(
    private val thisUnsafeTransformInlined: g_2<d_2<WDPayout>>
) : g_2<d_2<WDRisk>> {
    override suspend fun collect(collector: h_2<d_2<WDRisk>>) {
        thisUnsafeTransformInlined.collect(WDViewModelSpecialInlinedMap12(collector))
    }
}
