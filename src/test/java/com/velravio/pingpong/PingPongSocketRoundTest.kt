/*
 * Runs one ping-pong round end to end against the server at StandIn.baseUrl(). It signs in over
 * HTTP, then reads the minimum stake and balance through AvailableViewModel. It places a stake,
 * and cashes out if the round is still running, over the socket through SocketViewModel. It then
 * checks the balances from the socket, the wallet and the first DraveNorViewModel row against each
 * other. Socket messages reach two lists through LiveData observers in arrival order, and every
 * wait drives the main looper so those posts are delivered.
 */
package com.velravio.pingpong

import account.UserAccount
import android.os.Looper
import com.elnetia.standin.StandIn
import com.google.gson.Gson
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.Status
import com.velravio.pingpong.remote.models.CashoutRequest
import com.velravio.pingpong.remote.models.PlaceBetRequest
import com.velravio.pingpong.viewmodels.AvailableViewModel
import com.velravio.pingpong.viewmodels.DraveNorViewModel
import com.velravio.pingpong.viewmodels.SocketViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PingPongSocketRoundTest {
    private val gson = Gson()

    /**
     * Clears the account on the VelraVioManager singleton after each test, so the session set
     * inside the test does not carry into the next one.
     */
    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    private fun signIn(): String {
        // Posts the login JSON and returns data.accessToken from the reply; a reply without a body
        // fails on !!, and one missing those keys throws from JSONObject.
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        return JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    }

    /**
     * Polls what every 20 ms for up to 30 s, idling the main looper each time so posted LiveData
     * values reach observers; on timeout it returns without failing, leaving the following !! or
     * assert to report it.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Runs once more after the loop so anything posted after the last check is delivered.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aStakeRidesTheRallyOverTheSocketToTheDrawnResultAndTheWalletFollows() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", signIn()))
        val available = AvailableViewModel()
        available.gameDetails()
        waitFor { available.observeGameDetailData().value?.status == Status.SUCCESS }
        val minStake = available.observeGameDetailData().value!!.data!!.data!!.minStake!!
        available.walletInfo()
        waitFor { available.observeWalletInfo().value?.status == Status.SUCCESS }
        val before = available.observeWalletInfo().value!!.data!!.data!!.balance!!

        val socket = SocketViewModel()
        val multipliers = mutableListOf<JSONObject>()
        val userInfo = mutableListOf<JSONObject>()
        // Each socket message is parsed and kept in order, so last() is the newest and first {}
        // the earliest of a type.
        socket.observeMultiplier().observeForever { multipliers.add(JSONObject(it)) }
        socket.observeUserInfo().observeForever { userInfo.add(JSONObject(it)) }
        socket.connectStomp()
        socket.connectMultiplier()
        socket.room1Info(VelraVioManager.getInstance().country)
        // The stake is sent only after a ROUND_WAITING message, and uses that message's roundId,
        // so the bet is made for a round that has not started.
        waitFor { multipliers.lastOrNull()?.optString("messageType") == "ROUND_WAITING" }

        // With a minimum of 10, for example, the stake is 50.
        val stake = minStake * 5
        socket.sendPlaceBet(gson.toJson(PlaceBetRequest(stake = stake, betIndex = 1)), "CLASSIC", 1, multipliers.last().getLong("roundId").toInt())
        waitFor { userInfo.any { it.optString("messageType") == "BET_PLACED" } }
        val bet = userInfo.first { it.optString("messageType") == "BET_PLACED" }
        // The wallet is debited when the bet is placed: a balance of 1000 and a stake of 50 must
        // report 950.
        assertEquals(before - stake, bet.getDouble("balance"), 0.001)
        val roundId = bet.getLong("roundId")
        val betId = bet.getLong("betId")

        // Waits until the bet's round moves past waiting; the newest message of that round then
        // tells whether a cashout can still be sent.
        waitFor { multipliers.any { it.getLong("roundId") == roundId && it.optString("messageType") != "ROUND_WAITING" } }
        val current = multipliers.last { it.getLong("roundId") == roundId }
        // A cashout is sent only while the round is ongoing, at the multiplier last shown; if the
        // round has already ended, the bet is left to the server's result.
        if (current.optString("messageType") == "ROUND_ONGOING") {
            socket.sendCashout(gson.toJson(CashoutRequest(betId, roundId, current.getString("currentMultiplier"), false, "0")), "CLASSIC", roundId, betId)
        }
        waitFor { userInfo.any { it.optString("messageType") == "CASHOUT" || it.optString("messageType") == "LOST" } }
        // The newest user message is read as the outcome.
        val result = userInfo.last()
        if (result.getString("messageType") == "CASHOUT") {
            // Payout is stake times multiplier cut down to cents: a stake of 15 at 1.333 gives
            // 1999.5 hundredths, floored to 19.99.
            val payout = Math.floor(stake * result.getString("multiplier").toDouble() * 100) / 100
            assertEquals(payout, result.getDouble("payout"), 0.001)
            assertEquals(before - stake + payout, result.getDouble("balance"), 0.001)
        } else {
            assertEquals(before - stake, result.getDouble("balance"), 0.001)
        }
        // A fresh wallet read must agree with the balance the socket reported last.
        available.walletInfo()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { available.observeWalletInfo().value?.status == Status.SUCCESS }
        assertEquals(result.getDouble("balance"), available.observeWalletInfo().value!!.data!!.data!!.balance!!, 0.001)

        val history = DraveNorViewModel()
        history.getDraveNorList(0, 10, tabType = "")
        waitFor { history.observeDraveNorData().value?.status == Status.SUCCESS }
        // The first row is expected to be this bet, with the same stake and payout.
        val row = history.observeDraveNorData().value!!.data!!.data!!.first()
        assertEquals(betId, row.id)
        assertEquals(stake, row.stakeAmount, 0.001)
        assertEquals(result.getDouble("payout"), row.payoutAmount, 0.001)
        // The socket still reports isConnecting at the end; disconnect and dispose then run before
        // a final idle delivers anything they post.
        assertTrue(socket.isConnecting)
        socket.disconnect()
        socket.dispose()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
