package com.velravio.talrivik.presentation

/** Whether a card's number was drawn: not yet, by the draw, or by the extra balls. */
sealed interface NumberSelectionState {
    data object Unselected : NumberSelectionState
    data object Selected : NumberSelectionState
    data object ExtraSelected : NumberSelectionState
}
