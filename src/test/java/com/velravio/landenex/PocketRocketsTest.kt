/*
 * Tests the pocket rockets game hosted in GameMainActivity, working through its view bindings on a
 * fixed 360x640 dp screen. open() launches the game the way the lobby does, finds the
 * LandeNexFragment and waits until the stake, the header balance and the multiplier response have
 * loaded. until idles the main looper in 100 ms steps. Bet outcomes come from the socket view
 * model's latest user info, parsed with Gson, and are compared with balance(). After each test the
 * host is torn down and the account is cleared.
 */
package com.velravio.landenex

import android.app.Activity
import android.os.Looper
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.landenex.component.BetContainer
import com.velravio.landenex.model.response.RoundBetResponse
import com.velravio.landenex.views.LandeNexFragment
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.signIn
import com.velravio.tap
import com.velravio.sportyherov1.components.ShBetContainer.Companion.payout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.view.View
import com.velravio.commons.views.DialogHowToPlay
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PocketRocketsTest {

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
    }

    /**
     * This stays null until open runs, so the teardown uses safe calls.
     */
    private var host: ActivityController<GameMainActivity>? = null

    @After
    fun signOut() {
        host?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theLobbyOpensPocketRocketsWhereABetOnARocketIsCashedOutOrLostWithItsRocket() {
        val game = open()
        val red = game.binding!!.red
        val before = balance()

        // After the cross, placing a bet must show the "Enter a stake" toast instead of placing a
        // bet.
        tap(red.binding.cross)
        tap(red.binding.placeBet)
        assertEquals("Enter a stake", game.binding!!.toast.binding.textMessage.text.toString())

        // min sets a stake of 10, as the debit of 10 checked below shows.
        tap(red.binding.min)
        tap(red.binding.placeBet)
        until { red.state != BetContainer.State.IDLE }
        assertEquals(before - 10, balance(), 1e-6)
        // The rocket may be lost before the bet can be cashed out; then LOST arrives first and the
        // cash-out tap is skipped.
        until { red.state == BetContainer.State.ONGOING || lastUserInfo(game)?.messageType == "LOST" }
        if (red.state == BetContainer.State.ONGOING) tap(red.binding.cashoutButton)
        until { lastUserInfo(game)?.messageType == "CASHOUT" || lastUserInfo(game)?.messageType == "LOST" }
        val end = lastUserInfo(game)!!
        val bet = end.bet!!
        assertEquals("RED", bet.rocketType)
        if (end.messageType == "CASHOUT") {
            // A cash-out pays 10 times the coefficient as payout computes it; the stakes test
            // shows 10 at 2.5129 giving 25.12.
            assertEquals(payout(10.0, bet.cashoutCoefficient), bet.payoutAmount, 1e-6)
        } else {
            assertEquals(0.0, bet.payoutAmount, 1e-6)
        }
        assertEquals(before - 10 + bet.payoutAmount, balance(), 1e-6)
        until { red.state == BetContainer.State.IDLE }

        val history = game.showDraveNor()
        until { game.draveNorViewModel.observeDraveNorData().value?.status == Status.SUCCESS }
        // The ticketId is "PR" followed by the betId.
        assertEquals("PR${bet.betId}", game.draveNorViewModel.observeDraveNorData().value!!.data!!.data!!.first().ticketId)
        until { history.recyclerView.adapter!!.itemCount > 0 }
    }

    @Test
    fun aStakeIsRefusedWhenEmptyOutOfTheLimitsOrOverTheBalance() {
        // stakeRefusal takes the stake, the minimum, the maximum and the balance, and returns a
        // string resource id or null when the stake passes.
        assertEquals(R.string.sh_stake_empty, LandeNexFragment.stakeRefusal(null, 10.0, 10_000.0, 500.0))
        assertEquals(R.string.sh_stake_under_min, LandeNexFragment.stakeRefusal(9.99, 10.0, 10_000.0, 500.0))
        // The balance is raised to 50000 here, so the stake is over the maximum only.
        assertEquals(R.string.sh_stake_over_max, LandeNexFragment.stakeRefusal(10_000.01, 10.0, 10_000.0, 50_000.0))
        // A stake of 600 is within the limits but over the balance of 500.
        assertEquals(R.string.sh_stake_over_balance, LandeNexFragment.stakeRefusal(600.0, 10.0, 10_000.0, 500.0))
        assertNull(LandeNexFragment.stakeRefusal(100.0, 10.0, 10_000.0, 500.0))
        assertEquals(25.12, payout(10.0, 2.5129), 1e-9)
    }

    @Test
    fun theSideMenuOpensHowToPlay() {
        val game = open()
        val menu = game.binding!!.hamburgerMenu.binding.menuList
        game.binding!!.header.binding.navigation.performClick()
        // The menu row is clicked only once the recycler has bound position 0.
        until { menu.findViewHolderForAdapterPosition(0) != null }
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val howToPlay = ShadowDialog.getLatestDialog() as DialogHowToPlay
        assertTrue(howToPlay.isShowing)
        howToPlay.binding.fabHtpClose.performClick()
        assertFalse(howToPlay.isShowing)
    }

    @Test
    fun theOnboardingShowsOnTheFirstVisitOnly() {
        val game = open()
        until { game.binding!!.onboardingImages.visibility == View.VISIBLE }
        // The first host is destroyed before the game is opened a second time.
        host!!.pause().stop().destroy()
        val again = open()
        // The onboarding is read only after the progress meter has gone.
        until { !again.binding!!.progressMeterComponent.isShown }
        assertEquals(View.GONE, again.binding!!.onboardingImages.visibility)
    }

    /**
     * The user info is held as a JSON string; this returns null when there is none yet.
     */
    private fun lastUserInfo(game: LandeNexFragment): RoundBetResponse? =
        game.socketViewModel.observeUserInfo().value?.let { Gson().fromJson(it, RoundBetResponse::class.java) }

    /** Opens pocket rockets from the lobby's launcher in the game host, and waits for its configuration and balance. */
    private fun open(): LandeNexFragment {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 5, name = "pocket-rockets"), lobby, null, 0, "lobby")
        // visible() attaches the host to a window, so its views get laid out.
        host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
        val game = host!!.get().supportFragmentManager.findFragmentById(R.id.main_game_container) as LandeNexFragment
        // The red stake field showing 100.00 and a non-empty header balance mark the configuration
        // and the balance as loaded.
        until { game.binding!!.red.binding.amount.text.toString() == "100.00" && game.binding!!.header.binding.amount.text.isNotEmpty() }
        until { game.multiplierResponse != null }
        return game
    }

    /**
     * The condition is checked after each 100 ms idle, and the wait gives up with an
     * AssertionError after 30 s of real time.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }
}
