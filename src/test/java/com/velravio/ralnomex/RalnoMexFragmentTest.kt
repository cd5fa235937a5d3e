/*
 * Plays one bet in a crash-style game opened from its lobby tile. The test waits for the stadium
 * assets and for a waiting round with time left. It places the default stake and waits for the
 * running round to pass a 1.2 multiplier. Then it cashes out and checks the wallet against the
 * cash-out toast.
 */
package com.velravio.ralnomex

import com.velravio.SignedInScreenTest
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.crash.constant.Constants
import com.velravio.crash.node
import com.velravio.crash.tapNode
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RalnoMexFragmentTest : SignedInScreenTest() {

    @Test
    fun theLobbyTileOpensTheStadiumWhereABetIsCashedOutIntoTheBalance() {
        val game = openFromLobby(GameDetails(id = 31, name = "sporty-skills")).supportFragmentManager
            .findFragmentById(R.id.main_game_container) as RalnoMexFragment
        // the stadium from the game's CMS page: the crowd, the player idle while bets are taken
        until { game.betContainerViewModel.crowdJson.value != null && game.ralnoMexViewModel.idleSpineController.value != null }
        until { game.betContainerState.detailResponse.betIndex == 1 }
        // At least 2000 ms must be left in the waiting phase, so the bet tap below lands before
        // that round starts.
        until { game.multiplierResponse?.let { it.messageType == Constants.ROUND_WAITING && it.millisLeft >= 2000 } == true }
        // Sets this game's property to 3.0 before betting; the cash-out below waits only for 1.2,
        // which is below that value.
        System.setProperty("standin.crash.nextPoint.sporty-skills", "3.0")
        val before = balance()
        // the first panel's bet button, at its default stake
        until { node(game.binding!!.betView, "betbutton_bet") != null }
        tapNode(game.binding!!.betView, "betbutton_bet")
        // The default stake is 100, so the balance must drop by exactly that, within 1e-6 for
        // floating-point error.
        until { Math.abs(balance() - (before - 100)) < 1e-6 }

        // the player juggles while the round runs; the panel's cash-out button cashes the bet out
        until { game.multiplierResponse?.let { it.messageType == Constants.ROUND_ONGOING && it.currentMultiplier!!.toDouble() >= 1.2 } == true }
        until { game.ralnoMexViewModel.jugglingSpineController.value != null && node(game.binding!!.betView, "betbutton_cashout") != null }
        tapNode(game.binding!!.betView, "betbutton_cashout")
        until { game.cashoutToast.value != null }
        val toast = game.cashoutToast.value!!
        until { balance() > before - 100 }
        // The payout on the toast must equal what came back to the wallet, measured from the
        // balance left after the stake.
        assertEquals(balance() - (before - 100), toast.payoutAmount!!, 1e-6)
        // With a stake of 100, the payout divided by 100 is the multiplier paid. For example, a
        // cash-out at 1.25 pays 125, and 125 / 100 = 1.25 is at least 1.2.
        assertTrue(toast.payoutAmount!! / 100 >= 1.2)
    }
}
