/*
 * Builds the loyalty view models by exact class. Only ClaimRewardViewModel is made, with a draw
 * use case on a new LoyaltyApiService and the first-enter tips use case on the application.
 */
package com.elnetia.android.royalty

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elnetia.android.royalty.claimreward.ui.viewmodel.ClaimRewardViewModel
import com.elnetia.android.royalty.data.LoyaltyApiService
import royalty.ClaimRewardFirstEnterTipsUseCase
import royalty.DrawRewardUseCase

/** Makes the loyalty screens' view models with their use cases. */
class LoyaltyViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    /**
     * Any other class, a subclass included, throws IllegalArgumentException. The cast holds
     * because a matched branch's type is modelClass itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ClaimRewardViewModel::class.java -> ClaimRewardViewModel(
            DrawRewardUseCase(LoyaltyApiService.create()),
            ClaimRewardFirstEnterTipsUseCase(application),
        )
        else -> throw IllegalArgumentException("unknown view model $modelClass")
    } as T
}
