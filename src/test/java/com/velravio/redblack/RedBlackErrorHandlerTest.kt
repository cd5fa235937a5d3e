/*
 * Checks how RedBlackErrorHandler turns a server bizCode into a message and an action, using a
 * Robolectric activity and the latest ErrorDialog shown. Each error is a GenericError with status
 * 200 whose body carries the code. The test's callbacks record which action the handler chose.
 */
package com.velravio.redblack

import android.app.Activity
import com.velravio.aggregator.R
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.redblack.utils.RedBlackErrorHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RedBlackErrorHandlerTest {

    /**
     * A null code gives no response body at all, only the status.
     */
    private fun error(bizCode: Int?) = ResultWrapper.GenericError(200, bizCode?.let { HTTPResponse<Any>(it, "from the server") })

    @Test
    fun aServerErrorPicksItsMessageAndItsAction() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var exitMessage: String? = null
        var restarted = false
        var retried = false

        // a stake out of the limits: the exit dialog, with the game's message
        RedBlackErrorHandler.showErrorDialog(activity, null, "Red-Black", error(80002), {}, {}, onExitDialog = { exitMessage = it })
        // Code 80002 goes to onExitDialog with the game's text, not to an ErrorDialog.
        assertEquals(activity.getString(R.string.redblack_err_80002), exitMessage)

        // a turn played twice: its message, and the button restarts the game
        RedBlackErrorHandler.showErrorDialog(activity, null, "Red-Black", error(80003), {}, { restarted = true })
        val dialog = ShadowDialog.getLatestDialog() as ErrorDialog
        assertEquals(activity.getString(R.string.redblack_err_80003), dialog.binding.errorMessage.text.toString())
        assertEquals(activity.getString(R.string.label_dialog_restart), dialog.binding.errorActionButton.text.toString())
        // The action button runs the second callback, the restart, and must also dismiss the
        // dialog.
        dialog.binding.errorActionButton.performClick()
        assertTrue(restarted)
        assertFalse(dialog.isShowing)

        // a code the game does not know: the unknown error, and the button tries again
        RedBlackErrorHandler.showErrorDialog(activity, null, "Red-Black", error(12345), {}, {}, { retried = true })
        val unknown = ShadowDialog.getLatestDialog() as ErrorDialog
        // Code 12345 has no message of its own, so the shared unknown-error text is used. Its
        // button runs the third callback, the retry.
        assertEquals(activity.getString(R.string.common_err_unknown), unknown.binding.errorMessage.text.toString())
        unknown.binding.errorActionButton.performClick()
        assertTrue(retried)
    }
}
