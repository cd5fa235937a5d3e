/*
 * Draws a 30 dp circular boost button whose icon and press ripple share one tint chosen from the
 * enabled and highlighted flags. The tint is remembered with both flags as keys, so it is
 * recomputed only when one of them changes. Clicks reach onClick only while enabled. Three
 * previews render the button on a blue backdrop in different flag states.
 */
package com.velravio.goldmine.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import com.velravio.aggregator.R

@Composable
fun TGTurboButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    highlighted: Boolean,
    onClick: () -> Unit,
) {
    // Tint for the icon and the ripple, chosen by the enabled and highlighted state
    val tintColor = remember(enabled, highlighted) {
        if (enabled) {
            if (highlighted) Color(0xFF2FDC32) else Color.White
        } else {
            // When disabled, a highlighted button keeps the same green but with alpha 0x7F, about
            // half opacity; otherwise it falls back to a flat gray.
            if (highlighted) Color(0x7F2FDC32) else Color(0xFF50545F)
        }
    }
    Box(
        modifier = modifier
            .size(30.dp)
            .clip(CircleShape)
            .background(Color(0xFF1B1E25))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = tintColor),
                enabled = enabled,
                onClick = onClick
            )
    ) {
        // SrcIn keeps only the icon's alpha shape and paints it in tintColor, so the drawable's
        // own colors never show.
        Image(
            painter = painterResource(R.drawable.wd_boost_icon),
            contentDescription = "Boost",
            modifier = Modifier.fillMaxSize(1.0f),
            colorFilter = ColorFilter.tint(tintColor, BlendMode.SrcIn)
        )
    }
}

@Preview
@Composable
private fun Preview1() {
    Box(modifier = Modifier.background(Color.Blue)) {
        TGTurboButton(enabled = true, highlighted = true, onClick = {})
    }
}

@Preview
@Composable
private fun Preview2() {
    Box(modifier = Modifier.background(Color.Blue)) {
        TGTurboButton(enabled = true, highlighted = false, onClick = {})
    }
}

@Preview
@Composable
private fun Preview3() {
    Box(modifier = Modifier.background(Color.Blue)) {
        // Disabled but highlighted, so the icon draws in half-transparent green and taps do
        // nothing.
        TGTurboButton(enabled = false, highlighted = true, onClick = {})
    }
}
