/*
 * Renders a 30 dp circular boost-icon button on a dark fill. It picks one tint from its enabled
 * and highlighted flags and uses it for both the icon and the click ripple. Three previews place
 * it on a blue backdrop to show the enabled-highlighted, enabled-plain and disabled-highlighted
 * looks.
 */
package com.velravio.pelritix.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R

@Composable
@Preview
private fun Preview1() {
    Box(modifier = Modifier.background(Color.Blue)) {
        WDTurboButton(
            enabled = true,
            highlighted = true,
            onClick = {},
        )
    }
}

@Composable
@Preview
private fun Preview2() {
    Box(modifier = Modifier.background(Color.Blue)) {
        WDTurboButton(
            enabled = true,
            highlighted = false,
            onClick = {},
        )
    }
}

@Composable
@Preview
private fun Preview3() {
    Box(modifier = Modifier.background(Color.Blue)) {
        WDTurboButton(
            enabled = false,
            highlighted = true,
            onClick = {},
        )
    }
}

@Composable
fun WDTurboButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    highlighted: Boolean,
    onClick: () -> Unit,
) {
    // Tint used for both the icon and the click ripple
    val backgroundColor = remember(enabled, highlighted) {
        // Each of the four flag combinations maps to a fixed color, and remember keeps that value
        // until either flag changes.
        if (enabled) {
            if (highlighted) {
                Color(0xFF2FDC32)
            } else {
                Color.White
            }
        } else {
            if (highlighted) {
                // This is the same green with alpha 0x7F, about half opaque, so a disabled but
                // highlighted button still reads as green, only dimmed.
                Color(0x7F2FDC32)
            } else {
                Color(0xFF50545F)
            }
        }
    }
    // Clip comes before background and clickable so the dark fill and the ripple stay inside the
    // circle. When enabled is false, clicks are ignored while the icon still draws in its dim
    // tint.
    Box(
        modifier = modifier
            .size(30.dp)
            .clip(CircleShape)
            .background(color = Color(0xFF1B1E25))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = backgroundColor),
                enabled = enabled,
                onClick = onClick,
            ),
    ) {
        // The tint recolors the whole drawable, so its own colors never show and the icon always
        // matches the ripple color.
        Image(
            painter = painterResource(R.drawable.wd_boost_icon),
            contentDescription = "Boost",
            modifier = Modifier.fillMaxSize(),
            colorFilter = ColorFilter.tint(backgroundColor),
        )
    }
}
