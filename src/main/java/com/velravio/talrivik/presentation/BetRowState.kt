package com.velravio.talrivik.presentation

/** The row under the cards: the bet button with auto spin and turbo, or the offer of the extra balls at their price. */
sealed interface BetRowState {
    data class BetRow(
        val betButtonState: BetButtonState,
        val isAllowedToChangeAutoSpinTurboSettings: Boolean,
        val autoSpinButtonState: SBAutoSpinButtonState,
        val sbTurboState: SBTurboState,
        val isEnableCashOutButton: Boolean,
    ) : BetRowState

    data class ExtraBallQuestion(val currency: String, val betAmount: String) : BetRowState
}
