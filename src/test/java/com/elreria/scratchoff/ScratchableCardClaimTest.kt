package com.elreria.scratchoff

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.elnetia.android.R
import com.elnetia.android.royalty.claimreward.ClaimRewardActivity
import com.elnetia.android.royalty.claimreward.ScratchableCard
import com.elnetia.android.royalty.data.LoyaltyApiService
import com.elnetia.android.royalty.domain.model.ClaimInfo
import com.elnetia.android.royalty.signIn
import java.math.BigDecimal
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
class ScratchableCardClaimTest {

    /**
     * Advances the main looper's clock by ms and runs every task that comes due, which drives the
     * game's delayed reveals.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Rubs the whole card, row by row, as one finger's stroke. */
    private fun scratch(card: ScratchableCard) {
        // All events in a stroke share one down time, so the card treats them as a single gesture.
        val down = SystemClock.uptimeMillis()
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Rows 8 px apart, each touched at both edges, so the moves sweep the card from top to
        // bottom.
        for (y in 0..card.height step 8) {
            for (x in listOf(0, card.width)) {
                card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, x.toFloat(), y.toFloat(), 0))
            }
        }
        // The up event ends the stroke, so the card can evaluate how much was scratched.
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 0f, card.height.toFloat(), 0))
    }

    @Test
    fun cardsScratchedPastTheThresholdRevealAndEndTheGameBeforeTheTimedReveal() {
        // a player of its own, whose one claimable reward no other test claims (on the server's side of the sandbox)
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        val user = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State\$User").constructors.single()
        state.getMethod("addUser", user.declaringClass).invoke(state.getMethod("get").invoke(null), user.newInstance(
            "10031", "Stand-in Player 31", "2348000000031", "player31@standin.test", "standin31", BigDecimal("500.00")))
        // Signing in as the added player gives this test the rewards that were created for that
        // account.
        signIn("2348000000031", "standin31")
        val api = LoyaltyApiService.create()
        // runBlocking runs the suspend API calls in order. The first reward with status 1 is the
        // one claimed.
        val reward = runBlocking { api.getRewards() }.data.rewards.first { it.status == 1 }
        val claimInfo = ClaimInfo.fromDto(runBlocking { api.claim(reward.id) }.data)
        val screen = Robolectric.buildActivity(
            ClaimRewardActivity::class.java, ClaimRewardActivity.createIntent(RuntimeEnvironment.getApplication(), claimInfo),
        ).setup()
        try {
            // The game runs inside try, so the activity is torn down even when an assertion fails.
            play(screen.get())
        } finally {
            screen.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun play(activity: ClaimRewardActivity) {
        // The claim screen's posted setup is given 100 ms before the claim button is pressed, and
        // the same again before the cards are read.
        idle(100)
        activity.findViewById<View>(R.id.claim_button)!!.performClick()
        idle(100)

        val ids = listOf(R.id.scratch_card1, R.id.scratch_card2, R.id.scratch_card3, R.id.scratch_card4,
            R.id.scratch_card5, R.id.scratch_card6, R.id.scratch_card7, R.id.scratch_card8, R.id.scratch_card9)
        // Each card slot holds a ScratchableCard, and each card holds the layout whose controller
        // reports scratch progress.
        val cards = ids.map { activity.findViewById<View>(it)!!.findViewById<ScratchableCard>(R.id.card)!! }
        val covers = cards.map { it.findViewById<ScratchableLayout>(R.id.layout_scratchable)!! }
        // The card must be laid out, and taller than wide, before the touch coordinates can cover
        // it.
        assertTrue(cards[0].width > 0 && cards[0].height > cards[0].width)
        for (i in listOf(0, 4, 8)) scratch(cards[i])
        for (i in listOf(0, 4, 8)) assertTrue(covers[i].scratchoffController.isThresholdReached)
        // a card not picked takes no scratch once three are
        scratch(cards[1])
        // A card scratched after three are picked records no progress at all.
        assertEquals(0f, covers[1].scratchoffController.scratchPercent)

        // the three reveals end the game a second later: the other six cards turn over, well before the
        // timed reveal (1.5 s) would have ended it
        idle(1200)
        // The six cards that were not picked lose their covers. The three scratched cards keep
        // theirs visible.
        for (i in listOf(1, 2, 3, 5, 6, 7)) assertEquals(View.GONE, covers[i].visibility)
        for (i in listOf(0, 4, 8)) assertEquals(View.VISIBLE, covers[i].visibility)
    }
}
