package com.velravio.talrivik.presentation

import com.velravio.component.recommendation.ExitDialogState
import com.velravio.seldaria.uitext.UiText

/** The one dialog or panel shown over the game (the side panel, auto spin and stake panels are dialog states too). */
sealed interface SBDialogState {
    data object NoDialog : SBDialogState
    data object LoginDialog : SBDialogState
    data object NoMoneyDialog : SBDialogState

    data class SingleButtonDialog(
        val text: UiText,
        val actionButton: UiText,
        val onClinkEvent: SBEvent,
    ) : SBDialogState

    data class ButtonDialog(
        val text: UiText,
        val left: UiText,
        val right: UiText,
        val onLeftEvent: SBEvent,
        val onRightEvent: SBEvent,
    ) : SBDialogState

    /** Leaving: the exit dialog with the recommended games when [shouldShowLottie], else straight out. */
    data class RecommendationDialog(
        val tab: UiText?,
        val state: ExitDialogState,
        val shouldShowLottie: Boolean,
    ) : SBDialogState
}
