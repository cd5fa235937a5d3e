/*
 * Shows a full-width confirmation dialog pinned to the bottom of the screen, with a bold centered
 * message above two side-by-side buttons. BottomDialog opens a Compose Dialog, looks up the window
 * hosting it through the content view's parent, and sets that window's gravity after composition.
 * DialogContent stacks the message over DialogButtonRow, which gives each label to a DialogButton:
 * a colored, clickable box with a white ripple. Dismissing the dialog by back press or an outside
 * tap calls onLeft, the same as tapping the left button.
 */
package com.velravio.common.ui.compose

import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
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
fun BottomDialog(
    text: String,
    left: String,
    right: String,
    onLeft: () -> Unit,
    onRight: () -> Unit
) {
    // Routing onDismissRequest to onLeft makes every dismissal act like the left choice. Turning
    // off usePlatformDefaultWidth lets the content's fillMaxWidth reach the full window width
    // instead of the platform's narrower dialog width.
    Dialog(
        onDismissRequest = onLeft,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        val dialogWindow = getDialogWindow()
        // Anchor the dialog window to the bottom of the screen
        SideEffect {
            dialogWindow?.setGravity(Gravity.BOTTOM)
        }
        DialogContent(text, left, right, onLeft, onRight)
    }
}

@Composable
private fun DialogContent(
    text: String,
    left: String,
    right: String,
    onLeft: () -> Unit,
    onRight: () -> Unit
) {
    Column(
        Modifier.fillMaxWidth().background(Color.White),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 22.dp),
            color = Color.Black,
            fontSize = 18.dp.toSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.toSp()
        )
        DialogButtonRow(left, right, onLeft, onRight)
    }
}

@Composable
private fun DialogButtonRow(
    left: String,
    right: String,
    onLeft: () -> Unit,
    onRight: () -> Unit
) {
    Row(
        Modifier.height(54.dp).fillMaxWidth(),
        Arrangement.Start,
        Alignment.Top
    ) {
        DialogButton(
            Modifier
                .fillMaxHeight()
                .weight(1f, true)
                .resourceId("left_button"),
            left,
            colorResource(R.color.redblack_confirm_dialog_left_button),
            onLeft
        )
        DialogButton(
            Modifier
                .fillMaxHeight()
                .weight(2f, true)
                .resourceId("right_button"),
            right,
            colorResource(R.color.redblack_confirm_dialog_right_button),
            onRight
        )
    }
}

@Composable
private fun DialogButton(
    modifier: Modifier,
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    Box(
        modifier
            .fillMaxHeight()
            .background(color)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            ),
        Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 18.dp.toSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.toSp()
        )
    }
}

@Composable
private fun getDialogWindow(): Window? {
    // Inside a Dialog this is the view hosting the dialog content.
    val view: View = LocalView.current
    // Returns a window only when the parent implements DialogWindowProvider. A parent of any other
    // type, or no parent, yields null.
    return view.parent?.let { parent ->
        (parent as? DialogWindowProvider)?.window
    }
}
