/*
 * Draws the left arrow of a left/right selector at 20 dp, tinted with the caller's colour.
 */
package com.velravio.goldmine.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R

@Composable
internal fun TGLeftRightSelectionLeft(color: Color) {
    // Padding comes before size, so the 12 dp start padding lies outside the 20 dp image and the
    // arrow takes 32 dp of width.
    Image(
        painterResource(id = R.drawable.wd_left),
        "Left",
        modifier =
            Modifier
                .padding(start = 12.dp)
                .size(20.dp),
        colorFilter = ColorFilter.tint(color)
    )
}
