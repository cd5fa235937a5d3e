package com.velravio.brimetix.presentation

import com.velravio.common.ui.model.GiftItem
import com.velravio.component.recommendation.ExitDialogState

/** The one dialog shown over the game (the side panel's pages are dialog states too). */
sealed interface NNDDialogState {
    data object NoDialog : NNDDialogState
    data object LoginDialog : NNDDialogState
    data object NoMoneyDialog : NNDDialogState

    data class ButtonDialog(
        val text: String,
        val left: String,
        val right: String,
        val onLeftEvent: NNDEvent,
        val onRightEvent: NNDEvent,
    ) : NNDDialogState

    data class SingleButtonDialog(
        val text: String,
        val actionButton: String,
        val onClinkEvent: NNDEvent,
    ) : NNDDialogState

    data class GiftDialog(
        val giftList: List<GiftItem>,
        val maxAmount: Double,
        val minAmount: Double,
        val betAmount: Double,
    ) : NNDDialogState

    /** Leaving: the exit dialog with the recommended games when [isNeedExitDialog], else straight out. */
    data class RecommendationDialog(
        val betList: String?,
        val exitDialogState: ExitDialogState,
        val isNeedExitDialog: Boolean,
    ) : NNDDialogState
}
