package com.velravio.commons.featuredGamesEncore.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.FeaturedGamesCache
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.compose.GamesLobbyV2MainFragmentNew
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.lobby.views.activity.GamesLobbyMainActivity
import com.velravio.redblack.views.fragments.RedBlackFragment
import com.velravio.SignedInScreenTest
import com.velravio.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The featured games widget as the host app holds it (no screen of this tree does: it stands on a plain activity
 * here), against the stand-in's ranking: its categories and tiles, a tile that opens its game through the lobby
 * in the game host, and the widget hidden when the ranking is empty or its call fails.
 */
@RunWith(RobolectricTestRunner::class)
class FeaturedGameEncoreWidgetFragmentTest : SignedInScreenTest() {

    @Test
    fun theWidgetListsTheRankedGamesAndATileOpensItsGameInTheGameHost() {
        val widget = open()
        val binding = widget.binding()
        until { (binding.categoryList.adapter?.itemCount ?: 0) == 3 && binding.categoryList.childCount == 3 }
        assertEquals(listOf("Crash", "Table", "Wheel"), binding.categoryList.texts(R.id.featured_game_category_name))
        // the first category's games, most players first
        assertEquals(9, binding.gameList.adapter!!.itemCount)
        assertEquals("Ping Pong", binding.gameList.texts(R.id.game_name).first())
        assertEquals("247 players", binding.gameList.texts(R.id.online_tv).first().trim())

        binding.categoryList.getChildAt(1).performClick()
        until { binding.gameList.texts(R.id.game_name).firstOrNull() == "Keno" }
        assertEquals(listOf("Keno", "Fruit Hunt", "The Goldmine", "Even Odd", "Red-Black"), binding.gameList.texts(R.id.game_name))
        val app = RuntimeEnvironment.getApplication()
        val selected = app.getColor(R.color.category_encore_selected_text_color)
        assertEquals(listOf(app.getColor(R.color.category_encore_unselected_text_color), selected, app.getColor(R.color.category_encore_unselected_text_color)),
            (0 until 3).map { binding.categoryList.getChildAt(it).requireViewById<TextView>(R.id.featured_game_category_name).currentTextColor })

        // Red-Black's tile: the lobby with its deep link's query as extras, tagged as the widget's
        binding.gameList.getChildAt(4).requireViewById<View>(R.id.game_layout).performClick()
        val lobbyIntent = nextStarted()
        assertEquals(GamesLobbyMainActivity::class.java.name, lobbyIntent.component?.className)
        assertEquals("red-black", lobbyIntent.getStringExtra("game"))
        assertEquals("featured_games", lobbyIntent.getStringExtra("source"))

        // the lobby opens the game in the game host
        val lobby = Robolectric.buildActivity(GamesLobbyMainActivity::class.java, lobbyIntent).setup().also { opened += it }.get()
        val hostIntent = nextStarted { lobby.seen() }
        assertEquals(GameMainActivity::class.java.name, hostIntent.component?.className)
        assertEquals("red-black", IntentCompat.getParcelableExtra(hostIntent, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java)?.name)
        val host = Robolectric.buildActivity(GameMainActivity::class.java, hostIntent).setup().also { opened += it }.get()
        assertEquals(RedBlackFragment::class.java, host.supportFragmentManager.findFragmentById(R.id.main_game_container)?.javaClass)
    }

    @Test
    fun placeholdersStandUntilTheRankingComes_andAllGamesOpensTheLobbyWithNoGame() {
        val widget = open()
        val binding = widget.binding()
        // nothing has come back yet: nine placeholder tiles, the title, categories and button as placeholders
        assertEquals(FeaturedGameEncoreWidgetFragment.PLACEHOLDER_ITEMS, binding.gameList.adapter!!.itemCount)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE),
            listOf(binding.featuredGameTitlePlaceholder, binding.featuredGameCategoryPlaceholder, binding.featuredGameAllGamePlaceholder,
                binding.featuredGameTitleCard, binding.categoryList, binding.featuredGamesAllGame).map { it.visibility })

        until { binding.featuredGamesAllGame.visibility == View.VISIBLE }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE),
            listOf(binding.featuredGameTitlePlaceholder, binding.featuredGameCategoryPlaceholder, binding.featuredGameAllGamePlaceholder,
                binding.widgetRootView).map { it.visibility })

        binding.featuredGamesAllGame.performClick()
        val lobbyIntent = nextStarted()
        assertEquals(GamesLobbyMainActivity::class.java.name, lobbyIntent.component?.className)
        assertNull(lobbyIntent.extras)
    }

    @Test
    fun noRankedGamesForTheCountryOrAFailedCallHidesTheWidget() {
        // the ranking kept from an earlier widget is dropped, so the call is made; an empty answer is kept too
        FeaturedGamesCache.INSTANCE.cachePut(null)
        try {
            val empty = open("gh").binding()
            until { empty.widgetRootView.visibility == View.GONE }
            assertEquals(View.VISIBLE, empty.featuredGameTitlePlaceholder.visibility)

            FeaturedGamesCache.INSTANCE.cachePut(null)
            System.setProperty("standin.ranking", "off")
            val failed = open().binding()
            until { failed.widgetRootView.visibility == View.GONE }
            assertEquals(View.VISIBLE, failed.featuredGameTitlePlaceholder.visibility)
        } finally {
            System.clearProperty("standin.ranking")
            FeaturedGamesCache.INSTANCE.cachePut(null)
            VelraVioManager.getInstance().setCountry("ng")
        }
    }

    private fun open(country: String = "ng"): FeaturedGameEncoreWidgetFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().also { opened += it }.get()
        val widget = FeaturedGameEncoreWidgetFragment.newInstance(country)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        return widget
    }

    private fun FeaturedGameEncoreWidgetFragment.binding() =
        com.velravio.sglibrary.databinding.FragmentFeaturedGameEncoreWidgetBinding.bind(requireView())

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).requireViewById<TextView>(id).text.toString() }

    /** What the lobby has got on its way to the game: its lobby (or the retry after a failed call), the deep link it holds. */
    private fun GamesLobbyMainActivity.seen() = supportFragmentManager.findFragmentById(R.id.lobby_fragment_container).let { lobby ->
        "lobby ${lobby?.javaClass?.simpleName} ${lobby?.lifecycle?.currentState}, retry shown ${findViewById<View>(R.id.retry_button)?.isShown}, deep link ${(lobby as? GamesLobbyV2MainFragmentNew)?.deepLinkGame}"
    }

    private fun nextStarted(seen: () -> Any? = { null }): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        until(seen) { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }
}
