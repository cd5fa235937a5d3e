package com.velravio.goldmine

import com.velravio.goldmine.data.presentation.TGSpinMode
import i3.k0_2

/**
 * Function call by [TheGoldmineViewModel.haveNextBet]
 *
 * In auto mode another bet follows while spins are left ("\u221e" or a positive count).
 */
class TheGoldmineViewModelHaveNextBet1 {
    suspend operator fun invoke(
        spinMode: TGSpinMode,
        autoSpin: k0_2,
        redirectControl: Boolean
    ) = when (spinMode) {
        TGSpinMode.Manual -> false
        TGSpinMode.Auto -> {
            // The infinity sign counts as unlimited spins.
            val hasSpinCount = if (autoSpin.a.b == "\u221e") {
                true
            } else {
                val value = autoSpin.a.b.toIntOrNull()
                // Non-numeric text, zero or negative counts mean no spins left, so "0" or "abc"
                // stop the chain.
                !(value == null || value <= 0)
            }
            // Redirect control always stops the next bet, even with spins left.
            !redirectControl && hasSpinCount
        }
    }
}
