/*
 * Maps a failed result to an error code, picks a button action for that code from
 * errorActionTypes, and then either hands a message to one of the caller's callbacks or draws a
 * ComposeErrorDialog. showErrorDialog resolves the code first, then the action name, and then the
 * text. Branches for Toast, Exit_Dialog and BettorLimit return early through callbacks. The dialog
 * is drawn only while showDialogCompose is true; its buttons and its dismiss set it to false, and
 * nothing in this class sets it back.
 */
package com.velravio.crash.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.utils.ErrorKeys
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.utils.BettorErrorCodes
import com.velravio.crash.components.ComposeErrorDialog
import com.velravio.crash.components.ErrorInfo
import com.velravio.crash.design.BuildVariantColors
import navigation.GotoTarget

abstract class CrashErrorHandlerCommon {
    /**
     * Code-to-string-resource map; a code counts as known only if it is a key here.
     */
    open val errorMessage = BettorErrorCodes.errorCodes
    /**
     * Compose state, so flipping it to false removes the dialog on the next recomposition.
     */
    open var showDialogCompose = mutableStateOf(true)

    /**
     * Lists the codes that select an action, and the string resource used for its button label.
     */
    data class ActionDetails(val errorCodes: List<Int>, val label: Int)

    /**
     * When hashMapOf gets two pairs with the same key, the later one replaces the earlier. So
     * both "Refresh" entries carry the same code list.
     */
    open val errorActionTypes = hashMapOf(

        "Exit" to ActionDetails(emptyList(), R.string.label_dialog_exit),
        "Restart" to ActionDetails(emptyList(), R.string.label_dialog_restart),
        "Login" to ActionDetails(listOf(403), R.string.label_dialog_login),
        "TryAgain" to ActionDetails(listOf(-1, 0), R.string.label_dialog_tryagain),
        "Toast" to ActionDetails(emptyList(), R.string.label_dialog_tryagain),
        "Refresh" to ActionDetails(listOf(4000, 9007), R.string.label_dialog_refresh),
        "Refresh" to ActionDetails(listOf(4000, 9007), R.string.label_dialog_refresh),
        "Exit_Dialog" to ActionDetails(emptyList(), R.string.label_dialog_exit_dialog),
        "BettorLimit" to ActionDetails(listOf(80100,80101,80102,80103,80401,80402,80301,80302,80303,80400), R.string.label_dialog_bettor_limit)
    )

    /**
     * For example, bizCode 80100 that is a key in errorMessage becomes the final code, which
     * selects BettorLimit, so showBettorLimitDialog(80100) is called and nothing else happens.
     * crashDefaultErrorCode is not read here.
     */
    @Composable
    open fun showErrorDialog
       (context: Context, gameName: String,
            e: ResultWrapper.GenericError?,
            exitCall: () -> Unit,
            restartCall: () -> Unit, tryAgainCall: () -> Unit,
            defaultErrorCode: Int,
            showDialog: (msg: String) -> Unit,
            crashDefaultErrorCode: Int,
            showExitDailog : (msg: String) -> Unit,
            showBettorLimitDialog : (errorCode : Int?) -> Unit,
            buildVariantColors: BuildVariantColors
    )
    {
        // Determine the appropriate error code
        val finalErrorCode = when {
            // bizCode wins over the transport code, but only when errorMessage knows it; otherwise
            // the next case is tried.
            e?.error?.bizCode != null && errorMessage.containsKey(e.error.bizCode) -> e.error.bizCode
            e?.code != null && errorMessage.containsKey(e.code) -> e.code
            else -> defaultErrorCode
        }

        // The code lists do not overlap, so at most one entry can match whatever the map's
        // iteration order. A code found in no list falls back to "TryAgain".
        val errorType = errorActionTypes.entries.find { finalErrorCode in it.value.errorCodes }?.key ?: "TryAgain"
        with(errorType) {
            // These special branches fire only when the bizCode itself is a key in errorMessage. A
            // match that came from e.code falls through to the generic handling below.
            if (errorType == "Toast")
                {
                    errorMessage.entries.forEach {
                        if (it.key == e?.error?.bizCode)
                        {
                            // Looks up a remote text for this message using the resource string as
                            // its key. When no key or no value is found, the resource string is
                            // used as it stands.
                            val key = ErrorKeys.errorMessageKey(context)
                            val value = key[context.getString(it.value)]
                            val errorMessage = if (value != null) {
                                val errMsg = CMSUpdate.findValue(value,context.getString(it.value),null)
                                errMsg ?: context.getString(it.value)
                            } else {
                                context.getString(it.value)
                            }
                            showDialog(errorMessage)
                            return
                        }
                    }                }
                // Hands the raw resource string to the caller with no remote lookup.
                if (errorType == "Exit_Dialog")
                {
                    errorMessage.entries.forEach {
                        if (it.key == e?.error?.bizCode)
                        {
                            showExitDailog(context.getString(it.value))
                            return
                        }
                      }
                    }
                // The bizCode is passed on instead of any text; the callback builds its own
                // dialog.
                if (errorType == "BettorLimit")
                {
                    errorMessage.entries.forEach {
                        if (it.key == e?.error?.bizCode)
                        {
                            showBettorLimitDialog(e?.error?.bizCode)
                            return
                        }
                    }
                }
                // No known code was found, so a generic message is shown through the callback
                // instead of the dialog.
                if (finalErrorCode == defaultErrorCode) {
                    showDialog(
                        CMSUpdate.findValue(
                            context.getString(R.string.something_went_wrong_game),
                            context.getString(R.string.sh_err_5000)
                        )
                    )
                    return
                }
            }

        // The text is read from CrashErrorHandler's map, not from this instance's errorMessage
        // property. An unknown code gets the game_not_available text.
        val errorText = if (CrashErrorHandler.errorMessage.containsKey(finalErrorCode)) {
            CrashErrorHandler.errorMessage[finalErrorCode]?.let{ context.getString(it) }
        } else {
            context.getString(R.string.game_not_available)
        }

        val errorPrompt = errorActionTypes[errorType]
        // errorType is always a key of the default map, so this is null only when an override
        // leaves the key out.
        errorPrompt ?: return
        errorText ?: return
        // Once this is false, later calls draw nothing.
        if (showDialogCompose.value) {
            ComposeErrorDialog(
                context = context,
                gameName = gameName,
                errorInfo = ErrorInfo(msg = errorText, btnText = context.getString(errorPrompt.label),
                    errorButtonAction = {
                    when(errorType){
                        "Exit" -> { exitCall.invoke() }
                        "Restart" -> { restartCall.invoke()
                            // Hides the dialog after a restart so that it does not show again over
                            // the restarted game.
                            showDialogCompose.value = false
                        }
                        "TryAgain" -> { tryAgainCall.invoke() }
                        "Refresh" -> { restartCall.invoke()
                            // Refresh reuses the restart callback.
                            showDialogCompose.value = false
                        }
                        "Login" -> VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                        "Add Money" -> VelraVioManager.getInstance().gotoElneTia(GotoTarget.Deposit, null)


                    } },
                    buttonColor = buildVariantColors.errorButtonColor,
                    dismissDialog = {
                        showDialogCompose.value = false
                    }),
                    closeListener = {
                        showDialogCompose.value = false
                    },
                    showDialog =  showDialogCompose.value
            )
        }
    }
}
