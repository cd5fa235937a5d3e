/*
 * Draws the stacker game screen by measuring a full-screen gradient box, fitting a 360 by 640
 * portrait area inside it with calculateSpineViewIntSize, and stacking the Spine animation and
 * every overlay in a centred box of that fitted size. The measured size lives in state, so each
 * new measurement recomposes the screen with a new fitted size that all overlays share. The game
 * status from the UI state drives the header, the stack button, the animations and whether the
 * board is shown. The sound flag picks the sound button image and decides whether background music
 * is composed.
 */
package com.velravio.stacker.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.esotericsoftware.spine.android.SpineController
import com.velravio.seldaria.PlayBackgroundMusic
import com.velravio.seldaria.cmsString
import com.velravio.seldaria.loader.spine.getCMSSpineData
import com.velravio.stacker.presentation.cms.StackerCmsKey
import com.velravio.stacker.presentation.constant.SPINE_IMAGE_HEIGHT_IN_PX
import com.velravio.stacker.presentation.constant.SPINE_IMAGE_WIDTH_IN_PX
import com.velravio.stacker.presentation.model.BackButtonComponent
import com.velravio.stacker.presentation.model.MainStackerUIState
import com.velravio.stacker.presentation.model.VeldaViaStatus
import com.velravio.stacker.presentation.model.StackerMenuItem
import com.velravio.stacker.presentation.ui.component.StackButton
import com.velravio.stacker.presentation.ui.component.StackerBoardComponent
import com.velravio.stacker.presentation.ui.component.StackerHeaderComponent
import com.velravio.stacker.presentation.ui.component.StackerMenuButton
import com.velravio.stacker.presentation.ui.component.StackerSpineComponent
import com.velravio.stacker.presentation.ui.component.StackerTotalRewardComponent
import com.velravio.stacker.presentation.ui.component.animation.StackerAnimations
import com.velravio.stacker.presentation.ui.component.convertPxToDp

@Composable
fun StackerScreen(
    stackerUIState: MainStackerUIState,
    isSoundOn: Boolean,
    onHowToPlayClick: () -> Unit,
    onSoundClick: () -> Unit,
    onStackClick: () -> Unit,
    onStartClick: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Hides the board once the game is over or partially won
    var isGameBoardVisible = remember { mutableStateOf(true) }
    // Runs again on each status change. It only ever sets the flag to false, and nothing here sets
    // it back to true, so the board stays hidden for the rest of this composition.
    LaunchedEffect(key1 = stackerUIState.status) {
        if (stackerUIState.status == VeldaViaStatus.GAME_OVER
                || stackerUIState.status == VeldaViaStatus.GAME_WON_PARTIALLY) {
            isGameBoardVisible.value = false
        }
    }
    // Starts at 0x0, so the first pass fits to 0x0. The real size arrives only after the outer box
    // is laid out and triggers a recomposition.
    var spineSize = remember { mutableStateOf(IntSize(0,0)) }
    // If no spine data is found, the function returns before any UI is emitted.
    val spineData = getCMSSpineData(StackerCmsKey.spine) ?: return
    // Remembered so the same controller survives recompositions. On creation it puts the "Idel"
    // animation on track 0 without looping.
    val spineView = remember {
        SpineController { controller ->
            controller.animationState.setAnimation(
                0,
                "Idel",
                false
            )
        }
    }
    // Holds an IntSize in pixels, not a Modifier. It is handed to each overlay as the container
    // size.
    val modifier = calculateSpineViewIntSize(spineSize.value)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF261D35), Color(0xFF191928))))
            .onGloballyPositioned { coordinates ->
                spineSize.value = coordinates.size
            },
        contentAlignment = Alignment.Center
    ) {
        // Converts the fitted pixel size to dp so this box matches the area computed above. The
        // parent's centre alignment places it in the middle of the screen.
        Box(
            modifier = Modifier.size(
                convertPxToDp(modifier.width.toFloat()),
                convertPxToDp(modifier.height.toFloat())
            )
        ) {
            StackerSpineComponent(
                spineData.atlasFilePath,
                spineData.skeletonFilePath,
                spineView,
                modifier
            )

            BackButtonComponent(
                containerSize = modifier,
                onBackPressed = onBackPressed,
                containerOffset = IntOffset.Zero
            )
            // Like the board, stack and menu buttons, this overlay gets both the artwork's own
            // size and the fitted pixel size.
            StackerHeaderComponent(
                gameStatus = stackerUIState.status,
                spineImageSize = SPINE_IMAGE_SIZE,
                victoryAmount = stackerUIState.currentRewardTotal,
                currency = stackerUIState.rewardCurrency,
                globallyPositionedSpineImageSize = modifier
            )
            StackerTotalRewardComponent(
                currency = stackerUIState.rewardCurrency,
                totalReward = stackerUIState.currentRewardTotal,
                globallyPositionedSpineImageSize = modifier
            )
            if(isGameBoardVisible.value) {
                StackerBoardComponent(
                    gridHorizontalPosition = stackerUIState.collapsingRowIndex,
                    veldaViaBoardState = stackerUIState.stackerBoardGameState,
                    spineImageSize = SPINE_IMAGE_SIZE,
                    globallyPositionedSpineImageSize = modifier,
                )
            }
            StackerMenuButton(
                parentSize = modifier,
                stackerMenuItem = StackerMenuItem.SOUND,
                buttonImageUrl = if (isSoundOn) cmsString(StackerCmsKey.soundOnImage) else cmsString(StackerCmsKey.soundOffImage),
                onClick = {
                    onSoundClick()
                },
                buttonScale = SPINE_IMAGE_SIZE
            )
            StackerMenuButton(
                parentSize = modifier,
                stackerMenuItem = StackerMenuItem.HOW_TO_PLAY,
                buttonImageUrl = cmsString(StackerCmsKey.howToPlayImage),
                onClick = {
                    onHowToPlayClick()
                },
                buttonScale = SPINE_IMAGE_SIZE
            )
            StackButton(
                globallyPositionedSpineImageSize = modifier,
                gameStatus = stackerUIState.status,
                onStackClick = onStackClick,
                onStartClick = onStartClick,
                spineImageSize = SPINE_IMAGE_SIZE
            )
            // The music composable is present in the composition only while sound is on.
            if(isSoundOn) {
                PlayBackgroundMusic(cmsRes = StackerCmsKey.backgroundMusic)
            }
            // Receives a lambda that returns the same remembered controller, plus the current
            // status.
            StackerAnimations({
                spineView
            }, gameStatus = stackerUIState.status)
        }
    }

}

/** The artwork's own size, which the overlays' margins are given in. */
private val SPINE_IMAGE_SIZE = IntSize(SPINE_IMAGE_WIDTH_IN_PX.toInt(), SPINE_IMAGE_HEIGHT_IN_PX.toInt())

// Fits a 360x640 portrait area into the given parent size
private fun calculateSpineViewIntSize(
    parentViewSize: IntSize
): IntSize {
    val parentViewWidth = parentViewSize.width
    val parentViewHeight = parentViewSize.height
    val expectWidthRatioWithReferHeight:Float = 360F / 640F
    val widthRatio = 360F
    val heightRatio = 640F
    // A zero height would divide by zero, so it falls back to the target ratio, which then takes
    // the width branch.
    val widthRatioWithReferHeight : Float = if (parentViewHeight > 0) parentViewWidth.toFloat() / parentViewHeight.toFloat() else expectWidthRatioWithReferHeight
    // A parent wider than 9:16 is limited by height, otherwise by width. For example, 1080x2400
    // has a ratio of 0.45, so scale = 1080/360 = 3 and the result is 1080x1920. A 1440x1080 parent
    // has a ratio of 1.33, so scale = 1.6875 and the result is 607x1080.
    val scale: Float = if (widthRatioWithReferHeight > expectWidthRatioWithReferHeight) {
        parentViewHeight / heightRatio
    } else {
        parentViewWidth / widthRatio
    }
    // toInt truncates, so a side can come out up to one pixel short of the exact scaled value.
    val updatedWidth = (scale * widthRatio).toInt()
    val updatedHeight = (scale * heightRatio).toInt()
    return IntSize(updatedWidth, updatedHeight)

}
