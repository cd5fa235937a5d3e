package com.velravio.crash.components.bet

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * The bet button's comet streaks over a [width] x [height] px area, falling slanted from the right (placeholder art:
 * plain light lines, one set per bet container [betIndex]).
 */
@Composable
fun CometRainSlantedFromRight(width: Float, height: Float, betIndex: Int) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        val streaks = 3 + betIndex % 2
        for (i in 0 until streaks) {
            val startX = width * (0.35f + 0.6f * i / streaks)
            drawLine(Color.White.copy(alpha = 0.35f), Offset(startX, 0f), Offset(startX - height * 0.6f, height), strokeWidth = 2f)
        }
    }
}
