/*
 * Wraps content in a box painted with a horizontal dark-gold-dark gradient and rounded 16dp top
 * corners. Only the top is padded, by 1dp, so the content is inset from the top edge alone and a
 * thin gradient strip stays uncovered above it. BoxWithConstraints supplies the width that sets
 * where the gradient ends.
 */
package com.velravio.commons.tournament.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Draws nothing itself. With no children, its size comes from the 100dp padding on every side,
 * which gives the preview a box at least 200dp tall.
 */
@Composable
fun yellowStroke() {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(100.dp),
        contentAlignment = Alignment.TopStart
    ) {
    }
}

@Composable
fun TournamentYellowStroke(content: @Composable () -> Unit) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // The available width sets where the gradient ends.
        val availableWidth = maxWidth
        // The gradient's end point is in pixels, so the width is converted first. For example,
        // 360dp at density 3 gives 1080px, with the gold colour peaking at 540px.
        val availableWidthPx = with(LocalDensity.current) { availableWidth.toPx() }
        // Horizontal dark-gold-dark gradient across the available width
        val brush = Brush.linearGradient(
            listOf(
                Color(0xFF1A1200),
                Color(0xFFB07B01),
                Color(0xFF1A1200),
            ),
            Offset(0f, 0f),
            Offset(availableWidthPx, 0f),
        )
        // The padding comes after the background, so the gradient covers the whole box and only
        // the content is pushed down 1dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = brush, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .padding(top = 1.dp),
            contentAlignment = Alignment.TopStart
        ) { content() }
    }
}

/**
 * Shows the stroke around the empty placeholder box.
 */
@Preview
@Composable
fun TournamentYellowStrokePreview() {
    TournamentYellowStroke(content = { yellowStroke() }, )
}
