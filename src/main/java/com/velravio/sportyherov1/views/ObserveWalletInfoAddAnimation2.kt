/*
 * Plays the "up" cash animation on cashAddTxt for a wallet change.
 */
package com.velravio.sportyherov1.views

import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal suspend fun LorriTecFragment.observeWalletInfoAddAnimation2(differenceAmount: Ref.DoubleRef) {
    // abs turns -5.0 into 5.0, and binding may be null.
    cashAddRemoveAnimation(
        binding?.cashAddTxt,
        abs(differenceAmount.element),
        "up"
    )
}
