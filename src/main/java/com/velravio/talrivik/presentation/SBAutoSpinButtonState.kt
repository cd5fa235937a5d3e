package com.velravio.talrivik.presentation

/** The auto-spin button: its normal face, or the spins left while auto spin runs (tapping it stops them). */
sealed interface SBAutoSpinButtonState {
    data class Normal(val enabled: Boolean) : SBAutoSpinButtonState
    data class Spinning(val count: String, val enabled: Boolean) : SBAutoSpinButtonState
}
