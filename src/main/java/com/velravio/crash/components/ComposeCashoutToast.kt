/*
 * Draws a cash-out toast: a framed card with mirrored background art at both ends, a headline row
 * with the gift name and a coloured coefficient chip, and, when hasGift is set, a second row drawn
 * by GiftLayout. ComposeCashoutToast builds the frame and headline from the BaseColors and
 * BuildVariantColors it is given, and passes its currency, cashout amount and gift amount to
 * GiftLayout. Fixed wording is looked up through CMSUpdate.findValue, each time with a string
 * resource or literal as the second argument. The compact flag changes only minimum heights, and
 * the only state is a remembered visibility flag.
 */
package com.velravio.crash.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crash.design.dp_10
import com.velravio.crash.design.dp_12
import com.velravio.crash.design.dp_4
import com.velravio.crash.design.dp_6
import com.velravio.crash.design.dp_8
import com.velravio.sportyjet.utils.CoefficientDisplay

/**
 * Compose implementation of Cashout Toast
 *
 * @param coeff Coefficient/multiplier value
 * @param hasGift Whether to show the gift section
 * @param compact Whether to use compact layout
 */
@Composable
fun ComposeCashoutToast(
    currency: String,
    coeff: String,
    giftName: String?,
    giftAmount: String?,
    multiplier: String?,
    cashoutAmount: String?,
    isLoading: Boolean,
    hasGift: Boolean = false,
    gameColors: BaseColors,
    buildVariantColors: BuildVariantColors,
    compact: Boolean = false
) {
    // The flag is created once and kept by remember across recompositions; it starts true, so the
    // content is shown at once and the fadeOut exit would run only if the flag became false.
    val isVisible by remember { mutableStateOf(true) }

    AnimatedVisibility(visible = isVisible, exit = fadeOut()) {
        // zIndex(100f) raises this box above its siblings in the same parent; the minimum height
        // is 50 dp when compact and 90 dp otherwise, with the card centred in it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = if (compact) 50.dp else 90.dp)
                .zIndex(100f),
            contentAlignment = Alignment.Center
        ) {
            // Because heightIn comes before padding, the 40 or 60 dp minimum covers the Row's
            // whole height, padding included, so content gets at least 32 or 52 dp after the 4 dp
            // top and bottom padding.
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = if (compact) 40.dp else 60.dp)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The card is clipped to 8 dp corners first, so the rectangular background fill is
                // rounded by the clip; the 2 dp border is then drawn in the same rounded shape
                // over it.
                Box {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(dp_8))
                            .background(buildVariantColors.cashoutBgColor, RectangleShape)
                            .heightIn(min = if (compact) 40.dp else 60.dp)
                            .border(
                                width = 2.dp,
                                color = buildVariantColors.cashoutBorderColor,
                                shape = RoundedCornerShape(dp_8)
                            )
                    ) {
                        // Start-side copy of the background art; rotationY 0 leaves it unturned,
                        // matching the mirrored copy below in size and vertical alignment.
                        Image(
                            painter = painterResource(R.drawable.lobby_noti_bg),
                            contentDescription = null,
                            modifier = Modifier.width(dimensionResource(R.dimen._80sdp))
                                .align(Alignment.CenterStart)
                                .graphicsLayer(rotationY = 0f),
                        )
                        // The same background art is turned 180 degrees about the Y axis and
                        // pinned to the end edge, so it mirrors the start-side copy and both ends
                        // of the toast look alike.
                        Image(
                            painter = painterResource(R.drawable.lobby_noti_bg),
                            contentDescription = null,
                            modifier = Modifier.width(dimensionResource(R.dimen._80sdp))
                                .align(Alignment.CenterEnd)
                                .graphicsLayer(rotationY = 180f),
                        )

                        // Declared after both images, so the Box draws the text column on top of
                        // the art; it is centred, with 8 dp horizontal and 4 dp vertical padding.
                        Column(
                            modifier = Modifier.align(Alignment.Center).padding(8.dp, 4.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Headline text comes from CMSUpdate.findValue, given the
                                // CMS-keyed string resource first and the plain local string
                                // second.
                                Text(
                                    CMSUpdate.findValue(
                                        stringResource(R.string.you_cash_out_cms),
                                        stringResource(R.string.you_cashed_out)
                                    ),
                                    color = Color(0xFFD7E4D6),
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._11ssp)
                                )
                                // A null giftName is shown as empty text, but its dp_4 padding on
                                // each side still leaves 8 dp of space between the headline words.
                                Text(giftName ?: "",
                                    modifier = Modifier.padding(horizontal = dp_4),
                                    color = Color(0xFFF1C944),
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                                )
                                // Same lookup pattern, with the literal "at" as the second
                                // argument.
                                Text(CMSUpdate.findValue(stringResource(R.string.at_cms), "at"),
                                    color = Color.White,
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._11ssp)
                                )
                                // Keeps a dp_6 gap between the word and the coefficient chip.
                                Spacer(Modifier.width(dp_6))
                                // The chip clips to 14 dp corners and draws a 60 percent white
                                // border over the game's chip colour.
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(14.dp))
                                        .border(1.dp, Color.White.copy(alpha = 0.6f), RoundedCornerShape(14.dp))
                                        .background(gameColors.cashoutToastChipColor, RectangleShape)
                                ) {
                                    Text("${coeff}x",
                                        style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp),
                                        color = CoefficientDisplay.getChipColor(coeff.toDouble(), gameColors),
                                        maxLines = 1,
                                        modifier = Modifier
                                            .padding(horizontal = 12.dp, vertical = dimensionResource(R.dimen._2sdp))
                                            .alpha(1f)
                                            .zIndex(1.5f)
                                    )
                                }
                            }

                            // Gift section
                            if (hasGift) {
                                // "You won" then the currency, the cash-out by the trophy and
                                // the gift amount by the gift box.
                                GiftLayout(giftName, cashoutAmount, giftAmount, currency)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one centred row reading "You won", the currency, then in brackets a trophy with winAmount
 * and a gift box with giftCount, for example You won EUR ( trophy 500 - gift 2 );
 * ComposeCashoutToast passes cashoutAmount as winAmount and giftAmount as giftCount, and null
 * amounts show as empty text with their icons still drawn.
 */
@Composable
fun GiftLayout(giftName: String?,winAmount:String?,giftCount:String?,currency: String){
    // "You won" with currency, trophy amount and gift count
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Label text from CMSUpdate.findValue, with the literal "You won" as the second argument.
        Text(
            CMSUpdate.findValue(stringResource(R.string.you_win_text_cms), "You won"),
            color = Color.White,
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._9ssp)
        )
        // The currency is separated from the label by 4 dp of start padding and drawn in the gold
        // tone used for the brackets.
        Text(currency,
            modifier = Modifier.padding(start = 4.dp),
            color = Color(0xFFF1C944),
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp)
        )
        // The opening bracket uses the 10ssp size of the currency, while the separator and closing
        // bracket use 8ssp.
        Text(" (", color = Color(0xFFF1C944), style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp))

        // icon
        Icon(
            painter = painterResource(R.drawable.sporty_trophy),
            contentDescription = null,
            modifier = Modifier.size(dp_12),
            tint = Color.Unspecified,
        )
        // The amount sits 2sdp after the 12 dp trophy icon drawn just before it.
        Text(winAmount ?: "",
            modifier = Modifier.padding(start = dimensionResource(R.dimen._2sdp)),
            color = Color.White,
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._9ssp)
        )

        // The dash separates the trophy amount from the gift count.
        Text(" - ", color = Color(0xFFF1C944), style = SportyTheme.typography.bold.withDimenFont(R.dimen._8ssp))

        // Tint Color.Unspecified draws the gift box in the drawable's own colours instead of the
        // current content colour.
        Icon(
            painter = painterResource(R.drawable.gift_box),
            contentDescription = null,
            modifier = Modifier.size(dp_10),
            tint = Color.Unspecified,
        )
        // A null giftCount shows as empty text, so the row keeps the same structure with the count
        // blank.
        Text(if (giftCount == null) "" else giftCount,
            modifier = Modifier.padding(start = dimensionResource(R.dimen._2sdp)),
            color = Color.White,
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._9ssp)
        )

        // Closing bracket of the group opened after the currency.
        Text(" )", color = Color(0xFFF1C944), style = SportyTheme.typography.bold.withDimenFont(R.dimen._8ssp))
    }
}
