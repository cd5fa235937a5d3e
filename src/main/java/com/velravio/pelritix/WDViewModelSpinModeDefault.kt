/*
 * Resets the bet amount to the risk config's default, formatted as text, so any earlier Gift
 * selection is replaced.
 */
package com.velravio.pelritix

import androidx.compose.ui.text.input.TextFieldValue
import com.velravio.pelritix.ui.WDSpinMode

internal suspend fun WDViewModel.onSpinModeDefaultBet(spinMode: WDSpinMode) {
    betAmount.emit(BetAmountValue.Amount(TextFieldValue(formatBetAmount(currentRiskConfig.defaultAmount.toString()))))
}
