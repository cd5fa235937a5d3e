package com.velravio.pelnobex

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.adapters.viewholders.ChipListViewHolder
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.pelnobex.views.SpinFragment
import com.velravio.SignedInScreenTest
import com.velravio.until
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Spin-da-bottle as the lobby opens it from its launcher row, against the stand-in: a confirmed pick to the bottle's side. */
@RunWith(RobolectricTestRunner::class)
class SpinDaBottleGameTest : SignedInScreenTest() {

    @Test
    fun theLobbyOpensTheBottleWhereAConfirmedUpSpinsToTheDrawnSideAndPaysTheWallet() {
        val game = open()
        val binding = game.binding!!
        val before = balance()

        // the stake: a chip of the row
        val chip = binding.betchipContainer.binding.betchipListview.findViewHolderForAdapterPosition(1) as ChipListViewHolder
        chip.buttonView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        chip.buttonView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val stake = game.viewModel!!.userBetAmount.value!!
        assertEquals(game.viewModel!!.betAmountFromBetChipContainer!!, stake, 1e-9)

        binding.selectUpBtn.performClick()
        until { confirmDialog(game)?.view != null }
        confirmDialog(game)!!.requireView().requireViewById<View>(R.id.confirm_layout).performClick()
        until { binding.eoRoundResult.visibility == View.VISIBLE }

        // the side the server drew, as its bet history keeps it
        val bet = lastBet()
        assertEquals("UP", bet.getString("userPick"))
        val drawn = bet.getString("houseDraw")
        assertEquals(drawn, binding.eoRoundResult.requireViewById<TextView>(R.id.result_card_name).text.toString())
        val won = drawn == "UP"
        assertEquals(stake, bet.getDouble("stakeAmount"), 1e-9)
        assertEquals(if (won) 2 * stake else 0.0, bet.getDouble("payoutAmount"), 1e-9)
        assertEquals(before - stake + if (won) 2 * stake else 0.0, balance(), 1e-6)
        assertEquals(if (won) View.VISIBLE else View.GONE, binding.eoRoundResult.requireViewById<View>(R.id.win_trophy).visibility)
        // the header shows the new balance once the wallet's answer is in
        until { binding.walletTextView.binding.textBalance.text.toString() == AmountFormat.amountDisplay(balance()) }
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

    private fun lastBet(): JSONObject {
        val call = Request.Builder().url(StandIn.baseUrl() + "spin-da-bottle/v1/bet/userHistory?offset=0&limit=1")
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return JSONObject(OkHttpClient().newCall(call).execute().body!!.string()).getJSONArray("data").getJSONObject(0)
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
