package com.velravio.sportyherov2

import account.UserAccount
import android.os.Looper
import android.view.View
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.DraveNor
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import androidx.core.content.ContextCompat
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.remote.model.Status
import com.velravio.sglibrary.databinding.ExitPopupBinding
import com.velravio.sportyherov1.components.WhatProvableContainer
import com.velravio.commons.views.SHCashOutClick
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sportyherov1.components.ShBetContainer
import com.velravio.sportyherov2.constants.Constant
import com.velravio.sportyherov2.views.LorriTecFragment
import com.velravio.sportyherov2.views.DEFAULT_HERO_HEIGHT
import com.velravio.ComposeGameGifts
import com.velravio.commons.viewmodels.FbgLiveData
import com.velravio.commons.views.RainV2Fragment
import com.esotericsoftware.spine.android.SpineView
import android.widget.TextView
import org.robolectric.shadows.ShadowMediaPlayer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.velravio.sportyherov1.utils.CustomStompClient
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.velravio.sportyherov2.components.ShErrorDialog
import com.velravio.sportyherov2.components.ShFairness
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.sportyherov2.components.ShTopWins
import com.velravio.sportyherov2.views.adapter.TopWinsCashoutAdapter
import com.velravio.sportyherov2.views.adapter.TopWinsCoeffAdapter
import com.velravio.sportyherov2.views.adapter.viewholder.TopWinsCashoutViewHolder
import com.velravio.sportyherov2.views.adapter.viewholder.TopWinsCoeffViewHolder
import com.velravio.sportyherov2.views.adapter.viewholder.DraveNorItemViewHolder
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velravio.tap
import com.velravio.until
import com.velravio.framesWithTheClock
import com.velravio.redblack.hasSeenTheOnboarding
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The hero, version 2: the game the lobby's "sporty-hero" tile opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LorriTecFragmentTest {

    /**
     * Set by openGame and read by signOut and the bet-history request; it stays null when a test
     * never opened the game, so the teardown then skips the wait for bets.
     */
    private var token: String? = null
    /**
     * Kept so the teardown can walk the activity down through its lifecycle.
     */
    private var game: ActivityController<GameMainActivity>? = null

    /** Lets the test's riding bets settle, so that the next test's wallet sums see none of them; closes the game. */
    @After
    fun signOut() {
        // Waits up to 60 s for the server's active-bet list to empty. A bet still riding would
        // change the wallet later and spoil the next test's before/after sums. waitFor never fails
        // on timeout, so a bet that is still open after 60 s does not fail the teardown.
        token?.let { t -> waitFor(60) { activeBets(t) == 0 } }
        // pause, stop, destroy in lifecycle order; the ?. chain does nothing when no game was
        // opened.
        game?.pause()?.stop()?.destroy()
        // Runs what the destroy posted to the main looper before the account is cleared under it.
        shadowOf(Looper.getMainLooper()).idle()
        // Clears the account on the shared manager singleton, so the next test starts signed out.
        VelraVioManager.getInstance().setUserAccount(null)
    }

    /**
     * Counts the entries of the reply's "data" array. A missing body or a reply that is not JSON
     * throws here, which fails the teardown.
     */
    private fun activeBets(token: String): Int {
        val request = Request.Builder().url(StandIn.baseUrl() + "sporty-hero/v1/bet/active-user-bets").header("sf-access-token", token).build()
        return JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getJSONArray("data").length()
    }

    private fun signIn(): String {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        return JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    }

    /**
     * Polls [what] about every 20 ms and idles the main looper between polls. It returns as soon
     * as [what] is true or once [seconds] have passed, and it never fails by itself, so callers
     * assert afterwards. With the default of 30, the deadline is 30,000 ms after the call.
     */
    private fun waitFor(seconds: Long = 30, what: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle, so work posted by the step that made [what] true has run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Blocks on the wallet call; the !! throws if the reply has no data or no balance.
     */
    private fun serverBalance() = runBlocking { ApiFactory.lorriTecInterface.walletInfo() }.data!!.balance!!

    /**
     * The hero, opened from its lobby tile through GameLauncher in the game host, its slots set up; by a player who has
     * seen its first-run onboarding, unless [firstRun].
     */
    private fun openGame(firstRun: Boolean = false): LorriTecFragment {
        val app = RuntimeEnvironment.getApplication()
        // Initialises the shared manager before anything reads it.
        VelraVioManager.init(app)
        // Marks the onboarding as seen, so no first-run onboarding covers the game.
        if (!firstRun) hasSeenTheOnboarding("sporty-hero")
        token = signIn()
        // The account carries the token before the launch, so the game's calls run as this player.
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token!!))
        GameLauncher().launchGame(GameDetails(name = "sporty-hero", displayName = "Hero"), app, null, 0, "lobby")
        // Robolectric records the intent instead of starting the activity; the test builds the
        // activity from it itself.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GameMainActivity::class.java.name, intent.component?.className)
        // setup() runs create, start and resume, so the game fragment is attached when it returns.
        game = Robolectric.buildActivity(GameMainActivity::class.java, intent).setup()
        val activity = game!!.get()
        // The cast throws if the host put another fragment in the game container.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_game_container) as LorriTecFragment
        // The minimum-stake label and the header balance are filled only after the game's limits
        // and the wallet have arrived, so these two show that loading is done.
        waitFor { fragment.binding!!.betContainer.binding.minText.text.isNotEmpty() && fragment.binding!!.header.binding.amount.text.isNotEmpty() }
        return fragment
    }

    /** Waits, as a player does, until the opening is over: its "Finding your room" message came and went. */
    private fun pastTheOpening(fragment: LorriTecFragment) {
        val b = fragment.binding!!
        val room = RuntimeEnvironment.getApplication().getString(R.string.finding_room)
        // Both must hold together: the toast shows the room message and is hidden. That is only
        // the case once the message has been shown and then put away.
        until { b.toast.binding.textMessage.text.toString() == room && b.toast.visibility == View.GONE }
    }

    /** The round of the bet [bet] placed last, read when its slot showed it (the bet may be over by the next look). */
    private var betRound: Long? = null

    /** Stakes [stake] on the first slot and waits until the server took it. */
    private fun bet(fragment: LorriTecFragment, stake: String): ShBetContainer {
        val slot = fragment.binding!!.betContainer
        slot.binding.amount.text = stake
        tap(slot.binding.placeBet)
        // Cleared before the wait, so a round id from an earlier bet is never reported for this
        // one.
        betRound = null
        // The slot's round id appears only once the server took the bet; also() records it on
        // every poll in which it is non-null.
        waitFor { slot.roundId?.also { betRound = it } != null }
        return slot
    }

    /**
     * The minimum is read from the first slot and the maximum from the second one, betContainer1.
     */
    @Test
    fun theHeroOpensFromTheLobbyTileWithItsLimitsAndTheBalance() {
        val fragment = openGame()
        val b = fragment.binding!!
        assertEquals("Hero", b.header.binding.mainTitle.text.toString())
        assertEquals(AmountFormat.formatBalance(10.0, 12), b.betContainer.binding.minText.text.toString())
        assertEquals(AmountFormat.formatBalance(10000.0, 12), b.betContainer1.binding.maxText.text.toString())
        assertEquals(AmountFormat.formatBalance(serverBalance(), 12), b.header.binding.amount.text.toString())
        // Reading multiplierResponse may throw before the first socket message; runCatching turns
        // that into null, so the wait simply keeps polling.
        waitFor { runCatching { fragment.multiplierResponse }.getOrNull()?.messageType == Constant.ROUND_WAITING }
        assertEquals(View.VISIBLE, b.multiplier.binding!!.waiting.visibility)
    }

    /** The chat-room lookup reads the same reply as the active room: it gives that room's id and bot. */
    @Test
    fun theChatRoomLookupGivesTheActiveRoomsRoomAndBot() {
        // The chat room is requested through the fragment's view model and compared with a direct
        // call to the active-room endpoint.
        val model = openGame().availableViewModel
        model.getChatRoom()
        waitFor { model.observeChatRoom().value?.status == Status.SUCCESS }
        val active = runBlocking { ApiFactory.lorriTecInterface.activeRoom() }.data!!
        val room = model.observeChatRoom().value!!.data!!.data!!
        // The ids are compared as pairs, so a swapped room id and bot id would fail.
        assertEquals(listOf(active.roomId!!, active.botId!!), listOf(room.chatRoomId, room.botUserId))
    }

    /**
     * The first stake, 5, is under the minimum of 10, so it must be refused on the device: the
     * toast names the formatted minimum and the slot stays IDLE.
     */
    @Test
    fun aStakeUnderTheMinimumIsRefusedAndABetTakesItsStakeFromTheWallet() {
        val fragment = openGame()
        // past the opening's "Finding your room" message, which would take the toast after the refusal
        pastTheOpening(fragment)
        val slot = fragment.binding!!.betContainer
        val before = serverBalance()
        slot.binding.amount.text = "5"
        tap(slot.binding.placeBet)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sh_stake_under_min, AmountFormat.formatBalance(10.0, 12)),
            fragment.binding!!.toast.binding.textMessage.text.toString())
        assertEquals(ShBetContainer.State.IDLE, slot.state)

        bet(fragment, "50")
        // The server's wallet must drop by exactly the stake, within 0.001; the header then has to
        // catch up to the same figure.
        assertEquals(before - 50.0, serverBalance(), 0.001)
        waitFor { fragment.binding!!.header.binding.amount.text.toString() == AmountFormat.formatBalance(before - 50.0, 12) }
        assertEquals(AmountFormat.formatBalance(before - 50.0, 12), fragment.binding!!.header.binding.amount.text.toString())
    }

    /** Bets [stake] and cashes it out as soon as the round runs, round after round until one is cashed out; the balances before and after. */
    private fun cashOut(
        fragment: LorriTecFragment, stake: String,
        cashOutWith: (ShBetContainer) -> Unit = { tap(it.binding.cashoutButton) },
    ): Pair<Double, Double>? {
        // Waits until the socket has sent a multiplier message, so that rounds are known to be
        // running before the first bet.
        pastTheOpening(fragment)
        waitFor { runCatching { fragment.multiplierResponse }.isSuccess }
        // Tries up to six rounds, because a round may crash before the cash-out lands. It returns
        // null when none of them paid.
        repeat(6) {
            val before = serverBalance()
            val slot = bet(fragment, stake)
            // WAITING ends either when the round starts (ONGOING) or when it is over; the cash-out
            // is only tried in the first case.
            waitFor { slot.state != ShBetContainer.State.WAITING }
            if (slot.state == ShBetContainer.State.ONGOING) cashOutWith(slot)
            waitFor { slot.state == ShBetContainer.State.IDLE }
            val after = serverBalance()
            // A paid bet leaves more than the balance minus the stake. For example, with 1000
            // before and a stake of 20, a lost bet leaves 980, while a cash-out that returns 30
            // leaves 1010, which is above 980.
            if (after > before - stake.toDouble()) return before to after
        }
        return null
    }

    /**
     * The cash-out toast's coefficient, without its trailing x, is the multiplier the payout is
     * checked against.
     */
    @Test
    fun aRidingBetIsCashedOutForStakeTimesTheMultiplier() {
        val fragment = openGame()
        val (before, after) = cashOut(fragment, "20")!!
        val toast = fragment.binding!!.cashOutToast
        waitFor { toast.coeff.text.isNotEmpty() }
        assertEquals(View.VISIBLE, toast.root.visibility)
        val multiplier = toast.coeff.text.toString().removeSuffix("x").toDouble()
        // after − before + stake is the amount paid back. With 1000 before and 1010 after, it is
        // 1010 − 1000 + 20 = 30.
        assertEquals(ShBetContainer.payout(20.0, multiplier), after - before + 20.0, 0.001)
        assertEquals(AmountFormat.formatBalance(ShBetContainer.payout(20.0, multiplier), 12), toast.winAmount.text.toString())
        // Three seconds of looper time later the toast must have hidden itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, toast.root.visibility)
    }

    /**
     * The toggle's row turns auto cash-out on for the first slot, and 1.10 is typed as its
     * multiplier.
     */
    @Test
    fun anAutoCashOutIsPaidAtItsMultiplierWithNoTap() {
        val fragment = openGame()
        pastTheOpening(fragment)
        val slot = fragment.binding!!.betContainer
        tap(slot.binding.nortaDexToggle.binding.llToggle)
        slot.binding.cashoutAmount.text = "1.10"
        assertEquals("1.10", slot.autoCashout())
        // The empty lambda means nothing is tapped, so only the auto cash-out can make a round
        // count as paid.
        val (before, after) = cashOut(fragment, "20") {}!!
        assertEquals(ShBetContainer.payout(20.0, 1.10), after - before + 20.0, 0.001)
        val toast = fragment.binding!!.cashOutToast
        waitFor { toast.coeff.text.isNotEmpty() }
        assertEquals(1.10, toast.coeff.text.toString().removeSuffix("x").toDouble(), 0.001)
    }

    /**
     * The bet's round is taken from betRound right after bet() returns, while the slot still
     * showed it.
     */
    @Test
    fun aBetNotCashedOutIsLostWhenTheHeroFliesAway() {
        val fragment = openGame()
        pastTheOpening(fragment)
        // a bet placed while a round runs, or has just ended, is for a round seconds on: it waits on the screen for it
        waitFor { runCatching { fragment.multiplierResponse }.getOrNull()?.messageType in listOf(Constant.ROUND_ONGOING, Constant.ROUND_END_WAIT) }
        val slot = bet(fragment, "30")
        val round = betRound
        // its round's end, as the screen shows it then (a second later the next round's countdown takes its place)
        val flew = fragment.binding!!.multiplier.binding!!
        var flewAway: Triple<String?, Int, String>? = null
        // Up to 60 s, because the bet waits for a later round and then has to ride to its end. The
        // values are captured in the same poll that sees that round's ROUND_END_WAIT.
        waitFor(60) {
            runCatching { fragment.multiplierResponse }.getOrNull()?.takeIf { it.roundId == round && it.messageType == Constant.ROUND_END_WAIT }
                ?.let { flewAway = Triple(it.currentMultiplier, flew.flewLayout.visibility, flew.flewText.text.toString()) } != null
        }
        // The slot must be back to IDLE before the history is read, so the bet is settled on the
        // server.
        waitFor { slot.state == ShBetContainer.State.IDLE }
        assertEquals(ShBetContainer.State.IDLE, slot.state)
        // the player's bet of that round, with no auto cash-out, took its stake and paid nothing
        val request = Request.Builder().url(StandIn.baseUrl() + "sporty-hero/v1/bet/history").header("sf-access-token", token!!).build()
        // optJSONObject(0) gives null on an empty history, which keeps the wait polling instead of
        // throwing.
        val newest = { JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getJSONArray("data").optJSONObject(0) }
        // Waits until the newest history entry is the bet's round, since the history can lag
        // behind the socket.
        waitFor { newest()?.get("roundId")?.toString() == round.toString() }
        val lost = newest()!!
        assertEquals(round.toString(), lost.get("roundId").toString())
        assertEquals(30.0, lost.getDouble("stakeAmount"), 0.001)
        // A missing payoutAmount counts as 0.
        assertEquals(0.0, lost.optDouble("payoutAmount", 0.0), 0.001)
        val (at, shown, text) = flewAway!!
        assertEquals(View.VISIBLE, shown)
        // The "flew away" text shows the round's final multiplier followed by x.
        assertEquals("${at}x", text)
    }

    @Test
    fun aSocketErrorShowsTheErrorDialogAndTryAgainAsksForTheGameAgain() {
        System.setProperty("standin.heroSocketError", "50000")
        try {
            // Disconnects the shared STOMP client first, so the game opened next connects anew and
            // meets the error.
            CustomStompClient.disconnect()
            val fragment = openGame()
            val dialog = fragment.errorDialog!!
            waitFor { dialog.isShowing }
            assertTrue(dialog.isShowing)
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_err_unknown), dialog.binding.errorMessage.text.toString())
            // Cleared before Try again, so the game's new request is answered normally.
            System.clearProperty("standin.heroSocketError")
            dialog.binding.errorActionButton.performClick()
            assertFalse(dialog.isShowing)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Two seconds after Try again, the fragment must not be set to reconnect the socket
            // automatically.
            assertFalse(fragment.autoReconnectSocket)
        } finally {
            // Cleared again in finally, so a failed assertion above cannot leave the error
            // switched on for later tests.
            System.clearProperty("standin.heroSocketError")
        }
    }

    /**
     * Measures the list at exactly 1080 × 4000 px and lays it out, which makes the RecyclerView
     * create and bind the rows that fit. Positions that were not laid out have no holder and are
     * dropped by mapNotNull, so the result can be shorter than itemCount.
     */
    private fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
    }

    /**
     * The cash-out made first ensures the top-wins list has at least one row for this player.
     */
    @Test
    fun theTopWinsDialogListsCashOutsByPayoutOrMultiplierAndARowOpensItsRoundsProof() {
        val fragment = openGame()
        assertTrue(cashOut(fragment, "40") != null)
        waitFor(60) { runCatching { fragment.multiplierResponse }.getOrNull()?.messageType == Constant.ROUND_END_WAIT }
        // The dialog is built over the fragment's own coefficient view model and lifecycle owner,
        // with empty strings for its last two arguments.
        val topWins = ShTopWins(fragment.requireActivity(), fragment.coefficientViewModel, fragment.viewLifecycleOwner, "", "").fullDialog()
        val list = topWins.binding.list
        waitFor { list.adapter is TopWinsCashoutAdapter && list.adapter!!.itemCount > 0 }
        val byPayout = rows(list).map { it as TopWinsCashoutViewHolder }
        assertTrue(byPayout.isNotEmpty())
        // a row's stake: the currency's symbol, then the amount
        assertTrue(Regex(".+ [0-9,]+\\.[0-9]{2}").matches(byPayout[0].binding.stakeAmount.text))
        assertEquals(View.INVISIBLE, byPayout[0].binding.chatLayout.visibility)

        topWins.binding.coefficient.performClick()
        // the new observer first gets the payout list it holds; the list by multiplier follows when its call answers
        fun multipliers() = rows(list).map { (it as TopWinsCoeffViewHolder).binding.coeff.text.toString().removeSuffix("x").toDouble() }
        // Passes once the rows hold multipliers in descending order, for example [12.5, 3.2, 1.1].
        // The payout list that is shown first fails this check, so the wait lasts until the
        // multiplier list has replaced it.
        waitFor { list.adapter is TopWinsCoeffAdapter && multipliers().let { it.isNotEmpty() && it == it.sortedDescending() } }

        topWins.binding.cashoutAmount.performClick()
        waitFor { list.adapter is TopWinsCashoutAdapter }
        val first = rows(list).first() as TopWinsCashoutViewHolder
        first.binding.fairness.performClick()
        // The proof dialog counts as loaded once its server seed is filled.
        waitFor { (ShadowDialog.getLatestDialog() as? ShFairness)?.binding?.serverSeed?.text?.isNotEmpty() == true }
        val proof = ShadowDialog.getLatestDialog() as ShFairness
        assertTrue(proof.isShowing)
        // the row's cash-out came before its round's crash point, which the proof shows
        val cashedOutAt = first.binding.coefficientAmount.text.toString().removeSuffix("x").replace(",", "").toDouble()
        assertTrue(cashedOutAt <= proof.binding.coefficient.text.toString().removeSuffix("x").toDouble())
        proof.binding.close.performClick()
        topWins.binding.close.performClick()
        assertFalse(topWins.isShowing)
    }

    /**
     * Two tab taps in a row start two top-wins calls before the failure is posted.
     */
    @Test
    fun aTopWinsCallThatFailsAfterTabTapsClosesTheDialogWithOneErrorDialog() {
        val fragment = openGame()
        val topWins = ShTopWins(fragment.requireActivity(), fragment.coefficientViewModel, fragment.viewLifecycleOwner, "", "").fullDialog()
        topWins.binding.month.performClick()
        topWins.binding.day.performClick()
        waitFor { topWins.binding.list.adapter != null }
        // the next call finds the connection lost, as the view model posts it
        fragment.coefficientViewModel.observeTopWins().value =
            LoadingState(Status.FAILED, null, ResultWrapper.GenericError(-3, null), ResultWrapper.NetworkError)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(topWins.isShowing)
        // Counts the dialogs that are still showing, so a second error dialog from the earlier
        // taps would make the count 2.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is ShErrorDialog && it.isShowing })
    }

    /** The [position]th row of [list], made and bound by its adapter as the list would. */
    private fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // The unchecked cast lets the adapter take whatever holder type it made itself.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds the holder through the adapter, without layout, so any position can be
        // used. The holder is not attached to the list; clicks reach only its own listeners.
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    @Test
    fun theSideMenusBetHistoryListsTheBetJustPlayedWithItsStakeAndResult() {
        val fragment = openGame()
        // cashed out as the onboarding hands it to the game
        val (before, after) = cashOut(fragment, "45") { SHCashOutClick(fragment, fragment.requireContext(), null).cashOutClicked() }!!
        // Amount paid back: the balance change plus the 45 staked.
        val payout = after - before + 45.0
        fragment.binding!!.header.binding.navigation.performClick()
        // Row 3 of the side menu opens the bet history.
        row(fragment.binding!!.hamburgerMenu.binding.menuList, 3).itemView.performClick()
        val history = ShadowDialog.getLatestDialog() as DraveNor
        assertTrue(history.isShowing)
        // The history dialog loads its rows after it shows, so the test waits for a non-empty
        // adapter.
        waitFor { (history.recyclerView.adapter?.itemCount ?: 0) > 0 }
        val newest = row(history.recyclerView, 0) as DraveNorItemViewHolder
        assertEquals(DraveNorUtility.draveNorAmount(45.0), newest.binding.stakeTv.text.toString())
        // The status column of a paid bet shows the amount paid, formatted as the stake is.
        assertEquals(DraveNorUtility.draveNorAmount(payout), newest.binding.statusItemView.text.toString())
        assertEquals(View.VISIBLE, newest.binding.coeffItem.visibility)
        newest.binding.details.performClick()
        assertEquals(View.VISIBLE, newest.binding.moreDetailContent.visibility)
        assertTrue(newest.binding.roundNumber.text.isNotEmpty())
        history.dismiss()
    }

    @Test
    fun theHeroPlaysItsMusicUntilTheSideMenusMusicSwitchTurnsItOff() {
        // Gives every media source a 60,000 ms duration, so the shadow MediaPlayer can prepare and
        // play the music.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val fragment = openGame()
        val sound = fragment.soundViewModel
        // isMusicPlaying may throw before the player exists; that counts as not playing.
        waitFor { runCatching { sound.isMusicPlaying() }.getOrDefault(false) }
        assertTrue(sound.isMusicPlaying())
        fragment.binding!!.header.binding.navigation.performClick()
        // Row 0 of the side menu is the music switch.
        val music = row(fragment.binding!!.hamburgerMenu.binding.menuList, 0).itemView
        music.performClick()
        assertFalse(sound.isMusicPlaying())
        // The default of true means that a missing preference also fails this check; only a stored
        // false passes.
        assertFalse(fragment.preferences!!.getBoolean(Constant.SPORTY_HERO_MUSIC, true))
        music.performClick()
        // The second tap turns the music back on; the player restarts asynchronously, hence the
        // wait.
        waitFor { sound.isMusicPlaying() }
        assertTrue(sound.isMusicPlaying())
    }

    @Test
    fun theHerosSceneIsTheSpineAndBackgroundOfTheGamesCmsPage() {
        val fragment = openGame()
        val scene = fragment.binding!!.heroLayout
        waitFor { scene.childCount > 0 }
        val hero = scene.getChildAt(0) as SpineView
        // single() throws unless the skeleton has exactly one animation.
        assertEquals("idle", hero.controller.skeletonData.animations.single().name)
        // Screen height in pixels times DEFAULT_HERO_HEIGHT, truncated. At the configured h640dp
        // and xhdpi, heightPixels is 1280, so a factor of 0.5 would give 640.
        val height = (fragment.resources.displayMetrics.heightPixels * DEFAULT_HERO_HEIGHT).toInt()
        assertEquals(height, hero.layoutParams.height)
        // the background (a square placeholder) scaled to the scene's height, in both of its pictures
        waitFor { fragment.binding!!.blurTarget2.layoutParams.width == height }
        // Both background pictures must be the same width as the hero's height.
        assertEquals(height, fragment.binding!!.blurTarget1.layoutParams.width)
    }

    @Test
    fun aGiftTheBackOfficeGrantedShowsInTheGiftToastAMomentThenTheHostIsTold() {
        // The gift is granted before the game opens, so the game finds it when it loads.
        ComposeGameGifts.grant("sporty-hero", "10001", 25.0)
        // Reset to false first, so the later check sees the game set it to true.
        FbgLiveData.stopFbgLiveData.value = false
        // frames wait for the test's clock, so that the toast shows until the test moves the clock on
        framesWithTheClock()
        val fragment = openGame()
        val toast = fragment.binding!!.giftToastBar
        until { toast.visibility == View.VISIBLE }
        assertTrue(toast.findViewById<TextView>(R.id.fbg_text)!!.text.contains("25"))
        // The live data the game posts also carries the gift's price.
        assertEquals(25.0, FbgLiveData.showFbgLiveData.value!!.price!!, 0.001)
        // 2300 ms of looper time later, the toast has hidden itself and the stop flag has been
        // raised.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        assertEquals(View.GONE, toast.visibility)
        assertEquals(true, FbgLiveData.stopFbgLiveData.value)
    }

    /** Waits, moving the main looper's clock, for [value]; a wait that runs out tells what [seen] then. */
    private fun <T : Any> await(seen: () -> Any? = { null }, value: () -> T?): T {
        // A wall-clock deadline of 20 s. Each turn moves the looper's clock on 50 ms, so delayed
        // posts run too, and the first non-null [value] is returned. Unlike waitFor, running out
        // throws an AssertionError with [seen]'s text.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came; seen: ${seen()}")
    }

    @Test
    fun theStandInsRainShowsItsCloudAndToastsAndTheCloudOpensTheRainPanel() {
        // it starts 15 s after it is made (at the game's subscription): the opening under load took over 8 s once, and the
        // rain was already on when the test first looked
        System.setProperty("standin.rain.new.sporty-hero", "15")
        val fragment = openGame()
        val b = fragment.binding!!
        val header = b.header.binding
        // upcoming: the cloud in the header and the upcoming toast with the rain's gifts; the cloud opens the rain panel
        // the stand-in makes the rain when the game subscribes to its topic, and sends it there at once, upcoming
        await({ "rain topic ${fragment.rainTopicResponse}, rain made: ${System.getProperty("standin.rain.new.sporty-hero") == null}" }) {
            fragment.rainTopicResponse?.takeIf { it.messageType == "upcoming" }
        }
        // Once the upcoming message has arrived, the header's rain cloud is visible.
        assertEquals(View.VISIBLE, header.icRainAnim.visibility)
        await { b.rainToastBarV2.root.takeIf { it.visibility == View.VISIBLE && b.rainToastBarV2.upcomingRainText.text.isNotEmpty() } }
        // The upcoming toast's text must contain the rain's amount, 500.
        assertTrue(b.rainToastBarV2.upcomingRainText.text.contains("500"))
        header.icRainAnim.performClick()
        // The panel opens as a RainV2Fragment in the activity's fragment manager; the wait lasts
        // until it is resumed.
        val panel = await { fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<RainV2Fragment>().firstOrNull()?.takeIf { it.isResumed } }
        // it starts: the cloud offers the claim
        await { fragment.rainTopicResponse?.takeIf { it.messageType == "active" } }
        // When the rain turns active, the header tag offers the claim.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.default_claim_now), header.rainTagText.text.toString())
        assertTrue(panel.isResumed)
    }

    /**
     * A rain made one second after the subscription is already live when the test looks.
     */
    @Test
    fun aClaimFromTheRainPanelGoesOverTheHerosSocketAndShowsTheSuccessToastWithTheGift() {
        System.setProperty("standin.rain.new.sporty-hero", "1")
        val fragment = openGame()
        val b = fragment.binding!!
        // the rain is on: the cloud opens the panel, which offers the claim
        await { fragment.rainTopicResponse?.takeIf { it.messageType == "active" && it.status == "LIVE" } }
        b.header.binding.icRainAnim.performClick()
        val panel = await { fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<RainV2Fragment>().firstOrNull()?.takeIf { it.isResumed } }
        // The claim button only shows once the panel has the live rain.
        await { panel.binding.claimRainButton.takeIf { it.visibility == View.VISIBLE } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the button takes one click a second
        panel.binding.claimRainButton.performClick()
        // the hero's socket answers: the success toast with the gift's amount, the panel's congratulations
        await { b.rainClaimedToastBarV2.root.takeIf { it.visibility == View.VISIBLE } }
        // The success toast's text must contain the gift's amount, 10.
        assertTrue(b.rainClaimedToastBarV2.rainClaimResult.text.contains("10"))
        await { panel.binding.layoutCongoRainText.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun theSideMenuOpensHowToPlayAndWhatProvablyFairIs() {
        // Rows 2 and 4 of the side menu open How to play and the provably fair explainer.
        val fragment = openGame()
        fragment.binding!!.header.binding.navigation.performClick()
        val menu = fragment.binding!!.hamburgerMenu.binding.menuList
        row(menu, 2).itemView.performClick()
        val howToPlay = ShadowDialog.getLatestDialog() as DialogHowToPlay
        assertTrue(howToPlay.isShowing)
        assertEquals("Hero", howToPlay.binding.tvHtpTitle.text.toString())
        // The close button must dismiss How to play before the next row is tapped.
        howToPlay.binding.fabHtpClose.performClick()
        assertFalse(howToPlay.isShowing)
        row(menu, 4).itemView.performClick()
        val explainer = ShadowDialog.getLatestDialog() as WhatProvableContainer
        assertTrue(explainer.isShowing)
        explainer.dismiss()
    }

    /**
     * Waits until the recommended games have loaded, so the exit overlay's list has rows.
     */
    @Test
    fun backAsksInTheGamesOverlayWithTheRecommendedGamesThenStaysOrLeaves() {
        val fragment = openGame()
        waitFor { fragment.availableViewModel.observeExitGames().value?.status == Status.SUCCESS }
        fragment.binding!!.header.binding.backicon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The overlay is an ExitDialogFragment in the child container flContent; its binding is
        // attached to the view it already has.
        var exit = ExitPopupBinding.bind((fragment.childFragmentManager.findFragmentById(R.id.flContent) as ExitDialogFragment).requireView())
        assertTrue(exit.gameList.adapter!!.itemCount > 0)
        exit.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel removes the overlay and leaves the activity running.
        assertEquals(null, fragment.childFragmentManager.findFragmentById(R.id.flContent))
        assertFalse(fragment.requireActivity().isFinishing)
        fragment.binding!!.header.binding.backicon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The second back press builds a new overlay, so its binding is bound again.
        exit = ExitPopupBinding.bind((fragment.childFragmentManager.findFragmentById(R.id.flContent) as ExitDialogFragment).requireView())
        exit.confirmButton.performClick()
        // Confirm finishes the host activity.
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun theLoadingMetersEndTellsOfTheRoomOnItsColourThenOpensTheFirstRunOnboarding() {
        // firstRun leaves the onboarding unmarked, so the game opens it after loading.
        val fragment = openGame(firstRun = true)
        val app = RuntimeEnvironment.getApplication()
        // One second of looper time brings the loading meter to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val toast = fragment.binding!!.toast
        assertEquals(app.getString(R.string.finding_room), toast.binding.textMessage.text.toString())
        assertEquals(ContextCompat.getColor(app, R.color.sh_toast), toast.binding.cardView.cardBackgroundColor.defaultColor)
        assertEquals(View.VISIBLE, fragment.binding!!.header.visibility)
        // the onboarding opened: it keeps an entry for each of the hero's onboarding pages (four or five, by side bets)
        assertTrue(OnBoardingPreferenceUtils.getPrefList(app, "sporty-hero").size >= 4)
    }
}
