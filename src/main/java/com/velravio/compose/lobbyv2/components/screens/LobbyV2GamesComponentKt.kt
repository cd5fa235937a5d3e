/*
 * Shows a category's or section's games as a three-column paged grid fed by a Paging flow, with
 * shimmer placeholders, empty views and retry controls. LobbyV2GamesComponent collects the flow,
 * picks a view from the refresh load state, and hands either the live LazyPagingItems or one
 * cached on the view model to ItemsGrid, which draws each game and an append footer. The
 * NotLoading branch stores the live items on the view model, and the Loading branch of a later
 * refresh reads them back, so the old content stays on screen instead of a blank grid. Both
 * shimmer grids and the append footer go through addShimmerItems, so placeholders come in batches
 * of one page size.
 */
package com.velravio.compose.lobbyv2.components.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.components.FavouriteParams
import com.velravio.compose.lobbyv2.components.GameSource
import com.velravio.compose.lobbyv2.components.LobbyV2ErrorComponent
import com.velravio.compose.lobbyv2.components.LobbyV2GameItemComponent
import com.velravio.compose.lobbyv2.components.LobbyV2NoFavouriteComponent
import com.velravio.compose.lobbyv2.components.LobbyV2NoGamesComponent
import com.velravio.compose.lobbyv2.components.LobbyV2SearchButtonComponent
import com.velravio.compose.lobbyv2.components.LobbyV2ShimmerPlaceholder
import com.velravio.compose.lobbyv2.models.GameLogData
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import com.velravio.compose.lobbyv2.utils.Constants
import com.velravio.compose.lobbyv2.utils.NavigationItem
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.compose.lobbyv2.viewmodels.FAVOURITE_CATEGORY_ID
import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Full-screen placeholder grid for when there are neither cached nor live items to show; it uses
 * fixed 8dp padding and spacing rather than the dimension resources ItemsGrid uses, and it gets no
 * grid state, so its scroll position is not shared with the real grid.
 */
@Composable
fun InitialLoadShimmer() {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        addShimmerItems(this)
    }
}

/**
 * Draws the items of lazyPagingItems as game cells in a three-column grid that scrolls with the
 * caller's gridState, then adds a footer chosen from the append load state. Reading an item by
 * index lets Paging fetch further pages as the user scrolls, so no explicit load call is needed
 * here.
 */
@Composable
fun ItemsGrid(
    viewModel: LobbyV2ViewModel,
    lazyPagingItems: LazyPagingItems<LobbyV2GameDetailsModel>,
    onItemClick : ((LobbyV2GameDetailsModel, GameSource, GameLogData) -> Unit)? = null,
    params: FavouriteParams? = null,
    gridState : LazyGridState,
    source: GameSource,
    entrance: String,
    pagerSectionKey: String? = null,
    sectionTitle: String? = null
) {
    // Top padding is zero so the first row sits directly under whatever the caller placed above
    // the grid, while the sides and bottom use the same spacing as between cells.
    val spacing = Utils.dp(R.dimen.lobby_v2_general_item_spacing)
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(start = spacing, top = 0.dp, end = spacing, bottom = spacing),
        verticalArrangement = Arrangement.spacedBy(Utils.dp(R.dimen.lobby_v2_general_item_spacing)),
        horizontalArrangement = Arrangement.spacedBy(Utils.dp(R.dimen.lobby_v2_general_item_spacing))
    ) {
        // The key uses peek so that computing keys does not itself trigger page loads; a slot
        // whose item is not loaded yet falls back to its index as its key.
        items(
            count = lazyPagingItems.itemCount,
            key = { lazyPagingItems.peek(it)?.id ?: it}
        ) { index ->
            lazyPagingItems[index]?.let {
                // For entrance "provider_list" the section title goes in sectionPos and
                // parentSection is null; otherwise the pager key goes in parentSection and
                // sectionPos is null. Example: entrance "home", pagerSectionKey "k", index 4 gives
                // parentStage "home", parentSection "k", sectionPos null, position 4.
                val gameLogData = GameLogData(
                    parentStage = entrance,
                    parentSection = if (entrance == "provider_list") null else pagerSectionKey,
                    sectionPos = if (entrance == "provider_list") sectionTitle else null,
                    position = index
                )
                // When the indexed item is still null, the elvis branch below draws a square
                // shimmer cell in its slot instead of a game.
                LobbyV2GameItemComponent(viewModel = viewModel, item = it,
                    favouriteParams = params, gameSource = source,
                    gameLogData = gameLogData,
                    onGameClick = onItemClick)
            } ?: LobbyV2ShimmerPlaceholder(modifier = Modifier.aspectRatio(1f))
        }
        // Footer for the append state
        when (lazyPagingItems.loadState.append) {
            is LoadState.Loading -> {
                // While the next page loads, a full page of shimmer cells follows the loaded
                // items.
                addShimmerItems(this)
            }
            is LoadState.Error -> {
                // The retry footer spans a full row, so it sits on its own line
                // under the last items rather than in one cell.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Retry re-runs only the failed load, so the pages already shown stay in
                        // place.
                        Button(onClick = { retryPagingItems(lazyPagingItems) }) {
                            Text(text = "Retry")
                        }
                    }
                }
            }
            is LoadState.NotLoading -> {}
        }
    }
}

/**
 * Top-level games view for one category or pager section: an optional search button, then a grid,
 * shimmer, empty view or error view chosen from the refresh state. The view model's caches let a
 * refresh show earlier results, and each branch chooses its cache by pagerSectionKey, categoryId
 * and highlight.
 */
@Composable
fun LobbyV2GamesComponent(
    navController: NavController,
    viewModel: LobbyV2ViewModel,
    categoryId: Int,
    // Section key info
    pagerSectionKey: String? = null,
    sectionTitle: String? = null,
    highlight: Boolean = false,
    highlightSearch: Boolean = false,
    // Params for game favourite control
    favouriteParams: FavouriteParams? = null,
    addSession: Boolean = false,
    // Optional: Forwards event to caller for custom actions
    onItemClick : ((LobbyV2GameDetailsModel, GameSource, GameLogData) -> Unit)? = null,
    // Content params
    gameSource: GameSource,
    entrance: String,
    // Paging flow
    pagingFlow: Flow<PagingData<LobbyV2GameDetailsModel>>,
) {
    // Collecting here ties the paging subscription to this composable, and each load-state change
    // recomposes the branch chosen below.
    val lazyPagingItems = pagingFlow.collectAsLazyPagingItems()
    // One grid state is remembered here and passed to every ItemsGrid below, so switching from
    // cached to live items keeps the scroll position.
    val gridState = rememberLazyGridState()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (highlight) {
            // The route takes categoryId, a fixed 1 and the two flags turned into 1 or 0; for
            // example, highlightSearch true and addSession false give categoryId, 1, 1, 0.
            LobbyV2SearchButtonComponent(
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = Utils.dp(R.dimen._10sdp),
                    vertical = Utils.dp(R.dimen.lobby_v2_header_vertical_padding)
                ),
                onClick = { _ ->
                    navController.navigate(
                        NavigationItem.searchRoute(
                            categoryId,
                            1,
                            if (highlightSearch) 1 else 0,
                            if (addSession) 1 else 0,
                        )
                    )
                }
            )
        }

        // Only the refresh state picks the view here; append progress is handled by the footer
        // inside ItemsGrid.
        when (lazyPagingItems.loadState.refresh) {
            is LoadState.Loading -> {
                // Checks run in order and the first match wins; the recommended and recently
                // played caches are used only when highlight is true, so a non-highlighted section
                // with those keys falls through to the favourites or per-category checks.
                if (highlight && pagerSectionKey == Constants.RECOMMENDED_SECTION_KEY) {
                    // Old content if available, shimmer otherwise
                    val cached = viewModel.recommendedPagingDataCache
                    if (cached == null) {
                        InitialLoadShimmer()
                    } else {
                        // The recommended and recently played caches get no zero-count check, so
                        // any cached value is drawn as a grid.
                        ItemsGrid(
                            viewModel = viewModel,
                            lazyPagingItems = cached,
                            onItemClick = onItemClick,
                            params = favouriteParams,
                            gridState = gridState,
                            source = gameSource,
                            entrance = entrance,
                            pagerSectionKey = pagerSectionKey,
                            sectionTitle = sectionTitle
                        )
                    }
                } else if (highlight && pagerSectionKey == Constants.RECENTLY_PLAYED_SECTION_KEY) {
                    val cached = viewModel.recentlyPlayedPagingDataCache
                    if (cached == null) {
                        InitialLoadShimmer()
                    } else {
                        ItemsGrid(
                            viewModel = viewModel,
                            lazyPagingItems = cached,
                            onItemClick = onItemClick,
                            params = favouriteParams,
                            gridState = gridState,
                            source = gameSource,
                            entrance = entrance,
                            pagerSectionKey = pagerSectionKey,
                            sectionTitle = sectionTitle,
                        )
                    }
                } else if (pagerSectionKey == Constants.PROVIDER_SECTION_KEY) {
                    // Provider caches are keyed by categoryId, and this check comes before the
                    // favourites one, so a provider section never reaches the favourites branch.
                    val cached = viewModel.providerPagersPagingDataCache[categoryId]
                    if (cached == null) {
                        InitialLoadShimmer()
                    } else if (cached.itemCount == 0) {
                        LobbyV2NoGamesComponent()
                    } else {
                        // Entrance is set to "provider_list" here, so the log data for this cached
                        // grid carries sectionTitle rather than the pager key.
                        ItemsGrid(
                            viewModel = viewModel,
                            lazyPagingItems = cached,
                            onItemClick = onItemClick,
                            params = favouriteParams,
                            gridState = gridState,
                            source = gameSource,
                            entrance = "provider_list",
                            pagerSectionKey = pagerSectionKey,
                            sectionTitle = sectionTitle
                        )
                    }
                } else if (categoryId == FAVOURITE_CATEGORY_ID || pagerSectionKey == Constants.FAVOURITES_SECTION_KEY) {
                    // Old content if available, shimmer otherwise
                    val cached = viewModel.favouritesPagingDataCache
                    if (cached == null) {
                        InitialLoadShimmer()
                    } else if (cached.itemCount == 0) {
                        LobbyV2NoFavouriteComponent()
                    } else {
                        ItemsGrid(
                            viewModel = viewModel,
                            lazyPagingItems = cached,
                            onItemClick = onItemClick,
                            params = favouriteParams,
                            gridState = gridState,
                            source = gameSource,
                            entrance = entrance,
                            pagerSectionKey = pagerSectionKey,
                            sectionTitle = sectionTitle
                        )
                    }
                } else {
                    // Per-category cache: null shows the shimmer, zero items shows the no-games
                    // view, anything else the grid.
                    val cached = viewModel.categoryPagersPagingDataCache[categoryId]
                    if (cached == null) {
                        InitialLoadShimmer()
                    } else if (cached.itemCount == 0) {
                        LobbyV2NoGamesComponent()
                    } else {
                        ItemsGrid(
                            viewModel = viewModel,
                            lazyPagingItems = cached,
                            onItemClick = onItemClick,
                            params = favouriteParams,
                            gridState = gridState,
                            source = gameSource,
                            entrance = entrance,
                            pagerSectionKey = pagerSectionKey,
                            sectionTitle = sectionTitle
                        )
                    }
                }
            }

            is LoadState.Error -> {
                // A failed refresh replaces the grid; with items already loaded the error view
                // takes only the width, otherwise it fills the space.
                val modifier = if (lazyPagingItems.itemCount > 0) {
                    Modifier.fillMaxWidth()
                } else {
                    Modifier.fillMaxSize()
                }
                // The error view calls refresh, which reloads from the first page, while the
                // footer button in ItemsGrid calls retry for the failed append only.
                LobbyV2ErrorComponent(modifier = modifier, retry = { refreshPagingItems(lazyPagingItems) })
            }
            is LoadState.NotLoading -> {
                // 888999888 is the favourites category id
                if (categoryId == FAVOURITE_CATEGORY_ID || pagerSectionKey == Constants.FAVOURITES_SECTION_KEY) {
                    // The cache is written during composition, so it is set again on every
                    // recomposition in this state and points at the latest LazyPagingItems when
                    // the next refresh's Loading branch reads it.
                    viewModel.favouritesPagingDataCache = lazyPagingItems
                } else {
                    // Store result to cache
                    if (pagerSectionKey != null && pagerSectionKey == Constants.PROVIDER_SECTION_KEY) {
                        // Provider results are stored under categoryId, matching the lookup in the
                        // Loading branch.
                        viewModel.putProviderPagerPagingDataCache(categoryId, lazyPagingItems)
                    } else {
                        viewModel.putCategoryPagerPagingDataCache(categoryId, lazyPagingItems)
                    }
                }

                if (lazyPagingItems.itemCount == 0) {
                    // The same check as the Loading branch picks the no-favourites view, so a
                    // favourites section shows it whatever its category id.
                    if(categoryId == FAVOURITE_CATEGORY_ID || pagerSectionKey == Constants.FAVOURITES_SECTION_KEY) {
                        LobbyV2NoFavouriteComponent()
                    }
                    else {
                        LobbyV2NoGamesComponent()
                    }
                } else {
                    // The live grid passes entrance through unchanged, including for provider
                    // sections.
                    ItemsGrid(
                        viewModel = viewModel,
                        lazyPagingItems = lazyPagingItems,
                        onItemClick = onItemClick,
                        params = favouriteParams,
                        gridState = gridState,
                        source = gameSource,
                        entrance = entrance,
                        pagerSectionKey = pagerSectionKey,
                        sectionTitle = sectionTitle
                    )
                }
            }
        }
    }
}

/**
 * Re-attempts the load that failed, keeping the pages already loaded.
 */
private fun retryPagingItems(lazyPagingItems: LazyPagingItems<LobbyV2GameDetailsModel>) {
    lazyPagingItems.retry()
}

/**
 * Drops the loaded pages and loads again from the start.
 */
private fun refreshPagingItems(lazyPagingItems: LazyPagingItems<LobbyV2GameDetailsModel>) {
    lazyPagingItems.refresh()
}

/**
 * Adds GAMES_PAGE_SIZE square shimmer cells to the given grid scope; it takes the scope as a
 * parameter so both grids can call it with this from their content lambdas.
 */
private fun addShimmerItems(gridScope: LazyGridScope) {
    gridScope.items(Constants.GAMES_PAGE_SIZE) {
        LobbyV2ShimmerPlaceholder(modifier = Modifier.aspectRatio(1f))
    }
}
