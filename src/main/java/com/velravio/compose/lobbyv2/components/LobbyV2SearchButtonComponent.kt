/*
 * Draws a look-alike of the search bar that only opens search. It has the same frame resources, a
 * search icon and the localized placeholder text. The whole rounded row is one click target and
 * shows no press ripple. A tap calls onClick with null, and the component holds no text or other
 * state.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.compose.CMS
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Utils

/**
 * onClick takes an Int?, but this component only passes null. If onClick is null, the row stays
 * clickable, but taps do nothing.
 */
@Composable
fun LobbyV2SearchButtonComponent(
    modifier: Modifier = Modifier,
    onClick: ((Int?) -> Unit)? = null,
) {
    // The remembered source is passed to clickable together with indication = null, so pressing
    // the row gives no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    val colorPalette = MaterialTheme.sgColorPalette

    // These values match LobbyV2SearchBarComponent's, so swapping this button for the bar keeps
    // the same height, border, corners and padding.
    val headerHeight = Utils.dp(R.dimen.lobby_v2_header_content_height)
    val borderWidth = Utils.dp(R.dimen._1sdp)
    val cornerRadius = Utils.dp(R.dimen._8sdp)
    val horizontalPadding = Utils.dp(R.dimen._5sdp)
    val verticalPadding = Utils.dp(R.dimen._2sdp)

    // clickable comes before padding, so the tap area covers the padded inner space and not only
    // the icon and text. The text takes the remaining width with weight 1f and cuts to one
    // ellipsized line.
    Row(
        modifier =
            modifier
                .height(headerHeight)
                .border(borderWidth, colorPalette.searchBarBorder, RoundedCornerShape(cornerRadius))
                .background(colorPalette.searchBarBg, RoundedCornerShape(cornerRadius))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) { onClick?.invoke(null) }
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Search Icon
        Icon(
            painter = painterResource(R.drawable.search_icon),
            contentDescription = "Search",
            modifier =
                Modifier
                    .size(Utils.dp(R.dimen._17sdp))
                    .padding(end = verticalPadding),
            tint = colorPalette.searchBarIconTint,
        )

        // Placeholder Text
        Text(
            text = CMS.SEARCH_PLACEHOLDER.localized,
            modifier =
                Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
            color = colorPalette.searchBarText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.copy(fontSize = Utils.rememberUnscaledSp(14.sp)),
        )
    }
}
