package com.velravio.solvozo

import account.UserAccount
import com.elnetia.standin.StandIn
import com.velravio.SignedInScreenTest
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.crash.constant.Constants
import com.velravio.crash.modals.BetData
import com.velravio.crash.node
import com.velravio.crash.tapNode
import com.velravio.framesWithTheClock
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.solvozo.views.SolvoZoFragment
import com.velravio.until
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SolvoZoFragmentTest : SignedInScreenTest() {

    @Test
    fun theLobbyTileOpensSpaceWhereAStakeOverTheBalanceIsRefusedAndABetIsLostAtTheCrash() {
        framesWithTheClock()
        // a player with less in the wallet (500.00) than the maximum stake
        val body = """{"account":"10020","password":"standin2"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        VelraVioManager.getInstance().setUserAccount(UserAccount("10020", JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")))
        val game = openFromLobby(GameDetails(id = 32, name = "galaxy-go")).supportFragmentManager
            .findFragmentById(R.id.main_game_container) as SolvoZoFragment
        // the scene's images from the game's CMS page
        until { CMSUpdate.findValue("ship_body_png:sg_game_name", "").isNotEmpty() }
        until { game.betContainerState.detailResponse.betIndex == 1 }
        until { game.multiplierResponse?.let { it.messageType == Constants.ROUND_WAITING && it.millisLeft >= 2000 } == true }
        val before = balance()
        // the first panel's chip 500 and + (a stake of 510), then its bet button
        val panel = game.binding!!.betView
        until { node(panel, "chip_500_1") != null }
        tapNode(panel, "chip_500_1")
        tapNode(panel, "plus_1")
        tapNode(panel, "betbutton_bet")
        until { game.gameViewModel.message.value == "Insufficient balance" && game.showToast.value }
        // the error toast hides by itself, as the game's other toasts do
        until { !(game.gameViewModel.message.value == "Insufficient balance" && game.showToast.value) }
        assertFalse(game.betContainerState.betPlaced)
        assertEquals(before, balance(), 1e-6)

        // a bet of the next round, lost at its crash
        val refused = game.multiplierResponse!!.roundId
        until { game.multiplierResponse?.let { it.roundId > refused && it.messageType == Constants.ROUND_WAITING && it.millisLeft >= 2000 } == true }
        System.setProperty("standin.crash.nextPoint.galaxy-go", "1.2")
        // (placed as the panel places it: the panel's taps are CrashFragmentTest's; here a round may begin before them)
        game.sendPlaceBetToStomp(game.betContainerViewModel, BetData(50.0))
        val round = game.betContainerState.roundId
        assertTrue(game.betContainerState.betPlaced)
        until { game.multiplierResponse?.let { it.roundId == round && it.crashed } == true }
        until { !game.betContainerState.betPlaced }
        assertEquals(before - 50, balance(), 1e-6)
    }
}
