/*
 * Shows a message with one confirm button in a dialog anchored to the bottom of the screen.
 * SingleButtonDialog opens a Compose Dialog, adjusts the dialog's platform window, then draws
 * DialogContent, which puts the message above a DialogButton. The same exit callback handles both
 * dismissal (back press or a tap outside) and the button, so the caller's handler runs in either
 * case.
 */
package com.velravio.pelritix.ui

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.velravio.aggregator.R
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp

@Composable
fun SingleButtonDialog(
    text: String,
    btnText: String,
    exit: () -> Unit,
) {
    // With usePlatformDefaultWidth turned off, the platform's dialog width is not applied, so the
    // 331 dp width set in DialogContent decides the size.
    Dialog(onDismissRequest = exit,
        properties = DialogProperties(
            usePlatformDefaultWidth = false)) {
        // This must run inside the Dialog content, where LocalView is the dialog's own view.
        // Elsewhere the cast yields null and the window block is skipped.
        val dialogWindow = getDialogWindow()
        dialogWindow?.let { window ->
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
            // Removing the platform window background leaves only the white Column visible.
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // A dim amount of zero leaves the screen behind the dialog undimmed.
            window.setDimAmount(0.0f)
        }
        DialogContent(text, btnText, exit)
    }
}


// Window of the enclosing dialog, or null when not hosted in one.
@Composable
private fun getDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window

@Composable
fun DialogContent(text: String, btnText: String, exit: () -> Unit) {
    // Modifier order matters here: the background is drawn before the padding, so the 12 dp inset
    // is white too.
    Column(
        modifier = Modifier
            .width(331.dp)
            .background(Color.White)
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Line height equals font size, so wrapped lines sit tightly at 16 units apart.
        Text(modifier = Modifier
            .padding(top = 20.dp, bottom = 24.dp),
            textAlign = TextAlign.Center,
            text = text,
            fontSize = 16.dp.toSp(),
            lineHeight = 16.dp.toSp(),
            color = Color.Black,
            fontWeight = FontWeight(500))
        // fillMaxWidth comes before the horizontal padding, so the button spans the column's width
        // minus 54 dp on each side.
        DialogButton(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 54.dp)
                .resourceId("single_button"),
            btnText,
            colorResource(R.color.redblack_confirm_dialog_right_button), exit)
    }
}

/**
 * The caller's modifier is applied first, so any padding it holds lies outside the coloured,
 * clickable area. The remembered interaction source keeps the same instance across recompositions.
 */
@Composable
fun DialogButton(modifier: Modifier, text: String, color: Color, onClick: () -> Unit) {
    Box(modifier = modifier
        .fillMaxWidth()
        .background(color)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = Color.White),
            onClick = onClick
        ), contentAlignment = Alignment.Center) {
        Text(text = text, fontSize = 18.dp.toSp(), lineHeight = 18.dp.toSp(), color = Color.White, fontWeight = FontWeight(700), textAlign = TextAlign.Center)
    }
}
