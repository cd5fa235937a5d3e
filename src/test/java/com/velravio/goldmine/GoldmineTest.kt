package com.velravio.goldmine

import account.UserAccount
import android.app.Activity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.elnetia.standin.StandIn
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
    fun setUp() = VelraVioManager.init(RuntimeEnvironment.getApplication())

    private var game: ActivityScenario<GameMainActivity>? = null

    @After
    fun tearDown() {
        game?.close()
        VelraVioManager.getInstance().setUserAccount(null)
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
        waitFor(ready)
    }

    private fun stake(text: String) = rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(text)

    private fun waitFor(text: String) = rule.waitUntilAtLeastOneExists(hasText(text, substring = true), TIMEOUT)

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
        private const val TIMEOUT = 15_000L
    }
}
