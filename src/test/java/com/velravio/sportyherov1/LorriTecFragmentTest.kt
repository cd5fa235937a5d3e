package com.velravio.sportyherov1

import account.UserAccount
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.DraveNor
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import androidx.core.content.ContextCompat
import java.time.Duration
import com.velravio.sportyherov1.views.adapter.viewholder.DraveNorItemViewHolder
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.SHCashOutClick
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sportyherov1.components.ShFairness
import com.velravio.sportyherov1.views.adapter.RoundHistoryAdapter
import com.velravio.sportyherov1.views.adapter.viewholder.TopWinsAdapter
import com.velravio.sportyherov1.views.adapter.viewholder.TopWinsCoeffViewHolder
import com.velravio.sportyherov2.remote.models.TopWinResponse
import android.widget.FrameLayout
import android.widget.TextView
import android.view.View
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.sglibrary.databinding.ExitPopupBinding
import com.velravio.sportyherov1.constants.Constant
import com.velravio.sportyherov1.views.SGOverlayLorriTec
import com.velravio.sportyherov1.components.WhatProvableContainer
import java.security.MessageDigest
import org.robolectric.shadows.ShadowDialog
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sportyherov1.components.ShBetContainer
import com.velravio.sportyherov1.views.LorriTecFragment
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.velravio.sportyherov1.utils.CustomStompClient
import com.velravio.sportyherov1.components.SHBackDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LorriTecFragmentTest {

    /**
     * Set only by openGame; in tests that never open the game it stays null and the teardown's ?.
     * chain skips the host.
     */
    private var game: ActivityController<GameMainActivity>? = null

    /** Closes the game host and runs what its closing left on the main looper. */
    @After
    fun signOut() {
        game?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The account is cleared only after the host is destroyed and its queued work has run;
        // each openGame signs in again.
        VelraVioManager.getInstance().setUserAccount(null)
    }

    private fun signIn(): String {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        return JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    }

    /**
     * Polls for up to 30 seconds with an idle and a 20 ms sleep between checks. A timeout does not
     * throw, so the assertion that follows is what fails.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Blocks the test thread on the suspend wallet call, so balances are checked against the
     * server and not against what the fragment shows.
     */
    private fun serverBalance() = runBlocking { ApiFactory.lorriTecInterface.walletInfo() }.data!!.balance!!

    /**
     * The hero's version 1 in the game host (the lobby's tile opens version 2; nothing opens this one, so the host is
     * made with the game's details and given the fragment).
     */
    private fun openGame(): LorriTecFragment {
        val app = RuntimeEnvironment.getApplication()
        // Needed before getInstance can take the account.
        VelraVioManager.init(app)
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", signIn()))
        val details = GameDetails(name = "sporty-hero", displayName = "Hero")
        val intent = Intent(app, GameMainActivity::class.java).putExtra(GameLauncher.KEY_GAME_DETAILS, details)
        // Only created here, so the fragment can be committed before the host starts.
        val controller = Robolectric.buildActivity(GameMainActivity::class.java, intent).create(Bundle())
        game = controller
        val fragment = LorriTecFragment.newInstance(details)
        // commitNow attaches the fragment synchronously, so it then follows the host through
        // start, resume and visible in step with it.
        controller.get().supportFragmentManager.beginTransaction().replace(R.id.main_game_container, fragment).commitNow()
        controller.start().postCreate(null).resume().visible()
        return fragment
    }

    /** Taps the [position]th row of [list] as the player would (its adapter's own holder and binding). */
    private fun tapRow(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // The adapter's view-holder type is unknown here, so it is cast to the base holder type to
        // call createViewHolder and bindViewHolder.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A fresh holder is built and bound instead of reading one the list has laid out, so this
        // works before the list lays out any rows. The holder is not attached to the list.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
        // Runs whatever the click posted, such as showing a dialog, before the caller looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return holder
    }

    @Test
    fun theSideMenuOpensHowToPlayAndWhatProvablyFairIs() {
        val fragment = openGame()
        fragment.binding!!.header.binding.navigation.performClick()
        val menu = fragment.binding!!.hamburgerMenu.binding.menuList
        // Row 0 of the side menu is how to play, row 1 is bet history and row 2 is what provably
        // fair is.
        tapRow(menu, 0)
        val howToPlay = ShadowDialog.getLatestDialog() as DialogHowToPlay
        assertTrue(howToPlay.isShowing)
        // The dialog's title comes from the displayName given to the game's details in openGame.
        assertEquals("Hero", howToPlay.binding.tvHtpTitle.text.toString())
        howToPlay.binding.fabHtpClose.performClick()
        assertFalse(howToPlay.isShowing)
        tapRow(menu, 2)
        assertTrue((ShadowDialog.getLatestDialog() as WhatProvableContainer).isShowing)
    }

    @Test
    fun whatIsProvablyFairGivenABackgroundColourShowsOnItAndItsCloseButtonClosesIt() {
        val fragment = openGame()
        // Called with an empty string, a no-op callback and the same colour twice; the idle lets
        // the dialog apply its background before it is read.
        val dialog = WhatProvableContainer(fragment.requireActivity()).initDialog("", {}, R.color.sh_toast, R.color.sh_toast).fullDialog()
        shadowOf(Looper.getMainLooper()).idle()
        // A background that is not a ColorDrawable turns into null through as? and fails the
        // comparison, rather than throwing.
        assertEquals(ContextCompat.getColor(fragment.requireContext(), R.color.sh_toast),
            (dialog.requireViewById<View>(R.id.container).background as? ColorDrawable)?.color)
        dialog.requireViewById<View>(R.id.close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aPreviousMultiplierOpensItsRoundsProvablyFairProof() {
        val fragment = openGame()
        val chips = fragment.binding!!.previousMultiplier.binding.list
        waitFor { (chips.adapter?.itemCount ?: 0) > 0 }
        // Opens the proof of the first round in the previous-multiplier row; its coefficient is
        // checked against the proof's result below.
        val chip = tapRow(chips, 0) as RoundHistoryAdapter.ChipHolder
        val proof = ShadowDialog.getLatestDialog() as ShFairness
        waitFor { proof.binding.serverSeed.text.isNotEmpty() }
        val seed = proof.binding.serverSeed.text.toString()
        // Lowercase hex of the SHA-256 digest, two digits per byte, which is how the proof shows
        // the combined seed.
        val hash = MessageDigest.getInstance("SHA-256").digest(seed.toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(hash, proof.binding.combinedSeed.text.toString())
        assertEquals(hash.substring(0, 13), proof.binding.hex.text.toString())
        // The first 13 hex digits are 52 bits, so they fit in a Long. For example, "00000000000ff"
        // would show as 255.
        assertEquals(hash.substring(0, 13).toLong(16).toString(), proof.binding.decimal.text.toString())
        assertEquals(chip.binding.coefficient.text.toString(), proof.binding.result.text.toString())
        proof.binding.provablyFairText.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is WhatProvableContainer)
    }

    @Test
    fun theOverlayOffersTheSideBetsAndTheirTabsSwitchThePanels() {
        val fragment = openGame()
        val b = fragment.binding!!
        // The overlay opens by itself when the game starts, so it is the latest dialog right after
        // openGame.
        val overlay = ShadowDialog.getLatestDialog() as SGOverlayLorriTec
        assertTrue(overlay.isShowing)
        assertEquals(View.VISIBLE, b.betContainer.visibility)
        assertEquals(View.VISIBLE, b.sideBetTab.binding.ouNewTag.visibility)
        // Choosing over/under closes the overlay, swaps the classic panel for the over/under one,
        // hides the tab's new tag and records the visit in the fragment's preferences.
        overlay.requireViewById<View>(R.id.over_under_main).performClick()
        assertFalse(overlay.isShowing)
        assertEquals(View.VISIBLE, b.overUnderTabContainer.visibility)
        assertEquals(View.GONE, b.betContainer.visibility)
        assertEquals(View.GONE, b.sideBetTab.binding.ouNewTag.visibility)
        assertTrue(fragment.preferences!!.getBoolean(Constant.SPORTY_HERO_OVER_UNDER_VISIT, false))
        // Each tab shows its own panel and hides the one that was showing before.
        b.sideBetTab.binding.rangeTab.performClick()
        assertEquals(View.VISIBLE, b.rangeTabContainer.visibility)
        assertEquals(View.GONE, b.overUnderTabContainer.visibility)
        b.sideBetTab.binding.classicTab.performClick()
        assertEquals(View.VISIBLE, b.betContainer.visibility)
        assertEquals(View.GONE, b.rangeTabContainer.visibility)
    }

    @Test
    fun backOffersTheRecommendedGamesThenStaysOrLeaves() {
        val fragment = openGame()
        // The recommended games are loaded first, so the popup's list can be compared with them.
        waitFor { fragment.availableViewModel.observeExitGames().value?.status == Status.SUCCESS }
        val recommended = fragment.availableViewModel.observeExitGames().value!!.data!!.data!!
        fragment.binding!!.header.binding.backicon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The exit popup sits in the fragment's child fragment manager under flContent, not in the
        // host's.
        var exit = ExitPopupBinding.bind((fragment.childFragmentManager.findFragmentById(R.id.flContent) as ExitDialogFragment).requireView())
        assertEquals(recommended.size, exit.gameList.adapter!!.itemCount)
        exit.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragment.childFragmentManager.findFragmentById(R.id.flContent))
        assertFalse(fragment.requireActivity().isFinishing)
        fragment.binding!!.header.binding.backicon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        exit = ExitPopupBinding.bind((fragment.childFragmentManager.findFragmentById(R.id.flContent) as ExitDialogFragment).requireView())
        // Confirming finishes the host at once; no looper idle is needed before the check.
        exit.confirmButton.performClick()
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun theTopWinsTabListsTheServersBiggestWins() {
        val fragment = openGame()
        fragment.binding!!.topWins.performClick()
        val list = fragment.binding!!.shAllBetList.binding.recyclerViewBets
        waitFor { list.adapter is TopWinsAdapter }
        // Queried with the same arguments the tab is expected to use, so the two counts can be
        // compared.
        val wins = runBlocking { ApiFactory.lorriTecInterface.getTopWinsV2("PAYOUT_AMOUNT", 0, 50, "DAILY") }.data!!
        assertEquals(wins.size, list.adapter!!.itemCount)
        // With no wins on the server there is no row to check.
        if (wins.isNotEmpty()) {
            val row = tapRow(list, 0).itemView
            assertEquals(wins[0].nickName, row.requireViewById<TextView>(R.id.tv_name).text.toString())
        }
    }

    @Test
    fun theHeroTakesABetAndCashesOutOrLosesIt() {
        val fragment = openGame()
        val app = RuntimeEnvironment.getApplication()
        val slot = fragment.binding!!.betContainer
        // Both texts fill only after the stake limits and the balance have loaded; before that,
        // placeBet has no limits to check against.
        waitFor { slot.binding.minText.text.isNotEmpty() && fragment.binding!!.header.binding.amount.text.isNotEmpty() }
        val before = serverBalance()

        slot.binding.amount.text = "5"
        // 5 is under the minimum of 10, so the refusal toast shows the minimum, formatted, and the
        // slot stays IDLE with nothing sent.
        slot.binding.placeBet.performClick()
        assertEquals(app.getString(R.string.sh_stake_under_min, AmountFormat.formatBalance(10.0, 12)),
            fragment.binding!!.toast.binding.textMessage.text.toString())
        assertEquals(ShBetContainer.State.IDLE, slot.state)

        slot.binding.amount.text = "50"
        slot.binding.placeBet.performClick()
        // The slot leaves IDLE once the stake is accepted, and by then the server has taken the
        // 50.
        waitFor { slot.state != ShBetContainer.State.IDLE }
        assertEquals(before - 50.0, serverBalance(), 0.001)
        waitFor { slot.state == ShBetContainer.State.ONGOING || slot.state == ShBetContainer.State.IDLE }
        // A round that crashes before the test sees ONGOING returns the slot to IDLE, so cash-out
        // is only pressed while ONGOING.
        if (slot.state == ShBetContainer.State.ONGOING) slot.binding.cashoutButton.performClick()
        waitFor { slot.state == ShBetContainer.State.IDLE }
        val after = serverBalance()
        // A cash-out can only add to the balance after the stake, so the balance never ends below
        // before − 50, whichever way the round went.
        assertTrue(after >= before - 50.0)
        assertEquals(AmountFormat.formatBalance(after, 12), fragment.binding!!.header.binding.amount.text.toString())

        fragment.binding!!.myBets.performClick()
        waitFor { fragment.draveNorViewModel.observeMyBetsData().value?.status == Status.SUCCESS }
        // My bets lists the newest bet first, so its first entry is the one just played.
        val mine = fragment.draveNorViewModel.observeMyBetsData().value!!.data!!.data!!
        assertEquals(50.0, mine.first().stakeAmount!!, 0.001)
        assertTrue(fragment.binding!!.shAllBetList.binding.recyclerViewBets.adapter!!.itemCount >= 1)
    }

    @Test
    fun aStakeIsRefusedWhenEmptyOverTheMaximumOrOverTheBalance() {
        // Refusals are checked in order: empty, under the minimum, over the maximum, over the
        // balance. Each case keeps the other limits passing; for example, 10000.01 with a balance
        // of 50000 can only fail the maximum.
        assertEquals(R.string.sh_stake_empty, LorriTecFragment.stakeRefusal(null, 10.0, 10000.0, 500.0))
        assertEquals(R.string.sh_stake_under_min, LorriTecFragment.stakeRefusal(9.99, 10.0, 10000.0, 500.0))
        assertEquals(R.string.sh_stake_over_max, LorriTecFragment.stakeRefusal(10000.01, 10.0, 10000.0, 50000.0))
        assertEquals(R.string.sh_stake_over_balance, LorriTecFragment.stakeRefusal(600.0, 10.0, 10000.0, 500.0))
        // A stake equal to the minimum is accepted, which gives null.
        assertNull(LorriTecFragment.stakeRefusal(10.0, 10.0, 10000.0, 500.0))
        // 50 × 1.5399 = 76.995, which payout cuts to 76.99 rather than rounding to 77.00; the zero
        // delta demands exactly that.
        assertEquals(76.99, ShBetContainer.payout(50.0, 1.5399), 0.0)
    }

    @Test
    fun aSocketErrorThatEndsTheGameOffersToLeave() {
        System.setProperty("standin.heroSocketError", "80001")
        try {
            // Closes any connection an earlier test left open, so this game's socket is opened
            // while the property is set.
            CustomStompClient.disconnect()
            val fragment = openGame()
            waitFor { fragment.childFragmentManager.findFragmentById(R.id.flContent) != null }
            val offer = fragment.childFragmentManager.findFragmentById(R.id.flContent)
            // The offer to leave may come as either of the two dialog fragments; both sit under
            // flContent.
            assertTrue(offer is ExitDialogFragment || offer is SHBackDialogFragment)
            assertEquals(View.VISIBLE, fragment.binding!!.blackOverlay.visibility)
            assertFalse(fragment.errorDialog!!.isShowing)
        } finally {
            System.clearProperty("standin.heroSocketError")
        }
    }

    @Test
    fun theSideMenusBetHistoryListsTheBetJustPlayedWithItsStakeAndResult() {
        val fragment = openGame()
        val slot = fragment.binding!!.betContainer
        waitFor { slot.binding.minText.text.isNotEmpty() && fragment.binding!!.header.binding.amount.text.isNotEmpty() }
        val before = serverBalance()
        slot.binding.amount.text = "35"
        slot.binding.placeBet.performClick()
        waitFor { slot.state != ShBetContainer.State.IDLE }
        waitFor { slot.state == ShBetContainer.State.ONGOING || slot.state == ShBetContainer.State.IDLE }
        // the cash-out the onboarding hands to the game
        if (slot.state == ShBetContainer.State.ONGOING) SHCashOutClick(fragment, fragment.requireContext(), null).cashOutClicked()
        waitFor { slot.state == ShBetContainer.State.IDLE }
        // Derives the payout from the balance change: 1000.00 before and 1035.70 after give 70.70.
        // A lost bet gives 0, which the row shows as "Lost".
        val payout = serverBalance() - before + 35.0

        fragment.binding!!.header.binding.navigation.performClick()
        // Row 1 of the side menu is bet history.
        tapRow(fragment.binding!!.hamburgerMenu.binding.menuList, 1)
        val history = ShadowDialog.getLatestDialog() as DraveNor
        assertTrue(history.isShowing)
        waitFor { (history.recyclerView.adapter?.itemCount ?: 0) > 0 }
        val newest = tapRow(history.recyclerView, 0) as DraveNorItemViewHolder
        assertEquals(DraveNorUtility.draveNorAmount(35.0), newest.binding.stakeTv.text.toString())
        assertEquals(if (payout > 0.0) DraveNorUtility.draveNorAmount(payout) else "Lost", newest.binding.statusItemView.text.toString())
        history.dismiss()
    }

    @Test
    fun theLoadingMetersEndTellsOfTheRoomOnItsColourThenOpensTheFirstRunOnboarding() {
        val fragment = openGame()
        val app = RuntimeEnvironment.getApplication()
        // The toast is only checked once the detail call has finished and one more second has
        // passed, which brings the loading meter to its end.
        waitFor { fragment.detailApiCall }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val toast = fragment.binding!!.toast
        assertEquals(app.getString(R.string.finding_room), toast.binding.textMessage.text.toString())
        assertEquals(ContextCompat.getColor(app, R.color.sh_toast), toast.binding.cardView.cardBackgroundColor.defaultColor)
        // the onboarding opened: it keeps an entry for each of the hero's onboarding pages (four or five, by side bets)
        assertTrue(OnBoardingPreferenceUtils.getPrefList(app, "sporty-hero").size >= 4)
    }

    @Test
    fun aTopWinRowWithNoCoefficientOrTimeShowsNeither() {
        val app = RuntimeEnvironment.getApplication()
        VelraVioManager.init(app)
        // One holder is filled twice, so the second fill must overwrite what the first one wrote.
        val row = TopWinsCoeffViewHolder.from(FrameLayout(app), app)
        row.fillDetails(TopWinResponse(nickName = "first", cashoutCoefficient = "2.5", updateTime = "2024-05-01T10:00:00.000+0000"))
        row.fillDetails(TopWinResponse(nickName = "second"))
        // With no coefficient, only the "x" is left; with no time, the date is blank instead of
        // keeping the first row's values.
        assertEquals("x", row.binding.coeff.text.toString())
        assertEquals("", row.binding.date.text.toString())
    }
}
