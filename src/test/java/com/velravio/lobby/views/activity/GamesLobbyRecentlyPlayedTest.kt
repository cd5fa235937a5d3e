/*
 * Drives the lobby end to end under Robolectric and checks that a game opened from it later shows
 * up as recently played. The first launch waits for the "Red-Black" tile, confirms there is no
 * "Recently Played" section yet, and taps the tile. It then checks that the next started activity
 * is GameMainActivity carrying GameDetails named "red-black". A second launch must show "Recently
 * Played", and the fragment's home data must list exactly that game under the "recently_played"
 * key. The Compose rule is empty because ActivityScenario launches the activities.
 */
package com.velravio.lobby.views.activity

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import androidx.test.core.app.ActivityScenario
import com.velravio.aggregator.R
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.compose.GamesLobbyV2MainFragmentNew
import com.velravio.lobby.remote.models.GameDetails
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GamesLobbyRecentlyPlayedTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aNativeGamesTileOpensItInTheGameHost_andTheLobbyThenShowsItAsRecentlyPlayed() {
        // The application's shadow records every startActivity call, which is how the tile's
        // launch is observed without a real game host running.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        ActivityScenario.launch(GamesLobbyMainActivity::class.java).use {
            rule.waitUntilAtLeastOneExists(hasText("Red-Black"), TIMEOUT)
            rule.onAllNodes(hasText("Recently Played")).assertCountEquals(0)
            rule.onAllNodes(hasText("Red-Black")).onFirst().performClick()
            // Robolectric's main looper only runs queued work when idled, so each poll idles it
            // first. peekNextStartedActivity leaves the intent queued, so nextStartedActivity
            // below still returns it.
            rule.waitUntil(TIMEOUT) {
                shadowOf(Looper.getMainLooper()).idle()
                app.peekNextStartedActivity() != null
            }
            val started = app.nextStartedActivity
            assertEquals(GameMainActivity::class.java.name, started.component?.className)
            // IntentCompat reads the typed Parcelable extra on every API level; a missing extra
            // gives null, and the assertion then fails.
            assertEquals("red-black", IntentCompat.getParcelableExtra(started, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java)?.name)
        }
        // the lobby loads its home at most once in two seconds
        Thread.sleep(2_100)
        // This is a new activity instance, so its home data is loaded fresh and must already
        // include the game opened above.
        ActivityScenario.launch(GamesLobbyMainActivity::class.java).use { lobby ->
            rule.waitUntilAtLeastOneExists(hasText("Recently Played"), TIMEOUT)
            var recent: List<String?> = emptyList()
            // onActivity runs the block on the main thread, so the result is copied into the outer
            // variable and asserted after the block.
            lobby.onActivity { activity ->
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.lobby_fragment_container) as GamesLobbyV2MainFragmentNew
                // Each !! fails the test with a NullPointerException if a layer of the loaded home
                // response is absent. The wait above makes sure the section has rendered first.
                val home = fragment.viewModel!!.homeLiveData.value!!.data!!.data!!
                recent = home.result!!.first { it.key == "recently_played" }.gameListVO!!.map { it.name }
            }
            assertEquals(listOf("red-black"), recent)
        }
        // Drains tasks the closed scenario left on the main looper so they don't run into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /**
         * The longest wait, in milliseconds, for each Compose condition above.
         */
        private const val TIMEOUT = 15_000L
    }
}
