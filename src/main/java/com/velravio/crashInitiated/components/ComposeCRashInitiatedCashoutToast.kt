/*
 * Draws a toast-style card centred across the available width: a rounded, bordered box with one
 * decorative background image mirrored on both sides, a row of four text values, and, when
 * expanded, a second row built by GiftLayout from the text and currency values. A remembered flag
 * drives the outer AnimatedVisibility, while isVisible only switches opacity, so hiding the card
 * leaves its space in the layout. GiftLayout keeps no state and only places its two strings
 * between brackets, icons and a separator.
 */
package com.velravio.crashInitiated.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crash.design.dp_12

/**
 * Callers must pass non-null isGift and gift, because both are unwrapped with !! and a null throws
 * NullPointerException during composition. showGift only changes the minimum width, to 60.dp when
 * true and 120.dp otherwise. That width is applied at three nested levels, so the outer Box, the
 * Row and the card keep the same floor.
 */
@Composable
fun ComposeCrashInitiatedCashoutToast(
    isVisible: Boolean,
    isExpanded: Boolean,
    text: String,
    currency: String,
    at: String,
    coeff: String,
    index: Int,
    isGift: String?,
    gift: String?,
    gameColors: BaseColors,
    buildVariantColors: BuildVariantColors,
    showGift: Boolean = false
) {
    // Starts as true and survives recompositions through remember. The fadeOut exit plays only
    // when this value changes from true to false.
    val toastVisible = remember { mutableStateOf(true) }

    AnimatedVisibility(
        visible = toastVisible.value,
        exit = fadeOut()
    ) {
        // zIndex(100f) draws the toast above siblings in the same parent. Alpha 0 when isVisible
        // is false hides it without removing it from layout, so neighbours do not move when it
        // shows again.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .widthIn(min = if (showGift) 60.dp else 120.dp)
                .zIndex(100f)
                .alpha(if (isVisible) 1f else 0f),
            contentAlignment = Alignment.TopCenter
        ) {
            // Padding of 8.dp on each side and 4.dp on top keeps the card off the parent's edges.
            // Arrangement.Center places the card in the middle of the full width.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .widthIn(min = if (showGift) 60.dp else 120.dp)
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    // clip comes before background so the fill takes the rounded dp_12 shape. The
                    // border uses the same shape so its 2.dp stroke follows the clipped outline.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(dp_12))
                            .background(buildVariantColors.cashoutBgColor)
                            .widthIn(min = if (showGift) 60.dp else 120.dp)
                            .border(
                                width = 2.dp,
                                color = buildVariantColors.cashoutBorderColor,
                                shape = RoundedCornerShape(dp_12)
                            )
                    ) {
                        // Two copies of lobby_noti_bg, each _80sdp wide, are pinned to the left
                        // and right edges. rotationY = 0f leaves this copy as drawn, and 180f on
                        // the next one mirrors it horizontally.
                        Image(
                            painter = painterResource(id = R.drawable.lobby_noti_bg),
                            contentDescription = null,
                            modifier = Modifier
                                .width(dimensionResource(id = R.dimen._80sdp))
                                .align(Alignment.CenterStart)
                                .graphicsLayer(rotationY = 0f)
                        )
                        // Same background, turned around for the right edge
                        Image(
                            painter = painterResource(id = R.drawable.lobby_noti_bg),
                            contentDescription = null,
                            modifier = Modifier
                                .width(dimensionResource(id = R.dimen._80sdp))
                                .align(Alignment.CenterEnd)
                                .graphicsLayer(rotationY = 180f)
                        )

                        // Declared after both images, so it is drawn on top of them. Centring
                        // keeps the text in the middle even when the card is wider than its
                        // content.
                        Column(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Four values sit side by side with no spacing. at and isGift use the
                            // smaller _13ssp size, and coeff and gift use _14ssp. All are gold
                            // except isGift, which is red.
                            Row(
                                modifier = Modifier.fillMaxWidth(1f),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = at,
                                    color = Color(0xFFD7E4D6),
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._13ssp)
                                )
                                Text(
                                    text = coeff,
                                    color = Color(0xFFF1C944),
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._14ssp),
                                )
                                Text(
                                    text = isGift!!,
                                    color = Color.Red,
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._13ssp),
                                )
                                // maxLines = 1 keeps gift on a single line, so a long value cannot
                                // add height to the row. alpha(1f) keeps it fully opaque, and
                                // zIndex(1.5f) draws it above the other children of this Row.
                                Text(
                                    text = gift!!,
                                    color = Color(0xFFF1C944),
                                    modifier = Modifier
                                        .padding(vertical = dimensionResource(id = R.dimen._2sdp))
                                        .alpha(1f)
                                        .zIndex(1.5f),
                                    maxLines = 1,
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._14ssp)
                                )
                            }

                            // The second row is composed only while isExpanded is true and adds
                            // height below the values, so toggling it resizes the card.
                            if (isExpanded) {
                                GiftLayout(
                                    text,
                                    currency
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
 * Null text or currency becomes an empty string, so the brackets, separator and both icons still
 * appear. For example, text "5" and currency "10" give a row that reads " ( [trophy]5 - [gift
 * box]10 )".
 */
@Composable
fun GiftLayout(
    text: String?,
    currency: String?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = " (",
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp),
            color = Color(0xFFF1C944)
        )
        // Color.Unspecified as tint keeps the drawable's own colours instead of recolouring it
        // with the current content colour.
        Icon(
            painter = painterResource(id = R.drawable.sporty_trophy),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            tint = Color.Unspecified

        )
        // The _2sdp start padding separates the value from the trophy icon before it.
        Text(
            text = text ?: "",
            color = Color(0xFFF1C944),
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp),
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen._2sdp))
        )
        // The separator uses _9ssp, one step smaller than the _10ssp text around it.
        Text(
            text = " - ",
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._9ssp),
            color = Color(0xFFF1C944)
        )
        Icon(
            painter = painterResource(id = R.drawable.gift_box),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            tint = Color.Unspecified

        )
        // Uses the same gold colour, size and _2sdp start gap as the text value, so both halves of
        // the row match.
        Text(
            text = currency ?: "",
            color = Color(0xFFF1C944),
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp),
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen._2sdp)
            ),
        )
        Text(
            text = " )",
            color = Color(0xFFF1C944),
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp)
        )
    }
}
