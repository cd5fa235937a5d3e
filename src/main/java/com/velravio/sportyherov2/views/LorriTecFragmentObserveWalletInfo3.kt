package com.velravio.sportyherov2.views

import kotlin.math.abs

/**
 * Plays the "down" cash animation for a wallet balance decrease.
 */
suspend fun LorriTecFragment.observeWalletInfoMinusAnimation3(differenceAmount: Double) {
    // abs makes a decrease like -5.0 display as 5.0 beside the "down" animation.
    cashAddRemoveAnimation(binding?.cashMinusTxt, abs(differenceAmount), "down")
}
