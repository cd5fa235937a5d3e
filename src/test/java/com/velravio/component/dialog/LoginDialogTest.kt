package com.velravio.component.dialog

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elnetia.android.auth.AccountHelper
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
class LoginDialogTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aGamesLoginDialogSendsThePlayerToTheHostsSignIn() {
        var exited = false
        // the dialog's frames are stepped by hand: a clock that advances itself kept this test from getting idle
        rule.mainClock.autoAdvance = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { activity ->
            activity.get().setContent {
                KoinIsolatedContext(context = GameIsolationKoinContext.application) {
                    LoginDialog(DefaultDialogCMS(), exit = { exited = true }, onRefresh = {})
                }
            }
            rule.onNodeWithText("Please log in to play.").assertExists()
            rule.onNodeWithText("Log In").performClick()
            rule.waitForIdle()

            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(AccountHelper.LOGIN_ACTIVITY, started?.component?.className)
            rule.onNodeWithText("Exit").performClick()
            assertEquals(true, exited)
        }
        // What the click and the teardown handed to the main thread runs now: a Compose dispatch still queued when the
        // test ends is dropped with the looper, and Compose's main dispatcher then waits for it in every later test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
