/*
 * Builds the grey loading placeholders the lobby shows while its sections load: rows of
 * equal-width blocks shaped like the rows they stand for. Each block pads, rounds and colours
 * itself like a game card, so a placeholder row lines up with the row that replaces it.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Utils

/** A grey block standing for content that is still loading. */
@Composable
fun LobbyV2ShimmerPlaceholder(modifier: Modifier = Modifier) {
    // Uses the same half-spacing padding, 8dp corners and placeholder colour as
    // LobbyV2GameItemComponent's card.
    Box(
        modifier = modifier
            .padding(Utils.dp(R.dimen.lobby_v2_general_item_spacing) / 2)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.sgColorPalette.placeholderBg)
    )
}

/** The lobby home while its sections load: a card row, a double row, a banner and a card row. */
@Composable
fun LobbyV2HomeShimmerComponent() {
    // Rows are spaced by the same home spacing that the real sections use.
    LazyColumn(verticalArrangement = Arrangement.spacedBy(Utils.dp(R.dimen.lobby_v2_home_items_spacing))) {
        // Four placeholder rows, each drawn by shimmerRowItem with its index.
        items(count = 4, itemContent = ComposableSingletonsLobbyV2HomeShimmerComponent.shimmerRowItem)
    }
}

@Composable
private fun ShimmerRow(count: Int, ratio: Float) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // weight(1f) splits the row's width equally among count blocks, and aspectRatio sets each
        // height from its width. Two blocks at 1.4 on a 360dp row are 180dp wide and about 129dp
        // tall.
        repeat(count) { LobbyV2ShimmerPlaceholder(Modifier.weight(1f).aspectRatio(ratio)) }
    }
}

/**
 * Two cards per row at 1.4:1.
 */
@Composable
fun LobbyV2CardRowShimmerComponent() = ShimmerRow(count = 2, ratio = 1.4f)

/**
 * Two rows of three square blocks.
 */
@Composable
fun LobbyV2DoubleHorizontalRowShimmerComponent() {
    Column {
        ShimmerRow(count = 3, ratio = 1f)
        ShimmerRow(count = 3, ratio = 1f)
    }
}

/**
 * One block as wide as the row at 3:1, the same shape as a banner in LobbyV2BannerRowComponent.
 */
@Composable
fun LobbyV2BannerRowShimmerComponent() = ShimmerRow(count = 1, ratio = 3f)
