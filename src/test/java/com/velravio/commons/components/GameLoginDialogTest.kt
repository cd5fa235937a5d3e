/*
 * Opens red-black through SignedInScreenTest's lobby path and waits until the wallet shows a
 * balance, then clears the account and waits for a LoginDialog to show. It checks the dialog's
 * message text and that its login button starts AccountHelper.LOGIN_ACTIVITY.
 */
package com.velravio.commons.components

import android.view.View
import com.elnetia.android.auth.AccountHelper
import com.velravio.SignedInScreenTest
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.views.fragments.RedBlackFragment
import com.velravio.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The View games' sign-in prompt: a player signed out while in a game is asked to sign in again. */
@RunWith(RobolectricTestRunner::class)
class GameLoginDialogTest : SignedInScreenTest() {

    @Test
    fun redBlackAsksAPlayerSignedOutInTheGameToSignInAndLogInOpensTheHostsSignIn() {
        val host = openFromLobby(GameDetails(id = 1, name = "red-black"))
        val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as RedBlackFragment
        // A non-empty balance shows the game has loaded with the account before the account is
        // cleared.
        until { game.binding?.walletTextView?.binding?.textBalance?.text?.isNotEmpty() == true }

        VelraVioManager.getInstance().setUserAccount(null)
        // (the game's calls, now signed out, may open its error dialog after it)
        until { shownLoginDialog() != null }
        val dialog = shownLoginDialog()!!
        assertEquals(host.getString(R.string.game_not_available), dialog.requireViewById<android.widget.TextView>(R.id.error_message).text.toString())

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every intent started so far, such as the lobby opening the host, so the next one
        // read comes from the login button.
        while (app.nextStartedActivity != null) Unit
        dialog.requireViewById<View>(R.id.login_button).performClick()
        // peek leaves the intent in place for the assertion to consume.
        until { app.peekNextStartedActivity() != null }
        assertEquals(AccountHelper.LOGIN_ACTIVITY, app.nextStartedActivity.component?.className)
    }

    /**
     * Picks the most recent LoginDialog that is still showing and skips any already dismissed.
     */
    private fun shownLoginDialog() = ShadowDialog.getShownDialogs().filterIsInstance<LoginDialog>().lastOrNull { it.isShowing }
}
