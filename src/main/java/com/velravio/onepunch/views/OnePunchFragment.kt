package com.velravio.onepunch.views

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.viewModels
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.Status
import com.velravio.crashInitiated.CrashInitiatedFragment
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.onepunch.components.MultiplierComponent
import java.io.File

/**
 * One Punch: the crash-initiated engine with the game's bet panel (stake, coefficient to cash out at, chance to win)
 * and its boxer, whose spine export comes from the game's CMS page.
 */
class OnePunchFragment : CrashInitiatedFragment() {
    private val cmsViewModel: CMSViewModel by viewModels()
    /** The boxer's spine atlas and skeleton, once downloaded. */
    val boxerAtlas = mutableStateOf<File?>(null)
    val boxerSkeleton = mutableStateOf<File?>(null)

    override fun setBetView(view: ComposeView) {
        view.setContent { OnePunchFragmentContent(this, view).Content() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.multiplierView?.let { OneShotPreDrawListener.add(view, OnePunchPreDrawRunnable(view, this, it)) }
        cmsViewModel.observeCMSData().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            CMSUpdate.setFiles(state.data)
            val url = CMSUpdate.findValue(BOXER_SPINE, "").ifEmpty { return@observe }
            cmsViewModel.saveSpineFile(requireContext(), url, BOXER_SPINE_NAME) { spine ->
                boxerAtlas.value = spine.atlasFilePath?.let(::File)
                boxerSkeleton.value = spine.skeletonFilePath?.let(::File)
            }
        }
        binding?.progressMeterComponent?.callCMSAPI(cmsViewModel, arrayListOf(CMS_PAGE), CMS_PAGE,
            VelraVioManager.getInstance().languageCode)
    }

    /** The boxer and the round's coefficient over it, once its spine export is here; the punch while a bet runs. */
    @Composable
    fun MultiplierContent() {
        val atlas = boxerAtlas.value ?: return
        val skeleton = boxerSkeleton.value ?: return
        val betPlaced = betContainerViewModel.betPlaced.value
        val animation = betContainerViewModel.animationState.value
        MultiplierComponent(
            isPunchButtonPressed = betPlaced,
            multiplierImage = atlas,
            gameLogoCoeffImage = skeleton,
            animation = animation,
            multiplier = betContainerViewModel.houseCoefficient.doubleValue,
            targetMultiplier = betContainerViewModel.userCoefficient.doubleValue,
            roundInProgress = betPlaced || animation != "Stance",
            gameColor = gameColors,
            buttonHeight = availableHeightState.value ?: 0,
        )
    }

    companion object {
        /** The game's CMS page ("sg_game_name" in its keys). */
        const val CMS_PAGE = "sg_one_punch"
        const val BOXER_SPINE = "boxer_spine:sg_game_name"
        const val BOXER_SPINE_NAME = "one_punch_boxer"

        fun newInstance(gameDetails: GameDetails): OnePunchFragment =
            OnePunchFragment().apply { arguments = bundleOf(KEY_GAME_DETAILS to gameDetails) }
    }
}
