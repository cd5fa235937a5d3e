package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGBetAmount
import com.velravio.goldmine.data.domain.TGUserData
import com.velravio.goldmine.data.presentation.TGGiftDialogState
import kotlinx.collections.immutable.toImmutableList

/**
 * Function call by [TheGoldmineViewModel.giftDialog]
 *
 * Shows the gift dialog with the user's gifts and the bet limits when the gift button is available.
 */
class TheGoldmineViewModelGiftDialog1 {
    suspend operator fun invoke(
        hasGiftButtonFlow: Boolean,
        betAmount: TGBetAmount,
        userData: TGUserData,
    ) = if (hasGiftButtonFlow) {
        // The max amount is passed twice, so the dialog's current value starts at the upper bound;
        // the list is snapshotted so later changes to the gifts are not seen.
        TGGiftDialogState.ShowDialog(
            userData.gifts.toImmutableList(),
            betAmount.maxAmount,
            betAmount.minAmount,
            betAmount.maxAmount
        )
    } else {
        // Returned whenever the gift button flow is false, whatever the gifts.
        TGGiftDialogState.NoDialog
    }
}
