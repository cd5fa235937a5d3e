/*
 * Immutable wallet snapshot of balance, currency and gift items, each defaulting to zero or empty.
 */
package com.velravio.beldanix.domain.data

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.model.GiftItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class RCUserWalletGift(
    val balance: StableBigDecimal = StableBigDecimal.ZERO,
    val currency: String = "",
    val gifts: ImmutableList<GiftItem> = persistentListOf()
) {
    /**
     * Fixed at construction and excluded from equals, hashCode and copy parameters.
     */
    val hasGift: Boolean = gifts.isNotEmpty()
}
