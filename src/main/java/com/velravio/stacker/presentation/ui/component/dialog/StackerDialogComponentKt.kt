/*
 * Renders the stacker game's modal dialogs from a StackerDialogState. StackerDialogComponent is
 * the entry point: it draws nothing for None, a plain single-button dialog for CMSError, and for
 * every other state a dimmed full-screen scrim that takes pointer input, with StackerDialog
 * composed above it. StackerDialog picks the content for each state and wraps most of them in
 * StackerDialogWindow, which layers the content over a cropped background image. Callbacks pass
 * through unchanged to the content composables.
 */
package com.velravio.stacker.presentation.ui.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.velravio.common.ui.compose.SingleButtonDialog
import com.velravio.seldaria.cmsString
import com.velravio.stacker.presentation.cms.StackerCmsKey
import com.velravio.stacker.presentation.model.PresentationVeldaViaDetails
import com.velravio.stacker.presentation.model.dialog.AllRewardsClaimed
import com.velravio.stacker.presentation.model.dialog.CMSError
import com.velravio.stacker.presentation.model.dialog.FreeGame
import com.velravio.stacker.presentation.model.dialog.GameOverNoRewards
import com.velravio.stacker.presentation.model.dialog.GameOverWithRewards
import com.velravio.stacker.presentation.model.dialog.HowToPlay
import com.velravio.stacker.presentation.model.dialog.LoadingSpinner
import com.velravio.stacker.presentation.model.dialog.NetworkError
import com.velravio.stacker.presentation.model.dialog.None
import com.velravio.stacker.presentation.model.dialog.SessionExpired
import com.velravio.stacker.presentation.model.dialog.StackerDialogState
import com.velravio.stacker.presentation.model.dialog.TierNotReached

/**
 * Maps each state to its content. None and CMSError reach the else branch here and draw nothing,
 * because StackerDialogComponent handles them before calling this.
 */
@Composable
internal fun StackerDialog(
    modifier: Modifier,
    state: StackerDialogState,
    onGameClick: (presentationVeldaViaDetails: PresentationVeldaViaDetails) -> Unit,
    onButtonClick: () -> Unit,
    onDialogDismiss: () -> Unit,
    onAcknowledgeFreeGame: () -> Unit,
) {
    // LoadingSpinner shows only a white spinner placed by the caller's modifier, with no window or
    // background image.
    when (state) {
        is LoadingSpinner -> CircularProgressIndicator(
            modifier,
            color = Color.White
        )

        is AllRewardsClaimed -> StackerDialogWindow(modifier) {
            AllRewardsClaimedContent(state, onButtonClick)
        }

        is TierNotReached -> StackerDialogWindow(modifier) {
            // TierNotReached is the only content given onGameClick, so it is the only state here
            // that passes a PresentationVeldaViaDetails back to the caller.
            TierNotReachedContent(state, onGameClick, onButtonClick)
        }

        is GameOverNoRewards -> StackerDialogWindow(modifier) {
            GameOverWithNoRewardsContent(state, onButtonClick)
        }

        is GameOverWithRewards -> StackerDialogWindow(modifier) {
            GameOverWithRewardsContent(state, onButtonClick)
        }

        is NetworkError -> StackerDialogWindow(modifier) {
            NetworkErrorContent(state, onButtonClick)
        }

        // HowToPlay uses its own dialog, ignores modifier and receives only onDialogDismiss.
        HowToPlay -> HowToPlayDialog(onDialogDismiss)
        is SessionExpired -> StackerDialogWindow(modifier) {
            SessionExpiredContent(state, onButtonClick)
        }

        FreeGame -> StackerDialogWindow(modifier) {
            // FreeGame gets the dismiss and acknowledge callbacks instead of onButtonClick.
            FreeGameContent(onDialogDismiss, onAcknowledgeFreeGame)
        }

        else -> {}
    }
}

@Composable
internal fun StackerDialogComponent(
    modifier: Modifier,
    state: StackerDialogState,
    onGameClick: (presentationVeldaViaDetails: PresentationVeldaViaDetails) -> Unit,
    onButtonClick: () -> Unit,
    onDialogDismiss: () -> Unit,
    onAcknowledgeFreeGame: () -> Unit
) {
    // None composes nothing, so no scrim blocks the screen.
    when (state) {
        None -> {}
        // CMSError text is hard-coded rather than read through cmsString; the Exit button calls
        // onButtonClick.
        CMSError -> SingleButtonDialog(
            "Something went wrong!",
            "Exit",
            onButtonClick,
        )
        else -> {
            // The scrim uses a fresh Modifier rather than the caller's, so it fills the whole
            // parent. It is emitted first so the dialog draws on top of it, and disableClicks
            // keeps taps from reaching the screen below.
            Box(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .background(Color.Black.copy(alpha = 0.8f), RectangleShape)
                    .disableClicks()
            )
            StackerDialog(
                modifier = modifier,
                state = state,
                onGameClick = onGameClick,
                onButtonClick = onButtonClick,
                onDialogDismiss = onDialogDismiss,
                onAcknowledgeFreeGame = onAcknowledgeFreeGame,
            )
        }
    }
}

/**
 * The window takes the caller's modifier, fills the width minus 16dp of horizontal padding, and
 * takes its height from its content.
 */
@Composable
private fun StackerDialogWindow(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
    ) {
        // matchParentSize sizes the image to the Box after the Column has been measured, so the
        // background never enlarges the window; Crop fills that area.
        AsyncImage(
            model = cmsString(StackerCmsKey.dialogBackgroundImage),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(1f).matchParentSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Content runs in ColumnScope, so its children stack from the top and are centred
            // horizontally.
            content()
        }
    }
}

// Intercepts pointer input so taps don't reach the content underneath the overlay.
private fun Modifier.disableClicks(): Modifier = pointerInput(Unit) {
    // Each event is awaited in the Main pass and dropped without being consumed. With Unit as the
    // key, the handler is never restarted, and the endless loop keeps it running for as long as
    // the modifier stays attached.
    awaitPointerEventScope {
        while (true) {
            awaitPointerEvent(PointerEventPass.Main)
        }
    }
}
