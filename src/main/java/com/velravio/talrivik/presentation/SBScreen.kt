/*
 * Renders the game screen from one SBState and sends user actions to eventHandler as SBEvent
 * values, except exiting, which goes to exitAction. Inside a sticky keyboard scope it crossfades
 * between a loading view and the playground. It then draws whatever dialog state.dialogState
 * selects. After that it composes the bet panel, the ZalnoTix panel and the side panel, and each
 * of these gets the same dialogState and decides for itself what to show.
 */
package com.velravio.talrivik.presentation

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.compose.BottomDialog
import com.velravio.common.ui.compose.SingleButtonDialog
import com.velravio.common.ui.loading.LoadingScreen
import com.velravio.component.dialog.LoginDialog
import com.velravio.component.dialog.NoMoneyDialog
import com.velravio.component.recommendation.ExitDialog
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.presentation.zalnotix.ZalnoTixPanel
import com.velravio.talrivik.presentation.bethsitory.RCDraveNorView
import com.velravio.talrivik.presentation.betpanel.BetPanelView
import com.velravio.talrivik.presentation.sidepanel.SBHowToPlay
import com.velravio.talrivik.presentation.sidepanel.SidePanel

@Suppress("NewApi")
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun SBScreen(state: SBState, eventHandler: (SBEvent)->Unit, exitAction: ()->Unit) {
    // Read outside the keyboard scope. It is used below to lift both bottom panels clear of the
    // system navigation bar.
    val navigationBarsBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    SBComposeKeyboardUtil.SBStickyKeyboardScope(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The key is the class name, so a Loading progress change from 0.3 to 0.6 keeps the same
        // key and just updates the bar. Only a switch between Loading and Success fades, over 200
        // ms.
        updateTransition(state.loadingState, label = "SBScreen").Crossfade(
            animationSpec = tween(200),
            // Crossfade only when the kind of loading state changes
            contentKey = { it.javaClass.name },
        ) { screenState ->
            when (screenState) {
                is SBLoadingState.Loading -> LoadingScreen(screenState.progress)
                is SBLoadingState.Success -> SBPlayground(state = screenState, eventHandler = eventHandler)
            }
        }

        // This when is exhaustive over the sealed dialog states. Side-panel, auto-dialog and
        // bet-panel states give Unit here because the panels composed below receive the same
        // dialogState.
        when(state.dialogState) {
            SBDialogState.NoDialog -> Unit
            SBDialogState.LoginDialog -> {
                // Dismissing the dialog closes the game with arguments null and false. A
                // successful login raises LoginSuccess.
                LoginDialog(
                    SBCMSKey,
                    { eventHandler(SBEvent.CloseGame(null, false)) },
                    { eventHandler(SBEvent.LoginSuccess) },
                )
            }
            SBDialogState.NoMoneyDialog -> {
                NoMoneyDialog(SBCMSKey) { eventHandler(SBEvent.CloseDialog) }
            }

            is SBDialogState.SingleButtonDialog -> {
                // The button sends the event stored in the dialog state itself, so whoever builds
                // the state decides what the click does.
                SingleButtonDialog(
                    text = state.dialogState.text.getString(),
                    btnText = state.dialogState.actionButton.getString(),
                    exit = { eventHandler(state.dialogState.onClinkEvent) },
                )
            }

            is SBDialogState.ButtonDialog -> {
                // Both button events also come from the state, so the left and right actions are
                // set by the producer.
                BottomDialog(
                    text = state.dialogState.text.getString(),
                    left = state.dialogState.left.getString(),
                    right = state.dialogState.right.getString(),
                    onLeft = { eventHandler(state.dialogState.onLeftEvent) },
                    onRight = { eventHandler(state.dialogState.onRightEvent) },
                )
            }

            is SBDialogState.RecommendationDialog -> {
                // Destructuring shadows the state parameter. From here to the end of this branch,
                // state means the dialog's second component, not SBState.
                val (tab, state, shouldShowLottie) = state.dialogState
                if (shouldShowLottie) {
                    // If tab is null, the title is null and is passed to ExitDialog as null.
                    val notIn: String? = tab?.getString()
                    ExitDialog(
                        exitState = state,
                        title = notIn,
                        cms = SBCMSKey,
                        onExit = exitAction,
                        onPlayAgain = { eventHandler(SBEvent.CloseDialog) },
                    )
                } else {
                    // Without Lottie there is no dialog to show, so exit runs straight away;
                    // the effect runs it once, after the composition has been applied.
                    LaunchedEffect(state) {
                        // The effect is keyed on the destructured state. A recomposition with an
                        // equal value does not call exitAction again, but a new value relaunches
                        // the effect.
                        exitAction()
                    }
                }
            }

            SBSidePanelState.DraveNor -> {
                RCDraveNorView(
                    closeAction = { eventHandler(SBEvent.CloseDialog) },
                )
            }
            SBSidePanelState.HowToPlay -> {
                // The how-to-play text is looked up by CMS key and handed over as HTML.
                val howToPlay = cmsString(SBCMSKey.howToPlay)
                SBHowToPlay(html = howToPlay, onDismiss = { eventHandler(SBEvent.CloseDialog) })
            }
            is SBSidePanelState.SidePanel -> Unit
            is SBAutoDialogState -> Unit
            is SBBetPanelState -> Unit
        }

        val buttonHeight = 36.dp
        // Example: a 48 dp navigation bar plus the 36 dp button strip gives 84 dp of bottom
        // padding.
        val bottomPadding = navigationBarsBottom + buttonHeight
        BetPanelView(
            modifier = Modifier
                .padding(bottom = bottomPadding)
                .fillMaxWidth(),
            state = state.dialogState,
            selectAmount = { eventHandler(SBEvent.UpdateBetAmount(it)) },
            onCloseDialog = { eventHandler(SBEvent.CloseDialog) })
        // This panel gets the same bottom padding as the bet panel and is passed eventHandler
        // unchanged.
        ZalnoTixPanel(
            Modifier
                .padding(bottom = bottomPadding)
                .fillMaxWidth(),
            state = state.dialogState,
            eventHandler
        )
        // Composed last with no padding. It receives the whole dialogState and eventHandler.
        SidePanel(state.dialogState, eventHandler)
    }
}
