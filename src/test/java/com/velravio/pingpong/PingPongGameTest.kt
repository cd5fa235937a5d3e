/*
 * Tests the View-based PingPongFragment, opened the way the lobby tile opens it: GameLauncher
 * sends its intent from a bare Activity, and Robolectric builds a visible GameMainActivity from
 * that intent. Tests tap the bet slot's buttons and read view bindings, view-model LiveData and
 * the socket's latest user-info JSON. ended picks out the socket message that ends a given bet.
 * The helper until drives every wait by advancing the main looper in 100 ms steps. Open dialogs
 * are fetched with ShadowDialog.getLatestDialog and checked through their bindings.
 */
package com.velravio.pingpong

import android.app.Activity
import android.os.Looper
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.framesWithTheClock
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.commons.utils.DraveNorUtility
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.FrameLayout
import com.velravio.pingpong.remote.models.BiggestResponse
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.pingpong.components.SHDraveNor
import com.velravio.pingpong.views.adapter.viewholder.DraveNorItemViewHolder
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.velravio.commons.views.PPCashOutClick
import com.velravio.commons.remote.model.Status
import com.velravio.commons.remote.ApiFactory
import kotlinx.coroutines.runBlocking
import com.velravio.pingpong.views.adapter.BiggestCoeffAdapter
import com.velravio.pingpong.views.adapter.viewholder.BiggestCoeffViewHolder
import com.velravio.pingpong.components.ShFairness
import com.velravio.pingpong.components.WhatProvableContainer
import java.security.MessageDigest
import org.robolectric.shadows.ShadowDialog
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.pingpong.components.ShBetContainer
import com.velravio.pingpong.views.PingPongFragment
import com.velravio.SignedInScreenTest
import com.velravio.tap
import com.velravio.sportyherov2.remote.models.UserInfoResponseSocket
import com.velravio.sportyherov1.components.ShBetContainer.Companion.payout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Ping-pong as the lobby's tile opens it through GameLauncher in the game host, against the stand-in's rallies. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PingPongGameTest : SignedInScreenTest() {

    @Test
    fun theLobbyTileOpensPingPongWhereAStakeRidesTheRallyToTheDrawnResultAndTheBalanceFollows() {
        // the balance's change slides and fades as frames come with the clock (else one idle runs its animations to the end)
        framesWithTheClock()
        val game = open()
        val slot = game.binding!!.betContainer
        // a rally can end before the cash-out reaches the server: play rallies until one is cashed out (a slot takes
        // one bet a round, so each bet waits for a new round)
        repeat(6) {
            // Waits for ROUND_WAITING so the bet goes into the coming rally.
            until { game.multiplierResponse.messageType == "ROUND_WAITING" }
            val before = balance()
            // The min button sets the stake to the minimum. The balance check below expects that
            // minimum to be 10.
            tap(slot.binding.min)
            tap(slot.binding.placeBet)
            // Leaving IDLE shows the bet was accepted. betId is read only after that point.
            until { slot.state != ShBetContainer.State.IDLE }
            val betId = slot.betId
            assertEquals(before - 10, balance(), 1e-6)
            // the stake's leaving slides in beside the balance
            until { game.binding!!.cashMinusTxt.text.isNotEmpty() }
            assertEquals("- " + AmountFormat.formatBalance(10.0, 12), game.binding!!.cashMinusTxt.text.toString())
            assertTrue(game.binding!!.cashMinusTxt.isShown && game.binding!!.cashMinusTxt.alpha > 0f)
            // Waits until the slot shows the rally running with the bet, or until the socket has
            // already ended this bet.
            until { slot.state == ShBetContainer.State.ONGOING || ended(game, betId) != null }
            // the cash-out button shows as the state turns: a layout pass lays it out
            until { slot.binding.cashoutButton.isShown && slot.binding.cashoutButton.width > 0 || ended(game, betId) != null }
            // The test taps cash-out only while the rally is running and not yet ended. Otherwise
            // the rally ended first and the bet is lost.
            if (slot.state == ShBetContainer.State.ONGOING && ended(game, betId) == null) tap(slot.binding.cashoutButton)
            until { ended(game, betId) != null }
            val end = ended(game, betId)!!
            // a win slides in beside the balance as the cash-out comes
            if (end.messageType == "CASHOUT") assertTrue(game.binding!!.cashAddTxt.isShown && game.binding!!.cashAddTxt.alpha > 0f)
            // The expected payout comes from the payout helper for a CASHOUT at the socket's
            // multiplier, and is 0.0 for LOST.
            val payout = if (end.messageType == "CASHOUT") payout(10.0, end.multiplier!!.toDouble()) else 0.0
            assertEquals(payout, end.payout ?: 0.0, 1e-6)
            // A loss from a balance of 100.0 leaves 90.0. A cash-out paying p leaves 90.0 + p.
            assertEquals(before - 10 + payout, balance(), 1e-6)
            until { slot.state == ShBetContainer.State.IDLE }
            // Once the slot is IDLE again, the header shows the same balance formatted for
            // display.
            assertEquals(AmountFormat.formatBalance(balance(), 12), game.binding!!.header.binding.amount.text.toString())
            // the ended rally's multiplier comes into the round strip
            until { (game.binding!!.previousMultiplier.binding.list.adapter?.itemCount ?: 0) > 0 }
            // Returning here passes the test. It is the only way out of the loop other than the
            // failure below.
            if (end.messageType == "CASHOUT") return
        }
        throw AssertionError("no rally was cashed out")
    }

    @Test
    fun theSideMenusBetHistoryListsTheRallysBetWithItsStakeAndResult() {
        val game = open()
        val slot = game.binding!!.betContainer
        until { game.multiplierResponse.messageType == "ROUND_WAITING" }
        slot.binding.min.performClick()
        slot.binding.placeBet.performClick()
        until { slot.state != ShBetContainer.State.IDLE }
        val betId = slot.betId
        until { slot.state == ShBetContainer.State.ONGOING || ended(game, betId) != null }
        // the cash-out the onboarding hands to the game
        if (slot.state == ShBetContainer.State.ONGOING) PPCashOutClick(game, game.requireContext(), null).cashOutClicked()
        until { ended(game, betId) != null }
        val end = ended(game, betId)!!
        val payout = end.payout ?: 0.0
        // the rally's proof is given once it has ended
        until { game.multiplierResponse.roundId != end.roundId || game.multiplierResponse.messageType == "ROUND_END_WAIT" }

        game.binding!!.header.binding.navigation.performClick()
        // Entry 1 of the side menu is the bet history. Entry 0 is how to play.
        row(game.binding!!.hamburgerMenu.binding.menuList, 1).itemView.performClick()
        val history = ShadowDialog.getLatestDialog() as SHDraveNor
        assertTrue(history.isShowing)
        until { (history.recyclerView.adapter?.itemCount ?: 0) > 0 }
        // Binds row 0, the newest bet, which is this rally's.
        val newest = row(history.recyclerView, 0) as DraveNorItemViewHolder
        assertEquals(DraveNorUtility.draveNorAmount(10.0), newest.binding.stakeTv.text.toString())
        // On a win the status shows the payout amount, and on a loss it shows "Lost".
        assertEquals(if (payout > 0.0) DraveNorUtility.draveNorAmount(payout) else "Lost", newest.binding.statusItemView.text.toString())

        // the row's fairness button: the rally's proof, whose seed hashes to the combined hash the result is read from
        newest.binding.details.performClick()
        newest.binding.fairness.performClick()
        val proof = ShadowDialog.getLatestDialog() as ShFairness
        until { proof.binding.serverSeed.text.isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.sh_fairness_round, end.roundId.toString()), proof.binding.roundId.text.toString())
        // Hashes the UTF-8 bytes of the server seed with SHA-256 and writes them as 64 lowercase
        // hex digits.
        val hash = MessageDigest.getInstance("SHA-256").digest(proof.binding.serverSeed.text.toString().toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(hash, proof.binding.combinedSeed.text.toString())
        // The decimal is the first 13 hex digits, which is 52 bits, read as a number.
        // "000000000000a" would read 10.
        assertEquals(hash.substring(0, 13).toLong(16).toString(), proof.binding.decimal.text.toString())
        // The proof's result and the row's pick must agree once their trailing "x" is stripped.
        assertEquals(newest.binding.yourPickTxt.text.toString().removeSuffix("x").toDouble(), proof.binding.result.text.toString().removeSuffix("x").toDouble(), 1e-9)
        proof.binding.provablyFairText.performClick()
        val explainer = ShadowDialog.getLatestDialog() as WhatProvableContainer
        assertTrue(explainer.isShowing)
        explainer.binding.close.performClick()
        assertFalse(explainer.isShowing)
        proof.binding.close.performClick()
        assertFalse(proof.isShowing)
        history.dismiss()
    }

    @Test
    fun theBiggestMultipliersListTheEndedRalliesHighestFirstAndARowGivesItsRound() {
        val game = open()
        val rounds = game.coefficientViewModel.observeBiggestCoeff()
        until {
            // Asks for the biggest multipliers again whenever no request is running, until the
            // list is not empty.
            if (rounds.value?.status != Status.RUNNING) game.coefficientViewModel.getBiggestCoeff(10, 0, "DAY")
            rounds.value?.data?.data.orEmpty().isNotEmpty()
        }
        val biggest = rounds.value!!.data!!.data!!
        // Sorting a copy by houseCoefficient, highest first, must leave the list unchanged.
        assertEquals(biggest.sortedByDescending { it.houseCoefficient.toDouble() }, biggest)
        var picked: String? = null
        // A detached RecyclerView is used only so that row can make and bind a holder. The
        // listener records the round id that is clicked.
        val list = RecyclerView(game.requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = BiggestCoeffAdapter(biggest, game.requireContext(), game.coefficientViewModel, game.viewLifecycleOwner,
            object : BiggestCoeffAdapter.ItemClickListener { override fun onItemClick(roundId: String) { picked = roundId } })
        val top = row(list, 0) as BiggestCoeffViewHolder
        // The coefficient is written with Double.toString inside R.string.coeff, so 12.5 appears
        // as "12.5".
        assertEquals(game.getString(R.string.coeff, biggest[0].houseCoefficient.toDouble().toString()), top.binding.coeff.text.toString())
        assertTrue(top.binding.date.text.isNotEmpty())
        top.binding.fairness.performClick()
        assertEquals(biggest[0].roundId, picked)
    }

    @Test
    fun aBiggestMultipliersRowThatCameWithNoCoefficientShowsItAsGiven() {
        val game = open()
        val row = BiggestCoeffViewHolder.from(FrameLayout(game.requireContext()), game.requireContext())
        // The response is built with only a roundId set, so no coefficient is given.
        row.fillDetails(BiggestResponse(roundId = "7"), object : BiggestCoeffAdapter.ItemClickListener { override fun onItemClick(roundId: String) {} })
        assertEquals(game.getString(R.string.coeff, ""), row.binding.coeff.text.toString())
    }

    /** The [position]th row of [list], made and bound by its adapter as the list would. */
    private fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates a holder for the row's view type and binds it at position, without any layout
        // pass.
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    @Test
    fun theLoadingMetersEndTellsOfTheRoomAndGoesStraightToTheTableWithNoOnboardingPages() {
        val game = open()
        val app = RuntimeEnvironment.getApplication()
        // One second of looper time lets the loading toast run its course.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val toast = game.binding!!.toast
        assertEquals(app.getString(R.string.finding_room), toast.binding.textMessage.text.toString())
        assertEquals(ContextCompat.getColor(app, R.color.sh_toast), toast.binding.cardView.cardBackgroundColor.defaultColor)
        // By this point the toast is hidden, though its text and card colour remain set.
        assertEquals(View.GONE, toast.visibility)
        // ping-pong has no onboarding pages: the onboarding closes at once and the table shows
        assertEquals(View.GONE, game.binding!!.onboardingImages.visibility)
        assertTrue(game.childFragmentManager.fragments.none { it is OnboardingFragmentMain })
    }

    /** The chat-room lookup reads the same reply as the active room: it gives that room's id and bot. */
    @Test
    fun theChatRoomLookupGivesTheActiveRoomsRoomAndBot() {
        val model = open().availableViewModel
        model.getChatRoom()
        until { model.observeChatRoom().value?.status == Status.SUCCESS }
        // Reads the active room straight from the API so it can be compared with the chat-room
        // lookup.
        val active = runBlocking { ApiFactory.pingPongInterface.activeRoom() }.data!!
        val room = model.observeChatRoom().value!!.data!!.data!!
        assertEquals(listOf(active.roomId!!, active.botId!!), listOf(room.chatRoomId, room.botUserId))
    }

    @Test
    fun theSideMenuOpensHowToPlay() {
        val game = open()
        game.binding!!.header.binding.navigation.performClick()
        row(game.binding!!.hamburgerMenu.binding.menuList, 0).itemView.performClick()
        val howToPlay = ShadowDialog.getLatestDialog() as DialogHowToPlay
        assertTrue(howToPlay.isShowing)
        assertEquals("Ping Pong", howToPlay.binding.tvHtpTitle.text.toString())
        howToPlay.binding.fabHtpClose.performClick()
        assertFalse(howToPlay.isShowing)
    }

    @Test
    fun aStakeEmptyOrUnderTheMinimumIsRefusedWithTheGamesMessage() {
        val game = open()
        val slot = game.binding!!.betContainer
        val toast = game.binding!!.toast.binding.textMessage
        val app = RuntimeEnvironment.getApplication()
        // An empty stake is refused with sh_stake_empty. "5" is refused with sh_stake_under_min,
        // formatted with 10.0 as the minimum.
        slot.binding.amount.text = ""
        slot.binding.placeBet.performClick()
        assertEquals(app.getString(R.string.sh_stake_empty), toast.text.toString())
        slot.binding.amount.text = "5"
        slot.binding.placeBet.performClick()
        assertEquals(app.getString(R.string.sh_stake_under_min, AmountFormat.formatBalance(10.0, 12)), toast.text.toString())
        // Neither refusal moves the slot out of IDLE.
        assertEquals(ShBetContainer.State.IDLE, slot.state)
    }

    /** The end (cash-out or loss) of bet [betId], once the socket told it. */
    private fun ended(game: PingPongFragment, betId: Long?): UserInfoResponseSocket? =
        lastUserInfo(game)?.takeIf { it.betId == betId && (it.messageType == "CASHOUT" || it.messageType == "LOST") }

    /**
     * Parses only the LiveData's latest user-info string, so ended sees a bet's end only while
     * that message is the newest.
     */
    private fun lastUserInfo(game: PingPongFragment): UserInfoResponseSocket? =
        game.socketViewModel.observeUserInfo().value?.let { Gson().fromJson(it, UserInfoResponseSocket::class.java) }

    /** Opens ping-pong from the lobby's launcher in the game host, and waits for its limits, the balance and a rally's state. */
    private fun open(): PingPongFragment {
        // Sets up the lobby and the host activity, and keeps both in opened.
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        GameLauncher().launchGame(GameDetails(id = 22, name = "ping-pong", displayName = "Ping Pong"), lobby, null, 0, "lobby")
        val host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible().also { opened += it }.get()
        // The game fragment is the one in main_game_container.
        val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as PingPongFragment
        // Waits until the limits and the balance show, then until multiplierResponse can be read.
        // runCatching is needed because reading it throws until a value arrives.
        until { game.binding!!.betContainer.binding.minText.text.isNotEmpty() && game.binding!!.header.binding.amount.text.isNotEmpty() }
        until { runCatching { game.multiplierResponse }.isSuccess }
        return game
    }

    /**
     * Each pass advances the main looper by 100 ms of its clock and then sleeps 10 ms. The wait
     * gives up after 30 s of wall time with "not reached".
     */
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
