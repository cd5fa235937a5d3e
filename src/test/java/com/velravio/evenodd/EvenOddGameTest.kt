/*
 * Plays even-odd as the lobby opens it, through openFromLobby and the opened controllers from
 * SignedInScreenTest, by tapping real views and reading the balance from the server through
 * balance(). open waits until the chip list, the wallet text and the chip-container stake are all
 * ready. After that, each pick goes through the confirm dialog held in the activity's flContent
 * container, and until waits for every UI change. The dice are not fixed, so the tests read the
 * faces from placeResponse and work out the expected result text, payout, trophy and balance from
 * them.
 */
package com.velravio.evenodd

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.velravio.aggregator.R
import com.velravio.SignedInScreenTest
import com.velravio.balance
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.adapters.DataItem
import com.velravio.commons.views.adapters.viewholders.ChipListViewHolder
import com.velravio.evenodd.views.adapter.DraveNorAdapter
import com.velravio.evenodd.views.adapter.viewholders.DraveNorItemViewHolder
import com.velravio.evenodd.views.fragments.EvenOddFragment
import com.velravio.evenodd.views.fragments.SGHowToPlayEvenOdd
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.signInWithBalance
import com.velravio.tap
import com.velravio.tapAt
import com.velravio.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Even-odd as the lobby opens it from its launcher row, against the stand-in: a confirmed pick to the dice and its bet history, the stakes it refuses, and how to play. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EvenOddGameTest : SignedInScreenTest() {

    @Test
    fun theLobbyOpensEvenOddWhereAConfirmedPickOnEvenThrowsTheDiceAndPaysTheWallet() {
        val game = open()
        val binding = game.binding!!
        val before = balance()

        // the stake: the game's starting stake and the smallest chip on top
        val chip = binding.betchipContainer.binding.betchipListview.findViewHolderForAdapterPosition(0) as ChipListViewHolder
        // The first chip in the list is tapped through its button, just as a finger would tap it.
        tap(chip.buttonView)
        val stake = game.availableViewModel.getBetAmountFromBetChipContainer()!!
        // With a first chip of 50, for example, the stake would be 60.
        assertEquals(10.0 + chip.amount, stake, 1e-9)

        tap(binding.selectEvenBtn)
        // The dialog is a fragment in the activity's flContent container, and its view must exist
        // before confirm_layout can be found in it.
        until { confirmDialog(game)?.view != null }
        tap(confirmDialog(game)!!.requireView().requireViewById<View>(R.id.confirm_layout))
        until { binding.eoRoundResult.visibility == View.VISIBLE }

        val drawn = game.placeResponse!!
        // houseDraw is a colon-separated list of faces. "2:5:3" sums to 10 and is EVEN. "4:4:4" is
        // TRIPLE whatever its parity, since equal faces are checked first.
        val faces = drawn.houseDraw!!.split(":").map { it.toInt() }
        val decides = if (faces.distinct().size == 1) "TRIPLE" else if (faces.sum() % 2 == 0) "EVEN" else "ODD"
        // The result card shows the sum and the decision, such as "10, EVEN".
        assertEquals("${faces.sum()}, $decides", binding.eoRoundResult.requireViewById<TextView>(R.id.result_card_name).text.toString())
        val won = decides == "EVEN"
        // An EVEN decision pays twice the stake, so a stake of 60 that wins leaves before − 60 +
        // 120. A loss leaves before − 60.
        assertEquals(before - stake + if (won) 2 * stake else 0.0, balance(), 1e-6)
        assertEquals(if (won) View.VISIBLE else View.GONE, binding.eoRoundResult.requireViewById<View>(R.id.win_trophy).visibility)
        // The header must show the server's balance, formatted by AmountFormat.amountDisplay.
        assertEquals(AmountFormat.amountDisplay(balance()), binding.walletTextView.binding.textBalance.text.toString())

        // the bet in the side menu's bet history (how to play, then bet history)
        tap(binding.gameHeader.navigation)
        until { binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(1) != null }
        binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The history opens as a dialog, so the latest shown dialog is the one to check.
        val history = ShadowDialog.getLatestDialog() as DraveNor
        until { history.recyclerView.findViewHolderForAdapterPosition(0) is DraveNorItemViewHolder }
        // The newest bet is first in the adapter's list, held as an even-odd history item.
        val bet = ((history.recyclerView.adapter as DraveNorAdapter).currentList.first() as DataItem.DraveNorEvenOddTypeItem).draveNorItem
        assertEquals(stake, bet.stakeAmount, 1e-9)
        assertEquals(if (won) 2 * stake else 0.0, bet.payoutAmount, 1e-9)
        assertEquals("EVEN", bet.userPick)
        // Dismissed and idled so the dialog is gone before teardown closes the host.
        history.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aStakeDraggedOnTheSliderIsChargedAsTheStakeBoxAndTheConfirmShowIt() {
        val game = open()
        val binding = game.binding!!
        val before = balance()

        // the player's finger on the slider, a little short of a third of its way (a stake of many decimals)
        val seekbar = binding.chipSlider.binding.seekbar
        // getLocationInWindow gives the seekbar's window coordinates. The tap goes to the root
        // view at 29% of the bar's width and half its height, so it is routed like a real touch.
        val at = IntArray(2).also { seekbar.getLocationInWindow(it) }
        tapAt(seekbar.rootView, at[0] + seekbar.width * 0.29f, at[1] + seekbar.height / 2f)
        // The stake is read as the stake box shows it, before any pick, for comparison with the
        // confirm text and the charge.
        val shown = binding.betAmountbox.binding.betAmount.text.toString()

        tap(binding.selectOddBtn)
        until { confirmDialog(game)?.view != null }
        // The confirm question ends with the shown amount and the side, for example "123.45 on
        // Odd?".
        assertTrue(confirmDialog(game)!!.requireView().requireViewById<TextView>(R.id.message_text).text.endsWith("$shown on Odd?"))
        tap(confirmDialog(game)!!.requireView().requireViewById<View>(R.id.confirm_layout))
        until { binding.eoRoundResult.visibility == View.VISIBLE }
        // The charge is before + payout − after. With before 500, payout 0 and after 376.55, that
        // gives 123.45. The grouping commas are removed from the shown text before it is parsed.
        assertEquals(shown.replace(",", "").toDouble(), before + game.placeResponse!!.payoutAmount!! - balance(), 1e-6)
    }

    @Test
    fun aConfirmShowingWhenTheScreenTurnsComesBackWithItsQuestionAndAnswers() {
        val game = open()
        tap(game.binding!!.selectEvenBtn)
        until { confirmDialog(game)?.view != null }
        fun texts(dialog: SGConfirmDialogFragment) =
            listOf(R.id.message_text, R.id.cancel_button, R.id.confirm_button).map { dialog.requireView().requireViewById<TextView>(it).text.toString() }
        // Captures the question and both button labels, to compare after the activity is
        // recreated.
        val asked = texts(confirmDialog(game)!!)

        // the screen turns while the question shows; the question comes back on the new one
        opened.last().recreate()
        // After recreate, the controller hands back the new activity instance.
        val host = opened.last().get() as GameMainActivity
        // This is a lambda, so each call looks up the restored fragment again in the new
        // activity's flContent.
        val dialog = { host.supportFragmentManager.findFragmentById(R.id.flContent) as? SGConfirmDialogFragment }
        until { dialog()?.view != null }
        assertTrue(asked.first().endsWith("on Even?"))
        assertEquals(asked, texts(dialog()!!))
    }

    @Test
    fun aStakeThatIsEmptyOutOfTheLimitsOrOverTheWalletIsRefusedWithItsMessage() {
        // A fresh account holding 20.00, so the wallet limit comes before the 1000 maximum.
        signInWithBalance("10045", "20.00")
        val game = open()
        val binding = game.binding!!
        // Formats a refusal string with the game's currency and the limit shown by AmountFormat.
        fun message(refusal: Int, limit: Double) = game.getString(refusal, game.currency, AmountFormat.amountDisplay(limit))

        // each stake as the slider sets it, then a pick: the message under the picks, and no bet to confirm
        for ((stake, refused) in listOf(
            0.0 to game.getString(R.string.evenodd_place_a_stake),
            0.5 to message(R.string.evenodd_min_stake, 1.0),
            1000.5 to message(R.string.evenodd_max_stake, 1000.0),
            50.0 to message(R.string.evenodd_insufficient_balance, 20.0),
        )) {
            // The stake is set through the view model's slider entry, without a touch; the pick is
            // then clicked directly.
            game.availableViewModel.setBetAmountFromSlider(stake)
            binding.selectEvenBtn.performClick()
            until { binding.errorText.visibility == View.VISIBLE && binding.errorText.text.toString() == refused }
            // A refused stake never reaches the confirm dialog, so flContent holds none.
            assertNull(confirmDialog(game))
        }
        // None of the four refusals took anything from the 20.00.
        assertEquals(20.0, balance(), 1e-9)
    }

    @Test
    fun theSideMenuOpensHowToPlay() {
        val game = open()
        val binding = game.binding!!
        binding.gameHeader.navigation.performClick()
        // how to play, then bet history
        until { binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(0) != null }
        // Position 0 of the side menu is how to play, shown as a dialog.
        binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val howToPlay = ShadowDialog.getLatestDialog() as SGHowToPlayEvenOdd
        assertTrue(howToPlay.isShowing)
        howToPlay.dismiss()
    }

    /**
     * Returns null while flContent is empty or holds any other fragment.
     */
    private fun confirmDialog(game: EvenOddFragment) =
        game.requireActivity().supportFragmentManager.findFragmentById(R.id.flContent) as? SGConfirmDialogFragment

    /** Opens even-odd from the lobby's launcher in the game host, and waits for its stake chips and balance. */
    private fun open(): EvenOddFragment {
        // Even-odd is opened with game id 1.
        val host = openFromLobby(GameDetails(id = 1, name = "even-odd"))
        val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as EvenOddFragment
        // The later taps and reads need the chips laid out, the balance shown and a stake ready in
        // the chip container.
        until {
            (game.binding!!.betchipContainer.binding.betchipListview.adapter?.itemCount ?: 0) > 1 &&
                game.binding!!.walletTextView.binding.textBalance.text.isNotEmpty() &&
                game.availableViewModel.getBetAmountFromBetChipContainer() != null
        }
        return game
    }
}
