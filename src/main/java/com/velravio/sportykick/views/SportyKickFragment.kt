/*
 * Fills two Compose hosts: multiplierBackgroundView gets the starfield and multiplierView gets the
 * round's scene. The scene depends on the round's messageType and on three flows of
 * SportyKickViewModel: the ball bitmaps, the ball's last measured position and the drop flag. The
 * ball image reports its centre back to the view model whenever it is placed, so the deflated drop
 * starts where the ball was last drawn. Image preloading and the spine download start only in the
 * callback of the skin's CMS page.
 */
package com.velravio.sportykick.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import com.velravio.cms.repositories.SpineData
import com.velravio.cms.utils.CMSUpdate
import com.velravio.crash.CrashFragment
import com.velravio.sportykick.components.DeflatedBallDropAnimation
import com.velravio.sportykick.components.DiagonalStarfieldView
import com.velravio.sportykick.components.WaitingComponent
import com.velravio.sportykick.viewmodel.SportyKickViewModel
import java.io.File
import kotlinx.coroutines.launch

/**
 * Sporty Kick: the crash engine's round, bets and cash-outs under a starry sky: the player (his spine export from the
 * game's CMS page) waits with the ball while bets are taken and kicks it off as the round starts, the ball flies while
 * the round's coefficient rises and drops, deflated, at the crash; the power-up bar counts down to the next round.
 */
class SportyKickFragment : CrashFragment() {
    /**
     * Built on first use from the fragment's own view model store through ViewModelLazyFactory,
     * then cast. NONE skips locking, so the first access must come from one thread.
     */
    val sportyKickViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelLazyFactory(this, null, FragmentProvider(this), null, null).invoke() as SportyKickViewModel
    }
    private var spineData by mutableStateOf<SpineData?>(null)

    override fun setScene() {
        val view = requireView()
        // Runs once before the next draw, then removes itself.
        OneShotPreDrawListener.add(view, AvailableHeightOnPreDrawRunnable(view, this))
        loadSkinCms(CMS_PAGE) {
            sportyKickViewModel.preloadAllImages()
            // spineData is Compose state, so this assignment brings the player into the scene.
            viewLifecycleOwner.lifecycleScope.launch { spineData = SpineDataDownloader(this@SportyKickFragment, requireContext())(this) }
        }
        binding?.multiplierBackgroundView?.setContent { DiagonalStarfieldView() }
        binding?.multiplierView?.setContent {
            val round = betContainerViewModel.multiplierResponse.value
            val state = round.messageType
            val balls by sportyKickViewModel.ballBitmaps.collectAsState()
            val ballPosition by sportyKickViewModel.ballPosition.collectAsState()
            val showDropAnim by sportyKickViewModel.showDropAnim.collectAsState()
            // Each change of messageType runs DropAnimUpdater in a new effect and cancels the
            // previous one.
            LaunchedEffect(state) { DropAnimUpdater(this@SportyKickFragment)(this) }
            Box(Modifier.fillMaxSize()) {
                val player = spineData
                if (player?.skeletonFilePath != null) {
                    // skeletonFilePath!! is reached only after the null check above; the atlas may
                    // stay null.
                    WaitingComponent(player.atlasFilePath?.let(::File), File(player.skeletonFilePath!!), "idle-sb", state,
                        gameViewModel.fuguThemeEnabled.value)
                }
                val ball = balls.firstOrNull()
                // Only the first bitmap is drawn, and only while the round is ongoing.
                if (ball != null && state == "ROUND_ONGOING") {
                    Image(ball, "sk_ball", Modifier.align(Alignment.TopCenter).padding(top = 48.dp).size(64.dp)
                        .onGloballyPositioned { sportyKickViewModel.updateBallPosition(it.boundsInRoot().center) })
                }
                PoweringComponent(state, round.currentMultiplier, round.millisLeft, round.totalMillis, gameViewModel.buildVariantColors.value)
                // The drop uses the ball image from the CMS key and the last centre reported by
                // the ball image.
                if (showDropAnim) DeflatedBallDropAnimation(CMSUpdate.findValue("ball_1_png:sg_game_name", ""), ballPosition)
            }
        }
    }

    /**
     * Bet slot 2 gets ShowToastAction12, and every other index gets ShowToastAction11.
     */
    override fun warnToast(betIndex: Int): (String, Color) -> Unit =
        if (betIndex == 2) ShowToastAction12(this) else ShowToastAction11(this)

    companion object {
        /** The game's CMS page ("sg_game_name" in its keys). */
        const val CMS_PAGE = "sg_sporty_kick"
    }
}
