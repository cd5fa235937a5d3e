/*
 * Draws the game screen for the loaded state. TalviTro starts background music when the state
 * carries a music resource, wraps everything in a transparent Scaffold whose app bar turns back
 * and menu taps into events, and passes the Scaffold's top and bottom insets to Content. Content
 * stacks a bottom-aligned layer of views: a control panel or a bet result panel that slide in just
 * above the bottom button strip, a pointer, the wallet amount, and a button strip chosen by
 * betButtonState. User input leaves through the RCEvent callback, and the private button
 * composables build their ButtonData from CMS strings and fixed colours.
 */
package com.velravio.beldanix.presentation.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velravio.seldaria.cmsString
import com.velravio.beldanix.RCCMSKey
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.velravio.common.ui.component.button.bottomfixed.BottomFixedButton
import com.velravio.common.ui.component.button.bottomfixed.BottomFixedButtonType
import com.velravio.common.ui.component.button.bottomfixed.ButtonData
import com.velravio.common.ui.component.button.bottomfixed.TwoBottomFixedBottom
import com.velravio.common.ui.component.data.SGButtonTextData
import com.velravio.common.ui.component.data.SGStatefulColor
import com.velravio.common.ui.component.header.SGAppBar
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toPx
import com.velravio.common.ui.toSp
import com.velravio.common.ui.useramount.UserAmountView
import com.velravio.seldaria.PlayBackgroundMusic
import com.velravio.beldanix.domain.data.RCUserPick
import com.velravio.beldanix.presentation.RCBetButtonState
import com.velravio.beldanix.presentation.RCBetResultState
import com.velravio.beldanix.presentation.RCBgMusicState
import com.velravio.beldanix.presentation.RCControlPanelState
import com.velravio.beldanix.presentation.RCEvent
import com.velravio.beldanix.presentation.RCLoadingState
import com.velravio.beldanix.presentation.RCPointerState

/**
 * Loads the logo asynchronously through Coil, with whatever cmsString returns for the logo key as
 * the image model.
 */
@Composable
fun drawLogo() {
    AsyncImage(
        model = cmsString(RCCMSKey.logo),
        contentDescription = "logo",
        modifier = Modifier
            .size(100.dp)
            .height(
                33.dp
            )
    )
}

/**
 * Entry composable for the Loaded state. The opt-in is needed for testTagsAsResourceId.
 * pointerScale is not used here and is passed straight through to the pointer in Content.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
internal fun TalviTro(
    modifier: Modifier,
    state: RCLoadingState.Loaded,
    pointerScale: Float,
    eventHandler: (RCEvent) -> Unit,
) {
    // Used as a statement: NoMusic composes nothing, and HasMusic composes PlayBackgroundMusic
    // with its resource for as long as the state stays HasMusic.
    when (val bgMusic = state.bgMusic) {
        RCBgMusicState.NoMusic -> {}
        is RCBgMusicState.HasMusic -> { PlayBackgroundMusic(bgMusic.musicRes) }
    }

    // The Scaffold and its app bar are transparent so that whatever lies behind this composable
    // shows through. testTagsAsResourceId exposes Compose test tags as resource ids to UI
    // automation. The top inset is passed twice, once as padding and once as pointerOffset, so the
    // pointer can shift back up over the app bar.
    Scaffold(
        modifier = modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            SGAppBar(
                backgroundColor = Color.Transparent,
                title = {},
                onBackClick = {
                    eventHandler(RCEvent.CloseGame(null, true))
                },
                onMenuClick = {
                    eventHandler(RCEvent.OpenSidePanel)
                },
            )
        },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        Content(
            modifier = Modifier.padding(
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding(),
            ),
            pointerScale = pointerScale,
            pointerOffset = paddingValues.calculateTopPadding(),
            loaded = state,
            onEvent = eventHandler,
        )
    }
}

/**
 * The Box aligns its children to BottomCenter, so the panels and the button strip rest on the
 * bottom edge unless a child sets its own alignment. Children are drawn in order, so the button
 * strip declared last draws over the panels.
 */
@Composable
private fun Content(
    modifier: Modifier,
    pointerScale: Float,
    pointerOffset: Dp,
    loaded: RCLoadingState.Loaded,
    onEvent: (RCEvent) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The safe cast gives null for every state that is not Display, and null is what hides the
        // panel below.
        val controlPanelState = loaded.controlPanelState as? RCControlPanelState.Display
        // panels above the bottom buttons slide by the height of those buttons
        val buttonHeightPx = MAIN_BUTTON_HEIGHT.dp.toPx().toInt()
        // The bottom padding of MAIN_BUTTON_HEIGHT lifts the panel above the button strip. Enter
        // and exit slide by buttonHeightPx, so at a density of 2.0 the panel starts 108px below
        // its resting place and fades in on the way up.
        AnimatedVisibility(
            visible = controlPanelState != null,
            modifier = Modifier
                .padding(bottom = MAIN_BUTTON_HEIGHT.dp)
                .fillMaxWidth(),
            enter = slideInVertically { buttonHeightPx } + fadeIn(),
            exit = slideOutVertically { buttonHeightPx } + fadeOut(),
        ) {
            // keeps the last shown panel while it animates out
            var panelState by remember {
                // The remembered state is created when the panel enters. Until the effect below
                // runs after that first composition, the panel draws this default Display().
                mutableStateOf(RCControlPanelState.Display())
            }
            // The effect is keyed on the value, so it restarts each time controlPanelState
            // changes. A null value is skipped, which leaves the last Display in place during the
            // exit animation.
            LaunchedEffect(controlPanelState) {
                if (controlPanelState != null) {
                    panelState = controlPanelState
                }
            }

            // Holds the panel and the hint text, 6dp apart, over a vertical gradient, with 10dp of
            // padding under the text.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color(0x666666), Color(0xFF0B1900))))
                    .padding(bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Receives the held panelState, not controlPanelState, so it still has data while
                // the panel slides out.
                ControlPanel(Modifier, panelState, onEvent)
                // Joins the pay2x and losingCondition CMS strings with " | ". The same line of
                // text is built in the result panel and in the Hint strip, and at 0.79 alpha it is
                // slightly dimmed.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .alpha(0.79F),
                    text = "${cmsString(RCCMSKey.pay2x)} | ${cmsString(RCCMSKey.losingCondition)}",
                    style = LocalVelraVioTypography.current.gMainButton.copy(
                        color = Color.White,
                        fontSize = 14.dp.toSp(),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }

        // Follows the same pattern as the control panel: any state that is not Display becomes
        // null and hides the result panel.
        val betResultState = loaded.betResultState as? RCBetResultState.Display
        AnimatedVisibility(
            visible = betResultState != null,
            modifier = Modifier
                .padding(bottom = MAIN_BUTTON_HEIGHT.dp)
                .fillMaxWidth(),
            enter = slideInVertically { buttonHeightPx } + fadeIn(),
            exit = slideOutVertically { buttonHeightPx } + fadeOut(),
        ) {
            // keeps the last shown result while it animates out
            var panelState by remember {
                // The explicit type argument matters here. Without it the state would be inferred
                // as Win and could not later hold another Display subtype.
                mutableStateOf<RCBetResultState.Display>(RCBetResultState.Display.Win())
            }
            // Copies each non-null result into the held state, so the exiting panel keeps showing
            // the last result.
            LaunchedEffect(betResultState) {
                if (betResultState != null) {
                    panelState = betResultState
                }
            }

            // Built like the control panel column, but with 16dp between the result view and the
            // text.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color(0x666666), Color(0xFF0B1900))))
                    .padding(bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Gets the held result, so it stays filled while the panel animates out.
                BetResultView(Modifier, panelState)
                Text(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .alpha(0.79F),
                    text = "${cmsString(RCCMSKey.pay2x)} | ${cmsString(RCCMSKey.losingCondition)}",
                    style = LocalVelraVioTypography.current.gMainButton.copy(
                        color = Color.White,
                        fontSize = 14.dp.toSp(),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }

        // pointer
        when (val pointerState = loaded.pointerState) {
            is RCPointerState.None -> {}
            is RCPointerState.Display -> RCPointerView(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = -pointerOffset)
                    .graphicsLayer(
                        scaleX = pointerScale,
                        scaleY = pointerScale,
                        transformOrigin = TransformOrigin(0.5F, 0F),
                    )
                    .padding(top = 120.dp),
                pointerState = pointerState,
                onPointerRotationCompleted = { onEvent(RCEvent.PointerRotatedCompleted) },
            )
        }

        // user amount view
        UserAmountView(
            Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp),
            loaded.walletState,
        )

        // bottom buttons
        AnimatedContent(
            targetState = loaded.betButtonState,
            transitionSpec = {
                slideInVertically { it } + fadeIn() togetherWith
                        slideOutVertically { it } + fadeOut()
            },
            label = "bottom buttons",
        ) {
            // AnimatedContent animates each time betButtonState changes. The new strip slides up
            // from its own full height while the old one slides down and fades. Each of the four
            // cases below maps one state to one strip.
            when (it) {
                // A strip that only shows text: MAIN_BUTTON_HEIGHT tall, translucent white
                // background, black text, and no click handler.
                RCBetButtonState.Hint -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MAIN_BUTTON_HEIGHT.dp)
                            .background(Color(0xCCFFFFFF)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            text = "${cmsString(RCCMSKey.pay2x)} | ${cmsString(RCCMSKey.losingCondition)}",
                            style = LocalVelraVioTypography.current.gMainButton.copy(
                                color = Color.Black,
                                fontSize = 14.dp.toSp(),
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                }
                // Red sits on the left and yellow on the right. Each sends BetClick with the
                // matching RCUserPick.
                RCBetButtonState.Bet -> {
                    NNDBetButton(
                        onRedBetClick = { onEvent(RCEvent.BetClick(RCUserPick.RED)) },
                        onYellowBetClick = { onEvent(RCEvent.BetClick(RCUserPick.YELLOW)) },
                    )
                }
                // ReBetClick() is built anew on every tap, while NextRoundClick is passed as the
                // same object each time.
                RCBetButtonState.NextRoundReBet -> {
                    NextRoundReBetButton(
                        onReBetClick = { onEvent(RCEvent.ReBetClick()) },
                        onNextRoundClick = { onEvent(RCEvent.NextRoundClick) },
                    )
                }
                // A single full-width button that sends the same NextRoundClick as the right
                // button of the rebet strip.
                RCBetButtonState.NextRound -> {
                    NextRoundButton(
                        onNextRoundTapped = {
                            onEvent(RCEvent.NextRoundClick)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Builds two buttons that each show a label and a subtext. Both use the same buttonPays subtext,
 * and each subtext is a lighter or darker tone of its label colour so it reads against its own
 * background.
 */
@Composable
private fun NNDBetButton(
    onRedBetClick: () -> Unit,
    onYellowBetClick: () -> Unit,
) {
    val cmsSet = RCCMSKey
    // uppercase() ignores the device locale, so the label's casing is the same on every device.
    val redType = BottomFixedButtonType.LabelAndSubtext(
        label = SGButtonTextData(
            text = cmsString(cmsSet.red).uppercase(),
            color = SGStatefulColor(enabled = Color.White),
        ),
        subtext = SGButtonTextData(
            text = cmsString(cmsSet.buttonPays),
            color = SGStatefulColor(enabled = Color(0xFFFFBDBD)),
        ),
    )
    // The red button takes its background from a single stateful colour and forwards taps to
    // onRedBetClick.
    val redButton = ButtonData(
        type = redType,
        color = SGStatefulColor(Color(0xFFEC1C24)),
        onClick = onRedBetClick,
    )
    val yellowType = BottomFixedButtonType.LabelAndSubtext(
        label = SGButtonTextData(
            text = cmsString(cmsSet.yellow).uppercase(),
            color = SGStatefulColor(enabled = Color.Black),
        ),
        subtext = SGButtonTextData(
            text = cmsString(cmsSet.buttonPays),
            color = SGStatefulColor(enabled = Color(0xFF323232)),
        ),
    )
    // The yellow background pairs with the black label and the dark grey subtext defined above.
    val yellowButton = ButtonData(
        type = yellowType,
        color = SGStatefulColor(Color(0xFFFFD900)),
        onClick = onYellowBetClick,
    )

    // Red becomes the left button and yellow the right, and a weight of 0.5F is passed along with
    // them.
    TwoBottomFixedBottom(
        modifier = Modifier
            .fillMaxWidth(),
        leftButton = redButton,
        rightButton = yellowButton,
        weight = 0.5F,
    )
}

/**
 * A single text-only button. Its text and background colours are the same as those of the
 * next-round button in NextRoundReBetButton, so the two strips look alike.
 */
@Composable
private fun NextRoundButton(
    onNextRoundTapped: () -> Unit,
) {
    val cmsSet = RCCMSKey
    val nextRoundType = BottomFixedButtonType.TextOnly(
        text = SGButtonTextData(
            text = cmsString(cmsSet.nextRound),
            color = SGStatefulColor(enabled = Color(0xFF386419)),
        ),
    )
    val backgroundColor = SGStatefulColor(enabled = Color(0xFFD3F016))

    // Fills the width and forwards taps to onNextRoundTapped.
    BottomFixedButton(
        modifier = Modifier
            .fillMaxWidth(),
        type = nextRoundType,
        color = backgroundColor,
        onClick = onNextRoundTapped,
    )
}

/**
 * Pairs a green rebet button on the left with the next-round button on the right, using the same
 * weight of 0.5F as the bet strip.
 */
@Composable
private fun NextRoundReBetButton(
    onReBetClick: () -> Unit,
    onNextRoundClick: () -> Unit,
) {
    val cmsSet = RCCMSKey
    val reBetButton = ButtonData(
        type = BottomFixedButtonType.TextOnly(
            text = SGButtonTextData(
                text = cmsString(cmsSet.reBet),
                color = SGStatefulColor(enabled = Color.White),
            ),
        ),
        color = SGStatefulColor(enabled = Color(0xFF27A72D)),
        onClick = onReBetClick,
    )

    val nextRoundButton = ButtonData(
        type = BottomFixedButtonType.TextOnly(
            text = SGButtonTextData(
                text = cmsString(cmsSet.nextRound),
                color = SGStatefulColor(enabled = Color(0xFF386419)),
            ),
        ),
        color = SGStatefulColor(enabled = Color(0xFFD3F016)),
        onClick = onNextRoundClick,
    )

    TwoBottomFixedBottom(
        modifier = Modifier
            .fillMaxWidth(),
        leftButton = reBetButton,
        rightButton = nextRoundButton,
        weight = 0.5F,
    )
}

/**
 * Used in dp: it sets the Hint strip height and the bottom padding of both panels, and
 * buttonHeightPx is derived from it as the panels' slide distance, so changing it moves all three
 * together.
 */
private const val MAIN_BUTTON_HEIGHT = 54
