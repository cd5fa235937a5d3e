/*
 * One value shared by the fetch, the wallet refresh and the screen; its defaults are a zero
 * balance with no gifts.
 */
package com.velravio.brimetix.domain.data

import com.velravio.common.ui.model.GiftItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The player's game wallet and promotional gifts. */
data class NNDUserWalletGift(
    val balance: Double = 0.0,
    val currency: String = "",
    val gifts: ImmutableList<GiftItem> = persistentListOf(),
) {
    /**
     * Computed once at construction from the immutable [gifts], so it stays in step with them.
     */
    val hasGift: Boolean = gifts.isNotEmpty()
}
