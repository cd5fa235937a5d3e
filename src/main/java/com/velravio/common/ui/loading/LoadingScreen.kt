/*
 * Draws a full-screen black loading screen: a scaled background layer with a pill-shaped progress
 * bar centred over it. LoadingScreen stacks BackgroundView and LoadingProgress in one centred Box,
 * so the bar draws on top. The caller's progress flows through LoadingProgress into Content, which
 * turns it into a pixel width and animates the light fill toward it inside the dark 8dp track.
 */
package com.velravio.common.ui.loading

import android.annotation.SuppressLint
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import com.velravio.aggregator.R
import com.velravio.common.ui.WDScaleView
import com.velravio.common.ui.toPx

@Composable
private fun BackgroundView() {
    val density = LocalDensity.current

    return WDScaleView(
        modifier = Modifier.fillMaxSize(),
        designWidth = 360.dp,
        designHeight = 640.dp,
    ) {
        // The layout fills the given constraints and hands measuring and placing to
        // measureSubcomposedBackground.
        SubcomposeLayout { constraints ->
            measureSubcomposedBackground(density, this, constraints)
        }
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun Content(progress: Float) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val maxWidthPx = maxWidth.toPx()
        // The target fill is the track's pixel width scaled by progress; for example, a 574 px
        // track at progress 0.5 gives 287 px.
        val targetWidthPx = remember(maxWidthPx, density, progress) { maxWidthPx * progress }

        // Holds the width actually drawn; it starts at 0, so the first frame animates in from
        // empty.
        val currentWidthPx = remember { mutableFloatStateOf(0f) }

        val animationSpec = remember { tween<Float>(durationMillis = 300) }

        // Keyed on the target, so a new progress cancels the running animation and restarts from
        // the current width, giving a 300 ms move instead of a jump.
        LaunchedEffect(targetWidthPx) {
            animate(
                initialValue = currentWidthPx.floatValue,
                targetValue = targetWidthPx,
                animationSpec = animationSpec
            ) { value, _ ->
                currentWidthPx.floatValue = value
            }
        }

        Box(
            modifier = Modifier.Companion
                .fillMaxHeight()
                .width(with(density) { currentWidthPx.floatValue.toDp() })
                .background(
                    color = colorResource(id = R.color.progress_light_color),
                    shape = RoundedCornerShape(100)
                )
        )
    }
}

@Composable
private fun LoadingProgress(progress: Float) {
    // The fixed 287dp width comes before fillMaxWidth, so the fill sees already-fixed constraints
    // and the track stays 287dp wide; the 100 percent corner radius makes both ends fully round.
    Card(
        modifier = Modifier
            .height(8.dp)
            .width(287.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(100),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.progress_dark_color)
        ),
    ) {
        Content(progress)
    }
}

@Composable
fun LoadingScreen(progress: Float) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Color.Black,
            ),
        contentAlignment = Alignment.Center
    ) {
        BackgroundView()
        LoadingProgress(progress = progress)
    }
}


private fun SubcomposeMeasureScope.measureSubcomposedBackground(
    density: Density,
    scope: SubcomposeMeasureScope,
    constraints: Constraints
): MeasureResult {
    // Each subcomposed child is measured with unbounded constraints, so it takes its own natural
    // size.
    val placeables = scope
        .subcompose("content") {}
        .map { it.measure(Constraints()) }

    // The layout takes the full offered size; with a 2000 px max height at density 2, the design
    // is 1280 px tall, so each child is placed at x = 0, y = (2000 - 1280) / 2 = 360.
    return scope.layout(constraints.maxWidth, constraints.maxHeight) {
        // Centers the 640dp-tall design vertically within the available height.
        placeables.forEach { it.place(0, (constraints.maxHeight - with(density) { 640.dp.toPx().toInt() }) / 2) }
    }
}

@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0XFF04070D)
@Composable
private fun Preview() {
    LoadingScreen(0.5f)
}
