/*
 * Draws the game screen from a WDState and turns user actions into WDEvent values passed to
 * eventHandler. The dialogState picks at most one dialog, and each dialog's buttons send fixed or
 * state-supplied events. Below that, a full-size black box crossfades between the loading progress
 * screen and the playground as loadingState changes. Leaving the game goes through exitAction,
 * which is called straight from the recommendation flow rather than sent as an event.
 */
package com.velravio.pelritix.ui

import androidx.compose.animation.ExperimentalAnimationApi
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
import com.velravio.pelritix.WDEvent
import com.velravio.pelritix.cms.WdCMSKey

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun WDScreen(
    state: WDState,
    eventHandler: (WDEvent) -> Unit,
    exitAction: () -> Unit,
) {
    WDTheme {
        // NoDialog draws nothing; ButtonDialog and SingleButtonDialog take their button events
        // from the state, so the caller chooses what each click does.
        when (state.dialogState) {
            WDDialogState.NoDialog -> Unit
            is WDDialogState.ButtonDialog -> BottomDialog(
                state.dialogState.text,
                state.dialogState.left,
                state.dialogState.right,
                { eventHandler(state.dialogState.onLeftEvent) },
                { eventHandler(state.dialogState.onRightEvent) },
            )
            // Dismissing the login closes the game with CloseGame(false), while a successful login
            // sends LoginSuccess.
            WDDialogState.LoginDialog -> LoginDialog(
                { eventHandler(WDEvent.CloseGame(false)) },
                { eventHandler(WDEvent.LoginSuccess) },
            )
            // The only action on this dialog sends CloseDialog.
            WDDialogState.NoMoneyDialog -> NoMoneyDialog(
                { eventHandler(WDEvent.CloseDialog) },
            )
            is WDDialogState.SingleButtonDialog -> SingleButtonDialog(
                state.dialogState.text,
                state.dialogState.actionButton,
                { eventHandler(state.dialogState.onClinkEvent) },
            )
            is WDDialogState.RecommendationDialog -> {
                // Destructuring is by position, so reordering the properties of
                // RecommendationDialog would change what message, exitDialogState and
                // showExitDialog receive.
                val (message, exitDialogState, showExitDialog) =
                    state.dialogState
                if (showExitDialog) {
                    // Choosing to exit calls exitAction directly, while the trailing lambda only
                    // sends CloseDialog and keeps the player in the game.
                    ExitDialog(
                        exitDialogState,
                        message,
                        WdCMSKey,
                        onExit = exitAction,
                    ) {
                        eventHandler(WDEvent.CloseDialog)
                    }
                } else {
                    // No recommendation to show: leave the game directly.
                    LaunchedEffect(state.dialogState) { exitAction() }
                }
            }
        }
    }
    // The box is outside the WDTheme block above, which is why the crossfade content wraps itself
    // in WDTheme again.
    Box(
        Modifier.fillMaxSize().background(Color.Black),
    ) {
        // The crossfade is driven by a transition on loadingState and runs for
        // ANIMATION_DURATION_MILLIS, so a switch from Loading to Loaded fades over 200 ms.
        updateTransition(state.loadingState, label = "WDScreen").Crossfade(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION_MILLIS,
            ),
            // Keyed by state class so progress updates within one state don't re-animate.
            contentKey = { it.javaClass.name },
        ) { screenState ->
            WDTheme {
                when (screenState) {
                    is WDLoadingState.Loading -> LoadingScreen(screenState.progress)
                    is WDLoadingState.Loaded -> WDPlayGround(screenState, eventHandler)
                }
            }
        }
    }
}

/**
 * Length of the crossfade between loading states.
 */
private const val ANIMATION_DURATION_MILLIS = 200
