/*
 * Renders the lobby home screen from the view model's home LiveData inside a pull-to-refresh
 * container. It shows a shimmer placeholder while initializing or loading, an error view with
 * retry on failure, and a vertical list of sections once data has loaded. Loaded sections are
 * filtered, then dispatched by their list type string to a row composable. Each row receives the
 * click callbacks, the favourite parameters and a shared lambda that turns a section into a
 * navigation route. The caller owns the refresh state: it passes isRefreshing and is called back
 * through onManualRefresh.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.velravio.aggregator.R
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.compose.lobbyv2.models.GameLogData
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import com.velravio.compose.lobbyv2.models.LobbyV2HomeModel
import com.velravio.compose.lobbyv2.models.LobbyV2ProviderDetailsModel
import com.velravio.compose.lobbyv2.models.UIState
import com.velravio.compose.lobbyv2.models.UIStatus
import com.velravio.compose.lobbyv2.theme.SGTheme
import com.velravio.compose.lobbyv2.utils.Constants
import com.velravio.compose.lobbyv2.utils.NavigationItem
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel
import androidx.navigation.NavController

/**
 * The opt-in is required because PullToRefreshBox belongs to the experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun  LobbyV2HomeComponent(
    viewModel: LobbyV2ViewModel,
    navController: NavController,
    params: FavouriteParams? = null,
    gameClick: ((LobbyV2GameDetailsModel, GameSource, GameLogData) -> Unit)? = null,
    providerClick: ((LobbyV2ProviderDetailsModel, Int) -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    isRefreshing: Boolean = false,
    onManualRefresh: () -> Unit,
){
    SGTheme {
        // This state is created above the status branches, so the scroll position survives
        // recompositions, including a switch away from the loaded list and back.
        val rvState = rememberLazyListState()
        // Until the LiveData emits, UIState.initialize() supplies the value, so the first frame is
        // already driven by a UIState.
        val lobbyHomeData = viewModel.homeLiveData.observeAsState(UIState.initialize()).value
        // The indicator follows the caller's isRefreshing flag, not the UI status, so the caller
        // must set it back to false when its reload ends.
        PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onManualRefresh) {
            lobbyHomeData?.let {
                when(it.uiStatus){
                    UIStatus.INITIALIZED, UIStatus.LOADING->{
                        LobbyV2HomeShimmerComponent()
                    }
                    UIStatus.LOADED->{
                        // The payload is unwrapped with hard casts to an HTTPResponse whose data
                        // is a LobbyV2HomeModel. A null at either level yields a null result and
                        // leads to the no-games view.
                        val data = (it.data as HTTPResponse<*>?)?.data as LobbyV2HomeModel?
                        val result = data?.result

                        // This check runs before filtering. If every section is filtered out
                        // later, the list renders with no items rather than showing the no-games
                        // view.
                        if(result != null && result.isNotEmpty()){
                            LazyColumn(
                                state = rvState,
                                verticalArrangement = Arrangement.spacedBy(
                                    Utils.dp(R.dimen.lobby_v2_home_items_spacing)
                                )
                            ) {
                                // The horizontal and card rows share this lambda. It forwards the
                                // four values the row supplies to NavigationItem.sectionRoute and
                                // navigates to the resulting route.
                                val navigateToSection: (Int, String, String, Int) -> Unit =
                                    { index, sectionName, sectionKey, total ->
                                        navController.navigate(
                                            NavigationItem.sectionRoute(index, sectionName, sectionKey, total)
                                        )
                                    }
                                // Favourites need more than one game; other sections need games or providers
                                val filteredSections = result.filter { section ->
                                    if (section.key == Constants.FAVOURITES_SECTION_KEY) {
                                        (section.gameListVO?.size ?: 0) > 1
                                    } else {
                                        // For example, a favourites section with one game is
                                        // dropped and one with two games is kept. Any other
                                        // section with no games but two providers is kept, and one
                                        // with neither is dropped.
                                        !section.gameListVO.isNullOrEmpty() || !section.providerList.isNullOrEmpty()
                                    }
                                }

                                val totalSections = filteredSections.size
                                items(count = totalSections) { index ->
                                    if (index < totalSections) {
                                        val section = filteredSections[index]
                                        // For example, with 5 sections index 4 is last. The flag
                                        // goes to the horizontal, card and banner rows, and to the
                                        // provider row as showSpacer, but not to the double row.
                                        val isLast = index == totalSections - 1
                                        // listType is matched against the enum keys as strings.
                                        // DEFAULT and any unknown key match no branch, so that
                                        // section takes an item slot but renders nothing.
                                        when (section.listType) {
                                            LobbyV2HomeListTypes.HORIZONTAL.key -> {
                                                LobbyV2HorizontalRowComponent(
                                                    viewModel,
                                                    section,
                                                    gameClick,
                                                    navigateToSection,
                                                    params,
                                                    isLast
                                                )
                                            }
                                            LobbyV2HomeListTypes.HORIZONTAL_CARD.key -> {
                                                LobbyV2CardRowComponent(
                                                    section,
                                                    gameClick,
                                                    navigateToSection,
                                                    isLast
                                                )
                                            }
                                            LobbyV2HomeListTypes.BANNER.key -> {
                                                LobbyV2BannerRowComponent(
                                                    item = section,
                                                    gameClick = gameClick,
                                                    isLast = isLast,
                                                )
                                            }
                                            LobbyV2HomeListTypes.DOUBLE_ROW.key -> {
                                                LobbyV2DoubleHorizontalRowComponent(
                                                    gamesUIState = section,
                                                    viewModel = viewModel,
                                                    onGameClick = gameClick,
                                                    favouriteParams = params,
                                                )
                                            }
                                            LobbyV2HomeListTypes.PROVIDER.key -> {
                                                LobbyV2ProviderRowComponent(
                                                    gamesUIState = section,
                                                    onProviderClick = providerClick,
                                                    showSpacer = isLast
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }else{
                            LobbyV2NoGamesComponent()
                        }
                    }
                    // onRetry is passed through unchanged and may be null.
                    UIStatus.ERROR->{
                        LobbyV2ErrorComponent(
                            modifier = Modifier.fillMaxWidth(),
                            retry = onRetry,
                        )
                    }
                }
            }
        }
    }
}
