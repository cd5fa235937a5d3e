/*
 * Draws the STACK button over a fixed area of the spine image through OverlayComponent. The game
 * status decides which click handler it uses and whether it accepts clicks at all.
 */
package com.velravio.stacker.presentation.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import com.velravio.stacker.presentation.model.VeldaViaStatus
import com.velravio.stacker.presentation.model.StackerOverlayConfiguration

@Composable
fun StackButton(
    globallyPositionedSpineImageSize: IntSize,
    gameStatus: VeldaViaStatus,
    onStackClick: () -> Unit,
    onStartClick: () -> Unit,
    spineImageSize: IntSize
) {
    // Starting the game and stacking share one button. The start callback runs before play and the
    // stack callback runs during a round. Any other status gets a remembered empty lambda, so the
    // same instance is kept across recompositions.
    val callBack = when (gameStatus) {
        VeldaViaStatus.GAME_INITIALISED_STARTED -> onStartClick
        VeldaViaStatus.ROUND_IN_PROGRESS -> onStackClick
        else -> remember { {} }
    }
    // Clicks are accepted in three statuses. In PRIZE_READY_TO_CLAIM the chosen callback is the
    // empty lambda, so a click there does nothing in this composable.
    val enabled = when (gameStatus) {
        VeldaViaStatus.GAME_INITIALISED_STARTED -> true
        VeldaViaStatus.ROUND_IN_PROGRESS -> true
        VeldaViaStatus.PRIZE_READY_TO_CLAIM -> true
        else -> false
    }
    OverlayComponent(
        stackerOverlayConfiguration = StackerOverlayConfiguration(
            BUTTON_LEFT_MARGIN,
            BUTTON_TOP_MARGIN,
            BUTTON_HEIGHT,
            BUTTON_WIDTH,
            globallyPositionedSpineImageSize.width,
            globallyPositionedSpineImageSize.height,
            spineImageSize.width,
            spineImageSize.height
        )
    ) { width, height ->
        Box(
            modifier = Modifier
                .size(width = width, height = height)
                .background(Color(0xFF40378D))
                .clickable(enabled = enabled, onClick = callBack),
            contentAlignment = Alignment.Center,
        ) {
            // The placeholder artwork draws no button: a plain shape with its word shows it.
            Text(text = "STACK", color = Color.White)
        }
    }
}

/**
 * Button placement and size are in the spine image's own pixels, and OverlayComponent scales them
 * to the displayed image.
 */
private const val BUTTON_LEFT_MARGIN = 126f
private const val BUTTON_TOP_MARGIN = 570f
private const val BUTTON_WIDTH = 109f
private const val BUTTON_HEIGHT = 54f
