package com.velravio.sportyherov2.utils

import android.app.Activity
import com.velravio.aggregator.R
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.utils.ErrorHandler
import com.velravio.sportyherov2.components.ShErrorDialog

/**
 * The hero's socket errors: the error's code (its body's bizCode first, then its own) picks the
 * message and what the player may do: leave the game with the message in the exit dialog, leave,
 * reconnect, or try again in the game's own error dialog.
 */
object ShErrorHandler : ErrorHandler() {
    private val messages: HashMap<Int, Int> by lazy {
        hashMapOf(80001 to R.string.redblack_err_80001).apply { putAll(super.getErrorMessage()) }
    }

    private val actions: HashMap<String, ActionDetails> by lazy {
        HashMap(super.getErrorActionTypes()).apply {
            put("Exit_Dialog", ActionDetails(listOf(80001), R.string.label_dialog_exit_dialog))
        }
    }

    override fun getErrorMessage(): HashMap<Int, Int> = messages

    override fun getErrorActionTypes(): HashMap<String, ActionDetails> = actions

    /** The action type ("Exit_Dialog", "Exit", "Restart", "Login", "TryAgain", ...) and message of [error]. */
    fun actionAndMessage(activity: Activity, error: ResultWrapper.GenericError?): Pair<String, String> {
        val code = when {
            error?.error?.bizCode != null && messages.containsKey(error.error.bizCode) -> error.error.bizCode
            error?.code != null && messages.containsKey(error.code) -> error.code
            else -> 0
        }
        val type = actions.entries.find { code in it.value.errorCodes }?.key ?: "TryAgain"
        val message = messages[code]?.let { activity.getString(it) } ?: error?.error?.message ?: activity.getString(R.string.common_err_unknown)
        return type to message
    }

    /** Version 2's call. */
    fun showErrorDialog(
        activity: Activity,
        gameName: String,
        error: ResultWrapper.GenericError?,
        mOnExitClickListener: () -> Unit,
        mOnRetryClickListener: () -> Unit,
        mOnReLogInClickListener: () -> Unit,
        mShowErrorDialog: (String) -> Unit,
        showErrorDialogBalance: (String) -> Unit,
        colorCode: Int,
    ) {
        val (type, message) = actionAndMessage(activity, error)
        when (type) {
            "Exit_Dialog" -> showErrorDialogBalance(message)
            "Exit" -> mOnExitClickListener()
            "Login", "Restart" -> mOnReLogInClickListener()
            else -> mShowErrorDialog(message)
        }
    }

    /**
     * The top wins dialog's call: a restart or sign-in error refreshes, a leaving one goes back, any
     * other shows the game's error dialog, whose button tries again ([icon] names no picture there).
     */
    fun showErrorDialog(
        activity: Activity,
        gameName: String,
        error: ResultWrapper.GenericError?,
        tryAgainClick: () -> Unit,
        refreshClick: () -> Unit,
        backClick: () -> Unit,
        icon: Int,
        tryAgainColor: Int,
    ) {
        val (type, message) = actionAndMessage(activity, error)
        when (type) {
            "Login", "Restart" -> refreshClick()
            "Exit", "Exit_Dialog" -> backClick()
            else -> ShErrorDialog(activity).setError(
                message, activity.getString(R.string.label_dialog_tryagain), onReLogin = {}, onRetry = {}, colorCode = tryAgainColor
            ).apply { binding.errorActionButton.setOnClickListener { dismiss(); tryAgainClick() } }.fullDialog()
        }
    }

    /** Version 1's call. */
    fun showErrorDialog(
        activity: Activity,
        title: String,
        error: ResultWrapper.GenericError?,
        btnCallback: () -> Unit,
        cancelCallback: () -> Unit,
        reconnectCallback: () -> Unit,
        onErrorDialogShow: (String) -> Unit,
        waitOnHomeScreen: Int,
        retryOnHomeScreen: (String) -> Unit,
    ) = showErrorDialog(activity, title, error, btnCallback, cancelCallback, reconnectCallback, onErrorDialogShow, retryOnHomeScreen, waitOnHomeScreen)
}
