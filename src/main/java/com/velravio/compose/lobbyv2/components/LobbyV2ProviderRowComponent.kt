/*
 * Builds one lobby section: a header, then a horizontal strip of provider tiles. The section's
 * provider list is first cut down to visible providers that have games. The same spacing dimension
 * sets the gaps between tiles, the padding at both ends and the optional space below. Clicks are
 * sent on with the section's id, so the handler knows which section was tapped.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.models.LobbyV2HomeItemModel
import com.velravio.compose.lobbyv2.models.LobbyV2ProviderDetailsModel
import com.velravio.compose.lobbyv2.utils.Utils

@Composable
fun LobbyV2ProviderRowComponent(
    gamesUIState: LobbyV2HomeItemModel,
    onProviderClick: ((LobbyV2ProviderDetailsModel, Int) -> Unit)? = null,
    showSpacer: Boolean = false
) {
    val providerList = gamesUIState.providerList
    // A null or empty provider list draws nothing, not even the header.
    if (!providerList.isNullOrEmpty()) {
        Column {
            LobbyV2GameItemHeaderComponent(gamesUIState)
            // A null totalGamesCount counts as 0, so such a provider is dropped, as is any
            // provider with isVisible false.
            val providerFilteredList = providerList.filter { providerModel ->
                (providerModel.totalGamesCount ?: 0) > 0 && providerModel.isVisible
            }

            val horizontalSpace = Utils.dp(R.dimen.lobby_v2_general_item_spacing)
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpace)
            ) {
                // If every provider is filtered out, the header is still shown above an empty row.
                if (providerFilteredList.isNotEmpty()) {
                    items(providerFilteredList.size) { index ->
                        if (index < providerFilteredList.size) {
                            val providerDetailsModel = providerFilteredList[index]
                            if ((providerDetailsModel.totalGamesCount ?: 0) > 0) {
                                var modifier = Modifier as Modifier
                                // End padding is added only to the first and last tiles, so the
                                // strip is inset from the screen edges. With three tiles, index 0
                                // gets start padding and index 2 gets end padding. A single tile
                                // gets both.
                                if (index == 0) {
                                    modifier = modifier.padding(start = horizontalSpace)
                                }
                                if (index == providerFilteredList.size - 1) {
                                    modifier = modifier.padding(end = horizontalSpace)
                                }

                                // Each tile is 37% of the screen width, and aspectRatio 2 makes it
                                // half as tall. On a 400 dp wide screen that gives 148 by 74 dp.
                                LobbyV2ProviderItemComponent(
                                    modifier = modifier.width(Utils.screenWidth() * 0.37f).aspectRatio(2f),
                                    providerUIState = providerDetailsModel,
                                    sectionId = gamesUIState.sectionId,
                                    onProviderClick = onProviderClick
                                )
                            }
                        }
                    }
                }
            }
            // The gap below the section reuses the horizontal spacing value.
            if (showSpacer) {
                Spacer(modifier = Modifier.height(horizontalSpace))
            }
        }
    }
}
