package com.velravio.talrivik.domain.data

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.model.GiftItem
import ml0.d_2
import nl0.j_2

/**
 * Wallet balance and available gifts for the speedy bingo game.
 */
data class SBWalletGift(
    val balance: StableBigDecimal = StableBigDecimal.ZERO,
    val currency: String = "",
    val gifts: d_2<GiftItem> = j_2.c
) {
    /**
     * Computed once at construction, not on each read; copy() with new gifts recomputes it.
     */
    val hasGift: Boolean = gifts.isNotEmpty()
}
