package com.velravio.crazyrider.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.offset

import com.velravio.cdnFallback.asyncImage.SgAsyncImage

import coil3.request.ImageRequest
import coil3.request.allowHardware

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Draws a row of dust tiles that scrolls left forever; speed is in pixels per second and
 * groundHeightRatio sets how far up from the bottom the row sits.
 */
@Composable
fun DustEffect(
    imageUrl: String,
    imageSize: Float,
    speed: Float = 300f,
    groundHeightRatio: Float = 0.4f
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Starts at 0 and is set by onSizeChanged, which forces one recomposition before any tile is
    // drawn.
    val containerWidth = remember { mutableStateOf(0) }

    // 1. Calculate how many units you actually need to cover the screen + 1 buffer
    val imageSizePx = with(density) { imageSize.dp.toPx() }
    // Before the first measure, width is 0, so two tiles are used; after that, e.g. 1080px / 100px
    // = 10.8, which rounds up to 11, plus one spare gives 12 tiles.
    val infinite = if (containerWidth.value <= 0) 2 else ceil(
        containerWidth.value / imageSizePx
    ).toInt() + 1


    // 2. Infinite animation for horizontal movement
    val infiniteTransition = rememberInfiniteTransition(label = "DustLoop")

    // This value goes from 0f down to a negative value exactly the size of one image
    val xOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = -imageSizePx, // Moving by one image size allows for a seamless reset
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = (1000 * (imageSizePx / speed)).toInt(), // Adjust duration based on speed and size
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "Offset"
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { size ->
                containerWidth.value = size.width
            }
    ) {

        // Only render the images once we know how wide the screen is
        if (containerWidth.value > 0) {
            val screenWidth = containerWidth.value

            // Vertical position from the screen's aspect ratio and the ground height ratio
            val screenHeightDp = LocalConfiguration.current.screenHeightDp
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            // Scales the screen's height-to-width ratio by the measured width in pixels; with
            // ratio 0.4, the row starts at 60% of that height.
            val yPos = ((1f - groundHeightRatio) *
                    (screenHeightDp.toFloat() / screenWidthDp * screenWidth)).roundToInt()

            // Each tile builds its own image request from the same URL on every recomposition.
            repeat(infinite) { index ->
                val requestBuilder = ImageRequest.Builder(context)
                requestBuilder.data(imageUrl)
                requestBuilder.allowHardware(false)
                val request = requestBuilder.build()
                SgAsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .size(imageSize.dp)
                        .offset {
                            // Calculate base position: (index * spacing) + animated movement
                            val spacing = imageSizePx - 1
                            // Tiles are spaced one pixel less than their width so they overlap
                            // slightly and leave no seam from rounding.
                            val xPos = (spacing * index + xOffset).roundToInt()
                            IntOffset(xPos, yPos)
                        },
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }
}
