/*
 * Fills the lobby area under the header for one category. The home category renders
 * LobbyV2HomeComponent, whose retry and manual refresh both run one remembered action. That action
 * first invokes the caller's onRefresh and then asks the view model to reload home data. Every
 * other category renders LobbyV2GamesComponent with a paging flow and a GameSource, both picked by
 * whether the id is the favourites id. Game and provider clicks go straight to the caller's
 * lambdas.
 */
package com.velravio.compose.lobbyv2.components.screens

import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.components.FavouriteParams
import com.velravio.compose.lobbyv2.components.GameSource
import com.velravio.compose.lobbyv2.components.LobbyV2HomeComponent
import com.velravio.compose.lobbyv2.models.GameLogData
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import com.velravio.compose.lobbyv2.models.LobbyV2ProviderDetailsModel
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.compose.lobbyv2.viewmodels.FAVOURITE_CATEGORY_ID
import com.velravio.compose.lobbyv2.viewmodels.HOME_CATEGORY_ID
import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel

@Composable
fun LobbyV2LobbyComponent(
    viewModel: LobbyV2ViewModel,
    navController: NavController,
    categoryId: Int,
    params: FavouriteParams? = null,
    onGameClick: ((LobbyV2GameDetailsModel, GameSource, GameLogData) -> Unit)? = null,
    onProviderClick: ((LobbyV2ProviderDetailsModel, Int) -> Unit)? = null,
    onSearchOpened: (() -> Unit)? = null,
    enabled: Boolean,
    onRefresh: (() -> Unit)? = null,
    onLoaded: (() -> Unit)? = null
) {
    // Read here because getLobbyV2Home needs a Context, and LocalContext can only be read inside
    // composition.
    val context = LocalContext.current
    // Collect the recomposeHelper flow so this composable re-evaluates when the ViewModel
    // posts a change that might affect which state branch to render.
    viewModel.recomposeHelper.observeAsState().value

    // Top padding is twice the vertical header padding plus this height, so with 8dp padding and
    // 40dp height the content starts 56dp down.
    val height = Utils.dp(R.dimen.lobby_v2_header_content_height)
    Box(
        modifier = Modifier.fillMaxWidth(1f).padding(top = Utils.dp(R.dimen.lobby_v2_header_vertical_padding) * 2 + height)
    ) {
        // 999888999 marks the home lobby, 888999888 the favourites list.
        if (categoryId == HOME_CATEGORY_ID) {
            // Keyed on every value the lambda captures, so it is rebuilt only when one of them
            // changes and otherwise keeps the same instance across recompositions.
            val refreshAndLoaded = remember(viewModel, context, onRefresh, onLoaded) {
                {
                    onRefresh?.invoke()
                    // onLoaded is passed on as the view model's onRefresh argument, and
                    // getLobbyV2Home decides when it fires.
                    viewModel.getLobbyV2Home(
                        context = context,
                        onRefresh = onLoaded
                    )
                }
            }

            LobbyV2HomeComponent(
                viewModel = viewModel,
                navController = navController,
                params = params,
                gameClick = onGameClick,
                providerClick = onProviderClick,
                onRetry = refreshAndLoaded,
                onManualRefresh = refreshAndLoaded
            )
        } else {
            // entrance is fixed to category_list, and for non-favourite ids getCategoryPagers is
            // evaluated again on every recomposition of this branch.
            LobbyV2GamesComponent(
                navController = navController,
                viewModel = viewModel,
                categoryId = categoryId,
                favouriteParams = params,
                onItemClick = onGameClick,
                gameSource = if(categoryId == FAVOURITE_CATEGORY_ID) GameSource.FAVOURITE else GameSource.LOBBY,
                entrance = "category_list",
                pagingFlow = if (categoryId == FAVOURITE_CATEGORY_ID) viewModel.favouritesPager else
                    viewModel.getCategoryPagers(
                        sectionId = categoryId
                    )
            )
        }
    }
}
