/*
 * Shows a Spine skeleton animation while the round message type is ROUND_WAITING or
 * ROUND_PRE_START, and composes nothing for any other type. AndroidView creates the SpineView, and
 * its load callback stores the controller in remembered state. Later effects use that controller
 * to switch the skin and the track 0 animation when the message type changes or the lifecycle
 * resumes. Size, offset and skeleton scale come from the screen dimensions. About 530 ms after
 * ROUND_PRE_START arrives, a graphicsLayer scale animation enlarges the view.
 */
package com.velravio.sportykick.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.velravio.aggregator.R
import com.velravio.common.ui.extension.exposeToAccessibility
import kotlinx.coroutines.delay
import java.io.File
import kotlin.math.abs

@Suppress("LongMethod", "LongParameterList")
@Composable
fun WaitingComponent(
    atlasFile: File?,
    skeletonFile: File?,
    animation: String,
    messageType: String,
    isFugueMode: Boolean,
) {
    // This owner is the DisposableEffect key, so a new owner removes the old observer and
    // registers a fresh one.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Stays null until the SpineView finishes loading, so each call through it uses a safe call
    // and does nothing before then.
    val spineController = remember { mutableStateOf<SpineController?>(null) }

    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    // The initial animation loops only when it is "idle-sb"; any other name plays once.
    val isLoop = animation == "idle-sb"

    // The AndroidView sits inside this branch, so when the type changes to anything else the view
    // leaves composition.
    if (messageType == "ROUND_WAITING" || messageType == "ROUND_PRE_START") {
        LaunchedEffect(key1 = messageType) {
            // Runs again on each message type change; if the controller is not loaded yet, the
            // factory's initial animation stands. For example, ROUND_PRE_START plays "kick-sb"
            // once and ROUND_WAITING loops "idle-sb".
            spineController.value?.animationState?.setAnimation(0, if (messageType == "ROUND_PRE_START") "kick-sb" else "idle-sb", messageType == "ROUND_WAITING")
        }

        // The observer is built once per lifecycle owner, and these wrappers let it read the
        // latest values rather than those captured when it was registered.
        val currentMessageType by rememberUpdatedState(messageType)
        val currentIsFugueMode by rememberUpdatedState(isFugueMode)

        DisposableEffect(lifecycleOwner) {
            val observer =
                LifecycleEventObserver { _, event: Lifecycle.Event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        if (currentIsFugueMode) {
                            spineController.value?.skeleton?.setSkin("Fcom_fugu")
                        } else {
                            spineController.value?.skeleton?.setSkin("Fcom")
                        }

                        // On resume the skin and the track 0 animation are applied again. The loop
                        // flag here comes from the current message type, so only the waiting
                        // idle loops.
                        spineController.value?.animationState?.setAnimation(0, if (currentMessageType == "ROUND_PRE_START") "kick-sb" else "idle-sb", currentMessageType == "ROUND_WAITING")
                    }
                }
            val lifecycle = lifecycleOwner.lifecycle
            lifecycle.addObserver(observer)
            // After disposal or an owner change, the removed observer gets no more resume events.
            onDispose {
                lifecycle.removeObserver(observer)
            }
        }

        // These start at -1 and 3 until the effect below sets them.
        var delayedTarget by remember { mutableStateOf(-1f) }
        var delayedTargetX by remember { mutableStateOf(3f) }

        // This one delay in milliseconds holds back both the target change and the view scale
        // animation for ROUND_PRE_START.
        val animationDelay = 530L

        LaunchedEffect(key1 = messageType) {
            when (messageType) {
                "ROUND_ONGOING" -> {
                    delayedTarget = 1.0f
                }
                "ROUND_END_WAIT" -> {
                    delayedTarget = 1.0f
                }
                "ROUND_WAITING" -> {
                    delayedTarget = 0.0f
                }
                "ROUND_PRE_START" -> {
                    // If the message type changes within these 530 ms, the effect is cancelled and
                    // neither target is set.
                    delay(animationDelay)
                    delayedTarget = 0.0f
                    delayedTargetX = 0.0f
                }
                else -> {
                    delayedTarget = 0.0f
                }
            }
        }

        // Remembered so the current scale survives recomposition; it starts at 1, which is the
        // unscaled size.
        val viewScaleAnim =
            remember {
                Animatable(1f)
            }

        // Scale the view up for ROUND_PRE_START and back down otherwise
        LaunchedEffect(key1 = messageType == "ROUND_PRE_START") {
            // The key is a boolean, so this restarts only when entering or leaving
            // ROUND_PRE_START. After 530 ms it animates to 1.5, or back to 1, over 500 ms.
            delay(animationDelay)
            viewScaleAnim.animateTo(
                targetValue = if (messageType == "ROUND_PRE_START") 1.5f else 1f,
                animationSpec = tween(durationMillis = 500),
            )
        }

        // For types other than ROUND_PRE_START the zero-length tween snaps to the target. For
        // ROUND_PRE_START it waits 550 ms and then moves over 500 ms.
        val scaleXAnim =
            animateFloatAsState(
                targetValue = delayedTarget,
                animationSpec = tween(durationMillis = if (messageType == "ROUND_PRE_START") 500 else 0, delayMillis = if (messageType == "ROUND_PRE_START") 550 else 0),
            )

        val xAnim =
            animateFloatAsState(
                targetValue = delayedTargetX,
                animationSpec = tween(durationMillis = if (messageType == "ROUND_PRE_START") 500 else 0, delayMillis = if (messageType == "ROUND_PRE_START") 550 else 0),
            )
        // The bottom padding is 13% of the screen height; for example, 800dp gives 104dp.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(bottom = (screenHeightDp * 0.13f).dp),
            contentAlignment = Alignment.Center,
        ) {
            // Skeleton scale follows the screen height relative to a 667dp reference, clamped to 0.5..0.8
            var scale = 0.8f
            val heightDifference = abs(screenHeightDp - 667f)
            // Screens at least 880dp tall use the larger dimension resource.
            val viewSize =
                if (screenHeightDp >= 880) {
                    dimensionResource(id = R.dimen._220sdp).value
                } else {
                    dimensionResource(id = R.dimen._200sdp).value
                }
            // Shifts the view left by a share of the screen width; for example, a 360dp width
            // gives 144dp at 880dp or more and about 133dp below that.
            val offset =
                if (screenHeightDp >= 880) {
                    LocalConfiguration.current.screenWidthDp.toFloat() / 2.5f
                } else {
                    LocalConfiguration.current.screenWidthDp.toFloat() / 2.7f
                }
            // At 667dp this gives 0.8, and any taller screen also clamps to 0.8. At 534dp it gives
            // 0.8 + (0.8006 − 1) × 0.15 ≈ 0.77.
            scale = (scale + (screenHeightDp / 667f - 1f) * 0.15f).coerceIn(0.5f, 0.8f)

            // The factory runs when the view is created, so later changes to the files, the
            // animation or the scale do not reach an existing view.
            AndroidView(
                factory = { context ->
                    SpineView.loadFromFile(
                        atlasFile,
                        skeletonFile,
                        context,
                        SpineController { loadedSpineView ->
                            spineController.value = loadedSpineView
                            // The skin is chosen from the flag at load time; later flag changes
                            // are applied only on the next resume.
                            if (isFugueMode) {
                                spineController.value?.skeleton?.setSkin("Fcom_fugu")
                            } else {
                                spineController.value?.skeleton?.setSkin("Fcom")
                            }
                            loadedSpineView.skeleton.apply {
                                scaleY = scale
                                scaleX = scale
                            }
                            loadedSpineView.animationState.setAnimation(0, animation, isLoop)
                        },
                    )
                },
                modifier =
                    Modifier
                        .fillMaxSize()
                        .height(viewSize.dp)
                        .padding(bottom = dimensionResource(id = R.dimen._10sdp))
                        .fillMaxSize()
                        .offset(x = -(offset).dp)
                        .exposeToAccessibility("sk_player_view")
                        .align(Alignment.BottomCenter)
                        .graphicsLayer {
                            // Reading the Animatable inside the layer block lets each animation
                            // frame update the scale.
                            scaleY = viewScaleAnim.value
                            scaleX = viewScaleAnim.value
                            // Fractions outside 0..1 put the pivot outside the view: three widths
                            // to the right and one height above.
                            transformOrigin = TransformOrigin(3f, -1f)
                        },
            )
        }
    }
}
