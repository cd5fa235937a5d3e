/*
 * Builds the lobby screen: it turns the view model's active category, category list and recompose
 * signal into Compose state, then stacks the lobby content and the header in a full-size box
 * tinted with the palette's lobby background. The game, provider, category and action callbacks
 * pass straight through to the two child components. The search callback is built here from the
 * active category.
 */
package com.velravio.compose.lobbyv2.components.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.velravio.compose.lobbyv2.components.FavouriteParams
import com.velravio.compose.lobbyv2.components.GameSource
import com.velravio.compose.lobbyv2.components.LobbyV2HeaderComponent
import com.velravio.compose.lobbyv2.models.GameLogData
import com.velravio.compose.lobbyv2.models.LobbyV2CategoryItemModel
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import com.velravio.compose.lobbyv2.models.LobbyV2ProviderDetailsModel
import com.velravio.compose.lobbyv2.models.UIState
import com.velravio.compose.lobbyv2.theme.getSgColorPalette
import com.velravio.compose.lobbyv2.utils.NavigationItem
import com.velravio.compose.lobbyv2.viewmodels.FAVOURITE_CATEGORY_ID
import com.velravio.compose.lobbyv2.viewmodels.HOME_CATEGORY_ID
import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel

import androidx.compose.material3.MaterialTheme

@Composable
fun LobbyV2LobbyScreen(
    navController: NavController,
    viewModel: LobbyV2ViewModel,
    params: FavouriteParams? = null,
    onGameClick: ((LobbyV2GameDetailsModel, GameSource,GameLogData) -> Unit)? = null,
    onProviderClick: ((LobbyV2ProviderDetailsModel, isMyFavourite: Int) -> Unit)? = null,
    onCategoryClick: ((category: LobbyV2CategoryItemModel) -> Unit)? = null,
    onFirstAction: (() -> Unit)? = null,
    isFavAction: Boolean,
    onSecondAction: (() -> Unit)? = null,
    onThirdAction: (() -> Unit)? = null
) {
    // Until the LiveData emits, the screen treats the home category as active.
    val activeCategory by viewModel.activeCategoryLiveData.observeAsState(HOME_CATEGORY_ID)
    val categoryList by viewModel.categoryListLiveData.observeAsState(UIState.initialize())
    // Reading the value makes the screen recompose whenever it changes
    val recompose = viewModel.recomposeLobbyScreen.observeAsState().value
    // Opens search scoped to the current category with section always 0; for example, when the
    // favourite category is active the route gets isFavourite 1, and any other category gets 0.
    val onSearch: (id: Int?) -> Unit = { id ->
        navController.navigate(
            NavigationItem.searchRoute(
                id = activeCategory!!,
                section = 0,
                isFavourite = if(activeCategory == FAVOURITE_CATEGORY_ID) 1 else 0
            )
        )
    }
    // Content is aligned to the top start so both layers share the same origin.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.getSgColorPalette().lobbyBg),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws its children in order, so the header composed next sits on top of the lobby
        // content.
        LobbyV2LobbyComponent(viewModel,navController,activeCategory!!, params, onGameClick, onProviderClick, onFirstAction, isFavAction, onSecondAction, onThirdAction)
        LobbyV2HeaderComponent(viewModel, activeCategory!!, categoryList!!, onCategoryClick, onSearch)

    }
}
