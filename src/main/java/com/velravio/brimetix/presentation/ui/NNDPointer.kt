/*
 * Draws a triangular pointer with a round hub at its base on a Canvas and turns it about that hub
 * through a graphics layer. One Animatable holds the angle in degrees, and an effect keyed on the
 * state either spins or snaps it each time a new state arrives.
 */
package com.velravio.brimetix.presentation.ui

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
import com.velravio.brimetix.presentation.NNDPointerState

/**
 * The pointer over the dial: when the state spins it, it turns a full turn and comes to rest on the
 * drawn side's angle, then reports the turn done; otherwise it stands on that angle.
 */
@Composable
internal fun NNDPointer(
    modifier: Modifier,
    itemHeight: Float,
    state: NNDPointerState.Display,
    onRotationCompleted: () -> Unit,
) {
    // Not keyed, so it is built once; later states move it only through the effect below, and the
    // start value avoids a jump on the first frame.
    val rotation = remember { Animatable(if (state.spin) 0f else state.angle) }
    LaunchedEffect(state) {
        if (state.spin) {
            rotation.snapTo(0f)
            // For angle 45 the target is 405: one full sweep, then a stop drawn the same as 45.
            rotation.animateTo(360f + state.angle, tween(SPIN_MILLIS, easing = FastOutSlowInEasing))
            // A new state cancels this coroutine during the spin, so an interrupted spin never
            // reaches this call.
            onRotationCompleted()
        } else {
            rotation.snapTo(state.angle)
        }
    }
    // Size scales with itemHeight: 1.5 gives 36 by 180 dp.
    Canvas(
        modifier
            .size((24 * itemHeight).dp, (120 * itemHeight).dp)
            .graphicsLayer {
                rotationZ = rotation.value
                // Bottom centre is where the hub is drawn, so the tip swings about the hub.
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
