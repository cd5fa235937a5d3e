package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGUserData
import com.velravio.goldmine.data.presentation.TGSpinMode

/**
 * Function call by [TheGoldmineViewModel.hasGiftButton]
 *
 * The gift button is only available in manual mode when the user has gifts.
 */
class TheGoldmineViewModelHasGiftButton1 {
    /**
     * The when is exhaustive over the spin modes, so a new mode must be handled here.
     */
    suspend operator fun invoke(userData: TGUserData, spinMode: TGSpinMode) = when (spinMode) {
        // An empty gift list hides the button even in manual mode.
        TGSpinMode.Manual -> userData.gifts.isNotEmpty()
        TGSpinMode.Auto -> false
    }
}
