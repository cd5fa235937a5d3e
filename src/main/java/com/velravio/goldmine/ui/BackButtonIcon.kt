/*
 * Draws a fixed 24 dp back arrow with "back" as its content description; it has no click handling,
 * so the caller supplies the button.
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
fun BackButtonIcon() {
    Icon(
        painterResource(id = R.drawable.wd_left),
        "back",
        modifier =
            Modifier
                .size(24.dp)
    )
}
