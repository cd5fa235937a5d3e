/*
 * Renders the whole game screen from one RCState snapshot inside a black, full-size box, whose
 * children stack in call order so later ones draw on top: the spine animation, a gradient strip
 * under the status bar, a crossfade between the loading screen and the loaded game content, the
 * winning confetti, whichever dialog dialogState selects, and finally SidePanel. A game column
 * width is derived from the box constraints and shared by the animation and the loaded content,
 * which also receives a scale rate derived from the column size. User actions leave through
 * eventHandler as RCEvent values, while exitAction is called directly from the recommendation
 * branch.
 */
package com.velravio.beldanix.presentation.ui

import android.annotation.SuppressLint
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.compose.BottomDialog
import com.velravio.common.ui.compose.SingleButtonDialog
import com.velravio.common.ui.compose.WinningConfetti
import com.velravio.common.ui.loading.LoadingScreen
import com.velravio.component.dialog.LoginDialog
import com.velravio.component.dialog.NoMoneyDialog
import com.velravio.component.recommendation.ExitDialog
import com.velravio.seldaria.cmsString
import com.velravio.beldanix.RCCMSKey
import com.velravio.beldanix.conponent.bethsitory.RCDraveNorView
import com.velravio.beldanix.conponent.sidepanel.SidePanel
import com.velravio.beldanix.presentation.RCAnimationState
import com.velravio.beldanix.presentation.RCDialogState
import com.velravio.beldanix.presentation.RCEvent
import com.velravio.beldanix.presentation.RCGiftDialog
import com.velravio.beldanix.presentation.RCLoadingState
import com.velravio.beldanix.presentation.RCSidePanelState
import com.velravio.beldanix.presentation.RCState
import com.velravio.beldanix.presentation.ui.animation.AnimationView
import kotlin.math.min

@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun RCScreen(
    state: RCState,
    eventHandler: (RCEvent) -> Unit,
    exitAction: () -> Unit,
) {
    // BoxWithConstraints supplies maxWidth and maxHeight for the sizing below; TopCenter keeps the
    // game column, which is never wider than the box, centred horizontally.
    BoxWithConstraints(
        Modifier
            .background(Color.Black)
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Bottom system-bar inset, subtracted only from the height; the width calculation below
        // still uses the full maxHeight.
        val navigationBarBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // Top inset, used only to stretch the gradient strip so it also covers the status bar
        // area.
        val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

        // game area keeps a 360:640 ratio, limited by the available width
        val screenWidth = min(maxHeight.value / 640f * 360f, maxWidth.value)
        // Example: maxWidth 400, maxHeight 800 and a 48 inset give width min(800 / 640 * 360 =
        // 450, 400) = 400 and height 752; a 500 x 800 box gives width 450, leaving side margins.
        val screenHeight = maxHeight.value - navigationBarBottom.value

        // Keyed on both sizes, so the rate is recomputed only when one of them changes.
        val spineScaleRate = remember(screenWidth, screenHeight) {
            spineScaleRate(
                screenWidth = screenWidth,
                screenHeight = screenHeight,
            )
        }

        // Copied to a local val so the Display branch can smart-cast it and read spineState.
        val animationState = state.animationState
        when (animationState) {
            is RCAnimationState.Display ->
                AnimationView(
                    modifier = Modifier.width(screenWidth.dp),
                    state = animationState.spineState,
                    eventHandler = eventHandler,
                )

            RCAnimationState.None -> { /*noop*/
            }
        }

        // Drawn after the animation, so this strip, statusBarTop + 80dp tall, lies over the top of
        // it with a vertical gradient between the two colours.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(statusBarTop + 80.dp)
                .background(Brush.verticalGradient(listOf(Color(0xFF031724), Color(0x07273C)))),
        )

        // contentKey uses the class name, so progress changes within Loading keep the same key and
        // update in place; only a switch between Loading and Loaded runs the 200 ms crossfade.
        updateTransition(state.loadingState, label = "NNDScreen").Crossfade(
            animationSpec = tween(200),
            contentKey = { it.javaClass.name },
        ) {
            // it is the loading state of the slot being drawn; during a fade both the outgoing and
            // incoming slots compose.
            when (it) {
                is RCLoadingState.Loaded ->
                    TalviTro(
                        Modifier
                            .width(screenWidth.dp)
                            .fillMaxHeight(),
                        it,
                        spineScaleRate,
                        eventHandler,
                    )

                is RCLoadingState.Loading ->
                    LoadingScreen(it.progress)
            }
        }
        // Placed after the content so the confetti overlays the game.
        WinningConfetti(state.showWinningConfetti)

        // Branches cover both RCDialogState and RCSidePanelState values; the SidePanel case draws
        // nothing here because SidePanel at the end receives the same dialogState.
        when (val dialogState = state.dialogState) {
            RCDialogState.NoDialog -> {
                /*noop*/
            }
            is RCDialogState.GiftDialog -> RCGiftDialog(dialogState, eventHandler)
            // Both info views close by sending DismissDialog; the how-to-play view gets the HTML
            // string looked up under RCCMSKey.howToPlayHtml.
            RCSidePanelState.DraveNor -> RCDraveNorView {
                eventHandler(RCEvent.DismissDialog)
            }
            RCSidePanelState.HowToPlay -> RCHowToPlay(cmsString(RCCMSKey.howToPlayHtml)) {
                eventHandler.invoke(RCEvent.DismissDialog)
            }
            is RCSidePanelState.SidePanel -> { /*noop*/
            }

            is RCDialogState.RecommendationDialog -> {
                // Destructuring depends on the component order of RecommendationDialog: nullable
                // title text, exit state, then the flag that decides whether the dialog shows.
                val (text, exitState, flag) = dialogState
                // do not show recommendation if not configured to
                if (flag) {
                    ExitDialog(
                        exitState = exitState,
                        title = text?.getString(),
                        cms = RCCMSKey,
                        onExit = exitAction,
                        onPlayAgain = {
                            eventHandler.invoke(RCEvent.DismissDialog)
                        },
                    )
                } else {
                    // Exiting is deferred to after a successful composition, so the exit action
                    // never runs in the middle of composing, and runs once for this dialog state.
                    LaunchedEffect(dialogState) {
                        exitAction.invoke()
                    }
                }
            }
            is RCDialogState.ButtonDialog ->
                BottomDialog(
                    text = dialogState.text.getString(),
                    left = dialogState.left.getString(),
                    right = dialogState.right.getString(),
                    onLeft = {
                        eventHandler(dialogState.onLeftEvent)
                    },
                    onRight = {
                        eventHandler(dialogState.onRightEvent)
                    },
                )
            // Leaving the login dialog sends CloseGame(null, false); refreshing sends
            // LoginSuccess.
            RCDialogState.LoginDialog ->
                LoginDialog(
                    cms = RCCMSKey,
                    exit = {
                        eventHandler.invoke(RCEvent.CloseGame(null, false))
                    },
                    onRefresh = {
                        eventHandler.invoke(RCEvent.LoginSuccess)
                    },
                )
            RCDialogState.NoMoneyDialog ->
                NoMoneyDialog(
                    cms = RCCMSKey,
                    close = {
                        eventHandler.invoke(RCEvent.DismissDialog)
                    },
                )
            is RCDialogState.SingleButtonDialog ->
                SingleButtonDialog(
                    dialogState.text.getString(),
                    dialogState.actionButton.getString(),
                    exit = {
                        eventHandler(dialogState.onClinkEvent)
                    },
                )
        }

        // Last child of the box, so the side panel draws above the dialogs and everything else.
        SidePanel(state.dialogState, eventHandler)
    }
}

/**
 * Returns the factor the spine content is scaled by, or 0f if the block throws. Example: 360 x 700
 * gives a ratio of about 0.514, below 0.5625, so the rate is 700 / 640 = 1.09375; 400 x 600 gives
 * about 0.667, so the rate is 400 / 360, about 1.111.
 */
private fun spineScaleRate(
    screenWidth: Float,
    screenHeight: Float,
): Float =
    runCatching {
        val spine1Rate = screenWidth / screenHeight

        // 根据设备分辨率比例对spine进行缩放.
        // 屏幕比9:16更窄时使用高度计算缩放比例，否则使用宽度
        if (spine1Rate < (9 / 16.0f)) {
            screenHeight / 640f
        } else {
            screenWidth / 360f
        }
    }.getOrDefault(0f)
