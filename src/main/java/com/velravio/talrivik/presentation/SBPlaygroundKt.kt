/*
 * Draws the game's playing screen from one SBLoadingState.Success and sends user actions as
 * SBEvent values to a single callback. SBPlayground stacks four layers in one Box: a gradient
 * background, the scaffold with its app bar and card area, a bottom footer, and the extra-ball
 * overlay. Later children draw over earlier ones. The scaffold passes the state down through
 * Content to CardContent and BetRow, and CardContent scales a fixed-size column of score boards,
 * two cards and EvtaNia to fit the space that is left. No composable here keeps state of its own;
 * each reads only the part of the state it is handed.
 */
package com.velravio.talrivik.presentation

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.component.header.SGAppBar
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.seldaria.PlayBackgroundMusic
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.presentation.evtania.EvtaNia
import com.velravio.talrivik.presentation.card.SBCard

/**
 * Design size, in dp, of the column that CardContent lays out; their ratio, about 1.292, is the
 * height-per-width threshold that picks the fit mode.
 */
private const val CARD_CONTENT_HEIGHT = 465.14285
private const val CARD_CONTENT_WIDTH = 360

/**
 * Lays out the score boards, two SBCards and EvtaNia at the fixed design width, then scales the
 * whole column so it fits inside the box it is given.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun CardContent(
    modifier: Modifier,
    state: SBLoadingState.Success,
    eventTrigger: (SBEvent) -> Unit,
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(1f),
        contentAlignment = Alignment.Center,
    ) {
        // Compare the available height/width ratio with the card layout's ratio to pick
        // the content height and the scale that makes the layout fit.
        val boxRatio = maxHeight.value / maxWidth.value
        val heightFitRatio = (CARD_CONTENT_HEIGHT / CARD_CONTENT_WIDTH).toFloat()
        var scale = 1f

        val calculateHeight: Float
        // When the box is taller than the design ratio, the width stays at 360 and the height is
        // stretched to the box's own ratio, then everything is scaled by width so the column fills
        // the box. For example, a 400×600 box gives height 600×360/400 = 540 and scale 400/360 ≈
        // 1.11, which draws at 400×600.
        if (boxRatio > heightFitRatio) {
            val contentWidth = CARD_CONTENT_WIDTH.toFloat()
            calculateHeight = maxHeight.value * contentWidth / maxWidth.value
            scale = maxWidth.value / contentWidth
        } else {
            // When the box is as wide as the design ratio or wider, the design height is kept and
            // scaled by height, which leaves space at the sides. For example, a 400×400 box gives
            // scale 400/465.14 ≈ 0.86, which draws at about 310×400, centred.
            calculateHeight = CARD_CONTENT_HEIGHT.toFloat()
            scale = maxHeight.value / calculateHeight
        }

        // requiredWidth and requiredHeight fix the measured size at the unscaled values whatever
        // the box's constraints are. graphicsLayer then scales only the drawing, around the
        // centre, so the drawn column stays centred where contentAlignment places it.
        Column(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    transformOrigin = TransformOrigin(0.5f, 0.5f)
                }
                .requiredWidth(CARD_CONTENT_WIDTH.dp)
                .requiredHeight(calculateHeight.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The three weighted spacers split the height left after the boards and cards equally,
            // so the extra height from the taller-box branch ends up here.
            Spacer(modifier = Modifier.weight(1f))
            WinBoardLayout(modifier = Modifier
                .padding(horizontal = 36.dp)
                .padding(bottom = 8.dp), state = state.boardScoreLayoutState)
            Spacer(modifier = Modifier.weight(1f))

            // Both cards share the same event callback and differ only by rebuildIndex and their
            // card state.
            SBCard(
                rebuildIndex = 0,
                state = state.firstCard,
                onEvent = eventTrigger
            )
            SBCard(
                modifier = Modifier.padding(
                    top = 8.dp,
                    bottom = 12.dp
                ),
                rebuildIndex = 1,
                state = state.secondCard,
                onEvent = eventTrigger
            )
            Spacer(modifier = Modifier.weight(1f))
            EvtaNia(state = state.evtaNiaState, eventHandler = eventTrigger)
        }
    }
}

/**
 * weight(1f, true) lets the unweighted BetRow be measured first and gives CardContent all
 * remaining height. That height then drives the scale chosen in CardContent.
 */
@Composable
private fun Content(
    modifier: Modifier,
    state: SBLoadingState.Success,
    eventTrigger: (SBEvent) -> Unit,

) {
    Column(
        modifier = modifier
            .fillMaxSize(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CardContent(
            modifier = Modifier
                .weight(1f, true),
            state = state,
            eventTrigger = eventTrigger
        )

        BetRow(state = state.betRowState, eventTrigger = eventTrigger)
    }
}

/**
 * Places one SBWinBoard per entry of boardList, with the outer boards at the edges and equal gaps
 * between them; an empty list leaves an empty row.
 */
@Composable
private fun WinBoardLayout(modifier: Modifier, state: ScoreBoardLayoutState) {
    Row(
        modifier = modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        state.boardList.forEach {
            SBWinBoard(it)
        }
    }
}

/**
 * Uses a transparent Scaffold so the gradient behind it shows through. Content receives the
 * scaffold padding plus 36 dp at the bottom, which equals the footer's height, so the bet row is
 * not hidden under the footer that SBPlayground draws on top.
 */
@Composable
private fun TalriVikScaffold(
    modifier: Modifier = Modifier,
    state: SBLoadingState.Success,
    eventTrigger: (SBEvent) -> Unit,
) {
    // isTraversalGroup groups the scaffold's elements so accessibility traversal visits them
    // together. The back button sends CloseGame(null, true) and the menu button sends
    // OpenSidePanel, both through eventTrigger.
    Scaffold(
        modifier = modifier.semantics {
            isTraversalGroup = true
        },
        topBar = {
            SGAppBar(
                backgroundColor = Color.Transparent,
                title = {},
                onBackClick = {
                    eventTrigger(SBEvent.CloseGame(null, true))
                },
                onMenuClick = {
                    eventTrigger(SBEvent.OpenSidePanel)
                },
            )
        },
        containerColor = Color.Transparent,
        content = {
            Content(modifier = Modifier.padding(it).padding(bottom = 36.dp),state,eventTrigger)

        }
    )
}

/**
 * Shows three equal-width columns for balance, total play and winnings, taken from SBFooterState,
 * with titles looked up by CMS key.
 */
@Composable
private fun Footer(
    modifier: Modifier,
    footerState: SBFooterState,
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FooterContent(
            modifier = Modifier.weight(1f),
            title = cmsString(SBCMSKey.balance),
            content = footerState.balance
        )

        // The fourth positional argument is hasGift, so showUseGiftButton decides whether the
        // total-play column shows the gift icon.
        FooterContent(
            modifier = Modifier.weight(1f),
            title = cmsString(SBCMSKey.totalPlay),
            content = footerState.bet,
            footerState.showUseGiftButton
        )

        // In the winnings column, the gift icon follows isGift instead.
        FooterContent(
            modifier = Modifier.weight(1f),
            title = cmsString(SBCMSKey.won),
            content = footerState.win,
            hasGift = footerState.isGift
        )
    }
}

/**
 * Puts a small title above the value and adds a 10.5 dp gift image after the value only when
 * hasGift is true.
 */
@Composable
private fun FooterContent(modifier: Modifier, title: String, content: String, hasGift: Boolean = false) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = title,
            style = LocalVelraVioTypography.current.gMainButton.copy(
                color = Color.DarkGray,
                fontSize = 10.dp.toSp(),
                fontWeight = FontWeight.W200,
                lineHeight = 10.dp.toSp(),
            )
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = content,
                style = LocalVelraVioTypography.current.gMainButton.copy(
                    color = Color.DarkGray,
                    fontSize = 12.dp.toSp(),
                    fontWeight = FontWeight.W500,
                    lineHeight = 16.dp.toSp(),
                )
            )

            if (hasGift) {
                Image(
                    painter = painterResource(R.drawable.gift_box), contentDescription = "gift",
                    modifier = Modifier
                        .padding(start = 1.75.dp)
                        .size(10.5.dp)
                )
            }
        }
    }

}

@Composable
fun SBPlayground(
    modifier: Modifier = Modifier,
    state: SBLoadingState.Success,
    eventHandler: (SBEvent) -> Unit,

) {
    // Background music plays only while bgMusicEnable is true in the current state.
    if (state.bgMusicEnable) {
        PlayBackgroundMusic(SBCMSKey.musicBgMp3)
    }
    // The bottom navigation-bar inset is used twice: to end the gradient above the navigation bar,
    // and to extend the footer underneath it.
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    Box(
        modifier = Modifier.fillMaxSize(1f)
    ) {
        // Padding is applied before background, so the gradient stops above the navigation-bar
        // inset.
        Box(
            modifier = Modifier
                .padding(bottom = navigationBarPadding)
                .fillMaxSize(1f)
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFF2E6AFF), Color(0xFF253082))
                    )
                )
        )

        TalriVikScaffold(state = state, eventTrigger = eventHandler)

        // Here background comes before padding and height, so the footer colour also fills the
        // navigation-bar inset below the 36 dp row. Bottom alignment places it over the lower edge
        // of the scaffold.
        Footer(modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth(1f)
            .background(Color(0xFF98B5FF))
            .padding(bottom = navigationBarPadding)
            .height(36.dp),
            footerState = state.footerState)

        // Drawn last, so the extra-ball animation lies over all other content; when it finishes,
        // ExtraBallAnimationEnd is sent to eventHandler.
        SBExtraBallView(
            state = state.extraBallDialogState,
            onAnimationEnd = {
                eventHandler(SBEvent.ExtraBallAnimationEnd)
            }
        )
    }
}
