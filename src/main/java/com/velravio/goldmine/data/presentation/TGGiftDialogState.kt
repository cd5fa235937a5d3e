/*
 * Tells whether the gift picker is open and, if it is, which gifts it offers and the stake limits
 * and stake it opens with.
 */
package com.velravio.goldmine.data.presentation

import com.velravio.common.ui.model.GiftItem
import kotlinx.collections.immutable.ImmutableList

sealed interface TGGiftDialogState {
    data class ShowDialog(
        val giftList: ImmutableList<GiftItem>,
        val maxAmount: Double,
        val minAmount: Double,
        val betAmount: Double,
    ) : TGGiftDialogState

    data object NoDialog : TGGiftDialogState
}
