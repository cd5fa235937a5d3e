/*
 * Tests the stake reward list view models and BririVexRepo against the server. The first test
 * checks the banner totals, then a claim that is granted once and refused the second time. The
 * others check a list load with no account, and a fetch cancelled mid-request. Flows are collected
 * on the main dispatcher, and awaitMain waits until the values hold.
 */
package com.elnetia.android.royalty

import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.royalty.data.LoyaltyApiService
import com.elnetia.android.royalty.data.model.BririVexListDto
import com.elnetia.android.royalty.domain.model.ClaimInfo
import com.elnetia.android.royalty.domain.model.LoyaltyException
import com.elnetia.android.royalty.stakerewardlist.ui.viewmodel.BririVexListViewModel
import com.elnetia.android.royalty.stakerewardlist.ui.viewmodel.SharedBririVexListViewModel
import hg.BririVexRepo
import ig.UserAccount
import kg.BririVexNewFeatureHintUseCase
import kg.ClaimRewardUseCase
import kg.GetBririVexListUseCase
import kg.LoyaltyBannerInfoUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import lg.LoyaltyBannerInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import v7.Resource

@RunWith(RobolectricTestRunner::class)
class BririVexListViewModelTest {

    @Test
    fun theListShowsTheRewardsAndAClaimIsGrantedOnce() {
        signIn("2348000000020", "standin2")
        val api = LoyaltyApiService.create()
        val repo = BririVexRepo(api)
        val shared = SharedBririVexListViewModel(
            LoyaltyBannerInfoUseCase(repo), AccountHelper.getInstance(), BririVexNewFeatureHintUseCase(repo),
        )
        var banner: Resource<LoyaltyBannerInfo>? = null
        // Collected on the main dispatcher, so banner is set only as the main looper runs, which
        // awaitMain waits for.
        CoroutineScope(Dispatchers.Main).launch { shared.rewardState.collect { banner = it } }
        awaitMain { banner is Resource.Success }
        val info = (banner as Resource.Success).data
        assertEquals(5_000_000L, info.ongoing!!.potentialReward)
        assertEquals(3_000_000L, info.totalUnclaimedReward)

        // Built on the same api and repo as the shared view model.
        val viewModel = BririVexListViewModel(GetBririVexListUseCase(repo), ClaimRewardUseCase(api, repo), repo)
        val claims = ArrayList<ClaimInfo>()
        val messages = ArrayList<String>()
        // Both collectors start before any claim is made, so neither the claim info nor the
        // refusal message is missed.
        CoroutineScope(Dispatchers.Main).launch { viewModel.claimInfo.collect { claims += it } }
        CoroutineScope(Dispatchers.Main).launch { viewModel.claimMessage.collect { messages += it } }
        viewModel.setAccount(UserAccount("10020"))
        awaitMain { viewModel.rewardList.value is Resource.Success }
        // single() fails the test unless exactly one reward is claimable.
        val claimable = (viewModel.rewardList.value as Resource.Success).data.single { it.isClaimable }

        viewModel.claimReward(claimable.id)
        awaitMain { claims.isNotEmpty() && viewModel.claimable.value }
        assertEquals(claimable.id, claims.single().rewardId)
        assertEquals(3, claims.single().selectedCardRatios.size)
        assertEquals(6, claims.single().otherCardRatios.size)
        // After the claim, the list is loaded again and no reward in it is claimable.
        awaitMain { (viewModel.rewardList.value as? Resource.Success)?.data?.none { it.isClaimable } == true }

        viewModel.claimReward(claimable.id)
        awaitMain { messages.isNotEmpty() }
        // Claiming the same id again gives the server's refusal as a message. single() also proves
        // that only one message came.
        assertEquals("The reward cannot be claimed", messages.single())
    }

    @Test
    fun withoutASignedInUserTheListLoadsTheServersRefusal() {
        val viewModel = BririVexListViewModel(
            GetBririVexListUseCase(BririVexRepo(LoyaltyApiService.create())),
            ClaimRewardUseCase(LoyaltyApiService.create(), BririVexRepo(LoyaltyApiService.create())),
            BririVexRepo(LoyaltyApiService.create()),
        )
        // A null account still loads. The server's refusal becomes a Resource.Error whose
        // throwable is an UnknownBizCode carrying the server's message.
        viewModel.setAccount(null)
        awaitMain { viewModel.rewardList.value is Resource.Error }
        val error = (viewModel.rewardList.value as Resource.Error).throwable
        assertTrue(error is LoyaltyException.UnknownBizCode)
        assertEquals("Please log in", error!!.message)
    }

    @Test
    fun aFetchWhoseScreenClosesMidRequestLeavesNoErrorInTheSharedRewards() {
        // Delegation forwards every call to a real service except getRewards, which suspends until
        // its coroutine is cancelled.
        val repo = BririVexRepo(object : LoyaltyApiService by LoyaltyApiService.create() {
            override suspend fun getRewards(): BaseResponse<BririVexListDto> = awaitCancellation()
        })
        // Unconfined runs fetch in this thread up to the suspended getRewards, so cancel() lands
        // while that request is pending.
        CoroutineScope(Dispatchers.Unconfined).launch { repo.fetch() }.cancel()
        // The cancellation must not be stored as an Error in the repo's rewards.
        assertTrue(repo.rewards().value !is Resource.Error)
    }
}
