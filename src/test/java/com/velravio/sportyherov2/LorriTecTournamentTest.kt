/*
 * Tests Hero v2's tournament on a fixed 360x640dp xhdpi screen against the StandIn server,
 * checking the screen against the server's own rank list. The first test waits for the running
 * tournament's banner in the pager, joins it, and places and cashes out bets until the rank list
 * has an entry. It then checks rank 1 on the server and on the banner, and waits for the stopped
 * banner and the win pop-up. The second test recreates an activity holding a TournamentWinPopUp
 * and reads the restored pop-up's Compose texts through the texts helper, which walks the view
 * tree.
 */
package com.velravio.sportyherov2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.elnetia.standin.StandIn
import com.velravio.SignedInScreenTest
import com.velravio.aggregator.R
import com.velravio.commons.tournament.TournamentBanner
import com.velravio.commons.tournament.TournamentWinPopUp
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sportyherov1.components.ShBetContainer
import com.velravio.sportyherov2.constants.Constant
import com.velravio.sportyherov2.views.LorriTecFragment
import com.velravio.until
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.graphics.Rect
import com.velravio.tap
import com.velravio.redblack.hasSeenTheOnboarding

/** Hero v2's tournament: the stand-in's running tournament in the banner pager, joined, counted, and its end. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LorriTecTournamentTest : SignedInScreenTest() {

    /**
     * Each call makes a fresh blocking GET to the tournament's rank-list endpoint and returns
     * data.ranks, so every read sees the server's current ranking; a missing body or key throws.
     */
    private fun ranks(id: Long) = JSONObject(OkHttpClient().newCall(Request.Builder()
        .url(StandIn.baseUrl() + "sporty-hero/v1/tournament/$id/rank-list").build()).execute().body!!.string())
        .getJSONObject("data").getJSONArray("ranks")

    /** [view], scrolled onto the screen as a player would. */
    private fun onScreen(view: View) = view.also { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }

    /**
     * The win at the end is awaited in real time, so this test sets the tournament length much
     * lower than the join-sheet test does (30 against 600).
     */
    @Test
    fun theTournamentsBannerJoinsACashOutCountsForItAndItsEndShowsTheWin() {
        // Set before the game is opened.
        System.setProperty("standin.tournament.seconds.sporty-hero", "30")
        hasSeenTheOnboarding("sporty-hero")
        val activity = openFromLobby(GameDetails(name = "sporty-hero", displayName = "Hero"))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_game_container) as LorriTecFragment
        lateinit var banner: TournamentBanner
        // The assignment inside also runs only on a resumed match, so banner is initialised once
        // the condition holds; the pager must be visible too.
        until {
            fragment.binding!!.tournamentViewPager.visibility == View.VISIBLE &&
                activity.supportFragmentManager.fragments.filterIsInstance<TournamentBanner>().lastOrNull()?.takeIf { it.isResumed }?.also { banner = it } != null
        }
        // Both !! throw if the banner has no tournament config or id, and that fails the test
        // here.
        val id = banner.tournamentConfigVO!!.id!!
        assertEquals("Hero Cash-out Cup", banner.binding.tvTitle.text.toString())
        assertEquals(View.VISIBLE, fragment.binding!!.tournamentViewPager.visibility)
        assertEquals(View.VISIBLE, banner.binding.grpJoinTournament.visibility)

        // joined: first bet to place; a cash-out counts at the minimum coefficient and stake, not under them
        tap(onScreen(banner.binding.layoutJoinButton))
        until { banner.binding.grpPlaceFirstBet.visibility == View.VISIBLE }
        val slot = fragment.binding!!.betContainer
        // Waits for the minimum text to fill before typing the stake, so the amount is not entered
        // into an unready container.
        until { slot.binding.minText.text.isNotEmpty() }
        slot.binding.amount.text = "20"
        tap(onScreen(slot.binding.placeBet))
        until { slot.state != ShBetContainer.State.IDLE }
        // The stake at index 0 qualifies at 1.10 but not at 1.05, so the qualifying coefficient
        // lies in the range (1.05, 1.10].
        assertNull(fragment.getAllValidTournamentIds(0, 1.05))
        assertEquals(listOf(id.toString()), fragment.getAllValidTournamentIds(0, 1.10))
        var cashedOutAt = 0.0
        // Each pass ends the loop once the server ranks someone. Otherwise it places the bet again
        // whenever the slot is back to IDLE, and cashes out an ongoing bet at 1.15 or more, above
        // the 1.10 that qualified. cashedOutAt keeps the multiplier read just before that tap.
        // runCatching treats a throwing getter as no message yet.
        until {
            if (ranks(id).length() > 0) return@until true
            val m = runCatching { fragment.multiplierResponse }.getOrNull()
            if (slot.state == ShBetContainer.State.IDLE) tap(slot.binding.placeBet)
            else if (slot.state == ShBetContainer.State.ONGOING && m?.messageType == Constant.ROUND_ONGOING && m.currentMultiplier!!.toDouble() >= 1.15) {
                cashedOutAt = m.currentMultiplier!!.toDouble()
                tap(slot.binding.cashoutButton)
            }
            false
        }
        assertEquals(1, ranks(id).getJSONObject(0).getInt("rank"))
        // The multiplier read before the tap is a lower bound, because the cash-out lands at that
        // reading or later.
        assertTrue(ranks(id).getJSONObject(0).getDouble("score") >= cashedOutAt)
        until { banner.binding.layoutInOutOfRank.visibility == View.VISIBLE }
        assertEquals("1", banner.binding.tvRank.text.toString())

        // its end: the stopped banner and the win pop-up of the first rank's prize
        until { fragment.childFragmentManager.fragments.any { it is TournamentWinPopUp } }
        assertEquals(View.VISIBLE, banner.binding.grpTournamentStopped.visibility)
    }

    @Test
    fun aWinPopUpShowingWhenTheScreenTurnsComesBackWithItsTournamentAndPrize() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().also { opened += it }
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TournamentWinPopUp.newInstance("Hero Cash-out Cup", 7, "₦", "1,000") { }, "win").commitNow()
        // Recreating the activity rebuilds the pop-up from saved state, which is why it is looked
        // up again by its "win" tag.
        controller.recreate()
        val popUp = controller.get().supportFragmentManager.findFragmentByTag("win")!!
        until { texts(popUp.requireView()).isNotEmpty() }
        // The title comes back with "! " appended and the prize as currency, a space, then the
        // amount; rank 7 is not checked.
        assertTrue(texts(popUp.requireView()).containsAll(listOf("Hero Cash-out Cup! ", "₦ 1,000")))
    }

    /** The texts of [view]'s Compose content. */
    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
