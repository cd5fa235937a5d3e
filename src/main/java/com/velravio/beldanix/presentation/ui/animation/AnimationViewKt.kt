/*
 * Renders a Spine animation whose atlas and skeleton files come from CMS data, with a black strip
 * below it as tall as the navigation bar. Each RCSpineState goes to AnimationViewModel, which
 * emits actions that start or queue animations on one remembered SpineController, or that pass
 * RCEvents back out through eventHandler. Track end and complete callbacks return to the view
 * model as AnimationEnd events. The view model is initialised, and SpineViewLoaded sent, only when
 * the controller's load callback runs; the native view then scales itself so a fixed 1080x1920
 * scene covers its area.
 */
package com.velravio.beldanix.presentation.ui.animation

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.velravio.seldaria.loader.spine.SpineData
import com.velravio.seldaria.loader.spine.getCMSSpineData
import com.velravio.beldanix.RCCMSKey
import com.velravio.beldanix.presentation.RCEvent
import com.velravio.beldanix.presentation.RCSpineState
import java.io.File
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.Event
import com.esotericsoftware.spine.android.RawBounds

@Composable
internal fun AnimationView(
    modifier: Modifier,
    state: RCSpineState,
    eventHandler: (RCEvent) -> Unit,
) {
    // The strip below gets this height so the animation stops above the system navigation bar and
    // the bar sits over solid black.
    val navigationBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnimationViewImpl(
            modifier = Modifier.fillMaxWidth().weight(1f),
            state = state,
            eventHandler = eventHandler
        )
        Box(
            modifier = Modifier
                .height(navigationBarHeight)
                .fillMaxWidth()
                .background(Color.Black, RectangleShape)
        )
    }
}

@Composable
private fun AnimationViewImpl(
    modifier: Modifier,
    state: RCSpineState,
    eventHandler: (RCEvent) -> Unit,
) {
    // Without CMS spine data nothing is emitted: no view, no view model and no loaded event.
    val spineData = getCMSSpineData(RCCMSKey.spine) ?: return
    val viewModel: AnimationViewModel =
        viewModel(checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" })
    // Remembered so recomposition keeps one controller; its callback runs once the skeleton has
    // loaded and captures the viewModel and eventHandler of the first composition.
    val controller = remember {
        SpineController { controller ->
            controller.animationState.addListener(object : AnimationState.AnimationStateListener {
                override fun start(trackEntry: AnimationState.TrackEntry?) {}
                override fun interrupt(trackEntry: AnimationState.TrackEntry?) {}
                override fun end(trackEntry: AnimationState.TrackEntry?) {
                    trackEntry?.animation?.name?.let { viewModel.handleEvent(AnimationEvent.AnimationEnd(it)) }
                }

                override fun dispose(trackEntry: AnimationState.TrackEntry?) {}
                // Spine fires complete at the end of every loop and end when an entry is removed
                // or replaced, so one animation name can reach the view model as AnimationEnd more
                // than once.
                override fun complete(trackEntry: AnimationState.TrackEntry?) {
                    trackEntry?.animation?.name?.let { viewModel.handleEvent(AnimationEvent.AnimationEnd(it)) }
                }

                override fun event(trackEntry: AnimationState.TrackEntry?, event: Event?) {}
            })
            viewModel.init()
            eventHandler.invoke(RCEvent.SpineViewLoaded)
        }
    }
    AndroidView(factory = {
        createSpineView(
            data = spineData,
            controller = controller,
            context = it
        )
    }, modifier = modifier)
    // Keyed on state, so each new state value is forwarded once; an equal state does not restart
    // the effect.
    LaunchedEffect(key1 = state) {
        viewModel.handleEvent(AnimationEvent.SpineState(state = state))
    }
    LaunchedEffect(Unit) {
        // Collection lives as long as this composable; runCatching below keeps a throwing Spine
        // call, such as an unknown animation name, from ending it.
        viewModel.action.collect {
            when (it) {
                is AnimationAction.AddAnimation -> {
                    runCatching {
                        // A delay of 0 queues the animation to follow the current entry on that
                        // channel, where setAnimation replaces it at once.
                        controller.animationState.addAnimation(it.channel, it.animationName, it.loop, 0f)
                    }
                }

                is AnimationAction.SetAnimation -> {
                    runCatching {
                        controller.animationState.setAnimation(it.channel, it.animationName, it.loop)
                    }
                }

                is AnimationAction.NotifyNNDEvent -> {
                    eventHandler.invoke(it.rcEvent)
                }
            }
        }
    }
}

private fun createSpineView(data: SpineData, controller: SpineController, context: Context) =
    SpineView.loadFromFile(
        File(data.atlasFilePath), File(data.skeletonFilePath), context, controller
    ).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Scene bounds centred on the origin: x from -540 to 540 and y from -960 to 960, matching
        // the base width and height constants.
        boundsProvider = RawBounds(-540.0, -960.0, 1080.0, 1920.0)
        // Scale the view so the fixed 1080x1920 scene fills it
        viewTreeObserver.addOnGlobalLayoutListener {
            runCatching {
                (width.toDouble() / height)
            }.getOrNull()?.let {
                // Narrower than 9:16. Example: 1080x2400 gives ratio 0.45, fit height 1920, scale
                // 2400/1920 = 1.25 about the centre, so the scene fills the height and its sides
                // are cropped equally.
                if (it < BASE_ASPECT_RATIO) {
                    runCatching {
                        val SUITABLE_WIDTH = ((width / BASE_WIDTH_VALUE) * BASE_HEIGHT_VALUE)
                        val scale = height / SUITABLE_WIDTH
                        pivotX = width / 2.0f
                        pivotY = height.toFloat() / 2
                        scaleX = scale.toFloat()
                        scaleY = scale.toFloat()
                    }
                } else {
                    // As wide as 9:16 or wider. Example: 1200x1600 gives ratio 0.75, fit width
                    // 900, scale 1200/900 ≈ 1.33 with the pivot at top centre, so the overflow
                    // falls off the bottom.
                    runCatching {
                        val SUITABLE_HEIGHT = ((height / BASE_HEIGHT_VALUE) * BASE_WIDTH_VALUE)
                        val scale = width / SUITABLE_HEIGHT
                        pivotX = width.toFloat() / 2
                        pivotY = 0f
                        scaleX = scale.toFloat()
                        scaleY = scale.toFloat()
                    }
                }
            }
        }
        clipToOutline = true
    }

private const val BASE_HEIGHT_VALUE = 1920.0
private const val BASE_WIDTH_VALUE = 1080.0
/**
 * Equals 1080/1920 = 0.5625, the scene's own aspect ratio.
 */
private const val BASE_ASPECT_RATIO = 0.75 * 0.75
