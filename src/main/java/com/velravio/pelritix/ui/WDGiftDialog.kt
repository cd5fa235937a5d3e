/*
 * Lists the user's gifts in a dialog, checking each gift's current balance against the state's
 * minimum and maximum amounts. Only gifts inside that inclusive range respond to taps, and they
 * send GiftSelect with the gift, while the rest are greyed out and not clickable. Closing the
 * dialog sends CloseDialog.
 */
package com.velravio.pelritix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.pelritix.WDEvent
import com.velravio.pelritix.cms.WdCMSKey
import com.velravio.seldaria.cmsString
import java.util.Locale

/**
 * The user's gifts: one whose balance lies within the stake limits can be used as the stake;
 * dismissing keeps the typed stake.
 */
@Composable
internal fun WDGiftDialog(state: WDGiftDialogState.ShowDialog, onEvent: (WDEvent) -> Unit) {
    // The dialog does not hide itself: back or an outside tap sends CloseDialog, and the dialog
    // stays until the state owner clears it.
    Dialog(onDismissRequest = { onEvent(WDEvent.CloseDialog) }) {
        Column(
            Modifier.fillMaxWidth().background(Color(0xFF2A2F3C), RoundedCornerShape(8.dp)).padding(16.dp)
        ) {
            Text(cmsString(WdCMSKey.gifts), color = Color.White, fontSize = 16.dp.toSp())
            // An empty giftList leaves only the title.
            state.giftList.forEach { gift ->
                val usable = gift.curBal >= state.minAmount && gift.curBal <= state.maxAmount
                Text(
                    text = "${gift.currency} ${String.format(Locale.US, "%.2f", gift.curBal)}",
                    color = if (usable) Color.White else Color(0xFF50545F),
                    fontSize = 14.dp.toSp(),
                    modifier = Modifier.fillMaxWidth()
                        .clickable(enabled = usable) { onEvent(WDEvent.GiftSelect(gift)) }
                        .padding(vertical = 12.dp)
                        .resourceId("gift_item"),
                )
            }
        }
    }
}
