package com.velravio.redblack.views.fragments

import account.AccountEventListener
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.PromotionalGiftViewModel
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.redblack.remote.models.BetAmountVO
import com.velravio.redblack.remote.models.FetchBetAmountResponse
import com.velravio.redblack.utils.RedBlackErrorHandler
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.redblack.viewmodels.RoundViewModel
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import navigation.GotoTarget

class RedBlackFragment: BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(),
                        GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {
    private val gameViewModel by viewModels<GameViewModel> {
        GameViewModel.BettingViewModelFactory(getBaseVelraVio())
    }
    /**
     * Shared at activity scope so round state survives this fragment being recreated and is
     * visible to sibling screens.
     */
    val roundViewModel by activityViewModels<RoundViewModel>()
    private val promotionalGiftViewModel by activityViewModels<PromotionalGiftViewModel>()
    lateinit var soundViewModel: SoundViewModel
    private var betChipList: ArrayList<Double>? = ArrayList<Double>()
    private var loginFlag = false
    private var walletBalance: Double? = null
    var betAmount: BetAmountVO? = null
    private var defaultMaxValue: Double=0.0
    var defaultValue: Int = 0
    private var maxBetAmount: Double =0.0
    private var gameLoose: Int = 0
    var newRoundSelect: Int = 0
    private var betAmountFinal: Double = 0.0
    var turnId : Int = 0
    var fetchApiCall : Boolean = false
    private var prevTurnId :Int = 0

    override fun getLayoutId(): Int {
        return R.layout.redblack_main_game_fragment
    }

    override fun getViewModelClass(): Class<GameViewModel> {
        return GameViewModel::class.java
    }

    // Handles the bet amount fetch: on success fills the bet controls, chip sliders and
    // add-money indicators from the response; on failure shows the error dialog.
    private fun initFetchBetAmountLambda0(fragment: RedBlackFragment, it : LoadingState){
        when(it.status){
            Status.SUCCESS -> {
                // The first successful fetch only advances the progress meter and sets
                // fetchApiCall; every later fetch refreshes promotional gifts instead. On failure,
                // fetchApiCall decides whether the progress bar is forced to 100.
                if(!fragment.fetchApiCall) {
                    fragment.fetchApiCall = true
                    fragment.binding?.progressMeterComponent?.updateTime()
                }else{
                    fragment.promotionalGiftViewModel.getPromotionalGifts()
                }
                // Any applied gift is cleared on every successful fetch, so a gift never carries
                // over into the next turn.
                fragment.roundViewModel.setGiftAppliedDetail(null)
                fragment.binding?.redblackCardView?.setCardUnDraw()
                fragment.binding?.redblackLevelIndicator?.setCurrentTurn(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.turnId)
                // Falls back to the previously stored turn id when the response carries none, so
                // prevTurnId never becomes null.
                fragment.prevTurnId = ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.turnId ?: fragment.prevTurnId
                fragment.maxBetAmount = ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount?:0.0
                fragment.binding?.betchipContainer?.setMinMaxChip(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount, ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount)
                // Add-money prompts are hidden when the balance is still unknown, when the balance
                // exceeds the minimum bet, or when it exceeds the maximum bet. They show only when
                // a known balance is at or below the minimum, e.g. min 10 with balance 8.
                if (fragment.walletBalance == null || ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0 < fragment.walletBalance?:0.0
                    || (fragment.walletBalance?:0.0>fragment.maxBetAmount)){
                        fragment.binding?.addMoney?.visibility = View.GONE
                        fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                        fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                }else {
                    fragment.binding?.addMoney?.visibility = View.VISIBLE
                    fragment.binding?.gameHeader?.redMark?.visibility = View.VISIBLE
                    fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                    fragment.binding?.errorText?.visibility = View.VISIBLE
                    fragment.binding?.betAmountbox?.setErrorBetAmount()
                }
                // When the balance is below the table maximum, the slider range is configured up
                // to the wallet balance rather than the maximum.
                if (fragment.walletBalance?:0.0 < ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount?:0.0){
                    fragment.binding?.redChipSlider?.setConfiguration(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,
                    fragment.walletBalance,
                    fragment.betAmount?.defaultAmount)
                    fragment.binding?.betchipContainer?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount, ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount)
                    // The branches below pick the starting bet: the minimum when the balance is
                    // under it, the balance itself when it lies between the minimum and the
                    // default, otherwise the default amount.
                    if (fragment.walletBalance ?: 0.0 < ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount?:0.0){
                        if(fragment.walletBalance ?: 0.0 < ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0){
                            fragment.binding?.redChipSlider?.setConfiguration(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,
                                ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount,
                                ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount)
                            fragment.binding?.betAmountbox?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,fragment.betChipList)
                            fragment.binding?.redChipSlider?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0,fragment.betChipList)

                        }else{
                            fragment.binding?.redChipSlider?.setSeekMax()
                            fragment.binding?.betAmountbox?.setBetAmount(fragment.walletBalance ,fragment.betChipList)
                        }
                    }else{
                        fragment.binding?.betAmountbox?.setBetAmount(
                            ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount,fragment.betChipList)
                    }
                }else {
                    fragment.binding?.redChipSlider?.setConfiguration(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,
                        ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount,
                        fragment.betAmount?.defaultAmount)
                    fragment.binding?.betchipContainer?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount, ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount)
                    fragment.binding?.betAmountbox?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount,fragment.betChipList)
                }
                // This block runs only while defaultValue is 0. It recomputes the slider ceiling
                // and default bet from the latest balance and overrides the configuration applied
                // above.
                if (fragment.defaultValue == 0) {
                    // Ceiling is the table max when the balance is at or below the minimum;
                    // otherwise it is the smaller of balance and max. With min 10 and max 1000, a
                    // balance of 250 gives 250, a balance of 5000 gives 1000, and a balance of 5
                    // gives 1000.
                    fragment.defaultMaxValue  = if (fragment.walletBalance?:0.0 <= ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0){
                        ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount?:0.0
                    }else{
                        val remainBal = fragment.walletBalance ?: 0.0
                        if (remainBal > ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount?:0.0)
                            ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount?:0.0
                        else
                            remainBal.toDouble()
                    }
                    if (fragment.walletBalance ?: 0.0 > ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0) {
                        val remainBal = fragment.walletBalance ?: 0.0
                        // The starting bet is the smaller of balance and default amount, e.g.
                        // balance 30 with default 50 gives 30.
                        val defaultBit = if (remainBal > ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount!!)
                            ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount!!
                        else
                            remainBal.toDouble()
                            fragment.binding?.redChipSlider?.setConfiguration(
                                ((it.data as HTTPResponse<*>).data!! as FetchBetAmountResponse).betAmountVO.minAmount,
                                fragment.defaultMaxValue,
                                defaultBit )

                        fragment.binding?.betAmountbox?.setBetAmount(defaultBit, fragment.betChipList)
                        fragment.binding?.redChipSlider?.setBetAmount(defaultBit, fragment.betChipList)
                    }else {
                        // Reached when the balance is at or below the minimum, so the bet falls
                        // back to the minimum if the balance is also under the default.
                        if (fragment.walletBalance ?: 0.0 < ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount?:0.0) {
                                fragment.binding?.redChipSlider?.setConfiguration(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,
                                    fragment.defaultMaxValue,
                                    ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount )
                                fragment.binding?.betAmountbox?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount, fragment.betChipList)
                                fragment.binding?.redChipSlider?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0, fragment.betChipList)

                            } else {
                                fragment.binding?.redChipSlider?.setConfiguration(
                                    ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,
                                    fragment.defaultMaxValue,
                                    ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount)

                                fragment.binding?.betAmountbox?.setBetAmount(
                                    ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount, fragment.betChipList)
                                fragment.binding?.redChipSlider?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount?:0.0, fragment.betChipList)

                            }
                    }
                    // A bet above the balance keeps the error state on the amount box and turns
                    // the header mark and hamburger add button red.
                    if (fragment.binding?.betAmountbox?.getBetAmount()?:0.0 > fragment.walletBalance?:0.0){
                        fragment.binding?.gameHeader?.redMark?.visibility = View.VISIBLE
                        fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                        fragment.binding?.errorText?.visibility = View.VISIBLE
                        fragment.binding?.betAmountbox?.setErrorBetAmount()
                    }else {
                        // Offer adding money once the bet reaches 80% of the balance
                        if((fragment.binding?.betAmountbox?.getBetAmount()?:0.0 >= 0.8 * fragment.walletBalance!!)&&(fragment.walletBalance?:0.0<=fragment.maxBetAmount))
                            // This only ever sets the prompt visible; nothing in this branch hides
                            // it again. The prompt also requires the balance not to exceed
                            // maxBetAmount.
                            fragment.binding?.addMoney?.visibility = View.VISIBLE
                        fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                        fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                        fragment.binding?.errorText?.visibility = View.INVISIBLE
                        fragment.binding?.betAmountbox?.setErrorBetAmountLayout()
                    }
                    // After a new round is selected or a game is lost, the previous final bet is
                    // restored. This happens only when that bet is positive and still covered by
                    // the balance.
                    if((fragment.newRoundSelect==1) || (fragment.gameLoose==1)) {
                        if ((fragment.betAmountFinal > 0.0)&&(fragment.betAmountFinal<=fragment.walletBalance?:0.0)){
                            // If the balance lies between the minimum and the default, the carried
                            // bet is replaced by defaultMaxValue, which is at most the balance
                            // here. Above the default, betAmountFinal is kept as is.
                            if((fragment.walletBalance?:0.0 > fragment.betAmount?.minAmount?:0.0)&&(fragment.walletBalance?:0.0 < ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount?:0.0)){
                                fragment.binding?.redChipSlider?.setConfiguration(
                                    fragment.betAmount?.minAmount,
                                    fragment.defaultMaxValue,
                                    (fragment.defaultMaxValue) )
                                fragment.binding?.betAmountbox?.setBetAmount(
                                    (fragment.defaultMaxValue), fragment.betChipList)
                                fragment.binding?.redChipSlider?.setBetAmount(
                                    (fragment.defaultMaxValue), fragment.betChipList)

                                // The chosen amount is pushed to the shared round view model so
                                // other screens see the same default bet.
                                fragment.roundViewModel.setBetAmountDefault(fragment.defaultMaxValue)
                            }else if(fragment.walletBalance ?: 0.0 > ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount?:0.0) {
                                fragment.binding?.redChipSlider?.setConfiguration(
                                    fragment.betAmount?.minAmount,
                                    fragment.defaultMaxValue,
                                    (fragment.betAmountFinal) )
                                fragment.binding?.betAmountbox?.setBetAmount(
                                    (fragment.betAmountFinal), fragment.betChipList)
                                fragment.binding?.redChipSlider?.setBetAmount(
                                    (fragment.betAmountFinal), fragment.betChipList)
                                fragment.roundViewModel.setBetAmountDefault(fragment.betAmountFinal)
                            }
                            // The flags are cleared only inside the guard above. If the carried
                            // bet is zero or exceeds the balance, both stay set and the restore is
                            // retried on the next fetch.
                            fragment.newRoundSelect = 0
                            fragment.gameLoose = 0
                        }
                    }
                }
                // The loader is removed only after every control has been configured, so the user
                // never sees intermediate values.
                fragment.removeLoader()
            }
            Status.FAILED -> {
                fragment.activity?.let { activity ->
                    if(!fragment.fetchApiCall) fragment.binding?.progressMeterComponent?.updateProgressBar(100)
                    fragment.binding?.deckFrame?.visibility = View.VISIBLE
                    // A 403 sends the user to login only once per fragment; loginFlag stops
                    // repeated redirects. Later 403s fall through to the error dialog.
                    if ((it.error?.code == 403)&& !fragment.loginFlag) {
                        VelraVioManager.getInstance().gotoElneTia(
                            GotoTarget.Login,
                            null
                        );
                        fragment.loginFlag = true
                    }else {
                        // The custom action clears roundId and betAmount before refetching, so the
                        // retry starts from a fresh bet configuration.
                        RedBlackErrorHandler.showErrorDialog(
                            activity,
                            fragment.soundViewModel,
                            "Red-Black",
                            it.error,
                            closeFunc = fragment::closeErrorScreen,
                            confirmFunc = fragment::goToHomeScreenErrorDialog,
                            confirmBtn1Bg = activity.getColor(R.color.try_again_color),
                            customFunc = { it ->
                                fragment.roundId  = 0
                                fragment.betAmount = null
                                fragment.fetchBetAmount()
                            },
                        )
                    }
                    // The loader is removed only when the fragment is still attached to an
                    // activity; otherwise this whole branch is skipped.
                    fragment.removeLoader()
                }
            }
            else -> null
        }
    }

}
