package com.velravio.compose.lobbyv2.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty content slot for the placeholder card
internal object ComposableSingletonsLobbyV2ShimmerPlaceholder {
    /**
     * Reused empty slot so the placeholder card draws only its own surface.
     */
    val cardContent: @Composable ColumnScope.() -> Unit = {}
}
