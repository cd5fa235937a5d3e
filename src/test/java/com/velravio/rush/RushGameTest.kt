package com.velravio.rush

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.rush.model.entity.DetailResponseEntity
import com.velravio.rush.view.RushFragment
import com.velravio.rush.view.SGHowToPlayRush
import com.velravio.rush.view.adapters.viewholders.DraveNorItemViewHolder
import com.velravio.commons.components.DraveNor
import androidx.recyclerview.widget.RecyclerView
import com.velravio.rush.view.SgRushChatComponentFragment
import com.velravio.rush.util.ZalnoTixLiveData
import com.velravio.signIn
import com.velravio.tap
import com.velravio.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RushGameTest {

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
    }

    /**
     * Stays null until open() runs; signOut uses safe calls, so a test that never opens the game
     * has nothing to destroy.
     */
    private var host: ActivityController<GameMainActivity>? = null

    @After
    fun signOut() {
        // Destroys the host and runs the main looper's queued work before the account is cleared.
        host?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theLobbyOpensRushWhichTakesABetAndPaysTheTargetWhenTheHouseReachesIt() {
        val game = open()
        val binding = game.binding!!
        val before = balance()

        // With the stake cleared, a bet is refused with the enter-a-stake message in the error
        // toast.
        tap(binding.bgCrossAmt)
        tap(binding.placeBetBtn)
        assertEquals("Please enter a stake", binding.errorToast.binding.textMessage.text.toString())
        tap(binding.bgMinAmt)
        assertEquals("10.00", binding.tvBetAmt.text.toString())
        tap(binding.bgMinMulti)
        assertEquals("1.01", binding.tvTargetMulti.text.toString())
        // Worked: 0.97 / 1.01 × 100 = 96.039…, shown as 96.04%.
        assertEquals("96.04%", binding.tvWinChance.text.toString())

        tap(binding.placeBetBtn)
        // The wallet update arrives after the bet's reply, so both results are ready once it
        // appears.
        until { game.viewModel.observeUpdatedWalletInfo().value?.data != null }
        val bet = game.viewModel.observePlaceBet().value!!.data!!.data!!
        // The bet wins when the house coefficient reaches the 1.01 target, paying 10 × 1.01 =
        // 10.1.
        val won = bet.houseCoefficient!! >= 1.01
        assertEquals(if (won) 10.1 else 0.0, bet.payoutAmount!!, 1e-6)
        // The balance loses the stake of 10 and gains the payout, which is zero on a loss.
        assertEquals(before - 10 + bet.payoutAmount!!, balance(), 1e-6)
        assertEquals(won, game.winResultShown.value)
        // On a loss the win toast is made INVISIBLE, not GONE.
        assertEquals(if (won) View.VISIBLE else View.INVISIBLE, binding.winToastBar.visibility)
        // The header groups thousands with commas, so they are removed before comparing with two
        // decimals.
        assertEquals(String.format("%.2f", balance()), binding.header.binding.amount.text.toString().replace(",", ""))
        assertTrue(binding.coeffList.adapter!!.itemCount > 0)
    }

    @Test
    fun theSideMenusBetHistoryListsTheBetNewestFirst() {
        val game = open()
        val binding = game.binding!!
        binding.bgMinAmt.performClick()
        binding.placeBetBtn.performClick()
        until { game.viewModel.observeUpdatedWalletInfo().value?.data != null }
        val bet = game.viewModel.observePlaceBet().value!!.data!!.data!!

        binding.header.binding.navigation.performClick()
        // The menu's rows appear only once the list is laid out; the row at position 1 opens the
        // bet history dialog.
        until { binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(1) != null }
        binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val history = ShadowDialog.getLatestDialog() as DraveNor
        assertTrue(history.isShowing)
        until { (history.recyclerView.adapter?.itemCount ?: 0) > 0 }
        // row builds a holder of its own, so the dialog's list needs no layout pass.
        val newest = row(history.recyclerView, 0) as DraveNorItemViewHolder
        newest.binding.details.performClick()
        // The first row holds the bet just placed, which shows that the history lists the newest
        // bet first.
        assertEquals(bet.ticketId.toString(), newest.binding.ticketNumber.text.toString())
        history.dismiss()
    }

    private fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is created and bound for the given position but is never attached to the
        // list.
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    @Test
    fun autoBetRepeatsTheBetCountingTheRoundsUntilItIsStopped() {
        val game = open()
        val binding = game.binding!!
        binding.bgMinAmt.performClick()
        binding.bgMinMulti.performClick()
        val before = balance()

        // Starting auto-bet shows its overlay in flContent, where the played rounds are counted.
        binding.zalnoTixBtn.performClick()
        until { game.childFragmentManager.findFragmentById(R.id.flContent) != null }
        val overlay = game.childFragmentManager.findFragmentById(R.id.flContent) as SgRushChatComponentFragment
        until { overlay.binding?.roundsPlayedCount?.text?.toString() == "2" }
        // The red button stops auto-bet; the overlay is removed and the start button shows again.
        binding.zalnoTixRedBtn.performClick()
        until { game.childFragmentManager.findFragmentById(R.id.flContent) == null }
        assertEquals(View.VISIBLE, binding.zalnoTixBtn.visibility)
        assertTrue(ZalnoTixLiveData.observeCounter().value!!.toInt() >= 2)
        // At least two rounds were staked, so the balance has moved.
        assertTrue(balance() != before)
    }

    @Test
    fun autoBetStoppedAndStartedAgainWithinTheIntervalBetsOncePerInterval() {
        val game = open()
        val binding = game.binding!!
        binding.bgMinAmt.performClick()
        binding.bgMinMulti.performClick()
        // ZalnoTixLiveData is reached statically, so its count is reset to "0" before this run.
        ZalnoTixLiveData.zalnoTixCountLiveData.value = "0"
        binding.zalnoTixBtn.performClick()
        // The first run has placed its first bet.
        until { ZalnoTixLiveData.observeCounter().value == "1" }
        // stopped and started again before the next bet of the first run is due
        binding.zalnoTixRedBtn.performClick()
        binding.zalnoTixBtn.performClick()
        val start = SystemClock.uptimeMillis()
        // Waits until 9 s of SystemClock uptime have passed since the restart.
        until { SystemClock.uptimeMillis() - start >= 9_000 }
        // one bet at the start and one every 3 s after it: at most 3 within 9 s
        assertTrue(ZalnoTixLiveData.observeCounter().value!!.toInt() <= 3)
        binding.zalnoTixRedBtn.performClick()
        // Auto-bet is stopped and its overlay removed before teardown.
        until { game.childFragmentManager.findFragmentById(R.id.flContent) == null }
    }

    @Test
    fun theSideMenuOpensHowToPlayAndTheGameLimits() {
        val game = open()
        val binding = game.binding!!
        binding.header.binding.navigation.performClick()
        // Waits for position 2 because the test clicks both row 0, how to play, and row 2, the
        // game's limits.
        until { binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(2) != null }
        binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val howToPlay = ShadowDialog.getLatestDialog() as SGHowToPlayRush
        assertTrue(howToPlay.isShowing)
        assertTrue(howToPlay.requireViewById<TextView>(R.id.rush_how_to_play).text.startsWith("Choose your stake"))
        howToPlay.requireViewById<View>(R.id.howtoplay_close).performClick()
        assertFalse(howToPlay.isShowing)

        binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val limits = ShadowDialog.getLatestDialog()
        assertEquals("Min bet: NGN 10.00", limits.requireViewById<TextView>(R.id.min_bet).text.toString())
        assertEquals("Max coefficient: 1000.00X", limits.requireViewById<TextView>(R.id.max_coeff).text.toString())
    }

    @Test
    fun aStakeIsRefusedWhenEmptyOutOfTheLimitsOverTheBalanceOrPayingOverTheMaximum() {
        // stakeRefusal takes the stake, the target coefficient, the balance and this
        // configuration, and returns the refusal's string resource or null.
        val config = DetailResponseEntity(100.0, 10.0, 10_000.0, 50_000.0, 1.01, 1000.0, 0.97, 2.0, arrayListOf())
        assertEquals(R.string.sg_rush_enter_stake, RushFragment.stakeRefusal(null, 2.0, 500.0, config))
        assertEquals(R.string.sg_rush_min_stake, RushFragment.stakeRefusal(9.99, 2.0, 500.0, config))
        // The balance of 50,000 is enough, so only the maximum stake of 10,000 refuses 10,000.01.
        assertEquals(R.string.sg_rush_max_stake, RushFragment.stakeRefusal(10_000.01, 2.0, 50_000.0, config))
        // 600 is within the stake limits but over the balance of 500.
        assertEquals(R.string.sg_rush_insufficient_balance, RushFragment.stakeRefusal(600.0, 2.0, 500.0, config))
        // A target of 1.0 is below the configured coefficient range, which starts at 1.01.
        assertEquals(R.string.sg_rush_coefficient_limits, RushFragment.stakeRefusal(100.0, 1.0, 500.0, config))
        // Worked: 100 × 501 = 50,100 pays more than the 50,000 maximum, while 100 × 500 = 50,000
        // below is accepted.
        assertEquals(R.string.sg_rush_max_payout, RushFragment.stakeRefusal(100.0, 501.0, 500.0, config))
        assertNull(RushFragment.stakeRefusal(100.0, 500.0, 500.0, config))
        // Worked: 0.97 / 2.0 × 100 = 48.5.
        assertEquals(48.5, RushFragment.winChance(0.97, 2.0), 1e-9)
    }

    /** Opens Rush from the lobby's launcher in the game host, and waits for its configuration and balance. */
    private fun open(): RushFragment {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 11, name = "rush"), lobby, null, 0, "lobby")
        // visible() puts the host's window on screen, so its lists can be laid out and give view
        // holders.
        host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
        val game = host!!.get().supportFragmentManager.findFragmentById(R.id.main_game_container) as RushFragment
        // A stake of 100.00 and a non-empty wallet amount show that the configuration and the
        // balance have both been applied.
        until { game.binding!!.tvBetAmt.text.toString() == "100.00" && game.binding!!.header.binding.amount.text.isNotEmpty() }
        return game
    }
}
