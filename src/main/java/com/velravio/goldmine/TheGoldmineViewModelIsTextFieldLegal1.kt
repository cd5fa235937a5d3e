/*
 * Valid only when the bet text parses to a number within the inclusive min–max range and the auto
 * spin text is infinity or a whole number of at least the configured minimum.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGBetAmount
import com.velravio.goldmine.data.domain.TGBetAmountValue
import com.velravio.goldmine.usecase.GoldmineInitData
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Class to check value of TextField
 */
class TheGoldmineViewModelIsTextFieldLegal1 {
    suspend operator fun invoke(
        betAmount: TGBetAmountValue,
        amount: TGBetAmount,
        autoSpin: TextFieldValue,
        estimateData: GoldmineInitData.Success
    ): Boolean {
        val amountString = betAmount.text
        var amountDouble: Double?  = amountString.toDoubleOrNull()
        // Out-of-range amounts count as unparsable: with range 1.0..100.0, "100" passes and
        // "100.5" fails.
        amountDouble = if (amountDouble != null && (amountDouble !in amount.minAmount..amount.maxAmount)) {
            null
        } else {
            amountDouble
        }

        val hasSelectedAmount = amountDouble != null
        val hasSelectedSpin = if (autoSpin.text == "\u221e") {
            true // Infinity valid
        } else {
            val value = autoSpin.text.toIntOrNull()
            // Unparsable text becomes -1, so with minSpin 1, "abc" and "0" both fail.
            !((value ?: -1) < estimateData.config.autoSpin.minSpin)
        }

        return hasSelectedAmount && hasSelectedSpin
    }
}
