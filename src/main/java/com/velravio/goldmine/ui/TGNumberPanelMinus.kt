/*
 * Draws the number panel's minus icon at 40 dp, tinted with the caller's colour.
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
internal fun TGNumberPanelMinus(color: Color) {
    // The content description "-" is what screen readers announce, and the image has no click
    // handling of its own.
    Image(
        painterResource(id = R.drawable.wd_minus),
        "-",
        modifier =
            Modifier
                .size(40.dp),
        colorFilter = ColorFilter.tint(color)
    )
}
