/*
 * Draws the close drawable as a Compose Icon tinted black, with "Close" as its content description
 * for accessibility services.
 */
package com.velravio.crashInitiated.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velravio.aggregator.R

@Composable
fun drawCloseIcon() {
    Icon(
        painter = painterResource(id = R.drawable.close_icon),
        contentDescription = "Close",
        tint = Color.Black,
    )
}
