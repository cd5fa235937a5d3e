/*
 * Small composables for tournament stats lists: an empty-state item, shimmer placeholders,
 * spacers, a "more prizes" label and a close icon. Every piece except the close icon is an
 * extension on LazyItemScope, so it can only be emitted from inside a lazy list's item block. Each
 * one reads its text from CMS and its sizes from dimension resources, and holds no state.
 */
package com.velravio.commons.tournament.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.commons.tournament.util.TournamentCustomColors
import com.velravio.compose.CMS
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.compose.lobbyv2.utils.Utils

/**
 * Empty state for a list with no bets: a chips image above the localized NO_BETS text. The 80dp
 * top padding pushes it down from the top of the list.
 */
@Composable
fun LazyItemScope.noDataItem() {
    Column(
        modifier = Modifier
            .fillMaxSize(1f)
            .padding(
                start = Utils.dp(R.dimen._12sdp),
                top = 80.dp,
                end = Utils.dp(R.dimen._12sdp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.no_data_chips),
            contentDescription = "chips",
            modifier = Modifier.size(100.dp, 72.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = CMS.NO_BETS.localized,
            color = TournamentCustomColors.GRAY_TEXT_COLOR,
            textAlign = TextAlign.Center,
            style = SportyTheme.typography.regular.withDimenFont(R.dimen._13sdp),
            modifier = Modifier.padding(horizontal = Utils.dp(R.dimen._13sdp)),
        )
    }
}

/**
 * Close icon built from the tournament close drawable and tinted white, for the stats screen.
 */
@Composable
fun statsCloseIcon() {
    Icon(
        painter = painterResource(id = R.drawable.close_tournament),
        contentDescription = "Close",
        tint = Color.White
    )
}

/**
 * A 9sdp vertical gap between list items; spacerSmallAlt has the same height.
 */
@Composable
fun LazyItemScope.spacerSmall() {
    Spacer(
        modifier = Modifier
            .height(Utils.dp(R.dimen._9sdp))
    )
}

/**
 * The uppercased MORE_PRIZES text, centred across the full width at 60% opacity.
 */
@Composable
fun LazyItemScope.morePrizesLabel() {
    Text(
        modifier = Modifier
            .alpha(0.6f)
            .fillMaxWidth(1f),
        text = CMS.MORE_PRIZES.localized.uppercase(),
        color = TournamentCustomColors.WHITE,
        textAlign = TextAlign.Center,
        style = SportyTheme.typography.regular.withDimenFont(R.dimen._11ssp),
    )
}

/**
 * Fills the item and centres the tournament shimmer placeholder; shimmerItemAlt renders the same
 * thing.
 */
@Composable
fun LazyItemScope.shimmerItem() {
    Box(modifier = Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
        TournamentShimmerScreen()
    }
}

@Composable
fun LazyItemScope.shimmerItemAlt() {
    Box(modifier = Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
        TournamentShimmerScreen()
    }
}

@Composable
fun LazyItemScope.spacerSmallAlt() {
    Spacer(
        modifier = Modifier
            .height(Utils.dp(R.dimen._9sdp))
    )
}

/**
 * A 14sdp vertical gap, the larger of the spacers here.
 */
@Composable
fun LazyItemScope.spacerLarge() {
    Spacer(
        modifier = Modifier
            .height(Utils.dp(R.dimen._14sdp))
    )
}
