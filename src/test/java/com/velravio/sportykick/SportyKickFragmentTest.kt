/*
 * Tests Sporty Kick's pitch and its waiting component on a fixed screen. The first test opens the
 * game from the lobby, waits for the player's idle animation, for bets to be open, and for a
 * waiting round with time left. It fixes the next crash point, bets 50 through the bet view's
 * nodes, and follows that round to its crash, the drop animation and the lost stake. The second
 * test hosts WaitingComponent alone with a minimal skeleton file. It switches it to pre-start,
 * pauses and resumes, and checks that the kick is still current and not looping. spineView finds
 * the first SpineView depth-first.
 */
package com.velravio.sportykick

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.children
import com.esotericsoftware.spine.android.SpineView
import com.velravio.SignedInScreenTest
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.framesWithTheClock
import com.velravio.crash.constant.Constants
import com.velravio.crash.node
import com.velravio.crash.tapNode
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sportykick.components.WaitingComponent
import com.velravio.sportykick.views.SportyKickFragment
import com.velravio.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SportyKickFragmentTest : SignedInScreenTest() {

    @Test
    fun theLobbyTileOpensThePitchWhereABetIsLostAtTheCrashAndTheBallDropsDeflated() {
        framesWithTheClock()
        val game = openFromLobby(GameDetails(id = 33, name = "sporty-kick")).supportFragmentManager
            .findFragmentById(R.id.main_game_container) as SportyKickFragment
        // the scene from the game's CMS page: the player, waiting with the ball while bets are taken
        until { spineView(game.requireView())?.controller?.animationState?.getCurrent(0)?.animation?.name == "idle-sb" }
        assertEquals("Fcom", spineView(game.requireView())!!.controller.skeleton.skin.name)
        until { game.betContainerState.detailResponse.betIndex == 1 }
        // At least 2000 ms left in the waiting phase gives the chip and bet taps time to land
        // before the round starts.
        until { game.multiplierResponse?.let { it.messageType == Constants.ROUND_WAITING && it.millisLeft >= 2000 } == true }
        // Set only after a waiting round is seen and before the bet.
        System.setProperty("standin.crash.nextPoint.sporty-kick", "1.2")
        val before = balance()
        // the first panel's chip 50, then its bet button
        until { node(game.binding!!.betView, "chip_50_1") != null }
        tapNode(game.binding!!.betView, "chip_50_1")
        tapNode(game.binding!!.betView, "betbutton_bet")
        // The round id is kept so that the crash wait below matches this bet's round, not an
        // earlier crash.
        val round = game.betContainerState.roundId
        assertTrue(game.betContainerState.betPlaced)
        // A 1e-6 tolerance absorbs floating-point error in the balance, which here must be 50
        // lower.
        until { Math.abs(balance() - (before - 50)) < 1e-6 }

        // the round crashes at 1.2: the ball drops deflated and the bet is lost
        until { game.multiplierResponse?.let { it.roundId == round && it.crashed } == true }
        until { game.sportyKickViewModel.showDropAnim.value }
        until { !game.betContainerState.betPlaced }
        // The balance still 50 lower shows no payout came after the crash.
        assertEquals(before - 50, balance(), 1e-6)
    }

    @Test
    fun aPauseDuringThePreStartResumesThePlayersKickOnce() {
        framesWithTheClock()
        val skeleton = File.createTempFile("player", ".json")
        // The skeleton has only the two skins and two empty animations the component names, which
        // is enough to switch between idle-sb and kick-sb.
        skeleton.writeText("""{"skins":[{"name":"Fcom"},{"name":"Fcom_fugu"}],"animations":{"idle-sb":{},"kick-sb":{}}}""")
        var messageType by mutableStateOf(Constants.ROUND_WAITING)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { opened += it }
        host.get().setContent { WaitingComponent(null, skeleton, "idle-sb", messageType, false) }
        until { spineView(host.get().window.decorView)?.controller?.animationState?.getCurrent(0)?.animation?.name == "idle-sb" }
        // the round's pre-start: the player kicks; the app is paused and resumed before the round starts
        messageType = Constants.ROUND_PRE_START
        until { spineView(host.get().window.decorView)!!.controller.animationState.getCurrent(0).animation.name == "kick-sb" }
        host.pause().resume()
        val current = spineView(host.get().window.decorView)!!.controller.animationState.getCurrent(0)
        assertEquals("kick-sb", current.animation.name)
        // After the resume, kick-sb is still track 0's entry and plays once, not in a loop.
        assertFalse(current.loop)
    }

    /**
     * Returns the view itself if it is a SpineView. Otherwise it searches its children depth-first
     * and returns the first match, or null if none exists.
     */
    private fun spineView(view: View): SpineView? = view as? SpineView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::spineView)
}
