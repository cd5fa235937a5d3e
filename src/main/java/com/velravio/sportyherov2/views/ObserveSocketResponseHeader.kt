/*
 * Watches header strings from the view model and takes one of two paths depending on whether they
 * carry an error. An error payload finishes the progress bar. A biz code of 403 then refreshes the
 * token and disconnects the socket. Any other code shows a single error dialog with exit, relogin
 * and balance actions. A normal header closes any open error dialog, parses the JSON before the
 * user-name marker, and passes the validation result back to the view model. Parse failures are
 * printed and swallowed, so the observer keeps receiving later emissions.
 */
package com.velravio.sportyherov2.views

import android.view.View
import com.google.gson.Gson
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.sportyherov2.utils.ErrorPayload
import com.velravio.sportyherov2.utils.HeaderPayload
import com.velravio.sportyherov2.utils.ShErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LorriTecFragment.observeSocketResponseHeader() {
    // The observer is bound to viewLifecycleOwner, so updates stop once the fragment's view is
    // destroyed. If the view model or its flow is null, nothing is observed.
    viewModel?.observedHeaderFlow?.observe(viewLifecycleOwner) { headers ->
        try {
            if (headers.isNullOrEmpty()) {
                return@observe
            }
            // The result of responseHasError decides whether the whole string is parsed as an
            // error payload or as a header payload.
            val isCustomResponse = responseHasError(headers)
            if (isCustomResponse) {
                val lorriTecErrorResponse = Gson().fromJson(headers, ErrorPayload::class.java)
                updateProgressHundred()
                // A 403 never opens a dialog; it only starts the token refresh and the socket
                // disconnect.
                if (lorriTecErrorResponse.bizCode == 403) {
                    refreshTokenAndDisconnectSocket()
                } else if (errorDialog?.isShowing != true && !loginVisible) {
                    // This branch is reached only when no error dialog is showing and the login
                    // view is hidden. If the activity or context is missing, the dialog is skipped
                    // silently.
                    activity?.let { activityInstance ->
                        context?.let { contextInstance ->
                            ShErrorHandler.showErrorDialog(
                                activity = activityInstance,
                                gameName = "Sporty Hero",
                                error = ResultWrapper.GenericError(
                                    code = lorriTecErrorResponse.bizCode ?: 0,
                                    error = HTTPResponse<Any>(lorriTecErrorResponse.bizCode ?: 0, getString(com.velravio.aggregator.R.string.redblack_err_80001), null, null, true, null)
                                ),
                                mOnExitClickListener = { exitGame() },
                                mOnRetryClickListener = {},
                                mOnReLogInClickListener = {
                                    autoReconnectSocket = false
                                    clearAllLayouts()
                                    resetCall()
                                },
                                mShowErrorDialog = {
                                    errorDialog?.setError(
                                        title = it,
                                        buttonText = getString(com.velravio.aggregator.R.string.label_dialog_tryagain),
                                        onReLogin = {
                                            if (errorDialog != null && errorDialog?.isShowing == true) {
                                                // On relogin the error dialog is dismissed first, so
                                                // the retry does not run underneath a visible
                                                // dialog.
                                                errorDialog?.dismiss()
                                            }
                                            CoroutineScope(Dispatchers.Main).launch {
                                                // The retry runs in a new Main-dispatcher scope,
                                                // which is not cancelled when the fragment's view
                                                // goes away.
                                                exitGameRetry()
                                            }
                                        },
                                        onRetry = {},
                                        colorCode = contextInstance.getColor(com.velravio.aggregator.R.color.sh_error_btn_color)
                                    )?.fullDialog()
                                },
                                showErrorDialogBalance = {
                                    binding?.header?.visibility = View.VISIBLE
                                    binding?.heroLayout?.run {
                                        // The hero height is DEFAULT_HERO_HEIGHT times the parent
                                        // layout height. For example, a factor of 0.5 and a 1200
                                        // px parent give 600 px. A null parent gives 0.
                                        layoutParams?.height = (DEFAULT_HERO_HEIGHT * (binding?.parentLayoutConstraint?.height ?: 0)).toInt()
                                    }
                                    binding?.blackOverlay?.visibility = View.VISIBLE
                                    exitGameDialog(it)
                                },
                                colorCode = contextInstance.getColor(com.velravio.aggregator.R.color.sh_error_btn_color),
                            )
                        }
                    }
                }
            } else {
                try {
                    // A valid header means the error has cleared, so any error dialog that is
                    // still open is closed.
                    if (errorDialog != null && errorDialog?.isShowing == true) {
                        errorDialog?.dismiss()
                    }
                    // Only the text before the first newline-prefixed user-name field is parsed as
                    // JSON. If the marker is absent, index 0 holds the whole string.
                    val splitString = headers.split("\nuser-name:")
                    val data = Gson().fromJson(splitString[0], HeaderPayload::class.java)
                    viewModel?.updateUserValidate(handleUserValidate(data))
                } catch (e: Exception) {
                    // This inner catch handles failures on the normal-header path, so they never
                    // reach the outer handler. Both handlers only print the stack trace.
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // This catch also covers Gson failures on error payloads, so one malformed emission
            // does not crash the observer.
            e.printStackTrace()
        }
    }
}
