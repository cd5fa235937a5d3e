/*
 * Drives the goldmine game through its Compose UI, launched the way the lobby launches it, and
 * checks each outcome against the server's own JSON fetched over OkHttp. Each test signs in by
 * posting to the login endpoint and storing the token in VelraVioManager. It then opens the game
 * through GameLauncher and ActivityScenario and steps the UI with until. Because autoAdvance is
 * off, until advances Compose's clock, the main looper and the spine views by hand. Balances and
 * the bet history are read from the server before and after each action. tearDown closes the game
 * and clears the account.
 */
package com.velravio.goldmine

import account.UserAccount
import android.app.Activity
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import com.elnetia.android.account.international.signInThroughLogIn
import androidx.test.core.app.ActivityScenario
import com.elnetia.standin.StandIn
import com.esotericsoftware.spine.android.SpineView
import com.velravio.ComposeGameGifts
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

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GoldmineTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        // The cave and the wallet bar animate without end: the test moves the clock itself.
        rule.mainClock.autoAdvance = false
    }

    /**
     * This stays null until open runs; tearDown and until both skip the game while it is null.
     */
    private var game: ActivityScenario<GameMainActivity>? = null

    @After
    fun tearDown() {
        // The scenario is closed first, and the looper is then idled so that the work the close
        // posts runs before the account is cleared.
        game?.close()
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theLobbyOpensTheGoldmineWhichDigsTheStakeInTheCaveAndPaysTheSlotTheServerDrew() {
        signIn()
        open()
        // The balance and the history length are read from the server before the dig, as
        // baselines.
        val before = get("user").getDouble("balance")
        val bets = history().length()

        // The first text field is the stake input.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("20")
        until { exists(hasText("Bet") and isEnabled()) }
        rule.onNode(hasText("Bet") and isEnabled()).performClick()
        // The history is polled from the server until it grows; index 0 is then taken as the
        // newest bet.
        until { history().length() > bets }
        val bet = history().getJSONObject(0)
        val after = get("user").getDouble("balance")

        // No cave was picked, so the dig must land in cave 0.
        assertEquals(0, bet.getJSONObject("userSelection").getInt("cave"))
        assertEquals(20.0, bet.getDouble("stakeAmount"), 1e-6)
        assertEquals(20.0 * bet.getJSONObject("result").getDouble("multiplier"), bet.getDouble("payoutAmount"), 1e-6)
        // For example, a balance of 100 and a multiplier of 1.5 pay 30, which leaves 110.
        assertEquals(before - 20.0 + bet.getDouble("payoutAmount"), after, 1e-6)
        // The wallet bar shows the new balance, and once the cave has shown the dig the next one may start.
        until { exists(hasText(String.format(java.util.Locale.US, "%.2f", after), substring = true)) }
        // The next Bet must become enabled again once the cave has shown the dig.
        until { exists(hasText("Bet") and isEnabled()) }

        // the side panel's bet history lists the dig at its stake; its row opens to its ticket
        appBarButton(MENU).performClick()
        until { exists(hasText("Bet history")) }
        rule.onNode(hasText("Bet history")).performClick()
        // Matching is limited to nodes inside the dialog, so the wallet bar's text does not count.
        until { exists(hasText("20.00") and hasAnyAncestor(isDialog())) }
        // Index 0 opens the first clickable row showing 20.00; if earlier digs also staked 20,
        // that first row is the one opened.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()) and hasText("20.00", substring = true))[0].performClick()
        // The ticket view must show the ticketId the server gave the bet.
        until { exists(hasText(bet.getString("ticketId"), substring = true)) }
    }

    @Test
    fun theSidePanelOpensHowToPlay() {
        signIn()
        open()
        appBarButton(MENU).performClick()
        until { exists(hasText("How to play")) }
        rule.onNode(hasText("How to play")).performClick()
        // A dialog that is showing while "Bet history" is gone means the how-to-play dialog has
        // replaced the side panel.
        until { !exists(hasText("Bet history")) && exists(isDialog()) }
    }

    @Test
    fun theBackButtonAsksToLeaveWithTheGamesTheLobbyRecommends() {
        signIn()
        open()
        // The recommendations are fetched straight from the lobby endpoint, and the first entry's
        // displayName is the text the exit dialog must show.
        val recommended = JSONObject(http.newCall(Request.Builder().url(StandIn.baseUrl() + "lobby/v1/exit-recommendations?game=the-goldmine").build())
            .execute().body!!.string()).getJSONArray("data").getJSONObject(0).getString("displayName")
        appBarButton(BACK).performClick()
        until { exists(hasText(recommended) and hasAnyAncestor(isDialog())) }
        // stay closes the dialog and keeps the game; exit leaves it
        rule.onAllNodes(hasText("stay", substring = true, ignoreCase = true) and hasClickAction())[0].performClick()
        // After stay, the dialog must close while the game stays open.
        until { !exists(hasText(recommended) and hasAnyAncestor(isDialog())) }
        appBarButton(BACK).performClick()
        until { exists(hasText(recommended) and hasAnyAncestor(isDialog())) }
        // The activity is captured before exit is tapped, so isFinishing can be read after the
        // tap.
        var host: Activity? = null
        game!!.onActivity { host = it }
        rule.onAllNodes(hasText("exit", substring = true, ignoreCase = true) and hasClickAction())[0].performClick()
        // This is checked right after the click, with no until in between.
        assertTrue(host!!.isFinishing)
    }

    @Test
    fun aStakeThatIsEmptyOutOfTheLimitsOrOverTheBalanceDigsNothing() {
        // a player of its own with 50.00; the first cave takes 10 to 10000
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        // Reflection loads the server-side State and its nested User class, which has a single
        // constructor, from the system class loader.
        val user = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State\$User").constructors.single()
        // State.get() is invoked statically and returns the instance that receives the new player
        // with a balance of 50.00.
        state.getMethod("addUser", user.declaringClass).invoke(state.getMethod("get").invoke(null), user.newInstance(
            "10045", "Stand-in Player 45", "2348000000045", "player45@standin.test", "standin45", BigDecimal("50.00")))
        // This signs in as the new player, so the balance limit applies to that player's own
        // wallet.
        signIn("10045", "standin45")
        open()
        val bets = history().length()
        // There are four refusals: an empty stake, 5 under the minimum of 10, 10001 over the
        // maximum of 10000, and 60 over the balance of 50.
        for (refused in listOf("", "5", "10001", "60")) {
            rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(refused)
            // Bet is clicked whether or not it is enabled.
            rule.onNode(hasText("Bet")).performClick()
            // The condition stays false for steps 1 to 20 and becomes true at 21, so each stake
            // gets 20 rounds of about 50 ms each for any refusal to settle.
            var steps = 0
            until { ++steps > 20 }
        }
        // over the wallet the button is off; the others are let through the button and stopped by the view model,
        // before the server (which would refuse them with a dialog)
        assertTrue(exists(hasText("Bet") and isNotEnabled()))
        // No dialog means none of the stakes reached the server.
        assertFalse(exists(isDialog()))
        assertEquals(bets, history().length())
        // The wallet must still hold the full 50.00.
        assertEquals(50.0, get("user").getDouble("balance"), 1e-6)
    }

    @Test
    fun nobodySignedInIsAskedToLogInAndTheGameStartsOnceSignedInOnTheLogInScreen() {
        // Nobody is signed in, so the game opens on its login prompt instead of on Bet.
        open(ready = "Error! Please login to start game.")
        rule.onNode(hasText("Login") and hasClickAction()).performClick()
        // the log-in screen covers the game while the player signs in there
        game!!.moveToState(Lifecycle.State.CREATED)
        signInThroughLogIn()
        // Resuming after the sign-in lets the game start with the new account.
        game!!.moveToState(Lifecycle.State.RESUMED)
        until { exists(hasText("Bet")) && !exists(hasText("Error! Please login to start game.")) }
    }

    @Test
    fun aGiftTheBackOfficeGrantedIsListedInTheGiftDialogAndPaysOneDig() {
        // The gift is granted to account 10001 before the game opens, so the game can list it.
        signIn()
        val gift = ComposeGameGifts.grant("quickgame/thegoldmine/", "10001", 50.0)
        open()
        val before = get("user").getDouble("balance")
        val bets = history().length()

        // the gift button beside Bet opens the gift sheet with the gift; used in full, it is the stake
        until { exists(hasContentDescription("gift").and(hasClickAction())) }
        rule.onNode(hasContentDescription("gift").and(hasClickAction())).performClick()
        // The helper receives this class's until, so it steps the clocks in the same way while it
        // uses the gift.
        ComposeGameGifts.useTheListedGift(game!!, 50.0, ::until)
        until { exists(hasText("Bet") and isEnabled()) }
        rule.onNode(hasText("Bet") and isEnabled()).performClick()
        until { history().length() > bets }
        val bet = history().getJSONObject(0)

        // the gift paid the stake: the wallet only gains the payout
        assertEquals(50.0, bet.getDouble("stakeAmount"), 1e-6)
        // The gift covers the stake, so, for example, a balance of 100 with a payout of 75 becomes
        // 175.
        assertEquals(before + bet.getDouble("payoutAmount"), get("user").getDouble("balance"), 1e-6)
        ComposeGameGifts.assertUsedOnce("quickgame/thegoldmine/", gift, 50.0, bet)
    }

    /** Opens the game from its lobby tile through the launcher, in the game host. */
    private fun open(ready: String = "Bet") {
        // A bare Activity, set up through resume, serves as the lobby that launches the game.
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 8, name = "the-goldmine"), lobby, null, 0, "lobby")
        // The intent GameLauncher started from the lobby is launched for real as the game
        // scenario.
        game = ActivityScenario.launch(shadowOf(lobby).nextStartedActivity)
        // The game counts as ready once the given text appears; the default text is the Bet
        // button's.
        until { exists(hasText(ready, substring = true)) }
    }

    /** The app bar's icon buttons (no label of their own), beside its title image. */
    private fun appBarButton(index: Int) = rule.onAllNodes(hasClickAction() and hasAnySibling(hasContentDescription("title")))[index]

    /**
     * fetchSemanticsNodes returns at once with no assertion, so this only reports whether a node
     * exists.
     */
    private fun exists(matcher: SemanticsMatcher) = rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Moves the game's clocks on (Compose's and the main looper's) and draws the cave's spine view, as a display
     * would (Robolectric draws nothing; the spine view moves its animations as it is drawn), until [done].
     */
    private fun until(done: () -> Boolean) {
        // The wait fails with "timed out" once TIMEOUT, which is 30 s of real time, has passed.
        val end = System.currentTimeMillis() + TIMEOUT
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Both clocks advance by 50 ms per round, so virtual time moves only while a wait is
            // running.
            rule.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Each spine view is drawn onto a Canvas with no bitmap, so its animations move while
            // nothing is rendered.
            game?.onActivity { activity -> spineViews(activity.window.decorView).forEach { it.draw(Canvas()) } }
            // The real sleep gives the network threads time to answer between rounds.
            Thread.sleep(20)
        }
    }

    /**
     * This walks the view tree depth-first and collects every SpineView.
     */
    private fun spineViews(view: View): List<SpineView> = when (view) {
        is SpineView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { spineViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * One client serves all of the direct server calls made by the test.
     */
    private val http = OkHttpClient()

    /**
     * Paths are relative to the game's base path. The current user's token goes in as a Bearer
     * token, so there must be a signed-in user, and the reply is unwrapped to its "data" object.
     */
    private fun get(path: String): JSONObject {
        val request = Request.Builder().url(StandIn.baseUrl() + "quickgame/thegoldmine/" + path)
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return JSONObject(http.newCall(request).execute().body!!.string()).getJSONObject("data")
    }

    /**
     * A page size of 100 holds the whole history these tests produce.
     */
    private fun history() = get("bet/history?size=100").getJSONArray("list")

    /**
     * The default account is 10001; the balance test passes the player it created.
     */
    private fun signIn(account: String = "10001", password: String = "standin1") {
        // The JSON body is built by string templating, with no escaping of the values.
        val body = """{"account":"$account","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val reply = http.newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        // Storing the account on the manager is how the game sees the player as signed in.
        VelraVioManager.getInstance().setUserAccount(UserAccount(account, token))
    }

    companion object {
        /**
         * BACK and MENU are positions in the list appBarButton returns.
         */
        private const val BACK = 0
        private const val MENU = 1
        private const val TIMEOUT = 30_000L
    }
}
