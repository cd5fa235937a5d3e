/*
 * Draws a stateless on/off switch: a rounded 44×16 dp track with a 12 dp round thumb, recoloured
 * and slid over 150 ms whenever the caller's checked flag changes. A tap only reports the opposite
 * of the current flag through onToggle, so the caller must keep the state and pass it back for the
 * switch to move.
 */
package com.velravio.common.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.velravio.common.ui.extension.resourceId


@Composable
fun WDSwitch(checked:Boolean, onToggle:(Boolean) -> Unit) {
  val thumbColor = animateColorAsState(
    if (checked) Color.White else Color(0xFF50545F),
    tween(150), label = "bg Animation",
  )
  val trackColor = animateColorAsState(
    Color(if (checked) 0xFF27AA0A else 0xFF121212),
    tween(150), label = "bg Animation",
  )
  // Thumb travel: track width minus thumb size and its padding
  val offset = animateFloatAsState(
    targetValue = if (checked) 28f else 0f,
    tween(150),
    label = "Switch Animation",
  )
  // The click has no indication, so no ripple shows, and the remembered interaction source lasts
  // across recompositions.
  Box(
    modifier = Modifier
      .width(44.dp)
      .height(16.dp)
      .background(color = trackColor.value, shape = RoundedCornerShape(100.dp)).clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
      ) { onToggle(!checked) }
      .resourceId("switch_button"),
    contentAlignment = Alignment.CenterStart,
  ) {

    // Offset comes before padding, so at 28 dp the thumb's padded 16 dp box spans 28 to 44 dp,
    // ending at the track's right edge.
    Box(
      Modifier
        .offset(x = offset.value.dp)
        .padding(2.dp)
        .size(12.dp)
        .background(color = thumbColor.value, shape = CircleShape),
    )
  }
}

@Preview
@Composable
private fun Preview() {
  // The preview shows the on state with an empty handler, so taps change nothing.
  WDSwitch(true) {

  }
}
