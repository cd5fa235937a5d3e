package com.velravio.soldevo

import account.UserAccount
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.components.DraveNor
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.utils.Utility
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.adapters.DataItem
import com.velravio.commons.views.adapters.viewholders.ChipListViewHolder
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.signInWithBalance
import com.velravio.sglibrary.databinding.ExitPopupBinding
import com.velravio.soldevo.view.SgSoldeVoStats
import com.velravio.soldevo.view.SoldeVoFragment
import com.velravio.tap
import com.velravio.soldevo.view.adapters.SgSoldeVoDraveNorAdapter
import com.velravio.soldevo.view.viewholders.DraveNorItemViewHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Spin-to-win through its screen: opened from the lobby's launcher, a chip staked on a number, a spin to the drawn pocket and its bet history; how to play from the side menu; the stakes it refuses. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SpinToWinTest {

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
        // The spin asks to confirm only with one-tap betting off (SoldeVoFragment.onPlaceBetClick reads this preference)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("soldevo_one_tap", false).commit()
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    @Test
    fun theLobbyOpensSpinToWinWhereAChipOnANumberSpinsToTheDrawnPocketAndPaysIt() {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 9, name = "spin-to-win"), lobby, null, 0, "lobby")
        val controller = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
        try {
            val game = controller.get().supportFragmentManager.findFragmentById(R.id.main_game_container) as SoldeVoFragment
            until { game.isGameLoaded && game.binding!!.gameHeader.binding.amount.text.isNotEmpty() }
            val binding = game.binding!!
            val before = balance()

            // the number 7, once the game details have laid out the board (their chips come after them), then the first
            // chip of the row on it
            val chips = binding.betChips.binding.betchipListview
            until { (chips.adapter?.itemCount ?: 0) > 0 }
            tap(binding.numberBoardLayout.binding.tv7)
            until { chips.findViewHolderForAdapterPosition(0) is ChipListViewHolder }
            val chip = chips.findViewHolderForAdapterPosition(0) as ChipListViewHolder
            val stake = chip.amount
            tap(chip.buttonView)
            until { binding.totalStakeValue.text.toString().endsWith(" " + AmountFormat.addCommas(Utility.round(stake))) }

            // spin, and confirm the stake in the game's confirm dialog
            tap(binding.spinLayout)
            until { controller.get().findViewById<View>(R.id.confirm_layout) != null }
            tap(controller.get().findViewById<View>(R.id.confirm_layout)!!)

            // the wheel stops at the drawn pocket; the number pays its stake times 36
            until { binding.newBetLayout.visibility == View.VISIBLE }
            val drawn = binding.wheelLayout.binding.tvHouseDraw.text.toString().toInt()
            val won = if (drawn == 7) stake * 36 else 0.0
            assertEquals(before - stake + won, balance(), 1e-6)
            until { binding.gameHeader.binding.amount.text.toString() == AmountFormat.formatBalance(before - stake + won, 10) }

            // the spin in the side menu's bet history (music, sound, one-tap bet, top wins, how to play, then bet history)
            binding.gameHeader.binding.navigation.performClick()
            until { binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(5) != null }
            binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
            val history = ShadowDialog.getLatestDialog() as DraveNor
            until { history.recyclerView.findViewHolderForAdapterPosition(0) is DraveNorItemViewHolder }
            val bet = ((history.recyclerView.adapter as SgSoldeVoDraveNorAdapter).currentList.first() as DataItem.DraveNorSoldeVoTypeItem).draveNorItem
            assertEquals(stake, bet.totalStake!!, 1e-9)
            assertEquals(won, bet.totalPayout!!, 1e-9)
            history.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            controller.pause().stop().destroy()
            // What the teardown hands to the main thread runs now: a Compose dispatch still queued when the test ends is
            // dropped with the looper, and Compose's main dispatcher then waits for it in every later test of this JVM.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aRebetStakesTheChipsAgainAndBackAsksToLeaveWhereNoGoesOnAndYesLeaves() {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 9, name = "spin-to-win"), lobby, null, 0, "lobby")
        val controller = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
        try {
            val host = controller.get()
            val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as SoldeVoFragment
            until { game.isGameLoaded && game.binding!!.gameHeader.binding.amount.text.isNotEmpty() }
            val binding = game.binding!!
            val chips = binding.betChips.binding.betchipListview
            until { (chips.adapter?.itemCount ?: 0) > 0 }
            binding.numberBoardLayout.binding.tv7.performClick()
            until { chips.findViewHolderForAdapterPosition(0) is ChipListViewHolder }
            val chip = chips.findViewHolderForAdapterPosition(0) as ChipListViewHolder
            tap(chip.buttonView)
            binding.spinLayout.performClick()
            until { host.findViewById<View>(R.id.confirm_layout) != null }
            host.findViewById<View>(R.id.confirm_layout)!!.performClick()
            until { binding.newBetLayout.visibility == View.VISIBLE }

            // Rebet, confirmed, stakes the same chip again
            val before = balance()
            binding.reBet.performClick()
            until { host.findViewById<View>(R.id.confirm_layout) != null }
            host.findViewById<View>(R.id.confirm_layout)!!.performClick()
            until { binding.newBetLayout.visibility != View.VISIBLE }
            until { binding.newBetLayout.visibility == View.VISIBLE }
            val drawn = binding.wheelLayout.binding.tvHouseDraw.text.toString().toInt()
            assertEquals(before - chip.amount + if (drawn == 7) chip.amount * 36 else 0.0, balance(), 1e-6)

            // with the rebet's chip on the board, back asks, and the game waits for the answer
            host.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertTrue(host.supportFragmentManager.findFragmentById(R.id.flContent) is SGConfirmDialogFragment)
            assertFalse(host.isFinishing)

            // No closes the question and the game goes on with its chips; asked again, Yes leaves the game
            val staked = binding.totalStakeValue.text.toString()
            host.findViewById<View>(R.id.confirm_layout)!!.performClick()
            until { host.supportFragmentManager.findFragmentById(R.id.flContent) == null }
            assertFalse(host.isFinishing)
            assertEquals(staked, binding.totalStakeValue.text.toString())
            host.onBackPressedDispatcher.onBackPressed()
            until { host.findViewById<View>(R.id.button_layout) != null }
            host.findViewById<View>(R.id.button_layout)!!.performClick()
            until { host.isFinishing }
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theSideMenuOpensHowToPlay() {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 9, name = "spin-to-win"), lobby, null, 0, "lobby")
        val controller = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
        try {
            val game = controller.get().supportFragmentManager.findFragmentById(R.id.main_game_container) as SoldeVoFragment
            until { game.isGameLoaded && game.binding!!.gameHeader.binding.amount.text.isNotEmpty() }
            val binding = game.binding!!
            binding.gameHeader.binding.navigation.performClick()
            // music, sound, one-tap bet, top wins, then how to play
            until { binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(4) != null }
            binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
            val howToPlay = ShadowDialog.getLatestDialog() as DialogHowToPlay
            assertTrue(howToPlay.isShowing)
            howToPlay.dismiss()
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theStatsOfAGameWithNoDrawsYetShowABlankGrid() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        try {
            val stats = SgSoldeVoStats(controller.get()).initDialog(emptyList()).fullDialog()
            assertTrue(stats.isShowing)
            // the grid holds one blank cell, as with no stats at all
            assertEquals(1, stats.binding!!.statsGrid.adapter!!.itemCount)
            stats.dismiss()
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aStakeOverTheWalletIsRefusedWithItsMessageAndAnEmptyBoardDoesNotSpin() {
        signInWithBalance("10044", "3.00")
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 9, name = "spin-to-win"), lobby, null, 0, "lobby")
        val controller = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
        try {
            val game = controller.get().supportFragmentManager.findFragmentById(R.id.main_game_container) as SoldeVoFragment
            until { game.isGameLoaded && game.binding!!.gameHeader.binding.amount.text.isNotEmpty() }
            val binding = game.binding!!
            // the board, laid out by the game details (their chips come after them)
            val chips = binding.betChips.binding.betchipListview
            until { (chips.adapter?.itemCount ?: 0) > 0 }

            // no chip on the board: spin asks nothing and places nothing
            assertFalse(binding.spinLayout.isEnabled)
            binding.spinLayout.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(controller.get().findViewById<View>(R.id.confirm_layout))

            // a chip of 5 on the number 7, over the wallet of 3: confirmed, the server refuses it with its message
            binding.numberBoardLayout.binding.tv7.performClick()
            until { chips.findViewHolderForAdapterPosition(1) is ChipListViewHolder }
            val chip = chips.findViewHolderForAdapterPosition(1) as ChipListViewHolder
            tap(chip.buttonView)
            until { binding.totalStakeValue.text.toString().endsWith(" " + AmountFormat.addCommas(Utility.round(chip.amount))) }
            // past the spin button's guard against a second tap within a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            binding.spinLayout.performClick()
            until { controller.get().findViewById<View>(R.id.confirm_layout) != null }
            controller.get().findViewById<View>(R.id.confirm_layout)!!.performClick()
            until { (controller.get().supportFragmentManager.findFragmentById(R.id.flContent) as? ExitDialogFragment)?.view != null }
            val exit = ExitPopupBinding.bind(controller.get().supportFragmentManager.findFragmentById(R.id.flContent)!!.requireView())
            assertEquals(game.getString(R.string.redblack_err_80001), exit.errorMessage.text.toString())
            assertEquals(3.0, balance(), 1e-9)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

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
