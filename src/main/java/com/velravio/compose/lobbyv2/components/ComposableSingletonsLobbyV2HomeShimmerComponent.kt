/*
 * Holds composable lambdas for the lobby home loading placeholder: one chooses a shimmer row by
 * list index, and three are empty card content slots.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsLobbyV2HomeShimmerComponent {
    // Picks the shimmer row for each of the first four list positions
    val shimmerRowItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
        if (index == 0) {
            LobbyV2CardRowShimmerComponent()
        }
        if (index == 1) {
            LobbyV2DoubleHorizontalRowShimmerComponent()
        }
        if (index == 2) {
            LobbyV2BannerRowShimmerComponent()
        }
        if (index == 3) {
            // Indices 0 and 3 both show the card row shimmer. Any other index outside 0 to 3 shows
            // nothing.
            LobbyV2CardRowShimmerComponent()
        }
    }

    /**
     * These bodies are empty, so passing them adds no content to the column.
     */
    val firstCardContent: @Composable ColumnScope.() -> Unit = {}

    val secondCardContent: @Composable ColumnScope.() -> Unit = {}

    val thirdCardContent: @Composable ColumnScope.() -> Unit = {}
}
