/*
 * Drives the red-card game end to end under Robolectric. Each test signs a player in over HTTP at
 * StandIn.baseUrl() and launches the game from a bare lobby activity through GameLauncher. It then
 * taps Compose nodes and reads the server's wallet and bet history to check what the screen shows.
 * Compose's clock is frozen in setUp, so every wait goes through until, which steps Compose's
 * clock and the main looper together and draws each SpineView. The get, history and call helpers
 * read the access token from VelraVioManager's user, so signIn must come first; tearDown clears
 * that user so no session carries into the next test.
 */
package com.velravio.beldanix

import account.UserAccount
import android.app.Activity
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.elnetia.standin.StandIn
import com.esotericsoftware.spine.android.SpineView
import com.velravio.ComposeGameGifts
import com.velravio.tapAt
import androidx.compose.ui.platform.ViewRootForTest
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import java.math.BigDecimal
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pins a 360 by 640 dp xhdpi screen, the size that every bounds-based tap below is computed
 * against.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RedCardTest {

    /**
     * The empty rule launches no activity of its own; it queries the Compose content of whatever
     * open launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set only by open, so tearDown and until reach it through ?. for tests that fail before the
     * game is open.
     */
    private var game: ActivityScenario<GameMainActivity>? = null

    @Before
    fun setUp() {
        // Runs before every test so that the getInstance() calls in signIn, call and tearDown have
        // the Robolectric application behind them.
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        // The scene and the confetti animate without end: the test moves the clock itself.
        rule.mainClock.autoAdvance = false
    }

    @After
    fun tearDown() {
        game?.close()
        // Runs what closing the scenario left on the paused main looper before the account is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle()
        // With no user set, the next test starts signed out unless it calls signIn;
        // nobodySignedInIsAskedToLogIn depends on that.
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theLobbyOpensTheRedCardGameWhichBetsTheStakeOnRedAndShowsTheCardTheServerDrew() {
        signIn()
        open()
        // Taken after open, so only the bet placed below moves the balance between this read and
        // the last one.
        val before = get("wallet").getDouble("balance")
        // A baseline count: the bet is confirmed once the server's list grows, and entry 0 is then
        // taken as that bet.
        val bets = history().length()

        // the chip of 10 adds to the default stake of 100
        val chip = hasContentDescription("chip 10").and(hasClickAction())
        // The chips appear only after the scene is composed; tapOn's fetchSemanticsNode would fail
        // on no match.
        until { rule.onAllNodes(chip).fetchSemanticsNodes().isNotEmpty() }
        tapOn(chip)
        tapOn(hasText("RED").and(hasClickAction()))
        // Waits on the server, not the screen, because the bet's result is read from the history.
        until { history().length() > bets }
        val bet = history().getJSONObject(0)
        val won = bet.getString("houseDraw") == "RED"
        until { exists(if (won) "You win" else "You lose") }
        until { exists("Next round") }

        assertEquals("RED", bet.getString("userPick"))
        // Default stake 100 plus one chip of 10 gives 110.
        assertEquals(110.0, bet.getDouble("stakeAmount"), 1e-6)
        // Red pays double: a win returns 2 × 110 = 220, a loss returns nothing.
        assertEquals(if (won) 220.0 else 0.0, bet.getDouble("payoutAmount"), 1e-6)
        // With 1000 before, a loss leaves 890 and a win leaves 1000 − 110 + 220 = 1110.
        assertEquals(before - 110.0 + bet.getDouble("payoutAmount"), get("wallet").getDouble("balance"), 1e-6)

        // the side panel's bet history lists the bet (the pick and the side drawn); its row opens to its ticket
        rule.onNode(hasContentDescription("menu")).performClick()
        until { exists("Bet history") }
        rule.onNode(hasText("Bet history")).performClick()
        // A history row reads as the pick, " / ", then the side the server drew.
        val row = "RED / " + bet.getString("houseDraw")
        until { inDialog(hasText(row)) }
        // onAllNodes(...)[0] takes the first match, where onNode would fail if the row text
        // matched more than one node in the dialog.
        rule.onAllNodes(hasText(row).and(hasAnyAncestor(isDialog())))[0].performClick()
        until { inDialog(hasText(bet.getString("ticketId"))) }
    }

    @Test
    fun aTapOnTheSlidersTrackRaisesTheStake() {
        signIn()
        open()
        val bets = history().length()

        // The slider has no text or description, so it is found by its SetProgress action.
        val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
        until { rule.onAllNodes(slider).fetchSemanticsNodes().isNotEmpty() }
        val node = rule.onAllNodes(slider)[0].fetchSemanticsNode()
        val track = node.boundsInWindow
        // Taps three quarters of the way along the track at its vertical centre; a 320 px track
        // starting at x 20 is tapped at x 260.
        tapAt((node.root as ViewRootForTest).view.rootView, track.left + track.width * 3 / 4, track.center.y)
        tapOn(hasText("RED").and(hasClickAction()))
        until { history().length() > bets }

        // Only the direction is checked, since the exact stake depends on how the slider maps
        // position to amount.
        assertTrue(history().getJSONObject(0).getDouble("stakeAmount") > 100.0)
    }

    @Test
    fun theSidePanelOpensHowToPlay() {
        signIn()
        open()
        rule.onNode(hasContentDescription("menu")).performClick()
        until { exists("How to play") }
        rule.onNode(hasText("How to play")).performClick()
        // Both conditions are required: the panel's Bet history entry has gone and a dialog is
        // showing.
        until { !exists("Bet history") && rule.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theBackButtonAsksToLeaveWithTheGamesTheLobbyRecommends() {
        signIn()
        open()
        // The first recommendation the lobby returns for red-card must appear in the leave dialog.
        val recommended = JSONObject(http.newCall(Request.Builder().url(StandIn.baseUrl() + "lobby/v1/exit-recommendations?game=red-card").build())
            .execute().body!!.string()).getJSONArray("data").getJSONObject(0).getString("displayName")
        rule.onNode(hasContentDescription("back")).performClick()
        until { inDialog(hasText(recommended)) }
        // stay closes the dialog and keeps the game; exit leaves it
        rule.onAllNodes(hasText("stay", substring = true, ignoreCase = true).and(hasClickAction()))[0].performClick()
        until { !inDialog(hasText(recommended)) }
        rule.onNode(hasContentDescription("back")).performClick()
        until { inDialog(hasText(recommended)) }
        var host: Activity? = null
        // The activity is captured before exit is clicked, so the assertion reads that same
        // instance.
        game!!.onActivity { host = it }
        rule.onAllNodes(hasText("exit", substring = true, ignoreCase = true).and(hasClickAction()))[0].performClick()
        // Asserted right after the click with no until, so the finish must happen within the
        // click's handling.
        assertTrue(host!!.isFinishing)
    }

    @Test
    fun nobodySignedInIsAskedToLogIn() {
        // The game's own error handling: a call refused as unauthorised asks to log in (its server code 19000
        // only says to try again later)
        open(ready = "log")
        until { exists("log in") || exists("login") }
        assertFalse(exists("try later"))
    }

    @Test
    fun aPlayerShortOfTheStakeIsAskedToAddMoney() {
        // a player of its own, with less in the wallet than the default stake of 100 (on the server's side of the sandbox)
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        // single() throws if User has more than one constructor; the arguments below must match
        // its parameter order.
        val user = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State\$User").constructors.single()
        state.getMethod("addUser", user.declaringClass).invoke(state.getMethod("get").invoke(null), user.newInstance(
            "10018", "Stand-in Player 18", "2348000000018", "player18@standin.test", "standin18", BigDecimal("50.00")))
        // The password matches the one given to User above.
        signIn("10018", "standin18")
        open()
        rule.onNode(hasText("RED")).performClick()
        until { exists("Add Money") }
        // The refused bet took nothing: the wallet still holds the 50 it was created with.
        assertEquals(50.0, get("wallet").getDouble("balance"), 1e-6)
    }

    @Test
    fun aGiftTheBackOfficeGrantedIsListedInTheGiftDialogAndPaysOneBet() {
        signIn()
        // The gift is granted before open so the game finds it when it loads.
        val gift = ComposeGameGifts.grant("red-card/v1/", "10001", 50.0)
        open()
        val before = get("wallet").getDouble("balance")
        val bets = history().length()

        // the chips' gift button opens the gift sheet with the gift; used in full, it is the stake
        val giftButton = hasContentDescription("gift").and(hasClickAction())
        until { rule.onAllNodes(giftButton).fetchSemanticsNodes().isNotEmpty() }
        tapOn(giftButton)
        // ::until is passed so the gift sheet's waits move the clocks the same way as the rest of
        // the test.
        ComposeGameGifts.useTheListedGift(game!!, 50.0, ::until)
        tapOn(hasText("RED").and(hasClickAction()))
        until { history().length() > bets }
        val bet = history().getJSONObject(0)

        // the gift paid the stake: the wallet only gains the payout
        assertEquals(50.0, bet.getDouble("stakeAmount"), 1e-6)
        // No stake leaves the wallet: with 1000 before and a payout of 100, the balance is 1100.
        assertEquals(before + bet.getDouble("payoutAmount"), get("wallet").getDouble("balance"), 1e-6)
        ComposeGameGifts.assertUsedOnce("red-card/v1/", gift, 50.0, bet)
    }

    /** Opens the game from its lobby tile through the launcher, in the game host. */
    private fun open(ready: String = "RED") {
        // A plain Activity is enough for GameLauncher to start the game host from.
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 18, name = "red-card"), lobby, null, 0, "lobby")
        // Robolectric records the launcher's startActivity instead of running it; the recorded
        // intent is launched here as a scenario.
        game = ActivityScenario.launch(shadowOf(lobby).nextStartedActivity)
        until { exists(ready) }
    }

    /** A finger's tap at the centre of the node [matcher] finds, dispatched to its window (the game's or a dialog's). */
    private fun tapOn(matcher: SemanticsMatcher) {
        // The first match is used, and fetchSemanticsNode fails if nothing matches.
        val node = rule.onAllNodes(matcher)[0].fetchSemanticsNode()
        val centre = node.boundsInWindow.center
        // The node's own root view receives the touch, so taps inside a dialog go to the dialog's
        // window and not the game's.
        tapAt((node.root as ViewRootForTest).view.rootView, centre.x, centre.y)
    }

    /**
     * True when at least one match has a dialog among its ancestors.
     */
    private fun inDialog(matcher: SemanticsMatcher) =
        rule.onAllNodes(matcher.and(hasAnyAncestor(isDialog()))).fetchSemanticsNodes().isNotEmpty()

    /**
     * Matches case-insensitively on any part of a node's text, so "You win" also finds "YOU WIN!".
     */
    private fun exists(text: String) =
        rule.onAllNodes(hasText(text, substring = true, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Moves the game's clocks on (Compose's and the main looper's) and draws the referee's spine view, as a
     * display would (Robolectric draws nothing; the spine view moves its animations as it is drawn),
     * until [done].
     */
    private fun until(done: () -> Boolean) {
        // The deadline is wall-clock time; Compose's clock is not involved.
        val end = System.currentTimeMillis() + TIMEOUT
        while (!done()) {
            // Fails the test with IllegalStateException("timed out") once 30 s have passed without
            // done.
            check(System.currentTimeMillis() < end) { "timed out" }
            rule.mainClock.advanceTimeBy(50)
            // The looper is stepped by the same 50 ms as Compose, which keeps the two clocks
            // together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Drawing into a blank Canvas is what moves the spine animations forward.
            game?.onActivity { activity -> spineViews(activity.window.decorView).forEach { it.draw(Canvas()) } }
            // Gives real time to network calls and other threads that the stepped clocks do not
            // cover.
            Thread.sleep(20)
        }
    }

    /**
     * Walks the view tree depth first and collects each SpineView found.
     */
    private fun spineViews(view: View): List<SpineView> = when (view) {
        is SpineView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { spineViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val http = OkHttpClient()

    private fun get(path: String): JSONObject = JSONObject(call(path)).getJSONObject("data")

    private fun history(): JSONArray = JSONObject(call("bets?offset=0&limit=100")).getJSONArray("data")

    /**
     * Needs a signed-in user: the !! on user throws otherwise.
     */
    private fun call(path: String): String {
        val request = Request.Builder().url(StandIn.baseUrl() + "red-card/v1/" + path)
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return http.newCall(request).execute().body!!.string()
    }

    private fun signIn(account: String = "10001", password: String = "standin1") {
        // The JSON body is built by string interpolation, so the account and password are inserted
        // unescaped.
        val body = """{"account":"$account","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val reply = http.newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        // Stores the token where both the app and call read it.
        VelraVioManager.getInstance().setUserAccount(UserAccount(account, token))
    }

    companion object {
        /**
         * Wall-clock limit in milliseconds for each until.
         */
        private const val TIMEOUT = 30_000L
    }
}
