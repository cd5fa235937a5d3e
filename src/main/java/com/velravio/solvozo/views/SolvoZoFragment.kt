package com.velravio.solvozo.views

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.core.view.OneShotPreDrawListener
import com.velravio.cms.utils.CMSUpdate
import com.velravio.crash.CrashFragment
import com.velravio.solvozo.EarthRotationBackground
import com.velravio.solvozo.FlyingUFOOld
import com.velravio.solvozo.ShowPoweringUpAndMultiplier

/**
 * Galaxy Go: the crash engine's round, bets and cash-outs in space: the rotating earth below a gradient sky, planets
 * flying past, the UFO that bobs while bets are taken, flies off while the round runs and vanishes in a star when it
 * crashes, the round's coefficient (or the power-up bar) above it. The images come from the game's CMS page.
 */
class SolvoZoFragment : CrashFragment() {
    val showMultiplier = mutableStateOf(true)
    /** The game's CMS page has come (the scene's image addresses). */
    private val cmsLoaded = mutableStateOf(false)

    override fun setScene() {
        val view = requireView()
        OneShotPreDrawListener.add(view, AvailableHeightPreDrawRunnable(view, this))
        loadSkinCms(CMS_PAGE) { cmsLoaded.value = true }
        // the sky, and the earth at its foot
        binding?.gradientBgView?.setContent {
            content()
            if (cmsLoaded.value) EarthRotationBackground(model = CMSUpdate.findValue("earth_png:sg_game_name", ""), enabled = true)
        }
        binding?.multiplierBackgroundView?.setContent {
            var size by remember { mutableStateOf(IntSize.Zero) }
            Box(Modifier.fillMaxSize().onSizeChanged { size = it }) {
                if (cmsLoaded.value) PlanetAnimationLayer(roundState(), size)
            }
        }
        binding?.multiplierView?.setContent {
            val state = roundState()
            val round = betContainerViewModel.multiplierResponse.value
            val multiplierScale = remember { Animatable(1f) }
            val starRotation = remember { Animatable(0f) }
            val starScale = remember { Animatable(0f) }
            val showStar = remember { mutableStateOf(false) }
            val hideUfo = remember { mutableStateOf(false) }
            LaunchedEffect(state) { runMultiplierAnimation(state, multiplierScale, starRotation, starScale, showStar, hideUfo) }
            Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                ShowPoweringUpAndMultiplier(state, round.currentMultiplier, round.millisLeft, round.totalMillis,
                    gameViewModel.buildVariantColors.value, showMultiplier)
                if (cmsLoaded.value) {
                    FlyingUFOOld(state, showStar.value, starScale.value, starRotation.value, hideUfo.value, multiplierScale.value)
                }
            }
        }
    }

    private fun roundState(): String = betContainerViewModel.multiplierResponse.value.messageType

    override fun warnToast(betIndex: Int): (String, Color) -> Unit =
        if (betIndex == 2) ToastMessageHandler12(this) else ToastMessageHandler11(this)

    companion object {
        /** The game's CMS page ("sg_game_name" in its keys). */
        const val CMS_PAGE = "sg_galaxy_go"
    }
}
