package com.velravio.roulette

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.aldaza.activities.GameModeActivity
import com.velravio.balance
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.roulette.activities.RouletteActivity
import com.velravio.roulette.api.RouletteApi
import com.velravio.roulette.data.BetType
import com.velravio.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RouletteTest {

    @Before
    fun setUp() {
        // The manager is initialised with the Robolectric application before a player is signed
        // in.
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
    }

    @After
    fun tearDown() {
        // Removes the forced draw, so a later test that sets none does not inherit this test's
        // number.
        System.clearProperty("standin.roulette.nextNumber")
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun aRoundTakesTheStakesSpinsToTheDrawnNumberAndPaysItsWinningBets() {
        val controller = openFromTile()
        try {
            val game = controller.get()
            val b = game.binding
            // Balances are read from the server before any stake, so the checks below are relative
            // to this value.
            val before = balance()
            System.setProperty("standin.roulette.nextNumber", "5")
            // 50 on the number 5 and 50 on black: 5 is red, so the number pays 50 x 12 and black loses
            b.chip3.performClick()
            b.bet5.performClick()
            b.black.performClick()
            // Two bets of 50 show as one stake of 100.
            assertEquals("NGN 100.00", b.stakeValue.text.toString())
            b.spin.performClick()
            waitFor { b.winLayer.root.visibility == View.VISIBLE }
            assertEquals("5 — You won NGN 600.00", b.winLayer.win.text.toString())
            // Worked: 100 is staked and 600 is paid back, so the balance ends 500 higher.
            assertEquals(before + 500, balance(), 1e-6)
            // The toolbar shows the same balance, formatted by money.
            assertEquals(money(before + 500), b.rouletteToolbar.textBalance.text.toString())
            // the drawn ball heads the results, the table is cleared for the next round and the rebet restores it
            b.ball.measure(0, 0); b.ball.layout(0, 0, 1000, 100)
            assertEquals("5", b.ball.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.no)!!.text.toString())
            assertEquals("NGN 0.00", b.stakeValue.text.toString())
            // Rebet puts the last round's two bets of 50 back on the empty table.
            b.rebet.performClick()
            assertEquals("NGN 100.00", b.stakeValue.text.toString())

            // a losing round: 3 is red, so the number 5 and black both lose
            System.setProperty("standin.roulette.nextNumber", "3")
            // Spins with the 100 restored by the rebet.
            b.spin.performClick()
            waitFor { b.lostDialog.root.visibility == View.VISIBLE }
            assertEquals("3 — No win this time", b.lostDialog.errorTextData.text.toString())
            // Nothing is paid back, so the 100 stake takes the balance from 500 to 400 above the
            // start.
            assertEquals(before + 400, balance(), 1e-6)
        } finally {
            // After destroy, the main looper's queued work is run so that it cannot spill into the
            // next test.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aStakeTheTableRefusesShowsItsMessageAndSpinsNothing() {
        val controller = openFromTile()
        try {
            val b = controller.get().binding
            // The table is empty, so the spin is refused with a dialog instead of being sent.
            b.spin.performClick()
            assertEquals("Place a chip on the table first", message())
            // The dialog's positive button closes it.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.pos_button)!!.performClick()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            // No ball was added to the results list, so no spin was made.
            assertEquals(0, b.ball.adapter!!.itemCount)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theHistoryListsASpinWhoseDetailsPutItsBetsBackOnTheTable() {
        val controller = openFromTile()
        try {
            val b = controller.get().binding
            // A single chip3 stake of 50 on 7, with 7 forced, wins 50 × 12 = 600.
            System.setProperty("standin.roulette.nextNumber", "7")
            b.chip3.performClick()
            b.bet7.performClick()
            b.spin.performClick()
            waitFor { b.winLayer.root.visibility == View.VISIBLE }

            // The history panel fills from the server, so the test waits for rows before laying
            // out the list.
            b.history.performClick()
            val rows = b.historyBg.findViewById<RecyclerView>(R.id.rec)!!
            waitFor { rows.adapter!!.itemCount > 0 }
            rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
            val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("7", row.findViewById<TextView>(R.id.result)!!.text.toString())
            assertEquals("NGN 50.00", row.findViewById<TextView>(R.id.stake)!!.text.toString())
            assertEquals("Won", row.findViewById<TextView>(R.id.status)!!.text.toString())

            // Clicking a row opens the details view inside the same history panel.
            row.performClick()
            val detail = b.historyBg.findViewById<View>(R.id.detail)!!
            assertEquals(View.VISIBLE, detail.visibility)
            assertEquals("NGN 600.00", detail.findViewById<TextView>(R.id.rewards_value)!!.text.toString())
            val straight = detail.findViewById<ViewGroup>(R.id.straight_c)!!
            // Straight bets are listed one per child as "number: stake".
            assertEquals("7: NGN 50.00", (straight.getChildAt(0) as TextView).text.toString())
            // Rebet from the details closes the history and puts that spin's 50 back on the table.
            detail.findViewById<View>(R.id.rebet)!!.performClick()
            assertEquals(View.GONE, b.historyBg.visibility)
            assertEquals("NGN 50.00", b.stakeValue.text.toString())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theSideMenuOpensHowToPlay() {
        val controller = openFromTile()
        try {
            val b = controller.get().binding
            // The hamburger opens the navigation menu; its first entry shows how to play.
            b.rouletteToolbar.ivHamburger.performClick()
            val menu = b.navigationView.findViewById<RecyclerView>(R.id.menu_list)!!
            menu.measure(0, 0); menu.layout(0, 0, 600, 1000)
            menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val guide = ShadowDialog.getLatestDialog()
            // "11 to 1" matches payout returning 12 times the stake with the stake included: 10 on
            // a number returns 120.
            assertEquals("A number: 11 to 1", guide.findViewById<TextView>(R.id.market_11)!!.text.toString())
            guide.findViewById<View>(R.id.close)!!.performClick()
            assertFalse(guide.isShowing)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun eachBetPaysItsOddsOnTheNumbersItCovers() {
        val stake = BigDecimal("10")
        // payout takes the bet's number, the stake and the drawn number, and returns the stake
        // together with the winnings, or zero on a loss.
        assertEquals(BigDecimal("120"), BetType.STRAIGHT.payout(7, stake, 7))
        assertEquals(BigDecimal.ZERO, BetType.STRAIGHT.payout(7, stake, 8))
        // Column 1 covers 10 but not 11, and returns 3 × 10 = 30.
        assertEquals(BigDecimal("30"), BetType.COLUMN.payout(1, stake, 10))
        assertEquals(BigDecimal.ZERO, BetType.COLUMN.payout(1, stake, 11))
        // Colour, parity and half bets ignore the first argument, 0 here, and return twice the
        // stake; this table counts 8 as red and 7 as black.
        assertEquals(BigDecimal("20"), BetType.RED.payout(0, stake, 8))
        assertEquals(BigDecimal("20"), BetType.BLACK.payout(0, stake, 7))
        assertEquals(BigDecimal("20"), BetType.ODD.payout(0, stake, 9))
        assertEquals(BigDecimal("20"), BetType.EVEN.payout(0, stake, 12))
        assertEquals(BigDecimal("20"), BetType.LOW.payout(0, stake, 6))
        assertEquals(BigDecimal("20"), BetType.HIGH.payout(0, stake, 7))
        // 0 pays its own number only
        assertEquals(BigDecimal("120"), BetType.STRAIGHT.payout(0, stake, 0))
        // None of the outside bets wins when 0 is drawn.
        for (type in listOf(BetType.COLUMN, BetType.RED, BetType.BLACK, BetType.ODD, BetType.EVEN, BetType.LOW, BetType.HIGH)) {
            assertFalse(type.wins(1, 0))
        }
    }

    @Test
    fun aSpinIsRefusedWhenEmptyOutOfTheLimitsOrOverTheBalance() {
        val config = RouletteApi.Config().apply { minStake = "10"; maxStake = "5000" }
        val balance = BigDecimal("1000")
        // checkStake returns the string resource of the refusal, or 0 when the stakes are
        // accepted.
        fun check(vararg stakes: String) = RouletteActivity.checkStake(stakes.map { BigDecimal(it) }, config, balance)
        assertEquals(R.string.sg_rut_no_bet, check("0", "0"))
        // Only the 5 is placed, and it is under minStake 10.
        assertEquals(R.string.sg_rut_stake_min, check("0", "5"))
        // 6000 is over maxStake 5000.
        assertEquals(R.string.sg_rut_stake_max, check("6000"))
        // Each stake is within the limits, but 600 + 500 = 1100 is over the balance of 1000.
        assertEquals(R.string.sg_rut_insufficient_balance, check("600", "500"))
        // The placed stakes add up to 1000, exactly the balance, and pass.
        assertEquals(0, check("500", "0", "500"))
    }

    @Test
    fun theLobbyTilesOpenRouletteAndTheShootOutInTheirOwnScreens() {
        // A bare activity takes the place of the lobby; the launched screen is read from the
        // intent the launcher started.
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Game 20 opens GameModeActivity and game 21 opens RouletteActivity.
        GameLauncher().launchGame(GameDetails(id = 20, name = "soccer"), lobby, null, 0, "lobby")
        assertEquals(GameModeActivity::class.java.name, shadowOf(lobby).nextStartedActivity.component!!.className)
        GameLauncher().launchGame(GameDetails(id = 21, name = "roulette"), lobby, null, 0, "lobby")
        assertEquals(RouletteActivity::class.java.name, shadowOf(lobby).nextStartedActivity.component!!.className)
    }

    private fun openFromTile(): ActivityController<RouletteActivity> {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 21, name = "roulette"), lobby, null, 0, "lobby")
        // The activity is built from the intent that the launcher started, so it gets the same
        // extras it would get from the lobby.
        val controller = Robolectric.buildActivity(RouletteActivity::class.java, shadowOf(lobby).nextStartedActivity).setup()
        val b = controller.get().binding
        // chip1 reading "10" and a non-empty balance show that the table's configuration and the
        // wallet have both arrived.
        waitFor { b.chip1.text.toString() == "10" && b.rouletteToolbar.textBalance.text.isNotEmpty() }
        return controller
    }

    private fun message(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.error_message)!!.text.toString()

    /**
     * Uses grouping and two decimals in the default locale: 1234.5 gives "NGN 1,234.50".
     */
    private fun money(amount: Double) = "NGN " + String.format("%,.2f", amount)

    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 15 s of real time.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // the clock moves on, so the wheel's turn runs to its end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            // A short real sleep lets the threads that wait on the network make progress between
            // looper steps.
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
