/*
 * Launches a web game through GameLauncher and builds MainActivity from the intent that launch
 * started. It checks that the activity's WebView loaded the game's launchUrl and that a back press
 * finishes the activity.
 */
package com.velravio.commons.views

import android.webkit.WebView
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.commons.utils.GameLauncher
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
class MainActivityTest {

    @Test
    fun aWebGameFromTheLauncherLoadsItsPageAndBackLeavesIt() {
        val app = RuntimeEnvironment.getApplication()
        val url = StandIn.baseUrl() + "games/even-odd"
        // The application context is the launcher's starting point here. The started intent is
        // therefore recorded on the application's shadow.
        GameLauncher().launchGame(GameDetails(id = 4, name = "even-odd", displayName = "Even Odd", launchUrl = url), app, null, 0, "lobby")
        val intent = shadowOf(app).nextStartedActivity

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // lastLoadedUrl comes from Robolectric's WebView shadow and is the last URL given to
        // loadUrl.
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.sg_web_view)).lastLoadedUrl)

        // Back goes through the back-pressed dispatcher, as a system back press would.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
