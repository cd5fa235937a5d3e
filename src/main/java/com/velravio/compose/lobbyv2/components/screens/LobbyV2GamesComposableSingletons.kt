package com.velravio.compose.lobbyv2.components.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velravio.compose.CMS
import com.velravio.compose.lobbyv2.components.LobbyV2ShimmerPlaceholder

/**
 * Static composable-lambda containers for [LobbyV2GamesComponent].
 */
internal object LobbyV2GamesComposableSingletons {

    /**
     * Square shimmer placeholder for a grid item.
     */
    val shimmerItemContent: @Composable (LazyGridItemScope, Int) -> Unit =
        @Composable { _: LazyGridItemScope, _: Int ->
            LobbyV2ShimmerPlaceholder(Modifier.aspectRatio(1f))
        }

    /**
     * Square shimmer placeholder for a grid item.
     */
    val shimmerPlaceholderContent: @Composable (LazyGridItemScope, Int) -> Unit =
        @Composable { _: LazyGridItemScope, _: Int ->
            LobbyV2ShimmerPlaceholder(Modifier.aspectRatio(1f))
        }

    /**
     * Text label inside the retry button.
     */
    val retryButtonLabel: @Composable (RowScope) -> Unit =
        @Composable { _: RowScope ->
            Text(CMS.RETRY.localized)
        }

}
