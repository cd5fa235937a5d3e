package com.velravio.compose.lobbyv2.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty content slots for the header cards
internal object ComposableSingletonsLobbyV2HeaderComponent {
    /**
     * Stored in object fields so the same lambda instances are reused on every recomposition.
     */
    val firstCardContent: @Composable ColumnScope.() -> Unit = {}

    val secondCardContent: @Composable ColumnScope.() -> Unit = {}
}
