/*
 * Draws a full-screen loading view: a black box with a layered gradient background and a rounded
 * progress bar centered over it. LoadingScreen takes a progress fraction and passes it through
 * LoadingProgress to Content, where it sets how much of the bar is filled. The background is drawn
 * inside WDScaleView, which is given 360 by 640 dp, and it places its shapes at fixed dp
 * coordinates.
 */
package com.velravio.pelritix.loading

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.velravio.sglibrary.R
import com.velravio.pelritix.ui.WDScaleView

@Composable
fun LoadingScreen(progress: Float) {

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // Box stacks children in order, so the background must come first for the bar to sit on
        // top.
        BackgroundView()
        LoadingProgress(progress)
    }
}

@Composable
private fun BackgroundView() {

    // Converts the remembered dp size and offset to pixels for the first gradient's endpoints.
    val density = LocalDensity.current
    // Created once and kept across recompositions; its size and offset serve as the gradient's
    // start and end points, not as a rectangle's bounds.
    val gradient = remember {
        BackgroundGradient(
            DpSize(340.15.dp, 424.45.dp),
            DpOffset((-80.61).dp, 149.dp)
        )
    }

    WDScaleView(Modifier.fillMaxSize(), 360.dp, 640.dp) {
        Canvas(Modifier.fillMaxSize()) {
            // With no size given, the rectangle covers the whole canvas, shading from the light
            // stop at (340.15, 424.45) dp to the dark stop at (-80.61, 149) dp.
            drawRect(
                brush = Brush.linearGradient(
                    colorStops = arrayOf(
                        0F to Color(0xFFAF3EFB),
                        .51F to Color(0xFF53118C),
                        1f to Color(0xFF210556),
                    ),
                    start = with(density) {
                        Offset(gradient.size.width.toPx(), gradient.size.height.toPx())
                    },
                    end = with(density) {
                        Offset(gradient.offset.x.toPx(), gradient.offset.y.toPx())
                    }
                )
            )

            // The radial gradient shares the circle's center and radius, so the color fades from
            // the center to exactly the circle's edge, which extends past the canvas.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(Color(0xFFAF3EFB), Color(0xFF28075D)),
                    radius = 446.dp.toPx(),
                    center = Offset(
                        x = 71.48.dp.toPx(),
                        y = 585.98.dp.toPx()
                    )
                ),
                radius = 446.dp.toPx(),
                center = Offset(
                    x = 71.48.dp.toPx(),
                    y = 585.98.dp.toPx()
                )
            )

            // Drawn last, so this circle covers parts of the first two; its gradient runs from the
            // upper right to the lower left.
            drawCircle(
                brush = Brush.linearGradient(
                    listOf(Color(0xFFAF3EFB), Color(0xFF2F0365)),
                    start = Offset(
                        x = 429.dp.toPx(),
                        y = 28.85.dp.toPx(),
                    ),
                    end = Offset(
                        x = 13.dp.toPx(),
                        y = 491.12.dp.toPx()
                    )
                ),
                radius = 361.31.dp.toPx(),
                center = Offset(
                    x = 230.31.dp.toPx(),
                    y = 243.04.dp.toPx()
                )
            )
        }
    }
}

@Composable
private fun LoadingProgress(progress: Float) {

    // width(287) comes before fillMaxWidth, so the track stays 287 dp wide, and the 100 dp corner
    // radius exceeds half the 8 dp height, which fully rounds both ends.
    Card(
        modifier = Modifier
            .height(8.dp)
            .width(287.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(100.dp),
        colors = CardDefaults.cardColors().copy(containerColor = colorResource(R.color.progress_dark_color)),
    ) {
        Content(progress)
    }
}

@Composable
private fun Content(progress: Float) {

    // Fills the card's 287 by 8 dp, so the fraction below is measured against the track.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Filled part of the bar: for example, progress 0.5 gives 143.5 dp in the surface color.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .background(MaterialTheme.colorScheme.surface)
        )
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .fillMaxHeight()
                .fillMaxWidth(progress)
        )
    }
}

@Composable
private fun Preview() {
    LoadingScreen(0.5f)
}
