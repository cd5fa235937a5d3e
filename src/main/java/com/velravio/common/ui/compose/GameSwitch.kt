/*
 * Draws a small pill-shaped toggle whose track colour, thumb colour and thumb position each
 * animate toward the values for the current `checked` flag. The switch keeps no state of its own:
 * a tap only reports the opposite value through `onToggle`, and the caller must pass the new
 * `checked` back in before anything moves. The thumb is a circle painted on the native canvas so
 * it can carry a soft shadow.
 */
package com.velravio.common.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.extension.resourceId

@Composable
fun GameSwitch(
    modifier: Modifier = Modifier,
    onThumbColor: Color = Color.White,
    offThumbColor: Color = Color(0xFF50545F),
    onColor: Color = Color(0xFF27AA0A),
    offColor: Color = Color(0xFF121212),
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    // All three animations use the same critically damped spring (dampingRatio 1f), so colours and
    // thumb settle together without overshoot or bounce.
    val thumbColor by animateColorAsState(if (checked) onThumbColor else offThumbColor, spring(dampingRatio = 1f, stiffness = 1500f), label = "bg Animation")
    val bgColor by animateColorAsState(if (checked) onColor else offColor, spring(dampingRatio = 1f, stiffness = 1500f), label = "bg Animation")
    // With a 44dp track and a 16dp thumb box (12dp circle plus 2dp padding per side), an offset of
    // 28 puts the box at 28 to 44dp. That leaves the circle at 30 to 42dp, mirroring the 2dp inset
    // it has at offset 0.
    val thumbOffset by animateFloatAsState(if (checked) 28f else 0f, spring(dampingRatio = 1f, stiffness = 1500f), label = "Switch Animation")
    // Indication is null, so a tap shows no ripple. The clip uses the same rounded shape as the
    // background, so the thumb's shadow is cut off at the pill edge.
    Box(
        modifier = modifier
            .size(44.dp, 16.dp)
            .background(bgColor, RoundedCornerShape(100.dp))
            .clip(RoundedCornerShape(100.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
            ) { onToggle(!checked) }
            .resourceId("switch_button"),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Padding is applied after the offset, so it insets the circle inside the moved box. The
        // drawBehind scope then sees only the inner 12dp square.
        Box(
            modifier = Modifier
                .offset(x = thumbOffset.dp)
                .padding(2.dp)
                .size(12.dp)
                .drawBehind {
                        // Thumb circle with a soft shadow
                        drawIntoCanvas {
                            val paint = Paint().asFrameworkPaint().apply {
                                isAntiAlias = true
                                color= thumbColor.toArgb()
                                // The shadow is blurred by 4dp and shifted 2dp to the left, with
                                // no vertical shift, at 20% black.
                                setShadowLayer(4.dp.toPx(), -2.dp.toPx(), 0f, Color.Black.copy(alpha = 0.2f).toArgb())
                            }
                            // The thumb area is square, so the width alone gives both centre
                            // coordinates and the radius, for example 12dp gives a centre of (6dp,
                            // 6dp) and a radius of 6dp.
                            it.nativeCanvas.drawCircle(size.width/2, size.width/2, size.width/2, paint)
                        }
                }
        )
    }
}

@Composable
@Preview
private fun Preview() {
    // Renders the on state with custom colours for the IDE preview.
    GameSwitch(onThumbColor = Color.White, offThumbColor = Color.DarkGray, onColor = Color.Green, offColor = Color.Gray, checked = true, onToggle = {})
}
