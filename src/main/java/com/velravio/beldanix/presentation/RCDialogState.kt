package com.velravio.beldanix.presentation

import com.velravio.common.ui.model.GiftItem
import com.velravio.component.recommendation.ExitDialogState
import com.velravio.seldaria.uitext.UiText

/** The one dialog shown over the game (the side panel's pages are dialog states too). */
sealed interface RCDialogState {
    data object NoDialog : RCDialogState
    data object LoginDialog : RCDialogState
    data object NoMoneyDialog : RCDialogState

    data class ButtonDialog(
        val text: UiText,
        val left: UiText,
        val right: UiText,
        val onLeftEvent: RCEvent,
        val onRightEvent: RCEvent,
    ) : RCDialogState

    data class SingleButtonDialog(
        val text: UiText,
        val actionButton: UiText,
        val onClinkEvent: RCEvent,
    ) : RCDialogState

    data class GiftDialog(
        val giftList: List<GiftItem>,
        val maxAmount: Double,
        val minAmount: Double,
        val betAmount: Double,
    ) : RCDialogState

    /** Leaving: the exit dialog with the recommended games when [isNeedExitDialog], else straight out. */
    data class RecommendationDialog(
        val text: UiText?,
        val exitDialogState: ExitDialogState,
        val isNeedExitDialog: Boolean,
    ) : RCDialogState
}
