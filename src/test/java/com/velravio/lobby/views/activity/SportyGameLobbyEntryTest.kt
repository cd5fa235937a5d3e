/*
 * Starts SportyGameLobbyDummyActivity with a "game" extra of "red-black" and checks that it opens
 * GamesLobbyMainActivity with the same extra and then finishes. setup() runs create, start and
 * resume, so the forwarding has already happened by the time the started intent is read.
 */
package com.velravio.lobby.views.activity

import android.content.Intent
import com.elnetia.android.game.activity.SportyGameLobbyDummyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SportyGameLobbyEntryTest {

    @Test
    fun theMainAppsGamesEntryHandsItsLinkToTheLobbyAndCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SportyGameLobbyDummyActivity::class.java)
            .putExtra("game", "red-black")
        val entry = Robolectric.buildActivity(SportyGameLobbyDummyActivity::class.java, intent).setup().get()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GamesLobbyMainActivity::class.java.name, started.component?.className)
        assertEquals("red-black", started.getStringExtra("game"))
        // isFinishing becomes true once finish() was called, so the entry activity closes itself
        // right after handing over the link.
        assertTrue(entry.isFinishing)
    }
}
