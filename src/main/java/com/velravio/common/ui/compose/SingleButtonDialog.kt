/*
 * Shows a modal dialog with a centred message and one full-width button beneath it, on a white
 * 331dp-wide panel. `SingleButtonDialog` wraps `DialogContent` in a Compose `Dialog` and forces
 * the hosting window's gravity to centre. `DialogContent` stacks the message above a
 * `DialogButton` coloured from a resource. The same `exit` callback serves both the button and any
 * dismiss request, so the caller decides whether the dialog stays shown.
 */
package com.velravio.common.ui.compose

import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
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

/**
 * Fills the height its modifier gives it and shows a white ripple on a solid rectangular
 * background, with bold white text centred in it.
 */
@Composable
private fun DialogButton(modifier: Modifier, text: String, color: Color, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(color, RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Font size and line height are both given as 18dp through toSp, so the single line of
        // label text has no extra leading.
        Text(
            text = text,
            color = Color.White,
            fontSize = 18.dp.toSp(),
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.toSp()
        )
    }
}

@Composable
private fun DialogContent(
    text: String,
    btnText: String,
    exit: () -> Unit
) {
    // The 12dp padding on each side leaves 307dp of inner width for the message and the button.
    Column(
        modifier = Modifier
            .width(331.dp)
            .background(Color.White, RectangleShape)
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(text = text, modifier = Modifier.padding(top = 20.dp, bottom = 24.dp), color = Color.Black, fontSize = 16.dp.toSp(), fontWeight = FontWeight(500), textAlign = TextAlign.Center, lineHeight = 16.dp.toSp())
        // The button's colour comes from a colour resource rather than a parameter, and tapping it
        // invokes `exit` directly.
        DialogButton(modifier = Modifier.height(54.dp).fillMaxWidth().resourceId("single_button"), btnText, colorResource(id = R.color.redblack_confirm_dialog_right_button), exit)
    }
}

@Composable
fun SingleButtonDialog(
    text: String,
    btnText: String,
    exit: () -> Unit
) {
    // A back press or a tap outside the dialog calls the same `exit` as the button. Hiding the
    // dialog is left to the caller, which must stop composing it.
    Dialog(
        onDismissRequest = exit,
        properties = DialogProperties()
    ) {
        // If the window cannot be found, the safe call below skips setting the gravity and the
        // dialog keeps its default placement.
        val dialogWindowProvider = getDialogWindow()
        // Keep the dialog window centered on screen
        SideEffect { dialogWindowProvider?.setGravity(Gravity.CENTER) }
        DialogContent(text, btnText, exit)
    }
}

/**
 * Inside a `Dialog`, the current view's parent is expected to implement `DialogWindowProvider`.
 * Anywhere else the cast fails and null is returned.
 */
@Composable
private fun getDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window
