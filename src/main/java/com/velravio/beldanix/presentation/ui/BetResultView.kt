/*
 * Shows the result of a bet: a loss shows one CMS-provided line, and a win shows a heading, a
 * trophy and the credited amount, with an optional dimmed row below splitting out payout and gift.
 * Each text piece is drawn by GameText with a copy of the theme's gMainButton style. Only the
 * colour, size, border and shadow offset change between pieces.
 */
package com.velravio.beldanix.presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.toSp
import com.velravio.common.ui.component.gametext.GameBorder
import com.velravio.common.ui.component.gametext.GameShadow
import com.velravio.common.ui.component.gametext.GameText
import com.velravio.common.ui.component.gametext.GameTextData
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.seldaria.cmsString
import com.velravio.beldanix.RCCMSKey
import com.velravio.beldanix.presentation.RCBetResultState
import com.velravio.beldanix.presentation.RCResultGift
import java.util.Locale

@Composable
fun BetResultView(
    modifier: Modifier,
    state: RCBetResultState.Display
) {
    // The 44 dp minimum height matches the win row's trophy image, so the area does not shrink
    // when only the lose text is shown.
    Box(modifier.heightIn(min = 44.dp)) {
        when (state) {
            is RCBetResultState.Display.Lose -> {
                ResultDescription(
                    text = state.loseText.cmsString()
                )
            }
            is RCBetResultState.Display.Win -> {
                // A fresh Modifier is passed because the caller's modifier is already applied to
                // the enclosing Box.
                WinView(modifier = Modifier, state = state)
            }
        }
    }
}

@Composable
private fun WinView(
    modifier: Modifier,
    state: RCBetResultState.Display.Win
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WinRow(
            modifier = Modifier,
            state = state
        )
        // The gift breakdown row appears only for a Gift; None leaves the win row alone in the
        // column.
        when (val gift = state.gift) {
            is RCResultGift.Gift -> {
                GiftRow(
                    gift = gift
                )
            }
            RCResultGift.None -> {
                // Nothing to show
            }
        }
    }
}

@Composable
private fun WinRow(modifier: Modifier, state: RCBetResultState.Display.Win) {
    // The items sit 4 dp apart and are centred vertically. Casing uses Locale.ROOT so the device
    // language cannot change it; for example "YOU WIN" becomes "You win".
    Row (
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Lower-case the text and capitalise only its first letter
        ResultDescription(text = RCCMSKey.youWin.cmsString().lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) })
        Image(
            modifier = Modifier.size(34.dp, 44.dp),
            painter = painterResource(id = R.drawable.sporty_trophy),
            contentDescription = "trophy"
        )
        // The credited amount keeps the heading's 20 sp size, black border and 6 dp shadow, but is
        // coloured yellow so it stands apart from the white text.
        GameText(
            modifier = modifier,
            text = state.actualCreditedAmt,
            data = GameTextData(
                style = LocalVelraVioTypography.current.gMainButton.copy(
                    color = Color(0xFFFFD600),
                    fontSize = 20.dp.toSp(),
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.dp.toSp()
                ),
                border = GameBorder.Border(color = Color.Black),
                shadow = GameShadow.Shadow(offset = androidx.compose.ui.unit.DpOffset(0.dp, 6.dp))
            )
        )
    }
}

@Composable
private fun GiftRow(gift: RCResultGift.Gift) {
    // The 0.7 alpha dims the whole gift row, including its images, relative to the win row above
    // it.
    Row(
        modifier = Modifier.alpha(0.7f),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The row aligns its children to the top, so the 7 dp top padding moves each text piece
        // down to sit level with the taller images beside it.
        GiftText(
            modifier = Modifier.padding(top = 7.dp),
            text = "("
        )
        Image(
            modifier = Modifier.size(18.55.dp, 24.dp),
            painter = painterResource(id = R.drawable.sporty_trophy),
            contentDescription = "trophy"
        )
        // Given payoutAmount 50 and giftAmount 10, the row reads "(", trophy, "50) — (", gift box,
        // "10)".
        GiftText(
            modifier = Modifier.padding(top = 7.dp),
            text = "${gift.payoutAmount}) — ("
        )
        // The padding comes before size, so the 5 dp offset sits outside the 15 dp image box
        // instead of shrinking it.
        Image(
            modifier = Modifier.padding(top = 5.dp).size(15.dp),
            painter = painterResource(id = R.drawable.gift_box),
            contentDescription = "gift"
        )
        GiftText(
            modifier = Modifier.padding(top = 7.dp),
            text = "${gift.giftAmount})"
        )
    }
}

/**
 * This is the smaller variant of the game text, in white at 12 sp, with no border and a 5 dp
 * shadow.
 */
@Composable
private fun GiftText(
    modifier: Modifier = Modifier,
    text: String
) {
    GameText(
        modifier = modifier,
        text = text,
        data = GameTextData(
            style = LocalVelraVioTypography.current.gMainButton.copy(
                color = Color.White,
                fontSize = 12.dp.toSp(),
                fontWeight = FontWeight.Normal,
                lineHeight = 12.dp.toSp()
            ),
            border = GameBorder.None,
            shadow = GameShadow.Shadow(offset = androidx.compose.ui.unit.DpOffset(0.dp, 5.dp))
        )
    )
}

/**
 * This shared style, white at 20 sp with a black border and a 6 dp shadow, serves both the lose
 * text and the win heading.
 */
@Composable
private fun ResultDescription(
    modifier: Modifier = Modifier,
    text: String
) {
    GameText(
        modifier = modifier,
        text = text,
        data = GameTextData(
            style = LocalVelraVioTypography.current.gMainButton.copy(
                color = Color.White,
                fontSize = 20.dp.toSp(),
                fontWeight = FontWeight.Normal,
                lineHeight = 20.dp.toSp()
            ),
            border = GameBorder.Border(color = Color.Black),
            shadow = GameShadow.Shadow(offset = androidx.compose.ui.unit.DpOffset(0.dp, 6.dp))
        )
    )
}
