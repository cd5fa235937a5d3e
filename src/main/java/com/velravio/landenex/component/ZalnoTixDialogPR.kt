/*
 * Two Compose helpers for a dialog: a white close icon, and a bold white, drop-shadowed title
 * whose text is read through CMSUpdate.
 */
package com.velravio.landenex.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate

@Composable
fun renderCloseIcon() {
    // The White tint recolors the whole drawable, and accessibility services read "Close" for the
    // icon.
    Icon(
        painter = painterResource(id = R.drawable.close_icon),
        contentDescription = "Close",
        tint = Color.White
    )
}

/**
 * Declared on RowScope, so it can only be called inside a Row, though it uses no Row-specific
 * modifiers.
 */
@Composable
fun RowScope.renderRoundsButton() {
    // The text comes from CMSUpdate.findValue with a literal key and English text. The shadow sits
    // 10 px below the glyphs with an 8 px blur in 55% black.
    Text(
        text = CMSUpdate.findValue(
            "start_auto_bet:sg_common", "Number of Rounds"
        ),
        color = Color.White,
        style = MaterialTheme.typography.titleSmall.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            shadow = Shadow(
                color = Color.Black.copy(alpha = 0.55f),
                offset = Offset(x = 0f, y = 10f),
                blurRadius = 8f
            )
        )
    )
}
