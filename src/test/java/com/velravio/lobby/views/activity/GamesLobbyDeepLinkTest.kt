/*
 * Starts the lobby activity with extras naming keno and the featured_games source, and checks that
 * it hands off to MainActivity with keno's web launch URL under the server base and then finishes
 * itself.
 */
package com.velravio.lobby.views.activity

import android.content.Intent
import android.os.Looper
import androidx.core.content.IntentCompat
import com.elnetia.standin.StandIn
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.MainActivity
import com.velravio.lobby.remote.models.GameDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GamesLobbyDeepLinkTest {

    @Test
    fun aDeepLinkFromTheFeaturedGamesOpensItsGameAndLeavesTheLobby() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GamesLobbyMainActivity::class.java)
            .putExtra("game", "keno")
            .putExtra("source", "featured_games")
        // setup() takes the lobby through create, start and resume, so the deep link is handled
        // before the loop below.
        val activity = Robolectric.buildActivity(GamesLobbyMainActivity::class.java, intent).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 15_000
        // The start may come from background work, so the loop idles the main looper and sleeps
        // until a start is recorded or 15 s have passed. On timeout, started is null and the first
        // assertEquals fails.
        while (app.peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val started = app.nextStartedActivity
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        // The launch URL must be the server base followed by games/keno.
        assertEquals(StandIn.baseUrl() + "games/keno", IntentCompat.getParcelableExtra(started!!, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java)?.launchUrl)
        assertTrue(activity.isFinishing)
    }
}
