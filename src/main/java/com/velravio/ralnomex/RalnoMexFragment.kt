/*
 * Builds the stadium scene in two Compose layers: a background with the crowd and two lights, and
 * a foreground with the player and the coefficient. Once loadSkinCms calls back for CMS_PAGE,
 * setScene starts one coroutine per spine export and passes its atlas and json states from
 * betContainerViewModel to a SpineSingleDataDownloader. Each layer draws a spine only when both of
 * its files are non-null, so spines appear as those states fill. The round's messageType chooses
 * the player's spine and gates the crowd. Loaded controllers are kept in Compose state or the
 * fragment's view model, where effects and listeners reach them.
 */
package com.velravio.ralnomex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.velravio.crash.CrashFragment
import com.velravio.ralnomex.components.CoefficientMultiplierComponent
import com.velravio.ralnomex.viewmodel.RalnoMexViewModel
import java.io.File
import kotlinx.coroutines.launch

/**
 * Sporty Skills: the crash engine's round, bets and cash-outs in a stadium: the crowd and two flashing lights behind,
 * the player who juggles the ball while the round runs and waits idle (replaying his idle move) while bets are taken,
 * the round's coefficient over them. The spine exports come from the game's CMS page.
 */
class RalnoMexFragment : CrashFragment() {
    /**
     * LazyThreadSafetyMode.NONE creates it on first access without locking, so it has to be read
     * from one thread only; here that is the main thread used by composition and view callbacks.
     */
    val ralnoMexViewModel: RalnoMexViewModel by lazy(LazyThreadSafetyMode.NONE,
        RalnoMexViewModelResolver(this, null, RalnoMexFragmentProvider(this), null, null))
    /**
     * This is Compose state handed to CoefficientMultiplierComponent, so writing to it recomposes
     * that component.
     */
    val showMultiplier = mutableStateOf(true)

    override fun setScene() {
        val view = requireView()
        // OneShotPreDrawListener runs the runnable once, just before the view's next draw, and
        // then removes itself.
        OneShotPreDrawListener.add(view, RalnoMexPreDrawRunnable(view, this))
        loadSkinCms(CMS_PAGE) {
            val c = betContainerViewModel
            // Each entry pairs a name and its atlas and json states with the png. The name fills
            // the downloader's key strings: "crowd" gives "crowd_spine:sg_game_name" and
            // "sporty_skills_crowd".
            listOf(
                Triple("crowd", c.crowdAtlas, c.crowdJson) to c.crowdPng,
                Triple("lights", c.lightsAtlas, c.lightsJson) to c.lightsPng,
                Triple("idle", c.idleAtlas, c.idleJson) to c.idlePng,
                Triple("juggling", c.jugglingAtlas, c.jugglingJson) to c.jugglingPng,
            ).forEach { (spine, png) ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // The coroutine runs in the view lifecycle's scope, so it is cancelled along
                    // with the view. The four downloads run concurrently, and the trailing ()
                    // calls the downloader's invoke.
                    SpineSingleDataDownloader(spine.second, spine.third, this@RalnoMexFragment, requireContext(),
                        "${spine.first}_spine:sg_game_name", "", "sporty_skills_${spine.first}", png)()
                }
            }
        }
        // binding is nullable, so without a binding neither layer gets content.
        binding?.multiplierBackgroundView?.setContent { StadiumComponent.Stadium(this) }
        binding?.multiplierView?.setContent {
            Player()
            // It is emitted after Player in the same content, so the coefficient is drawn over the
            // player.
            CoefficientMultiplierComponent(gameViewModel, betContainerViewModel.multiplierResponse, showMultiplier)
        }
    }

    /**
     * Bet index 2 gets GameToastHandler11, and every other index gets GameToastHandler10.
     */
    override fun warnToast(betIndex: Int): (String, Color) -> Unit =
        if (betIndex == 2) GameToastHandler11(this) else GameToastHandler10(this)

    /** The player: juggling while the round runs, else idle, his idle move replayed every few seconds. */
    @Composable
    private fun Player() {
        val c = betContainerViewModel
        // This is read during composition, so a new multiplierResponse recomposes Player. Every
        // message type other than ROUND_ONGOING shows the idle spine.
        val ongoing = c.multiplierResponse.value.messageType == "ROUND_ONGOING"
        val replay = ralnoMexViewModel.forceReplay.collectAsState()
        // Keyed on Unit, this loop starts once when Player enters composition and is cancelled
        // only when it leaves.
        LaunchedEffect(Unit) { while (true) replayAfterDelay(this@RalnoMexFragment) }
        // The effect reruns whenever forceReplay changes. On true it restarts the idle animation
        // once, without looping, and marks the replay handled even if the idle controller has not
        // loaded; false does nothing.
        LaunchedEffect(replay.value) {
            if (replay.value) {
                ralnoMexViewModel.idleSpineController.value?.animationState?.setAnimation(0, "animation", false)
                ralnoMexViewModel.onReplayHandled()
            }
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            val atlas = if (ongoing) c.jugglingAtlas.value else c.idleAtlas.value
            val json = if (ongoing) c.jugglingJson.value else c.idleJson.value
            // The Spine callback below fills this state, which is how the replay effect reaches
            // the idle spine.
            val controller = if (ongoing) ralnoMexViewModel.jugglingSpineController else ralnoMexViewModel.idleSpineController
            // AndroidView runs its factory only once, so key(ongoing) throws away the old
            // SpineView when the round state flips and lets a new one load the other export.
            if (atlas != null && json != null) key(ongoing) {
                Spine(atlas, json, Modifier.fillMaxWidth().fillMaxHeight(0.45f)) { spine ->
                    controller.value = spine
                    // The loop flag is ongoing, so juggling repeats while idle plays once and
                    // restarts only on a replay.
                    spine.animationState.setAnimation(0, "animation", ongoing)
                }
            }
        }
    }

    /** The stadium behind the player: the crowd, cheering while a round runs, and the flashing lights. */
    object StadiumComponent {
        @Composable
        fun Stadium(fragment: RalnoMexFragment) {
            val c = fragment.betContainerViewModel
            // The remember has no keys, so this derived state is created once and always reflects
            // the latest messageType for the effect and the listener.
            val messageType = remember { derivedStateOf { c.multiplierResponse.value.messageType } }
            val crowd = remember { mutableStateOf<SpineController?>(null) }
            val crowdAnimation = remember { StadiumComponentCrowdAnimation(crowd, messageType) }
            // The effect reruns when the message type changes and also when the crowd controller
            // first arrives, so a crowd that loads after a round has started still gets the call.
            LaunchedEffect(messageType.value, crowd.value) { crowdAnimation() }
            Box(Modifier.fillMaxSize()) {
                val atlas = c.crowdAtlas.value
                val json = c.crowdJson.value
                if (atlas != null && json != null) {
                    Spine(atlas, json, Modifier.fillMaxWidth().fillMaxHeight(0.5f).align(Alignment.Center)) { spine ->
                        spine.animationState.addListener(StadiumComponentSpineListener(crowd, 1f, messageType))
                        crowd.value = spine
                    }
                }
                val lightsAtlas = c.lightsAtlas.value
                val lightsJson = c.lightsJson.value
                if (lightsAtlas != null && lightsJson != null) {
                    // Both lights use one export. The right-hand one plays at 1.5 times the speed
                    // and gets the second listener variant.
                    FlashingLights(lightsAtlas, lightsJson, 1f, false, Modifier.align(Alignment.TopStart))
                    FlashingLights(lightsAtlas, lightsJson, 1.5f, true, Modifier.align(Alignment.TopEnd))
                }
            }
        }

        /** Starts the crowd's animation when a round is not waiting (its listener then loops it until one waits). */
        fun processCrowdAnimation(spineController: MutableState<SpineController?>, latestMessageTypeDelegate: State<String>) {
            // While a round is waiting, nothing is started here.
            if (latestMessageTypeDelegate.value == "ROUND_WAITING") return
            // Returns quietly when the crowd spine has not loaded yet.
            val state = spineController.value?.animationState ?: return
            // It starts only when track 0 is empty (null) or its entry is complete. An entry still
            // playing is left alone, so repeated calls never cut it short.
            if (state.getCurrent(0)?.isComplete != false) state.setAnimation(0, "animation", false)
        }

        /** A light that flashes, each flash somewhere else near its place; paused while the screen is. */
        @Composable
        private fun FlashingLights(atlas: File, json: File, timeScale: Float, second: Boolean, modifier: Modifier) {
            // Holds the light's pixel offset (x, y), which is shared with its listener. The offset
            // lambda reads it at placement, so a move re-places the light without recomposing.
            val offset = remember { mutableStateOf(0 to 0) }
            val lights = remember { mutableStateOf<SpineController?>(null) }
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // Keyed on the lifecycle, so the observer is registered again if the owner changes.
            // Pause and resume reach the controller only after it has loaded.
            DisposableEffect(lifecycle) {
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_PAUSE) lights.value?.pause()
                    if (event == Lifecycle.Event.ON_RESUME) lights.value?.resume()
                }
                lifecycle.addObserver(observer)
                // Its result is the DisposableEffectResult this effect must end with, built from
                // the lifecycle and the observer registered above.
                FlashingLightsOnDispose(lifecycle, observer)
            }
            Spine(atlas, json, modifier.fillMaxWidth(0.4f).fillMaxHeight(0.25f)
                .offset { IntOffset(offset.value.first, offset.value.second) }) { spine ->
                lights.value = spine
                spine.animationState.addListener(
                    if (second) FlashingLightsSpineListener2(offset, 60f, 40f, lights, timeScale)
                    else FlashingLightsSpineListener1(offset, 60f, 40f, lights, timeScale))
                spine.animationState.setAnimation(0, "animation", false)
                // timeScale multiplies playback speed, so at 1.5 a 1-second flash lasts about 0.67
                // seconds.
                spine.animationState.timeScale = timeScale
            }
        }
    }

    companion object {
        /** The game's CMS page ("sg_game_name" in its keys). */
        const val CMS_PAGE = "sg_sporty_skills"
    }
}

/** A spine export's view, [onLoaded] given its controller. */
@Composable
private fun Spine(atlas: File, json: File, modifier: Modifier, onLoaded: (SpineController) -> Unit) {
    // The SpineController callback hands over the controller once the export has loaded. The
    // factory runs only once per AndroidView, so later atlas or json arguments are ignored unless
    // a caller's key recreates the view.
    AndroidView(factory = { SpineView.loadFromFile(atlas, json, it, SpineController { spine -> onLoaded(spine) }) }, modifier = modifier)
}
