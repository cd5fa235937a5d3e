/*
 * Draws a spinning color wheel with a win card on top of it. Wheel passes its state down to
 * SpinRing, which turns the idle or spinning state into a rotation angle and draws Ring rotated by
 * that angle. Ring stacks a two-tone disc, the colored segment ring and a small center circle. The
 * result fades in as WinContent only when it is a HasResult. WinContent and GiftContent fit their
 * text by shrinking it a step on each text layout and keeping it hidden until it fits.
 */
package com.velravio.pelritix.ui

import android.annotation.SuppressLint
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.times
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.pelritix.cms.WdCMSKey
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Design size of the wheel in dp. The height is 4dp more than the width, so the 240dp ring,
 * aligned to the bottom, leaves room at the top for the pointer image.
 */
private const val WHEEL_WIDTH = 240
private const val WHEEL_HEIGHT = 244

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun Wheel(
    modifier: Modifier,
    wheelState: WDWheelState,
    result: WDWheelResult = WDWheelResult.Default,
    onSpinComplete: (Float) -> Unit = {},
) {

    // The content is composed at the fixed design size. WDScaleView receives that size together
    // with the caller's modifier, filled to all available space.
    WDScaleView(
        width = WHEEL_WIDTH.dp,
        height = WHEEL_HEIGHT.dp,
        modifier = modifier.fillMaxSize(),
    ) {
        WheelImpl(
            state = wheelState,
            result = result,
            onSpinComplete = onSpinComplete,
        )
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun WheelImpl(
    state: WDWheelState,
    result: WDWheelResult = WDWheelResult.Default,
    onSpinComplete: (Float) -> Unit,
) {
    Box(
        modifier = Modifier
            .size(
                width = WHEEL_WIDTH.dp,
                height = WHEEL_HEIGHT.dp,
            ),
    ) {
        // SpinRing is composed first, so the win card and the pointer composed after it appear on
        // top of it.
        SpinRing(
            modifier = Modifier.align(Alignment.BottomCenter),
            state = state,
            onSpinComplete = onSpinComplete,
        )
        // The transition follows the result passed in, and a change of result starts the crossfade
        // below.
        val transition = updateTransition(targetState = result, label = "success screen")
        // contentKey uses the class name, so only a switch between result kinds fades. A new
        // HasResult that replaces another HasResult swaps content without a fade. Nothing is drawn
        // for results that are not HasResult.
        transition.Crossfade(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 68.dp),
            animationSpec = tween(durationMillis = 200),
            contentKey = { it::class.java.name },
        ) { wheelResult ->
            if (wheelResult is WDWheelResult.HasResult) {
                WinContent(result = wheelResult)
            }
        }
        // Pointer, 16 by 18dp at the top center, overlapping the ring's upper edge.
        Image(
            painter = painterResource(id = R.drawable.wd_fortunewheels),
            contentDescription = "arrow",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(
                    width = 16.dp,
                    height = 18.dp,
                ),
        )
    }
}

@Composable
private fun SpinRing(
    modifier: Modifier,
    state: WDWheelState,
    onSpinComplete: (Float) -> Unit,
) {
    // Current rotation in degrees. Ring reads it when drawing, so each animation frame that writes
    // it updates the rotation.
    val angle = remember {
        mutableFloatStateOf(0F)
    }

    val animationSpec = remember { tween<Float>(durationMillis = 1500, easing = FastOutSlowInEasing) }
    // The effect is keyed on state, so a new state cancels any running spin and starts over. Idle
    // snaps straight to its angle without animation.
    LaunchedEffect(key1 = state) {
        when (state) {
            is WDWheelState.Idle -> angle.floatValue = state.angle
            is WDWheelState.Spinning -> {
                // Animates from oldAngle to newAngle over 1.5 seconds, fast at first and slowing
                // at the end, and writes every frame into angle.
                animate(
                    initialValue = state.oldAngle.toFloat(),
                    targetValue = state.newAngle.toFloat(),
                    animationSpec = animationSpec,
                ) { value, _ ->
                    angle.floatValue = value
                }
                // This line runs only when the animation finishes. If the state changes mid-spin,
                // the coroutine is cancelled and the callback is not called. The callback gets the
                // last angle written, which is the target angle.
                onSpinComplete(angle.floatValue)
            }
        }
    }
    Ring(
        arrangement = state.arrangement,
        modifier = modifier.rotate(angle.floatValue),
    )
}

@Composable
private fun Ring(
    modifier: Modifier,
    arrangement: ImmutableList<Color>,
) {
    // 240dp disc with an outer band in the lighter gray and a darker disc inset by 15dp (210dp
    // across). The colored ring and then the center circle are drawn over it.
    Box(
        modifier = modifier.size(240.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF353A45), CircleShape)
                .padding(15.dp)
                .background(Color(0xFF202531), CircleShape),
        )
        ColorfulRing(
            modifier = Modifier,
            arrangement = arrangement,
        )
        SimpleRing()
    }
}

@Composable
fun ColorfulRing(
    modifier: Modifier,
    arrangement: ImmutableList<Color>,
) {
    val density = LocalDensity.current
    // Each entry gets an equal share of the circle, so 3 colors give 120 degrees each. With an
    // empty list the loop finds no color and draws nothing.
    val gap = 360F / arrangement.size
    // Rotated by -90 degrees so the first segment starts at the top of the circle. Without it,
    // segments would start at the right, where angle 0 lies for drawArc.
    Canvas(
        modifier = modifier
            .size(224.dp)
            .rotate(-90F),
    ) {
        val center = Offset(size.width / 2, size.height / 2)
        val strokeWidth = with(density) { 12.dp.toPx() }
        // The stroke is centered on the radius, so subtracting one stroke width keeps it inside
        // the canvas. A 224dp canvas and a 12dp stroke give a 106dp radius, with the band spanning
        // 100 to 112dp.
        val radius = (size.minDimension - strokeWidth) / 2
        val innerRadius = radius - strokeWidth
        // Run of consecutive equal colors still waiting to be drawn, or null when no run is open.
        var segment: AngleData? = null
        // Runs one step past the last index so the final segment is drawn as well
        for (index in 0..arrangement.size) {
            val previous = segment
            // A run ends when the next entry differs or, past the end, is null. Only then is its
            // combined arc drawn, so adjacent equal colors become one arc with no seam.
            if (previous != null && arrangement.getOrNull(index) != previous.color) {
                drawArc(
                    color = previous.color,
                    startAngle = previous.startAngle,
                    sweepAngle = previous.stakedAngle,
                    useCenter = false,
                    topLeft = Offset(center.x - radius, center.y - radius),
                    size = Size(radius * 2, radius * 2),
                    style = Stroke(width = radius - innerRadius),
                )
                segment = null
            }
            val color = arrangement.getOrNull(index)
            if (color != null) {
                val current = segment
                // The same color extends the run by one share, while a new color starts a run at
                // its own index. For White, White, Blue: index 0 opens White at 0, index 1 widens
                // it to 240, index 2 draws White 0 to 240 and opens Blue at 240, and index 3 draws
                // Blue 240 to 360.
                segment = if (current != null && current.color == color) {
                    current.copy(stakedAngle = current.stakedAngle + gap)
                } else {
                    AngleData(color, gap * index, gap)
                }
            }
        }
    }
}

@Composable
fun SimpleRing(
    modifier: Modifier = Modifier,
    radius: Dp = 40.dp,
    strokeWidth: Dp = 1.dp,
    color: Color = Color(0xFF353A45),
) {
    // Square canvas of twice the radius, so the defaults give an 80dp outline circle with a 1dp
    // stroke, which Ring centers.
    Canvas(modifier = modifier.size(2 * radius)) {
        val strokeWidthInPixel = strokeWidth.toPx()
        drawArc(
            color = color,
            startAngle = 0F,
            sweepAngle = 360F,
            useCenter = false,
            style = Stroke(width = strokeWidthInPixel),
        )
    }
}

@Composable
private fun WinContent(
    modifier: Modifier = Modifier,
    result: WDWheelResult.HasResult,
) {
    // Fixed 112dp card. The card's content color and its 4dp border both take the result's color.
    Card(
        modifier = modifier.size(112.dp),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors().copy(
            containerColor = Color(0xFF1B1E25),
            contentColor = result.color,
        ),
        border = BorderStroke(4.dp, result.color),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Multiplier with two decimals and Locale.US, so the decimal separator is always a
            // point; for example, 1.5 becomes "1.50x".
            AutoSizeText(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(),
                text = String.format(Locale.US, "%.2f", result.multiplier) + "x",
                style = TextStyle(
                    color = result.color,
                    fontSize = 18.dp.toSp(),
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = 18.dp.toSp(),
                ),
            )
            Box(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .fillMaxWidth()
                    .height(4.dp)
                    .background(result.color, RectangleShape),
            )
            // weight fills the height left under the multiplier and the 4dp divider. The win
            // label, amount and gift line are centered within that space.
            Column(
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AutoSizeText(
                    text = cmsString(WdCMSKey.winDisplay),
                    style = TextStyle(
                        color = result.color,
                        fontSize = 16.dp.toSp(),
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = 16.dp.toSp(),
                    ),
                )
                AutoSizeText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    text = String.format(Locale.US, "%.2f", result.amount),
                    style = TextStyle(
                        color = result.color,
                        fontSize = 16.dp.toSp(),
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = 16.dp.toSp(),
                    ),
                )
                // The gift line is shown only when giftAmount is not null.
                result.giftAmount?.let {
                    GiftContent(
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .fillMaxWidth(),
                        text = it,
                    )
                }
            }
        }
    }
}

@Composable
private fun GiftContent(
    modifier: Modifier,
    text: String,
) {
    // drawText keeps the text hidden until it fits. scale shrinks every part of the row together.
    var drawText by remember { mutableStateOf(false) }
    val scale = remember { mutableFloatStateOf(1f) }
    // Recomputed whenever scale changes as 10dp times scale, so 10, then 9, then 8.1 after two
    // shrink steps, and converted with toSp.
    val textSize = remember(scale.floatValue) {
        (10 * scale.floatValue).dp
    }.toSp()
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.alpha(0.5f),
    ) {
        Text(
            text = "(",
            color = Color.White,
            fontSize = textSize,
            lineHeight = textSize,
        )
        // Icon size and padding follow scale, so the icon shrinks in step with the text.
        Image(
            painter = painterResource(id = R.drawable.gift_box),
            contentDescription = "gift",
            modifier = Modifier
                .padding(1.5.dp * scale.floatValue)
                .size(9.dp * scale.floatValue),
        )
        Text(
            text = ")-$text",
            modifier = Modifier
                .padding(start = 2.dp * scale.floatValue)
                .drawWithContent {
                    // Only the text after the icon waits for a fit. The bracket and the icon are
                    // drawn at each intermediate size.
                    if (drawText) {
                        drawContent()
                    }
                },
            color = Color.White,
            fontSize = textSize,
            lineHeight = textSize,
            onTextLayout = {
                if (it.lineCount > 1) {
                    // Wrapping to more than one line shrinks everything by 10%. That changes
                    // textSize and produces a new layout, and this repeats until the text fits on
                    // one line.
                    scale.floatValue *= 0.9F
                } else {
                    drawText = true
                }
            },
        )
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun AutoSizeText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
) {
    // Holds the shrunk style between recompositions, starting from the style passed in on first
    // composition.
    var resizedStyle by remember {
        mutableStateOf(style)
    }

    var readyToDraw by remember {
        mutableStateOf(false)
    }

    Text(
        modifier = modifier.drawWithContent {
            // Drawing waits until the layout fits, so the larger intermediate sizes are never
            // visible.
            if (readyToDraw) {
                drawContent()
            }
        },
        text = text,
        maxLines = 1,
        softWrap = false,
        style = resizedStyle,
        onTextLayout = {
            if (it.hasVisualOverflow) {
                // Each overflowing layout cuts the font size by 10% and triggers another layout. A
                // size of 18 becomes 16.2, then 14.58, until the single line no longer overflows.
                resizedStyle = resizedStyle.copy(
                    fontSize = resizedStyle.fontSize * .9F,
                )
            } else {
                readyToDraw = true
            }
        },
    )
}

@Preview
@Composable
private fun Preview() {
    // Three entries with two adjacent whites, so the ring shows one 240 degree white arc and one
    // 120 degree blue arc.
    Wheel(
        modifier = Modifier.size(150.dp),
        wheelState = WDWheelState.Idle(
            persistentListOf(
                Color.White,
                Color.White,
                Color.Blue,
            ),
            0F,
        ),
    )
}

@Preview
@Composable
private fun WinPreview() {
    // Shows the card in red with a 1.5 multiplier and a 200 amount, rendered as "1.50x" and
    // "200.00".
    WinContent(
        modifier = Modifier,
        result = WDWheelResult.HasResult(
            color = Color(0xFFE74C3C),
            multiplier = 1.5f,
            amount = 200f,
            "10000000000000000000.00"
        ),
    )
}
