/*
 * Draws a fixed 24 dp menu icon with "menu" as its content description; it has no click handling
 * of its own, so callers wrap it in a button.
 */
package com.velravio.goldmine.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R

@Composable
fun MenuButtonIcon() {
    Icon(
        painterResource(id = R.drawable.wd_menu),
        "menu",
        modifier =
            Modifier
                .size(24.dp)
    )
}
