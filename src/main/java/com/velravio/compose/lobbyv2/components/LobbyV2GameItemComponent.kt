/*
 * Draws one game as a card: a square cropped picture over the placeholder colour, an optional
 * heart in its top corner and the game's name on one line below. A tap on the card passes the
 * game, its source and its log data to the caller. A tap on the heart asks favouriteParams to set
 * the opposite of what the heart shows. The heart's state is read first from the view model's
 * favourites, keyed by gameId, and falls back to the game's own flag only when that map has no
 * entry.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.compose.lobbyv2.models.GameLogData
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel

/**
 * One game tile: its picture and name; a tap opens the game, the heart adds it to or removes it
 * from the favourites.
 */
@Composable
fun LobbyV2GameItemComponent(
    viewModel: LobbyV2ViewModel,
    modifier: Modifier = Modifier,
    item: LobbyV2GameDetailsModel,
    index: Int = 0,
    favouriteParams: FavouriteParams? = null,
    gameSource: GameSource = GameSource.LOBBY,
    gameLogData: GameLogData,
    onGameClick: ((LobbyV2GameDetailsModel, GameSource, GameLogData) -> Unit)? = null,
) {
    // the heart follows the favourites the lobby has changed since the list came (LobbyV2ViewModel.toggleFavorite)
    val isFavourite = viewModel.favorites[item.gameId] ?: (item.isFavourite == true)
    // Half the general item spacing pads each side outside the clip, so neighbouring cards sit one
    // full spacing apart. The log data keeps a position the caller already set and takes this
    // card's index only when it has none: position null and index 3 logs 3.
    Column(
        modifier = modifier
            .padding(Utils.dp(R.dimen.lobby_v2_general_item_spacing) / 2)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.sgColorPalette.gameCardBg)
            .clickable { onGameClick?.invoke(item, gameSource, gameLogData.copy(position = gameLogData.position ?: index)) }
            .exposeToAccessibility("game_item_${item.name}")
    ) {
        // The box is square, so the picture and the heart laid over it share one area.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f)) {
            // The placeholder colour shows until the image has loaded, and stays if it does not
            // load.
            SgAsyncImage(
                model = item.imageUrl,
                contentDescription = item.displayName,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(MaterialTheme.sgColorPalette.placeholderBg),
                contentScale = ContentScale.Crop,
            )
            // Without favouriteParams the card has no heart at all, not even an empty one.
            if (favouriteParams != null) {
                // A filled heart marks a favourite and an outlined one any other game. The click
                // sends !isFavourite, so a favourite is asked to be removed and any other game to
                // be added.
                Text(
                    text = if (isFavourite) "\u2665" else "\u2661",
                    color = MaterialTheme.sgColorPalette.gameItemShowAllTextColor,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .clickable { favouriteParams.favouriteClick(item, !isFavourite) }
                        .exposeToAccessibility("favourite_${item.name}"),
                )
            }
        }
        // The name falls back from displayName to name to empty, and is cut with an ellipsis past
        // one line.
        Text(
            text = item.displayName ?: item.name.orEmpty(),
            style = SportyTheme.typography.medium,
            color = MaterialTheme.sgColorPalette.gameCardTitleTextColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
        )
    }
}
