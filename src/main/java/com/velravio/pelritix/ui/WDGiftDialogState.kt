/*
 * Models the gift dialog as either shown, carrying the gift list with min, max and bet amounts, or
 * not shown.
 */
package com.velravio.pelritix.ui

import com.velravio.common.ui.model.GiftItem
import kotlinx.collections.immutable.ImmutableList

sealed interface WDGiftDialogState {
    data class ShowDialog(
        val giftList: ImmutableList<GiftItem>,
        val maxAmount: Double,
        val minAmount: Double,
        val betAmount: Double
    ) : WDGiftDialogState

    data object NoDialog : WDGiftDialogState
}
