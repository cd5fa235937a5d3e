/*
 * Draws one lobby section as a horizontal row of wide, cropped banners, one per game in the
 * section's game list. A tap on a banner hands the caller the game, the lobby as its source and
 * where the banner sat. Only the home's last section adds a spacer below its row.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.compose.lobbyv2.models.GameLogData
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import com.velravio.compose.lobbyv2.models.LobbyV2HomeItemModel
import com.velravio.compose.lobbyv2.utils.Utils

/** A lobby section shown as wide banners, one game each; a tap opens the game. */
@Composable
fun LobbyV2BannerRowComponent(
    item: LobbyV2HomeItemModel,
    gameClick: ((LobbyV2GameDetailsModel, GameSource, GameLogData) -> Unit)? = null,
    isLast: Boolean = false,
) {
    // A section without a game list draws an empty row instead of failing.
    val games = item.gameListVO.orEmpty()
    LazyRow {
        // itemsIndexed keeps each banner's index for the click's log data. fillParentMaxWidth
        // makes a banner as wide as the row, so one fills the view at a time, and aspectRatio(3f)
        // makes it a third as tall: 360dp wide gives 120dp tall.
        itemsIndexed(games) { index, game ->
            SgAsyncImage(
                model = game.imageUrl,
                contentDescription = game.displayName,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillParentMaxWidth()
                    .aspectRatio(3f)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable {
                        // The log data names the stage "lobby_home", then the section's key and
                        // name, then the banner's index; without a click handler the tap does
                        // nothing.
                        gameClick?.invoke(game, GameSource.LOBBY, GameLogData("lobby_home", item.key, item.sectionName, position = index))
                    },
            )
        }
    }
    // Only the last section gets this bottom space, the same dimension the home shimmer uses
    // between its rows.
    if (isLast) Spacer(Modifier.height(Utils.dp(R.dimen.lobby_v2_home_items_spacing)))
}
