/*
 * Shows a bottom-anchored dialog over a dimmed backdrop, driven by a nullable dialog value:
 * non-null shows it and null hides it. The outer Box stacks a fading scrim and a panel that slides
 * up from the bottom, and both use the same visibility test, so they animate together. Tapping the
 * scrim or the title's close icon calls onDismiss. The dialog hides only when the caller then
 * passes null, because no code here clears it. The panel draws its content from a remembered copy
 * of the last non-null dialog, so it keeps drawing while the exit animation runs.
 */
package com.velravio.talrivik.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp

@Composable
private fun DialogTitle(title: String, onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(Color(0xFF3769FF))
    ) {
        val typography
                = LocalVelraVioTypography.current
        // The title text is set to white at size 16 with a matching line height, replacing the
        // theme style's color, size and weight.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = title,
            style = typography.gHeaderGameName.copy(
                color = Color.White,
                fontSize = 16.dp.toSp(),
                fontWeight = FontWeight.Normal,
                lineHeight = 16.dp.toSp()
            )
        )
        // Modifier order matters here: size and clip make a 24dp circular area for touches and the
        // ripple, then the inner 6dp padding shrinks only the drawn icon, so it is 12dp wide
        // inside that 24dp target.
        Image(
            painter = painterResource(R.drawable.wd_close_icon),
            contentDescription = "close",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 9.dp)
                .size(24.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.White),
                    onClick = onClose
                )
                .padding(6.dp)
        )
    }
}

/**
 * The function is generic over the dialog model, so any state type can drive it, and content
 * receives only a non-null value, so it never has to handle null.
 */
@Composable
fun <DIALOG> SBControlDialog(
    modifier: Modifier,
    dialog: DIALOG?,
    title: String? = null,
    onDismiss: () -> Unit,
    content: @Composable (DIALOG) -> Unit
) {
    // BottomCenter alignment anchors the panel to the bottom, and slideInVertically { it } offsets
    // it by its own full height, so it enters and leaves from just below the container's bottom
    // edge.
    Box(
        modifier = modifier
            .fillMaxSize()
            .semantics { },
        contentAlignment = Alignment.BottomCenter
    ) {
        // background
        AnimatedVisibility(
            visible = dialog != null,
            modifier = Modifier
                .fillMaxSize()
                .semantics { },
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The scrim is 60% black, and its click has no indication, so tapping outside the
            // panel dismisses the dialog without a ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss
                    )
                    .clearAndSetSemantics { } // Clear semantics to make it non-focusable
            )
        }
        // dialog content
        AnimatedVisibility(
            visible = dialog != null,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { },
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut(),
        ) {
            // last state to avoid content flashed after dialog is dismissed
            var lastState by remember { mutableStateOf(dialog) }
            // This runs after composition each time dialog changes and copies only non-null
            // values, so when dialog becomes null, lastState still holds the previous value while
            // the slide-out plays. AnimatedVisibility drops its content once exit finishes, so the
            // remember starts again from the new dialog on the next show.
            LaunchedEffect(dialog) {
                if (dialog != null) {
                    lastState = dialog
                }
            }

            Column(
                // consumes clicks so they do not reach the background
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // The title bar appears only when title is non-null, and its close icon calls the
                // same onDismiss as the scrim.
                if (title == null) {
                    // no title
                } else {
                    DialogTitle(title = title, onClose = onDismiss)
                }
                lastState?.let {
                    content(it)
                }
            }
        }
    }
}
