/*
 * Opens a free-bet gift dialog fragment from the game-scoped Koin container over the host
 * AppCompatActivity while this composable is in composition. It fills the dialog with the state's
 * gift list and amount limits, turns a gift choice into UseGift and a close into CloseGiftDialog,
 * and closes the dialog on leaving composition if it is still attached.
 */
package com.velravio.goldmine.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.ui.AbstractSGFreeBetGiftDialog
import com.velravio.goldmine.data.presentation.TGEvent
import com.velravio.goldmine.data.presentation.TGGiftDialogState
import compositionlocal.LocalActivity

@Composable
fun TGGiftDialog(
  state: TGGiftDialogState.ShowDialog,
  eventHandler: (TGEvent) -> Unit,
) {
  val context = LocalActivity.current
  // Nothing is shown without an AppCompatActivity, since the dialog needs its
  // supportFragmentManager.
  if (context !is AppCompatActivity) return

  var giftDialog: AbstractSGFreeBetGiftDialog? by remember { mutableStateOf(null) }

  // Keyed on Unit, so this runs once per entry into composition, and later state changes don't
  // refill the dialog.
  DisposableEffect(Unit) {
    val abstractSGFreeBetGiftDialog =
      GameIsolationKoinContext.koin.get<AbstractSGFreeBetGiftDialog>()
    giftDialog = abstractSGFreeBetGiftDialog
    runCatching {
      giftDialog?.openDialogV2(
        context.supportFragmentManager,
        {
          giftDialog?.setGiftItemsV2(
            state.giftList,
            state.maxAmount,
            state.minAmount,
            state.betAmount,
          )
        },
        { giftItem, betAmount, keepBetChecked -> eventHandler(TGEvent.UseGift(giftItem, betAmount)) },
      ) { eventHandler(TGEvent.CloseGiftDialog) }
    }
    onDispose {
      runCatching {
        // Closing is skipped when the fragment is not added to a manager.
        if ((giftDialog?.isAdded == true) == true) {
          giftDialog?.closeDialog()
        }
      }
    }
  }
}
