/*
 * Drives the red-black view models directly against the local server, without a screen. The tests
 * cover a turn's stake, card and payout, the stakes and turns the server refuses, a five-turn
 * round and its end, the card and result views, and user validation. Each test signs in first and
 * signs out after, so the shared VelraVioManager holds no user between tests. Every result is read
 * through settled, which runs the main looper until a load leaves RUNNING.
 */
package com.velravio.redblack

import android.os.Looper
import androidx.lifecycle.LiveData
import com.velravio.balance
import com.velravio.commons.VelraVioManager
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.redblack.remote.models.PlaceBetRequest
import com.velravio.redblack.remote.models.RoundRequest
import com.velravio.redblack.remote.models.enums.BetCardDecision
import com.velravio.redblack.viewmodels.DraveNorViewModel
import com.velravio.redblack.viewmodels.RoundViewModel
import com.velravio.redblack.viewmodels.UserActionViewModel
import com.velravio.redblack.viewmodels.UserViewModel
import com.velravio.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.widget.TextView
import com.velravio.aggregator.R
import com.velravio.commons.components.DeckCard
import com.velravio.commons.models.CardDetail
import com.velravio.redblack.components.RoundResult
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedBlackRoundTest {

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    @Test
    fun aTurnTakesTheStakeDrawsACardAndPaysARightPick() {
        val round = RoundViewModel()
        round.roundInitialize()
        settled(round.observeRoundInitializeData())
        val detail = round.roundDetail.value!!
        // The slider takes the round's default stake; the balance and payout checks below rely on
        // it being 100.
        round.setBetAmountFromSlider(detail.betAmountVO?.defaultAmount)
        val before = balance()

        val user = UserActionViewModel()
        // Turns are numbered from 1: a null turnId means no turn has been played yet, so the bet
        // goes on turn 1.
        user.placeBet(bet(detail.roundId, (detail.turnId ?: 0) + 1, round.userBetAmount.value, BetCardDecision.RED))
        val state = settled(user.observePlaceBet())
        val result = state.data!!.data!!

        assertEquals(Status.SUCCESS, state.status)
        assertEquals(1, result.turnId)
        assertEquals(result.userCard?.color == "RED", result.winStatus)
        // A right pick pays twice the stake of 100, and a wrong one pays nothing.
        assertEquals(if (result.winStatus) 200.0 else 0.0, result.payoutAmount!!, 1e-6)
        // For example, on a win the wallet ends at before - 100 + 200, which is 100 up; on a loss
        // it ends 100 down.
        assertEquals(before - 100.0 + result.payoutAmount!!, balance(), 1e-6)
        assertEquals(BetCardDecision.RED, user.placeBetRequest?.betCardDecision)

        // the round follows the server's turn, so the next bet goes on turn 2
        round.fetchBetAmount(RoundRequest(detail.roundId))
        settled(round.observeBetAmountResponse())
        assertEquals(1, round.roundDetail.value?.turnId)

        val history = DraveNorViewModel()
        // Asks for 10 entries from offset 0; the newest bet is expected first.
        history.getDraveNorList(0, 10)
        val bets = settled(history.observeDraveNorData()).data!!.data!!
        assertEquals(result.payoutAmount!!, bets.first().payoutAmount, 1e-6)
        assertEquals("RED", bets.first().decision)
        // fewer live bets than asked for: the rest is read from the archive next
        assertEquals(PagingFetchType.ARCHIVE_MORE, history.observePagingData().value?.fetchType)
    }

    @Test
    fun aStakeOutOfLimitsOrATurnPlayedTwiceIsRefusedAndTakesNothing() {
        val round = RoundViewModel()
        round.roundInitialize()
        settled(round.observeRoundInitializeData())
        val detail = round.roundDetail.value!!
        val before = balance()
        val user = UserActionViewModel()

        // A stake of 5.0 is refused with 80002, and so is 20,000 on the next line.
        user.placeBet(bet(detail.roundId, detail.turnId!! + 1, 5.0, BetCardDecision.BLACK))
        assertEquals(80002, settled(user.observePlaceBet()).error?.error?.bizCode)
        user.placeBet(bet(detail.roundId, detail.turnId!! + 1, 20_000.0, BetCardDecision.BLACK))
        assertEquals(80002, settled(user.observePlaceBet()).error?.error?.bizCode)
        // Skipping a turn (current + 2) is refused with 80003, even at a stake of 10.
        user.placeBet(bet(detail.roundId, detail.turnId!! + 2, 10.0, BetCardDecision.BLACK))
        assertEquals(80003, settled(user.observePlaceBet()).error?.error?.bizCode)
        // None of the three refused bets may change the wallet.
        assertEquals(before, balance(), 1e-6)
    }

    @Test
    fun aRoundEndsAfterFiveTurnsAndListsThem() {
        val round = RoundViewModel()
        round.roundInitialize()
        settled(round.observeRoundInitializeData())
        val roundId = round.roundDetail.value!!.roundId
        val user = UserActionViewModel()
        for (turn in 1..5) {
            user.placeBet(bet(roundId, turn, 10.0, BetCardDecision.BLACK))
            // Each accepted turn returns the round's history so far, so its size equals the turn
            // number.
            assertEquals(turn, settled(user.observePlaceBet()).data!!.data!!.userHistory!!.size)
        }
        user.placeBet(bet(roundId, 6, 10.0, BetCardDecision.BLACK))
        // A sixth turn, past the five played, must fail.
        assertEquals(Status.FAILED, settled(user.observePlaceBet()).status)

        round.endRound(RoundRequest(roundId))
        val turns = settled(round.observeEndRoundResponse()).data!!.data!!
        // Ending the round returns its turns in order, from 1 to 5.
        assertEquals((1..5).toList(), turns.map { it.turnId })

        // the next round is a new one, from turn 0
        round.roundInitialize()
        settled(round.observeRoundInitializeData())
        assertFalse(roundId == round.roundDetail.value!!.roundId)
        assertEquals(0, round.roundDetail.value!!.turnId)
    }

    @Test
    fun aTurnIsShownOnTheCardAndTheResult() {
        val round = RoundViewModel()
        round.roundInitialize()
        settled(round.observeRoundInitializeData())
        val detail = round.roundDetail.value!!
        val user = UserActionViewModel()
        user.placeBet(bet(detail.roundId, (detail.turnId ?: 0) + 1, 10.0, BetCardDecision.BLACK))
        val result = settled(user.observePlaceBet()).data!!.data!!
        val context = RuntimeEnvironment.getApplication()

        // The drawn card's text must contain the card value that the bet returned.
        val card = DeckCard(context).apply { setCardDraw(CardDetail(result.userCard)) }
        assertTrue(card.text.contains(result.userCard!!.value!!))
        val shown = RoundResult(context).apply { showMessage(result, user.placeBetRequest) }
        // A win is written to message_win, and any other result to message.
        val message = if (result.winStatus) R.id.message_win else R.id.message
        assertTrue(shown.findViewById<TextView>(message)!!.text.isNotEmpty())
        card.setCardUnDraw()
        // Undrawing the card clears it back to null.
        assertEquals(null, card.card)
    }

    @Test
    fun aSignedOutUserIsNotValidated() {
        // While signed out, validation must fail and carry an error.
        VelraVioManager.getInstance().setUserAccount(null)
        val user = UserViewModel()
        user.validateUser(0)
        val state = settled(user.observeUserValidateLiveData())
        assertEquals(Status.FAILED, state.status)
        assertNotNull(state.error)
        // After signing in again, the same view model must report that the user may play.
        signIn()
        user.validateUser(0)
        assertTrue(settled(user.observeUserValidateLiveData()).data!!.data!!.isAllowedToPlay)
    }

    /**
     * PlaceBetRequest takes its arguments in this order: turn, amount, pick, round id, then two
     * nulls and false.
     */
    private fun bet(roundId: String?, turn: Int, amount: Double?, pick: BetCardDecision) =
        PlaceBetRequest(turn, amount, pick, roundId, null, null, false)

    /**
     * Idles the main looper every 10 ms until the value is set and not RUNNING, and fails after 15
     * s.
     */
    private fun <T> settled(data: LiveData<LoadingState<T>>): LoadingState<T> {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = data.value
            if (now != null && now.status != Status.RUNNING) return now
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }
}
