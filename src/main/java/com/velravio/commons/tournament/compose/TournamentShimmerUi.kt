/*
 * Draws a loading skeleton for a tournament screen out of shimmer placeholder cards. Each
 * placeholder runs its own endless animation that moves a vertical line across the card. The
 * background left of the line is painted with one vertical gradient, and the part to the right is
 * painted with another. The screen composable stacks these placeholders in a fixed layout: a
 * header, a row of short bars and four list rows. The preview renders that screen.
 */
package com.velravio.commons.tournament.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.commons.tournament.util.TournamentCustomColors
import com.velravio.compose.lobbyv2.utils.Utils

/**
 * Transparent card with a shimmer line sweeping from left to right; the parts on each side
 * of the line are painted with their own vertical gradient.
 */
@Composable
fun TournamentShimmerPlaceholder(
    modifier: Modifier = Modifier
) {
    // Every placeholder creates its own transition, so no progress value is shared between
    // placeholders.
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")
    // Progress runs linearly from 0 to 1 over 2000 ms and then restarts at 0, so the line jumps
    // from the right edge back to the left edge instead of sweeping back. The value is read only
    // inside the draw block below, so each frame redraws the card without recomposing it.
    val shimmerProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "linePosition"
    )
    // Built from the "right" colors and kept across recompositions; it paints the area to the
    // right of the line.
    val alignedFullWidthBrush = remember {
        Brush.verticalGradient(
            colors = listOf(
                TournamentCustomColors.SHIMMER_RIGHT_TOP,
                TournamentCustomColors.SHIMMER_RIGHT_BOTTOM
            )
        )
    }

    // Built from the "left" colors; it paints the area the line has already passed.
    val alignedReverseWidthBrush = remember {
        Brush.verticalGradient(
            colors = listOf(
                TournamentCustomColors.SHIMMER_LEFT_TOP,
                TournamentCustomColors.SHIMMER_LEFT_BOTTOM
            )
        )
    }

    // The transparent container leaves the two drawn rectangles as the only fill colour.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawWithCache {
                    // The two rectangles always cover the full width between them. For example,
                    // with a width of 300 px and progress 0.4, lineX is 120, so the left rect
                    // spans 0 to 120 and the right rect spans 120 to 300. At progress 0 the left
                    // rect has zero width, so the whole card shows the right colors.
                    onDrawBehind {
                        val width = size.width
                        val lineX = width * shimmerProgress
                        // Part left of the sweep line.
                        drawRect(
                            brush = alignedReverseWidthBrush,
                            topLeft = Offset(0f, 0f),
                            size = Size(width = lineX, height = size.height)
                        )

                        // Part right of the sweep line.
                        drawRect(
                            brush = alignedFullWidthBrush,
                            topLeft = Offset(lineX, 0f),
                            size = Size(width = (width - lineX), height = size.height)
                        )
                    }
                }
        )
    }
}

/**
 * Lays out a fixed skeleton with 12 dp outer padding and 12 dp between children: a 50sdp header, a
 * bar row and four 40sdp rows.
 */
@Composable
fun TournamentShimmerScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        TournamentShimmerPlaceholder(
            modifier = Modifier
                .fillMaxWidth()
                .height(Utils.dp(R.dimen._50sdp))
        )

        // Row of short bars: two on the weighted left side, one wider bar at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f gives this inner row all the width left over after the 70sdp bar,
            // which pushes that bar to the end of the outer row.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // RoundedCornerShape(5f) sets a 5-pixel corner radius rather than a dp value. The
                // clip comes after the size modifiers, so it rounds the sized placeholder.
                TournamentShimmerPlaceholder(
                    modifier = Modifier
                        .height(Utils.dp(R.dimen._13sdp))
                        .width(Utils.dp(R.dimen._42sdp))
                        .clip(RoundedCornerShape(5f))
                )
                // A fixed 40sdp gap separates the two short bars.
                Spacer(modifier = Modifier.width(Utils.dp(R.dimen._40sdp)))

                TournamentShimmerPlaceholder(
                    modifier = Modifier
                        .height(Utils.dp(R.dimen._13sdp))
                        .width(Utils.dp(R.dimen._42sdp))
                        .clip(RoundedCornerShape(5f))
                )
            }

            // Because it sits outside the weighted row, this wider bar keeps its full 70sdp width.
            TournamentShimmerPlaceholder(
                modifier = Modifier
                    .height(Utils.dp(R.dimen._13sdp))
                    .width(Utils.dp(R.dimen._70sdp))
                    .clip(RoundedCornerShape(5f))
            )
        }

        // Full-width list rows.
        repeat(4) {
            // The four rows are identical, and each one animates on its own transition.
            TournamentShimmerPlaceholder(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Utils.dp(R.dimen._40sdp))
            )
        }
    }
}

/**
 * Renders the screen with system UI only for the IDE preview.
 */
@Preview(showSystemUi = true)
@Composable
fun TournamentShimmerScreenPreview() {
    TournamentShimmerScreen()
}
