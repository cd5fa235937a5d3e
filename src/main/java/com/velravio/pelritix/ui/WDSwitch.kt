/*
 * Renders a 44×16 dp toggle whose track colour, thumb colour and thumb position animate over 150
 * ms when checked changes. The switch keeps no state of its own: a tap reports the negated value,
 * and the switch moves only after the caller passes the new checked value back in.
 */
package com.velravio.pelritix.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.extension.resourceId

@Composable
fun WDSwitch (checked: Boolean, onToggle: (Boolean) -> Unit) {
    // This animates the thumb colour, and bgColor below animates the track colour.
    val switchColor by animateColorAsState(
        targetValue = if (checked) Color.White else Color(0xFF50545F),
        animationSpec = tween(durationMillis = 150),
        label = "bg Animation"
    )
    val bgColor by animateColorAsState(
        targetValue = Color(if (checked) 0xFF27AA0A else 0xFF121212),
        animationSpec = tween(durationMillis = 150),
        label = "bg Animation"
    )
    // Worked example: the thumb box is 16 dp wide (a 12 dp circle plus 2 dp padding on each side).
    // At 0 it spans 0–16 dp, and at 28 it spans 28–44, ending flush with the 44 dp track with the
    // circle 2 dp from the edge.
    val switchOffset by animateFloatAsState(
        if (checked) 28f else 0f,
        label = "Switch Animation",
        animationSpec = tween(durationMillis = 150)
    )
    // Passing indication = null removes any ripple, so the only tap feedback is the animation.
    Box(
        modifier = Modifier
            .size(44.dp, 16.dp).background(bgColor, RoundedCornerShape(100.dp))
            .clickable(interactionSource = remember { MutableInteractionSource() },
                indication = null) {
                // The opposite state is reported rather than stored. If the caller ignores it, the
                // switch stays as it is.
                onToggle(!checked)
            }
            .resourceId("switch_button"),
        contentAlignment = Alignment.CenterStart
    ) {
        // Thumb slides along the track by the animated offset
        Box(modifier = Modifier
            .offset(x = switchOffset.dp)
            .padding(2.dp)
            .size(12.dp)
            .background(switchColor, CircleShape))
    }
}
