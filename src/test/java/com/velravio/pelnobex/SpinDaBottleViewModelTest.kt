/*
 * Plays one spin-da-bottle round through AvailableViewModel and PlaceBetViewModel against the
 * server at StandIn.baseUrl(), with a player signed in over HTTP before the test and signed out
 * after it. The round runs in order: game details fix the stake configuration, the chip stake is
 * set, the wallet is read, a bet on "UP" is placed, and the wallet is read again. After every
 * view-model request, settled pumps the Robolectric main looper until the LiveData leaves RUNNING,
 * so each result is read only once it has arrived.
 */
package com.velravio.pelnobex

import account.UserAccount
import android.os.Looper
import androidx.lifecycle.LiveData
import com.elnetia.standin.StandIn
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.pelnobex.remote.models.PlaceBetRequest
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import com.velravio.pelnobex.viewmodels.PlaceBetViewModel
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

/** Spin-da-bottle's view models against the stand-in: a round from the stake configuration to the drawn side. */
@RunWith(RobolectricTestRunner::class)
class SpinDaBottleViewModelTest {

    @Before
    fun setUp() {
        // The manager is initialised before the login so that setUserAccount has an instance to
        // write to.
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        // Logs in with a JSON POST to the login endpoint. The body!! and the getJSONObject calls
        // throw if the reply has no body or no data.accessToken.
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        // The token is stored as the signed-in account for the view models' requests in the test.
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
    }

    /**
     * Clears the account so that the next test starts with nobody signed in.
     */
    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    @Test
    fun aRoundStakesAChipOnASideAndPaysTwiceWhenTheBottleShowsIt() {
        val game = AvailableViewModel()
        game.gameDetails(0.0)
        settled(game.observeGameDetailData())
        // no stake played yet: the round starts at the game's default stake, within its limits
        assertEquals(AvailableViewModel.AmountConfigInfo(maxAmount = 1000.0, minAmount = 1.0, betAmount = 10.0), game.amountConfig)
        assertEquals(10.0, game.userBetAmount.value!!, 0.0)
        // The bet below reads userBetAmount, so this call must move it from the default 10.0 to
        // 5.0. The balance check at the end subtracts exactly 5.0.
        game.setBetAmountFromBetChipContainer(5.0)

        game.walletInfo()
        // The balance is taken before the bet. The currency for the bet request comes from this
        // wallet.
        val wallet = settled(game.observeWalletInfo()).data!!.data!!
        val bet = PlaceBetViewModel()
        bet.placeBet(PlaceBetRequest("UP", game.userBetAmount.value!!, wallet.currency!!, null, null, false))
        val round = settled(bet.observePlaceBet()).data!!.data!!
        // A side that shows pays twice the stake. A 5.0 stake on UP pays 10.0 when houseDraw is
        // "UP" and 0.0 for any other draw.
        val won = if (round.houseDraw == "UP") 10.0 else 0.0
        assertEquals(won, round.payoutAmount!!, 1e-6)
        assertEquals(won > 0, round.winStatus)

        game.walletInfo()
        // With a balance of 1000.0, a win leaves 1000 − 5 + 10 = 1005.0 and a loss leaves 995.0.
        assertEquals(wallet.balance!! - 5.0 + won, settled(game.observeWalletInfo()).data!!.data!!.balance!!, 1e-6)
    }

    /**
     * Polls for up to 15 s, idling the main looper on each pass so that posted LiveData values are
     * delivered. It returns the first non-null state whose status is not RUNNING, which can be a
     * failure. It throws AssertionError("no answer") if no such state arrives.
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
