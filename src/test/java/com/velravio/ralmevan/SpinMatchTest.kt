/*
 * Tests spin-match both as a screen and through RalmeVanViewModel, DraveNorViewModel and the
 * fragment's stakeRefusal check. The screen is opened from the lobby's GameLauncher into
 * GameMainActivity. setUp initialises VelraVioManager and signs in before each test. Controllers
 * built by open() go into opened and are torn down in reverse by signOut, while the screen test
 * builds and tears down its own in a finally block. Each round's payout is worked out from the
 * picks' payouts and the bet's result or free spin. It is checked against the credited amount,
 * balance(), the wallet read and the newest history row.
 */
package com.velravio.ralmevan

import android.app.Activity
import android.os.Looper
import android.view.View
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.ralmevan.model.request.PlaceBetPayload
import com.velravio.ralmevan.model.response.DetailResponse
import com.velravio.ralmevan.viewmodel.DraveNorViewModel
import com.velravio.ralmevan.viewmodel.RalmeVanViewModel
import com.velravio.ralmevan.views.RalmeVanFragment
import com.velravio.signIn
import com.velravio.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.components.DraveNor
import com.velravio.ralmevan.views.SGHowToPlayRalmeVan
import com.velravio.ralmevan.views.adapters.viewholders.DraveNorItemViewHolder
import org.junit.Assert.assertFalse
import android.graphics.Rect
import com.velravio.tap
import org.robolectric.annotation.Config

/** Spin-match: its screen from the lobby, and its rounds through its view models. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SpinMatchTest {

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
    }

    /**
     * Filled by open(), lobby first, so signOut can destroy the host before the lobby.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun signOut() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun aRoundTakesTheStakesOnThePicksAndPaysThePickOfTheMatchedColour() {
        val game = RalmeVanViewModel()
        // The user must be validated and allowed to play before the detail and bet calls.
        game.validateUser()
        until { game.observeUserValidateLiveData().value?.status == Status.SUCCESS }
        assertTrue(game.observeUserValidateLiveData().value!!.data!!.data!!.isAllowedToPlay)
        game.getGameDetails()
        until { game.observeGameDetailData().value?.status == Status.SUCCESS }
        val picks = game.observeGameDetailData().value!!.data!!.data!!.dorriNiaList!!
        val blue = picks.first { it.colour == "blue" }
        val noMatch = picks.first { it.colour == "no match" }
        // The picks arrive with colour resources set: blue maps to the spin-match blue and no
        // match to white.
        assertEquals(R.color.sg_spin_match_blue, blue.colorCode)
        assertEquals(R.color.white, noMatch.colorCode)

        val before = balance()
        // Two bets of 10, on blue and on no match, so 20 is taken in all.
        game.placeBet(PlaceBetPayload(listOf(DetailResponse.BetDetail(blue.id, 10.0), DetailResponse.BetDetail(noMatch.id, 10.0)), null, null))
        until { game.observePlaceBet().value?.status == Status.SUCCESS }
        val bet = game.observePlaceBet().value!!.data!!.data!!
        // A free spin credits the whole 20; otherwise only the pick matching the result pays 10
        // times its payout, so with a payout of 3 a blue result credits 30 and leaves the balance
        // 10 higher. isFreeSpin is compared with true because it may be null.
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
        // The wallet read must agree with balance().
        assertEquals(balance(), game.observeWalletInfo().value!!.data!!.data!!.balance!!, 1e-6)

        val history = DraveNorViewModel()
        history.getDraveNorList(0, 10)
        until { history.observeDraveNorData().value?.status == Status.SUCCESS }
        val row = history.observeDraveNorData().value!!.data!!.data!!.first()
        // The newest history row is this bet, and its blue entry carries the same colour resource.
        assertEquals(bet.ticketId, row.ticketId)
        assertEquals(R.color.sg_spin_match_blue, row.individualBetDetails!!.first { it.dorriNia.colour == "blue" }.dorriNia.colourCode)
    }

    @Test
    fun aBetThatNeedsALocationWithNoGameScreenToAskForItIsPlacedNotLeftLoading() {
        val game = RalmeVanViewModel()
        // With null as the last argument, the GPS path must still reach SUCCESS.
        game.placeBetWithGPS(PlaceBetPayload(listOf(DetailResponse.BetDetail(1, 10.0)), null, null), null)
        until({ game.observePlaceBet().value?.status }) { game.observePlaceBet().value?.status == Status.SUCCESS }
        val placed = game.observePlaceBet().value
        game.reBetWithGPS(PlaceBetPayload(listOf(DetailResponse.BetDetail(1, 10.0)), null, null), null)
        // The identity check skips the earlier SUCCESS value, so only a new result from the rebet
        // ends the wait.
        until({ game.observePlaceBet().value?.status }) { game.observePlaceBet().value.let { it !== placed && it?.status == Status.SUCCESS } }
    }

    @Test
    fun theLobbyOpensSpinMatchWhereAChipOnAColourSpinsTheWheelsToTheRoundsResult() {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup()
        GameLauncher().launchGame(GameDetails(id = 12, name = "spin-match"), lobby.get(), null, 0, "lobby")
        val host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby.get()).nextStartedActivity).setup().visible()
        // This test keeps its own controllers and destroys them in finally, whatever the
        // assertions do.
        try {
            val game = host.get().supportFragmentManager.findFragmentById(R.id.main_game_container) as RalmeVanFragment
            val binding = game.binding!!
            val board = binding.dorriNiaDataList.binding.dorriNiaList
            // Loaded once the balance text shows and the board holds six picks.
            until { binding.amount.text.isNotEmpty() && board.adapter?.itemCount == 6 }
            // Spinning with no chip placed shows this message in the error toast.
            binding.spin.performClick()
            assertEquals("Put a chip on a colour first", binding.errorToast.binding.textMessage.text.toString())

            val before = balance()
            val blue = game.dorriNiaList.indexOfFirst { it.colour == "blue" }
            // Each tap first scrolls its target on screen, as a player would reach it; a chip on
            // blue enables the spin button.
            tap(scrolledTo(board.findViewHolderForAdapterPosition(blue)!!.itemView))
            assertTrue(binding.spin.isEnabled)
            tap(scrolledTo(binding.spin))
            until { binding.result.visibility == View.VISIBLE }
            // the result as the player reads it, on the screen
            val message = scrolledTo(binding.result.binding.message)
            assertTrue(message.isShown && message.getGlobalVisibleRect(Rect()))
            val bet = game.viewModel.observePlaceBet().value!!.data!!.data!!
            // One chip of 10 on blue: a free spin returns the 10, a blue result pays 10 times
            // blue's payout, and any other colour pays nothing.
            val paid = when {
                bet.isFreeSpin == true -> 10.0
                bet.result!!.colour == "blue" -> 10.0 * game.dorriNiaList[blue].payout!!.toDouble()
                else -> 0.0
            }
            assertEquals(before - 10 + paid, balance(), 1e-6)
            assertEquals(
                if (bet.isFreeSpin == true) "Double wild: a free spin" else "Result: " + bet.result!!.colour,
                binding.result.binding.message.text.toString(),
            )
            // A free spin shows the free-spin layout; any other result shows the rebet layout.
            assertEquals(View.VISIBLE, if (bet.isFreeSpin == true) binding.freeSpinLayout.visibility else binding.rebetLayout.visibility)
            until { binding.amount.text.toString().endsWith(AmountFormat.amountDisplay(balance())) }
        } finally {
            // Host before lobby, then an idle to run what the teardown posts.
            host.pause().stop().destroy()
            lobby.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aSpinIsRefusedWithNothingStakedUnderTheMinimumOverTheMaximumOrOverTheBalance() {
        // Limits with a minimum of 10 and a maximum of 10000, as the cases show: 10050 is over the
        // maximum but within a balance of 20000, so the maximum message is returned, and a stake
        // of 50 against a balance of 50 is allowed and returns null.
        val limits = DetailResponse(10.0, 10.0, 10000.0, null, null)
        assertEquals(R.string.sg_spin_match_place_a_stake, RalmeVanFragment.stakeRefusal(0.0, 100.0, limits))
        assertEquals(R.string.sg_spin_match_min_stake, RalmeVanFragment.stakeRefusal(5.0, 100.0, limits))
        assertEquals(R.string.sg_spin_match_max_stake, RalmeVanFragment.stakeRefusal(10050.0, 20000.0, limits))
        assertEquals(R.string.sg_spin_match_insufficient_balance, RalmeVanFragment.stakeRefusal(60.0, 50.0, limits))
        assertEquals(null, RalmeVanFragment.stakeRefusal(50.0, 50.0, limits))
    }

    @Test
    fun aStakeUnderTheMinimumIsRefused() {
        val game = RalmeVanViewModel()
        // A stake of 5, under the minimum, is refused by the server with business code 80002.
        game.placeBet(PlaceBetPayload(listOf(DetailResponse.BetDetail(1, 5.0)), null, null))
        until { game.observePlaceBet().value?.status == Status.FAILED }
        assertEquals(80002, game.observePlaceBet().value!!.error!!.error!!.bizCode)
    }

    @Test
    fun theSideMenuOpensHowToPlay() {
        val game = open()
        val menu = game.binding!!.hamburgerMenu.binding.menuList
        // The header's navigation button opens the side menu; row 0 is how to play.
        game.binding!!.header.binding.navigation.performClick()
        until { menu.findViewHolderForAdapterPosition(0) != null }
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val howToPlay = ShadowDialog.getLatestDialog() as SGHowToPlayRalmeVan
        assertTrue(howToPlay.isShowing)
        howToPlay.requireViewById<View>(R.id.howtoplay_close).performClick()
        assertFalse(howToPlay.isShowing)
    }

    @Test
    fun theSideMenusBetHistoryListsTheSpinNewestFirst() {
        val game = open()
        val binding = game.binding!!
        val board = binding.dorriNiaDataList.binding.dorriNiaList
        // Clicks the blue chip and spins directly, without scrolling, then reads the placed bet.
        board.findViewHolderForAdapterPosition(game.dorriNiaList.indexOfFirst { it.colour == "blue" })!!.itemView.performClick()
        binding.spin.performClick()
        until { binding.result.visibility == View.VISIBLE }
        val bet = game.viewModel.observePlaceBet().value!!.data!!.data!!

        binding.header.binding.navigation.performClick()
        until { binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(1) != null }
        binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Row 1 opens the history dialog, a DraveNor.
        val history = ShadowDialog.getLatestDialog() as DraveNor
        assertTrue(history.isShowing)
        until { (history.recyclerView.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        val adapter = history.recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Position 0 is bound by hand to read the newest row without waiting for layout; its
        // ticket number shows the ticket id as text.
        val newest = adapter.createViewHolder(history.recyclerView, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
            as DraveNorItemViewHolder
        newest.binding.details.performClick()
        assertEquals(bet.ticketId.toString(), newest.binding.ticketNumber.text.toString())
        history.dismiss()
    }

    /** [view], scrolled onto the screen as the player scrolls the game to it. */
    private fun scrolledTo(view: View): View {
        // Asks the view's parents to scroll its whole rectangle into view at once, then idles so
        // the scroll and layout apply before the view is used.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    /** Opens spin-match from the lobby's launcher in the game host, and waits for its picks and balance. */
    private fun open(): RalmeVanFragment {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }
        GameLauncher().launchGame(GameDetails(id = 12, name = "spin-match"), lobby.get(), null, 0, "lobby")
        val host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby.get()).nextStartedActivity).setup().visible()
            .also { opened += it }
        val game = host.get().supportFragmentManager.findFragmentById(R.id.main_game_container) as RalmeVanFragment
        // Same loaded check as the screen test: balance text and six picks.
        until { game.binding!!.amount.text.isNotEmpty() && game.binding!!.dorriNiaDataList.binding.dorriNiaList.adapter?.itemCount == 6 }
        return game
    }
}
