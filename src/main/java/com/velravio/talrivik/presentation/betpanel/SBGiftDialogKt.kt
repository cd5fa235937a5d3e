/*
 * Shows the free-bet gift picker, a fragment dialog, from a composable. On entering composition it
 * gets the dialog from the Koin container and opens it on the activity's fragment manager. Once
 * the dialog reports it is open, it is filled with the state's gifts and bet limits. A chosen gift
 * and a dismissal go to the event handler as bet panel events. Leaving composition closes the
 * dialog if it is still attached.
 */
package com.velravio.talrivik.presentation.betpanel

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.ui.AbstractSGFreeBetGiftDialog

@Composable
fun SBGiftDialog(state: BetPanelDialog.GiftDialog, eventHandler: (BetPanelEvent) -> Unit) {
    val context = LocalContext.current
    // Renders nothing when the context is not an AppCompatActivity, because a fragment manager is
    // required.
    val activity = context as? AppCompatActivity ?: return
    val giftDialog = remember { mutableStateOf<AbstractSGFreeBetGiftDialog?>(null) }


    fun dismissDialog() {
        eventHandler(BetPanelEvent.DismissDialog)
    }

    // Keyed on Unit, so the dialog opens once per entry into composition and its callbacks keep
    // the state seen at that moment.
    DisposableEffect(Unit) {
        giftDialog.value = GameIsolationKoinContext.koin.get<AbstractSGFreeBetGiftDialog>()
        runCatching {
            giftDialog.value?.openDialogV2(
                activity.supportFragmentManager,
                dialogOpenCallback = {
                    giftDialog.value?.setGiftItemsV2(
                        state.giftList,
                        state.maxBetAmount,
                        state.minBetAmount,
                        state.currentBetAmount,
                    )
                },
                onGiftSelectedCallback = { gift, amount, _ ->
                    eventHandler(BetPanelEvent.UseGift(gift, amount))
                },
                dialogDismissCallback = {
                    dismissDialog()
                }
            )
        }

        onDispose {
            runCatching {
                // Closing is attempted only while the fragment is still added.
                if (giftDialog.value?.isAdded == true) {
                    giftDialog.value?.closeDialog()
                }
            }
        }
    }

}
