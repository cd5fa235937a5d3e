package com.velravio.pelnobex.views

import account.AccountEventListener
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.SessionUtils
import com.velravio.commons.utils.Utility
import com.velravio.commons.viewmodels.FbgData
import com.velravio.commons.viewmodels.FbgLiveData
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.DetailResponse
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import kotlinx.coroutines.launch

class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(),
    LaunchRateAlgo.ReturnDeviceIdentifier,
    GameMainActivity.GameFragment,
    AccountEventListener {
    private var betAmount: DetailResponse? = null
    private var defaultAmount = 0.0
    private var walletBalance: Double? = null
    private var currency: String = ""
    private var maxBetAmount = 0.0
    private var betChipList: ArrayList<Double>? = null
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    private var startGame = 0
    private var newRoundClick = 0
    private var cmsViewModel: CMSViewModel? = null
    private var defaultValue = 0
    internal lateinit var soundViewModel: SoundViewModel
    private var rebetSelected = 0
    private var fbgApplied = false
    private var angle = 0.0

    private lateinit var promotionalGiftsObserver: Observer<LoadingState<HTTPResponse<PromotionGiftsResponse>>>

    private fun initStateObserver() {
        // Register the bet amount observer only once
        if (viewModel?.observeBetAmount()?.hasActiveObservers() == true) return
        viewModel?.observeBetAmount()?.observe(viewLifecycleOwner) { wb ->
            if (wb != null) {
                // The button shows only when the bet is positive, at least the whole wallet, and
                // the wallet does not exceed maxBetAmount. A null walletBalance always hides it.
                if (walletBalance != null && wb >= (walletBalance ?: 0.0) && wb > 0.0 &&
                    (walletBalance ?: 0.0) <= maxBetAmount
                ) {
                    binding?.addMoney?.setVisibility(View.VISIBLE)
                } else {
                    binding?.addMoney?.setVisibility(View.INVISIBLE)
                }
            }
            // Runs for a null bet too, so the chip container is always given the latest value,
            // including null.
            binding?.betchipContainer?.setBetAmount(wb, viewModel?.roundDetail?.value?.maxAmount)
            // Everything in this block runs only when defaultValue is nonzero. The nested test
            // below also needs defaultValue == 0, so inside this block that branch is never taken
            // and control always falls through to the else.
            if (defaultValue != 0) {
                if (((walletBalance ?: 0.0) < (viewModel?.roundDetail?.value?.defaultAmount
                        ?: 0.0)) && defaultValue == 0
                ) {
                    if (((walletBalance ?: 0.0) < (viewModel?.roundDetail?.value?.minAmount
                            ?: 0.0))
                    ) {
                        binding?.chipSlider?.setConfiguration(betAmount?.minAmount, viewModel?.roundDetail?.value?.maxAmount, betAmount?.defaultAmount)
                        binding?.betAmountbox?.setBetAmount(viewModel?.roundDetail?.value?.minAmount, betChipList)
                        binding?.chipSlider?.setBetAmount(viewModel?.roundDetail?.value?.minAmount ?: 0.0, betChipList)
                    } else {
                        binding?.chipSlider?.setSeekMax()
                        binding?.betAmountbox?.setBetAmount(walletBalance, betChipList)
                        walletBalance?.let { binding?.chipSlider?.setBetAmount(it, betChipList) }
                    }
                } else {
                    binding?.betAmountbox?.setBetAmount(wb, betChipList)
                    wb?.let {
                        binding?.chipSlider?.setBetAmount(wb, betChipList)
                    }
                }
                // Shows add money once the bet reaches 80% of the wallet while the wallet is at or
                // below maxBetAmount. With a wallet of 50.0 and a bet of 40.0, 40.0 >= 40.0, so it
                // shows. This only ever turns the button visible; the earlier check is what hides
                // it.
                if ((wb ?: 0.0) >= ((walletBalance ?: 0.0) * 0.8) && (walletBalance ?: 0.0) <= maxBetAmount) {
                    binding?.addMoney?.setVisibility(View.VISIBLE)
                }
            }
            // The loader is dismissed on every emission, so any bet amount update, including null,
            // ends a loading state.
            removeLoader()
        }
    }

    private fun initPromotionalGiftListener() {
        promotionalGiftsObserver = Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { response ->
                        response.data?.let { giftResponse ->
                            promotionGiftsResponse = giftResponse
                            // One tap is set up only when the response arrives during a game start
                            // (startGame == 1). Later refreshes leave it unchanged.
                            if (startGame == 1) setOneTap()
                            if (promotionGiftsResponse?.entityList?.isEmpty() == true && startGame == 1) {
                                startGame = 0
                            } else if (promotionGiftsResponse?.entityList?.isNotEmpty() == true && startGame == 1) {
                                if (promotionGiftsResponse?.entityList?.isNotEmpty() == true) {
                                    // The gift total is computed over the whole list, but the
                                    // currency comes from the first entry only. If that entry has
                                    // no currency, the toast text and the FbgLiveData post are
                                    // skipped, yet the toast view is still shown.
                                    var amount: Double = Utility.calculatePrice(promotionGiftsResponse?.entityList ?: listOf())
                                    promotionGiftsResponse?.entityList.let { listOfItems ->
                                        listOfItems?.get(0)?.let { temp ->
                                            temp.currency?.let { currency ->
                                                val currencySymbol =
                                                    CMSUpdate.getCurrencySymbol(currency)
                                                binding?.giftToastBar?.setToastText(
                                                    currencySymbol,
                                                    amount
                                                )
                                                binding?.giftToastBar?.setClickable(true)
                                                // postValue is used so the update is safe from any
                                                // thread. Observers receive only the latest value if
                                                // several posts arrive before the main thread runs.
                                                FbgLiveData.showFbgLiveData.postValue(
                                                    FbgData(
                                                        true,
                                                        amount,
                                                        currency
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    binding?.giftToastBar?.setVisibility(View.VISIBLE)
                                    binding?.giftToastBar?.startAnimation(
                                        AnimationUtils.loadAnimation(
                                            context,
                                            R.anim.fade_in_fade_out_toast
                                        )
                                    )
                                }
                                lifecycleScope.launch {
                                    if (activity is GameMainActivity) {
                                        (activity as GameMainActivity)
                                            .showPromotionGift(promotionGiftsResponse, "PelnoBex")
                                    }
                                }
                                // Resetting startGame makes the gift popup and toast appear once
                                // per game start instead of on every refresh.
                                startGame = 0
                            }
                            // Chips are rebuilt on every successful response, whatever startGame
                            // is. A non-empty gift list swaps in the adjusted chip list.
                            if (promotionGiftsResponse?.entityList?.isNotEmpty() == true) {
                                binding?.betchipContainer?.notifyDataChanged(getUpdatedChipList(betChipList))
                            }
                            else {
                                binding?.betchipContainer?.notifyDataChanged(betChipList)
                            }
                        }
                    }
                }

                Status.RUNNING -> {}
                // On failure the start-game flow still completes, so one tap is restored and the
                // start flag is cleared.
                Status.FAILED -> {
                    if (startGame == 1) setOneTap()
                    startGame = 0
                }
            }
        }
    }

    private fun newRound() {
        // Marks that the next round came from this click. rebetSelected is cleared so the new
        // round does not reuse the previous bet.
        newRoundClick = 1
        rebetSelected = 0
        if (fbgApplied) {
            removeAppliedFbg()
        }
        setLoader(true)
        soundViewModel.play(getString(R.string.click_main_menu))
        // The duration is set after animate() has been called. It still applies because the
        // ViewPropertyAnimator starts on the next frame.
        binding?.dice2?.animate()?.alpha(0F)?.duration = 300
        // The 400 ms reset runs after the 300 ms fade-out, so the bottle snaps back to -angle
        // while it is invisible. It fades back in at 500 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.dice2?.setRotation(-angle.toFloat())
        }, 400)
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.dice2?.animate()?.alpha(1F)?.duration = 300
        }, 500)
        binding?.betAmountbox?.visibility = View.VISIBLE
        binding?.chipSlider?.visibility = View.VISIBLE
        binding?.betchipContainer?.visibility = View.VISIBLE
        binding?.uplay?.visibility = View.VISIBLE
        binding?.evenoddnew?.visibility = View.GONE
        binding?.errorText?.visibility = View.INVISIBLE
        binding?.eoRoundResult?.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun observeFiles() {
        cmsViewModel?.observeCMSData()?.observe(viewLifecycleOwner) {
            setCurrencySymbol(CMSUpdate.getCurrencySymbol(it.default_binding.currency))
            binding?.roundId?.text =
                "#${it.default_binding.round_id_prifix}${SessionUtils.getCurrentRoundId() ?: ""}"
        }
    }
}
