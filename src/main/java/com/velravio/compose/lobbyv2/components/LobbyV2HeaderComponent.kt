/*
 * Builds the lobby's top bar, which puts a search button and a category dropdown side by side.
 * What it shows depends on the category list's uiStatus. When loaded, it shows the real controls.
 * While initialized or loading, it shows two blank cards sized the same way. On error it shows
 * nothing. The search control takes the width left over, and the dropdown gets a fixed width
 * worked out from the screen width.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velravio.aggregator.R
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.compose.lobbyv2.models.LobbyV2CategoryItemModel
import com.velravio.compose.lobbyv2.models.UIState
import com.velravio.compose.lobbyv2.models.UIStatus
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel
import kotlin.Unit

@Composable
fun LobbyV2HeaderComponent(
    viewModel: LobbyV2ViewModel,
    categoryId: Int,
    categoryList: UIState<HTTPResponse<List<LobbyV2CategoryItemModel>>>,
    onSelect: ((LobbyV2CategoryItemModel) -> Unit)? = null,
    onSearch: ((Int?) -> Unit)? = null
) {
    // Despite the name, this is one third of the screen width, for example 360 becomes 120; both
    // the dropdown and its placeholder use it.
    val _40percent = Utils.screenWidth()/3
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Utils.dp(R.dimen.lobby_v2_general_item_spacing),
                vertical = Utils.dp(R.dimen.lobby_v2_header_vertical_padding)
            ),
        horizontalArrangement = Arrangement.spacedBy(Utils.dp(R.dimen.lobby_v2_general_item_spacing))
    ){
        when(categoryList.uiStatus){
            // On error the row has no children, so only its padding remains on screen.
            UIStatus.ERROR -> {}
            UIStatus.LOADED ,-> {
                // weight(1f) gives the search button whatever width is left after the fixed-width
                // dropdown and the spacing between them.
                LobbyV2SearchButtonComponent(
                    modifier = Modifier
                        .weight(1f),
                    onClick = onSearch,
                )
                // The dropdown gets the whole UIState rather than just the list, plus the caller's
                // categoryId as the current selection.
                LobbyV2CategoryDropdownComponent(
                    viewModel = viewModel,
                    modifier = Modifier.width(_40percent),
                    selectedCategoryId = categoryId,
                    categories = categoryList,
                    onCategorySelected = onSelect
                )
            }
            UIStatus.INITIALIZED, UIStatus.LOADING -> {
                // Placeholders standing in for the search button and the category dropdown
                Card(
                    modifier = Modifier
                        .height(Utils.dp(R.dimen.lobby_v2_header_content_height))
                        .fillMaxWidth()
                        .weight(1f),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.sgColorPalette.placeholderBg)
                ) {}
                // This card takes the dropdown's fixed third-of-screen width, while the first card
                // takes the weighted share, just as the search button does.
                Card(
                    modifier = Modifier
                        .height(Utils.dp(R.dimen.lobby_v2_header_content_height))
                        .width(_40percent),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.sgColorPalette.placeholderBg)
                ) {}
            }
        }
    }
}
