package com.velravio.pelnobex.views

import android.view.View
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.DetailResponse
import com.velravio.pelnobex.utils.BottleErrorHandler
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import account.AccountEventListener
import navigation.GotoTarget

/**
 * Game screen that loads bet limits and game details, then sizes the bet box and chip slider to
 * the wallet balance.
 */
class SpinFragment: BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(), LaunchRateAlgo.ReturnDeviceIdentifier, GameMainActivity.GameFragment, AccountEventListener {

    companion object {
        // Applies loaded game details to the bet box, chip slider and header,
        // or sends the user to login / shows the error dialog when loading failed.
        private fun onGameDetailsState(fragment: SpinFragment, data: LoadingState<HTTPResponse<DetailResponse>>) {
            when (data.status) {
                Status.SUCCESS -> {
                    val detailResponse: DetailResponse? = data.data?.data

                    // load chat_room based on game_name
                    fragment.gameDetails?.name?.let {
                        fragment.viewModel?.getChatRoom(it)
                    }

                    fragment.getChatRoom()

                    // Only the first successful load advances the progress meter and sets
                    // detailApiCall; every later success fetches promotional gifts instead.
                    if (!fragment.detailApiCall) {
                        fragment.detailApiCall = true
                        fragment.binding?.progressMeterComponent?.updateTime()
                    }else{
                        fragment.getPromotionalGiftViewModel().getPromotionalGifts()
                    }
                    // Stored before the controls are configured; the chip list may be null when
                    // the response has no data.
                    fragment.betChipList = detailResponse?.betChipList
                    if (fragment.startGame == 1) {
                        fragment.getPromotionalGiftViewModel().getPromotionalGiftsV2()
                    }
                    fragment.binding?.betchipContainer?.setMinMaxChip(detailResponse?.minAmount,detailResponse?.maxAmount)
                    fragment.initStateObserver()

                    // Missing limits become 0.0, and the wallet comparisons below run against
                    // those values.
                    fragment.minBetAmount = detailResponse?.minAmount ?: 0.0
                    fragment.maxBetAmount = detailResponse?.maxAmount ?: 0.0

                    // The first branch hides the add-money prompt when the balance is unknown,
                    // above the minimum or above the maximum. The red prompt shows only when the
                    // balance is at or below a positive minimum.
                    when{
                        fragment.walletBalance == null || fragment.minBetAmount < fragment.walletBalance!!
                                || fragment.walletBalance!! > fragment.maxBetAmount ->{
                            fragment.binding?.addMoney?.visibility = View.INVISIBLE
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                            fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                        }
                        (detailResponse?.minAmount ?: 0.0) > 0 ->{
                            fragment.binding?.addMoney?.visibility = View.VISIBLE
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                            fragment.binding?.gameHeader?.redMark?.visibility = View.VISIBLE
                            fragment.binding?.errorText?.visibility = View.VISIBLE
                            fragment.binding?.betAmountbox?.setErrorBetAmount()
                        }
                        else ->{
                            fragment.binding?.addMoney?.visibility = View.INVISIBLE
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                            fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                        }
                    }


                    if (fragment.defaultAmount > 0) {
                        when{
                            // In Kotlin `?:` binds tighter than comparisons, so this reads
                            // defaultAmount >= (walletBalance ?: 0.0). The null check before it
                            // means the fallback 0.0 is never used here.
                            fragment.walletBalance != null && fragment.defaultAmount >= fragment.walletBalance ?: 0.0
                                    && fragment.walletBalance ?: 0.0 <= fragment.maxBetAmount -> {
                                    when{
                                        (detailResponse?.minAmount ?: 0.0) > 0 -> {
                                            fragment.binding?.addMoney?.visibility = View.VISIBLE
                                        }
                                        else -> fragment.binding?.addMoney?.visibility = View.INVISIBLE
                                    }
                            }
                            else -> fragment.binding?.addMoney?.visibility = View.INVISIBLE
                        }
                    }

                    // Example: min 10, max 1000, default 50, balance 30. The slider is first set
                    // to 10..30. Since 30 < 50 but 30 >= 10, the slider goes to its top and the
                    // bet box shows 30.
                    if (fragment.walletBalance ?: 0.0 < detailResponse?.maxAmount ?: 0.0) {
                        fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount, fragment.walletBalance,detailResponse?.defaultAmount)

                        // check wallet balance is less than defaultAmount
                        if (fragment.walletBalance ?: 0.0 < detailResponse?.defaultAmount ?: 0.0) {
                            // check wallet balance is less than min amount
                            if (fragment.walletBalance ?: 0.0 < detailResponse?.minAmount ?: 0.0) {
                                // set min amount if wallet balance is less than min amount
                                fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount, detailResponse?.maxAmount,detailResponse?.minAmount)
                                fragment.binding?.betAmountbox?.setBetAmount(detailResponse?.minAmount, detailResponse?.betChipList)
                                fragment.binding?.chipSlider?.setBetAmount(detailResponse?.minAmount ?: 0.0, detailResponse?.betChipList)
                            } else {
                                fragment.binding?.chipSlider?.setSeekMax()
                                fragment.binding?.betAmountbox?.setBetAmount(fragment.walletBalance, detailResponse?.betChipList)
                            }
                        } else {
                            fragment.binding?.betAmountbox?.setBetAmount(detailResponse?.defaultAmount, detailResponse?.betChipList)
                        }
                    } else {
                        fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount, detailResponse?.maxAmount,detailResponse?.defaultAmount)
                        fragment.binding?.betAmountbox?.setBetAmount(detailResponse?.defaultAmount, detailResponse?.betChipList)
                    }

                    // This block runs only while defaultValue is 0. It recomputes the slider
                    // ceiling and betAmountFinal, and those values override the settings above.
                    if(fragment.defaultValue==0) {
                        // The ceiling is the balance, capped at max. If the balance is at or below
                        // min, the full max is used so the slider still has a range. Example: min
                        // 10, max 1000, balance 300 gives 300; balance 5 gives 1000.
                        fragment.defaultMaxValue = when {
                            fragment.walletBalance ?: 0.0 <= detailResponse?.minAmount ?: 0.0 ->
                                detailResponse?.maxAmount ?: 0.0

                            fragment.walletBalance ?: 0.0 > detailResponse?.maxAmount ?: 0.0 ->
                                detailResponse?.maxAmount ?: 0.0

                            else -> fragment.walletBalance ?: 0.0
                        }

                        when {
                            // check the wallet balance is above the min amount
                            fragment.walletBalance ?: 0.0 > detailResponse?.minAmount ?: 0.0 -> {
                                // set default amount based on wallet balance
                                val defaultBetAmount =
                                    if (fragment.walletBalance ?: 0.0 > detailResponse?.defaultAmount ?: 0.0)
                                        detailResponse?.defaultAmount ?: 0.0
                                    else
                                        fragment.walletBalance ?: 0.0
                                fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount, fragment.defaultMaxValue,defaultBetAmount)
                                fragment.binding?.betAmountbox?.setBetAmount(defaultBetAmount, detailResponse?.betChipList)
                                fragment.binding?.chipSlider?.setBetAmount(defaultBetAmount,detailResponse?.betChipList)
                                fragment.betAmountFinal = defaultBetAmount

                            }
                            // check wallet is less than defaultAmount
                            fragment.walletBalance ?: 0.0 < detailResponse?.defaultAmount ?: 0.0 -> {
                                fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount, fragment.defaultMaxValue,detailResponse?.minAmount)
                                fragment.binding?.betAmountbox?.setBetAmount(detailResponse?.minAmount, detailResponse?.betChipList)
                                fragment.binding?.chipSlider?.setBetAmount(detailResponse?.minAmount ?: 0.0, detailResponse?.betChipList)
                                fragment.betAmountFinal = detailResponse?.minAmount ?: 0.0
                            }
                            else -> {
                                fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount,fragment.defaultMaxValue,detailResponse?.defaultAmount)
                                fragment.binding?.betAmountbox?.setBetAmount(detailResponse?.defaultAmount, detailResponse?.betChipList)
                                fragment.binding?.chipSlider?.setBetAmount(detailResponse?.defaultAmount?:0.0,detailResponse?.betChipList)
                                fragment.betAmountFinal = detailResponse?.defaultAmount ?: 0.0
                            }
                        }

                        // A bet larger than the balance marks the error state: red mark, red add
                        // button, error text and error bet box.
                        if(fragment.betAmountFinal> fragment.walletBalance ?: 0.0){
                            fragment.binding?.gameHeader?.redMark?.visibility = View.VISIBLE
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                            fragment.binding?.errorText?.visibility = View.VISIBLE
                            fragment.binding?.betAmountbox?.setErrorBetAmount();
                        }
                        else if (fragment.betAmountFinal >= fragment.walletBalance ?: 0.0 && fragment.walletBalance ?: 0.0 <= fragment.maxBetAmount) {
                            fragment.binding?.addMoney?.visibility = View.VISIBLE
                            fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                            fragment.binding?.errorText?.visibility = View.INVISIBLE
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                            fragment.binding?.betAmountbox?.setErrorBetAmountLayout();

                        }else {
                            fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                            fragment.binding?.errorText?.visibility = View.INVISIBLE
                            fragment.binding?.betAmountbox?.setErrorBetAmountLayout();
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                        }
                    }

                    // A new round reapplies the kept betAmountFinal to both controls, then clears
                    // the flag so this happens once per request.
                    if(fragment.newRoundSelect==1){
                        fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount,fragment.defaultMaxValue,fragment.betAmountFinal)
                        fragment.binding?.betAmountbox?.setBetAmount(fragment.betAmountFinal,detailResponse?.betChipList)
                        fragment.binding?.chipSlider?.setBetAmount(fragment.betAmountFinal,detailResponse?.betChipList)
                        fragment.newRoundSelect=0
                    }

                    // The loader is removed only after every control is configured, so the user
                    // never sees the default values briefly.
                    fragment.removeLoader()
                }
                Status.FAILED -> {
                    fragment.activity?.let { activity ->
                        if(!fragment.detailApiCall){
                            // Only a failure on the first load fills the progress bar to 100, so
                            // the loader can finish before the dialog appears.
                            fragment.binding?.progressMeterComponent?.updateProgressBar(100)
                        }
                        // A 403 sends the user to login once only, because loginFlag stays true;
                        // any later 403 or other error shows the error dialog.
                        if (data.error?.code == 403 && !fragment.loginFlag) {
                            fragment.loginFlag = true
                            VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                        } else {
                            BottleErrorHandler.showErrorDialog(
                                activity = activity,
                                soundViewModel = fragment.soundViewModel,
                                gameName = "Spin da' Bottle",
                                error = data.error,
                                onTryAgainCallback = {
                                    retryGameDetails(fragment)
                                },
                                tryAgainColor = activity.getColor(R.color.try_again_color),
                                onExitCallback = {
                                    fragment.activity?.finish()
                                }
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * The amount last applied to the bet box and slider; it is reused when newRoundSelect is 1.
     */
    private var betAmountFinal: Double = 0.0
    private var defaultAmount: Double = 0.0
    /**
     * The slider's upper bound worked out from the balance and the limits; it stays 0.0 until the
     * first computation.
     */
    private var defaultMaxValue: Double = 0.0
    private var defaultValue: Int = 0
    private var newRoundSelect:Int = 0
    /**
     * Keeps the 403 login redirect from firing more than once for this fragment instance.
     */
    private var loginFlag: Boolean = false
    /**
     * False until the first successful detail load; internal so that code outside this class can
     * read or reset it.
     */
    internal var detailApiCall = false
    internal var gameDetails: GameDetails? = null
    internal lateinit var soundViewModel: SoundViewModel
    private var startGame: Int = 0
    private var maxBetAmount: Double = 0.0
    private var minBetAmount: Double = 0.0
    /**
     * Null means no balance is known yet, and the checks above then treat the balance as 0.0 or
     * hide the add-money prompt.
     */
    private var walletBalance: Double? = null
    private var betChipList: ArrayList<Double>? = null


}
