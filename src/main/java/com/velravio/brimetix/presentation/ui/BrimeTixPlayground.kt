/*
 * Builds the game's main playing screen from one loaded state, turning that state into UI and user
 * taps into NNDEvent calls on a single handler. BrimeTixPlayground optionally starts background
 * music and wraps everything in a transparent Scaffold whose app bar sends close and side-panel
 * events. Content layers the pointer, the wallet amount, the control panel, the rules text, the
 * bet result and the bottom buttons in one Box. Each of these layers is picked by its own
 * sub-state in NNDLoadingState.Loaded. The private button composables only map CMS texts and
 * colours onto shared bottom-button components and forward their clicks.
 */
package com.velravio.brimetix.presentation.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velravio.seldaria.cmsString
import com.velravio.brimetix.GameCMSKey
import coil.compose.AsyncImage
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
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
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import com.velravio.common.ui.component.button.bottomfixed.BottomFixedButton
import com.velravio.common.ui.component.button.bottomfixed.BottomFixedButtonType
import com.velravio.common.ui.component.button.bottomfixed.ButtonData
import com.velravio.common.ui.component.button.bottomfixed.TwoBottomFixedBottom
import com.velravio.common.ui.component.data.SGButtonTextData
import com.velravio.common.ui.component.data.SGStatefulColor
import com.velravio.common.ui.component.gametext.GameBorder
import com.velravio.common.ui.component.gametext.GameShadow
import com.velravio.common.ui.component.gametext.GameText
import com.velravio.common.ui.component.gametext.GameTextDefault
import com.velravio.common.ui.component.header.SGAppBar
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toPx
import com.velravio.common.ui.toSp
import com.velravio.common.ui.useramount.UserAmountView
import com.velravio.seldaria.PlayBackgroundMusic
import com.velravio.brimetix.domain.data.NNDUserPick
import com.velravio.brimetix.presentation.NNDBetButtonState
import com.velravio.brimetix.presentation.NNDBetResultState
import com.velravio.brimetix.presentation.NNDControlPanelState
import com.velravio.brimetix.presentation.NNDEvent
import com.velravio.brimetix.presentation.NNDLoadingState
import com.velravio.brimetix.presentation.NNDPointerState

/**
 * Shows the game logo loaded from a CMS value at a fixed 122 by 30 dp size, passing model, content
 * description and modifier to AsyncImage by position.
 */
@Composable
internal fun gameLogoContent() {
    val logoModifier =
        Modifier
            .width(122.dp)
            .height(30.dp)

    AsyncImage(
        cmsString(GameCMSKey.gameLogo),
        "logo",
        logoModifier,
    )
}

/**
 * Height in dp shared by the hidden-button placeholder and, as pixels, by the slide offsets of the
 * panel and the result.
 */
private const val MAIN_BUTTON_HEIGHT = 54

/**
 * Entry composable for the loaded game, and the only place that reads hasBGMusic. Top and bottom
 * Scaffold insets go to Content as padding, while start and end insets are not applied.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun BrimeTixPlayground(
    modifier: Modifier,
    state: NNDLoadingState.Loaded,
    itemHeight: Float,
    eventHandler: (NNDEvent) -> Unit,
) {
    // Music plays only while this branch stays in composition with hasBGMusic true.
    if (state.hasBGMusic) {
        PlayBackgroundMusic(GameCMSKey.backgroundMusic)
    }
    // invisibleToUser marks the scaffold's semantics node as invisible to accessibility services.
    val udpatedModifier =
        modifier.semantics {
            invisibleToUser()
        }
    Scaffold(
        modifier = udpatedModifier,
        topBar = {
            SGAppBar(
                backgroundColor = Color.Transparent,
                title = {},
                onBackClick = {
                    eventHandler(NNDEvent.CloseGame(null, true))
                },
                onMenuClick = {
                    eventHandler(NNDEvent.OpenSidePanel)
                },
            )
        },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        Content(
            Modifier.padding(
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding(),
            ),
            itemHeight,
            state,
            eventHandler,
        )
    }
}

/**
 * Lays out all play-area layers in one Box. Children without their own align fall to the Box's
 * bottom centre, which is where the control column, the bet result and the bottom buttons sit.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun Content(
    modifier: Modifier,
    itemHeight: Float,
    loaded: NNDLoadingState.Loaded,
    eventHandler: (NNDEvent) -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize().background(Color.Transparent),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The crossfade key is the state's class name, so only a switch between None and Display
        // fades. A new Display with different fields keeps the same key and updates the pointer in
        // place without a fade.
        updateTransition(loaded.pointerState, label = "pointer").Crossfade(
            animationSpec = tween(200),
            contentKey = { it.javaClass.name },
        ) {
            when (it) {
                is NNDPointerState.Display -> {
                    NNDPointer(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = (59 * itemHeight).dp),
                        itemHeight = itemHeight,
                        state = it,
                        onRotationCompleted = {
                            eventHandler(NNDEvent.PointerRotatedCompleted)
                        },
                    )
                }
                // None draws nothing, so crossfading to it fades the pointer out.
                NNDPointerState.None -> Unit
            }
        }
        UserAmountView(
            modifier = Modifier.align(Alignment.TopStart).padding(start = 16.dp),
            balanceUIState = loaded.walletState,
        )
        // Any panel state that is not Display casts to null, and null drives the panel's hide
        // animation below.
        val controlPanelState = loaded.controlPanelState as? NNDControlPanelState.Display
        // slideInVertically and slideOutVertically take their offset in pixels, so the 54 dp
        // height is converted and truncated to Int once here for both animated layers.
        val buttonHeightPx = MAIN_BUTTON_HEIGHT.dp.toPx().toInt()
        // Sits 74 dp above the bottom so the bottom buttons below it stay clear. It stacks the
        // control panel over the rules line with 12 dp between them.
        Column(
            modifier = Modifier.padding(bottom = 74.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AnimatedVisibility(
                visible = controlPanelState != null,
                enter = slideInVertically { buttonHeightPx } + fadeIn(),
                exit = slideOutVertically { buttonHeightPx } + fadeOut(),
            ) {
                // Keeps the last shown panel so it stays filled while animating out
                var panelState by remember { mutableStateOf<NNDControlPanelState.Display>(NNDControlPanelState.Display()) }
                // The effect restarts on each new panel state and skips null, so the stored panel
                // only changes while one is shown. Until its first run, the panel draws the
                // default Display().
                LaunchedEffect(controlPanelState) {
                    if (controlPanelState != null) {
                        panelState = controlPanelState
                    }
                }
                ControlPanel(
                    modifier = Modifier,
                    state = panelState,
                    eventHandler = eventHandler
                )
            }
            // Joins the two CMS texts into one line, for example "A | B".
            val ball2x = GameCMSKey.pay2x.cmsString() + " | " + GameCMSKey.losingCondition.cmsString()
            GameText(
                Modifier.padding(horizontal = 12.dp).alpha(0.79f),
                ball2x,
                GameTextDefault.default(
                    LocalVelraVioTypography.current.gMainButton.copy(
                        color = Color.White,
                        fontSize = 16.dp.toSp(),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    ),
                    GameBorder.Border(1.dp, Color.Black),
                    GameShadow.Shadow(Color(0x80000000), 2.dp, DpOffset(0.dp, 2.dp)),
                ),
            )
        }

        // Same pattern as the control panel: a non-Display result becomes null and hides the view.
        val betResult = loaded.betResultState as? NNDBetResultState.Display
        // The padding is applied before the scale, so the 121 * itemHeight dp gap sets the layout
        // position. The graphics layer then scales the drawn result by itemHeight around its
        // bottom centre, so it grows upward from that edge.
        AnimatedVisibility(
            visible = betResult != null,
            modifier = Modifier
                .padding(bottom = (121 * itemHeight).dp)
                .graphicsLayer(
                    scaleX = itemHeight,
                    scaleY = itemHeight,
                    transformOrigin = TransformOrigin(0.5f, 1f),
                ),
            enter = slideInVertically { buttonHeightPx } + fadeIn(),
            exit = slideOutVertically { buttonHeightPx } + fadeOut(),
        ) {
            // Keeps the last shown result so it stays filled while animating out
            var panelState by remember { mutableStateOf<NNDBetResultState.Display>(NNDBetResultState.Display.Win()) }
            // Keyed on betResult, so the retained result refreshes whenever a new betResult
            // arrives.
            LaunchedEffect(betResult) {
                if (betResult != null) {
                    panelState = betResult
                }
            }
            BetResultView(
                modifier = Modifier,
                state = panelState
            )
        }
        // The content slides by its own full height, so new buttons rise from below while the old
        // ones drop out. A new animation starts only when betButtonState changes by equality.
        AnimatedContent(
            targetState = loaded.betButtonState,
            transitionSpec = {
                slideInVertically { it } + fadeIn() togetherWith slideOutVertically { it } + fadeOut()
            },
            label = "bottom buttons",
        ) {
            when (it) {
                NNDBetButtonState.Hide -> {
                    // An empty box of button height keeps the bottom slot at 54 dp while no
                    // buttons are shown.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MAIN_BUTTON_HEIGHT.dp)
                    )
                }
                // Each half of the bet button sends BetClick with its own NNDUserPick.
                NNDBetButtonState.Bet -> NNDBetButton(
                    onDayClick = {
                        eventHandler(NNDEvent.BetClick(NNDUserPick.Day))
                    },
                    onNightClick = {
                        eventHandler(NNDEvent.BetClick(NNDUserPick.NIGHT))
                    },
                )
                // Re-bet sends a freshly built ReBetClick(), while next round sends the same
                // NextRoundClick object as the single-button state.
                NNDBetButtonState.NextRoundReBet -> NextRoundReBetButton(
                    onReBetClick = {
                        eventHandler(NNDEvent.ReBetClick())
                    },
                    onNextRoundClick = {
                        eventHandler(NNDEvent.NextRoundClick)
                    }
                )

                NNDBetButtonState.NextRound -> {
                    NextRoundButton(
                        onClick = {
                            eventHandler(NNDEvent.NextRoundClick)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Splits the bottom bar into Day and Night buttons. Each shows an uppercased name over the same
 * "pays" subtext key, in its own colour pair.
 */
@Composable
private fun NNDBetButton(
    onDayClick: () -> Unit,
    onNightClick: () -> Unit,
) {
    TwoBottomFixedBottom(
        Modifier.fillMaxWidth(),
        ButtonData(
            BottomFixedButtonType.LabelAndSubtext(
                SGButtonTextData(GameCMSKey.day.cmsString().uppercase(), SGStatefulColor(Color(0xFFB75C11))),
                SGButtonTextData(GameCMSKey.buttonPays.cmsString(), SGStatefulColor(Color(0xFF6E3E15))),
            ),
            SGStatefulColor(Color(0xFFF6D03A)),
            onDayClick,
        ),
        ButtonData(
            BottomFixedButtonType.LabelAndSubtext(
                SGButtonTextData(GameCMSKey.night.cmsString().uppercase(), SGStatefulColor(Color(0xFF9CC2E8))),
                SGButtonTextData(GameCMSKey.buttonPays.cmsString(), SGStatefulColor(Color.White)),
            ),
            SGStatefulColor(Color(0xFF172C50)),
            onNightClick,
        ),
        0.5f,
    )
}

/**
 * Single full-width next-round button with an uppercased label.
 */
@Composable
private fun NextRoundButton(
    onClick: () -> Unit,
) {
    BottomFixedButton(
        Modifier.fillMaxWidth(),
        BottomFixedButtonType.TextOnly(
            SGButtonTextData(GameCMSKey.nextRound.cmsString().uppercase(), SGStatefulColor(Color(0xFFF6F92D)))
        ),
        SGStatefulColor(Color(0xFFE27F0C)),
        onClick = onClick,
    )
}

/**
 * Pairs re-bet with next round. The next-round half reuses NextRoundButton's colours but keeps its
 * CMS text as given, not uppercased.
 */
@Composable
private fun NextRoundReBetButton(
    onReBetClick: () -> Unit,
    onNextRoundClick: () -> Unit,
) {
    TwoBottomFixedBottom(
        Modifier.fillMaxWidth(),
        ButtonData(
            BottomFixedButtonType.TextOnly(
                SGButtonTextData(GameCMSKey.reBet.cmsString(), SGStatefulColor(Color(0xFF461A95)))
            ),
            SGStatefulColor(Color(0xFFAB6DFF)),
            onReBetClick,
        ),
        ButtonData(
            BottomFixedButtonType.TextOnly(
                SGButtonTextData(GameCMSKey.nextRound.cmsString(), SGStatefulColor(Color(0xFFF6F92D)))
            ),
            SGStatefulColor(Color(0xFFE27F0C)),
            onNextRoundClick,
        ),
        0.5f,
    )
}
