/*
 * Builds the crazy rider scene inside the multiplier view. setScene posts a layout runnable and
 * loads the skin CMS; only after that does it load the spine files. It then sets Compose content
 * that reads the round's message type and multiplier from betContainerViewModel. The message type
 * drives the sounds, the clouds, the dust and the rider's motion. spineData is Compose state, so
 * the rider appears as soon as loading finishes. Each play*Sound helper checks a sound preference
 * before playing.
 */
package com.velravio.crazyrider.views

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.velravio.cms.repositories.SpineData
import com.velravio.cms.utils.CMSUpdate
import com.velravio.crash.CrashFragment
import com.velravio.crash.PreferenceKeys
import com.velravio.crazyrider.components.CoefficientMultiplierComponent
import com.velravio.crazyrider.components.CrazyRiderInitialBackground
import com.velravio.crazyrider.components.DustEffect
import com.velravio.crazyrider.components.MovingClouds
import com.velravio.crazyrider.components.getBackgroundState
import com.velravio.crazyrider.components.getStageFromMultiplier
import com.velravio.crazyrider.components.jumpAnimation
import com.velravio.crazyrider.components.resetCharacterOffsets
import com.velravio.crazyrider.components.runCharacterSequence
import com.velravio.crazyrider.components.to3Colors
import com.velravio.crazyrider.utils.densityAwareCrazyRiderBackgroundComponents
import com.velravio.crazyrider.viewmodel.CrazyRiderViewModel
import java.io.File
import kotlinx.coroutines.launch

/**
 * Crazy rider: the crash engine's rounds, bets and cash-outs under the skin's scene: the desert (sky, clouds,
 * mountains, ground, cactuses, the start board) whose colours follow the multiplier, the rider (its spine export from
 * the CMS) who takes off when the round starts and comes down by parachute when it crashes, the dust of the ride,
 * the multiplier; the round's sounds.
 */
class CrazyRiderFragment : CrashFragment() {
    /**
     * Built on first use with no thread-safety lock, so it must be read from one thread. The
     * provider's result is cast to CrazyRiderViewModel.
     */
    val crazyRiderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CrazyRiderViewModelProvider(this, null, ViewModelOwnerProvider(this), null, null).invoke() as CrazyRiderViewModel
    }
    /**
     * Held as Compose state, so setting it from the coroutine in setScene recomposes the scene and
     * adds the rider.
     */
    private var spineData by mutableStateOf<SpineData?>(null)

    /**
     * Returns at once when binding or its multiplier view is null, and then nothing is set up.
     */
    override fun setScene() {
        val view = binding?.multiplierView ?: return
        view.post(PreDrawLayoutRunnable(view, this))
        // The spine files load only in the callback that runs after the skin CMS loads. The
        // coroutine is tied to the view's lifecycle, so it is cancelled when the view is
        // destroyed.
        loadSkinCms("sg_crazy_rider") {
            viewLifecycleOwner.lifecycleScope.launch { spineData = loadSpineData(this@CrazyRiderFragment, requireContext()) }
        }
        view.setContent {
            val round = betContainerViewModel.multiplierResponse
            // Reading the state's value here makes the content recompose on each new round
            // message.
            val state = round.value.messageType
            // A missing or unparsable multiplier counts as 1.0. For example, "2.35" gives 2.35 and
            // null gives 1.0.
            val multiplier = round.value.currentMultiplier?.toDoubleOrNull() ?: 1.0
            // Keyed on the message type, so the sounds play once per change of round phase, not on
            // every recomposition.
            LaunchedEffect(state) { playRoundSounds(this@CrazyRiderFragment) }
            // The gradient's three colours come from the background state chosen for the current
            // multiplier, so the sky changes as the multiplier grows.
            Box(Modifier.fillMaxSize().background(Brush.verticalGradient(getBackgroundState(multiplier).to3Colors()))) {
                BoxWithConstraints(Modifier.fillMaxSize()) {
                    val width = constraints.maxWidth
                    val height = constraints.maxHeight.toFloat()
                    // Remembered per width, so the config is rebuilt only when the width changes.
                    val config = remember(width) { densityAwareCrazyRiderBackgroundComponents(width, width.toFloat(), width) }
                    CrazyRiderInitialBackground(width, crazyRiderViewModel, applyCactusRotation = true)
                    // The clouds are told the round has ended while the message type is
                    // ROUND_END_WAIT.
                    MovingClouds(isRoundEnded = state == "ROUND_END_WAIT",
                        cloudUrls = listOf(CMSUpdate.findValue("cloud_png:sg_game_name", "")))
                    // Dust is drawn only while the round is running.
                    if (state == "ROUND_ONGOING") {
                        DustEffect(CMSUpdate.findValue("dust_png:sg_game_name", ""), 40f, config.dustSpeed, config.dustEffectYRatio)
                    }
                    // The rider's offsets in pixels. They are kept across recompositions and
                    // animated by the effect below.
                    val x = remember { Animatable(0f) }
                    val y = remember { Animatable(0f) }
                    var controller by remember { mutableStateOf<SpineController?>(null) }
                    val jumping = remember { mutableStateOf(false) }
                    // Restarts whenever the phase changes or the controller arrives, and nothing
                    // moves until the spine view has handed over its controller. ROUND_ONGOING
                    // runs the jump. ROUND_END_WAIT runs the end sequence for the stage of the
                    // current multiplier. Any other phase calls resetCharacterOffsets.
                    LaunchedEffect(state, controller) {
                        val rider = controller ?: return@LaunchedEffect
                        when (state) {
                            "ROUND_ONGOING" -> jumpAnimation(x, width.toFloat(), height, config, y, rider, jumping)
                            "ROUND_END_WAIT" -> runCharacterSequence(height, config, width.toFloat(), y, x, rider, getStageFromMultiplier(multiplier))
                            else -> resetCharacterOffsets(x, y)
                        }
                    }
                    // The rider is drawn only once spine data with a skeleton path exists. The
                    // view hands its controller back through the callback, and storing it there
                    // restarts the effect above.
                    spineData?.takeIf { it.skeletonFilePath != null }?.let { data ->
                        AndroidView({ context ->
                            SpineView.loadFromFile(data.atlasFilePath?.let(::File), data.skeletonFilePath?.let(::File), context,
                                SpineController { controller = it })
                        }, Modifier.align(Alignment.BottomStart).size(120.dp).graphicsLayer {
                            // Reads the animated offsets inside graphicsLayer, so each animation
                            // frame moves the view without recomposing the scene.
                            translationX = x.value
                            // Lifted by height times dustEffectYRatio. For example, 0.3 of a 1000
                            // px height lifts the rider by 300 px.
                            translationY = y.value - height * config.dustEffectYRatio
                        })
                    }
                    // The remembered flag keeps the same state object across recompositions.
                    CoefficientMultiplierComponent(width, round, false, remember { mutableStateOf(true) })
                }
            }
        }
    }

    /**
     * Bet index 2 gets one toast callback; every other index gets the other.
     */
    override fun warnToast(betIndex: Int): (String, Color) -> Unit =
        if (betIndex == 2) ToastMessageCallback12(this) else ToastMessageCallback11(this)

    fun playWaitingSound() = playSound("waiting")

    fun playHornSound() = playSound("horn")

    fun playBikeRevSound() = playSound("bike_rev")

    private fun playSound(name: String) {
        // Plays only when the preference under the second key of PreferenceKeys.keys is true or
        // unset. A null preferences object means no sound.
        if (preferences?.getBoolean(PreferenceKeys.keys(this)[1], true) == true) soundViewModel.play(name)
    }
}
