/*
 * Exercises ClaimRewardViewModel against the test server. A reward with status 1 is claimed once,
 * and the view model's result and error flows are collected by coroutines on Dispatchers.Main,
 * which only run when awaitMain idles the looper. The tips show on first entry and stay closed
 * after closeTips, even for a new view model on the same application. The first draw yields one
 * result whose amount is the reward multiplied by the chosen ratios. A second draw of the same
 * claim yields one error message instead.
 */
package com.elnetia.android.royalty

import com.elnetia.android.royalty.claimreward.ui.viewmodel.ClaimRewardViewModel
import com.elnetia.android.royalty.data.LoyaltyApiService
import com.elnetia.android.royalty.data.model.DrawResult
import com.elnetia.android.royalty.domain.model.ClaimInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import royalty.ClaimRewardFirstEnterTipsUseCase
import royalty.DrawRewardUseCase

@RunWith(RobolectricTestRunner::class)
class ClaimRewardViewModelTest {

    @Test
    fun scratchingAClaimDrawsItsRewardOnceAndTheTipsShowOnlyTillClosed() {
        signIn()
        val api = LoyaltyApiService.create()
        val claimable = runBlocking { api.getRewards() }.data.rewards.first { it.status == 1 }
        val claimInfo = ClaimInfo.fromDto(runBlocking { api.claim(claimable.id) }.data)
        // A repeat claim of the same reward answers bizCode 71002, so the ClaimInfo above is the
        // only one this reward gives.
        assertEquals(71002, runBlocking { api.claim(claimable.id) }.bizCode)

        val app = RuntimeEnvironment.getApplication()
        val viewModel = ClaimRewardViewModel(DrawRewardUseCase(api), ClaimRewardFirstEnterTipsUseCase(app))
        val results = ArrayList<DrawResult>()
        val messages = ArrayList<String>()
        // Both collectors are queued on the main looper. They start, and see values, only when
        // awaitMain idles it.
        CoroutineScope(Dispatchers.Main).launch { viewModel.drawResultFlow.collect { results += it } }
        CoroutineScope(Dispatchers.Main).launch { viewModel.errorMessage.collect { messages += it } }

        // awaitMain { true } idles the looper exactly once, so the collectors start before the
        // tips flag is read.
        awaitMain { true }
        assertTrue(viewModel.showTips.value)
        viewModel.closeTips()
        awaitMain { !viewModel.showTips.value }
        // The closed state outlives the view model: a fresh one built on the same application
        // starts with showTips false.
        assertFalse(ClaimRewardViewModel(DrawRewardUseCase(api), ClaimRewardFirstEnterTipsUseCase(app)).showTips.value)

        viewModel.drawReward(claimInfo)
        // onEndSession follows drawReward at once; the result arrives through the flow only later,
        // when the looper is idled.
        viewModel.onEndSession()
        awaitMain { results.isNotEmpty() }
        val expected = claimInfo.selectedCardRatios.filter { it != "999" }
            .fold(claimable.actualReward.toBigDecimal()) { amount, ratio -> amount * ratio.toBigDecimal() }
        // single() also fails if the draw emitted more than one result.
        assertEquals(expected.toLong(), results.single().finalRewardAmount)

        viewModel.drawReward(claimInfo)
        viewModel.onEndSession()
        // The second draw of the same claim adds no result but exactly one message, the back end's
        // text.
        awaitMain { messages.isNotEmpty() }
        assertEquals("The reward has been drawn", messages.single())
    }
}
