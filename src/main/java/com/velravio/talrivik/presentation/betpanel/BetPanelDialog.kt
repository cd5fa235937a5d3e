package com.velravio.talrivik.presentation.betpanel

import com.velravio.common.ui.model.GiftItem

/** The stake panel's own dialogs: none, the gift list, or the gift rules. */
sealed interface BetPanelDialog {
    data object NoDialog : BetPanelDialog

    data class GiftDialog(
        val giftList: List<GiftItem>,
        val maxBetAmount: Double,
        val minBetAmount: Double,
        val currentBetAmount: Double,
    ) : BetPanelDialog

    data object GiftInfo : BetPanelDialog
}
