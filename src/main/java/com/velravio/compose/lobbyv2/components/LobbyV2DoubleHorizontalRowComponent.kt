/*
 * Shows a lobby section's first six games as a header followed by two rows of three equal-width
 * cells, and reports game-view telemetry separately for each row. Each row gets its own modifier
 * and visibility state from rememberSectionVisibilityInViewport. A LaunchedEffect watches that
 * state and, whenever the row turns visible, logs one event per game in it with the game's
 * zero-based list position. Click and favourite handling is passed through to
 * LobbyV2GameItemComponent, which receives a one-based index and a GameLogData carrying the
 * zero-based position. Games after the sixth are neither shown nor logged.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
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
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.compose.koinInject

@Composable
fun LobbyV2DoubleHorizontalRowComponent(
    viewModel: LobbyV2ViewModel,
    gamesUIState: LobbyV2HomeItemModel,
    onGameClick: ((LobbyV2GameDetailsModel, GameSource, GameLogData) -> Unit)? = null,
    favouriteParams: FavouriteParams? = null,
    isPreview: Boolean = false,
    openTelemetryHelper: OpenTelemetryHelper = koinInject()
) {
    // A null game list renders nothing at all, not even the header, and the non-empty check below
    // gives the same result for an empty list.
    val gamesList = gamesUIState.gameListVO ?: return
    if (gamesList.isNotEmpty()) {
        val actualPadding = Utils.dp(R.dimen.lobby_v2_general_item_spacing)

        // Track visibility for first row (items 1-3)
        val (row1Modifier, isRow1Visible) = rememberSectionVisibilityInViewport()
        // Keyed on gamesList and the section key, so the collector restarts when either changes on
        // recomposition.
        LaunchedEffect(gamesList, gamesUIState.key) {
            // snapshotFlow turns the visibility state into a flow, and distinctUntilChanged emits
            // only on changes, so events are logged each time the row goes from hidden to visible
            // rather than on every recomposition while it stays on screen.
            snapshotFlow { isRow1Visible.value }
                .distinctUntilChanged()
                .collect { isVisible ->
                    if (isVisible) {
                        // Caps the last logged index at 2. For example, two games give idx 1 and
                        // log positions 0 and 1. The non-empty check above keeps idx at 0 or more.
                        val idx = (gamesList.size - 1).coerceAtMost(2)
                        if (idx >= 0) {
                            for (i in 0..idx) {
                                val game = gamesList[i]
                                openTelemetryHelper.logOTLPGameViewEvent(
                                    game.gameId, game.displayName,
                                    "lobby_home", gamesUIState.key, i
                                )
                            }
                        }
                    }
                }
        }

        // Section header
        LobbyV2GameItemHeaderComponent(gamesUIState, false)

        // First row of items
        Row(
            modifier = row1Modifier
                .fillMaxWidth()
                .padding(start = actualPadding, end = actualPadding),
            horizontalArrangement = Arrangement.spacedBy(actualPadding),
            verticalAlignment = Alignment.Top,

            ) {
            val cellCount = 3
            // Uses the same bound as the first row's logging, so the games shown in this row are
            // exactly the ones logged for it.
            val idx = (gamesList.size - 1).coerceAtMost(2)
            for (cellIndex in 0 until cellCount) {
                if (cellIndex <= idx) {
                    val games = gamesList[cellIndex]
                    // The position is the zero-based list index, while the index passed to the
                    // item just below is one-based, so the game at list index 0 is shown as index
                    // 1.
                    val gameLogData = GameLogData("lobby_home", gamesUIState.key, gamesUIState.sectionName, position = cellIndex)
                    LobbyV2GameItemComponent(
                        viewModel = viewModel,
                        modifier = Modifier.weight(1f),
                        item = games,
                        index = cellIndex+1,
                        favouriteParams = favouriteParams,
                        gameLogData = gameLogData,
                        onGameClick = onGameClick
                    )
                } else {
                    // Empty cells take the same weight and a square aspect ratio, so filled cells
                    // keep a third of the row width. With two games, cell 2 is this spacer.
                    Spacer(modifier = Modifier.aspectRatio(1f).weight(1f))
                }
            }
        }

        // Space between rows
        Spacer(modifier = Modifier.height(actualPadding))

        // Track visibility for second row (items 4-6)
        val (row2Modifier, isRow2Visible) = rememberSectionVisibilityInViewport()
        LaunchedEffect(Unit) {
            snapshotFlow { isRow2Visible.value }
                .distinctUntilChanged()
                .collect { isVisible ->
                    if (isVisible) {
                        // Caps the last logged index at 5. The range starting at 3 is empty when
                        // there are three or fewer games. For example, five games give idx 4 and
                        // log positions 3 and 4.
                        val idx = (gamesList.size - 1).coerceAtMost(5)
                        for (i in 3..idx) {
                            val game = gamesList[i]
                            openTelemetryHelper.logOTLPGameViewEvent(
                                game.gameId, game.displayName,
                                "lobby_home", gamesUIState.key, i
                            )
                        }
                    }
                }
        }


        // Second row of items
        Row(
            modifier = row2Modifier
                .fillMaxWidth()
                .padding(start = actualPadding, end = actualPadding),
            horizontalArrangement = Arrangement.spacedBy(actualPadding),
            verticalAlignment = Alignment.Top
        ) {
            val cellCount = 3
            val idx = (gamesList.size - 1).coerceAtMost(5)
            // The second row stays empty when there are no more than three games
            if (idx >= 3) {
                for (cellIndex in 0 until cellCount) {
                    val itemIndex = 3 + cellIndex // Indices 3, 4, 5 for second row
                    if (itemIndex <= idx) {
                        val games = gamesList[itemIndex]
                        val gameLogData = GameLogData("lobby_home", gamesUIState.key, gamesUIState.sectionName, position = itemIndex)
                        LobbyV2GameItemComponent(
                            viewModel = viewModel,
                            modifier = Modifier.weight(1f),
                            item = games,
                            index = itemIndex+1,
                            favouriteParams = favouriteParams,
                            gameLogData = gameLogData,
                            onGameClick = onGameClick
                        )
                    } else {
                        // This matches the first row's filler, so a partial second row lines up
                        // under the full first row; with five games, cell 2 here is a spacer.
                        Spacer(modifier = Modifier.aspectRatio(1f).weight(1f))
                    }
                }
            }
        }
    }
}
