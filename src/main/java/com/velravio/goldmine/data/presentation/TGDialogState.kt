package com.velravio.goldmine.data.presentation

import com.velravio.component.recommendation.ExitDialogState

/** The one dialog the screen shows over the game, if any. */
internal sealed interface TGDialogState {
    data object NoDialog : TGDialogState
    data object LoginDialog : TGDialogState
    data object NoMoneyDialog : TGDialogState

    data class ButtonDialog(
        val text: String,
        val left: String,
        val right: String,
        val onLeftEvent: TGEvent,
        val onRightEvent: TGEvent,
    ) : TGDialogState

    data class SingleButtonDialog(
        val text: String,
        val actionButton: String,
        val onClinkEvent: TGEvent,
    ) : TGDialogState

    /** [startGame]: show the exit dialog with its recommendations; false leaves at once. */
    data class RecommendationDialog(
        val closeButton: String,
        val state: ExitDialogState,
        val startGame: Boolean,
    ) : TGDialogState
}
