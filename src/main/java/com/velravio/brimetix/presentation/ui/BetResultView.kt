/*
 * Renders a bet's outcome inside a fixed-height, centred box. BetResultView branches on the
 * Display state. A Lose shows one outlined line of CMS-resolved text. A Win goes to WinView, which
 * stacks WinRow (label, trophy and credited amount) above a GiftRow when the state carries a gift.
 * Every text piece is drawn by GameText using a copy of the gMainButton typography, with sizes
 * given in dp and converted by toSp.
 */
package com.velravio.brimetix.presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.component.gametext.GameBorder
import com.velravio.common.ui.component.gametext.GameShadow
import com.velravio.common.ui.component.gametext.GameText
import com.velravio.common.ui.component.gametext.GameTextData
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.brimetix.GameCMSKey
import com.velravio.brimetix.presentation.NNDBetResultState
import com.velravio.brimetix.presentation.NNDResultGift
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun BetResultView(modifier: Modifier, state: NNDBetResultState.Display) {
    // The height is fixed at 68dp for both branches and content is centred, so the lose line and
    // the win column share the same slot.
    Box(modifier = modifier.height(68.dp), contentAlignment = Alignment.Center) {
        when (state) {
            is NNDBetResultState.Display.Lose -> {
                // The 10.5dp top padding moves the lose text down from the box's centre.
                ResultDescription(
                    modifier = Modifier.padding(top = 10.5.dp),
                    text = cmsString(state.loseText)
                )
            }
            is NNDBetResultState.Display.Win -> {
                WinView(Modifier, state)
            }
        }
    }
}

@Composable
private fun GiftRow(gift: NNDResultGift.Gift) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The row aligns children to Top, so each text piece gets 7dp top padding to lower the
        // 12-unit text against the 24dp-tall trophy. For example, payoutAmount 50 and giftAmount 2
        // render as "(" trophy "50) - (" gift box "2)".
        GiftText(modifier = Modifier.padding(top = 7.dp), text = "(")
        Image(
            painterResource(R.drawable.sporty_trophy),
            contentDescription = "trophy",
            modifier = Modifier.size(18.55.dp, 24.dp)
        )
        // The amounts are inserted through string templates, and the brackets are split across
        // three GiftText calls so the two images sit between them.
        GiftText(modifier = Modifier.padding(top = 7.dp), text = "${gift.payoutAmount}) - (")
        Image(
            painterResource(R.drawable.gift_box),
            contentDescription = "gift",
            modifier = Modifier
                .padding(top = 5.dp)
                .size(15.dp)
        )
        GiftText(modifier = Modifier.padding(top = 7.dp), text = "${gift.giftAmount})")
    }
}

@Composable
private fun GiftText(
    modifier: Modifier = Modifier,
    text: String
) {
    // lineHeight equals fontSize, keeping the text box tight so the callers' top paddings place it
    // predictably.
    val textStyle = LocalVelraVioTypography.current.gMainButton.copy(
        color = Color.White,
        fontWeight = FontWeight.Bold,
        lineHeight = 12.dp.toSp(),
        fontSize = 12.dp.toSp()
    )
    // Gift text has no border and only a 5dp blur shadow, lighter than the outlined 20-unit text
    // below.
    GameText(
        modifier = modifier,
        text = text,
        data = GameTextData(
            style = textStyle,
            border = GameBorder.None,
            shadow = GameShadow.Shadow(blurRadius = 5.dp)
        )
    )
}

@Composable
private fun ResultDescription(modifier: Modifier = Modifier, text: String) {
    // This style is shared by the lose line and the win label, so changing it affects both
    // outcomes.
    val textStyle = LocalVelraVioTypography.current.gMainButton.copy(
        color = Color.White,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.dp.toSp(),
        fontSize = 20.dp.toSp()
    )
    GameText(
        modifier = modifier,
        text = text,
        data = GameTextData(
            style = textStyle,
            border = GameBorder.Border(1.dp, Color.Black),
            shadow = GameShadow.Shadow(blurRadius = 6.dp)
        )
    )
}

@Composable
private fun WinRow(modifier: Modifier, win: NNDBetResultState.Display.Win) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ResultDescription(text = cmsString(GameCMSKey.youWin))
        Image(
            painterResource(R.drawable.sporty_trophy),
            contentDescription = "trophy",
            modifier = Modifier.size(34.dp, 44.dp)
        )
        // The amount reuses the label's size but with a fixed opaque colour instead of white.
        val textStyle = LocalVelraVioTypography.current.gMainButton.copy(
            color = Color(0xFFFFD700),
            fontWeight = FontWeight.Bold,
            lineHeight = 20.dp.toSp(),
            fontSize = 20.dp.toSp()
        )
        // actualCreditedAmt is displayed exactly as stored, with no formatting applied here.
        GameText(
            modifier = modifier,
            text = win.actualCreditedAmt,
            data = GameTextData(
                style = textStyle,
                border = GameBorder.Border(1.dp, Color.Black),
                shadow = GameShadow.Shadow(blurRadius = 6.dp)
            )
        )
    }
}

@Composable
private fun WinView(modifier: Modifier, win: NNDBetResultState.Display.Win) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WinRow(Modifier, win)
        // With NNDResultGift.None, nothing is added and the column holds only the win row.
        when (win.gift) {
            is NNDResultGift.Gift -> GiftRow(win.gift)
            NNDResultGift.None -> Unit
        }
    }
}
