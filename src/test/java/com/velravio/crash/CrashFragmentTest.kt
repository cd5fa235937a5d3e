/*
 * Runs the crash game's fragment end to end in Robolectric activities. A bare lobby Activity
 * launches GameMainActivity through GameLauncher, and each test drives the CrashFragment's views,
 * Compose panels, side menu and dialogs against the server at StandIn.baseUrl(). Socket and REST
 * results reach the fragment's state holders and LiveData. await polls these while letting the
 * main looper run 50 ms at a time. Every opened activity is kept in hosts and closed in tearDown.
 * balance and the game's calls send the signed-in user's token, so setUp signs in before any game
 * opens.
 */
package com.velravio.crash

import account.UserAccount
import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.GravityCompat
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.crash.constant.Constants
import com.velravio.crash.modals.BetData
import com.velravio.crazyrider.design.CRColor
import com.velravio.framesWithTheClock
import com.velravio.ralnomex.design.SSColor
import com.velravio.signIn
import com.velravio.tap
import com.velravio.solvozo.design.GGColors
import com.velravio.sportyjet.design.SJColors
import com.velravio.sportykick.design.SKColor
import com.velravio.lobby.remote.models.GameDetails
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CrashFragmentTest {

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
        framesWithTheClock()
    }

    /**
     * Every activity that open builds, so a test that opens several games closes them all.
     */
    private val hosts = mutableListOf<ActivityController<GameMainActivity>>()

    @After
    fun tearDown() {
        hosts.forEach { it.close() }
        // What the teardown hands to the main thread runs now: a Compose dispatch still queued when the test ends is
        // dropped with the looper, and Compose's main dispatcher then waits for it in every later test of this JVM.
        shadowOf(Looper.getMainLooper()).idle()
        // Cleared last, after the closed activities' queued work has run.
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theLobbyTileOpensTheCrashGameWhereABetIsCashedOutIntoTheBalance() {
        val game = open("sporty-jet")
        // sporty-jet must open with the SJColors palette.
        assertTrue(game.gameColors is SJColors)
        // A betIndex of 1 means the first panel's limits have loaded.
        await { game.betContainerState.detailResponse.betIndex.takeIf { it == 1 } }
        // Waits until the header's currency is known.
        await { game.componentsViewModel.getCrashHeaderState().value.currencyValue.takeIf { it.isNotEmpty() } }

        // a round that takes bets for two seconds more, and rises to 3.0: the first panel's chip 50, then its bet button
        await { game.multiplierResponse?.takeIf { it.messageType == Constants.ROUND_WAITING && it.millisLeft >= 2000 } }
        System.setProperty("standin.crash.nextPoint.sporty-jet", "3.0")
        val before = balance()
        // The bet panel view that holds the Compose nodes tapped below.
        val panel = game.binding!!.betView
        // The chip is composed later; await retries until the node exists.
        await { node(panel, "chip_50_1") }
        tapNode(panel, "chip_50_1")
        // The chip has set the stake to 50; the bet button sends it.
        tapNode(panel, "betbutton_bet")
        // Checked with no wait, so the panel must mark the bet placed within the tap's own
        // dispatch.
        assertTrue(game.betContainerState.betPlaced)
        // The wallet drops by the 50 stake, e.g. 1000 to 950.
        await { balance().takeIf { Math.abs(it - (before - 50)) < 1e-6 } }

        // its cash-out button cashes out at the running multiplier
        val at = await { game.multiplierResponse?.takeIf { it.messageType == Constants.ROUND_ONGOING && it.currentMultiplier!!.toDouble() >= 1.2 } }
        await { node(panel, "betbutton_cashout") }
        tapNode(panel, "betbutton_cashout")
        // await needs a non-null value, so false is mapped to null and the wait goes on until the
        // flag turns true.
        await { game.betContainerState.cashoutInProgress.takeIf { it } }
        assertFalse(game.betContainerState.betPlaced)
        // the cash-out toast with the bet's payout
        val toast = await { game.cashoutToast.value }
        // The payout is the rise above the balance after staking, e.g. 950 to 1020 gives 70.
        val paid = await { balance().takeIf { it > before - 50 } } - (before - 50)
        // The toast must show the same payout the wallet received.
        assertEquals(paid, toast.payoutAmount!!, 1e-6)
        // paid / 50 is the multiplier paid: 70 / 50 = 1.4, which must lie between the tick seen
        // and the 3.0 crash point.
        assertTrue(paid / 50 >= at.currentMultiplier!!.toDouble() && paid / 50 < 3.0)
        // the header shows the balance
        await { node(game.binding!!.gradientLinear, "balance")?.config?.get(SemanticsProperties.Text)?.takeIf { it.single().text == "NGN " + String.format("%,.2f", balance()) } }
    }

    @Test
    fun theGamesOnTheEngineOpenWithTheirColoursAndTheSideMenuShowsHowToPlayAndTheLimits() {
        // Each slug must open a fragment whose palette class matches exactly; subclasses would not
        // pass.
        mapOf("crazy-rider" to CRColor::class, "sporty-kick" to SKColor::class, "sporty-skills" to SSColor::class,
            "galaxy-go" to GGColors::class).forEach { (slug, colours) ->
            val game = open(slug)
            assertEquals(colours, game.gameColors::class)
            // A first multiplier message with a positive round id shows that the game joined its
            // round stream.
            assertTrue(await { game.multiplierResponse }.roundId > 0)
        }
        val game = open("sporty-jet")
        // A positive maximum payout means the limits shown in the side menu have loaded.
        await { game.betContainerState.detailResponse.maxPayoutAmount.takeIf { it > 0 } }
        // the header's menu button opens the side menu, whose entries a player taps
        val menu = game.binding!!.hamburgerMenu.binding.menuList
        // A bound view holder at position 1 means the menu list has laid out at least its first
        // two entries.
        await { menu.findViewHolderForAdapterPosition(1) }
        val drawer = game.binding!!.drawerLayout
        // the drawer slides as frames are drawn, each calling its computeScroll (Robolectric draws none of its own)
        fun slid(open: Boolean) = await {
            drawer.takeIf { it.computeScroll(); it.isDrawerOpen(GravityCompat.START) == open && it.isDrawerVisible(GravityCompat.START) == open }
        }
        fun entry(position: Int) {
            // Waits for the drawer to be shut, so the menu tap always opens it from closed.
            slid(false)
            tapNode(game.binding!!.gradientLinear, "menu")
            slid(true)
            // Taps the row only once the drawer is fully open.
            tap(menu.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        // Entry 0 opens how-to-play, as the flag awaited next shows.
        entry(0)
        await { game.showHowToPlay.value.takeIf { it } }
        // its dialog comes with the next composition
        val howToPlay = await { ShadowDialog.getLatestDialog() }.window!!.decorView
        await { node(howToPlay, "how_to_play_cross_btn") }
        // Closes how-to-play with its cross button before the next entry is opened.
        tapNode(howToPlay, "how_to_play_cross_btn")
        // Entry 1 opens the game limits.
        entry(1)
        await { game.showGameLimit.value.takeIf { it } }
    }

    @Test
    fun theSideMenusBetHistoryListsTheRoundsBetWithItsStake() {
        val game = open("sporty-jet")
        await { game.betContainerState.detailResponse.betIndex.takeIf { it == 1 } }
        await { game.multiplierResponse?.takeIf { it.messageType == Constants.ROUND_WAITING && it.millisLeft >= 2000 } }
        // A 1.2 crash point ends the round soon after the bet.
        System.setProperty("standin.crash.nextPoint.sporty-jet", "1.2")
        // Sends a 70 stake through the fragment, not through the panel's taps.
        game.sendPlaceBetToStomp(game.betContainerViewModel, BetData(70.0))
        // Read right after sending: the round the bet went to.
        val round = game.betContainerState.roundId
        // The round must have crashed, so the bet is settled before the history is opened.
        await { game.multiplierResponse?.takeIf { it.roundId == round && it.crashed } }

        val menu = game.binding!!.hamburgerMenu.binding.menuList
        // Position 2 of the menu opens the bet history; performClick works because the row is a
        // plain View.
        await { menu.findViewHolderForAdapterPosition(2) }!!.itemView.performClick()
        // draveNor stays null until the history opens, and its list stays empty until rows load.
        val rows = await { game.draveNor?.recyclerView?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val first = (rows.adapter as com.velravio.crash.components.DraveNorAdapter).currentList.first()
        val item = (first as com.velravio.commons.views.adapters.DataItem.DraveNorCrashTypeItem).draveNorItem
        // The history row must name the round as text and carry the 70 stake.
        assertEquals(round.toString(), item.roundId)
        assertEquals(70.0, item.stakeAmount, 1e-6)
    }

    @Test
    fun aBetHistoryRowsFairnessButtonShowsTheRoundsProofWithThePlayersSeed() {
        val game = open("sporty-jet")
        await { game.betContainerState.detailResponse.betIndex.takeIf { it == 1 } }
        await { game.multiplierResponse?.takeIf { it.messageType == Constants.ROUND_WAITING && it.millisLeft >= 2000 } }
        // The round will crash at 1.5, which the proof must then report.
        System.setProperty("standin.crash.nextPoint.sporty-jet", "1.5")
        game.sendPlaceBetToStomp(game.betContainerViewModel, BetData(50.0))
        val round = game.betContainerState.roundId
        await { game.multiplierResponse?.takeIf { it.roundId == round && it.crashed } }

        val menu = game.binding!!.hamburgerMenu.binding.menuList
        await { menu.findViewHolderForAdapterPosition(2) }!!.itemView.performClick()
        // childCount counts rows already laid out, which findViewById below needs; adapter item
        // count would not ensure that.
        val rows = await { game.draveNor?.recyclerView?.takeIf { it.childCount > 0 } }
        rows.getChildAt(0).findViewById<android.view.View>(R.id.fairness)!!.performClick()
        // The row's fairness button must set the dialog flag and this round's id.
        assertTrue(game.showFairness.value)
        assertEquals(round.toString(), game.fairnessRoundId)

        // the seeds call the proof dialog makes when it opens (the dialog itself is drawn in CrashBetPanelTest, whose
        // Compose clock goes by hand; this test has no Compose rule)
        game.coefficientViewModel.getFairness(game.fairnessRoundId)
        val fairness = await { game.coefficientViewModel.observeFairness().value?.takeIf { it.status != Status.RUNNING } }
        assertEquals(Status.SUCCESS, fairness.status)
        val proof = fairness.data!!.data!!
        // The 1.5 crash point comes back as the house coefficient, and as "1.50" with two
        // decimals.
        assertEquals(1.5, proof.houseCoefficient, 1e-9)
        assertEquals("1.50", proof.houseCoefficientStr)
        assertEquals("Stand-in Player", proof.clientSeeds!!.single().name)
        // The one client seed listed must equal the proof's clientSeed.
        assertEquals(proof.clientSeed, proof.clientSeeds!!.single().clientSeed)
        assertEquals(1, proof.serverSeeds!!.size)
    }

    @Test
    fun aStakeOverTheBalanceIsRefusedWithTheServersMessageInTheToastAndTakesNothing() {
        // a player with less in the wallet (500.00) than the maximum stake
        val body = """{"account":"10020","password":"standin2"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        VelraVioManager.getInstance().setUserAccount(UserAccount("10020", JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")))
        val game = open("crazy-rider")
        await { game.betContainerState.detailResponse.betIndex.takeIf { it == 1 } }
        await { game.multiplierResponse?.takeIf { it.messageType == Constants.ROUND_WAITING && it.millisLeft >= 2000 } }
        val before = balance()
        // A stake of the balance plus 100 always exceeds the wallet by 100, whatever the balance
        // is.
        game.sendPlaceBetToStomp(game.betContainerViewModel, BetData(before + 100))
        // the round's own notices ("Getting ready to ride…") are toasts too: wait for the server's answer
        await { game.gameViewModel.message.value?.takeIf { it == "Insufficient balance" && game.showToast.value } }
        // The refused bet must leave the panel unplaced and the wallet unchanged.
        assertFalse(game.betContainerState.betPlaced)
        assertEquals(before, balance(), 1e-6)
    }

    private fun open(slug: String): CrashFragment {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 12, name = slug), lobby, null, 0, "lobby")
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so views get laid out.
        val host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
            .also { hosts += it }.get()
        // The cast fails if the slug does not open a CrashFragment.
        return host.supportFragmentManager.findFragmentById(R.id.main_game_container) as CrashFragment
    }

    private fun <T : Any> await(value: () -> T?): T {
        // a round of the stand-in rises as e^(t / 6 s) to a drawn point with no cap: the next may open a minute later
        val end = System.currentTimeMillis() + 90_000
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock 50 ms and runs the messages due in that
            // time, which idle alone would leave waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Returns the first non-null result; after 90 s of wall time the test fails.
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    /**
     * A blocking GET that returns data.balance for whichever account is signed in at the time.
     */
    private fun balance(): Double {
        val call = Request.Builder().url(StandIn.baseUrl() + "crash/v1/user/wallet_info")
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return JSONObject(OkHttpClient().newCall(call).execute().body!!.string()).getJSONObject("data").getDouble("balance")
    }
}
