/*
 * Shows the shared free-bet gift dialog while this composable is in composition and closes it when
 * the composable leaves. The dialog comes from the game's isolated Koin container. Once it opens,
 * it is filled with the state's gifts and stake limits. A chosen gift goes back as UseGift, and a
 * dismissal as DismissDialog.
 */
package com.velravio.beldanix.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.ui.AbstractSGFreeBetGiftDialog
import com.velravio.beldanix.presentation.RCDialogState
import com.velravio.beldanix.presentation.RCEvent

@Composable
internal fun RCGiftDialog(
    state: RCDialogState.GiftDialog,
    eventHandler: (RCEvent) -> Unit
) {
    val context = LocalContext.current
    // Without an AppCompatActivity there is no fragment manager to host the dialog, so nothing is
    // shown.
    val activity = context as? AppCompatActivity ?: return
    val dialogState = remember { mutableStateOf<AbstractSGFreeBetGiftDialog?>(null) }
    // Keyed on Unit, the dialog opens and fills once, so a later state does not refill it.
    DisposableEffect(Unit) {
        dialogState.value = GameIsolationKoinContext.koin.get<AbstractSGFreeBetGiftDialog>()
        // A failure to open is swallowed: no dialog appears and no event is sent.
        runCatching {
            dialogState.value?.openDialogV2(
                activity.supportFragmentManager,
                {
                    dialogState.value?.setGiftItemsV2(
                        state.giftList,
                        state.maxAmount,
                        state.minAmount,
                        state.betAmount
                    )
                },
                { item, amount, _ ->
                    eventHandler.invoke(RCEvent.UseGift(item, amount))
                },
                {
                    eventHandler.invoke(RCEvent.DismissDialog)
                }
            )
        }
        onDispose {
            runCatching {
                // Closing only while the fragment is still added skips a dialog that was already
                // dismissed or never attached.
                if (dialogState.value?.isAdded == true) {
                    dialogState.value?.closeDialog()
                }
            }
        }
    }
}
