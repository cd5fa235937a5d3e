/*
 * Shows a ball image that starts centered on a given pixel point, arcs down to the bottom of the
 * screen, then slides further down while spinning. The image loads asynchronously into state, and
 * nothing is drawn until it arrives. Two launched effects drive three Animatables: one runs the
 * drop and then the exit in sequence, and the other starts the spin after a delay. Each
 * recomposition reads those values to place and rotate the image.
 */
package com.velravio.sportykick.components

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.graphicsLayer
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import com.velravio.cdnFallback.asyncImage.SgCoilImageLoader
import com.velravio.common.ui.extension.exposeToAccessibility
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun DeflatedBallDropAnimation(
    ballUrl: String,
    center: Offset,
    totalDuration: Int = 1500,   // full movement duration
    rotationDelay: Int = 200,    // delay before rotation starts
    exitDuration: Int = 1000,
    bounceHeight: Float = 250f
) {
    val context = LocalContext.current
    val config = LocalConfiguration.current
    val density = LocalDensity.current

    // Ball size: 9% of the screen height, clamped to 40..120 dp
    val ballSize = (config.screenHeightDp * 0.09f).dp.coerceIn(40.dp, 120.dp)
    // Positions and offsets are in pixels, so the size is converted here and center is treated as
    // a pixel coordinate.
    val ballSizePx = with(density) { ballSize.toPx() }

    // Cached ImageLoader
    val imageLoader = remember { SgCoilImageLoader.get(context) }
    var bitmap by remember { mutableStateOf<ImageBitmap?>(null) }

    // Calculate initial position (where to start the animation)
    val startX = center.x - ballSizePx / 2
    // Shifts by half the size so that the ball's center, not its top-left corner, starts at
    // center.
    val startY = center.y - ballSizePx / 2

    // Load ball bitmap
    LaunchedEffect(ballUrl) {
        val request = ImageRequest.Builder(context).data(ballUrl).allowHardware(false).build()
        val result = imageLoader.execute(request)
        // Any result other than success leaves bitmap null, so the ball is never shown.
        bitmap = (result as? SuccessResult)?.image?.toBitmap()?.asImageBitmap()
    }

    // Screen height
    val screenHeightPx = with(density) { config.screenHeightDp.dp.toPx() }

    // Adjusted endY to stop ball at bottom of screen (accounting for its height)
    val endY = screenHeightPx - ballSizePx

    // Animatables
    val progress = remember { Animatable(0f) } // main drop
    val exitProgress = remember { Animatable(0f) } // bottom exit
    val rotation = remember { Animatable(0f) } // spin

    // Drop animation (0 → 1)
    LaunchedEffect(Unit) {
        // animateTo suspends until it finishes, so the exit below begins only after the drop
        // reaches 1.
        progress.animateTo(
            1f,
            tween(totalDuration, easing = LinearEasing)
        )

        // Then run the exit animation
        exitProgress.animateTo(
            1f,
            tween(exitDuration, easing = LinearEasing)
        )

    }

    // Rotation animation (starts after delay)
    LaunchedEffect(Unit) {
        // Spins from 0 to 180 degrees every 1500 ms and jumps back to 0 each cycle, with no end
        // until the effect leaves composition.
        delay(rotationDelay.toLong())
        rotation.animateTo(
            180f,
            infiniteRepeatable(
                tween(1500, easing = LinearEasing),
                RepeatMode.Restart
            )
        )
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        bitmap?.let { image ->
            val t = progress.value

            // Drifts right by 200 px over the whole drop.
            val xPos = startX + t * 200
            // A cubic fall minus a hump that is zero at both ends makes the ball rise before it
            // falls. With bounceHeight 250 and t = 0.5, y is startY + 0.125·(endY − startY) −
            // 62.5. At t = 1 it is exactly endY, with the ball's bottom at the screen bottom.
            val yPos = startY + t * t * t * (endY - startY) - (1 - t) * bounceHeight * t // base drop

            // Once the drop is done, move down by up to half the screen height
            val finalY = if (t >= 1f) {
                // The exit adds up to half the screen height below endY, which carries the ball
                // past the visible bottom.
                screenHeightPx * 0.5f * exitProgress.value + yPos
            } else {
                yPos
            }

            // offset and rotation are read from animated state, so the image moves every frame
            // while the layout size stays fixed.
            Image(
                bitmap = image,
                contentDescription = "sk_deflated_ball",
                modifier = Modifier
                    .size(ballSize)
                    .offset { IntOffset(xPos.roundToInt(), finalY.roundToInt()) }
                    .graphicsLayer(
                        rotationZ = rotation.value
                    ).exposeToAccessibility("sk_deflated_ball"),
            )
        }
    }
}
