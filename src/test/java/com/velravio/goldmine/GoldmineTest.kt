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
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.elnetia.standin.StandIn
import com.esotericsoftware.spine.android.SpineView
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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

    private var game: ActivityScenario<GameMainActivity>? = null

    @After
    fun tearDown() {
        game?.close()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theLobbyOpensTheGoldmineWhichDigsTheStakeInTheCaveAndPaysTheSlotTheServerDrew() {
        signIn()
        open()
        val before = get("user").getDouble("balance")
        val bets = history().length()

        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("20")
        until { exists(hasText("Bet") and isEnabled()) }
        rule.onNode(hasText("Bet") and isEnabled()).performClick()
        until { history().length() > bets }
        val bet = history().getJSONObject(0)
        val after = get("user").getDouble("balance")

        assertEquals(0, bet.getJSONObject("userSelection").getInt("cave"))
        assertEquals(20.0, bet.getDouble("stakeAmount"), 1e-6)
        assertEquals(20.0 * bet.getJSONObject("result").getDouble("multiplier"), bet.getDouble("payoutAmount"), 1e-6)
        assertEquals(before - 20.0 + bet.getDouble("payoutAmount"), after, 1e-6)
        // The wallet bar shows the new balance, and once the cave has shown the dig the next one may start.
        until { exists(hasText(String.format(java.util.Locale.US, "%.2f", after), substring = true)) }
        until { exists(hasText("Bet") and isEnabled()) }
    }

    @Test
    fun nobodySignedInIsAskedToLogIn() {
        open(ready = "Error! Please login to start game.")
    }

    /** Opens the game from its lobby tile through the launcher, in the game host. */
    private fun open(ready: String = "Bet") {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 8, name = "the-goldmine"), lobby, null, 0, "lobby")
        game = ActivityScenario.launch(shadowOf(lobby).nextStartedActivity)
        until { exists(hasText(ready, substring = true)) }
    }

    private fun exists(matcher: SemanticsMatcher) = rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Moves the game's clocks on (Compose's and the main looper's) and draws the cave's spine view, as a display
     * would (Robolectric draws nothing; the spine view moves its animations as it is drawn), until [done].
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + TIMEOUT
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            rule.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            game?.onActivity { activity -> spineViews(activity.window.decorView).forEach { it.draw(Canvas()) } }
            Thread.sleep(20)
        }
    }

    private fun spineViews(view: View): List<SpineView> = when (view) {
        is SpineView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { spineViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val http = OkHttpClient()

    private fun get(path: String): JSONObject {
        val request = Request.Builder().url(StandIn.baseUrl() + "quickgame/thegoldmine/" + path)
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return JSONObject(http.newCall(request).execute().body!!.string()).getJSONObject("data")
    }

    private fun history() = get("bet/history?size=100").getJSONArray("list")

    private fun signIn() {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = http.newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
    }

    companion object {
        private const val TIMEOUT = 30_000L
    }
}
