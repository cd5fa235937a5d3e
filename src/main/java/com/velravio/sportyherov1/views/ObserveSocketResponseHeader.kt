/*
 * Watches the header strings published by the view model and splits them into an error path and a
 * success path. An error header is parsed as ErrorPayload: bizCode 403 refreshes the token and
 * disconnects the socket, and any other code opens an error dialog whose callbacks exit the game,
 * clear layouts and call resetCall, or restore the home layout. A success header closes any open
 * error dialog. It is then cut before its user-name line, parsed as HeaderPayload and passed
 * through handleUserValidate to the view model. Parse failures are caught and only printed.
 */
package com.velravio.sportyherov1.views

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.sportyherov2.utils.ErrorPayload
import com.velravio.sportyherov2.utils.HeaderPayload
import com.velravio.sportyherov2.utils.ShErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun LorriTecFragment.observeSocketResponseHeader() {
    // Observing with viewLifecycleOwner removes this observer when the fragment's view is
    // destroyed, so headers arriving afterwards are not handled.
    viewModel?.observedHeaderFlow?.observe(viewLifecycleOwner) { headers ->
        try {
            // Null or empty headers are ignored without touching progress or dialogs.
            if (headers.isNullOrEmpty()) return@observe
            if (responseHasError(headers)) {
                val errorPayloadResponse =
                    Gson().fromJson(headers, ErrorPayload::class.java)
                // Runs before the bizCode branch, so it applies to 403 and to every other error
                // code alike.
                updateProgressHundred()
                when (errorPayloadResponse.bizCode) {
                    403 -> {
                        // A 403 never opens a dialog, whatever else is showing.
                        refreshTokenAndDisconnectSocket()
                    }
                    else -> {
                        // Only one error dialog at a time, and none while the login view is
                        // visible, so repeated error headers while a dialog is open are dropped.
                        if (errorDialog?.isShowing != true && !loginVisible) {
                            // Nothing is shown if the fragment has no activity or context. A null
                            // bizCode becomes 0 in both code fields, and the message is always
                            // redblack_err_80001 rather than server text.
                            activity?.let { activity ->
                                context?.let { currentContext ->
                                    ShErrorHandler.showErrorDialog(
                                        activity = activity,
                                        title = "Sporty Hero",
                                        error = ResultWrapper.GenericError(
                                            errorPayloadResponse.bizCode ?: 0,
                                            HTTPResponse<Any>(
                                                errorPayloadResponse.bizCode ?: 0,
                                                getString(R.string.redblack_err_80001),
                                                null,
                                                null,
                                                true,
                                                null
                                            )
                                        ),
                                        btnCallback = {
                                            exitGame()
                                        },
                                        cancelCallback = {},
                                        reconnectCallback = {
                                            autoReconnectSocket = false
                                            clearAllLayouts()
                                            resetCall()
                                        },
                                        onErrorDialogShow = { errorMessage ->
                                            errorDialog?.setError(
                                                error = errorMessage,
                                                retryButtonString = getString(R.string.label_dialog_tryagain),
                                                retrybtnCallback = {
                                                    errorDialog?.let { dialog ->
                                                        if (dialog.isShowing) {
                                                            // The dialog is dismissed first so it does not stay
                                                            // over the layouts that the delayed reset clears.
                                                            dialog.dismiss()
                                                        }
                                                    }
                                                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                                                        // Launched in the view's lifecycle scope, so the
                                                        // reset is skipped if no view exists now or the view
                                                        // is destroyed during this one-second wait.
                                                        delay(1000)
                                                        // Same order as reconnectCallback: the
                                                        // auto-reconnect flag is cleared before the layouts
                                                        // are cleared and resetCall runs.
                                                        autoReconnectSocket = false
                                                        clearAllLayouts()
                                                        resetCall()
                                                    }
                                                },
                                                closeBtnCallback = {},
                                                retryBtnTxtColor = currentContext.getColor(R.color.sh_error_btn_color),
                                            )?.fullDialog()
                                        },
                                        waitOnHomeScreen = currentContext.getColor(R.color.sh_error_btn_color),
                                        retryOnHomeScreen = {
                                            binding?.header?.visibility = View.VISIBLE
                                            binding?.heroLayout?.layoutParams?.height =
                                                ((binding?.parentLayoutConstraint?.height ?: 0) * .332).toInt()
                                            binding?.blackOverlay?.visibility = View.VISIBLE
                                            exitGameDialog(it)
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // This inner try means a malformed success header is only printed and never
                // reaches the outer handler.
                try {
                    errorDialog?.let { errorDialog ->
                        if (errorDialog.isShowing) {
                            errorDialog.dismiss()
                        }
                    }
                    // For "{...}\nuser-name:abc" this keeps "{...}". If the marker is absent, the
                    // whole string is kept.
                    val modifiedHeaderString = headers.substringBefore("\nuser-name:")
                    val headerPayload = Gson().fromJson(modifiedHeaderString, HeaderPayload::class.java)
                    viewModel?.updateUserValidate(
                        handleUserValidate(headerPayload)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // Catches failures from the error branch, such as Gson parsing of ErrorPayload or
            // dialog setup.
            e.printStackTrace()
        }
    }
}
