/*
 * Draws a Spine jet animation inside a Compose AndroidView, in one of two modes chosen by
 * isRoundEnd. During a round, the view is placed at a caller-supplied offset and loops the given
 * animation. At round end, it loops a fly-off animation and is tweened off the right edge of the
 * screen. offsetX and offsetY are remembered outside both branches, so the position written during
 * the round becomes the start point of the fly-off. Each branch loads its own SpineView, keeps its
 * controller in state once it initializes, and registers lifecycle observers that re-set or clean
 * up track 0. The brightness value from the view model brightens the RGB channels through a colour
 * matrix.
 */
package com.velravio.sportyjet.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorMatrixColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.withSaveLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.velravio.aggregator.R
import com.velravio.common.ui.toPx
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.viewmodel.ThunderViewModel
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorMatrix
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.max

/**
 * animation is the track-0 loop used during a round; at round end it is replaced by a fly-off name
 * chosen from isXmas.value.
 */
@Composable
fun JetAnimation(
    atlasFile: File?,
    skeletonFile: File?,
    animation:String,
    previousSpineAnimationData: File?,
    checkSpineAdd: Boolean,
    animationOffset: Offset,
    isFullScreen: Boolean,
    isRoundEnd: Boolean,
    animationWinOffset: Offset,
    isJetCrashed: String?,
    isPreviousJetWon: Boolean,
    isXmas: MutableState<Boolean>,
    viewModel: ThunderViewModel = viewModel(),
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    // Screen size is converted to pixels by hand, for example 411 dp times a density of 2.625
    // gives about 1079 px.
    val density = LocalDensity.current.density
    val screenWidthPx = screenWidth.value * density
    val screenHeightPx = screenHeight.value * density

    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }
    var lastJetOffset by remember { mutableStateOf(Offset(0f, 0f)) }

    val brightness by viewModel.brightness.collectAsState()
    // Half the brightness is clamped to at least 1, so the filter can only brighten. A brightness
    // of 4 gives 2.0, while 1 gives 0.5, which is raised to 1.0.
    var scale = max((brightness.toFloat() / 2), 1.0F)

    val lifecycleOwner = LocalLifecycleOwner.current
    var thunderSpineController by remember { mutableStateOf<SpineController?>(null) }
    val context = LocalContext.current
    // Keyed on animation, so a new name reloads the SpineView from the files. The callback stores
    // the controller once the view is ready and updates its world transform.
    val spineView = remember(animation) {
        SpineView.loadFromFile(atlasFile, skeletonFile, context, SpineController { controller ->
            thunderSpineController = controller
            thunderSpineController?.skeleton?.updateWorldTransform(Skeleton.Physics.update)
        })
    }

    // Reruns when animation or isRoundEnd changes. If the controller is still null, the safe calls
    // make this a no-op.
    LaunchedEffect(animation, isRoundEnd) {
        if(isRoundEnd) {
            val animName = if(isXmas.value) "F_Santa_Jet" else "Fcom_Jet"
            thunderSpineController?.animationState?.setAnimation(0, animName, true)
        }
        else
            thunderSpineController?.animationState?.setAnimation(0, animation, true)
    }

    if (isRoundEnd) {
        // A zero offsetX means the in-round branch never stored a position, so a default is
        // computed. For a 1080 px width, this is 1080 - 1080/1.11 ≈ 107 px, minus _4sdp.
        val startPosX = if (offsetX.toFloat() == 0f) {
            screenWidthPx - (screenWidthPx / 1.11f) -
                    dimensionResource(id = R.dimen._4sdp).toPx()
        } else {
            offsetX.toFloat()
        }
        // Same fallback for Y: for a 2340 px height, 2340/2.29 ≈ 1022 px, minus _64sdp.
        val startPosY = if (offsetY.toFloat() == 0f) {
            (screenHeightPx / 2.29f) -
                    dimensionResource(id = R.dimen._64sdp).toPx()
        } else {
            offsetY.toFloat()
        }

        // remember has no key, so the start values are captured only when this branch first
        // composes; later changes to startPosX do not move the animation.
        val animX = remember { Animatable(startPosX) }
        val animY = remember { Animatable(startPosY) }
        val coroutineScope = rememberCoroutineScope()

        // Adding the full screen width to startPosX pushes the view past the right edge. Y rises
        // by a tenth of the height, for example 234 px on a 2340 px screen.
        val endX = LocalConfiguration.current.screenWidthDp.dp.toPx()
        val endY = LocalConfiguration.current.screenHeightDp.dp.toPx()

        // Runs once per entry into this branch. X and Y are launched separately so both 700 ms
        // tweens run at the same time.
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                animX.animateTo(
                    targetValue = startPosX + endX,
                    animationSpec = tween(durationMillis = 700)
                )
            }
            coroutineScope.launch {
                animY.animateTo(
                    targetValue = startPosY - endY * 0.1f,
                    animationSpec = tween(durationMillis = 700)
                )
            }
        }

        // Reacts only to ON_DESTROY: it pauses a playing controller, then clears its tracks and
        // listeners. The observer is removed when the effect leaves composition or lifecycleOwner
        // changes.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        if (thunderSpineController != null) {
                            thunderSpineController?.let {
                                if(it.isPlaying)
                                    it.pause()
                            }
                            thunderSpineController?.animationState?.clearTracks()
                            thunderSpineController?.animationState?.let { it.clearListeners() }
                        }
                    }

                    else -> {}
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }

        val animName = if(isXmas.value) "F_Santa_Jet" else "Fcom_Jet"
        // The update block runs after the factory and again when state it reads changes,
        // re-setting track 0 to the fly-off loop.
        AndroidView(
            factory = { context ->
                spineView
            },
            modifier = Modifier.width(dimensionResource(id = R.dimen._110sdp)).height(dimensionResource(id = R.dimen._80sdp))
                .graphicsLayer {
                    // Reading the animated values inside graphicsLayer moves the layer each frame
                    // without recomposing the AndroidView.
                    translationX = animX.value
                    translationY = animY.value
                }
                .exposeToAccessibility("sj_jet_animation")
                .drawWithContent {
                    // Only R, G and B are scaled, and alpha stays at 1. withSaveLayer draws the
                    // view into a layer composited with this paint, so the filter covers
                    // everything the SpineView renders.
                    val colorMatrix = ColorMatrix()
                    colorMatrix.setToScale(scale, scale, scale, 1f) // Modify R, G, B channels
                    val brightPaint = Paint()
                    brightPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)

                    drawContext.canvas.withSaveLayer(Rect(Offset.Zero, drawContext.size), brightPaint) {
                        drawContent()
                    }
                },
            update = {
                thunderSpineController?.animationState?.setAnimation(0, animName, true)
            }
        )
    } else {
        // This controller is separate from thunderSpineController and is filled only by this
        // branch's SpineView callback.
        var jetAnimationController by remember { mutableStateOf<SpineController?>(null) }
        val currentLifecycleOwner = LocalLifecycleOwner.current
        // With checkSpineAdd, an extra observer restarts the loop on resume and cleans up on
        // destroy. The position then comes from animationWinOffset when not full-screen, or from
        // animationOffset when full-screen, shifted by dimension insets.
        if (checkSpineAdd) {
            DisposableEffect(currentLifecycleOwner) {
                val observer = LifecycleEventObserver { _, event ->

                    when (event) {
                        Lifecycle.Event.ON_RESUME -> {
                            jetAnimationController?.animationState?.setAnimation(0, animation, true)
                        }

                        Lifecycle.Event.ON_DESTROY -> {
                            if (jetAnimationController != null) {
                                jetAnimationController?.let {
                                    if(it.isPlaying)
                                        it.pause()
                                }
                                jetAnimationController?.animationState?.clearTracks()
                                jetAnimationController?.animationState?.let { it.clearListeners() }
                            }
                        }

                        else -> {}
                    }
                }
                currentLifecycleOwner.lifecycle.addObserver(observer)
                onDispose { currentLifecycleOwner.lifecycle.removeObserver(observer) }
            }
            if (!isFullScreen) {
                // These writes land in the remembered state that the round-end branch later reads
                // as its start point.
                offsetX = animationWinOffset.x - dimensionResource(id = R.dimen._12sdp).toPx()
                offsetY= animationWinOffset.y - dimensionResource(id = R.dimen._64sdp).toPx()
            } else {
                offsetX = animationOffset.x - dimensionResource(id = R.dimen._12sdp).toPx()
                offsetY = animationOffset.y - dimensionResource(id = R.dimen._62sdp).toPx()
            }
        } else {
            // A window offset of (0, 0) is treated as having no position, so the same screen-ratio
            // default as at round end is used, but with a _12sdp inset.
            if (animationWinOffset.x == 0f && animationWinOffset.y == 0f) {
                offsetX = screenWidthPx - (screenWidthPx / 1.11f) -
                        dimensionResource(id = R.dimen._12sdp).toPx()
                offsetY = (screenHeightPx / 2.29f) -
                        dimensionResource(id = R.dimen._64sdp).toPx()
            } else {
                offsetX = animationWinOffset.x - dimensionResource(id = R.dimen._12sdp).toPx()
                offsetY = animationWinOffset.y - dimensionResource(id = R.dimen._64sdp).toPx()
            }
        }

        // Only a positive zero matches, because its string is "0.0"; -0.0f prints "-0.0" and is
        // skipped.
        if (animationOffset.x.toString() == "0.0") {
            lastJetOffset = animationWinOffset
        }

        // This observer is registered whatever checkSpineAdd is. When that flag is true, both
        // observers set the same animation on resume.
        DisposableEffect(currentLifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    jetAnimationController?.animationState?.setAnimation(0, animation, true)
                }
            }
            val lifecycle = currentLifecycleOwner.lifecycle
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }

        val jetContext = LocalContext.current
        // Unlike the round-end view, this remember has no key, so the view loads once per entry
        // into the branch. Name changes are handled by the effect below. The callback sets the
        // animation itself because that effect may run before the controller exists.
        val spineView = remember {
            SpineView.loadFromFile(atlasFile, skeletonFile, jetContext, SpineController { controller ->
                jetAnimationController = controller
                jetAnimationController?.animationState?.setAnimation(0, animation, true)
                jetAnimationController?.skeleton?.updateWorldTransform(Skeleton.Physics.update)
            })
        }

        // If the controller is not ready yet, the safe calls skip this, and the init callback
        // applies the animation instead.
        LaunchedEffect(animation) {
            jetAnimationController?.animationState?.setAnimation(0, animation, true)
        }
        AndroidView(
            factory = { context ->
                spineView
            },
            modifier = Modifier.width(dimensionResource(id = R.dimen._110sdp)).height(dimensionResource(id = R.dimen._80sdp)).alpha(1.0f)
                .graphicsLayer {
                    // The offsets are read in the layer block, so a new position moves the layer
                    // without rebuilding the view.
                    this.translationX = offsetX
                    this.translationY = offsetY
                }
                .drawWithContent {
                    // Same brightness filter as in the round-end branch, applied through a save
                    // layer.
                    val colorMatrix = ColorMatrix()
                    colorMatrix.setToScale(scale, scale, scale, 1f) // Modify R, G, B channels
                    val brightPaint = Paint()
                    brightPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)

                    drawContext.canvas.withSaveLayer(Rect(Offset.Zero, drawContext.size), brightPaint) {
                        drawContent()
                    }
                }
        )
    }
}
