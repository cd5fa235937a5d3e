/*
 * Draws the pointer as a yellow triangle standing on a white circle and turns the whole canvas
 * about the triangle's base. The Display state drives a single effect: a spinning state runs a
 * timed turn and then calls the completion callback, while a resting state jumps straight to the
 * angle.
 */
package com.velravio.beldanix.presentation.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.velravio.beldanix.presentation.RCPointerState

/**
 * The pointer over the dial: when the state spins it, it turns a full turn and comes to rest on the
 * drawn side's angle, then reports the turn done; otherwise it stands on that angle.
 */
@Composable
internal fun RCPointerView(
    modifier: Modifier,
    pointerState: RCPointerState.Display,
    onPointerRotationCompleted: () -> Unit,
) {
    // A spinning state starts at 0 so the first frame does not show the final angle; a resting
    // state starts on its angle.
    val rotation = remember { Animatable(if (pointerState.spin) 0f else pointerState.angle) }
    // Keyed on the state, so only an unequal Display restarts it; a change mid-spin cancels the
    // running turn before the callback is reached.
    LaunchedEffect(pointerState) {
        if (pointerState.spin) {
            // Starting from 0 each time makes every spin a full turn plus the angle: angle -45
            // animates 0 to 315, which looks the same as -45.
            rotation.snapTo(0f)
            rotation.animateTo(360f + pointerState.angle, tween(SPIN_MILLIS, easing = FastOutSlowInEasing))
            // Runs only after animateTo finishes, so a cancelled spin never reports completion.
            onPointerRotationCompleted()
        } else {
            rotation.snapTo(pointerState.angle)
        }
    }
    Canvas(
        modifier
            .size(24.dp, 120.dp)
            .graphicsLayer {
                rotationZ = rotation.value
                // Pivots on the bottom centre, where the circle is drawn, so the tip sweeps around
                // the hub.
                transformOrigin = androidx.compose.ui.graphics.TransformOrigin(0.5f, 1f)
            }
    ) {
        val path = Path().apply {
            moveTo(size.width / 2, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            close()
        }
        drawPath(path, Color(0xFFF6D03A))
        drawCircle(Color.White, radius = size.width / 2, center = Offset(size.width / 2, size.height))
    }
}

private const val SPIN_MILLIS = 1500
