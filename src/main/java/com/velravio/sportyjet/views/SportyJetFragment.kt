/*
 * Draws the game's multiplier area as one Compose scene. It reads the shared round and rain state,
 * and the round's messageType decides which layers show. The skin's CMS page loads first, and only
 * its callback fetches the spine files. The result lands in the spineData state, so the scene
 * recomposes and the jet appears. Two effects are keyed: the sky animation restarts on each
 * round-state change, and the thunder loop restarts on each rain toggle, with the previous run
 * cancelled.
 */
package com.velravio.sportyjet.views

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.velravio.aggregator.R
import com.velravio.cms.repositories.SpineData
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.CoefficientFormatter
import com.velravio.crash.CrashFragment
import com.velravio.crash.viewmodel.ThunderViewModel
import com.velravio.sportyjet.components.JetAnimation
import com.velravio.sportyjet.components.SnowItem
import com.velravio.sportyjet.components.SnowOverlayComponent
import com.velravio.sportyjet.components.StarBackground
import java.io.File
import kotlinx.coroutines.launch

/**
 * Sporty jet: the crash engine's rounds, bets and cash-outs under the skin's scene: the night sky moving with its
 * stars while the round runs, the jet (its spine export from the CMS) that flies off when the round crashes, the
 * multiplier, the thunder's flashes while a rain is on, snow in the Christmas theme.
 */
class SportyJetFragment : CrashFragment() {
    /**
     * This is Compose state, so setting it from the coroutine recomposes the scene. It stays null
     * until fetchSpineData returns, and the jet is hidden until then.
     */
    private var spineData by mutableStateOf<SpineData?>(null)
    private val thunderViewModel: ThunderViewModel by viewModels()

    override fun setScene() {
        val view = binding?.multiplierView ?: return
        // Posted so that it runs after the view has been laid out.
        view.post(PreDrawHeightRunnable(view, this))
        // The fetch runs in the view's lifecycle scope, so it ends when the view is destroyed.
        loadSkinCms("sg_sporty_jet") { viewLifecycleOwner.lifecycleScope.launch { spineData = fetchSpineData(requireContext()) } }
        view.setContent {
            val round = betContainerViewModel.multiplierResponse.value
            val state = round.messageType
            val rainActive = gameViewModel.showRainActive.value
            val brightness = remember { Animatable(1f) }
            val sky = remember { Animatable(1f) }
            // Each new messageType cancels the running sky animation and starts movingBackground
            // again, with 20000 as its last argument.
            LaunchedEffect(state) { movingBackground(state, sky, 20000) }
            // The view model learns the new rain flag first. Brightness collection is launched as
            // a child so it ends with this effect, and then thunderAnimationLoop runs in the
            // effect itself. The state passed to the loop is a fresh copy of rainActive that
            // nothing changes later; a toggle restarts the whole effect instead.
            LaunchedEffect(rainActive) {
                thunderViewModel.setRainActive(rainActive)
                launch { collectBrightness(thunderViewModel, brightness) }
                thunderAnimationLoop(thunderViewModel, brightness, 3f, 1f, 2.5f, mutableStateOf(rainActive))
            }
            Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color(0xFF0B1026), gameColors.bgColor)))) {
                // The sky's value times 40 dp shifts the stars sideways: 1f gives 40 dp and 0.5f
                // gives 20 dp.
                StarBackground(Modifier.fillMaxSize().offset { IntOffset((sky.value * 40).dp.roundToPx(), 0) }, iconRes = R.drawable.sj_star)
                val data = spineData
                // The jet needs a skeleton file and shows only while the round runs or just after
                // the crash. The eighth argument is true only in ROUND_END_WAIT.
                if (data?.skeletonFilePath != null && (state == "ROUND_ONGOING" || state == "ROUND_END_WAIT")) {
                    JetAnimation(data.atlasFilePath?.let(::File), data.skeletonFilePath?.let(::File), "com_Jet", null, false,
                        Offset.Zero, false, state == "ROUND_END_WAIT", Offset.Zero, round.currentMultiplier, false,
                        mutableStateOf(isXmasTheme()), thunderViewModel)
                }
                if (state == "ROUND_ONGOING" || state == "ROUND_END_WAIT") {
                    // The multiplier is white while the round runs and red once the round has
                    // ended on its last value.
                    Text(CoefficientFormatter.format(round.currentMultiplier, "x"), Modifier.align(Alignment.Center),
                        color = if (state == "ROUND_ONGOING") Color.White else Color.Red, fontSize = 48.sp)
                }
                if (state == "ROUND_END_WAIT") {
                    // Uses the CMS text when it is found, and "FLEW AWAY!" otherwise.
                    Text(CMSUpdate.findValue(getString(R.string.flew_away_cms), "FLEW AWAY!"), Modifier.align(Alignment.BottomCenter),
                        color = Color.White, fontSize = 18.sp)
                }
                if (isXmasTheme()) {
                    SnowOverlayComponent(listOf(SnowItem(CMSUpdate.findValue("snow_png:sg_game_name", ""), 1f, 24.dp, Alignment.BottomCenter)))
                }
            }
        }
    }

    /**
     * Bet slot 2 gets ToastHandler14, and every other index gets ToastHandler12.
     */
    override fun warnToast(betIndex: Int): (String, Color) -> Unit = if (betIndex == 2) ToastHandler14(this) else ToastHandler12(this)
}
