/*
 * Drives the crash game's Compose bet panel and round-history strip inside a GameMainActivity run
 * by Robolectric, and reads the wallet over HTTP from the server at StandIn.baseUrl(). Each test
 * opens a game through GameLauncher and then polls with await, which moves the Compose clock and
 * the main looper forward together. Taps go to the centre of a node's window bounds. setUp must
 * sign in before any balance read, because balance sends the current user's access token. The
 * round's crash point is set by system property only after a waiting round with two seconds left
 * has been seen.
 */
package com.velravio.crash

import account.UserAccount
import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.crash.constant.Constants
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.tapAt
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CrashBetPanelTest {
    /**
     * The empty rule is used because ActivityScenario launches the activity in open, not the rule;
     * onAllNodes still searches the Compose content of that activity.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set inside open's onActivity callback; reading it before open throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var game: CrashFragment
    /**
     * Null until open runs, so tearDown closes a scenario only when one was launched.
     */
    private var host: ActivityScenario<GameMainActivity>? = null

    @Before
    fun setUp() {
        // Must run before signIn, which stores the account through getInstance.
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
        // the panel's bet button animates without end: the clock goes by hand (await)
        rule.mainClock.autoAdvance = false
    }

    @After
    fun tearDown() {
        host?.close()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theBetPanelPlacesTheDefaultStakeAndItsCashOutButtonCashesItOut() {
        open("crazy-rider")
        // The stake field's default amount must be loaded and a bet button composed; a tap before
        // that would place nothing.
        await { game.betContainerState.detailResponse.defaultAmount > 0 && exists("betbutton_bet") }
        // At least 2000 ms left in the waiting round leaves time for the tap and the bet message
        // to arrive before betting closes.
        await { game.multiplierResponse?.let { it.messageType == Constants.ROUND_WAITING && it.millisLeft >= 2000 } == true }
        System.setProperty("standin.crash.nextPoint.crazy-rider", "3.0")
        val before = balance()

        // Taps the first bet button found; the next wait accepts either panel's state, since the
        // test does not fix which panel that button belongs to.
        tap(rule.onAllNodes(hasContentDescription("betbutton_bet"))[0])
        await { game.betContainerState.betPlaced || game.secondBetContainerState.betPlaced }
        // The default stake is expected to be 100, so a balance of 1000 before must read 900,
        // within 1e-6.
        await { Math.abs(balance() - (before - 100)) < 1e-6 }

        // the round rises: the placed bet's button turns to cash out
        await { exists("betbutton_cashout") && (game.multiplierResponse?.currentMultiplier?.toDoubleOrNull() ?: 0.0) >= 1.2 }
        // The first composed cash-out button, which belongs to the panel holding the bet.
        tap(rule.onAllNodes(hasContentDescription("betbutton_cashout"))[0])
        await { balance() > before - 100 }
        val paid = balance() - (before - 100)
        // The payout is 100 times the multiplier at cash-out. That multiplier is at least the 1.2
        // waited for and below the 3.0 crash point, so 120 ≤ paid < 300; a cash-out at 1.45 pays
        // 145.
        assertTrue(paid >= 120.0 && paid < 300.0)
        // Only one panel placed a bet, so after the cash-out the two may not both show betPlaced.
        assertEquals(false, game.betContainerState.betPlaced && game.secondBetContainerState.betPlaced)
    }

    @Test
    fun aChipOfTheRoundHistoryStripOpensTheProofDialogWhichLoadsItsRoundsSeeds() {
        open("crazy-rider")
        // a round that ends slides in at the front of the strip in roundView
        await { exists("history_coefficient_item") }
        // The first coefficient in the history list is the newest round, the one whose chip is
        // sliding in.
        val round = game.componentsViewModel.getCrashRoundHistoryState().value.previousRoundsList.coefficients.first()
        // it slides in from 300 px left of its place, out of the strip's bounds, where a click reaches nothing
        val chip = rule.onAllNodes(hasContentDescription("history_coefficient_item"))[0]
        // A chip still marked new, or with its left edge left of the root, is mid-slide, and a tap
        // there would reach nothing.
        await { !round.isNew && chip.fetchSemanticsNode().positionInRoot.x >= 0f }
        tap(chip)
        await { game.showFairness.value }
        // The chip's tap must hand its round id to the proof dialog as text.
        assertEquals(round.id.toString(), game.fairnessRoundId)

        // the drawn dialog asks for the round's seeds itself and shows the round's proof
        await { game.coefficientViewModel.observeFairness().value?.status == Status.SUCCESS && exists("fairness_close_button") }
        // Unwraps the loading state, then the HTTP response, then the proof; each !! fails the
        // test if that layer is empty.
        val proof = game.coefficientViewModel.observeFairness().value!!.data!!.data!!
        assertEquals(round.id.toLong(), proof.roundId)
        assertEquals(round.houseCoefficient, proof.houseCoefficient, 1e-9)
        // The dialog must show the round's title text, e.g. "Round 42" for round id 42.
        await { rule.onAllNodes(hasText("Round ${round.id}")).fetchSemanticsNodes().isNotEmpty() }
    }

    /** A finger's tap at [node]'s centre in the game's window. */
    private fun tap(node: SemanticsNodeInteraction) {
        // Window bounds are used, not root bounds, because the tap is dispatched to the activity's
        // decor view.
        val centre = node.fetchSemanticsNode().boundsInWindow.center
        tapAt(game.requireActivity().window.decorView, centre.x, centre.y)
    }

    /**
     * True when at least one node carries this content description.
     */
    private fun exists(tag: String) = rule.onAllNodes(hasContentDescription(tag)).fetchSemanticsNodes().isNotEmpty()

    /** Waits (the Compose clock and the main looper going on by 50 ms a step) until [condition] holds. */
    private fun await(condition: () -> Boolean) {
        // a round of the stand-in rises as e^(t / 6 s) to a drawn point with no cap: the next may open a minute later
        val end = System.currentTimeMillis() + 90_000
        // Each pass gives 50 ms of Compose time and 50 ms of looper time, then checks; the test
        // fails once 90 s of wall time have passed.
        while (System.currentTimeMillis() < end) {
            // Needed because autoAdvance is off; without it no recomposition or animation frame
            // would happen.
            rule.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            // The short sleep gives the socket and HTTP threads wall time to deliver.
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }

    private fun open(slug: String) {
        // A bare Activity serves as the lobby that launchGame starts from; the intent it started
        // is the game's.
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 12, name = slug), lobby, null, 0, "lobby")
        // ActivityScenario.launch returns once the activity is resumed, and onActivity runs on the
        // main thread. The cast fails if the slug does not open a CrashFragment in
        // main_game_container.
        host = ActivityScenario.launch<GameMainActivity>(shadowOf(lobby).nextStartedActivity).onActivity {
            game = it.supportFragmentManager.findFragmentById(R.id.main_game_container) as CrashFragment
        }
    }

    /**
     * One client shared by balance and signIn.
     */
    private val http = OkHttpClient()

    /**
     * A blocking GET on the test thread that returns data.balance from the wallet response; it
     * throws if no user is signed in.
     */
    private fun balance(): Double {
        val call = Request.Builder().url(StandIn.baseUrl() + "crash/v1/user/wallet_info")
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return JSONObject(http.newCall(call).execute().body!!.string()).getJSONObject("data").getDouble("balance")
    }

    /**
     * Logs in over HTTP and stores the returned access token as the current user's, which balance
     * then sends as its bearer token.
     */
    private fun signIn() {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = http.newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
    }
}
