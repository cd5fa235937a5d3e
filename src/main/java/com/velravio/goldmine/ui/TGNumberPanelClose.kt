/*
 * Draws the number panel's close cross at 11.33 dp, tinted with the given colour.
 */
package com.velravio.goldmine.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R

@Composable
internal fun TGNumberPanelClose(color: Color) {
    // ColorFilter.tint paints the drawable's opaque pixels in the given colour, so the cross
    // follows whatever colour the caller passes.
    Image(
        painterResource(id = R.drawable.wd_close_icon),
        "close",
        modifier =
            Modifier
                .size(11.33f.dp),
        colorFilter = ColorFilter.tint(color)
    )
}
