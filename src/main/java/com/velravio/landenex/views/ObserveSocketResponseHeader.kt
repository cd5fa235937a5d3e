/*
 * Watches the socket view model's header strings and handles them as either an error or a header
 * payload. Null or empty values are ignored. An error response is parsed as an ErrorPayload and
 * progress is set to full. Then a 403 code refreshes the token and disconnects, and any other code
 * shows an error dialog. Any other response is cut before its user-name line and parsed as a
 * HeaderPayload, and the validation result goes back to the view model. Exceptions in either stage
 * are printed and swallowed.
 */
package com.velravio.landenex.views

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.landenex.util.PRErrorHandler
import com.velravio.sportyherov2.utils.ErrorPayload
import com.velravio.sportyherov2.utils.HeaderPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun LandeNexFragment.observeSocketResponseHeader() {
    socketViewModel.observedHeaderFlow.observe(viewLifecycleOwner, Observer {
        try {
            // A null or empty header leaves through the else branch without dismissing any open
            // dialog.
            if (it != null && it.isNotEmpty()) {
                if (responseHasError(it)) {
                    val errorPayload: ErrorPayload = Gson().fromJson(it, ErrorPayload::class.java)
                    updateProgressHundred()
                    // 403: the token has to be refreshed before reconnecting
                    if (errorPayload.bizCode != null && errorPayload.bizCode == 403) {
                        refreshTokenAndDisconnectSocket()
                    } else {
                        // No dialog is opened while one is already showing or the login view is
                        // visible, so dialogs do not stack.
                        if (!errorDialog.isShowing && !loginVisible) {
                            // If the fragment has no context or activity, the callback returns and
                            // no dialog is shown.
                            val context = context ?: return@Observer
                            PRErrorHandler.showErrorDialog(
                                activity = activity ?: return@Observer,
                                "Pocket Rockets",
                                ResultWrapper.GenericError(errorPayload.bizCode ?: 0,
                                    HTTPResponse<Any>(errorPayload.bizCode ?: 0, getString(R.string.redblack_err_80001), null, null, true, null)
                                ), { exitGame() },
                                {},
                                {
                                    // Turns off automatic reconnection before clearing the layout
                                    // and resetting, so the reset does not race a reconnect.
                                    autoReconnectSocket = false
                                    clearLayout()
                                    resetCall()
                                },
                                errorMessage = { message ->
                                    errorDialog.setError(message, getString(R.string.label_dialog_tryagain), {
                                        // The retry action dismisses the dialog before the reset
                                        // is launched on the main dispatcher.
                                        if (errorDialog.isShowing) errorDialog.dismiss()
                                        CoroutineScope(Dispatchers.Main).launch {
                                            resetCall()
                                        }
                                    }, {}, context.getColor(R.color.sh_error_btn_color)).fullDialog()
                                },
                                buttonColor = context.getColor(R.color.sh_error_btn_color),
                                exitGameWithMessage = { message -> exitGameDialog(message) }
                            )
                        }
                    }
                    // Error responses stop here, so the header parsing below runs only for
                    // non-error responses.
                    return@Observer
                }
            } else {
                return@Observer
            }
        } catch (ex: Exception) {
            // A failure while handling an error is printed, and the return skips the header parse.
            ex.printStackTrace(); return@Observer
        }
        try {
            // A valid header clears any error dialog left over from an earlier error response.
            if (errorDialog.isShowing) errorDialog.dismiss()
            // Keeps only the text before the user-name line, for example "{...}\nuser-name:x"
            // becomes "{...}". If there is no such line, substringBefore returns the whole string.
            val newHeaderPayload = it.substringBefore("\nuser-name:")
            val headerPayload: HeaderPayload = Gson().fromJson(newHeaderPayload, HeaderPayload::class.java)
            socketViewModel.updateUserValidate(handleUserValidate(headerPayload))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    })
}
