package com.velravio.pelnobex.views

import account.AccountEventListener
import android.os.Handler
import android.os.Looper
import android.view.View
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.PlaceBetResponse
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import navigation.GotoTarget

class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(),
    LaunchRateAlgo.ReturnDeviceIdentifier,
    GameMainActivity.GameFragment,AccountEventListener {
    private var isLoading: Boolean = false

    private var selectText: String = ""
    private var rebetSelectBool:Boolean=false
    private var defaultValue=0
    private var rebetSelected=0
    private lateinit var soundViewModel: SoundViewModel
    private var placeResponse: PlaceBetResponse? = null
    private var gameDetails: GameDetails? = null
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    private var walletBalance: Double? = null
    private var angle = 0.0
    private var amountConfig: AvailableViewModel.AmountConfigInfo? = null
    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    private var fbgApplied = false
    private var betChipList: ArrayList<Double>? = null
    private var defaultAmount = 0.0
    private var decision = 0
    private var isPartialFbgApplied = false

    companion object {
        /**
         * The game details are set on the instance before it is returned, so they are present
         * before the fragment is attached.
         */
        fun newInstance(gameDetails: GameDetails): SpinFragment = SpinFragment().also {
            it.gameDetails = gameDetails
        }

        private fun SpinFragment.onDrawerMenuClicked() {
            // Drawer taps are ignored while a request is loading.
            if (!isLoading) {
                binding?.drawerLayout?.q()
            }
        }

        /**
         * A Loaded state leaves the loader unchanged. Only Empty, Error and Loading change it
         * here.
         */
        private fun SpinFragment.placeBetResponseState(state: LoadingState) {
            when (state) {
                is LoadingState.Empty -> { setLoader(false)}
                is LoadingState.Error -> {
                    setLoader(false)
                }

                is LoadingState.Loaded -> {

                }

                is LoadingState.Loading -> {
                    setLoader(true)
                }
            }
        }
        private fun SpinFragment.onExitRequested() = exitGameDialog()
        private fun SpinFragment.onUpClicked(v: View) {
            rebetSelectBool=false
            buttonSelect(getString(com.velravio.aggregator.R.string.up),rebetSelectBool)
        }
        private fun SpinFragment.onRebetClicked(v: View) {
            // Marks that a rebet is active, so buttonSelect receives the flag and the earlier
            // selectText is reused.
            rebetSelected=1
            rebetSelectBool=true
            setLoader(false)
            // fade the bottle out, restore its last angle, then fade it back in
            binding?.dice2?.animate()?.alpha(0f)?.setDuration(300)
            // Runs at 400 ms, after the 300 ms fade-out has ended, so the bottle jumps to its
            // restored angle while hidden. The angle is negated before it becomes the view
            // rotation.
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.dice2?.rotation = -angle.toFloat()
            }, 400)

            // Starts at 500 ms, after the rotation has been set, so the bottle fades back in
            // already at the restored angle. The previous selection is re-applied with the rebet
            // flag set.
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.dice2?.animate()?.alpha(1f)?.setDuration(300)
                buttonSelect(selectText,rebetSelectBool)
            }, 500)
        }
        private fun SpinFragment.onNewRoundClicked(v: View) {
            // The round is reset before game details are requested again with the default amount.
            newRound()
            viewModel?.gameDetails(defaultAmount)
        }
        private fun SpinFragment.onDownClicked(v: View) {
            rebetSelectBool=false
            buttonSelect(getString(com.velravio.aggregator.R.string.down),rebetSelectBool)
        }

        private fun SpinFragment.onDepositClicked(v: View) {
            VelraVioManager.getInstance().gotoElneTia(GotoTarget.Deposit,null)
        }
        private fun SpinFragment.onFbgDialogRequested(isUpdate: Boolean) {
            // The dialog is opened only when no gift is applied and no dialog reference is held,
            // so a second dialog cannot stack on an open one. The click sound still plays when
            // isUpdate is false.
            if (!fbgApplied && sgFreeBetGiftDialog == null) {
                soundViewModel.play(getString(com.velravio.aggregator.R.string.click_chip))
                if (isUpdate) {
                    openFbgDialog()
                }
            }
        }

        private fun SpinFragment.onFbgRemoved(v: View) {
            Analytics.sendEvents("FBGRemoved", gameDetails?.name ?: "")
            removeAppliedFbg()
        }

        private fun SpinFragment.clearFbgDialogReference() {
            sgFreeBetGiftDialog = null
        }

        private fun  SpinFragment.setFbgDialogItems() {
            // Without a gift list the dialog items are not set at all. Missing amount limits are
            // passed as 0.0.
            promotionGiftsResponse?.entityList?.let { entityList ->
                sgFreeBetGiftDialog?.setGiftItems(
                    entityList,
                    amountConfig?.maxAmount ?: 0.0,
                    amountConfig?.minAmount ?: 0.0,
                    amountConfig?.betAmount ?: 0.0
                )
            }
        }
        private fun SpinFragment.onChipBetAmountSet(value: Double) {
            // While a free bet gift is applied, the stake is fixed, so chip taps are ignored.
            if(fbgApplied) {
                return
            }
            soundViewModel.play(getString(com.velravio.aggregator.R.string.click_chip))
            defaultValue=1
            binding?.chipSlider?.setBetAmount(value,betChipList)
            binding?.betAmountbox?.setBetAmount(value,betChipList)
            viewModel?.setBetAmountFromBetChipContainer(value)
            // A missing bet amount or wallet balance counts as 0.0. With no known balance, any
            // positive bet shows the error.
            if ((viewModel?.betAmountFromBetChipContainer ?: 0.0) > (walletBalance ?: 0.0)) {
                binding?.errorText?.visibility = View.VISIBLE
                binding?.betAmountbox?.setErrorBetAmount()
            } else {
                binding?.errorText?.visibility = View.INVISIBLE
                binding?.betAmountbox?.setErrorBetAmountLayout()
            }
        }
    }
    private fun openFbgDialog() {
        activity?.let {
            // The amount config is read once here. Both the item list and the remainder computed
            // on apply use this value, even if the view model's config changes while the dialog is
            // open.
            amountConfig = viewModel?.amountConfig

            sgFreeBetGiftDialog = SGFreeBetGiftDialogV2.newInstance()
            if(sgFreeBetGiftDialog?.isAdded == false) {
                sgFreeBetGiftDialog?.openDialog(
                    it.supportFragmentManager,
                    {
                        setFbgDialogItems()
                    },
                    {
                            items, value, isPartialGift ->
                        fbgApplied = true
                        isPartialFbgApplied = isPartialGift
                        updateFbgAmountInUi(value)
                        viewModel?.setBetAmountFromSlider(value)
                        disableBetChipContainer()
                        disableChipSlider()
                        // The remainder is the configured bet minus the gift value. For example, a
                        // bet of 10.0 with a gift of 4.0 stores 6.0. A missing config counts as
                        // 0.0, which gives a negative remainder.
                        viewModel?.giftAppliedDetail = AvailableViewModel.GiftAppliedDetail(
                            items,
                            value,
                            (amountConfig?.betAmount ?: 0.0) - value
                        )
                    }, {
                        // Clearing the reference on dismiss is what allows a later request to open
                        // the dialog again.
                        clearFbgDialogReference()
                    }
                )
            }
        }
    }
    private fun onChipSliderAmountChanged(amount: Double, isMinus: Boolean) {
        onAmountChangeChipSlider(amount, isMinus)
    }

    private fun onChipSliderStarted(betAmount: Double?) {
        defaultValue=1
        onAmountChangeStartChipSlider(betAmount)
    }

    private fun onChipSliderStopped(betAmount: Double?) {
        onAmountChangeStopChipSlider(betAmount)

    }

    /**
     * Hides every betting control while the result is shown, so no new stake can be entered during
     * the reveal.
     */
    private fun placeBetDisplay() {
        binding?.uplay?.visibility = View.GONE
        binding?.errorText?.visibility = View.INVISIBLE
        binding?.chipSlider?.visibility = View.GONE
        binding?.betchipContainer?.visibility = View.GONE
        binding?.betAmountbox?.visibility = View.GONE
        binding?.gameHeader?.spinkitLoader(View.VISIBLE)
        // With no response, an empty house draw is passed to setNumbers.
        setNumbers(placeResponse?.houseDraw ?: "")
        placeResponse?.let {
            binding?.eoRoundResult?.showMessage(it)
        }
        // The first comparison is case-sensitive, so a pick that differs from the house draw only
        // in letter case counts as differing. A "middle" draw in any case then gives 3 ahead of 2,
        // so a draw is never reported as differing from the pick.
        decision = if (!placeResponse?.houseDraw.equals(placeResponse?.userPick, false)) {
            if (placeResponse?.houseDraw.equals("middle", true))
                3//for Draw
            else
                2//house draw differs from the user's pick
        } else
            1 //house draw matches the user's pick

    }
    private fun placeBetResponse() {
        placeBetViewModel.observePlaceBet().observe(viewLifecycleOwner) { state ->
            placeBetResponseState(state)
        }
    }
}
