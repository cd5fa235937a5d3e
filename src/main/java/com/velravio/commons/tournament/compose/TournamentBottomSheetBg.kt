/*
 * Draws a full-width background with rounded top corners and a radial gradient, then places the
 * caller's content inside it. BoxWithConstraints supplies the available width so the gradient can
 * be centred horizontally. Both the width and the gradient height are converted to pixels because
 * Brush works in pixel coordinates.
 */
package com.velravio.commons.tournament.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun TournamentBottomSheetBg(
    gradientHeightDp: Int,
    content: @Composable () -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // maxWidth is the incoming width constraint. For example, 360dp at density 2 gives 720px,
        // which puts the gradient centre at x=360.
        val width = with(LocalDensity.current) { maxWidth.toPx() }
        // This is used as the gradient radius, so the colours change only within gradientHeightDp
        // of the top-centre point. Past that point the last colour fills the rest.
        val height = with(LocalDensity.current) { gradientHeightDp.dp.toPx() }
        // Radial gradient centred on the top edge, reaching down gradientHeightDp
        val backgroundBrush =
            Brush.radialGradient(
                colors = listOf(
                    Color(0xFF252523),
                    Color(0xFF18191B),
                    Color(0xFF13151A)
                ),
                center = Offset(width / 2, 0f),
                radius = height
            )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = backgroundBrush,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .padding(0.5.dp)
        ) {
            // Content is inset by the 0.5dp padding, so a thin strip of the gradient shows around
            // its edges.
            content()
        }
    }
}
