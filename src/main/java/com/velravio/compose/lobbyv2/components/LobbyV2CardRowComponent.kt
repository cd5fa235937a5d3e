/*
 * Renders one lobby section as a horizontally scrolling row of wide game cards, with the section
 * header above it and an optional spacer below it. Games come from gamesUIState.gameListVO and
 * become LazyRow items. Each card shows an image, a title, a localized category and a description,
 * plus a Play strip that passes the game, GameSource.LOBBY and a GameLogData position record to
 * onGameClick. While the section's visibility flag is true, view events for the items that
 * listState reports are sent through openTelemetryHelper, tagged with "lobby_home" and the section
 * key.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import coil.request.ImageRequest
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.compose.CMSCustom
import com.velravio.compose.lobbyv2.models.GameLogData
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import com.velravio.compose.lobbyv2.models.LobbyV2HomeItemModel
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.compose.lobbyv2.utils.rememberSectionVisibilityInViewport
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.otlp.api.OpenTelemetryHelper
import org.koin.compose.koinInject

/**
 * Both callbacks are optional: a null onGameClick leaves the Play strip tappable but without
 * effect, and a null onImpression is passed through to the header unchanged. openTelemetryHelper
 * is resolved from Koin unless a caller supplies one, for example in a preview or test.
 */
@Composable
fun LobbyV2CardRowComponent(
    gamesUIState: LobbyV2HomeItemModel,
    onGameClick: (
        (LobbyV2GameDetailsModel, GameSource, GameLogData) -> Unit
    )? = null,
    onImpression: ((Int, String, String, Int) -> Unit)? = null,
    divider: Boolean = false,
    openTelemetryHelper: OpenTelemetryHelper = koinInject(),
) {
    val gameList = gamesUIState.gameListVO

    // A null or empty list renders nothing at all: no header, no row and no divider spacer,
    // because all of them sit inside this branch.
    if (!gameList.isNullOrEmpty()) {
        // The LazyRow and the view logger share this one state, so the logger reads the same
        // scroll position the user sees. It is remembered so that the position survives
        // recomposition.
        val listState = rememberLazyListState()

        // The returned pair is used in two ways: first is a Modifier that is attached to the
        // section Column below, and second is a boolean State that gates view logging.
        val sectionDimens = rememberSectionVisibilityInViewport()

        // Reading second.value here subscribes this composable to it, so logging is switched on or
        // off again whenever the section's visibility flips.
        if (sectionDimens.second.value) {
            // The callback receives the list index and the game for each item the logger reports.
            // Those values become the position and identity fields of the telemetry event,
            // alongside the stage name and the section key.
            listState.LogFullyVisibleLazyListItems(gameList) { index, game ->
                openTelemetryHelper.logOTLPGameViewEvent(
                    game.gameId,
                    game.displayName,
                    "lobby_home",
                    gamesUIState.key,
                    index
                )
            }
        }
        // sectionDimens.first must stay on this outer Column, because that is the node whose
        // viewport visibility drives the logging flag above.
        Column(
            modifier = sectionDimens.first
        ) {
            // Click or impression handling in the header is delegated entirely through
            // onImpression. Its four arguments are filled in by the header, not here.
            LobbyV2GameItemHeaderComponent(
                gamesUIState,
                onSelect = onImpression
            )

            // Cards are separated by the shared item-spacing dimension. The first and last cards
            // add the same value as outer padding below, so the edge gaps match the gaps between
            // cards.
            LazyRow(
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(Utils.dp(R.dimen.lobby_v2_general_item_spacing))
            ) {
                // size is captured once per composition, so the item count and the first/last
                // checks both use the same snapshot of the list.
                val size = gameList.size
                items(size) { index ->
                    if (index < size) {
                        val game = gameList[index]
                        // The first and last cards get extra outer spacing at the row edges
                        var itemModifier: Modifier = Modifier
                        if (index == 0) {
                            itemModifier = itemModifier.padding(
                                PaddingValues(start = Utils.dp(R.dimen.lobby_v2_general_item_spacing))
                            )
                        }
                        // This is a separate if and not an else, so a one-game list gets both
                        // start and end padding on its single card.
                        if (index == size - 1) {
                            itemModifier = itemModifier.padding(
                                PaddingValues(end = Utils.dp(R.dimen.lobby_v2_general_item_spacing))
                            )
                        }
                        // Card width is 80% of the screen width, and height follows from the 2:1
                        // ratio. On a 360dp-wide screen, for example, the card is 288dp wide and
                        // 144dp tall, and part of the next card shows as a scroll hint.
                        val cardModifier = itemModifier
                            .width(Utils.screenWidth() * 0.8f)
                            .aspectRatio(2f)
                        // The record is built per item, so position always equals this card's
                        // index in gameList. parentSection carries the section key, and sectionPos
                        // carries the section name.
                        val data = GameLogData(
                            parentStage = "lobby_home",
                            parentSection = gamesUIState.key,
                            sectionPos = gamesUIState.sectionName,
                            position = index
                        )
                        Card(
                            modifier = cardModifier,
                            elevation = CardDefaults.cardElevation(
                                defaultElevation = Utils.dp(R.dimen._8sdp)
                            ),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.sgColorPalette.gameCardBg
                            )
                        ) {
                            // This single padding value is reused as the inner padding of the card
                            // and as the vertical spacing in both text columns, keeping the insets
                            // uniform.
                            val contentPadding = Utils.dp(R.dimen._4sdp)
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .padding(contentPadding),
                                horizontalArrangement = Arrangement.spacedBy(Utils.dp(R.dimen._8sdp))
                            ) {
                                // Filling the height with a 1:1 ratio makes the image area a
                                // square whose side is the card's inner height, and the text
                                // column takes the remaining width.
                                Card(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .aspectRatio(1f)
                                        .padding(),
                                    colors = CardDefaults.cardColors(containerColor = Color.Transparent)
                                ) {
                                    // FillBounds stretches the image to the square without keeping
                                    // its aspect ratio. displayName doubles as the content
                                    // description for accessibility.
                                    SgAsyncImage(
                                        ImageRequest.Builder(LocalContext.current)
                                            .data(game.imageUrl)
                                            .build(),
                                        game.displayName,
                                        Modifier.fillMaxWidth(),
                                        ContentScale.FillBounds
                                    )
                                }
                                // weight(1f) gives this column all the width left after the square
                                // image and the spacing.
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.spacedBy(contentPadding)
                                ) {
                                    (game.displayName ?: game.name)?.let { gameTitle ->
                                        Text(
                                            text = gameTitle,
                                            modifier = Modifier.basicMarquee(),
                                            style = MaterialTheme.typography.titleLarge.copy(
                                                color = MaterialTheme.sgColorPalette.gameCardTitleTextColor
                                            ),
                                            color = MaterialTheme.sgColorPalette.gameCardTitleTextColor
                                        )
                                    }
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        verticalArrangement = Arrangement.spacedBy(contentPadding)
                                    ) {
                                        // Games with no category name are shown under the "Home"
                                        // category, so the localized lookup always receives a
                                        // non-empty key.
                                        val category = if (game.categoryName.isNullOrEmpty()) "Home" else game.categoryName
                                        Text(
                                            text = CMSCustom.getLocalized(CMSCustom.categories(category)),
                                            style = MaterialTheme.typography.titleMedium.copy(
                                                color = MaterialTheme.sgColorPalette.gameCardCategoryText,
                                                fontSize = Utils.sp(R.dimen._11ssp)
                                            ),
                                            color = MaterialTheme.sgColorPalette.gameCardCategoryText,
                                            modifier = Modifier.exposeToAccessibility("category_name")
                                        )
                                        // The description is looked up by game.name even where the
                                        // title shows displayName. A game with different values
                                        // for the two shows one name as its title and takes its
                                        // description from the other.
                                        Text(
                                            text = CMSCustom.getLocalized(CMSCustom.gameDescription(game.name)),
                                            style = MaterialTheme.typography.displayMedium.copy(
                                                color = MaterialTheme.sgColorPalette.gameCardDescriptionText,
                                                fontSize = Utils.sp(R.dimen._7ssp),
                                                fontWeight = FontWeight.W900
                                            ),
                                            color = MaterialTheme.sgColorPalette.gameCardDescriptionText,
                                            modifier = Modifier.exposeToAccessibility("category_description")
                                        )
                                    }
                                    // Only this strip is clickable, not the whole card. The
                                    // clickable is applied after the background, so the ripple
                                    // stays inside the rounded gradient, and the padding comes
                                    // after clickable, so the touch area includes the padded edge.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(Utils.dp(R.dimen._28sdp))
                                            .background(
                                                brush = Brush.verticalGradient(
                                                    listOf(
                                                        MaterialTheme.sgColorPalette.gameCardPlayButtonBgTop,
                                                        MaterialTheme.sgColorPalette.gameCardPlayButtonBgBottom
                                                    )
                                                ),
                                                shape = RoundedCornerShape(Utils.dp(R.dimen._4sdp))
                                            )
                                            .clickable {
                                                // The same GameLogData instance built for this card
                                                // is passed along, so click analytics report the
                                                // same position as the card's index.
                                                onGameClick?.invoke(game, GameSource.LOBBY, data)
                                            }
                                            .padding(Utils.dp(R.dimen._2sdp))
                                            .exposeToAccessibility("card_play_button"),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The button label is a fixed English string and does not
                                        // go through CMSCustom localization like the category and
                                        // description.
                                        Text(
                                            text = "Play",
                                            style = MaterialTheme.typography.displayLarge.copy(
                                                color = MaterialTheme.sgColorPalette.gameCardPlayButtonText
                                            ),
                                            color = MaterialTheme.sgColorPalette.gameCardPlayButtonText,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The spacer uses the same item-spacing dimension as the row gaps and is added only when
        // the caller asks for a divider.
        if (divider) {
            Spacer(
                modifier = Modifier.height(Utils.dp(R.dimen.lobby_v2_general_item_spacing))
            )
        }
    }
}
