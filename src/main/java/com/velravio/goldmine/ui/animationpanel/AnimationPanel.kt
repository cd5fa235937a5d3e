/*
 * Draws the animation panel as a square Spine view sized to the smaller side of the available
 * space, with lock, top-info and cave-switch overlays that send their clicks to the event handler.
 * The controller's load callback adds a paint hook and an animation listener, initializes the view
 * model and fades the view in. A collector applies the view model's action flow to the controller,
 * and each new UI state is passed to the view model. After every paint the number bone's scale is
 * read into a state flow, and while that bone is visible the last result amount is drawn over the
 * skeleton.
 */
package com.velravio.goldmine.ui.animationpanel

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.goldmine.data.presentation.TGAnimationUIState
import com.velravio.goldmine.data.presentation.TGEvent
import com.velravio.goldmine.data.presentation.TGResultAmount
import com.velravio.goldmine.data.presentation.TGResultUIState
import com.velravio.goldmine.sidepanel.TGSidePanelPageState
import com.velravio.seldaria.LocalCMS
import com.velravio.seldaria.loader.spine.getCMSSpineData
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.compose.koinViewModel
import java.io.File
import kotlin.math.abs

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun AnimationPanel(
    modifier: Modifier,
    state: TGAnimationUIState = TGAnimationUIState(),
    eventHandler: (TGEvent) -> Unit
) {
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        val min = min(maxWidth, maxHeight)
        // The scale is the panel side divided by 212 dp; a 424 dp square gives 2.0, which the
        // Spine view, top info, bottom info and amount text all use.
        val scale = remember(min) {
            min / 212.dp
        }
        AnimationPanelImpl(
            modifier = Modifier.size(min),
            scale = scale,
            animationPanel = state,
            eventHandler = eventHandler
        )
    }
}

@Composable
fun AnimationPanelImpl(
    modifier: Modifier,
    scale: Float,
    animationPanel: TGAnimationUIState,
    eventHandler: (TGEvent) -> Unit
) {
    // Children are drawn in order, so each overlay lies above the Spine view.
    Box(modifier = modifier) {
        SpineView(
            modifier = Modifier.fillMaxSize(),
            scale = scale,
            animationPanel = animationPanel,
            eventHandler = eventHandler
        )

        TGLockView(
            modifier = Modifier.align(Alignment.Center),
            visible = animationPanel.isLocked,
            onCollectionClick = {
                eventHandler(TGEvent.SwitchSidePanelScreen(TGSidePanelPageState.Collections))
            }
        )

        // The top info acts as the animation panel only when a collection exists and the panel is
        // not locked.
        TGAnimationTopInfo(
            upTo = animationPanel.maxMultiplier,
            hitRate = animationPanel.hitRate,
            isAnimationPanel = animationPanel.hasCollection && !animationPanel.isLocked,
            screenScaleSize = scale,
            onClickCallback = {
                eventHandler(TGEvent.SwitchSidePanelScreen(TGSidePanelPageState.Collections))
            }
        )

        // The two trailing lambdas are passed by position: the first sends AddCave and the second
        // MinusCave.
        TGAnimationBottomInfo(
            modifier = Modifier.align(Alignment.BottomCenter),
            scale = scale,
            caveIndex = animationPanel.caveIndex,
            caveSwitchEnable = animationPanel.caveSwitchEnable,
            {
                eventHandler(TGEvent.AddCave)
            },
            {
                eventHandler(TGEvent.MinusCave)
            }
        )
    }
}

@Composable
fun CenteredAtPosition(
    x: Dp,
    y: Dp,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Centers the content on the given point
                val left = with(density) { x.toPx() } - placeable.width / 2
                // Both offsets use integer halves of the measured size; a 40 by 20 px child
                // centred at (100, 50) px gets left 80 and top 40.
                val top = with(density) { y.toPx() } - placeable.height / 2
                // The box takes the full incoming max size, so x and y are measured from its
                // top-left corner.
                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeable.place(left.toInt(), top.toInt())
                }
            },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
private fun SpineView(
    modifier: Modifier,
    scale: Float,
    animationPanel: TGAnimationUIState,
    eventHandler: (TGEvent) -> Unit
) {
    val cms = LocalCMS.current
    val viewModel = koinViewModel<TGAnimationViewModel>()
    var spineInitialized by remember { mutableStateOf(false) }
    // The flag starts false and turns true in the controller's load callback, fading the view from
    // alpha 0 to 1 over 200 ms.
    val spineTransition = updateTransition(spineInitialized, label = "spineTransition")
    val spineAlpha by spineTransition.animateFloat(transitionSpec = { tween(durationMillis = 200) }) {
        if (it) 1f else 0f
    }
    // Without spine data for this key nothing is drawn; the return happens before the flow,
    // controller and collector are created.
    val cmsSpineData = getCMSSpineData(cmsRes = TGCMSKey.spine) ?: return
    // Holds the latest number-bone placement, written from the paint callback and read back as
    // lifecycle-aware Compose state.
    val numberStateFlow = remember { MutableStateFlow<NumberState>(NumberState.Empty) }
    val numberState by numberStateFlow.collectAsStateWithLifecycle()
    // The controller is remembered once; its callback runs after the skeleton loads, so the paint
    // hook, listener and view-model init are set up before the view counts as initialized.
    val controller = remember {
        SpineController { controller ->
            // After every paint, the bone of the "number" slot tells where and how large the amount is shown
            controller.setOnAfterPaint { spineController, _, _ ->
                runCatching {
                    // If the slot is missing, the null assertion throws inside runCatching and
                    // nothing is emitted for that frame; tryEmit on a MutableStateFlow does not
                    // suspend.
                    spineController.skeleton.slots.find { it.data.name == "number" }!!.bone.toNumberState()
                }.getOrNull()?.let { numberStateFlow.tryEmit(it) }
            }
            controller.animationState.addListener(AnimationControllerListener(viewModel))
            viewModel.init()
            spineInitialized = true
        }
    }
    // Actions that arrive before the controller is initialized are dropped by the collector, not
    // replayed.
    AnimationActionCollector(
        controller = controller,
        collectFlow = viewModel.action,
        eventHandler = eventHandler,
        cms = cms
    )
    // Restarts whenever the UI state value changes and forwards each new state to the view model.
    LaunchedEffect(animationPanel) {
        viewModel.handleEvent(TGAnimationUIEvent.UpdateTGState(animationPanel))
    }
    Box(modifier = modifier.alpha(spineAlpha)) {
        // The view is created once from the atlas and skeleton files; update is empty, so
        // recomposition does not touch it.
        AndroidView(
            factory = { context ->
                SpineView.loadFromFile(
                    File(cmsSpineData.atlasFilePath),
                    File(cmsSpineData.skeletonFilePath),
                    context,
                    controller
                ).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Uses a fixed 1080 by 1080 square centred on the origin as the bounds instead
                    // of bounds computed from the skeleton.
                    setBoundsProvider(com.esotericsoftware.spine.android.RawBounds(-540.0, -540.0, 1080.0, 1080.0))
                    clipToOutline = true
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = {}
        )
        // The amount is drawn only while the number bone has a non-zero scale on both axes.
        when (val visibleNumber = numberState) {
            NumberState.Empty -> {}
            is NumberState.Visible -> {
                AmountText(visibleNumber, animationPanel.result, scale)
            }
        }
    }
}

@Composable
private fun AmountText(
    visible: NumberState.Visible,
    result: TGResultUIState,
    scale: Float
) {
    // Keeps the last result amount, so while digging, with no result, or after a cancel, the
    // previous amount stays on screen.
    var cache by remember { mutableStateOf(TGResultAmount()) }
    LaunchedEffect(result) {
        when (result) {
            TGResultUIState.Digging, TGResultUIState.NoResult, TGResultUIState.CancelDigging -> {}
            is TGResultUIState.Result -> {
                cache = result.amount
            }
        }
    }
    // The anchor point is in the 212 dp design space and is multiplied by scale; at scale 2 it
    // lands at (318, 305.78) dp.
    CenteredAtPosition((159 * scale).dp, (152.89f * scale).dp) {
        // The text is scaled twice, by the panel scale and then by the bone's world scale, so a
        // bone at 0.5 halves the already scaled text.
        TGAnimationAmount(
            modifier = Modifier
                .wrapContentSize()
                .scale(scale, scale)
                .scale(visible.scaleX, visible.scaleY),
            amount = cache
        )
    }
}

private fun com.esotericsoftware.spine.Bone.toNumberState(): NumberState {
    val visible = NumberState.Visible(worldX, worldY, worldScaleX, worldScaleY)
    // A bone whose scale is below 1e-5 in size on either axis counts as hidden, so the amount
    // disappears when the animation shrinks it to nothing; negative scales still count as visible.
    return if (abs(worldScaleX) < 1e-5 || abs(worldScaleY) < 1e-5) NumberState.Empty else visible
}
