/*
 * Runs Compose UI tests of the wheel-and-deal game, opened the way the lobby opens it.
 * GameLauncher starts an intent from a bare Activity, ActivityScenario launches GameMainActivity
 * with that intent, and an empty Compose rule finds nodes in whatever is on screen. The tests
 * click buttons, type stakes and then check the result against the server's own records. Those
 * records are read over HTTP with the signed-in token through get, wallet and history. signIn must
 * run before open for a signed-in game, and the teardown closes the scenario before it clears the
 * account.
 */
package com.velravio.pelritix

import account.UserAccount
import androidx.lifecycle.Lifecycle
import com.elnetia.android.account.international.signInThroughLogIn
import com.elnetia.android.auth.AccountHelper
import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.elnetia.standin.StandIn
import com.velravio.ComposeGameGifts
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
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
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WheelAndDealTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() = VelraVioManager.init(RuntimeEnvironment.getApplication())

    /**
     * Set by open. It stays null in a test that never opens the game, and then the teardown skips
     * close.
     */
    private var game: ActivityScenario<GameMainActivity>? = null

    @After
    fun signOut() {
        game?.close()
        // Idling after close lets the activity's teardown run before the account is cleared.
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theLobbyOpensTheWheelWhichSpinsAStakeToTheSegmentTheServerDrewAndPaysIt() {
        signIn()
        open()
        val before = wallet().getDouble("balance")
        // Counts the server's history list before the bet, so the wait below can see the new entry
        // arrive.
        val bets = history().length()

        // Replaces the text of the first text-entry node, which is the stake field.
        stake("100")
        // the stand-in draws the segment from its seeded random: this seed lands on a losing segment
        com.elnetia.standin.State.get().random.setSeed(3)
        rule.onNode(hasText("Bet")).performClick()
        // Waits until the server lists the new bet. The test then reads it at index 0, as the
        // newest.
        rule.waitUntil(TIMEOUT) { history().length() > bets }
        val bet = history().getJSONObject(0)
        val after = wallet()

        assertEquals(100.0, bet.getDouble("stakeAmount"), 1e-6)
        assertEquals(100.0 * bet.getJSONObject("result").getDouble("multiplier"), bet.getDouble("payoutAmount"), 1e-6)
        // With a balance of 1000.0 and a multiplier of 0, the balance after is 1000 − 100 + 0 =
        // 900.0.
        assertEquals(before - 100.0 + bet.getDouble("payoutAmount"), after.getDouble("balance"), 1e-6)
        // once the wheel stops, the header shows the wallet after the bet
        rule.waitUntilAtLeastOneExists(hasText("%s %,.2f".format(after.getString("currency"), after.getDouble("balance"))), TIMEOUT)

        // the side panel's bet history lists the spin at its stake; its row opens to its ticket
        rule.onNode(tag("menu_button")).performClick()
        // The panel opens asynchronously, so the test waits for its entry before clicking it.
        waitFor("Bet history")
        rule.onNode(hasText("Bet history")).performClick()
        // The "100.00" must sit inside a dialog, so the stake field's own text does not match.
        rule.waitUntilAtLeastOneExists(hasText("100.00") and hasAnyAncestor(isDialog()), TIMEOUT)
        // The first clickable node in the dialog whose text contains 100.00 is the spin's row.
        // Opening the row shows the ticket whose ticketId is awaited next.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()) and hasText("100.00", substring = true))[0].performClick()
        rule.waitUntilAtLeastOneExists(hasText(bet.getString("ticketId"), substring = true), TIMEOUT)
    }

    @Test
    fun theSidePanelOpensHowToPlay() {
        signIn()
        open()
        rule.onNode(tag("menu_button")).performClick()
        waitFor("How to play")
        rule.onNode(hasText("How to play")).performClick()
        // How to play replaces the side panel: its "Bet history" entry is gone while a dialog is
        // showing.
        rule.waitUntil(TIMEOUT) { !exists(hasText("Bet history")) && exists(isDialog()) }
    }

    @Test
    fun theCloseButtonAsksToLeaveWithTheGamesTheLobbyRecommends() {
        signIn()
        open()
        // The expected game name is the displayName of the first entry in the exit-recommendations
        // reply for this game. That request is sent without a token.
        val recommended = JSONObject(http.newCall(Request.Builder().url(StandIn.baseUrl() + "lobby/v1/exit-recommendations?game=wheel-and-deal").build())
            .execute().body!!.string()).getJSONArray("data").getJSONObject(0).getString("displayName")
        rule.onNode(tag("back_button")).performClick()
        rule.waitUntilAtLeastOneExists(hasText(recommended) and hasAnyAncestor(isDialog()), TIMEOUT)
        // stay closes the dialog and keeps the game; exit leaves it
        rule.onAllNodes(hasText("stay", substring = true, ignoreCase = true) and hasClickAction())[0].performClick()
        rule.waitUntil(TIMEOUT) { !exists(hasText(recommended) and hasAnyAncestor(isDialog())) }
        rule.onNode(tag("back_button")).performClick()
        rule.waitUntilAtLeastOneExists(hasText(recommended) and hasAnyAncestor(isDialog()), TIMEOUT)
        // The host activity is captured before exit, so that isFinishing can be checked on the
        // same activity after the click.
        var host: Activity? = null
        game!!.onActivity { host = it }
        rule.onAllNodes(hasText("exit", substring = true, ignoreCase = true) and hasClickAction())[0].performClick()
        assertTrue(host!!.isFinishing)
    }

    @Test
    fun aStakeThatIsEmptyOutOfTheLimitsOrOverTheBalanceIsRefused() {
        // a player with less in the wallet (500.00) than the maximum stake
        signIn("10020", "standin2")
        open()
        // Tries the empty text and two amounts outside the limits. Each one must bring up "Error
        // bet amount", and "Yes" closes that dialog before the next attempt.
        for (refused in listOf("", "5", "10001")) {
            stake(refused)
            rule.onNode(hasText("Bet")).performClick()
            waitFor("Error bet amount")
            rule.onNode(hasText("Yes")).performClick()
        }
        // 10000 is accepted by the limits check but exceeds this player's 500.00, so the error
        // shown instead is "Error add money".
        stake("10000")
        rule.onNode(hasText("Bet")).performClick()
        waitFor("Error add money")
    }

    @Test
    fun nobodySignedInIsAskedToLogInAndTheGameStartsOnceSignedInOnTheLogInScreen() {
        // With nobody signed in, open waits for the login prompt instead of the Bet button.
        open(ready = "Error! Please login to start game.")
        rule.onNode(hasText("Login") and hasClickAction()).performClick()
        // Clicking Login starts AccountHelper.LOGIN_ACTIVITY. The test reads it from the
        // application shadow's next started activity.
        assertEquals(AccountHelper.LOGIN_ACTIVITY, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        // the log-in screen covers the game while the player signs in there
        game!!.moveToState(Lifecycle.State.CREATED)
        signInThroughLogIn()
        // Resuming the game after the sign-in reproduces the return from the log-in screen. The
        // Bet button and the disappearing prompt show the game started.
        game!!.moveToState(Lifecycle.State.RESUMED)
        waitFor("Bet")
        rule.waitUntil(TIMEOUT) { !exists(hasText("Error! Please login to start game.")) }
    }

    @Test
    fun aGiftTheBackOfficeGrantedIsListedInTheGiftDialogAndPaysOneSpin() {
        signIn()
        // The gift is granted before open, so the game sees it when it loads.
        val gift = ComposeGameGifts.grant("quickgame/pelritix/", "10001", 50.0)
        open()
        val before = wallet().getDouble("balance")
        val bets = history().length()

        // the gift button opens the game's gift dialog with the gift; chosen, it is the stake
        rule.onNode(hasText("GIFT") and hasClickAction()).performClick()
        rule.waitUntilAtLeastOneExists(tag("gift_item") and hasText("NGN 50.00"), TIMEOUT)
        // Exactly one gift item is listed: the granted one.
        assertEquals(1, rule.onAllNodes(tag("gift_item")).fetchSemanticsNodes().size)
        rule.onNode(tag("gift_item")).performClick()
        rule.onNode(hasText("Bet")).performClick()
        rule.waitUntil(TIMEOUT) { history().length() > bets }
        val bet = history().getJSONObject(0)

        // the gift paid the stake: the wallet only gains the payout
        assertEquals(50.0, bet.getDouble("stakeAmount"), 1e-6)
        // The wallet is not charged for the stake. With a balance of 1000.0 and a payout of 0, the
        // balance stays 1000.0.
        assertEquals(before + bet.getDouble("payoutAmount"), wallet().getDouble("balance"), 1e-6)
        ComposeGameGifts.assertUsedOnce("quickgame/pelritix/", gift, 50.0, bet)
    }

    /** Opens the game from its lobby tile through the launcher, in the game host. */
    private fun open(ready: String = "Bet") {
        // A bare Activity stands in for the lobby, only to receive the intent that the launcher
        // starts.
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 7, name = "wheel-and-deal"), lobby, null, 0, "lobby")
        // The intent that the launcher started is taken from the lobby's shadow and launched as
        // the game's scenario.
        game = ActivityScenario.launch<GameMainActivity>(shadowOf(lobby).nextStartedActivity)
        waitFor(ready)
    }

    /**
     * Test tags carry the package name, so the tag for "menu_button" is the package name followed
     * by ":id/menu_button".
     */
    private fun tag(id: String) = hasTestTag(RuntimeEnvironment.getApplication().packageName + ":id/" + id)

    /**
     * Unlike onNode, this does not assert, so it can be used inside waitUntil conditions.
     */
    private fun exists(matcher: SemanticsMatcher) = rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun stake(text: String) = rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(text)

    private fun waitFor(text: String) = rule.waitUntilAtLeastOneExists(hasText(text), TIMEOUT)

    private val http = OkHttpClient()

    /**
     * Sends a GET to quickgame/pelritix/ + path with the current user's bearer token and returns
     * the reply's data object. The user!! throws if nobody is signed in.
     */
    private fun get(path: String): JSONObject {
        val request = Request.Builder().url(StandIn.baseUrl() + "quickgame/pelritix/" + path)
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return JSONObject(http.newCall(request).execute().body!!.string()).getJSONObject("data")
    }

    private fun wallet() = get("user")

    /**
     * Asks for up to 100 entries of the bet history list.
     */
    private fun history() = get("bet/history?size=100").getJSONArray("list")

    /**
     * Logs in through the login endpoint and installs the returned accessToken as the signed-in
     * account. The default arguments sign in the player used by most tests.
     */
    private fun signIn(account: String = "10001", password: String = "standin1") {
        val body = """{"account":"$account","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val reply = http.newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount(account, token))
    }

    companion object {
        private const val TIMEOUT = 15_000L
    }
}
