/*
 * Draws a group of cloud images that slides from the right edge to past the left edge while
 * drifting down, then flies up and left faster once isRoundEnded becomes true. The container's
 * measured size gates everything inside. The offsets are Compose state that a LaunchedEffect for
 * each phase advances every frame and the offset modifier reads.
 */
package com.velravio.crazyrider.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import kotlin.math.roundToInt

@Composable
fun MovingClouds(
    duration: Int = 12000,
    verticalDrift: Float = 300f,
    verticalUpDrift: Float = 600f,
    fastMultiplier: Float = 1.5f,
    sizeDp: Dp = 60.dp,
    isRoundEnded : Boolean = false,
    cloudUrls: List<String>
) {
    // Size starts at zero, so nothing inside is composed until the first measurement arrives.
    var screenWidth by remember { mutableStateOf(0f) }
    var screenHeight by remember { mutableStateOf(0f) }

    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }

    val cloudSizePx = with(LocalDensity.current) { sizeDp.toPx() }
    val startYPx = .01f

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
            // Both offsets at zero mean the group has not been placed yet; it starts just past the
            // right edge, and on a 2000px-tall screen it starts 20px down.
            if (offsetX == 0f && offsetY == 0f) {
                offsetX = screenWidth
                offsetY = screenHeight * startYPx
            }
            //normal state
            LaunchedEffect(key1 = isRoundEnded, screenWidth, screenHeight) {
                if (isRoundEnded) return@LaunchedEffect
                // Travel is the width plus the group's width of twice cloudSizePx. For example, a
                // 1080px width and 180px clouds give 1440px, so 12000ms gives 120px/s across and
                // 300/12 = 25px/s down.
                val distance = cloudSizePx * 2 + screenWidth
                val durationSec = duration / 1000f
                val speedX = distance / durationSec
                val speedY = verticalDrift / durationSec

                // The first frame only sets the baseline, so the first step does not jump.
                var lastFrameTime = withFrameNanos { it }

                // The loop stops once the whole group has cleared the left edge. A size change
                // restarts the effect from the current offsets.
                while (!isRoundEnded && offsetX > -cloudSizePx * 2) {
                    val now = withFrameNanos { it }
                    // Nanoseconds are converted to seconds, so the distance moved per frame scales
                    // with the actual frame time.
                    val delta = (now - lastFrameTime) / 1_000_000_000f
                    offsetX -= speedX * delta
                    offsetY += speedY * delta
                    lastFrameTime = now
                }
            }

            // round end fast moving state
            LaunchedEffect(isRoundEnded) {
                if (!isRoundEnded) return@LaunchedEffect
                val distance = cloudSizePx * 2 + screenWidth
                val durationSec = duration / 1000f
                val speedX = distance / durationSec
                val speedY = verticalUpDrift / durationSec

                // Negating both speeds moves left and up. With the example above and 1.5, that is
                // 180px/s left and 600/12 × 1.5 = 75px/s up.
                val fastSpeedX = -speedX * fastMultiplier
                val fastSpeedY = -speedY * fastMultiplier

                var lastFrameTime = withFrameNanos { it }
                // This loop only ends when the effect is cancelled, either by isRoundEnded
                // changing or by leaving composition.
                while (true) {
                    val now = withFrameNanos { it }
                    val delta = (now - lastFrameTime) / 1_000_000_000f
                    offsetX += fastSpeedX * delta
                    offsetY += fastSpeedY * delta
                    lastFrameTime = now
                }
            }

            Box(
                modifier = Modifier
                    .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
            ) {
                // The 2x-size box matches the 2 × cloudSizePx used in the travel distance.
                Box(modifier = Modifier.size(sizeDp * 2)) {
                    cloudUrls.forEachIndexed { index, cloudFile ->
                        // image request for this cloud's url
                        val request = ImageRequest.Builder(LocalContext.current)
                        request.data(cloudFile)
                        // This asks Coil for a software bitmap rather than a hardware one.
                        request.allowHardware(false)
                        // Even indices sit in the left column and odd indices in the right. Index
                        // 1 is raised a third, index 2 is one size lower, index 3 is half lower,
                        // and all others sit at the top.
                        SgAsyncImage(
                            request.build(),
                            null,
                            Modifier
                                .size(sizeDp)
                                .offset(
                                    x = if (index % 2 == 0) 0.dp else sizeDp,
                                    y = when (index) {
                                        1 -> -sizeDp / 3f
                                        2 -> sizeDp
                                        3 -> sizeDp / 2f
                                        else -> 0.dp
                                    }
                                )
                        )
                    }
                }
            }
        }
    }
}
