/*
 * Drives the scratch-card claim screen end to end against the test server. The test fetches the
 * first reward with status 1 and claims it to get a ClaimInfo, then opens ClaimRewardActivity,
 * clears the claim button and touches three cards. It then polls until ClaimRewardResultActivity
 * is started. The reward-amount extra must equal the reward multiplied by the chosen card ratios.
 * Finally it builds the result screen from that same intent and checks its two texts.
 */
package com.elnetia.android.royalty

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.elnetia.android.R
import com.elnetia.android.royalty.claimreward.ClaimRewardActivity
import com.elnetia.android.royalty.claimreward.ClaimRewardResultActivity
import com.elnetia.android.royalty.claimreward.ScratchableCard
import com.elnetia.android.royalty.data.LoyaltyApiService
import com.elnetia.android.royalty.domain.model.ClaimInfo
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClaimRewardActivityTest {

    /**
     * idleFor advances the paused main looper's clock by ms, running every task posted with a
     * delay inside that span, so no real time is waited.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun scratchingThreeCardsDrawsTheRewardAndShowsItsResult() {
        signIn("2348000000021", "standin3")
        val api = LoyaltyApiService.create()
        // first throws if the server lists no reward with status 1, which fails the test before
        // any screen is built.
        val reward = runBlocking { api.getRewards() }.data.rewards.first { it.status == 1 }
        val claimInfo = ClaimInfo.fromDto(runBlocking { api.claim(reward.id) }.data)
        val app = RuntimeEnvironment.getApplication()

        val activity = Robolectric.buildActivity(
            ClaimRewardActivity::class.java, ClaimRewardActivity.createIntent(app, claimInfo),
        ).setup().get()
        // The claim button appears after a posted delay, so the looper is advanced before its
        // visibility is read.
        idle(100)
        val gotIt = activity.findViewById<View>(R.id.claim_button)!!
        assertEquals(View.VISIBLE, gotIt.visibility)
        gotIt.performClick()
        idle(100)
        assertEquals(View.GONE, gotIt.visibility)

        for (id in listOf(R.id.scratch_card1, R.id.scratch_card5, R.id.scratch_card9)) {
            // Each grid slot is a layout whose inner view with id card is the ScratchableCard that
            // takes the touch.
            val card = activity.findViewById<View>(id)!!.findViewById<ScratchableCard>(R.id.card)!!
            val now = SystemClock.uptimeMillis()
            // A single ACTION_DOWN at (10, 10) on each of cards 1, 5 and 9 is all the touch input
            // the test sends.
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        }
        var started = shadowOf(activity).nextStartedActivity
        // The draw completes asynchronously, so the loop alternates looper idling and a short real
        // sleep for up to 100 rounds. If nothing has started by then, started stays null and the
        // !! below fails.
        for (i in 0 until 100) {
            if (started != null) break
            idle(200)
            Thread.sleep(20)
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(ClaimRewardResultActivity::class.java.name, started!!.component!!.className)
        // Worked example: with actualReward 100 and ratios "2", "999", "1.5", the "999" entry is
        // skipped and 100 × 2 × 1.5 = 300. toLong then drops any fraction.
        val expected = claimInfo.selectedCardRatios.filter { it != "999" }
            .fold(reward.actualReward.toBigDecimal()) { amount, ratio -> amount * ratio.toBigDecimal() }.toLong()
        assertEquals(expected, started.getLongExtra("bundle_key_reward_amount", -1))
        // Starting the result screen also finishes the claim screen.
        assertTrue(activity.isFinishing)

        val result = Robolectric.buildActivity(ClaimRewardResultActivity::class.java, started).setup().get()
        // currency_text joins the session currency with the formatted amount, while amount_text
        // shows the claim's displayGiftAmount unchanged.
        assertEquals("NGN " + di.AmountFormatter.format(expected), result.findViewById<TextView>(R.id.currency_text)!!.text.toString())
        assertEquals(claimInfo.displayGiftAmount, result.findViewById<TextView>(R.id.amount_text)!!.text.toString())
    }
}
