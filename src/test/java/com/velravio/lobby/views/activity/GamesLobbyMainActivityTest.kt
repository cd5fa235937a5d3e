package com.velravio.lobby.views.activity

import account.UserAccount
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.IntentCompat
import com.elnetia.standin.StandIn
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.MainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.commons.VelraVioManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GamesLobbyMainActivityTest {

    @get:Rule
    val rule = createAndroidComposeRule<GamesLobbyMainActivity>()

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    private fun waitFor(text: String) = rule.waitUntilAtLeastOneExists(hasText(text), TIMEOUT)

    @Test
    fun theLobbyShowsTheServersGamesAndSearchFindsOneOrSaysNone() {
        waitFor("Red-Black")

        rule.onAllNodes(hasText("Search games")).onFirst().performClick()
        rule.waitUntilAtLeastOneExists(hasSetTextAction(), TIMEOUT)
        rule.onNode(hasSetTextAction()).performTextInput("goldm")
        waitFor("The Goldmine")

        rule.onNode(hasSetTextAction()).performTextReplacement("zzz")
        waitFor("No games found")
    }

    @Test
    fun aTileOpensItsGameOnTheWebWhenTheAppHoldsNoNativeVersion() {
        waitFor("Red-Black")
        rule.onAllNodes(hasText("Search games")).onFirst().performClick()
        rule.waitUntilAtLeastOneExists(hasSetTextAction(), TIMEOUT)
        rule.onNode(hasSetTextAction()).performTextInput("keno")
        waitFor("Keno")
        rule.onAllNodes(hasText("Keno")).onFirst().performClick()
        val app = shadowOf(rule.activity.application)
        rule.waitUntil(TIMEOUT) {
            shadowOf(Looper.getMainLooper()).idle()
            app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
        }
        assertEquals(StandIn.baseUrl() + "games/keno", IntentCompat.getParcelableExtra(app.nextStartedActivity, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java)?.launchUrl)
    }

    @Test
    fun aSignedInPlayersFavouriteIsKeptByTheServer() {
        val token = signIn()
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
        waitFor("Red-Black")
        rule.onAllNodes(hasContentDescription("favourite_red-black")).onFirst().performClick()
        rule.waitUntil(TIMEOUT) { favouriteNames(token).contains("red-black") }
    }

    private val http = OkHttpClient()

    private fun signIn(): String {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = http.newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        return JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    }

    private fun favouriteNames(token: String): String {
        val request = Request.Builder().url(StandIn.baseUrl() + "lobby/v1/user/favourites?offset=0&limit=30")
            .header("sf-access-token", token).build()
        return http.newCall(request).execute().body!!.string()
    }

    companion object {
        private const val TIMEOUT = 15_000L
    }
}
