/*
 * Shows a Spine skeleton animation in Compose, filling the height left above a black strip the
 * size of the navigation bar inset. A single remembered SpineController starts looping "BG_Idle"
 * on track 0 once loaded, sends track end and complete names to AnimationViewModel, then
 * initializes the view model and reports SpineViewLoaded. Each new state is passed to the view
 * model, and the actions it emits are either applied to the controller's animation tracks or
 * forwarded to eventHandler. The native SpineView is loaded from the CMS atlas and skeleton files
 * and rescaled on every layout pass so its 360x640 bounds cover the view.
 */
package com.velravio.brimetix.presentation.ui.animation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.velravio.seldaria.loader.spine.SpineData
import com.velravio.seldaria.loader.spine.getCMSSpineData
import com.velravio.brimetix.GameCMSKey
import com.velravio.brimetix.presentation.NNDEvent
import com.velravio.brimetix.presentation.NNDSpineState
import java.io.File
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.Event
import com.esotericsoftware.spine.android.RawBounds
import org.koin.androidx.compose.koinViewModel

@Composable
fun AnimationView(
    modifier: Modifier,
    state: NNDSpineState,
    eventHandler: (NNDEvent) -> Unit,
) {
    val navigationBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimationViewImpl(
            modifier = Modifier.fillMaxWidth().weight(1f),
            state, eventHandler
        )
        // Painting the inset black keeps the animation above the navigation bar while the bar area
        // still has a solid backdrop.
        Spacer(
            modifier = Modifier.height(navigationBarHeight).fillMaxWidth()
                .background(color = Color.Black, shape = RectangleShape)
        )
    }

}

@Composable
private fun AnimationViewImpl(
    modifier: Modifier,
    state: NNDSpineState,
    eventHandler: (NNDEvent) -> Unit,
) {
    // When the CMS has no spine data for the key, the composable returns before obtaining the view
    // model, so nothing is drawn and no events are sent.
    val spineData = getCMSSpineData(GameCMSKey.spine) ?: return

    val viewModel = koinViewModel<AnimationViewModel>()

    // remember keeps one controller across recompositions, so the listener and the init call are
    // set up once per composition lifetime, not on every recomposition.
    val controller = remember {
        SpineController { controller ->
            runCatching {
                // Wrapped so that a skeleton without "BG_Idle" still gets its listener, view model
                // init and loaded event.
                controller.animationState.setAnimation(0, "BG_Idle", true)
            }
            controller.animationState.addListener(object : AnimationState.AnimationStateListener {
                override fun start(entry: AnimationState.TrackEntry?) {}
                override fun interrupt(entry: AnimationState.TrackEntry?) {}
                override fun end(trackEntry: AnimationState.TrackEntry?) {
                    trackEntry?.animation?.name?.let { viewModel.handleEvent(AnimationEvent.AnimationEnd(it)) }
                }
                override fun dispose(entry: AnimationState.TrackEntry?) {}
                // Both end and complete send AnimationEnd, so a looping entry reports at each loop
                // completion and a finished entry can report twice; the view model receives every
                // one.
                override fun complete(trackEntry: AnimationState.TrackEntry?) {
                    trackEntry?.animation?.name?.let { viewModel.handleEvent(AnimationEvent.AnimationEnd(it)) }
                }
                override fun event(entry: AnimationState.TrackEntry?, event: Event?) {}

            })
            // The view model is initialized only after the listener is in place, so no end or
            // complete of the animations it starts goes unreported.
            viewModel.init()
            eventHandler(NNDEvent.SpineViewLoaded)
        }
    }

    val setupFn = remember(spineData, controller) {
        { context: Context ->
            createSpineView(spineData, controller, context)
        }
    }

    AndroidView(factory = setupFn, modifier = modifier)

    // Relaunches whenever state changes by equality, handing the new state to the view model.
    LaunchedEffect(key1 = state) {
        viewModel.handleEvent(AnimationEvent.SpineState(state))
    }

    // Keyed on Unit, so the collection runs once for as long as this composable stays in
    // composition and is cancelled when it leaves.
    LaunchedEffect(key1 = Unit) {
        viewModel.action.collect { action ->
            when (action) {
                is AnimationAction.NotifyNNDEvent -> {
                    eventHandler(action.nndEvent)
                }
                is AnimationAction.SetAnimation -> {
                    runCatching {
                        // setAnimation replaces the current entry on that track at once, while
                        // addAnimation below queues after it with zero delay; runCatching drops
                        // unknown animation names.
                        controller.animationState.setAnimation(action.channel, action.animationName, action.loop)
                    }
                }
                is AnimationAction.AddAnimation -> {
                    runCatching {
                        controller.animationState.addAnimation(action.channel, action.animationName, action.loop, 0f)
                    }
                }
            }
        }
    }

}

private fun createSpineView(
    spineData: SpineData, controller: SpineController, context: Context
): SpineView {
    val spineView = SpineView.loadFromFile(
        File(spineData.atlasFilePath),
        File(spineData.skeletonFilePath),
        context,
        controller,
    )

    spineView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )
    // A 360x640 box centred on the skeleton origin, which scaleView assumes when it computes the
    // 9:16 ratio.
    val boundRect: RawBounds = RawBounds(-180.0, -320.0, 360.0, 640.0)

    spineView.setBoundsProvider(boundRect)

    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    // The listener stays registered while the view is attached, so scaling runs again on every
    // layout pass and follows size changes.
    layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        scaleView(spineView)
    }

    spineView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    spineView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removing first keeps a view that is detached and attached again from holding the
            // listener twice.
            v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    })

    // Crops the content scaled up by scaleView to the view's own bounds.
    spineView.clipToOutline = true
    return spineView
}

// Scales the view so that the 360x640 (9:16) content fills it on either axis.
private fun scaleView(spineView: SpineView){
    runCatching {
        (spineView.width.toDouble() / spineView.height)
    }.getOrNull()?.let { aspectRatio ->

        runCatching {
            // 0.5625 is 360/640. Example: 1080x2400 gives ratio 0.45, so parentWidth =
            // 1080/360*640 = 1920 and scale = 2400/1920 = 1.25; 1200x1600 gives 0.75, so the else
            // branch yields parentWidth = 1600/640*360 = 900 and scale = 1200/900 ≈ 1.33.
            if (aspectRatio < 0.5625) {
                val parentWidth: Double = spineView.width / 360.0 * 640.0
                val scale = (spineView.height / parentWidth).toFloat()
                spineView.apply {
                    // View scaling is applied equally on both axes, so the aspect ratio is kept
                    // and the overflow on the longer side is clipped by clipToOutline.
                    scaleX = scale
                    scaleY = scale
                }
            } else {
                val parentWidth: Double = spineView.height / 640.0 * 360.0
                val scale = (spineView.width / parentWidth).toFloat()
                spineView.apply {
                    scaleX = scale
                    scaleY = scale
                }
            }
        }

    }
}
