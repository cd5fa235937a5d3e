package com.velravio.soldevo.view

import account.AccountEventListener
import android.content.SharedPreferences
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.intrefaces.DialogDisplayListener
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.CasinoLogger
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.components.SoldeVoRecentWins
import com.velravio.soldevo.model.response.RecentWinsResponse
import com.velravio.soldevo.model.response.SoldeVoPlaceBetResponse
import com.velravio.soldevo.util.SoldeVoErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.GotoTarget

class SoldeVoFragment : Fragment(), GameMainActivity.GameFragment, AccountEventListener,
    LaunchRateAlgo.ReturnDeviceIdentifier {

    private var binding: FragmentSoldeVoBinding? = null
    private var dialogDisplayListener: DialogDisplayListener? = null
    private var isPartialFbgApplied = false
    private var exitGameDetails: List<GameDetails>? = null
    private var recentWinsDialog: SoldeVoRecentWins? = null
    private var wheelMidSoundJob: Job? = null
    private var gameDetails: GameDetails? = null
    private var placeBetResponse: SoldeVoPlaceBetResponse? = null
    private var isReBetClicked = false
    private var fbgApplied = false
    private var preferences: SharedPreferences? = null
    private var wheelIsSpinning = false

    /**
     * Every observer is bound to viewLifecycleOwner, so updates stop once the fragment's view is
     * destroyed. This must run after the view is created.
     */
    private fun observeAllLiveData() {
        gameViewModel.observeRecentWins().observe(viewLifecycleOwner, ::onRecentWinsStateUpdated)
        gameViewModel.observePlaceBet().observe(viewLifecycleOwner, ::onLoadingStateUpdated)
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner, ::onDraveNorHandler)
        cmsViewModel.observeCMSData().observe(viewLifecycleOwner, ::onCmsDataHandler)
        gameViewModel.observeIsGameAvailable().observe(viewLifecycleOwner, ::onGameAvailableHandler)
        gameViewModel.observeUserValidateLiveData().observe(viewLifecycleOwner, ::onUserValidateHandler)
        gameViewModel.observeGameDetailData().observe(viewLifecycleOwner, ::onGameDetailHandler)
        gameViewModel.observeGameInfoData().observe(viewLifecycleOwner, ::onGameInfoHandler)
        gameViewModel.observeWalletInfo().observe(viewLifecycleOwner, ::onWalletInfoHandler)
        gameViewModel.observeChatRoom().observe(viewLifecycleOwner, ::onChatRoomHandler )
        gameViewModel.observeExitGames().observe(viewLifecycleOwner, ::onExitGameDetailsUpdated)
        gameViewModel.observePromotionalGift().observe(viewLifecycleOwner, ::onPromotionalGiftHandler)
        gameViewModel.observePromotionalGiftV2().observe(viewLifecycleOwner, ::onPromotionalGiftV2Handler)
        gameViewModel.observeStopMusicOnPlaceBetFailed().observe(viewLifecycleOwner, ::onStopMusicOnPlaceBetFailed)
    }

    private fun onRecentWinsStateUpdated(loadingState: LoadingState) {
        when (loadingState.status) {
            Status.RUNNING -> {
                recentWinsDialog?.showLoader(true)
            }

            Status.SUCCESS -> {
                recentWinsDialog?.showLoader(false)
                // A response that is not a RecentWinsResponse, or that has no data, passes null to
                // parseRecentWins.
                recentWinsDialog?.updateRecentWins(
                    parseRecentWins(((loadingState.data as? HTTPResponse<*>)?.data as? RecentWinsResponse)?.data),
                )
            }

            Status.FAILED -> {
                // The error dialog is shown only while the fragment still has a context and an
                // activity and is not being removed. Dismissing the recent wins dialog first stops
                // it from staying open behind the error.
                context?.let { ctx ->
                    activity?.let { act ->
                        if (!isRemoving) {
                            recentWinsDialog?.showLoader(false)
                            recentWinsDialog?.dismiss()
                            SoldeVoErrorHandler.showErrorDialog(
                                act,
                                soundViewModel,
                                "SoldeVo",
                                loadingState.error,
                                { onExitClicked(true) },
                                {},
                                {},
                                borderColor = ctx.getColor(R.color.try_again_color),
                                onDismiss = {},
                                onCustomDialogClicked = {},
                                onDialogDismiss = { exitGameDialog(it) }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles place-bet state. RUNNING hides the betting views and brings the wheel down, SUCCESS
     * hands the response to the wheel and logs the bet, and FAILED restores the betting views and
     * shows the matching error.
     */
    private fun onLoadingStateUpdated(loadingState: LoadingState) {
        when (loadingState.status) {
            Status.RUNNING -> {
                hideViewsOnPlaceBet()
                showBetList()
                binding?.wheelLayout?.resetWheel()
                if (binding?.wheelGroup?.isVisible == true) {
                    // When the wheel group is already visible, the wheel is brought down in a
                    // separately launched main-thread coroutine, so this handler returns without
                    // waiting for it. Otherwise it is called directly.
                    CoroutineScope(Dispatchers.Main).launch {
                        bringWheelDown()
                    }
                } else {
                    bringWheelDown()
                }
            }

            Status.SUCCESS -> {
                placeBetResponse =
                    (loadingState.data as? HTTPResponse<*>)?.data as? SoldeVoPlaceBetResponse
                // A missing response or a missing giftAmount counts as 0.0, so the gift list is
                // refetched only for a positive amount.
                val giftAmount =
                    ((loadingState.data as? HTTPResponse<*>)?.data as? SoldeVoPlaceBetResponse)?.giftAmount
                        ?: 0.0
                if (giftAmount > 0.0) {
                    gameViewModel.getPromotionalGifts()
                } // trigger promo gift timer if gift amount > 0.0 i.e. new gift available
                // Gift values are cleared after every successful bet and after every failed one.
                gameViewModel.setGiftValues(null, null)

                binding?.wheelLayout?.let { wheelLayout ->
                    wheelLayout.setPlaceBetApiResponse(
                        placeBetResponse
                    )
                } /** sets the value from api response */
                Analytics.sendEvents(
                    "BetPlaced",
                    gameDetails?.name,
                    getBetTypesForEvent(placeBetResponse)
                )
                CasinoLogger.logEventToCasino("BetPlaced",bundleOf(Pair("isRebet", isReBetClicked),
                    Pair("gameName", gameDetails?.name),
                    Pair("isFBG", fbgApplied),
                    Pair("isPartialFBG", isPartialFbgApplied),
                    Pair("isOneTapBet", preferences?.getBoolean("soldevo_one_tap",false)),
                    Pair("Platform","ANDROID")))
            }

            Status.FAILED -> {
                context?.let { ctx ->
                    activity?.let { act ->
                        if (!isRemoving) {
                            // Promotional gifts are fetched again after a failure, so gift state
                            // can be refreshed after any bet attempt.
                            gameViewModel.getPromotionalGifts()
                            // A free bet gift that was applied to the failed bet is undone here.
                            // Chips are cleared, the gift chip is disabled and the applied gift is
                            // removed, so the next bet does not reuse it.
                            if (fbgApplied) {
                                clearAllChips()
                                binding?.betChips?.enableDisableFbgChip(false)
                                removeAppliedFbg()
                            }
                            binding?.wheelLayout?.resetWheel()
                            showViewsOnPlaceBetFailed()
                            hideWheelAndBetList()
                            gameViewModel.setGiftValues(null, null)
                            // The spinning flag is reset and pushed to the wheel, and the mid-spin
                            // sound job is cancelled. This stops a failed bet from leaving the
                            // wheel or its sound in a spinning state.
                            wheelIsSpinning = false
                            binding?.wheelLayout?.setWheelSpinning(wheelIsSpinning)
                            wheelMidSoundJob?.cancel()
                            soundViewModel.brightenBgMusic()
                            // Music stopping after a failed bet is signalled through the view
                            // model's live data, which this fragment also observes.
                            gameViewModel.updateStopMusicLiveData(true)
                            // A 403 sends the user to the ElneTia login instead of showing an
                            // error dialog. Codes 123450 and 123451 both open the GPS permission
                            // dialog, and the flag passed is true only for 123450.
                            if (loadingState.error?.code == 403) {
                                VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                            } else if (loadingState.error?.code == 123450 || loadingState.error?.code == 123451) {
                                (activity as? GameMainActivity)?.showGPSPermissionDialog(
                                    loadingState.error?.code == 123450
                                )
                            } else {
                                SoldeVoErrorHandler.showErrorDialog(
                                    act,
                                    soundViewModel,
                                    "SoldeVo",
                                    loadingState.error,
                                    { onExitClicked(true) },
                                    { gameViewModel.gameAvailableStatus() },
                                    {
                                        // Retrying re-checks game availability unless the bizCode
                                        // is -11.
                                        if (!listOf(-11).contains(loadingState.error?.error?.bizCode)) {
                                            gameViewModel.gameAvailableStatus()
                                        }
                                    },
                                    borderColor = ctx.getColor(R.color.try_again_color),
                                    onDismiss = {},
                                    onCustomDialogClicked = {
                                        if (!listOf(8009, -11).contains(loadingState.error?.error?.bizCode)) {
                                            gameViewModel.gameAvailableStatus()
                                        }
                                    },
                                    onDialogDismiss = { exitGameDialog(it) },
                                    onBettorLimitDialogDismiss = { dialogDisplayListener?.showBettorLimitDialog(it) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onExitGameDetailsUpdated(loadingState: LoadingState) {
        if (loadingState.status == Status.SUCCESS) {
            // The stored exit games are replaced only by a non-empty list. An empty list or a list
            // of another type keeps the earlier value.
            if ((((loadingState.data as? HTTPResponse<*>)?.data as? List<*>)?.size ?: 0) > 0) {
                // The cast to List<GameDetails> is unchecked, so element types are not verified at
                // this point.
                exitGameDetails = (loadingState.data as? HTTPResponse<*>)?.data as? List<GameDetails>
            }
        }
    }

}
