/*
 * Turns a failure from the game flow into the dialog the UI should show, and calls fsm.toInit() on
 * the state machine for most business errors. Checks run in a fixed order: HTTP 401/403 gives the
 * login dialog; an unavailable game or bizCode 8002 goes to showExitDialog; any other
 * non-SprThrowable gets a generic exit dialog; an SprThrowable is then matched on its bizCode. A
 * null result means the implementer's showExitDialog was already called and the caller has nothing
 * to show.
 */
package com.velravio.beldanix.presentation.ui.mapper

import com.velravio.common.business.repositories.SprThrowable
import com.velravio.seldaria.CMSResource
import com.velravio.seldaria.uitext.CMSUiText
import com.velravio.seldaria.uitext.StringUiText
import com.velravio.seldaria.uitext.UiText
import com.velravio.beldanix.RCCMSKey
import com.velravio.beldanix.domain.RCException
import com.velravio.beldanix.domain.RCFSM
import com.velravio.beldanix.domain.toInit
import com.velravio.beldanix.presentation.RCDialogState
import com.velravio.beldanix.presentation.RCEvent
import retrofit2.HttpException
import kotlinx.coroutines.flow.MutableStateFlow

internal interface RCErrorMapper {

    /**
     * Public entry point with a default body, so implementers only need to supply showExitDialog.
     */
    suspend fun getErrorDialog(e: Throwable, resource: CMSResource, fsm: MutableStateFlow<RCFSM>): RCDialogState? =
        buildErrorDialog(e, resource, fsm)

    private suspend fun buildErrorDialog(e: Throwable, resource: CMSResource, fsm: MutableStateFlow<RCFSM>): RCDialogState? {
        if(e is HttpException){
            // Only 401 and 403 map to the login dialog; every other HTTP code goes on to the
            // checks below.
            if (e.code() in listOf(401, 403)) {
                return RCDialogState.LoginDialog
            }
        }
        // bizCode 8002 is caught here before the when, so it never reaches the bizCode branches.
        if(e is RCException.GameUnavailableException || (e as? SprThrowable)?.bizCode == 8002){
            showExitDialog(
                text = CMSUiText(RCCMSKey.errorUnavailableCountry),
                isCancelable = true,
                isFinish = true
            )
            return null
        }
        // Past this check, e is smart-cast to SprThrowable, which is what makes e.bizCode readable
        // in the when below.
        if (e !is SprThrowable) {
            return RCDialogState.SingleButtonDialog(
                text = CMSUiText(RCCMSKey.errorSomethingWentWrong),
                actionButton = CMSUiText(RCCMSKey.dialogExit),
                onClinkEvent = RCEvent.CloseGame(null, false)
            )
        }
        // Every branch except 60003 and 8001 calls fsm.toInit() before it builds its dialog.
        return when (e.bizCode) {
            60003 -> {
                RCDialogState.SingleButtonDialog(
                    text = CMSUiText(RCCMSKey.errorPayoutOutdated),
                    actionButton = CMSUiText(RCCMSKey.dialogExit),
                    onClinkEvent = RCEvent.CloseGame(null, false)
                )
            }

            11100, 19000 -> {
                fsm.toInit()
                RCDialogState.SingleButtonDialog(
                    text = CMSUiText(RCCMSKey.errorSomethingWrongTryLater),
                    actionButton = CMSUiText(RCCMSKey.dialogOk),
                    onClinkEvent = RCEvent.DismissDialog
                )
            }

            19102, 8009 -> {
                fsm.toInit()
                RCDialogState.NoMoneyDialog
            }

            8001 -> {
                showExitDialog(
                    text = CMSUiText(RCCMSKey.recommendationUserBlocked),
                    isCancelable = true,
                    isFinish = true
                )
                // This return leaves the whole function with null rather than giving the when a
                // value.
                return null
            }

            19108, 60007 -> {
                fsm.toInit()
                RCDialogState.SingleButtonDialog(
                    text = CMSUiText(RCCMSKey.errorGiftNotApplicable),
                    actionButton = CMSUiText(RCCMSKey.dialogOk),
                    onClinkEvent = RCEvent.DismissDialog
                )
            }

            else -> {
                fsm.toInit()
                // A null, empty or whitespace-only message such as "  " falls back to the CMS
                // text. Otherwise the throwable's own text is shown as is, and the !! cannot fail
                // because the check above ruled out null.
                val message = when {
                    e.message.isNullOrBlank() -> CMSUiText(RCCMSKey.errorSomethingWentWrong)
                    else -> StringUiText(e.message!!)
                }
                RCDialogState.SingleButtonDialog(
                    text = message,
                    actionButton = CMSUiText(RCCMSKey.dialogExit),
                    onClinkEvent = RCEvent.CloseGame(null, false)
                )
            }
        }
    }

    /**
     * Declared without a body, so each implementer decides how the exit dialog is shown. Both
     * callers above pass isCancelable and isFinish as true.
     */
    fun showExitDialog(
        text: UiText?,
        isCancelable: Boolean,
        isFinish: Boolean
    )
}
