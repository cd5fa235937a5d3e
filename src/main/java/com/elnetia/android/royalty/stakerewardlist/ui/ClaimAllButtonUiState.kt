package com.elnetia.android.royalty.stakerewardlist.ui

import model.UiText

/** The claim-all button: loading, hidden (nothing to claim), or the total of the rewards it claims. */
sealed class ClaimAllButtonUiState {
    object Loading : ClaimAllButtonUiState()
    object Hidden : ClaimAllButtonUiState()
    data class Claimable(val amount: UiText.Amount, val rewardIds: List<String>) : ClaimAllButtonUiState() {
        val total: Long get() = amount.minor
    }
}

/** What the stake-reward list shows once: the claim-all result, or a message. */
sealed class LoyaltyUiEvent {
    data class ClaimAllResult(val claimResult: Long) : LoyaltyUiEvent()
    data class ShowToast(val message: UiText) : LoyaltyUiEvent()
}
