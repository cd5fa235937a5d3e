package com.velravio.pelnobex

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.adapters.DataItem
import com.velravio.commons.views.adapters.viewholders.ChipListViewHolder
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.pelnobex.views.SpinFragment
import com.velravio.pelnobex.views.adapter.DraveNorAdapter
import com.velravio.pelnobex.views.adapter.viewholders.DraveNorItemViewHolder
import com.velravio.redblack.signInWithBalance
import com.velravio.SignedInScreenTest
import com.velravio.tap
import com.velravio.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Spin-da-bottle as the lobby opens it from its launcher row, against the stand-in: a confirmed pick to the bottle's side and its bet history, how to play, and a stake over the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SpinDaBottleGameTest : SignedInScreenTest() {

    @Test
    fun theLobbyOpensTheBottleWhereAConfirmedUpSpinsToTheDrawnSideAndPaysTheWallet() {
        val game = open()
        val binding = game.binding!!
        val before = balance()

        // the stake: a chip of the row
        val chip = binding.betchipContainer.binding.betchipListview.findViewHolderForAdapterPosition(1) as ChipListViewHolder
        tap(chip.buttonView)
        val stake = game.viewModel!!.userBetAmount.value!!
        assertEquals(game.viewModel!!.betAmountFromBetChipContainer!!, stake, 1e-9)

        tap(binding.selectUpBtn)
        until { confirmDialog(game)?.view != null }
        tap(confirmDialog(game)!!.requireView().requireViewById<View>(R.id.confirm_layout))
        until { binding.eoRoundResult.visibility == View.VISIBLE }

        val drawn = binding.eoRoundResult.requireViewById<TextView>(R.id.result_card_name).text.toString()
        val won = drawn == "UP"
        assertEquals(before - stake + if (won) 2 * stake else 0.0, balance(), 1e-6)
        assertEquals(if (won) View.VISIBLE else View.GONE, binding.eoRoundResult.requireViewById<View>(R.id.win_trophy).visibility)
        // the header shows the new balance once the wallet's answer is in
        until { binding.walletTextView.binding.textBalance.text.toString() == AmountFormat.amountDisplay(balance()) }

        // the bet in the side menu's bet history (music, sound, one-tap bet, how to play, then bet history)
        tap(binding.gameHeader.navigation)
        until { binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(4) != null }
        binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val history = ShadowDialog.getLatestDialog() as DraveNor
        until { history.recyclerView.findViewHolderForAdapterPosition(0) is DraveNorItemViewHolder }
        val bet = ((history.recyclerView.adapter as DraveNorAdapter).currentList.first() as DataItem.DraveNorBottleTypeItem).draveNorItem
        assertEquals(stake, bet.stakeAmount, 1e-9)
        assertEquals(if (won) 2 * stake else 0.0, bet.payoutAmount, 1e-9)
        val row = history.recyclerView.findViewHolderForAdapterPosition(0) as DraveNorItemViewHolder
        row.binding.details.performClick()
        assertEquals("UP", row.binding.yourPickTxt.text.toString())
        assertEquals(drawn, row.binding.result.text.toString())
        history.dismiss()
        // its dismiss listener, handed to the main thread, runs while the game's view is still there
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSideMenuOpensHowToPlay() {
        val game = open()
        val binding = game.binding!!
        binding.gameHeader.navigation.performClick()
        // music, sound, one-tap bet, then how to play
        until { binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(3) != null }
        binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val howToPlay = ShadowDialog.getLatestDialog() as DialogHowToPlay
        assertTrue(howToPlay.isShowing)
        howToPlay.dismiss()
    }

    @Test
    fun aStakeOverTheWalletIsRefusedWithItsMessage() {
        // a player of its own, with less in the wallet than the chips
        signInWithBalance("10042", "3.00")
        val game = open()
        val binding = game.binding!!

        val chip = binding.betchipContainer.binding.betchipListview.findViewHolderForAdapterPosition(1) as ChipListViewHolder
        tap(chip.buttonView)
        assertTrue(game.viewModel!!.betAmountFromBetChipContainer!! > 3.0)
        assertEquals(View.VISIBLE, binding.errorText.visibility)
        assertEquals(game.getString(R.string.bottle_stake_over_balance), binding.errorText.text.toString())

        // the pick, confirmed: the server refuses it, nothing is taken, and the message shows again with the stake controls
        binding.selectUpBtn.performClick()
        until { confirmDialog(game)?.view != null }
        confirmDialog(game)!!.requireView().requireViewById<View>(R.id.confirm_layout).performClick()
        until { binding.uplay.visibility == View.VISIBLE && binding.errorText.visibility == View.VISIBLE }
        assertEquals(game.getString(R.string.bottle_stake_over_balance), binding.errorText.text.toString())
        assertEquals(3.0, balance(), 1e-9)
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    private fun confirmDialog(game: SpinFragment) =
        game.requireActivity().supportFragmentManager.findFragmentById(R.id.flContent) as? SGConfirmDialogFragment

    /** Opens spin-da-bottle from the lobby's launcher in the game host, and waits for its stake chips, balance and stake. */
    private fun open(): SpinFragment {
        val host = openFromLobby(GameDetails(id = 1, name = "spin-da-bottle"))
        val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as SpinFragment
        until {
            (game.binding!!.betchipContainer.binding.betchipListview.adapter?.itemCount ?: 0) > 1 &&
                game.binding!!.walletTextView.binding.textBalance.text.isNotEmpty() &&
                game.viewModel?.userBetAmount?.value != null
        }
        return game
    }
}
