/*
 * When a spin finishes, publishes the result's user amount and swaps a gift bet amount back to the
 * current risk default; other states are ignored.
 */
package com.velravio.pelritix

import androidx.compose.ui.text.input.TextFieldValue

internal suspend fun WDViewModel.syncPanel(state: InternalWheelPanelState) {
    when (state) {
        is InternalWheelPanelState.SpinComplete -> {
            userAmount.emit(state.userAmount)
            if (betAmount.value is BetAmountValue.Gift) {
                val defaultAmount =
                    formatBetAmount(currentRiskConfig.defaultAmount.toString())
                // No selection is passed, so the cursor starts at position 0.
                betAmount.emit(
                    BetAmountValue.Amount(
                        TextFieldValue(defaultAmount)
                    )
                )
            }
        }

        else -> Unit
    }
}
