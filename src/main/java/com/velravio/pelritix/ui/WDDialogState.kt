/*
 * Holds the screen's dialog as a single value, so at most one shows at a time and NoDialog means
 * none. The button dialogs carry the events their buttons send, so the screen needs no callbacks
 * of its own.
 */
package com.velravio.pelritix.ui

import com.velravio.component.recommendation.ExitDialogState
import com.velravio.pelritix.WDEvent

/**
 * The one dialog the screen shows over the game, if any.
 */
internal sealed interface WDDialogState {
    data object NoDialog : WDDialogState
    data object LoginDialog : WDDialogState
    data object NoMoneyDialog : WDDialogState

    /**
     * left and right are button labels, and each button's click sends its paired event.
     */
    data class ButtonDialog(
        val text: String,
        val left: String,
        val right: String,
        val onLeftEvent: WDEvent,
        val onRightEvent: WDEvent,
    ) : WDDialogState

    /**
     * onClinkEvent is the event the single button sends.
     */
    data class SingleButtonDialog(
        val text: String,
        val actionButton: String,
        val onClinkEvent: WDEvent,
    ) : WDDialogState

    data class RecommendationDialog(
        val message: String,
        val exitDialogState: ExitDialogState,
        val showExitDialog: Boolean,
    ) : WDDialogState
}
