/*
 * Draws a backdrop of icons that drift leftward across a measured box. StarBackground measures its
 * bounds and creates one AnimatedStar per index, staggering their first appearance. Each star runs
 * an endless coroutine. On every pass it picks a random height, size, speed and spin, resets its
 * animations, then grows, slides and spins at once.
 */
package com.velravio.sportyjet.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.LinearEasing

/**
 * Star n waits 5000 + n*5000 ms before its first pass, so with 10 stars the first starts at 5 s
 * and the last at 50 s.
 */
@Composable
fun StarBackground(
    modifier: Modifier = Modifier,
    starCount: Int = 10,
    iconSize: Dp = 12.dp,
    iconRes: Int,
    topOffset: Dp = 24.dp // Default top offset if not specified
) {
    BoxWithConstraints(modifier = modifier) {
        repeat(starCount) { index ->
            AnimatedStar(
                maxWidth = maxWidth,
                maxHeight = maxHeight,
                iconSize = iconSize,
                iconRes = iconRes,
                index = index,
                topOffset = topOffset,
                initialDelay = 5000L + (index * 5000L)
            )
        }
    }
}

@Composable
private fun AnimatedStar(
    maxWidth: Dp,
    maxHeight: Dp,
    iconSize: Dp,
    iconRes: Int,
    index: Int,
    topOffset: Dp,
    initialDelay: Long
) {
    // Seeding with index gives every star its own repeatable sequence of positions and timings.
    val rand = remember { Random(index) }
    val translateX = remember { Animatable(0f) }
    var starY by remember { mutableFloatStateOf(0f) }
    val scale = remember { Animatable(0f) }
    val rotation = remember { Animatable(0f) }

    // Keyed on Unit, the loop starts once and keeps the sizes it first captured, so a later change
    // to maxWidth does not restart it.
    LaunchedEffect(Unit) {
        delay(initialDelay)
        
        val screenWidth = maxWidth.value
        val visibleBottom = maxHeight.value - iconSize.value
        val visibleTop = topOffset.value
        val visibleRange = visibleBottom - visibleTop

        // Each pass restarts the star at a new random position and animates it across
        while (true) {
            // Starts 30 to 180 dp left of the right edge: a width of 400 gives 220 to 370.
            val startXOffset = screenWidth - (rand.nextFloat() * 150f) - 30f

            // The Y range is visibleRange, shifted by visibleTop, so stars fall in
            // [visibleTop, visibleBottom). With maxHeight 300, iconSize 12, topOffset 24:
            // range 264, Y spans 24 to 288.
            starY = visibleRange * rand.nextFloat() + visibleTop

            // Scale falls in [0.7, 1.1), duration in 10000 to 14999 ms and spin in 360 to 719
            // degrees.
            val randomScale = 0.7f + rand.nextFloat() * 0.4f
            val duration = 10000 + rand.nextInt(5000)
            val randomRotation = 360f + rand.nextInt(0, 360).toFloat()

            // Snapping resets the last pass's end state, so the star jumps back and regrows from
            // zero.
            translateX.snapTo(startXOffset)
            rotation.snapTo(0f)
            scale.snapTo(0f)

            // The scope returns only after all three animations end, so each pass lasts duration,
            // while the scale-in ends after 1 s.
            coroutineScope {
                launch {
                    scale.animateTo(
                        targetValue = randomScale,
                        animationSpec = tween(durationMillis = 1000, easing = EaseOut)
                    )
                }

                launch {
                    translateX.animateTo(
                        targetValue = -50f,
                        animationSpec = tween(durationMillis = duration.toInt(), easing = LinearEasing)
                    )
                }

                launch {
                    rotation.animateTo(
                        targetValue = randomRotation,
                        animationSpec = tween(durationMillis = duration.toInt(), easing = LinearEasing)
                    )
                }
            }
        }
    }
    // graphicsLayer scales and rotates only the drawing, leaving the laid-out size at iconSize.
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .size(iconSize)
            .offset(x = translateX.value.dp, y = starY.dp)
            .graphicsLayer(
                scaleX = scale.value,
                scaleY = scale.value,
                rotationZ = rotation.value
            )
    )
}
