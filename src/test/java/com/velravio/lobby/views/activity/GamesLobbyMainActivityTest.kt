/*
 * Drives the Compose lobby in GamesLobbyMainActivity, launched by createAndroidComposeRule,
 * against the server at StandIn.baseUrl(). It covers search, opening a game that is only on the
 * web, favourites, and the category and provider filters. The waits use the rule's waitUntil
 * helpers with a 30 s limit. The favourites test reads and resets server state directly over
 * OkHttp with the sf-access-token header, and each test clears the account afterwards.
 */
package com.velravio.lobby.views.activity

import account.UserAccount
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToNode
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
import com.velravio.aggregator.R
import com.velravio.compose.GamesLobbyV2MainFragmentNew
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
        // Red-Black appearing marks the server's game list as loaded.
        waitFor("Red-Black")

        rule.onAllNodes(hasText("Search games")).onFirst().performClick()
        rule.waitUntilAtLeastOneExists(hasSetTextAction(), TIMEOUT)
        // The partial text "goldm" must still find The Goldmine.
        rule.onNode(hasSetTextAction()).performTextInput("goldm")
        waitFor("The Goldmine")

        // Replacing the query with text that matches no game must show the empty message.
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
        // The condition idles the main looper itself, so the work the tap posted runs between
        // checks.
        rule.waitUntil(TIMEOUT) {
            shadowOf(Looper.getMainLooper()).idle()
            app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
        }
        assertEquals(StandIn.baseUrl() + "games/keno", IntentCompat.getParcelableExtra(app.nextStartedActivity, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java)?.launchUrl)
    }

    @Test
    fun aSignedInPlayersFavouriteIsKeptByTheServer_andASecondTapTakesItAway() {
        // The token is fetched before the account is set, so the favourite can be removed before
        // the lobby loads its state.
        val token = signIn()
        // another test of this JVM may have left red-black a favourite on the server
        http.newCall(Request.Builder().url(StandIn.baseUrl() + "lobby/v1/user/favourites/remove").header("sf-access-token", token)
            .delete("""{"gameId":"1"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The account is set only after the removal, so the lobby starts from a state with no
        // favourite.
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
        waitFor("Red-Black")
        // Each heart's content description is "favourite_" followed by the game's name.
        rule.onAllNodes(hasContentDescription("favourite_red-black")).onFirst().performClick()
        // favouriteNames returns the raw body, so a substring check is enough.
        rule.waitUntil(TIMEOUT) { favouriteNames(token).contains("red-black") }
        // the heart turns full once the lobby has the server's answer; a tap before that would add again
        rule.waitUntilAtLeastOneExists(hasContentDescription("favourite_red-black") and hasText("\u2665"), TIMEOUT)
        rule.onAllNodes(hasContentDescription("favourite_red-black")).onFirst().performClick()
        // The second tap must remove the favourite on the server.
        rule.waitUntil(TIMEOUT) { !favouriteNames(token).contains("red-black") }
    }

    @Test
    fun aCategoryFromTheListShowsItsGames_andAProviderCardOpensThatProvidersGames() {
        waitFor("Red-Black")
        // Tapping the Home category item brings up the other category items, with Wheel among
        // them.
        rule.onNodeWithTag("category_item_Home").performClick()
        rule.waitUntilAtLeastOneExists(hasTestTag("category_item_Wheel"), TIMEOUT)
        rule.onNodeWithTag("category_item_Wheel").performClick()
        // the wheel games only: red-black is a table game
        rule.waitUntil(TIMEOUT) { rule.onAllNodes(hasText("Red-Black")).fetchSemanticsNodes().isEmpty() }
        // Wheel and Deal must be listed under the Wheel category.
        waitFor("Wheel and Deal")

        rule.onNodeWithTag("category_item_Wheel").performClick()
        rule.waitUntilAtLeastOneExists(hasTestTag("category_item_Home"), TIMEOUT)
        // Going back to Home must list Red-Black again.
        rule.onNodeWithTag("category_item_Home").performClick()
        waitFor("Red-Black")
        // Requiring a vertical scroll range picks the lobby's vertical list and rules out any
        // horizontal rows.
        rule.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performScrollToNode(hasContentDescription("Goldmine Studio"))
        rule.onNodeWithContentDescription("Goldmine Studio").performClick()
        // the provider's games, under its name
        rule.waitUntil(TIMEOUT) { rule.onAllNodes(hasText("Red-Black")).fetchSemanticsNodes().isEmpty() }
        // The provider's games include The Goldmine.
        waitFor("The Goldmine")
        // The toolbar title is read through the fragment's binding, because it is a view and not a
        // Compose node.
        val lobby = rule.activity.supportFragmentManager.findFragmentById(R.id.lobby_fragment_container) as GamesLobbyV2MainFragmentNew
        assertEquals("Goldmine Studio", lobby.binding!!.toolbarLayout.toolbarId.text.toString())
    }

    private val http = OkHttpClient()

    /**
     * This only returns the token; callers set the account themselves.
     */
    private fun signIn(): String {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = http.newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        return JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    }

    /**
     * This fetches the first 30 favourites and returns the body unparsed.
     */
    private fun favouriteNames(token: String): String {
        val request = Request.Builder().url(StandIn.baseUrl() + "lobby/v1/user/favourites?offset=0&limit=30")
            .header("sf-access-token", token).build()
        return http.newCall(request).execute().body!!.string()
    }

    companion object {
        private const val TIMEOUT = 30_000L
    }
}
