/*
 * Renders a prize table as a lazily composed list of rank/amount rows. In each full-width Row,
 * SpaceBetween keeps the rank at the left edge and pushes the amount to the right edge. Row
 * backgrounds alternate by index. Amounts are passed through AmountFormat.addCommas unless they
 * are the placeholder "--".
 */
package com.velravio.commons.tournament.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velravio.aggregator.R
import com.velravio.commons.tournament.util.TournamentCustomColors
import com.velravio.commons.utils.AmountFormat
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.compose.lobbyv2.utils.Utils

@Composable
internal fun PrizeTable(prizes: List<Pair<String, String>>) {
    // Only rows in view are composed, and an empty prizes list draws no rows.
    LazyColumn {
        // Each Pair is destructured into rank (first) and amount (second). index is zero-based, so
        // the first row gets the tint and the second gets the sheet colour.
        itemsIndexed(prizes) { index, (rank, amount) ->
            // Even rows get a faint white tint, odd rows the sheet background
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (index % 2 == 0) Color.White.copy(alpha = 0.04f)
                        else TournamentCustomColors.BOTTOM_SHEET_BG_1
                    )
                    .padding(horizontal = Utils.dp(R.dimen._19sdp)),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = rank,
                    color = Color.White,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp),
                )
                // The "--" placeholder is shown as it is and never reaches the comma formatter.
                // Any other string, for example "10000", goes through addCommas.
                Text(
                    text = if (amount != "--") AmountFormat.addCommas(amount) else "--",
                    color = Color.White,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp),
                )
            }
        }
    }
}
