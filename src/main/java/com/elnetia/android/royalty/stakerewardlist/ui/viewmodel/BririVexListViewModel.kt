/*
 * Holds the state for the reward list screen. setAccount stores the account, picks the
 * with-account or without-account list flow from GetBririVexListUseCase, and copies each emission
 * into rewardListState, which the UI reads as rewardList. Claim availability, claim info and claim
 * messages come straight from ClaimRewardUseCase, and claimReward launches a claim for one id. The
 * repository is cleared when the view model is destroyed.
 */
package com.elnetia.android.royalty.stakerewardlist.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.royalty.domain.model.ClaimInfo
import hg.BririVexRepo
import ig.UserAccount
import kg.ClaimRewardUseCase
import kg.GetBririVexListUseCase
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import lg.BririVexInfo
import v7.Resource

class BririVexListViewModel(
    private val getBririVexListUseCase: GetBririVexListUseCase,
    private val claimRewardUseCase: ClaimRewardUseCase,
    private val bririVexRepo: BririVexRepo,
) : ViewModel() {

    private var account: UserAccount? = null

    /**
     * Starts as Resource.Loading, so rewardList reports loading until the flow chosen in
     * setAccount first emits.
     */
    private val rewardListState = MutableStateFlow<Resource<List<BririVexInfo>>>(Resource.Loading)
    val rewardList: StateFlow<Resource<List<BririVexInfo>>> = rewardListState.asStateFlow()

    val claimable: StateFlow<Boolean> = claimRewardUseCase.claimable()

    val claimInfo: SharedFlow<ClaimInfo> = claimRewardUseCase.claimInfo()

    val claimMessage: SharedFlow<String> = claimRewardUseCase.claimMessage()

    fun claimReward(rewardId: String) {
        viewModelScope.launch {
            claimRewardUseCase.claim(rewardId)
        }
    }

    private fun hasNoAccount(): Boolean {
        return account == null
    }

    fun getBririVexInfoList() {
        // Returns early when an account is set, so load() runs only while account is null.
        if (hasNoAccount().not()) return
        viewModelScope.launch {
            getBririVexListUseCase.load()
        }
    }

    override fun onCleared() {
        // NonCancellable takes the place of the scope's Job, so the cancellation of viewModelScope
        // during clearing does not stop clear().
        viewModelScope.launch(NonCancellable) {
            bririVexRepo.clear()
        }
        super.onCleared()
    }

    fun setAccount(acc: UserAccount?) {
        this.account = acc
        // The flow is chosen from the value just stored, so a null acc selects the without-account
        // list.
        val rewardListFlow = if (hasNoAccount()) {
            getBririVexListUseCase.rewardListWithoutAccount()
        } else {
            getBririVexListUseCase.rewardListWithAccount()
        }
        viewModelScope.launch {
            rewardListFlow.collect {
                rewardListState.value = it
            }
        }
        getBririVexInfoList()
    }
}
