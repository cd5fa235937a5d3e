package com.velravio.sportyherov2.views

import kotlin.math.abs

/**
 * Plays the "up" cash animation for a wallet balance increase.
 */
suspend fun LorriTecFragment.observeWalletInfoAddAnimation2(differenceAmount: Double) {
    // abs keeps the shown amount positive even if a negative difference is passed.
    cashAddRemoveAnimation(binding?.cashAddTxt, abs(differenceAmount), "up")
}
