package com.velravio.pelritix

import com.velravio.pelritix.ui.WDPayout
import ml0.d_2
import ul0.g_2
import ul0.h_2

/**
 * Wraps the payout flow so every collected payout list is delivered as sorted distinct segment
 * counts.
 */
class WDViewModelSpecialInlinedMap2(
    private val thisUnsafeTransformInlined: g_2<d_2<WDPayout>>
) : g_2<d_2<Int>> {
    override suspend fun collect(collector: h_2<d_2<Int>>) {
        thisUnsafeTransformInlined.collect(WDViewModelSpecialInlinedMap22(collector))
    }
}
