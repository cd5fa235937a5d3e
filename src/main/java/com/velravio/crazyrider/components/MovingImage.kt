/*
 * Draws a network image that glides across a full-size box, moved frame by frame. A size listener
 * records the box size, and only once it is known is the image placed at the right edge, a tenth
 * of the way down. A frame loop then moves it left and down over the given duration, or, once the
 * round has ended, left and up at a slower rate. The position lives in Compose state and reaches
 * the image through a graphics layer, and the optional callback fires when the image has cleared
 * the left edge.
 */
package com.velravio.crazyrider.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware

@Composable
fun MovingImage(
    imageUrl: String,
    duration: Int = 12000,
    verticalDrift: Float = 300f,
    verticalUpDrift: Float = 400f,
    sizeDp: Dp = 50.dp,
    stage: GameStage,
    isRoundEnded: Boolean = false,
    alpha: Float = 0.9f,
    onAnimationFinished: (() -> Unit)? = null,
) {
    val density = LocalDensity.current
    // Sizes start at zero, so nothing is drawn or animated until onSizeChanged reports a real
    // size.
    var screenWidth by remember { mutableStateOf(0f) }
    var screenHeight by remember { mutableStateOf(0f) }
    val sizePx = with(density) { sizeDp.toPx() }

    var posX by remember { mutableStateOf(0f) }
    var posY by remember { mutableStateOf(0f) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged {
                screenWidth = it.width.toFloat()
                screenHeight = it.height.toFloat()
            },
        contentAlignment = Alignment.TopStart
    ) {
        if (screenWidth > 0 && screenHeight > 0) {

            // Speed multiplier used once the round has ended
            val roundEndSpeedFactor = 0.7f

            val startYInside = screenHeight * 0.1f

            // A position of (0, 0) means "not yet placed". Setting posX to the width puts the
            // image's left edge on the right border, just out of view.
            if (posX == 0f && posY == 0f) {
                posX = screenWidth
                posY = startYInside
            }

            // The effect restarts when the size or isRoundEnded changes. The position state
            // survives the restart, so the flight continues from where it was.
            LaunchedEffect(screenWidth, screenHeight, isRoundEnded) {
                val startTime = withFrameNanos { it }
                var lastTime = startTime

                // Move frame by frame until the image has left the screen on the left
                while (posX > -sizePx) {
                    val currentTime = withFrameNanos { it }
                    // Nanoseconds become seconds, so a 16,666,667 ns frame gives about 0.0167 s of
                    // movement.
                    val deltaTime = (currentTime - lastTime) / 1_000_000_000f

                    if (!isRoundEnded) {
                        // Smooth horizontal speed
                        val totalDistanceX = screenWidth + sizePx
                        // With a width of 1080 px, an image of 150 px and a duration of 12000, the
                        // speed is 1230 / 12 = 102.5 px/s, which is a full crossing in 12 s.
                        val speedX = totalDistanceX / (duration / 1000f)
                        posX -= speedX * deltaTime

                        // Vertical drift speed
                        val verticalSpeed = verticalDrift / (duration / 1000f)
                        posY += verticalSpeed * deltaTime
                    } else {
                        // Smooth horizontal speed
                        val totalDistanceX = -screenWidth/3f
                        val speedX = (totalDistanceX / 1f)
                        posX += (speedX * roundEndSpeedFactor) * deltaTime

                        // Vertical drift speed (upwards)
                        val verticalSpeed = -verticalUpDrift/1f
                        posY += (verticalSpeed * roundEndSpeedFactor) * deltaTime
                    }

                    lastTime = currentTime
                }
                // If a restart happens after the image is already off-screen, the loop is skipped
                // and this call runs again.
                onAnimationFinished?.invoke()
            }

            SgAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .apply {
                        data(imageUrl)
                        this.allowHardware(false)
                    }
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(sizeDp)
                    .graphicsLayer {
                        // Offsets are in pixels from the box's top-start corner.
                        translationX = posX
                        translationY = posY
                        this.alpha = alpha
                    }
            )
        }
    }
}

/**
 * Linear interpolation, where a fraction of 0 gives start and 1 gives stop; for example, lerp(10,
 * 20, 0.25) = 12.5.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float =
    start + fraction * (stop - start)
