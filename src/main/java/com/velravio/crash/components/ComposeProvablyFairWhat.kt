/*
 * Shows a modal explainer of provably fair: a title, a body text and a close icon, stacked and
 * centred in a rounded card. The caller decides whether the dialog is shown. Both a dismiss
 * request from the window and a tap on the close icon call the same onDismiss, and the caller is
 * expected to clear its visibility flag there.
 */
package com.velravio.crash.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors

/** What provably fair means: the explainer that the fairness proof and the provably-fair settings open. */
@Composable
fun ComposeProvablyFairWhat(onDismiss: () -> Unit, colors: BaseColors) {
    // Dialog calls onDismissRequest when the user presses back or taps outside the card, so the
    // dialog closes only when the caller stops composing it.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colors.provableFairWhatDialogBG)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is resolved through CMSUpdate.findValue, which is given the CMS key string
            // and the local provably_fair string.
            Text(
                CMSUpdate.findValue(stringResource(R.string.what_is_provably_fair_cms), stringResource(R.string.provably_fair)),
                color = Color.White
            )
            // The body is a fixed string resource, with vertical padding separating it from the
            // title and the icon.
            Text(stringResource(R.string.provably_fair_what_text), modifier = Modifier.padding(vertical = 16.dp), color = Color.White)
            // The close icon calls the same onDismiss as a back press. Its accessibility id is
            // provably_fair_what_close_button.
            Image(
                painter = painterResource(R.drawable.close_icon_white),
                contentDescription = "close",
                modifier = Modifier
                    .size(32.dp)
                    .clickable(onClick = onDismiss)
                    .exposeToAccessibility("provably_fair_what_close_button")
            )
        }
    }
}
