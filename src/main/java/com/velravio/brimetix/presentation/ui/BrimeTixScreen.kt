/*
 * Draws the whole game screen from one NNDState over a black full-size box. It sends every user
 * action back as an NNDEvent through eventHandler; only the recommendation flow calls exitAction
 * directly. It first fits a spine area to the screen and derives a scale for it with
 * spineScaleRate. It then stacks layers in order: the animation, a crossfade between loading and
 * the playground, confetti, the current dialog, and finally the side panel. Children composed
 * later in the box are drawn above earlier ones.
 */
package com.velravio.brimetix.presentation.ui

import android.annotation.SuppressLint
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.compose.BottomDialog
import com.velravio.common.ui.compose.SingleButtonDialog
import com.velravio.common.ui.compose.WinningConfetti
import com.velravio.common.ui.loading.LoadingScreen
import com.velravio.component.dialog.LoginDialog
import com.velravio.component.recommendation.ExitDialog
import com.velravio.seldaria.cmsString
import com.velravio.brimetix.GameCMSKey
import com.velravio.brimetix.conponent.bethsitory.NNDDraveNorView
import com.velravio.brimetix.conponent.sidepanel.SidePanel
import com.velravio.brimetix.presentation.NNDAnimationState
import com.velravio.brimetix.presentation.NNDDialogState
import com.velravio.brimetix.presentation.NNDEvent
import com.velravio.brimetix.presentation.NNDLoadingState
import com.velravio.brimetix.presentation.NNDSidePanelState
import com.velravio.brimetix.presentation.NNDState
import com.velravio.brimetix.presentation.dialog.NNDNoMoneyDialog
import com.velravio.brimetix.presentation.ui.animation.AnimationView

@OptIn(ExperimentalAnimationApi::class)
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun BrimeTixScreen(
  state: NNDState,
  eventHandler: (NNDEvent) -> Unit,
  exitAction: () -> Unit,
) {
  BoxWithConstraints(
    modifier = Modifier
      .background(color = Color.Black, shape = RectangleShape)
      .fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) {
    // Inset in dp units, so it can be subtracted directly from maxHeight.value below.
    val navigationBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value
    // Spine area keeps a 360:640 aspect. It is the height-derived width, capped by the available
    // width. Example: 360 x 640 dp gives min(360, 360) = 360.
    val spineWidth = minOf(maxHeight.value / 640 * 360, maxWidth.value)
    // Height left after the bottom navigation inset; this feeds the scale, not the spine width.
    val height = maxHeight.value - navigationBarHeight
    // Keyed on both sizes, so the scale is recomputed only when the constraints or inset change.
    val transform = remember(spineWidth, height) { spineScaleRate(spineWidth, height) }
    // Composed first, so the playground, dialogs and side panel all draw above the animation.
    when (val animationState = state.animationState) {
      is NNDAnimationState.Display -> AnimationView(
        modifier = Modifier.width(spineWidth.dp),
        state = animationState.spineState,
        eventHandler = eventHandler
      )

      NNDAnimationState.None -> {}
    }
    // contentKey is the state's class name, so the fade runs only when switching between Loading
    // and Loaded. Progress updates and changes inside Loaded replace content without fading.
    updateTransition(targetState = state.loadingState, label = "NNDScreen").Crossfade(
      animationSpec = tween(200),
      contentKey = { it::class.java.name },
    ) { screenState ->
      when (screenState) {
        is NNDLoadingState.Loaded -> {
          // Receives the spineScaleRate result as itemHeight, not a height in dp.
          BrimeTixPlayground(
            modifier = Modifier
              .width(spineWidth.dp)
              .fillMaxHeight(),
            state = screenState,
            itemHeight = transform,
            eventHandler = eventHandler,
          )
        }

        is NNDLoadingState.Loading -> {
          LoadingScreen(screenState.progress)
        }
      }
    }

    // Placed after the crossfade so the confetti draws over the playground.
    WinningConfetti(state.showWinningConfetti)

    // The branches mix NNDDialogState and NNDSidePanelState cases, so this one value carries both
    // dialogs and side-panel screens.
    when (val dialogState = state.dialogState) {
      is NNDDialogState.ButtonDialog -> BottomDialog(
        text = dialogState.text,
        left = dialogState.left,
        right = dialogState.right,
        onLeft = { eventHandler(dialogState.onLeftEvent) },
        onRight = { eventHandler(dialogState.onRightEvent) },
      )

      // Dismissing the login dialog closes the game with CloseGame(null, false), while a refresh
      // reports LoginSuccess.
      NNDDialogState.LoginDialog -> LoginDialog(
        cms = GameCMSKey,
        exit = { eventHandler(NNDEvent.CloseGame(null, false)) },
        onRefresh = { eventHandler(NNDEvent.LoginSuccess) }
      )

      is NNDDialogState.GiftDialog -> NNDGiftDialog(
        state = dialogState,
        eventHandler = eventHandler,
      )

      NNDSidePanelState.DraveNor -> NNDDraveNorView(
        onClose = { eventHandler(NNDEvent.DismissDialog) },
      )

      NNDSidePanelState.HowToPlay -> NNDHowToPlay(
        html = cmsString(GameCMSKey.howToPlay),
        onDismiss = { eventHandler(NNDEvent.DismissDialog) },
      )

      is NNDSidePanelState.SidePanel -> {}

      NNDDialogState.NoDialog -> {}
      is NNDDialogState.SingleButtonDialog -> {
        SingleButtonDialog(
          text = dialogState.text,
          btnText = dialogState.actionButton,
          exit = { eventHandler(dialogState.onClinkEvent) }
        )
      }
      is NNDDialogState.RecommendationDialog -> {
        // Positional destructuring, so the names follow the component order of
        // RecommendationDialog.
        val (betList, exitDialogState, isNeedExitDialog) = dialogState
        if (isNeedExitDialog) {
          // Leaving goes straight to exitAction, while playing again only dismisses the dialog.
          ExitDialog(
            exitState = exitDialogState,
            title = betList,
            onExit = exitAction,
            onPlayAgain = { eventHandler(NNDEvent.DismissDialog) },
          )
        } else {
          // exitAction runs after the composition is applied, not during composition. It runs
          // again after each recomposition that keeps this state.
          SideEffect {
            exitAction()
          }
        }
      }
      NNDDialogState.NoMoneyDialog -> {
        NNDNoMoneyDialog { eventHandler(NNDEvent.DismissDialog) }
      }
    }
    // Gets the same dialogState and is composed last, which is why the SidePanel branch above
    // draws nothing.
    SidePanel(state.dialogState, eventHandler)
  }
}

/**
 * The second argument is the screen height without the inset, despite its name.
 */
private fun spineScaleRate(spineWidth: Float, remainWidth: Float): Float {
  // Falls back to 0 when the ratio cannot be computed
  val rate = runCatching { spineWidth / remainWidth }.getOrNull() ?: return 0f
  // 360f / 640f is 0.5625. Below that ratio the scale comes from remainWidth / 640; otherwise it
  // is spineWidth / 360. Example: 360 and 800 give 0.45, so 800 / 640 = 1.25. Example: 360 and 600
  // give 0.6, so 360 / 360 = 1.
  return if (rate < 360f / 640f) {
    remainWidth / 640
  } else {
    spineWidth / 360
  }
}
