/*
 * Exercises the lobby fragment inside GamesLobbyMainActivity under Robolectric against an HTTP
 * back end at StandIn.baseUrl(). UI actions are mixed with direct OkHttp calls that sign in and
 * read or change favourites, so server state is checked independently of what the screen shows.
 * Each test sets the "standin.lobbyConfiguration" system property before building the activity,
 * and tearDown clears it and the signed-in account so no test inherits them. waitFor is the shared
 * polling loop for asynchronous loads and server round trips. Account 10001 and its favourites
 * persist across tests, so checks compare against state read beforehand rather than fixed values.
 */
package com.velravio.lobby.views.fragment

import account.UserAccount
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.lobby.views.activity.GamesLobbyMainActivity
import com.velravio.lobby.views.adapter.LobbyAdapter
import com.velravio.lobby.views.adapter.SearchResultAdapter
import com.velravio.redblack.signInWithBalance
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GamesLobbyMainFragmentTest {

    @After
    fun tearDown() {
        System.clearProperty("standin.lobbyConfiguration")
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun aBackEndWithoutLobbyConfigurationGetsTheViewLobby_aFavouriteStaysAndSearchFindsOrSaysNone() {
        // Set before the activity is built so the property is in place from the lobby's first
        // request.
        System.setProperty("standin.lobbyConfiguration", "off")
        val token = signIn()
        // The app's requests and the test's own HTTP calls then act for the same account with the
        // same token.
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
        val activity = Robolectric.buildActivity(GamesLobbyMainActivity::class.java).setup().get()
        val root = activity.window.decorView

        // The tile is the parent of the "Red-Black" label, because the favourite icon is looked up
        // inside that parent below.
        val tile = waitFor<View> { root.textView("Red-Black")?.parent as? View }
        val lobby = activity.supportFragmentManager.findFragmentById(R.id.lobby_fragment_container)
        assertTrue(lobby is GamesLobbyMainFragment)
        // The second tab must carry the "Favourite" label; binding!! fails if the fragment's view
        // has not been created.
        assertEquals("Favourite", (lobby as GamesLobbyMainFragment).binding!!.sgTabLayout.getTabAt(1)!!.text)

        // The heart turns the server's favourite over (another test may have made it one already).
        val wasFavourite = favourites(token).contains("red-black")
        tile.findViewById<View>(R.id.favourite_icon)!!.performClick()
        // takeIf turns a false comparison into null, so waitFor keeps polling until the server's
        // list has flipped relative to wasFavourite.
        waitFor { (favourites(token).contains("red-black") != wasFavourite).takeIf { it } }

        lobby.binding!!.sgSearchTab.root.performClick()
        // The search fragment is added to the lobby's child fragment manager after the tab click,
        // so it is awaited rather than read at once.
        val search = waitFor { lobby.childFragmentManager.findFragmentById(R.id.search_fragment) as? SearchFragment }
        val input = waitFor { search.binding?.sgLobbySearchText }
        input.setText("goldm")
        // "goldm" is only a prefix, so the results list has to match partial input to show "The
        // Goldmine".
        waitFor { search.binding!!.sgSearchResultList.textView("The Goldmine") }
        input.setText("zzz")
        // The not-found view is awaited by visibility because the result list updates
        // asynchronously after each text change.
        waitFor { search.binding!!.sgSearchResultNotFound.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("No games match \"zzz\"", search.binding!!.sgSearchNotMatchText.text.toString())
    }

    @Test
    fun aLobbyConfigurationAnsweredWithABusinessErrorOffersTheRetryButton() {
        System.setProperty("standin.lobbyConfiguration", "busy")
        // use() destroys the activity when the block ends; the idle after it runs whatever that
        // teardown posted.
        Robolectric.buildActivity(GamesLobbyMainActivity::class.java).setup().use { controller ->
            val retry = controller.get().findViewById<View>(R.id.retry_button)!!
            waitFor { retry.takeIf { it.visibility == View.VISIBLE } }
            // With the retry button visible, the loader must be hidden, so both states never show
            // together.
            assertEquals(View.GONE, controller.get().findViewById<View>(R.id.loader)!!.visibility)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFavouriteDraggedToTheFrontStaysThereOnTheServer() {
        System.setProperty("standin.lobbyConfiguration", "off")
        val token = signIn()
        // Adds games 2 and 4 through the API so the favourites list has at least two entries to
        // reorder; close() releases each response.
        for (id in listOf(2, 4)) {
            val add = Request.Builder().url(StandIn.baseUrl() + "lobby/v1/user/favourites/add").header("sf-access-token", token)
                .post("""{"gameId":"$id"}""".toRequestBody("application/json".toMediaType())).build()
            http.newCall(add).execute().close()
        }
        // The id last in the server's order is the one dragged to the front, so a move is visible
        // whatever the list held before.
        val last = favouriteIds(token).last()
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
        val activity = Robolectric.buildActivity(GamesLobbyMainActivity::class.java).setup().get()
        val lobby = waitFor { activity.supportFragmentManager.findFragmentById(R.id.lobby_fragment_container) as? GamesLobbyMainFragment }
        waitFor { lobby.binding?.sgTabLayout?.getTabAt(1) }.select()
        val tab = waitFor {
            // Only a FavouriteFragment whose list has more than one item qualifies, since a move
            // needs two rows.
            lobby.childFragmentManager.fragments.filterIsInstance<FavouriteFragment>()
                .firstOrNull { (it.binding?.sgFavouriteList?.adapter?.itemCount ?: 0) > 1 }
        }

        tab.moveItem("$last", 0)

        // The server order is checked first, then the adapter's list, so both the request and the
        // local list reflect the move.
        waitFor { favouriteIds(token).first().takeIf { it == last } }
        val list = tab.binding!!.sgFavouriteList.adapter as LobbyAdapter
        waitFor { list.currentList?.firstOrNull()?.takeIf { it.id == last } }
    }

    @Test
    fun aSearchTileHeartedAfterAnotherTilesHeartFailedStaysHearted() {
        System.setProperty("standin.lobbyConfiguration", "off")
        // a player of its own, with no favourites yet
        signInWithBalance("10047", "50.00")
        val token = VelraVioManager.getInstance().user.accessToken!!
        val activity = Robolectric.buildActivity(GamesLobbyMainActivity::class.java).setup().get()
        val lobby = waitFor { activity.supportFragmentManager.findFragmentById(R.id.lobby_fragment_container) as? GamesLobbyMainFragment }
        // Waiting for the Favourite label means the lobby's tabs have loaded before search is
        // opened.
        waitFor { lobby.binding?.sgTabLayout?.getTabAt(1)?.takeIf { it.text == "Favourite" } }
        lobby.binding!!.sgSearchTab.root.performClick()
        val search = waitFor { lobby.childFragmentManager.findFragmentById(R.id.search_fragment) as? SearchFragment }
        waitFor { search.binding?.sgLobbySearchText }.setText("spin")
        val list = search.binding!!.sgSearchResultList
        // Takes the first two row views once at least two are attached; destructuring a shorter
        // list would throw.
        val (first, second) = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size >= 2 } }
        val games = (list.adapter as SearchResultAdapter).gameList
        // Adapter positions map the row views back to their game models, whose state is checked
        // after the clicks.
        val failed = games[list.getChildAdapterPosition(first)]
        val granted = games[list.getChildAdapterPosition(second)]

        // the first heart fails (the server takes the player for signed out); the second is granted
        VelraVioManager.getInstance().setUserAccount(UserAccount("10047", "expired"))
        first.findViewById<View>(R.id.favourite_icon)!!.performClick()
        // Only once the first request has failed is the real token restored, so the two heart
        // requests never overlap.
        waitFor { failed.favouriteMessage?.takeIf { it.startsWith("Error") } }
        VelraVioManager.getInstance().setUserAccount(UserAccount("10047", token))
        second.findViewById<View>(R.id.favourite_icon)!!.performClick()
        waitFor { favouriteIds(token).takeIf { granted.id in it } }
        // The server already lists the game; idling lets the app handle that response before the
        // model's flag is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, granted.isFavourite)
    }

    @Test
    fun aCategoryTabListsThatCategorysGames() {
        System.setProperty("standin.lobbyConfiguration", "off")
        Robolectric.buildActivity(GamesLobbyMainActivity::class.java).setup().use { controller ->
            val lobby = waitFor { controller.get().supportFragmentManager.findFragmentById(R.id.lobby_fragment_container) as? GamesLobbyMainFragment }
            // The tab is found by its "Wheel" label among all tabs rather than by a fixed index.
            waitFor { lobby.binding?.sgTabLayout?.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text == "Wheel" } } }.select()
            val page = waitFor {
                lobby.childFragmentManager.fragments.filterIsInstance<LobbyFragment>()
                    .firstOrNull { it.categoryName == "Wheel" && ((it.binding?.lobbyList?.adapter as? LobbyAdapter)?.currentList?.size ?: 0) > 0 }
            }
            // The expected names are in exact order, so the page must keep the order the server
            // sends.
            assertEquals(listOf("Spin da' Bottle", "Spin-to-win", "Wheel and Deal", "Spin Match", "Night and Day", "Red Card", "Roulette", "Speedy Bingo"),
                (page.binding!!.lobbyList.adapter as LobbyAdapter).currentList!!.filterNotNull().map { it.displayName })
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects every "id":<number> in the raw JSON, in text order; a body with {"id":2} then
     * {"id":4} gives [2, 4].
     */
    private fun favouriteIds(token: String) = Regex("\"id\":(\\d+)").findAll(favourites(token)).map { it.groupValues[1].toInt() }.toList()

    /**
     * Polls for up to 15 seconds, returning the first non-null lookup result or failing the test
     * with an AssertionError.
     */
    private fun <T> waitFor(find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // idleFor advances Robolectric's clock by 50 ms and runs delayed main-thread work; the
            // real sleep below gives network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            find()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not shown in time")
    }

    /**
     * Depth-first search in child order for a shown TextView whose text matches exactly; hidden
     * views are skipped even when their text matches.
     */
    private fun View.textView(text: String): TextView? {
        if (this is TextView && this.text.toString() == text && isShown) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).textView(text)?.let { return it }
        return null
    }

    /**
     * One client serves all of the test's direct HTTP calls.
     */
    private val http = OkHttpClient()

    /**
     * Logs in account 10001 and returns its access token; a missing body or "data" object throws
     * and fails the test.
     */
    private fun signIn(): String {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = http.newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        return JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    }

    /**
     * Returns the raw body for the first 30 favourites; callers either search it as text or parse
     * ids from it.
     */
    private fun favourites(token: String): String {
        val request = Request.Builder().url(StandIn.baseUrl() + "lobby/v1/user/favourites?offset=0&limit=30")
            .header("sf-access-token", token).build()
        return http.newCall(request).execute().body!!.string()
    }
}
