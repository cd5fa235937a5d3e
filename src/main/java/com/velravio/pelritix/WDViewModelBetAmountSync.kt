/*
 * Resets the bet amount field to the configured default for a risk level, with the cursor at the
 * end.
 */
package com.velravio.pelritix

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.velravio.pelritix.ui.WDConfig
import com.velravio.pelritix.ui.WDRisk

internal suspend fun WDViewModel.syncBetAmount(config: WDConfig, risk: WDRisk) {
    // A risk with no config entry yields "0.00".
    val defaultAmount = config.risk[risk]?.defaultAmount?.toString()?.let { formatBetAmount(it) } ?: "0.00"
    betAmount.emit(
        BetAmountValue.Amount(
            TextFieldValue(defaultAmount, TextRange(defaultAmount.length, defaultAmount.length))
        )
    )
}
