package com.velravio.component.recommendation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import com.elnetia.standin.StandIn
import com.velravio.commons.utils.GameLauncher
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.common.business.CommonGameDetails
import com.velravio.common.framework.GameIsolationKoinContext
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinIsolatedContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExitDialogTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aRecommendedGameLeavesThisGameAndOpensThatOne() {
        // Counts onExit calls. A tap on a recommended game must leave the current game exactly
        // once.
        var exits = 0
        val url = StandIn.baseUrl() + "games/spin-da-bottle"
        // The dialog takes CommonGameDetails. The launch intent carries GameDetails, so only the
        // launchUrl is compared between the two.
        val game = CommonGameDetails(id = 2, name = "spin-da-bottle", displayName = "Spin da' Bottle", launchUrl = url)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { activity ->
            activity.get().setContent {
                KoinIsolatedContext(context = GameIsolationKoinContext.application) {
                    ExitDialog(
                        exitState = ExitDialogState.ShowWithData(listOf(game)),
                        title = null,
                        onExit = { exits++ },
                        onPlayAgain = {},
                    )
                }
            }
            // The recommendation header has to be present before the game's name is tapped.
            rule.onNodeWithText("You may also like").assertExists()
            rule.onNodeWithText("Spin da' Bottle").performClick()
            rule.waitForIdle()

            assertEquals(1, exits)
            // The !! fails the test if tapping the game started nothing.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
            assertEquals(url, IntentCompat.getParcelableExtra(started, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java)?.launchUrl)
        }
        // What the teardown handed to the main thread runs now: a Compose dispatch still queued when the test ends is
        // dropped with the looper, and Compose's main dispatcher then waits for it in every later test of this JVM.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
