/*
 * Draws a 48 dp square, transparent card with a thin grey rounded outline around a centered 28 dp
 * gift image. A tap anywhere inside calls onClick and shows a white ripple. When disabled, the
 * click is switched off and the image drops to half opacity, while the outline stays the same.
 */
package com.velravio.common.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R

@Composable
@Preview
private fun Preview() {
    WDGiftButton(modifier = Modifier)
}

@Composable
fun WDGiftButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    Card(
        modifier = modifier.size(48.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, Color(0xFF50545F)),
    ) {
        // The clickable Box fills the card, so the whole square is the touch target, not just the
        // smaller image.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.White),
                    enabled = enabled,
                    onClick = onClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.wd_gift),
                contentDescription = "gift",
                modifier = Modifier
                    .size(28.dp)
                    .alpha(if (enabled) 1f else 0.5f),
            )
        }
    }
}
