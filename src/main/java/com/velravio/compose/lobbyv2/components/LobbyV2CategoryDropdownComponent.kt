/*
 * Renders a lobby category picker: a header card showing the chosen category and, when tapped, a
 * popup list of all categories beneath it. LobbyV2CategoryDropdownComponent finds the chosen item
 * from the id and owns the open/closed flag. On a pick it closes the popup, calls
 * switchActiveCategory on the view model, then the optional callback. LobbyV2CategoryItemComponent
 * draws both the header and each row, picking background, text colour, icon and tint from the
 * header and selected flags and the system dark theme.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import coil.request.ImageRequest
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.compose.CMSCustom
import com.velravio.compose.lobbyv2.models.LobbyV2CategoryItemModel
import com.velravio.compose.lobbyv2.models.UIState
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.compose.lobbyv2.viewmodels.FAVOURITE_CATEGORY_ID
import com.velravio.compose.lobbyv2.viewmodels.HOME_CATEGORY_ID
import com.velravio.compose.lobbyv2.viewmodels.HOME_CATEGORY_OBJECT
import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel
import com.velravio.common.ui.extension.exposeToAccessibility

/**
 * The header shows the chosen category and toggles the popup. A pick in the list closes the popup
 * and reports the item through the view model and then onCategorySelected.
 */
@Composable
fun LobbyV2CategoryDropdownComponent(
    viewModel: LobbyV2ViewModel,
    modifier: Modifier,
    selectedCategoryId : Int,
    categories : UIState<HTTPResponse<List<LobbyV2CategoryItemModel>>>,
    onCategorySelected: ((LobbyV2CategoryItemModel) -> Unit)? = null
) {
    // Remembered so the open/closed flag survives recomposition. The header click flips it, and
    // dismissal or any row click clears it.
    var showCategoryDropdown by remember { mutableStateOf(false) }
    val categoryList = categories.data?.data
    // While categories are loading, have failed or are empty, nothing is drawn at all, not even
    // the header.
    if (categoryList.isNullOrEmpty()) return

    // The home object is the fallback when no item matches selectedCategoryId. For example, an id
    // of 5 in a list holding ids 1, 2 and 3 leaves the header showing home. With duplicate ids the
    // loop has no break, so the last match wins.
    var selectedCategory = HOME_CATEGORY_OBJECT
    categoryList.forEach {
        if (it.id == selectedCategoryId) {
            selectedCategory = it
        }
    }
    Box(modifier = modifier.exposeToAccessibility("category_parent")) {
        Card(
            modifier = Modifier.fillMaxWidth()
                .height(Utils.dp(R.dimen.lobby_v2_header_content_height))
        ) {
            LobbyV2CategoryItemComponent(
                categoryItem = selectedCategory,
                isHeader = true,
                onClick = { showCategoryDropdown = !showCategoryDropdown }
            )
        }
        if (showCategoryDropdown) {
            // The popup is anchored to the top end of the Box. Focusable lets a tap outside reach
            // onDismissRequest, which closes the dropdown.
            Popup(
                alignment = Alignment.TopEnd,
                onDismissRequest = { showCategoryDropdown = false },
                properties = PopupProperties(focusable = true)
            ) {
                val headerHeight = Utils.dp(R.dimen.lobby_v2_header_content_height)
                // The clickable is the outermost modifier, so it also covers the top padding gap,
                // and a tap there closes the popup. The height set first wins over the height part
                // of size, so the list stays at the _180sdp height while its width is a third of
                // the screen.
                Card(
                    modifier = Modifier
                        .clickable { showCategoryDropdown = false }
                        // Opens right below the header card
                        .padding(PaddingValues(top = Utils.dp(R.dimen._5sdp) + headerHeight))
                        .height(Utils.dp(R.dimen._180sdp))
                        .size(Utils.screenWidth() / 3),
                    elevation = CardDefaults.cardElevation(defaultElevation = Utils.dp(R.dimen._8sdp))
                ) {
                    LazyColumn {
                        val size = categoryList.size
                        // One row per category. The index check below always holds because items
                        // is given exactly the list size.
                        items(size) { index ->
                            if (index < size) {
                                val categoryItem = categoryList[index]
                                // Highlighting uses equals between each item and the resolved
                                // selectedCategory. When the home fallback is in use, a row is
                                // only highlighted if the list holds an item equal to it.
                                LobbyV2CategoryItemComponent(
                                    categoryItem = categoryItem,
                                    isSelected = (selectedCategory == categoryItem),
                                    onClick = { clickedItem ->
                                        showCategoryDropdown = false
                                        viewModel.switchActiveCategory(clickedItem.id)
                                        onCategorySelected?.invoke(clickedItem)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one category row. It is used both as the header (isHeader) and as a dropdown entry
 * (isSelected). A one-pixel-style divider is emitted after the row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LobbyV2CategoryItemComponent(
    categoryItem: LobbyV2CategoryItemModel,
    isHeader: Boolean = false,
    isSelected : Boolean = false,
    onClick: ((LobbyV2CategoryItemModel) -> Unit)? = null
) {
    // The click is set before background and padding, so the whole fixed-height row reacts, and
    // the click passes back this row's model.
    val itemModifier = Modifier.fillMaxWidth()
        .height(Utils.dp(R.dimen.lobby_v2_header_content_height))
        .clickable {
            onClick?.invoke(categoryItem)
        }
    // The header flag wins over the selected flag, so the header never uses the selected
    // background.
    val background = when {
        isHeader -> MaterialTheme.sgColorPalette.categoryTitleBg
        isSelected -> MaterialTheme.sgColorPalette.categoryItemSelectedBg
        else -> MaterialTheme.sgColorPalette.categoryItemBg
    }
    Row(
        modifier = itemModifier.background(background).padding(
            horizontal = Utils.dp(R.dimen._7sdp),
            vertical = Utils.dp(R.dimen._2sdp)
        ).exposeToAccessibility("category_item_" + categoryItem.name),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 999888999 is the home category, 888999888 the favourites category; both use local icons
        if (categoryItem.id != HOME_CATEGORY_ID && categoryItem.id != FAVOURITE_CATEGORY_ID) {
            // Only the light theme with an unselected row uses lightImageUrl. A selected row in
            // the light theme uses the same image as the dark theme.
            val imageUrl = if (!isSystemInDarkTheme() && !isSelected) {
                categoryItem.lightImageUrl
            } else {
                categoryItem.imageUrl
            }
            val placeholder = if (!isSystemInDarkTheme() && !isSelected) {
                R.drawable.lobby_v2_category_placeholder_light
            } else {
                R.drawable.lobby_v2_category_placeholder_dark
            }
            // Header icons take the title text colour. A fixed tint applies to light-theme
            // unselected rows and dark-theme selected rows. Dark-theme unselected and light-theme
            // selected rows are left untinted.
            val colorFilter = if (isHeader) {
                ColorFilter.tint(MaterialTheme.sgColorPalette.categoryTextTitleColor)
            } else if ((!isSystemInDarkTheme() && !isSelected) || (isSystemInDarkTheme() && isSelected)) {
                ColorFilter.tint(Color(0xFF3D3D3D))
            } else {
                null
            }
            // A null or empty URL falls back to the bundled placeholder, so the request always has
            // data.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(if (imageUrl.isNullOrEmpty()) placeholder else imageUrl)
                .build()
            SgAsyncImage(
                request,
                categoryItem.name,
                Modifier.align(Alignment.CenterVertically)
                    .padding(end = Utils.dp(R.dimen._1sdp))
                    .size(Utils.dp(R.dimen._19sdp)),
                colorFilter = colorFilter
            )
        } else {
            val builder = ImageRequest.Builder(LocalContext.current)
            // Header icons depend only on the theme. List rows swap the light and dark variants
            // when selected, and the swap runs the other way between the two themes.
            val icon = if (isHeader) {
                if (categoryItem.id == HOME_CATEGORY_ID) {
                    if (isSystemInDarkTheme()) R.drawable.lobby_v2_home_light else R.drawable.lobby_v2_home_title_light
                } else {
                    if (isSystemInDarkTheme()) R.drawable.lobby_v2_fav_icon_light else R.drawable.lobby_v2_fav_icon_title_light
                }
            } else {
                if (categoryItem.id == HOME_CATEGORY_ID) {
                    if (isSystemInDarkTheme()) {
                        if (isSelected) R.drawable.lobby_v2_home_dark else R.drawable.lobby_v2_home_light
                    } else {
                        if (isSelected) R.drawable.lobby_v2_home_light else R.drawable.lobby_v2_home_dark
                    }
                } else {
                    if (isSystemInDarkTheme()) {
                        if (isSelected) R.drawable.lobby_v2_fav_icon_dark else R.drawable.lobby_v2_fav_icon_light
                    } else {
                        if (isSelected) R.drawable.lobby_v2_fav_icon_light else R.drawable.lobby_v2_fav_icon_dark
                    }
                }
            }
            SgAsyncImage(
                builder.data(icon).build(),
                categoryItem.name,
                Modifier.align(Alignment.CenterVertically)
                    .padding(end = Utils.dp(R.dimen._1sdp))
                    .size(Utils.dp(R.dimen._19sdp))
            )
        }
        // Fixed at 14sp through the helper so the row layout keeps the fixed row height.
        val fontSize = Utils.rememberUnscaledSp(14.sp)
        // The label is looked up by the category name, not its id. Two categories with the same
        // name show the same text.
        val localized = CMSCustom.getLocalized(CMSCustom.categories(categoryItem.name))
        val textColor = when {
            isHeader -> MaterialTheme.sgColorPalette.categoryTextTitleColor
            isSelected -> MaterialTheme.sgColorPalette.categoryTextColorSelected
            else -> MaterialTheme.sgColorPalette.categoryTextColor
        }
        // weight(1f) takes the leftover row width, which keeps the header arrow at the end.
        // basicMarquee scrolls names that do not fit.
        Text(
            text = localized,
            modifier = Modifier.align(Alignment.CenterVertically).weight(1f).basicMarquee(),
            color = textColor,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.displayMedium.copy(fontSize = fontSize)
        )
        // The arrow appears only on the header and always uses the unselected text colour.
        if (isHeader) {
            Icon(
                painter = painterResource(R.drawable.keyboard_arrow_down),
                contentDescription = "Arrow Down",
                modifier = Modifier.size(Utils.dp(R.dimen._15sdp)),
                tint = MaterialTheme.sgColorPalette.categoryTextColor
            )
        }
    }
    // The divider sits outside the Row, so it follows every row, the header included.
    Spacer(
        modifier = Modifier.fillMaxWidth()
            .height(Utils.dp(R.dimen._1sdp))
            .background(MaterialTheme.sgColorPalette.categoryDivider)
    )
}
