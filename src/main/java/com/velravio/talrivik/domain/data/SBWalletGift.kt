package com.velravio.talrivik.domain.data

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.model.GiftItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Wallet balance and available gifts for the speedy bingo game.
 */
data class SBWalletGift(
    val balance: StableBigDecimal = StableBigDecimal.ZERO,
    val currency: String = "",
    val gifts: ImmutableList<GiftItem> = persistentListOf()
) {
    /**
     * Computed once at construction, not on each read; copy() with new gifts recomputes it.
     */
    val hasGift: Boolean = gifts.isNotEmpty()
}
