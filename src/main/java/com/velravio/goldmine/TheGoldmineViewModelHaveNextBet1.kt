package com.velravio.goldmine

import com.velravio.goldmine.data.presentation.TGSpinMode
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Function call by [TheGoldmineViewModel.haveNextBet]
 *
 * In auto mode another bet follows while spins are left ("\u221e" or a positive count).
 */
class TheGoldmineViewModelHaveNextBet1 {
    suspend operator fun invoke(
        spinMode: TGSpinMode,
        autoSpin: TextFieldValue,
        redirectControl: Boolean
    ) = when (spinMode) {
        TGSpinMode.Manual -> false
        TGSpinMode.Auto -> {
            // The infinity sign counts as unlimited spins.
            val hasSpinCount = if (autoSpin.text == "\u221e") {
                true
            } else {
                val value = autoSpin.text.toIntOrNull()
                // Non-numeric text, zero or negative counts mean no spins left, so "0" or "abc"
                // stop the chain.
                !(value == null || value <= 0)
            }
            // Redirect control always stops the next bet, even with spins left.
            !redirectControl && hasSpinCount
        }
    }
}
