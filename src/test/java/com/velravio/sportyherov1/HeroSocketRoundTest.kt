package com.velravio.sportyherov1

import account.UserAccount
import android.os.Looper
import com.elnetia.standin.StandIn
import com.google.gson.Gson
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.Status
import com.velravio.sportyherov1.viewmodels.AvailableViewModel
import com.velravio.sportyherov1.viewmodels.SocketViewModel
import com.velravio.sportyherov2.remote.models.CashoutRequest
import com.velravio.sportyherov2.remote.models.MultiplierResponse
import com.velravio.sportyherov2.remote.models.PlaceBetRequest
import com.velravio.sportyherov2.remote.models.UserInfoResponseSocket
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
class HeroSocketRoundTest {
    /**
     * Shared by the observers, which parse each socket string into a response model, and by the
     * requests, which it turns into JSON.
     */
    private val gson = Gson()

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    private fun signIn(): String {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        return JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    }

    /**
     * Polls for up to 30 seconds, idling the main looper before each 20 ms sleep so values posted
     * to LiveData reach their observers. A timeout returns quietly and leaves the next first, last
     * or assertion to fail; the final idle delivers whatever the last check's producer posted.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBetRidesTheMultiplierOverTheSocketAndIsCashedOutOrLost() {
        // Must come before getInstance is used to set the account.
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", signIn()))
        val available = AvailableViewModel()
        available.walletInfo()
        waitFor { available.observeWalletInfo().value?.status == Status.SUCCESS }
        val before = available.observeWalletInfo().value!!.data!!.data!!.balance!!

        val socket = SocketViewModel()
        val multipliers = mutableListOf<MultiplierResponse>()
        val userInfo = mutableListOf<UserInfoResponseSocket>()
        socket.observeMultiplier().observeForever { multipliers.add(gson.fromJson(it, MultiplierResponse::class.java)) }
        socket.observeUserInfo().observeForever { userInfo.add(gson.fromJson(it, UserInfoResponseSocket::class.java)) }
        socket.connectStomp()
        socket.connectMultiplier()
        socket.room1Info("ng")
        // A bet is only accepted while a round is waiting, so the stake goes on the roundId of the
        // newest waiting message.
        waitFor { multipliers.lastOrNull()?.messageType == "ROUND_WAITING" }

        socket.sendPlaceBet(gson.toJson(PlaceBetRequest(stake = 50.0, betIndex = 1)), "CLASSIC", 1, multipliers.last().roundId!!.toInt())
        waitFor { userInfo.any { it.messageType == "BET_PLACED" } }
        val bet = userInfo.first { it.messageType == "BET_PLACED" }
        // BET_PLACED carries the balance after the stake: 1000.00 before gives 950.00.
        assertEquals(before - 50.0, bet.balance!!, 0.001)

        // By the time the first non-waiting message for this round arrives it may already have
        // crashed, so cash-out is sent only when the newest message for the round is still
        // ongoing, at its current multiplier.
        waitFor { multipliers.any { it.roundId == bet.roundId && it.messageType != "ROUND_WAITING" } }
        val current = multipliers.last { it.roundId == bet.roundId }
        if (current.messageType == "ROUND_ONGOING") {
            socket.sendCashout(gson.toJson(CashoutRequest(bet.betId!!, bet.roundId!!, current.currentMultiplier, false, "0")), "CLASSIC", bet.betId, bet.roundId)
        }
        waitFor { userInfo.any { it.messageType == "CASHOUT" || it.messageType == "LOST" } }
        // The outcome is taken to be the newest user-info message, in arrival order.
        val result = userInfo.last()
        if (result.messageType == "CASHOUT") {
            // The payout is cut down to cents: 50 × 1.5399 = 76.995, ×100 = 7699.5, floored to
            // 7699, giving 76.99.
            val payout = Math.floor(50.0 * result.multiplier!!.toDouble() * 100) / 100
            assertEquals(payout, result.payout!!, 0.001)
            assertEquals(before - 50.0 + payout, result.balance!!, 0.001)
        } else {
            assertEquals(before - 50.0, result.balance!!, 0.001)
        }
        // A fresh wallet read must agree with the last balance the socket reported; the idle lets
        // the new request's loading state replace the old success before waitFor checks it.
        available.walletInfo()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { available.observeWalletInfo().value?.status == Status.SUCCESS }
        assertEquals(result.balance!!, available.observeWalletInfo().value!!.data!!.data!!.balance!!, 0.001)
        socket.disconnect()
    }
}
