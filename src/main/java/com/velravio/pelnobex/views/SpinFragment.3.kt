package com.velravio.pelnobex.views

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.PlaceBetRequest
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import account.AccountEventListener
import java.util.Locale

class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(), LaunchRateAlgo.ReturnDeviceIdentifier,
    GameMainActivity.GameFragment, AccountEventListener {
    private var warningVisible = false
    private var betAmountFinal = 0.0
    private var defaultAmount = 0.0
    private var rebetSelected = 0
    private var sgConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var currency = ""
    private var isCampaignUser = false
    var gameDetails: GameDetails? = null

    companion object {
        fun onViewCreatedClick(fragment: SpinFragment, view: View) = onViewCreatedClickAction(fragment, view)
        fun onShowHowToPlay() = showHowToPlayAction()
        fun onHamburgerMenuInit(fragment:SpinFragment) = initHamburgerMenuAction(fragment)
        fun onPlaceBetResponse(fragment:SpinFragment) = placeBetResponseAction(fragment)
        fun onUserBetAmountChanged(fragment:SpinFragment,it: Double?) = onViewCreatedBetAmount(fragment,it)
        fun onGameAvailable(fragment: SpinFragment) = handleGameAvailableResponse(fragment)
        fun onPlaceBetResponseCode(fragment:SpinFragment,responseCode: Int) = placeBetResponseCodeAction(fragment,responseCode)
        fun onWalletInfoDetails() = walletInfoDetailsAction()
        fun onUserStatusChanged(fragment: SpinFragment,it: String) = observeUserStatusAction(fragment,it)
        /**
         * gameDetails is set on the new instance rather than passed to a constructor.
         */
        fun newInstance(gameDetails: GameDetails) = SpinFragment().apply {
            this.gameDetails = gameDetails
        }
    }

    /**
     * The container is dimmed to half alpha and its chips are disabled as well as the view itself.
     */
    private fun disableBetChipContainer() {
        binding?.betchipContainer?.isEnabled = false
        binding?.betchipContainer?.alpha = 0.5f
        binding?.betchipContainer?.enableDisableChipContainer(false, 0.5f)
    }

    private fun disableChipSlider() {
        binding?.chipSlider?.isEnabled = false
        binding?.chipSlider?.alpha = 0.5f
        binding?.chipSlider?.seekBarEnable(false)
    }

    private fun enableChipSlider() {
        binding?.chipSlider?.isEnabled = true
        binding?.chipSlider?.alpha = 1.0f
        binding?.chipSlider?.seekBarEnable(true)
    }

    private fun gameDetails() {
        viewModel?.observeGameDetailData()?.observe(viewLifecycleOwner, ::onGameDetails)
    }

    private fun exitGame() {
        activity?.finish()
    }

    /**
     * A false result finishes the whole activity, while true only pops the top back-stack entry;
     * buttons are enabled in both cases first.
     */
    private fun onExitGameDialogResult(fragment: SpinFragment, result: Boolean) {
        if (!result) {
            fragment.enableButtons()

            fragment.activity?.finish()
        } else {
            fragment.enableButtons()
            (fragment.activity as FragmentActivity?)?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    private fun onExitGameDialogDismissed() {

    }
    private fun onExitGameDialogFinish(fragment: SpinFragment) = fragment.activity?.finish()
    private fun onExitGameDialogCancel() {

    }

    /**
     * The header listener, the menu, the slider, the chips and add-money are toggled together, so
     * they stay in step during a bet.
     */
    private fun enableButtons() {
        binding?.chipSlider?.seekBarEnable(true)
        binding?.hamburgerMenu?.isClickable = true
        binding?.gameHeader?.setListener(true)
        binding?.chipSlider?.isEnabled = true
        binding?.betchipContainer?.setChipsClick(true)
        binding?.addMoney?.isClickable = true
    }

    private fun disableButtons() {
        binding?.chipSlider?.seekBarEnable(false)
        binding?.hamburgerMenu?.isClickable = false
        binding?.gameHeader?.setListener(false)
        binding?.chipSlider?.isEnabled = false
        binding?.betchipContainer?.setChipsClick(false)
        binding?.addMoney?.isClickable = false
    }


    private fun onButtonSelect(fragment: SpinFragment, selectedPosition: String, isBetConfirmed: Boolean) {
        // A rebet flag left over from an earlier round is cleared when the bet is not confirmed,
        // so the next confirmed bet goes through the normal path with gift details.
        if(!isBetConfirmed && rebetSelected==1) {
            rebetSelected = 0
        }
        // Controls are enabled again on both confirm and cancel, undoing the disabling done while
        // the dialog was open.
        fragment.enableButtons()
        if (isBetConfirmed) {
            // The stake is read from the view model at confirmation time, falling back to 0.0 when
            // no amount has been set; defaultAmount keeps this value for later rounds.
            betAmountFinal = fragment.viewModel?.userBetAmount?.value ?: 0.0
            defaultAmount = betAmountFinal
            setLoader(true)
            binding?.evenoddnew?.visibility = View.GONE
            // The state of the error text is recorded before it is hidden, so the warning can be
            // shown again after the round.
            if(binding?.errorText?.isVisible == true) {
                warningVisible = true
            }
            binding?.errorText?.visibility = View.INVISIBLE
            binding?.eoRoundResult?.visibility = View.GONE
            // A rebet sends the position as given and never attaches a gift, while a fresh bet
            // upper-cases the position with Locale.ROOT and passes any applied gift id and amount.
            if(rebetSelected==1) {
                currency?.let {
                    // With an empty or blank currency no request is sent, the dialog is not
                    // popped, and the loader stays on.
                    if (!currency.isNullOrBlank()) {
                        // When GPS is required, the activity is passed so the location can be
                        // attached to the request.
                        if (GPSProvider.gpsRequired()) {
                            placeBetViewModel.placeBetWithGPS(
                                PlaceBetRequest(
                                    selectedNumber = selectedPosition,
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    giftId = null,
                                    giftAmountUsed = null,
                                    isCampaignUser = isCampaignUser
                                ),
                                activity
                            )
                        } else {
                            placeBetViewModel.placeBet(
                                PlaceBetRequest(
                                    selectedNumber = selectedPosition,
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    giftId = null,
                                    giftAmountUsed = null,
                                    isCampaignUser = isCampaignUser
                                )
                            )
                        }
                        // The dialog is popped and its reference dropped only after the request is
                        // issued, so a stale reference is not reused for the next bet.
                        parentFragmentManager.popBackStack()
                        sgConfirmDialogFragment = null
                    }
                }
            } else {
                // Bet input controls are hidden while the round runs, and only for a fresh bet; a
                // rebet leaves them as they are.
                binding?.uplay?.visibility =
                    View.GONE
                binding?.errorText?.visibility = View.INVISIBLE
                binding?.chipSlider?.visibility = View.GONE
                binding?.betchipContainer?.visibility = View.GONE
                binding?.betAmountbox?.visibility = View.GONE
                currency?.let {
                    if (!currency.isNullOrBlank()) {
                        if (GPSProvider.gpsRequired()) {
                            placeBetViewModel.placeBetWithGPS(
                                PlaceBetRequest(
                                    selectedNumber = selectedPosition.uppercase(Locale.ROOT),
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    giftId = viewModel?.giftAppliedDetail?.value?.giftItem?.giftId,
                                    giftAmountUsed = viewModel?.giftAppliedDetail?.value?.amount,
                                    isCampaignUser = isCampaignUser
                                ),
                                activity
                            )
                        } else {
                            placeBetViewModel.placeBet(
                                PlaceBetRequest(
                                    selectedNumber = selectedPosition.uppercase(Locale.ROOT),
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    giftId = viewModel?.giftAppliedDetail?.value?.giftItem?.giftId,
                                    giftAmountUsed = viewModel?.giftAppliedDetail?.value?.amount,
                                    isCampaignUser = isCampaignUser
                                )
                            )
                        }
                        parentFragmentManager.popBackStack()
                        sgConfirmDialogFragment = null
                    }
                }
            }
        } else {
            // On cancel the loader is removed and the dialog closed without placing a bet.
            removeLoader()
            parentFragmentManager.popBackStack()
            sgConfirmDialogFragment = null
        }
    }

    private fun onButtonSelectDismissed() {
    }

}
