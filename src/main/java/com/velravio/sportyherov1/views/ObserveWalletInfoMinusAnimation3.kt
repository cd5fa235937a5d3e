/*
 * Plays the "down" cash animation on cashMinusTxt for a wallet change.
 */
package com.velravio.sportyherov1.views

import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal suspend fun LorriTecFragment.observeWalletInfoMinusAnimation3(differenceAmount: Ref.DoubleRef) {
    // abs turns -5.0 into 5.0, and binding may be null.
    cashAddRemoveAnimation(
        binding?.cashMinusTxt,
        abs(differenceAmount.element),
        "down"
    )
}
