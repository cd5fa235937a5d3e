/*
 * ComposeWaveLoader draws a vertical column of bars whose vertical scale follows a looping
 * progress value from 0 to 1. While visible, an infinite transition ramps progress linearly over
 * durationMillis and then restarts. While hidden, progress stays at 0. barScale splits each cycle
 * into quarters: bar 0 rises in the first quarter, bar 1 in the second and bar 2 in the third, and
 * all three shrink together in the last. The rise and fall are sine-eased between 0.5 and each
 * bar's peak, and WaveBar draws each bar scaled from its bottom edge.
 */
package com.velravio.crashInitiated.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin

@Composable
fun ComposeWaveLoader(
    visible:Boolean,
    modifier: Modifier = Modifier,
    barWidth: Float = 4f,
    barHeight:Float = 14f,
    barSpacing: Float = 4f,
    durationMillis: Int = 800,
    color: Color = Color.White,
    cornerRadius: Float = 2f,
    scales:List<Float> = listOf(0.84f,1.05f,1.26f)
){
    val infiniteTransition = rememberInfiniteTransition(label = "wave_loader")
    // With progress fixed at 0, every bar resolves to scale 0.5, since grow(0, peak) is 0.5 for
    // bar 0 and bars 1 and 2 return 0.5 directly, so a hidden loader shows static half-height
    // bars.
    val progress = if (visible) {
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "progress"
        ).value
    } else {
        0f
    }

    // Scale of the bar at [index] for the current animation progress
    fun barScale(index: Int): Float {
        // If scales has no entry at index, the peak falls back to 1.5.
        val peak = scales.getOrNull(index) ?: 1.5f

        // Each branch maps progress into a local t in 0..1 for its quarter; for example, bar 1 at
        // progress 0.375 with peak 1.05 gives t = 0.5, and 0.5 + 0.55 × sin(π/4) ≈ 0.889.
        return when (index) {
            0 -> {
                // TOP
                when {
                    progress < 0.25f -> grow(progress / 0.25f, peak)
                    progress < 0.75f -> peak
                    else -> shrink((progress - 0.75f) / 0.25f, peak)
                }
            }
            1 -> {
                // MIDDLE
                when {
                    progress < 0.25f -> 0.5f
                    progress < 0.5f -> grow((progress - 0.25f) / 0.25f, peak)
                    progress < 0.75f -> peak
                    else -> shrink((progress - 0.75f) / 0.25f, peak)
                }
            }
            // Bar 2 never holds its peak: it reaches the peak exactly as its grow quarter ends,
            // and shrink starts from that same value, so the curve stays continuous.
            2 -> {
                // BOTTOM
                when {
                    progress < 0.5f -> 0.5f
                    progress < 0.75f -> grow((progress - 0.5f) / 0.25f, peak)
                    else -> shrink((progress - 0.75f) / 0.25f, peak)
                }
            }
            else -> 0.5f
        }
    }

    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.spacedBy(barSpacing.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Any bar past index 2 falls to the else branch and stays at a constant 0.5.
        repeat(scales.size) { index ->
            val scale = barScale(index)
            WaveBar(
                scaleY = scale,
                width = barWidth,
                height = barHeight,
                color = color,
                cornerRadius = cornerRadius
            )
        }
    }
}

/* ---------- EASING HELPERS ---------- */

private fun grow(t: Float, max: Float): Float =
    0.5f + (max - 0.5f) * sin((PI / 2 * t)).toFloat()

/**
 * shrink mirrors grow, going from max at t = 0 down to 0.5 at t = 1, so every bar ends a cycle at
 * 0.5, matching the value it starts with when progress restarts at 0.
 */
private fun shrink(t: Float, max: Float): Float =
    max - (max - 0.5f) * sin((PI / 2 * t)).toFloat()

/* ---------- SINGLE WAVE BAR ---------- */

@Composable
private fun WaveBar(
    scaleY: Float,
    width: Float,
    height: Float,
    color: Color,
    cornerRadius: Float
) {
    // Scaling in graphicsLayer with origin (0.5, 1) keeps the bottom edge fixed and leaves the
    // measured size at barHeight, so the column spacing does not change while bars animate.
    Box(
        modifier = Modifier
            .width(width.dp)
            .height(height.dp)
            .graphicsLayer(
                scaleY = scaleY,
                transformOrigin = TransformOrigin(0.5f, 1f)
            )
            .clip(RoundedCornerShape(cornerRadius.dp))
            .background(color)
    )
}

/* ---------- WAVE UTILS ---------- */

private fun barWave(progress: Float, start: Float, end: Float): Float {
    if (progress < start || progress >= end) return 0.5f

    val t = (progress - start) / (end - start)
    return 0.5f + (1f * sin(PI * t).toFloat())
}

/* ---------- EASING ---------- */

private fun grow(a: Float): Float {
    return 0.5f + (1f * sin(Math.PI / 2 * a).toFloat())
}

private fun shrink(a: Float): Float {
    return 1.5f - (1f * sin(Math.PI / 2 * a).toFloat())
}


/**
 * Renders the loader with its default three white bars, animating, inside 8 dp of padding.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewSgRushWaveLoader() {
    Box(modifier = Modifier.padding(8.dp)) {
        ComposeWaveLoader(visible = true)
    }
}
