/*
 * Draws the goldmine screen from one TGUIState: it shows a modal dialog chosen by
 * state.dialogState, then a black full-screen box that fades between the loading view and the
 * playground based on state.loadingState. Button presses become TGEvent values passed to function,
 * and the caller is expected to send back a new TGUIState. Leaving the game goes through
 * exitAction, and playground errors go through handleError.
 */
package com.velravio.goldmine.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velravio.common.ui.compose.BottomDialog
import com.velravio.common.ui.compose.SingleButtonDialog
import com.velravio.common.ui.compose.WDTheme
import com.velravio.common.ui.loading.LoadingScreen
import com.velravio.component.recommendation.ExitDialog
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.goldmine.data.presentation.TGDialogState
import com.velravio.goldmine.data.presentation.TGEvent
import com.velravio.goldmine.data.presentation.TGLoadingState
import com.velravio.goldmine.data.presentation.TGUIState
import com.velravio.goldmine.ui.dialog.TGLoginDialog
import com.velravio.goldmine.ui.dialog.TGNoMoneyDialog

/**
 * The opt-in covers the Transition.Crossfade extension used below, which is part of the
 * experimental animation API.
 */
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@Composable
internal fun TGoldmineScreen(
    // View state
    state: TGUIState,
    // View events
    function: (TGEvent) -> Unit = {},
    exitAction: () -> Unit,
    handleError: (Throwable) -> Unit
) {
    WDTheme {

        val dialogState = state.dialogState
        when (dialogState) {
            TGDialogState.NoDialog -> {}
            is TGDialogState.RecommendationDialog -> {
                // Destructuring uses the componentN order of RecommendationDialog, and the local
                // state here hides the state parameter of the screen.
                val (closeButton, state, startGame) = dialogState
                // When startGame is true the exit dialog is shown, and Play Again sends
                // CloseDialog so the caller can clear the dialog state.
                if (startGame){
                    ExitDialog(
                        exitState = state,
                        title = closeButton,
                        cms = TGCMSKey,
                        onExit = exitAction,
                        onPlayAgain = {
                            function(TGEvent.CloseDialog)
                        },
                    )
                }else{
                    // No dialog to show: leave the game right away
                    LaunchedEffect(dialogState) {
                        // Keyed on the dialog state, so exitAction runs once and not again on
                        // recomposition while this dialog state with startGame false remains.
                        exitAction()
                    }
                }
            }
            is TGDialogState.ButtonDialog ->{
                // Each button sends the event stored in the dialog state itself, so the caller
                // decides what left and right mean.
                BottomDialog(
                    text = dialogState.text,
                    left = dialogState.left,
                    right = dialogState.right,
                    onLeft = { function(dialogState.onLeftEvent) },
                    onRight = { function(dialogState.onRightEvent) })
            }
            is TGDialogState.SingleButtonDialog -> {
                SingleButtonDialog(
                    text = dialogState.text,
                    btnText = dialogState.actionButton,
                    exit = { function(dialogState.onClinkEvent) }
                )
            }
            // Closing the login dialog without logging in sends CloseGame(null, false), and a
            // login that succeeds sends LoginSuccess.
            TGDialogState.LoginDialog -> {
                TGLoginDialog(
                    { function(TGEvent.CloseGame(null, false)) },
                    { function(TGEvent.LoginSuccess) })
            }
            TGDialogState.NoMoneyDialog -> {
                TGNoMoneyDialog(
                    close = { function(TGEvent.CloseDialog) })
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // contentKey uses the class name, so the 200 ms fade runs only when the state changes
            // type, for example from Loading to Loaded. A progress change inside Loading just
            // recomposes LoadingScreen with no fade.
            updateTransition(
                targetState = state.loadingState,
                label = "WDScreen"
            ).Crossfade(
                animationSpec = tween(200),
                contentKey = { it::class.java.name }
            ) { screenState ->
                WDTheme {
                    when (screenState) {
                        is TGLoadingState.Loading -> {
                            LoadingScreen(progress = screenState.progress)
                        }

                        is TGLoadingState.Loaded -> {
                            // The Loaded state is passed to TGPlayground whole, along with the
                            // same event callback and error handler.
                            TGPlayground(
                                state = screenState,
                                eventHandler = function,
                                handleError = handleError
                            )
                        }
                    }
                }
            }
        }
    }
}
