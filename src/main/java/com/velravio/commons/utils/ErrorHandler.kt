/*
 * showErrorDialog resolves an error code against the message map, finds the named action type
 * whose list holds that code, and then calls a callback, shows a sign-in dialog or shows an
 * ErrorDialog whose button runs the action. Each instance keeps at most one error dialog and one
 * login dialog, dismissing the earlier one before creating another. Subclasses extend the maps by
 * overriding the two getters.
 */
package com.velravio.commons.utils

import android.app.Activity
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.LoginDialog
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.viewmodels.SoundViewModel
import navigation.GotoTarget

/**
 * The games' error dialogs: a server error's code (its body's bizCode first, then the HTTP code)
 * picks the message ([getErrorMessage]) and the action ([getErrorActionTypes]: exit, restart, try
 * again, sign in, add money, OK); a game adds its own codes in its subclass.
 */
open class ErrorHandler {
    data class ActionDetails(val errorCodes: List<Int>, val label: Int)

    private var errorDialog: ErrorDialog? = null
    private var loginDialog: LoginDialog? = null

    /**
     * Starts from the bettor-limit messages, then adds the generic codes; 0 matches the default
     * defaultErrorCode.
     */
    private val errorMessage: HashMap<Int, Int> = HashMap(BettorErrorCodes.errorCodes).apply {
        put(0, R.string.common_err_unknown)
        put(-1, R.string.redblack_err_placebet)
        put(403, R.string.common_err_403)
    }

    /**
     * Every bettor-limit code maps to BettorLimit, so those errors skip the dialog and go to
     * onBettorLimit; codes listed under no type fall back to TryAgain at lookup.
     */
    private val errorActionTypes: HashMap<String, ActionDetails> = hashMapOf(
        "Login" to ActionDetails(listOf(403), R.string.label_dialog_login),
        "TryAgain" to ActionDetails(listOf(-1, 0), R.string.label_dialog_tryagain),
        "BettorLimit" to ActionDetails(BettorErrorCodes.errorCodes.keys.toList(), R.string.label_dialog_bettor_limit),
    )

    open fun getErrorMessage(): HashMap<Int, Int> = errorMessage

    open fun getErrorActionTypes(): HashMap<String, ActionDetails> = errorActionTypes

    fun showErrorDialog(
        activity: Activity,
        soundViewModel: SoundViewModel?,
        gameName: String,
        e: ResultWrapper.GenericError?,
        onExit: () -> Unit,
        onRestart: () -> Unit,
        onTryAgain: () -> Unit = {},
        defaultErrorCode: Int = 0,
        buttonColor: Int = activity.getColor(R.color.try_again_color),
        onExitDialog: (String) -> Unit = {},
        onBettorLimit: (Int?) -> Unit = {},
    ) {
        val messages = getErrorMessage()
        // A bizCode with a message entry wins over the HTTP code; when neither the bizCode nor the
        // HTTP code has an entry, defaultErrorCode (0 unless given) is used, which maps to the
        // unknown-error message.
        val code = when {
            e?.error?.bizCode != null && messages.containsKey(e.error.bizCode) -> e.error.bizCode
            e?.code != null && messages.containsKey(e.code) -> e.code
            else -> defaultErrorCode
        }
        // When no type lists the code, type becomes TryAgain and the button label below falls back
        // to try again.
        val actionType = getErrorActionTypes().entries.find { code in it.value.errorCodes }
        val type = actionType?.key ?: "TryAgain"
        val message = messages[code]?.let { activity.getString(it) }
            ?: e?.error?.message ?: activity.getString(R.string.common_err_unknown)
        // Exit_Dialog and BettorLimit return through their callbacks and Login shows its own
        // dialog, so no ErrorDialog is built for these three types.
        when (type) {
            "Exit_Dialog" -> return onExitDialog(message)
            "BettorLimit" -> return onBettorLimit(code)
            "Login" -> {
                closeLoginDialog()
                loginDialog = LoginDialog(activity, gameName).setError(
                    message, activity.getString(R.string.label_dialog_exit), onExit, {}, buttonColor,
                ).fullDialog()
                return
            }
        }
        val label = actionType?.value?.label ?: R.string.label_dialog_tryagain
        clearErrorDialog()
        errorDialog = ErrorDialog(activity, soundViewModel, gameName).setError(
            message,
            activity.getString(label),
            {
                // Runs when the dialog's button is pressed; any other type name runs no action
                // here.
                when (type) {
                    "Exit" -> onExit()
                    "Restart" -> onRestart()
                    "TryAgain" -> onTryAgain()
                    "Add Money" -> VelraVioManager.getInstance().gotoElneTia(GotoTarget.Deposit, null)
                }
            },
            {},
            buttonColor,
        ).fullDialog()
    }

    fun clearErrorDialog() {
        errorDialog?.takeIf { it.isShowing }?.dismiss()
        errorDialog = null
    }

    /** The player is back (signed in again): the sign-in prompt goes. */
    fun closeLoginDialog() {
        loginDialog?.takeIf { it.isShowing }?.dismiss()
        loginDialog = null
    }
}
