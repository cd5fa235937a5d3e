/*
 * Provides two composables for a bet panel. One places a min label and a max label at opposite
 * ends of a full-width row. The other shows a gift icon beside a rounded free-bet-gift amount.
 * Both take their text color from the given BaseColors. The gift row dims the icon and the amount
 * together from the same two flags.
 */
package com.velravio.crash.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.dp_22
import com.velravio.crash.design.dp_6
import androidx.compose.foundation.Image
import androidx.compose.material3.Text

/**
 * Each label is built from the fetched prefix, a colon and the amount formatted by
 * AmountFormat.trailingWithoutFormatHalfUp, and both labels share one style and color so they
 * match.
 */
@Composable
fun BetComposeToggle(minAmount: Double, maxAmount: Double, gameColor: BaseColors, fontSize: Float) {
    // Keying remember on fontSize rebuilds the sp value only when the caller passes a new size,
    // not on every recomposition.
    val textSize = remember(fontSize) { fontSize.sp }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both string resources are passed to CMSUpdate.findValue, and its result becomes the
            // label prefix; the max label repeats this with its own pair of resources.
            val minText = CMSUpdate.findValue(
                stringResource(id = R.string.min_text_cms), stringResource(id = R.string.sg_min)
            )
            AutoSizeText(
                text = "$minText : ${AmountFormat.trailingWithoutFormatHalfUp(minAmount)}",
                modifier = Modifier.exposeToAccessibility("bet_min_text"),
                style = SportyTheme.typography.extraBold.copy(fontSize = textSize),
                color = gameColor.textTertiary
            )

            val maxText = CMSUpdate.findValue(
                stringResource(id = R.string.max_text_cms), stringResource(id = R.string.sg_max)
            )
            AutoSizeText(
                modifier = Modifier.exposeToAccessibility("bet_max_text"),
                text = "$maxText : ${AmountFormat.trailingWithoutFormatHalfUp(maxAmount)}",
                style = SportyTheme.typography.extraBold.copy(fontSize = textSize),
                color = gameColor.textTertiary
            )
        }
    }
}

@Composable
fun ComposeFBGSelected(qualifyForFreeBetGift:Boolean,freeBetGiftOn:Boolean,freeBetGiftAmount:Double,freeBetGiftSelected:Boolean,gameColor: BaseColors){
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.gift_open),
            contentDescription = "Decrease",
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen._8sdp), horizontal = dimensionResource(id = R.dimen._4sdp))
                .size(dp_22)
                .alpha(if (!qualifyForFreeBetGift && !freeBetGiftOn) 1.0f else 0.65f)
        )

        val amount = Utility.round(freeBetGiftAmount.toDouble())
        // Selection changes only the weight, while color, size and alignment stay the same.
        val fontWeight: FontWeight = if (freeBetGiftSelected) {
            FontWeight.Bold
        } else {
            FontWeight.Normal
        }
        Text(
            text = amount,
            modifier = Modifier
                .padding(vertical = dp_6)
                .alpha(if (!qualifyForFreeBetGift && !freeBetGiftOn) 1.0f else 0.65f),
            color = gameColor.textPrimary,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._14ssp)
        )
    }
}
