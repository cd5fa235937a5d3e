package com.velravio.brimetix.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velravio.seldaria.cmsString
import com.velravio.brimetix.GameCMSKey
import ua.r_2

/**
 * Draws a horizontal progress bar, using progressFillWeight as the fraction of the track width to
 * fill.
 */
@Composable
internal fun controlPanelContent(progressFillWeight: Float) {
    // The background is applied before the border, so the outline draws on top of the fill with
    // the same corner radius.
    val seedRow =
        Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(color = Color(0xE5FFFFFF), shape = RoundedCornerShape(10.dp))
            .border(1.dp, Color(0xFF162146), RoundedCornerShape(10.dp))

    // Rounded track with a filled part whose width follows the progress fraction
    Box(
        modifier = seedRow,
    ) {
        // The fill width is progressFillWeight times the track width, so 0.5 fills half.
        // CenterStart keeps it growing from the left edge.
        Box(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progressFillWeight)
                    .background(color = Color(0xFF2D559A), shape = RoundedCornerShape(10.dp))
                    .align(Alignment.CenterStart),
        )
    }
}

@Composable
internal fun giftIconContent() {
    // Padding comes after background and border, so it insets only the icon and leaves the circle
    // at full size.
    val giftBoxModifier =
        Modifier
            .fillMaxSize()
            .background(color = Color(0xFF2A3C7B), shape = CircleShape)
            .border(1.dp, Color(0x33FFFFFF), CircleShape)
            .padding(12.dp)

    r_2.a(
        cmsString(GameCMSKey.giftIcon),
        "gift",
        giftBoxModifier,
    )
}
