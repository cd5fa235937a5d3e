package com.velravio.pelnobex.views

import account.AccountEventListener
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.intrefaces.DialogDisplayListener
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.CasinoLogger
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.PlaceBetRequest
import com.velravio.pelnobex.remote.models.PlaceBetResponse
import com.velravio.pelnobex.utils.BottleErrorHandler
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import navigation.GotoTarget

class SpinFragment: BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(), LaunchRateAlgo.ReturnDeviceIdentifier, GameMainActivity.GameFragment, AccountEventListener {

    private var detailApiCall = false
    private var loginFlag = false
    private var fbgApplied = false
    private var isPartialFbgApplied = false
    private var currency : String = ""
    private var amountConfig: AvailableViewModel.AmountConfigInfo? = null
    private var placeResponse: PlaceBetResponse? = null
    private var warningVisible = false

    private var rebetSelected = 0
    private var betAmountFinal = 0.0
    private var isCampaignUser = false
    private var dialogDisplayListener: DialogDisplayListener? = null
    private var betChipList: ArrayList<Double>? = null

    var gameDetails: GameDetails? = null
    lateinit var soundViewModel: SoundViewModel
    var preferences: SharedPreferences? = null

    private var selectText:String

    private fun progressBarVisibility(){
        val random =
            context?.resources?.getStringArray(R.array.spin_da_bottle_array)?.size ?: 0
        // The meter has one step per entry in the spin_da_bottle_array resource plus 7 more; with
        // no context the count falls back to 0, giving 7 steps.
        val progress = (random + 7)
        binding?.progressMeterComponent?.visibility = View.VISIBLE
        // Integer division, so with 7 steps each step is 14 and the steps sum to 98, not 100.
        binding?.progressMeterComponent?.setProgressForApi(100/progress)
        // Starts the bar at the remainder the integer steps cannot reach, so the final step lands
        // on 100; with 7 steps the start is 100 - 98 = 2.
        binding?.progressMeterComponent?.setCurrentProgress(100-(progress*(100/progress)))

        binding?.progressMeterComponent?.liveData?.observe(viewLifecycleOwner, Observer {
            // The observer reacts only to the exact values 75 and 100, so a progress step that
            // skips over them never changes the opacity.
            if(it==75) {
                CoroutineScope(Main).launch {
                    binding?.progressMeterComponent?.lowerOpacityMeter(false)
                }
            }
            if(it==100) {
                CoroutineScope(Main).launch {
                    binding?.progressMeterComponent?.lowerOpacityMeter(true)
                }
            }
        })

    }

    /**
     * Hides the previous round's result and error text, then waits one second on the main thread
     * before placing the bet display for the rebet.
     */
    private fun rebetSelected() {
        binding?.evenoddnew?.visibility = View.GONE
        binding?.errorText?.visibility = View.INVISIBLE
        binding?.eoRoundResult?.visibility = View.GONE
        Handler(Looper.getMainLooper()).postDelayed({
            placeBetDisplay()
        }, 1000)

    }

    /**
     * Resets both guards so a reload can call the detail API again and redirect to login again on
     * a later 403.
     */
    private fun reloadGame() {
        detailApiCall = false
        loginFlag = false
        val progressValues =
            context?.resources?.getStringArray(R.array.spin_da_bottle_array)?.size ?: 0
        val progress = (progressValues + 7)
        // Each progress step is an integer share of 100 spread over the array's entries plus 7
        // further steps; with 13 entries that is 20 steps of 5 each.
        binding?.progressMeterComponent?.setProgressForApi(100/progress)
        binding?.progressMeterComponent?.progressInitilization()
        binding?.progressMeterComponent?.updateProgressBar(0)
        binding?.progressMeterComponent?.visibility = View.VISIBLE
        gameDetails?.let {
            it.name?.let { it1 -> viewModel?.getExitGameList(gameName = it1) }
        }
        viewModel?.gameAvailableStatus()
    }

    /**
     * Restores the stake from the amount config, falling back to 0.0, and clears the gift on the
     * view model so the next bet goes out without the gift.
     */
    private fun removeAppliedFbg() {
        fbgApplied = false
        isPartialFbgApplied = false
        binding?.betchipContainer?.enableDisableChipContainer(true, 1.0f)
        binding?.betAmountbox?.showHideFbgCrossButton(View.GONE)
        binding?.betAmountbox?.showHideFbgIcon(View.INVISIBLE, 0)
        binding?.betAmountbox?.setBetAmount(amountConfig?.betAmount ?: 0.0, betChipList)
        binding?.chipSlider?.setBetAmount(amountConfig?.betAmount ?: 0.0, betChipList)
        viewModel?.setBetAmountFromSlider(amountConfig?.betAmount ?: 0.0)
        viewModel?.setGiftAppliedDetail(null)
        enableChipSlider()
        binding?.chipOverlay?.visibility = View.GONE
    }

    companion object {

        @JvmStatic
        fun newInstance(gameDetails: GameDetails) =
            SpinFragment().apply {
                this.gameDetails = gameDetails
            }

    }


    private fun placeBetResponse(loadingState: LoadingState) {
        when (loadingState.status) {
            Status.SUCCESS -> {
                viewModel?.giftAppliedDetail?.value = null
                promotionalGiftViewModel.getPromotionalGifts()
                // The response is kept so the bet display can use it; a missing body leaves
                // placeResponse null.
                placeResponse = (loadingState.data as HTTPResponse?)?.data as PlaceBetResponse?
                if(rebetSelected==1){
                    rebetSelected()
                }else {
                    placeBetDisplay()
                }
                val params = bundleOf(
                    "isRebet" to (rebetSelected == 1),
                    "gameName" to gameDetails?.name,
                    "isFBG" to fbgApplied,
                    "isPartialFBG" to isPartialFbgApplied,
                    "betButton" to selectText,
                    "isOneTapBet" to preferences?.getBoolean("SPIN_DA_BOTTLE_ONE_TAP", false),
                    "Platform" to "ANDROID"
                )

                CasinoLogger.logEventToCasino("BetPlaced", params)

            }

            Status.RUNNING -> {
            }

            Status.FAILED -> {
                activity?.let {
                    // A failed bet drops any applied free bet gift so the stake and chip controls
                    // return to the configured amount.
                    if (fbgApplied) {
                        removeAppliedFbg()
                    }
                    promotionalGiftViewModel.getPromotionalGifts()
                    if (warningVisible) {
                        binding?.errorText?.visibility = View.VISIBLE
                    }
                    binding?.eoRoundResult?.visibility = View.GONE
                    // Shows the bet controls again so the player can retry after the failure.
                    binding?.let {
                        it.uplay.visibility = View.VISIBLE
                        it.chipSlider.visibility = View.VISIBLE
                        it.betchipContainer.visibility = View.VISIBLE
                        it.betAmountbox.visibility = View.VISIBLE
                    }
                    // loginFlag ensures only the first 403 sends the player to login; later 403s
                    // fall through to the GPS check and the error dialog.
                    if (loadingState.error?.code == 403 && !loginFlag) {
                        loginFlag = true
                        VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                    }else if(loadingState.error?.code==123450 || loadingState.error?.code ==123451){
                        // GPS-related error codes
                        (activity as? GameMainActivity)?.showGPSPermissionDialog((loadingState.error?.code ==123450))
                    } else {
                        BottleErrorHandler.showErrorDialog(
                            it,
                            soundViewModel,
                            "Spin da\' Bottle",
                            loadingState.error,
                            { exitGame() },
                            { },
                            {
                                // A retry is sent only when a currency has been set; with a blank
                                // currency the try-again action does nothing.
                                if (!currency.isNullOrBlank()) {
                                    // The GPS path passes the activity, while the plain path sends
                                    // the same request without it.
                                    if (GPSProvider.gpsRequired()) {
                                        placeBetViewModel.placeBetWithGPS(
                                            PlaceBetRequest(
                                                selectText,
                                                betAmountFinal,
                                                currency,
                                                null,
                                                null,
                                                isCampaignUser
                                            ), activity
                                        )
                                    } else {
                                        placeBetViewModel.placeBet(
                                            PlaceBetRequest(
                                                selectText,
                                                betAmountFinal,
                                                currency,
                                                null,
                                                null,
                                                isCampaignUser
                                            )
                                        )
                                    }
                                }
                            },
                            -1,
                            tryAgainTextColor = it.getColor(R.color.try_again_color),
                            noInternetCallback = { it2 -> exitGameDialog(it2) }
                        ) { limit -> dialogDisplayListener?.showBettorLimitDialog(limit) }
                    }
                }
                // The loader is removed on failure whether or not an activity is attached; the
                // success branch leaves it in place.
                removeLoader()
            }
        }
    }

}
