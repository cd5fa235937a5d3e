/*
 * Starts GameMainActivity with the details of a game named keno (id 2). It checks that the host
 * finishes at once and attaches no fragment to its game container, since this app does not hold
 * that game.
 */
package com.velravio.commons.views

import android.content.Intent
import com.velravio.commons.utils.GameLauncher
import com.velravio.lobby.remote.models.GameDetails
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameMainActivityTest {

    @Test
    fun theHostClosesForAGameTheAppDoesNotHold() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameMainActivity::class.java)
            .putExtra(GameLauncher.KEY_GAME_DETAILS, GameDetails(id = 2, name = "keno"))
        val host = Robolectric.buildActivity(GameMainActivity::class.java, intent).setup().get()
        assertTrue(host.isFinishing)
        // No fragment in the container means no game screen was created before finishing.
        assertNull(host.supportFragmentManager.findFragmentById(com.velravio.aggregator.R.id.main_game_container))
    }
}
