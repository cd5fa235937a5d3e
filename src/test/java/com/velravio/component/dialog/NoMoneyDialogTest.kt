/*
 * Renders the Compose NoMoneyDialog in a bare ComponentActivity under the games' isolated Koin
 * context. It taps Add Money and checks that an activity was started with the deposit URI and that
 * the close callback ran exactly once.
 */
package com.velravio.component.dialog

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
class NoMoneyDialogTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aGamesNoMoneyDialogSendsThePlayerToTheDepositPageAndCloses() {
        // Counts the dialog's close callbacks. The check expects one after a single tap.
        var closed = 0
        // The Compose clock is stepped by hand here, as in LoginDialogTest.
        rule.mainClock.autoAdvance = false
        // use ends the activity when the block finishes. The looper is then idled outside the
        // block.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { activity ->
            activity.get().setContent {
                // The dialog resolves its dependencies from the games' isolated Koin application,
                // so it is composed inside that context.
                KoinIsolatedContext(context = GameIsolationKoinContext.application) {
                    NoMoneyDialog(DefaultDialogCMS()) { closed++ }
                }
            }
            rule.onNodeWithText("Your balance is too low for this bet. Add money to keep playing.").assertExists()
            rule.onNodeWithText("Add Money").performClick()
            // Lets the click's work run before the started activity is read.
            rule.waitForIdle()

            assertEquals("football://deposit", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString)
            assertEquals(1, closed)
        }
        // What the click and the teardown handed to the main thread runs now (see LoginDialogTest).
        shadowOf(Looper.getMainLooper()).idle()
    }
}
