package com.velravio.redblack

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.SignedInScreenTest
import com.velravio.balance
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ChipSlider
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import org.robolectric.RuntimeEnvironment
import com.velravio.commons.views.adapters.DataItem
import com.velravio.commons.views.adapters.viewholders.ChipListViewHolder
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.views.adapters.DraveNorAdapter
import com.velravio.redblack.views.adapters.viewholders.DraveNorItemViewHolder
import com.velravio.redblack.views.fragments.RedBlackFragment
import com.velravio.sglibrary.databinding.ExitPopupBinding
import com.velravio.tap
import com.velravio.until
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Red-black as the lobby opens it from its launcher row, against the stand-in: a confirmed pick to its result and its bet history, how to play, and the stakes it refuses. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RedBlackGameTest : SignedInScreenTest() {

    @Test
    fun theLobbyOpensRedBlackWhereAConfirmedPickOnRedDrawsACardAndPaysTheWallet() {
        val game = open()
        val binding = game.binding!!
        val before = balance()

        // the stake: the smallest chip (the stand-in's wallet is shared by the tests of this JVM)
        val chip = binding.betchipContainer.binding.betchipListview.findViewHolderForAdapterPosition(0) as ChipListViewHolder
        tap(chip.buttonView)
        val stake = game.roundViewModel.userBetAmount.value!!
        assertEquals(chip.amount, stake, 1e-9)

        tap(binding.selectRedBtn)
        until { confirmDialog(game)?.view != null }
        tap(confirmDialog(game)!!.requireView().requireViewById<View>(R.id.confirm_layout))
        until { binding.roundResult.requireViewById<TextView>(R.id.result_card_name).text.isNotEmpty() }

        val won = binding.roundResult.requireViewById<TextView>(R.id.result_card_name).text.toString() == "RED"
        assertEquals(before - stake + if (won) 2 * stake else 0.0, balance(), 1e-6)
        assertEquals(if (won) View.VISIBLE else View.GONE, binding.roundResult.requireViewById<View>(R.id.win_trophy).visibility)
        until { binding.walletTextView.binding.textBalance.text.toString() == AmountFormat.amountDisplay(balance()) }

        // the turn in the side menu's bet history (music, sound, one-tap bet, how to play, then bet history)
        tap(binding.gameHeader.navigation)
        until { binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(4) != null }
        binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val history = ShadowDialog.getLatestDialog() as DraveNor
        until { history.recyclerView.findViewHolderForAdapterPosition(0) is DraveNorItemViewHolder }
        val bet = ((history.recyclerView.adapter as DraveNorAdapter).currentList.first() as DataItem.DraveNorRedBlackTypeItem).draveNorItem
        assertEquals(stake, bet.stakeAmount, 1e-9)
        assertEquals(if (won) 2 * stake else 0.0, bet.payoutAmount, 1e-9)
        assertEquals("RED", bet.decision)
        history.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        // the round ends here, so the tests after this one find no turn of it open
        val end = """{"roundId":"${game.roundViewModel.roundDetail.value!!.roundId}"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "red-black/v1/round/end").post(end)
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()).execute().close()
    }

    @Test
    fun theSideMenuOpensHowToPlay() {
        val game = open()
        val binding = game.binding!!
        binding.gameHeader.navigation.performClick()
        until { binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(3) != null }
        binding.hamburgerMenu.binding.menuList.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val howToPlay = ShadowDialog.getLatestDialog() as DialogHowToPlay
        assertTrue(howToPlay.isShowing)
    }

    @Test
    fun aStakeOverTheWalletUnderTheMinimumOrEmptyIsRefusedWithItsMessage() {
        signInWithBalance("10043", "30.00")
        val game = open()
        val binding = game.binding!!

        // a chip over the wallet: the message under the cards; the pick, confirmed, is refused by the server
        val chip = binding.betchipContainer.binding.betchipListview.findViewHolderForAdapterPosition(1) as ChipListViewHolder
        tap(chip.buttonView)
        assertTrue(game.roundViewModel.userBetAmount.value!! > 30.0)
        assertEquals(View.VISIBLE, binding.errorText.visibility)
        assertEquals(game.getString(R.string.redblack_stake_over_balance), binding.errorText.text.toString())
        assertEquals(game.getString(R.string.redblack_err_80001), refusedPick(game))

        // under the table's minimum, and an empty stake (as the slider sets them): out of the game's limits
        for (stake in listOf(5.0, 0.0)) {
            game.roundViewModel.setBetAmountFromSlider(stake)
            assertEquals(game.getString(R.string.redblack_err_80002), refusedPick(game))
        }
        assertEquals(30.0, balance(), 1e-9)
    }

    @Test
    fun theStakeSliderStandsAtTheStakeItIsGiven() {
        val slider = ChipSlider(RuntimeEnvironment.getApplication())
        slider.setConfiguration(0.0, 3.0, 1.0)
        assertEquals(1.0, slider.getCurrentAmount(), 1e-9)
    }

    /** Picks red and confirms; gives the message of the exit dialog the refusal opens, and stays in the game. */
    private fun refusedPick(game: RedBlackFragment): String {
        // past the pick button's guard against a second tap within a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        game.binding!!.selectRedBtn.performClick()
        until { confirmDialog(game)?.view != null }
        confirmDialog(game)!!.requireView().requireViewById<View>(R.id.confirm_layout).performClick()
        until { exitDialog(game)?.view != null }
        val exit = ExitPopupBinding.bind(exitDialog(game)!!.requireView())
        val message = exit.errorMessage.text.toString()
        exit.cancelButton.performClick()
        until { exitDialog(game) == null }
        return message
    }

    private fun exitDialog(game: RedBlackFragment) =
        game.requireActivity().supportFragmentManager.findFragmentById(R.id.flContent) as? ExitDialogFragment

    private fun confirmDialog(game: RedBlackFragment) =
        game.requireActivity().supportFragmentManager.findFragmentById(R.id.flContent) as? SGConfirmDialogFragment

    /**
     * Opens red-black from the lobby's launcher in the game host, waits for its round and balance, and declines the
     * one-tap offer the game makes on opening (a pick then asks to be confirmed; the side menu opens nothing over the offer).
     * The player has seen the first-run onboarding (its two pages).
     */
    private fun open(): RedBlackFragment {
        hasSeenTheOnboarding("red-black")
        val host = openFromLobby(GameDetails(id = 1, name = "red-black"))
        val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as RedBlackFragment
        until { (game.binding!!.betchipContainer.binding.betchipListview.adapter?.itemCount ?: 0) > 1 && game.binding!!.walletTextView.binding.textBalance.text.isNotEmpty() }
        until { confirmDialog(game)?.view != null }
        tap(confirmDialog(game)!!.requireView().requireViewById<View>(R.id.button_layout))
        until { confirmDialog(game) == null }
        return game
    }

    @Test
    fun aNewPlayersFirstRunOnboardingIsPagedThroughByTapsAndLeavesTheGameToPlay() {
        val host = openFromLobby(GameDetails(id = 1, name = "red-black"))
        val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as RedBlackFragment
        val binding = game.binding!!
        until { game.childFragmentManager.fragments.any { it is OnboardingFragmentMain } && binding.onboardingImages.isShown }
        val onboarding = game.childFragmentManager.fragments.first { it is OnboardingFragmentMain }.requireView()
        val next = onboarding.requireViewById<TextView>(R.id.btn_next)
        val pager = onboarding.requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.onboarding_pager)
        // two pages, each seen (its picture shown): Next, then Got it
        val seen = { OnBoardingPreferenceUtils.getPrefList(RuntimeEnvironment.getApplication(), "red-black").map { it.isView } }
        until { seen() == listOf(true, false) }
        assertEquals(0, pager.currentItem)
        tap(next)
        until { pager.currentItem == 1 && next.text.toString() == game.getString(R.string.onboarding_done) && seen() == listOf(true, true) }
        tap(next)
        until { binding.onboardingImages.visibility == View.GONE }

        // the game is the player's: the one-tap offer, made once the onboarding is done, declined; a chip takes the stake
        until { confirmDialog(game)?.view != null }
        tap(confirmDialog(game)!!.requireView().requireViewById<View>(R.id.button_layout))
        until { confirmDialog(game) == null }
        until { (binding.betchipContainer.binding.betchipListview.adapter?.itemCount ?: 0) > 1 }
        val chip = binding.betchipContainer.binding.betchipListview.findViewHolderForAdapterPosition(0) as ChipListViewHolder
        tap(chip.buttonView)
        assertEquals(chip.amount, game.roundViewModel.userBetAmount.value!!, 1e-9)
    }
}
