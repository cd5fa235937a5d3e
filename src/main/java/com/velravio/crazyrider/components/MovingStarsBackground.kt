/*
 * Draws an endlessly scrolling star image as a 2x2 tiled background. While isRunning is true, a
 * frame-clock loop adds elapsed time times speed to one shared pixel offset. That offset is never
 * reset, so pausing and resuming continues from the same spot. The box size, recorded after
 * layout, wraps the offset so each tile shifts by less than one tile size. With reverse set, the
 * stars scroll only vertically; otherwise x moves at full speed and y at parallaxFactor times it.
 */
package com.velravio.crazyrider.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import coil3.request.allowHardware

@Composable
fun MovingStarsBackground(
    isRunning: Boolean,
    speedPxPerSecond: Float = 60f,
    scale: Float = 1.2f,
    parallaxFactor: Float = 0.35f,
    reverse: Boolean = false,
    starsUrl: String
) {
    // Stays 0 until onGloballyPositioned runs, which keeps the tiles from drawing before layout.
    var boxWidth by remember { mutableStateOf(0) }
    var boxHeight by remember { mutableStateOf(0) }
    val offset = remember { mutableStateOf(0f) }
    val context = LocalContext.current

    // Built once and shared by all four tiles.
    val imageRequest = remember {
        ImageRequest.Builder(context)
            .data(starsUrl)
            .also { it.allowHardware(false) }
            .crossfade(false)
            .build()
    }

    // Keyed on isRunning, so a change cancels this loop and starts a new one; the while condition
    // sees the value captured at launch.
    LaunchedEffect(isRunning) {
        if (isRunning) {
            // Zero means no previous frame, so the first frame only records its timestamp and adds
            // nothing.
            var lastFrameTime = 0L
            while (isRunning) {
                withFrameNanos { frameTimeNanos ->
                    if (lastFrameTime != 0L) {
                        // For example, frames 16,666,667 ns apart at 60 px/s add about 1 px.
                        val deltaTimeSeconds = (frameTimeNanos - lastFrameTime) / 1_000_000_000f
                        offset.value += deltaTimeSeconds * speedPxPerSecond
                    }
                    lastFrameTime = frameTimeNanos
                }
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .onGloballyPositioned { coordinates ->
                boxWidth = coordinates.size.width
                boxHeight = coordinates.size.height
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Guards the modulo against a zero size.
        if (boxWidth != 0 && boxHeight != 0) {
            // With h=100 and offset 250, reverse gives -50; otherwise factor 0.35 gives 87.5 % 100
            // - 100 = -12.5.
            val yOffset = if (reverse) {
                // Scroll along Y axis
                -(offset.value % boxHeight)
            } else {
                // Default horizontal scroll + vertical parallax
                (offset.value * parallaxFactor) % boxHeight - boxHeight

            }
            // With w=400 and offset 500, this gives -100, so the tiles sit at -100 and 300.
            val xOffset = if(reverse){
                    0f
            } else {
                -(offset.value % boxWidth)
            }



            // Draw a 2x2 tile grid of the stars
            for (tileX in 0..1) {
                for (tileY in 0..1) {
                    SgAsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer {
                                // Each offset lies within one tile size below zero, so the second
                                // tile covers the gap the first leaves.
                                translationX = xOffset + (tileX * boxWidth)
                                translationY = yOffset + (tileY * boxHeight)
                                alpha = 0.8f
                            },
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
