/*
 * Draws the number panel's plus icon, which matches the minus icon in its 40 dp size and tint but
 * uses a different drawable.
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

/**
 * It takes only a colour, while size and drawable are fixed, so any other change to its look has
 * to be made here.
 */
@Composable
internal fun TGNumberPanelPlus(color: Color) {
    // The content description passed here is "+", distinct from the minus icon.
    Image(
        painterResource(id = R.drawable.wd_plus),
        "+",
        modifier =
            Modifier
                .size(40.dp),
        colorFilter = ColorFilter.tint(color)
    )
}
