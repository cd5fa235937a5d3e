/*
 * Draws a fixed-size background image for the loading screen, sized and shifted by hard-coded dp
 * values from its layout position.
 */
package com.velravio.common.ui.loading

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R

@Composable
fun loadingBackground() {

    Image(
        painter = painterResource(id = R.drawable.progress_background),
        contentDescription = "bg",
        modifier = Modifier
            .size(
                width = 426.dp,
                height = 538.dp
            )
            .offset(
                x = (-109).dp,
                y = 105.dp
            )
    )
}
