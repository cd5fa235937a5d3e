/*
 * Drives even-odd's view models directly, without a fragment. setUp logs a fixed account in over
 * HTTP and stores the returned access token as the user account. Each view model call reports
 * through a LiveData of LoadingState, and settled polls that until it leaves RUNNING. One test
 * follows a bet from the wallet and game details through placeBet to the wallet again and the bet
 * history. Another checks that a carried-over stake larger than the wallet is cut to the balance.
 * A third checks that a stake under the minimum is refused and the wallet left as it was.
 */
package com.velravio.evenodd

import account.UserAccount
import android.os.Looper
import androidx.lifecycle.LiveData
import com.elnetia.standin.StandIn
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.evenodd.remote.models.PlaceBetRequest
import com.velravio.evenodd.viewmodels.AvailableViewModel
import com.velravio.evenodd.viewmodels.DraveNorViewModel
import com.velravio.evenodd.viewmodels.PlaceBetViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Even-odd's view models against the stand-in: a throw of the dice from the stake configuration to the bet history. */
@RunWith(RobolectricTestRunner::class)
class EvenOddViewModelTest {

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        // The login endpoint returns the token under data.accessToken; it is then set on the
        // manager for every request that follows.
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
    }

    @After
    fun signOut() {
        // The account is cleared first, then the looper idled so work posted by the tests runs out
        // before the next test.
        VelraVioManager.getInstance().setUserAccount(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPickOfWhatTheDiceDecidePaysTwiceTheStakeAndTheBetIsListedInTheHistory() {
        val game = AvailableViewModel()
        game.walletInfo()
        val wallet = settled(game.observeWalletInfo()).data!!.data!!
        // Passing 0.0 carries no stake over; settled is needed only so the game details arrive
        // before getAmountConfig reads them.
        game.gameDetails(0.0)
        settled(game.observeGameDetailData())
        // no stake carried over: the round starts at the game's default stake, within its limits
        assertEquals(AvailableViewModel.AmountConfigInfo(10.0, 1.0, 1000.0, wallet.balance!!), game.getAmountConfig())
        // Sets the stake to the 1.0 minimum from the config above, so this bet costs exactly 1.0.
        game.setBetAmountFromSlider(1.0)

        val bet = PlaceBetViewModel()
        bet.placeBet(PlaceBetRequest("EVEN", game.getBetAmountFromBetChipContainer()!!, wallet.currency!!, null, null, false))
        val dice = settled(bet.observePlaceBet()).data!!.data!!
        val faces = dice.houseDraw!!.split(":").map { it.toInt() }
        assertEquals(faces.sum(), dice.houseDrawSum)
        // Equal faces decide TRIPLE before parity is looked at, so "3:3:3" is TRIPLE, not ODD.
        // "1:2:3" sums to 6 and is EVEN.
        val decides = if (faces.distinct().size == 1) "TRIPLE" else if (faces.sum() % 2 == 0) "EVEN" else "ODD"
        assertEquals(decides, dice.houseDrawDecision)
        // A win pays twice the 1.0 stake; anything else pays 0.
        val won = if (decides == "EVEN") 2.0 else 0.0
        assertEquals(won, dice.payoutAmount!!, 1e-6)

        game.walletInfo()
        // For example, 500 becomes 499 after a loss or 501 after a win.
        assertEquals(wallet.balance!! - 1.0 + won, settled(game.observeWalletInfo()).data!!.data!!.balance!!, 1e-6)

        val history = DraveNorViewModel()
        history.getDraveNorList(0, 10)
        // The history is newest first, so its first entry must be the bet just placed.
        val latest = settled(history.observeDraveNorData()).data!!.data!!.first()
        assertEquals(dice.ticketId, latest.ticketId)
        assertEquals(dice.houseDraw, latest.houseDraw)
        assertEquals("EVEN", latest.userPick)
    }

    @Test
    fun aStakeCarriedOverIsCappedAtTheWallet() {
        val game = AvailableViewModel()
        game.walletInfo()
        val balance = settled(game.observeWalletInfo()).data!!.data!!.balance!!
        // A carried-over stake above the wallet is capped. With a balance of 800, passing 1300
        // gives a defaultAmount of 800.
        game.gameDetails(balance + 500.0)
        assertEquals(balance, settled(game.observeGameDetailData()).data!!.data!!.defaultAmount!!, 1e-6)
        // The bet amount LiveData takes the same capped value.
        assertEquals(balance, game.observeBetAmount().value!!, 1e-6)
    }

    @Test
    fun aStakeUnderTheMinimumIsRefusedAndTheWalletKeepsIt() {
        val game = AvailableViewModel()
        game.walletInfo()
        val balance = settled(game.observeWalletInfo()).data!!.data!!.balance!!
        val bet = PlaceBetViewModel()
        // A stake of 0.5 is under the 1.0 minimum seen in the amount config.
        bet.placeBet(PlaceBetRequest("ODD", 0.5, "NGN", null, null, false))
        val refused = settled(bet.observePlaceBet())
        assertEquals(Status.FAILED, refused.status)
        assertEquals("The stake is out of the limits", refused.error!!.error!!.message)
        game.walletInfo()
        assertEquals(balance, settled(game.observeWalletInfo()).data!!.data!!.balance!!, 1e-6)
    }

    /**
     * Idles the main looper so that posted values are delivered, and returns the first state that
     * is non-null and not RUNNING. It throws AssertionError after 15 s of wall-clock time.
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
