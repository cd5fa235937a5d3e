/*
 * Draws the right arrow of a left/right selector, tinted with the caller's colour so that it
 * matches the left arrow.
 */
package com.velravio.goldmine.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R

// The "left" arrow drawable turned around to point right.
@Composable
internal fun TGLeftRightSelectionRight(color: Color) {
    // Padding before size gives a width of 28 dp (8 dp plus 20 dp). The rotation only changes
    // drawing, so layout and bounds stay those of the unrotated image.
    Image(
        painterResource(id = R.drawable.wd_left),
        "Right",
        modifier =
            Modifier
                .padding(start = 8.dp)
                .size(20.dp)
                .rotate(180f),
        colorFilter = ColorFilter.tint(color)
    )
}
