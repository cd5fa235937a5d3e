/*
 * Three button states: processing, plain button, or animation holding a ball-number string.
 */
package com.velravio.talrivik.presentation

interface BetButtonState {
    data object BetProcessing : BetButtonState
    data object BetButton : BetButtonState
    data class BetAnimation(val ballNumber: String) : BetButtonState
}
