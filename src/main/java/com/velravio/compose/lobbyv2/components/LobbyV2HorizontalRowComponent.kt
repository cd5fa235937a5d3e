/*
 * Shows one lobby section as a header above a horizontally scrolling row of game cards, with an
 * optional spacer below. A single LazyListState is shared by the row and by a logger. While a
 * visibility modifier on the column reports the section on screen, the logger sends a view event
 * for each fully visible card. Each card is drawn by LobbyV2GameItemComponent, which receives the
 * click and favourite handlers unchanged and a GameLogData tagged with this section and the card's
 * index.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.dp
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.models.GameLogData
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import com.velravio.compose.lobbyv2.models.LobbyV2HomeItemModel
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.compose.lobbyv2.utils.rememberSectionVisibilityInViewport
import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel
import com.velravio.otlp.api.OpenTelemetryHelper
import org.koin.compose.koinInject

@SuppressLint("SuspiciousIndentation")
@Composable
fun LobbyV2HorizontalRowComponent(
    viewModel: LobbyV2ViewModel,
    gamesUIState: LobbyV2HomeItemModel,
    onGameClick: ((LobbyV2GameDetailsModel, GameSource,GameLogData) -> Unit)? = null,
    onHeaderClick: ((Int, String, String,Int) -> Unit)? = null,
    params: FavouriteParams? = null,
    showSpacer: Boolean = false,
    helper: OpenTelemetryHelper = koinInject()
) {
    // A null or empty game list emits nothing at all, not even the trailing spacer.
    gamesUIState.gameListVO?.let {
        if (it.isNotEmpty()) {
            // Remembered, so the scroll position survives recomposition; because the row and the
            // visibility logging read the same state, the logged indexes match the row.
            val lazyListState = rememberLazyListState()
            // The returned modifier must sit on the Column below for the flag to reflect this
            // section.
            val (viewportVisibilityModifier, isSectionVisible) = rememberSectionVisibilityInViewport()

            // Log fully visible games only while the section is on screen
            if (isSectionVisible.value)
                // Each callback gets the item's position in the list, which is logged with the
                // "lobby_home" stage and this section's key.
                lazyListState.LogFullyVisibleLazyListItems(it) { index,gameItem ->
                    helper.logOTLPGameViewEvent(gameItem.gameId,gameItem.displayName,"lobby_home",gamesUIState.key,index)
                }
            Column(
                modifier = viewportVisibilityModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Title
                LobbyV2GameItemHeaderComponent(gamesUIState, true, onHeaderClick)

                // List
                val spacing = R.dimen.lobby_v2_general_item_spacing
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = lazyListState,
                    horizontalArrangement = Arrangement.spacedBy(Utils.dp(spacing))
                ) {
                    val itemCount = it.size
                    items(count = itemCount) { i ->
                        if (i < itemCount) {
                            var modifier: Modifier = Modifier

                            // Only the first and last cards get edge padding, so the row starts
                            // and ends inset while spacedBy supplies the inner gaps; a one-item
                            // list gets both paddings.
                            if (i == 0)
                                modifier =
                                            modifier.padding(PaddingValues(start = Utils.dp(R.dimen.lobby_v2_general_item_spacing)))

                            if (i == itemCount - 1)
                                modifier = modifier.padding(PaddingValues(end = Utils.dp(R.dimen.lobby_v2_general_item_spacing)))

                            // Item
                            val width = Utils.screenWidth()
                            val multiplier = 3.75f
                            // Width comes after padding, so the padding sits outside the card and
                            // every card keeps the same width. For example, a 360dp screen gives
                            // 360 / 3.75 = 96dp per card, so before spacing three and three
                            // quarter cards span the screen.
                            modifier = modifier.width(width / multiplier)
                            // sectionPos is filled with the section's name, not a number.
                            val gameLogData=GameLogData(parentStage = "lobby_home", parentSection = gamesUIState.key, sectionPos = gamesUIState.sectionName, horizontalPos = i)
                            LobbyV2GameItemComponent(
                                viewModel = viewModel,
                                modifier = modifier,
                                item = it[i],
                                onGameClick = onGameClick,
                                favouriteParams = params,
                                gameLogData = gameLogData,
                            )
                        }
                    }
                }

            }

            // Spacer
            if (showSpacer) {
                // Emitted as a sibling after the Column, so where it lands depends on the caller's
                // layout.
                Spacer(
                    modifier = Modifier
                        .height(Utils.dp(R.dimen.lobby_v2_general_item_spacing))
                )
            }

        }
    }
}
