/*
 * Draws a chevron made of two white lines on a 12dp canvas, meeting at the center. The arms rotate
 * between two mirrored poses with a spring as isOpen flips. Progress 0 maps to 45 degrees and
 * progress 1 maps to -45 degrees.
 */
package com.velravio.quamera.views.chips

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

import kotlin.math.cos
import kotlin.math.sin

@Composable
fun MorphingArrow(
    isOpen: Boolean,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 2.dp,
    armLengthFraction: Float = 0.36f,
) {

    // A damping ratio of 1 is critically damped, so the arms settle without overshooting past
    // either pose.
    val arrowProgress by animateFloatAsState(
        targetValue = if (isOpen) 1f else 0f,
        animationSpec = spring(dampingRatio = 1f, stiffness = 1500f),
        label = "arrowProgress"
    )

    // currentAngle interpolation between 45 and -45 degrees
    val currentAngle = lerp(45f, -45f, arrowProgress)

    val strokePx = with(LocalDensity.current) { strokeWidth.toPx() }

    Canvas(
        modifier = modifier.then(Modifier.size(12.dp)),
    ) {
        val width = size.width
        val height = size.height
        val center = Offset(width / 2f, height / 2f)
        // The arm length is a fraction of the shorter side; with the 12dp canvas and the default
        // 0.36, each arm is about 4.32dp in pixels.
        val armPixelLength = minOf(width, height) * armLengthFraction

        // Converts an angle into an offset of arm length. Because screen y grows downward,
        // positive sines point below the center.
        fun polar(angleDeg: Float): Offset {
            val angleRad = Math.toRadians(angleDeg.toDouble())
            return Offset(
                (cos(angleRad) * armPixelLength).toFloat(),
                (sin(angleRad) * armPixelLength).toFloat()
            )
        }

        // The two ends are mirrored about the vertical axis. At 45 degrees the ends sit at 135 and
        // 45, both below the center, so the chevron points up. At -45 degrees both ends sit above
        // the center, so it points down.
        val end1 = center + polar(180f - currentAngle)
        val end2 = center + polar(currentAngle + 0f)

        drawLine(
            color = Color.White,
            start = center,
            end = end1,
            strokeWidth = strokePx,
            cap = StrokeCap.Round
        )
        drawLine(
            color = Color.White,
            start = center,
            end = end2,
            strokeWidth = strokePx,
            cap = StrokeCap.Round
        )
    }
}
