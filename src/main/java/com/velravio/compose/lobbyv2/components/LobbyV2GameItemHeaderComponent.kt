/*
 * Draws the title row for one lobby game section: the localized section name on the left and, when
 * allowed, a "show all" pill on the right. The title is looked up through CMSCustom from the
 * section's key and name. The pill appears only if the caller permits it and the section holds
 * enough games. Tapping it hands the section's identifiers to the caller.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import com.velravio.aggregator.R
import com.velravio.compose.CMS
import com.velravio.compose.CMSCustom
import com.velravio.compose.lobbyv2.models.LobbyV2HomeItemModel
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Constants
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.common.ui.extension.exposeToAccessibility
import kotlin.Unit

@Composable
fun LobbyV2GameItemHeaderComponent(
    gamesUIState:LobbyV2HomeItemModel,
    showShowAll: Boolean = true,
    onSelect:((Int, String, String, Int) -> Unit)? = null
){
    val context = LocalContext.current
    // A null game list counts as empty, so its size is 0 and the pill stays hidden instead of
    // failing.
    val gameList = gamesUIState.gameListVO?:ArrayList()
    // "Show all" is offered only once the section fills at least a full row
    val isShowAllVisible = gameList.size >= Constants.ITEMS_PER_ROW_LOBBY_HOME
    // SpaceBetween pins the title to the start and the pill to the end; padding is applied on the
    // sides and bottom only, with none on top.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .padding(
                start = Utils.dp(R.dimen.lobby_v2_general_item_spacing),
                bottom = Utils.dp(R.dimen.lobby_v2_general_item_spacing),
                end = Utils.dp(R.dimen.lobby_v2_general_item_spacing)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The CMS key is built from the section key and section name with the current context,
        // then localized.
        val title = CMSCustom.getLocalized(CMSCustom.lobbySection(context, gamesUIState.key,gamesUIState.sectionName))
        Text(
            modifier = Modifier.exposeToAccessibility("section_title_label"),
            text = title,
            color = MaterialTheme.sgColorPalette.gameItemTitleTextColor,
            style = MaterialTheme.typography.titleMedium
        )
        // Both checks must pass: with showShowAll true but fewer games than
        // ITEMS_PER_ROW_LOBBY_HOME, no pill is drawn.
        if(showShowAll && isShowAllVisible){
            // Modifier order matters: background and clickable come before padding, so the rounded
            // fill and the tap area both include the inner padding.
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(color = MaterialTheme.sgColorPalette.gameItemShowAllBg, RoundedCornerShape(Constants.LARGE_DP))
                    .clickable {
                        // With a null onSelect the tap does nothing; the arguments go out as
                        // sectionId, sectionName, key, categoryId to match the (Int, String,
                        // String, Int) signature.
                        onSelect?.invoke(gamesUIState.sectionId,gamesUIState.sectionName, gamesUIState.key, gamesUIState.categoryId)
                    }
                    .padding(horizontal = Utils.dp(R.dimen._7sdp), vertical = Utils.dp(R.dimen._2sdp))
                    .exposeToAccessibility("show_all_button"),
                text = CMS.SHOW_ALL.getLocalized(),
                color = MaterialTheme.sgColorPalette.gameItemShowAllTextColor,
                style = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
