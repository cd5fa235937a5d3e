package com.velravio.talrivik

import account.UserAccount
import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.elnetia.standin.StandIn
import com.velravio.ComposeGameGifts
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.common.framework.formatedString
import com.velravio.common.framework.StableBigDecimal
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Speedy bingo played from its lobby tile: the stake, a bet on the cards, the draw, the cards paid, the wallet, the bet in the history, how to play. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SpeedyBingoTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private var game: ActivityScenario<GameMainActivity>? = null

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        // The balls roll and the win lines play without end: the test moves the clock itself.
        rule.mainClock.autoAdvance = false
    }

    @After
    fun tearDown() {
        game?.close()
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theLobbyOpensSpeedyBingoWhichTakesTheStakeDrawsTheBallsPaysTheCardsAndListsTheBet() {
        signIn()
        open()
        val before = wallet()
        val bets = history().length()

        // the stake: 10 a card from the stake panel's presets
        click("bet_amount_button")
        until { exists("select_bet_amount_10") }
        click("select_bet_amount_10")
        click("confirm_bet_amount_button")
        until { !exists("confirm_bet_amount_button") }

        click("bet_button")
        until { history().length() > bets }
        // a line one number short offers the extra balls: declined
        until { exists("skip_extra_ball_button") || betButtonBack() }
        if (exists("skip_extra_ball_button")) click("skip_extra_ball_button")
        until { betButtonBack() }

        val bet = history().getJSONObject(0)
        val cards = bet.getJSONObject("userSelection").getJSONArray("tickets").length()
        val drawn = bet.getJSONObject("result").getJSONArray("numbers")
        val multipliers = bet.getJSONObject("result").getJSONArray("multipliers")
        var payout = 0.0
        for (c in 0 until cards) {
            val rows = bet.getJSONObject("userSelection").getJSONArray("tickets").getJSONObject(c).getJSONArray("numbers")
            val lines = (0 until rows.length()).count { r ->
                val row = rows.getJSONArray(r)
                (0 until row.length()).all { n -> (0 until drawn.length()).any { drawn.getInt(it) == row.getInt(n) } }
            }
            if (lines > 0) payout += 10.0 * multipliers.getDouble(minOf(lines, 3) - 1)
        }
        assertEquals(2, cards)
        assertEquals(36, drawn.length())
        assertEquals(20.0, bet.getDouble("stakeAmount"), 1e-6)
        assertEquals(payout, bet.getDouble("payoutAmount"), 1e-6)
        val after = wallet()
        assertEquals(before - 20.0 + payout, after, 1e-6)
        // the footer: the balance, the stake of the cards and what they won
        until { text(StableBigDecimal(BigDecimal.valueOf(after)).formatedString(2), substring = true) }
        assertTrue(text("20.00"))
        assertTrue(text(StableBigDecimal(BigDecimal.valueOf(payout)).formatedString(2)))

        // the side panel: the bet history lists the bet at the server's stake, and its row opens to its ticket
        rule.onNode(hasContentDescription("menu")).performClick()
        until { text("Bet history") }
        rule.onNode(hasText("Bet history")).performClick()
        val stake = StableBigDecimal(BigDecimal.valueOf(bet.getDouble("stakeAmount"))).formatedString(2)
        val ticket = bet.getString("ticketId")
        until { inDialog(hasText(stake)) }
        assertTrue(!inDialog(hasText(ticket)))
        rule.onAllNodes(hasText(stake).and(hasAnyAncestor(isDialog())))[0].performClick()
        until { inDialog(hasText(ticket)) }
        rule.onNode(hasText("X").and(hasAnyAncestor(isDialog()))).performClick()
        until { !inDialog(hasText(ticket)) }
        // and how to play, shut by its close button
        rule.onNode(hasContentDescription("menu")).performClick()
        until { text("How to play title") }
        rule.onNode(hasText("How to play title")).performClick()
        until { exists("close_button") }
        click("close_button")
        until { !exists("close_button") }
    }

    @Test
    fun theBackButtonAsksToLeaveWithTheGamesTheLobbyRecommends() {
        signIn()
        open()
        val recommended = JSONObject(http.newCall(Request.Builder().url(StandIn.baseUrl() + "lobby/v1/exit-recommendations?game=speedy-bingo").build())
            .execute().body!!.string()).getJSONArray("data").getJSONObject(0).getString("displayName")
        rule.onNode(hasContentDescription("back")).performClick()
        until { inDialog(hasText(recommended)) }
        // stay closes the dialog and keeps the game; exit leaves it
        rule.onAllNodes(hasText("stay", substring = true, ignoreCase = true).and(hasClickAction()))[0].performClick()
        until { !inDialog(hasText(recommended)) }
        rule.onNode(hasContentDescription("back")).performClick()
        until { inDialog(hasText(recommended)) }
        var host: Activity? = null
        game!!.onActivity { host = it }
        rule.onAllNodes(hasText("exit", substring = true, ignoreCase = true).and(hasClickAction()))[0].performClick()
        assertTrue(host!!.isFinishing)
    }

    @Test
    fun nobodySignedInIsAskedToLogIn() {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 24, name = "speedy-bingo"), lobby, null, 0, "lobby")
        game = ActivityScenario.launch(shadowOf(lobby).nextStartedActivity)
        // the login dialog's text: the CMS's, or the app's own while the CMS is not loaded
        until { listOf("login", "log in").any { rule.onAllNodes(hasText(it, substring = true, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty() } }
    }

    @Test
    fun anEmptyOrUnderTheMinimumStakeIsRaisedToTheMinimumAndNothingIsBet() {
        signIn()
        open()
        val bets = history().length()
        click("bet_amount_button")
        until { exists("confirm_bet_amount_button") }
        // the panel's own rule, with no message: an emptied field reads 0, which, as a stake under the minimum, is
        // raised to the minimum; the panel stays open
        var shown = money(100.0)
        for (typed in listOf("", "5")) {
            val back = money(10.0)
            // the panel's stake, once it shows it
            until { rule.onAllNodes(hasText(shown).and(hasClickAction())).fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodes(hasText(shown).and(hasClickAction()))[0].performClick()
            until { exists("amount_input_field") }
            rule.onNode(tag("amount_input_field")).performTextReplacement(typed)
            click("confirm_bet_amount_button")
            until { rule.onAllNodes(hasText(back).and(hasClickAction())).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(exists("confirm_bet_amount_button"))
            shown = back
        }
        assertEquals(bets, history().length())
    }

    private fun money(amount: Double) = StableBigDecimal(BigDecimal.valueOf(amount)).formatedString(2)

    private fun inDialog(matcher: SemanticsMatcher) =
        rule.onAllNodes(matcher.and(hasAnyAncestor(isDialog()))).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aGiftTheBackOfficeGrantedIsListedInTheGiftDialogAndPaysOneBet() {
        signIn()
        val gift = ComposeGameGifts.grant("quickgame/talrivik/", "10001", 50.0)
        open()
        val before = wallet()
        val bets = history().length()

        // the stake panel's gift button opens the gift sheet with the gift; used in full, it is each card's stake
        click("bet_amount_button")
        until { exists("gift_button") }
        // (below the small test screen's edge: its click action)
        rule.onNode(tag("gift_button")).performSemanticsAction(SemanticsActions.OnClick)
        ComposeGameGifts.useTheListedGift(game!!, 50.0, ::until)
        until { exists("confirm_bet_amount_button") }
        click("confirm_bet_amount_button")
        until { !exists("confirm_bet_amount_button") }
        click("bet_button")
        until { history().length() > bets }
        until { exists("skip_extra_ball_button") || betButtonBack() }
        if (exists("skip_extra_ball_button")) click("skip_extra_ball_button")
        until { betButtonBack() }
        val bet = history().getJSONObject(0)

        // the gift paid 50 of the cards' stake, the wallet the rest
        assertEquals(before - bet.getDouble("stakeAmount") + 50.0 + bet.getDouble("payoutAmount"), wallet(), 1e-6)
        ComposeGameGifts.assertUsedOnce("quickgame/talrivik/", gift, 50.0, bet)
    }

    /** Opens the game from its lobby tile through the launcher, in the game host. */
    private fun open() {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 24, name = "speedy-bingo"), lobby, null, 0, "lobby")
        game = ActivityScenario.launch(shadowOf(lobby).nextStartedActivity)
        until { exists("bet_button") }
    }

    private fun tag(id: String) = hasTestTag(RuntimeEnvironment.getApplication().packageName + ":id/" + id)

    private fun exists(id: String) = rule.onAllNodes(tag(id)).fetchSemanticsNodes().isNotEmpty()

    private fun text(text: String, substring: Boolean = false) = rule.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()

    private fun click(id: String) {
        rule.onNode(tag(id)).performClick()
    }

    /** The bet button is back (a round ended): enabled, with its label instead of the ball drawn. */
    private fun betButtonBack() = rule.onAllNodes(tag("bet_button").and(isEnabled()).and(hasText("Bet"))).fetchSemanticsNodes().isNotEmpty()

    /** Moves the game's clocks on (Compose's and the main looper's) until [done]. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + TIMEOUT
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private val http = OkHttpClient()

    private fun wallet(): Double = JSONObject(call("user")).getJSONObject("data").getDouble("balance")

    private fun history(): JSONArray = JSONObject(call("bet/history?size=100")).getJSONObject("data").getJSONArray("list")

    private fun call(path: String): String {
        val request = Request.Builder().url(StandIn.baseUrl() + "quickgame/talrivik/" + path)
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return http.newCall(request).execute().body!!.string()
    }

    private fun signIn(account: String = "10001", password: String = "standin1") {
        val body = """{"account":"$account","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val reply = http.newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount(account, token))
    }

    companion object {
        private const val TIMEOUT = 60_000L
    }
}
