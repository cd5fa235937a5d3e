/*
 * Renders one row-high block of the stack game in a look chosen by its BlockState, and can slide
 * that block down by one row. FallingStacker wraps Stacker in a box that animates a vertical
 * translation. Stacker maps each state to fill, shadow, stroke and alpha values. StackerFactory
 * then draws the block by chaining a clip, the fill, the innerShadow draw step and a rounded
 * border.
 */
package com.velravio.stacker.presentation.ui.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velravio.stacker.presentation.model.BlockState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.Stroke

@Composable
fun FallingStacker(
    modifier: Modifier,
    blockState: BlockState,
    rowHeight: Dp,
) {
    // Remembered so the offset and its running animation survive recompositions; it starts at 0
    // px, the block's laid-out position.
    val fallOffset = remember { Animatable(initialValue = 0f) }
    // Converted with the current density, e.g. 48.dp at density 2 gives 96 px; the effect below
    // keeps the value it first read.
    val rowHeightPx = with(LocalDensity.current) { rowHeight.toPx() }

    // Slides the block down by one row height.
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so the fall runs once when this composable enters composition and is not
        // restarted by new blockState or rowHeight values; it moves linearly over 300 ms.
        fallOffset.animateTo(
            targetValue = rowHeightPx,
            animationSpec =
            tween(
                durationMillis = 300,
                easing = LinearEasing,
            ),
        )
    }

    Box(
        modifier =
        modifier
            .height(rowHeight)
            .graphicsLayer {
                // Reading the value inside graphicsLayer shifts only the drawing, so frames skip
                // recomposition and layout; neighbours keep their place while the block moves down
                // by rowHeightPx.
                translationY = fallOffset.value
            },
    ) {
        // The inner block fills the animated box, so it is exactly one row high.
        Stacker(
            blockState = blockState,
            rowHeight = rowHeight,
            modifier = Modifier.fillMaxSize(1f),
        )
    }
}

@Composable
fun Stacker(
    blockState: BlockState,
    rowHeight: Dp,
    modifier: Modifier,
) {
    // All four drawn states share corner radius 10, a white stroke and a shadow spread of 20, and
    // differ in fill, shadow colour, stroke width and alpha; any other state yields an empty
    // transparent box of row height that still takes up the slot's space.
    when (blockState) {
        // Only this state gets a 2 dp stroke; the others use 1 dp.
        BlockState.STACKED_IN_CURRENT_ROUND ->
            StackerFactory(
                rowHeight = rowHeight,
                modifier = modifier,
                alpha = 1f,
                fillColor = Color.Yellow,
                innerShadowColor = Color.Red,
                cornerRadius = 10f,
                strokeWidth = 2f,
                strokeColor = Color.White,
                shadowOffsetX = 20f,
            )

        BlockState.STACKED_IN_PREVIOUS_ROUND ->
            StackerFactory(
                rowHeight = rowHeight,
                modifier = modifier,
                alpha = 1f,
                fillColor = Color(0xFFFFA500),
                innerShadowColor = Color.Red,
                cornerRadius = 10f,
                strokeWidth = 1f,
                strokeColor = Color.White,
                shadowOffsetX = 20f,
            )

        BlockState.PENDING ->
            StackerFactory(
                rowHeight = rowHeight,
                modifier = modifier,
                alpha = 1f,
                fillColor = Color.Yellow,
                innerShadowColor = Color(0xFFFFA500),
                cornerRadius = 10f,
                strokeWidth = 1f,
                strokeColor = Color.White,
                shadowOffsetX = 20f,
            )

        // Alpha 0.3 fades the whole block, and innerShadow also receives 0.3, so its band is drawn
        // at 0.18 before the layer's 0.3 applies on top.
        BlockState.LOST_IN_CURRENT_ROUND ->
            StackerFactory(
                rowHeight = rowHeight,
                modifier = modifier,
                alpha = 0.3f,
                fillColor = Color(0xFFFFA500),
                innerShadowColor = Color.Red,
                cornerRadius = 10f,
                strokeWidth = 1f,
                strokeColor = Color.White,
                shadowOffsetX = 20f,
            )

        else ->
            Box(
                modifier =
                modifier
                    .background(
                        color = Color.Transparent,
                        shape = RectangleShape,
                    )
                    .height(rowHeight),
                contentAlignment = Alignment.Center,
            ) {}
    }
}

/**
 * graphicsLayer fades everything by alpha, and clip rounds the corners so the rectangular fill
 * follows them. innerShadow paints over the fill, and the border is drawn last. cornerRadius and
 * strokeWidth are read as dp.
 */
@Composable
private fun StackerFactory(
    rowHeight: Dp,
    modifier: Modifier = Modifier,
    fillColor: Color,
    innerShadowColor: Color,
    cornerRadius: Float,
    strokeWidth: Float,
    strokeColor: Color,
    shadowOffsetX: Float,
    alpha: Float,
    blurScale: Int = 6,
) {
    // With blurScale 6, a 96 px row gives a radius of 16 px, below the spread of 20, so the shadow
    // band is 16 px wide.
    Box(modifier = modifier.graphicsLayer(alpha = alpha).height(rowHeight)
        .clip(shape = RoundedCornerShape(cornerRadius.dp))
        .background(
            color = fillColor,
            shape = RectangleShape,
        )
        .innerShadow(
            spread = shadowOffsetX,
            radius = { rowHeight.toPx() / blurScale },
            color = innerShadowColor,
            alpha = alpha,
        )
        .border(
            width = strokeWidth.dp,
            color = strokeColor,
            shape = RoundedCornerShape(cornerRadius.dp),
        ))
}

/**
 * A shadow inside the block's edges: a band of [color], [spread] px wide at most, fading over
 * [radius] px towards the middle.
 */
private fun Modifier.innerShadow(spread: Float, radius: androidx.compose.ui.unit.Density.() -> Float, color: Color, alpha: Float): Modifier =
    drawWithContent {
        // The content is drawn first, so the band lies over the fill.
        drawContent()
        // The width is capped at half the smaller side so the band cannot overlap itself; e.g.
        // spread 20, radius 16 and a 200x96 px box give min(20, 16, 48) = 16.
        val width = minOf(spread, radius(this), size.minDimension / 2)
        // A stroke is centred on its path, so insetting the rectangle by width/2 makes a uniform
        // solid band of the full width running inward from the outer edge; its alpha is 60% of the
        // passed alpha.
        drawRect(color = color, alpha = alpha * 0.6f, topLeft = Offset(width / 2, width / 2),
            size = androidx.compose.ui.geometry.Size(size.width - width, size.height - width), style = Stroke(width))
    }
