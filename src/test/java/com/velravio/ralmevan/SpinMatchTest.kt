package com.velravio.ralmevan

import account.UserAccount
import android.os.Looper
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.Status
import com.velravio.ralmevan.model.request.PlaceBetPayload
import com.velravio.ralmevan.model.response.DetailResponse
import com.velravio.ralmevan.viewmodel.DraveNorViewModel
import com.velravio.ralmevan.viewmodel.RalmeVanViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Spin-match's rounds through its view models (its screen, RalmeVanFragment, is not written yet). */
@RunWith(RobolectricTestRunner::class)
class SpinMatchTest {

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    @Test
    fun aRoundTakesTheStakesOnThePicksAndPaysThePickOfTheMatchedColour() {
        val game = RalmeVanViewModel()
        game.validateUser()
        until { game.observeUserValidateLiveData().value?.status == Status.SUCCESS }
        assertTrue(game.observeUserValidateLiveData().value!!.data!!.data!!.isAllowedToPlay)
        game.getGameDetails()
        until { game.observeGameDetailData().value?.status == Status.SUCCESS }
        val picks = game.observeGameDetailData().value!!.data!!.data!!.dorriNiaList!!
        val blue = picks.first { it.colour == "blue" }
        val noMatch = picks.first { it.colour == "no match" }
        assertEquals(R.color.sg_spin_match_blue, blue.colorCode)
        assertEquals(R.color.white, noMatch.colorCode)

        val before = balance()
        game.placeBet(PlaceBetPayload(listOf(DetailResponse.BetDetail(blue.id, 10.0), DetailResponse.BetDetail(noMatch.id, 10.0)), null, null))
        until { game.observePlaceBet().value?.status == Status.SUCCESS }
        val bet = game.observePlaceBet().value!!.data!!.data!!
        val paid = when {
            bet.isFreeSpin == true -> 20.0
            bet.result!!.colour == "blue" -> 10.0 * blue.payout!!.toDouble()
            bet.result!!.colour == "no match" -> 10.0 * noMatch.payout!!.toDouble()
            else -> 0.0
        }
        assertEquals(paid, bet.actualCreditedAmount!!, 1e-6)
        assertEquals(before - 20 + paid, balance(), 1e-6)
        game.getWalletInfo()
        until { game.observeWalletInfo().value?.status == Status.SUCCESS }
        assertEquals(balance(), game.observeWalletInfo().value!!.data!!.data!!.balance!!, 1e-6)

        val history = DraveNorViewModel()
        history.getDraveNorList(0, 10)
        until { history.observeDraveNorData().value?.status == Status.SUCCESS }
        val row = history.observeDraveNorData().value!!.data!!.data!!.first()
        assertEquals(bet.ticketId, row.ticketId)
        assertEquals(R.color.sg_spin_match_blue, row.individualBetDetails!!.first { it.dorriNia.colour == "blue" }.dorriNia.colourCode)
    }

    @Test
    fun aStakeUnderTheMinimumIsRefused() {
        val game = RalmeVanViewModel()
        game.placeBet(PlaceBetPayload(listOf(DetailResponse.BetDetail(1, 5.0)), null, null))
        until { game.observePlaceBet().value?.status == Status.FAILED }
        assertEquals(80002, game.observePlaceBet().value!!.error!!.error!!.bizCode)
    }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }

    private fun balance(): Double {
        val call = Request.Builder().url(StandIn.baseUrl() + "patron/wallet/balance")
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return JSONObject(OkHttpClient().newCall(call).execute().body!!.string()).getJSONObject("data").getDouble("balance")
    }

    private fun signIn() {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
    }
}
