/*
 * Shows a centered toast-style message that fades out, driven by the caller's showToast flag and a
 * timer. A LaunchedEffect keyed on showToast copies the flag into local visibility state. When
 * showToast is true it hides the toast after duration milliseconds and then calls onDismiss.
 * AnimatedVisibility reads that state to show or fade out the box, row and text.
 */
package com.velravio.crashInitiated.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.compose.lobbyv2.utils.Utils

import kotlinx.coroutines.delay

@Composable
fun ComposeCrashInitiatedToast(
    message: String,
    visible: Boolean = false,
    backgroundColor: Color,
    textColor: Color = Color.White,
    showToast: Boolean,
    duration: Long = 3_000L,
    onDismiss: () -> Unit,
) {

    // Seeded from showToast only on first composition, since remember keeps the value. After that,
    // only the effect below changes it.
    var visibleState by remember { mutableStateOf(showToast) }

    // Auto hide logic
    LaunchedEffect(showToast) {
        // Keyed on showToast, so any change cancels a running delay. A change to false hides the
        // toast at once and skips onDismiss. A change to true restarts the full duration.
        if (showToast) {
            visibleState = true
            delay(duration)
            visibleState = false
            // Runs only after the full delay ends uninterrupted, after visibleState is already
            // false, so the fade-out has begun when the caller is told.
            onDismiss()
        } else {
            visibleState = false
        }
    }

    // Only an exit is given, so appearing uses AnimatedVisibility's default enter transition.
    AnimatedVisibility(
        visible = visibleState,
        exit = fadeOut()
    ) {
        // fillMaxSize then wrapContentSize(Center) takes the whole parent but centers the content
        // inside it. zIndex 1f draws it above siblings in the same parent that have a lower
        // zIndex.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.Center)
                .padding(
                    horizontal = Utils.dp(R.dimen._16dp),
                )
                .zIndex(1f)
        ) {
            // RoundedCornerShape(8) takes an Int, so corners are 8 percent of the shorter side: a
            // 40dp-tall row gets about 3.2dp corners.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(Alignment.Center)
                    .heightIn(min = Utils.dp(R.dimen._36sdp))
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(8)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Text longer than two lines is cut off at the second line.
                Text(
                    text = message,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._11ssp).copy(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.3f),
                            offset = Offset(0f, 6f),
                            blurRadius = 3f
                        )
                    ),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }
        }
    }
}
