/*
 * Exposes loyalty banner info as a flow taken once from its use case. The banner is refreshed in
 * three cases: at creation, followed by a new-feature hint check, on a manual refresh, and after
 * an account request returns an account. Account requests go through AccountHelper, whose callback
 * leads to onAccountDemanded.
 */
package com.elnetia.android.royalty.stakerewardlist.ui.viewmodel

import android.accounts.Account
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.auth.AccountHelper
import kg.LoyaltyBannerInfoUseCase
import kg.BririVexNewFeatureHintUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import lg.LoyaltyBannerInfo
import v7.Resource

class SharedBririVexListViewModel(
    private val loyaltyBannerInfoUseCase: LoyaltyBannerInfoUseCase,
    private val accountHelper: AccountHelper,
    private val bririVexNewFeatureHintUseCase: BririVexNewFeatureHintUseCase
) : ViewModel() {

    val rewardState: Flow<Resource<LoyaltyBannerInfo>> =
        loyaltyBannerInfoUseCase.getLoyaltyBannerInfo()

    init {
        // Both calls run in order in one coroutine, so check() starts only after the first
        // refresh() returns.
        viewModelScope.launch {
            loyaltyBannerInfoUseCase.refresh()
            bririVexNewFeatureHintUseCase.check()
        }
    }

    fun demandAccount(activity: Activity) {
        accountHelper.demandAccount(activity) { acc, demand ->
            onAccountDemanded(acc, demand)
        }
    }

    /**
     * Refreshes only when an account came back; whatever demand holds, a null account leaves the
     * banner as it was.
     */
    private fun onAccountDemanded(acc: Account?, demand: Boolean) {
        if (acc != null) {
            viewModelScope.launch {
                loyaltyBannerInfoUseCase.refresh()
            }
        }
    }

    fun onRefresh() {
        viewModelScope.launch {
            loyaltyBannerInfoUseCase.refresh()
        }
    }
}
