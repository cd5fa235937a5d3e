/*
 * Shows the rules in a dialog. A CMS title and exit label each have an English fallback, and the
 * given text sits in a scrolling area. Tapping outside or pressing exit both call onDismiss.
 */
package com.velravio.goldmine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.seldaria.cmsStringWithDefault

/** The rules, as the CMS words them, with a button to close them. */
@Composable
fun TGHowToPlay(text: String, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.background(Color(0xFF2A2F3C), RoundedCornerShape(8.dp)).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // If the CMS offers no value for the key, the given default text is shown.
            Text(cmsStringWithDefault(TGCMSKey.howToPlay, "How to play"), color = Color.White)
            // With weight(1f, false), long text takes only the space that is left without forcing
            // the column to fill it. This keeps the exit button on screen while the text scrolls.
            Text(text, color = Color.White, modifier = Modifier.weight(1f, false).verticalScroll(rememberScrollState()).padding(vertical = 8.dp))
            TextButton(onClick = onDismiss) { Text(cmsStringWithDefault(TGCMSKey.exitBtn, "Exit"), color = Color(0xFF2FDC32)) }
        }
    }
}
