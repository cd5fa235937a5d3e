package com.velravio.commons.tournament.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An empty full-width Box. Its 100dp padding on every side only takes up space, since the Box
 * draws no stroke or content.
 */
@Composable
fun yellowStroke() {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(100.dp),
        contentAlignment = Alignment.TopStart
    ) {
    }
}
