/*
 * Draws one stake chip as a box of QuameRaChipConst.ChIP_SIZE dp, with the chip image and the
 * amount over it. The caller decides marking and range through hasOutLine and enabled, and gets
 * taps back through onClick.
 */
package com.velravio.quamera.views.chips

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.toSp

/**
 * One chip of the stake strip: its image with the amount on it, an outline when marked, dimmed when out of range.
 */
@Composable
fun QuameRaChip(
    modifier: Modifier,
    hasOutLine: Boolean,
    amount: String,
    imgResId: Int,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The alpha dims the whole box, outline included. The border is
    // added only when hasOutLine is set. With enabled false, clickable keeps the chip drawn but
    // ignores taps.
    Box(
        modifier = modifier
            .size(QuameRaChipConst.ChIP_SIZE.dp)
            .alpha(if (enabled) 1f else 0.5f)
            .then(if (hasOutLine) Modifier.border(2.dp, Color.White, CircleShape) else Modifier)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The amount is also the image's content description, so the chip is announced by its
        // amount.
        Image(painter = painterResource(imgResId), contentDescription = amount, modifier = Modifier.size(QuameRaChipConst.ChIP_SIZE.dp))
        // Drawn after the image, so the amount sits on top of it, centred by the Box.
        Text(text = amount, color = Color.White, fontSize = 12.dp.toSp(), fontWeight = FontWeight.W700)
    }
}
