package com.velravio.redblack.views.fragments

import account.AccountEventListener
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.velravio.aggregator.R
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo.ReturnDeviceIdentifier
import com.velravio.commons.utils.Utility
import com.velravio.commons.viewmodels.FbgData
import com.velravio.commons.viewmodels.FbgLiveData
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity.GameFragment
import com.velravio.redblack.remote.models.BetAmountVO
import com.velravio.redblack.remote.models.RoundRequest
import com.velravio.redblack.utils.RedBlackErrorHandler
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import kotlinx.coroutines.launch

class RedBlackFragment :  BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(),
    GameFragment,
    AccountEventListener, ReturnDeviceIdentifier {
    /**
     * Nonzero defaultValue enables the bet-box and slider sync in initStateObserver; at 0 that
     * block is skipped.
     */
    var defaultValue = 0

    private var setLoader = false

    lateinit var errorDialog: ErrorDialog


    private lateinit var currency: String

    private var walletBalance: Double? = null
    private var maxBetAmount = 0.0

    private var betAmount: BetAmountVO? = null
    lateinit var soundViewModel: SoundViewModel
    private var startGame = 0
    private var promotionGiftsResponse: PromotionGiftsResponse? = null

    private var betChipList:ArrayList<Double>?=null

    private fun initPromotionalGiftListener() {
        promotionalGiftViewModel.promotionGiftDataList.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.RUNNING -> {
                }
                Status.SUCCESS -> {
                    val response = state.data?.data
                    response?.let { it ->
                        promotionGiftsResponse = response
                        // startGame == 1 marks that a one-tap setup is pending; both the success
                        // and failure paths clear it to 0, so the one-tap toast and gift-displayed
                        // update happen at most once per request.
                        if (startGame == 1) {
                            setOneTap()
                        }
                        if (promotionGiftsResponse?.entityList?.isEmpty() == true && startGame == 1) {
                            startGame = 0
                        } else if (promotionGiftsResponse?.entityList?.isNotEmpty() == true && startGame == 1) {
                            if (promotionGiftsResponse?.entityList?.isNotEmpty() == true) {
                                // The price is computed from the whole entity list, but the
                                // currency is taken from the first entity only.
                                val price = Utility.calculatePrice(promotionGiftsResponse?.entityList ?: listOf())
                                val currency = promotionGiftsResponse?.entityList?.get(0)?.currency
                                if (currency != null) {
                                    binding?.giftToastBar?.setToastText(currency, price)
                                    binding?.giftToastBar?.isClickable = true

                                    FbgLiveData.showFbgLiveData.apply {
                                        postValue(FbgData(true, price, currency))
                                    }
                                }
                                // The toast is shown and animated even when the first entity has
                                // no currency, in which case its text is not set here.
                                binding?.giftToastBar?.visibility = View.VISIBLE
                                binding?.giftToastBar?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_fade_out_toast))
                            }

                            lifecycleScope.launch {
                                // oneTapId.toString() turns a null id into the text "null" rather
                                // than skipping the call.
                                promotionalGiftViewModel.updateGiftDisplayed(promotionGiftsResponse?.oneTapId.toString())
                            }
                            startGame = 0
                        }
                        // With gifts present the chips are rebuilt through getUpdatedChipList;
                        // with an empty or null entity list the plain list from round initialize
                        // is used.
                        if (promotionGiftsResponse?.entityList?.isNotEmpty() == true) {
                            binding?.betchipContainer?.notifyDataChanged(getUpdatedChipList(betChipList))
                        }else{
                            binding?.betchipContainer?.notifyDataChanged(betChipList)
                        }
                    }
                }
                Status.FAILED -> {
                    if (startGame == 1) {
                        setOneTap()
                    }
                    startGame = 0
                }
            }
        }
    }
    private fun initRoundInitialize() {
        roundViewModel.observeRoundInitializeData().observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.RUNNING -> {
                }


                // Every successful round initialize registers a further bet-amount observer
                // through initStateObserver on the same view lifecycle.
                Status.SUCCESS -> {
                    val response = state.data?.data
                    betAmount = response?.betAmountVO
                    val data = roundViewModel.roundDetail.value
                    roundViewModel.fetchBetAmount(
                        RoundRequest(
                            roundId = data?.roundId
                        )
                    )
                    binding?.redblackCardView?.setCardUnDraw()
                    binding?.redblackLevelIndicator?.setCurrentTurn(state.data?.data?.turnId)
                    // betChipList is filled here, before the gift request on the next line, so the
                    // gift success handler has the chip list available.
                    betChipList = state.data?.data?.betChipList
                    promotionalGiftViewModel.getPromotionalGiftsV2()
                    initStateObserver()
                    binding?.progressMeterComponent?.updateTime()
                }

                Status.FAILED -> {
                    if (activity!=null) {
                        val mActivity = requireActivity()
                        // The progress bar is filled to 100 on any failure, even when no dialog is
                        // shown.
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        // Code 403 never opens the dialog here, and a dialog already on screen is
                        // not stacked with a second one.
                        if (!errorDialog.isShowing && state.error?.code?.toInt() != 403) {
                            binding?.deckFrame?.visibility = View.VISIBLE
                            RedBlackErrorHandler.showErrorDialog(
                                mActivity, soundViewModel,
                                "Red-Black",
                                data = state.error,
                                restartAction= {
                                    restartGame()
                                },
                                exitAction={
                                    exitGame()
                                },
                                exitDialog={action ->
                                    exitGameDialog(action)
                                },
                                retryAction = {
                                    roundViewModel.roundInitialize()
                                    setLoader(false)
                                },
                                tryAgainTextColor = mActivity.getColor(R.color.try_again_color),
                                isRoundInitialize = true,
                                isNortaDex = true
                            )
                            removeLoader()
                        }
                    }
                }
            }
        }
    }

    private fun initStateObserver() {
        roundViewModel.observeBetAmount().observe(viewLifecycleOwner) {
            when {
                // Add-money shows only for a positive bet that reaches the wallet balance while
                // the balance is at or under maxBetAmount; with a null bet amount neither branch
                // runs and visibility is left as it was.
                it!=null && walletBalance!=null && it>=walletBalance!! && it>0.00 && walletBalance!!<= maxBetAmount ->{
                    binding?.addMoney?.visibility=View.VISIBLE
                }
                it!=null ->{
                    binding?.addMoney?.visibility=View.GONE
                }
            }
            binding?.betchipContainer?.setBetAmount(it,roundViewModel.roundDetail.value?.betAmountVO?.maxAmount)
            if (defaultValue!=0) {
                // This condition also requires defaultValue == 0, but the enclosing block runs
                // only when defaultValue != 0, so this branch is never taken and the else branch
                // always runs.
                if (((walletBalance ?: 0.0) < (roundViewModel.roundDetail.value?.betAmountVO?.defaultAmount ?: 0.0)) && defaultValue == 0) {
                    if ((walletBalance ?: 0.0) < (roundViewModel.roundDetail.value?.betAmountVO?.minAmount ?: 0.0)) {
                        binding?.redChipSlider?.setConfiguration(betAmount?.minAmount,roundViewModel.roundDetail.value?.betAmountVO?.maxAmount,betAmount?.defaultAmount)
                        binding?.betAmountbox?.setBetAmount(roundViewModel.roundDetail.value?.betAmountVO?.minAmount,betChipList)
                        binding?.redChipSlider?.setBetAmount(roundViewModel.roundDetail.value?.betAmountVO?.minAmount ?: 0.0,betChipList)
                    } else {
                        //Available balance is less than default
                        binding?.redChipSlider?.setSeekMax()
                        binding?.betAmountbox?.setBetAmount(walletBalance,betChipList)
                        walletBalance?.let { bal ->
                            binding?.redChipSlider?.setBetAmount(bal,betChipList)
                        }
                    }
                } else {
                    binding?.betAmountbox?.setBetAmount(it,betChipList)
                    it?.let { bActual ->
                        binding?.redChipSlider?.setBetAmount(bActual,betChipList)
                    }
                }

                // Add-money also appears once the bet reaches 80% of the balance, e.g. a balance
                // of 50.0 gives a threshold of 40.0; a null bet or balance counts as 0.0, so both
                // null gives 0.0 >= 0.0 and the button shows when maxBetAmount is not negative.
                if ((it ?: 0.0) >= ((walletBalance ?: 0.0) * 0.8) && (walletBalance ?: 0.0) <= maxBetAmount) {
                    binding?.addMoney?.visibility = View.VISIBLE
                }
            }
        }
    }

}
