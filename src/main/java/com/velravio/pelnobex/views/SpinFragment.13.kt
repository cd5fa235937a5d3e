package com.velravio.pelnobex.views

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.View
import android.view.animation.AnimationUtils
import com.velravio.aggregator.R
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.WalletInfo
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import androidx.lifecycle.lifecycleScope
import account.AccountEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(),
    LaunchRateAlgo.ReturnDeviceIdentifier, GameMainActivity.GameFragment, AccountEventListener {

    private var updateWallet: Boolean = false
    private var walletBalance: Double? = null
    private var campaignCompletedToastShowTimeStamp: Long = 0L
    private var retryCount = 0
    private var isLoading: Boolean = false
    private var minBetAmount: Double = 0.0
    private var defaultAmount: Double = 0.0
    private var differenceAmount: Double = 0.0

    private var currency: String = ""

    private var betChipList: ArrayList<Double>? = null

    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    private var addMoneyFlag: Boolean = false
    private lateinit var errorDialog: ErrorDialog

    private var draveNor: DraveNor? = null

    private var gameDetails: GameDetails? = null

    /**
     * VIEW_MORE and ARCHIVE_MORE tell the view model which list the next page belongs to.
     */
    private fun loadMoreDraveNor(status: Int, page: Int) {
        draveNorViewModel.getDraveNorList(status, page, PagingFetchType.VIEW_MORE)
    }

    private fun loadMoreArchivedDraveNor(status: Int, page: Int) {
        draveNorViewModel.getDraveNorList(status, page, PagingFetchType.ARCHIVE_MORE)
    }

    /**
     * Clearing the items on dismiss means the next opening of the history starts from an empty
     * list.
     */
    private fun onDraveNorDismissed(dialog: DialogInterface) {
        draveNor?.clearItems()
    }

    @SuppressLint("SuspiciousIndentation")
    private fun showCampaignToast() {
        // If reading or updating the timestamp throws, the toast is shown anyway.
        var shouldNotShow = false
        try {
            // The toast is not shown again within 30 seconds of the last one
            shouldNotShow = (campaignCompletedToastShowTimeStamp != 0L)
                    && ((System.currentTimeMillis() - campaignCompletedToastShowTimeStamp) < 30000L)
            // The timestamp is updated even when the toast is suppressed, so repeated calls less
            // than 30 seconds apart keep it hidden.
            campaignCompletedToastShowTimeStamp = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
            shouldNotShow = false
        }
        if (!shouldNotShow) {
            try {
                getBinding()?.giftToastBar?.setCampaignCompletedText()
                getBinding()?.giftToastBar?.visibility = View.VISIBLE
                getBinding()?.giftToastBar?.startAnimation(
                        AnimationUtils.loadAnimation(
                                context,
                                R.anim.fade_in_fade_out_toast
                        )
                )
                // This hides the toast after 1800 ms. The coroutine is tied to the fragment
                // lifecycle and also checks the activity, so it does not touch views after
                // detachment.
                lifecycleScope.launch {
                    delay(1800)
                    if (getActivity()!=null) {
                        getBinding()?.giftToastBar?.visibility = View.GONE
                        getBinding()?.giftToastBar?.isClickable = false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Displays the 'How To Play' dialog.
     *
     * @param showGameRules Whether the game rules are requested. Defaults to false.
     * @param runnable Callback passed along with the request.
     */
    fun showHowToPlay(showGameRules: Boolean = false, runnable: () -> Unit = {}) {
        context?.let {
            // The callback runs on the main thread and only while the fragment is added.
            // showGameRules is not used here.
            CoroutineScope(Dispatchers.Main).launch {
                if (isAdded) {
                    runnable()
                }
            }
        }
    }

    private fun updateFbgAmountInUi(fbgBetAmount: Double) {
        // Any open free-bet gift dialog is closed and dropped before the chosen free-bet amount is
        // applied to the bet box and chip slider.
        if (sgFreeBetGiftDialog != null) {
            if (sgFreeBetGiftDialog!!.dialog != null
                && sgFreeBetGiftDialog!!.dialog!!.isShowing
            ) {
                sgFreeBetGiftDialog!!.closeDialog()
                sgFreeBetGiftDialog = null
            }
        }
        getBinding()?.betAmountbox?.showHideFbgCrossButton(View.VISIBLE)
        getBinding()?.betAmountbox?.showHideFbgIcon(View.VISIBLE, View.INVISIBLE)
        getBinding()?.betAmountbox?.setBetAmount(fbgBetAmount, betChipList)
        getBinding()?.chipSlider?.setBetAmount(fbgBetAmount, betChipList)
        // The chip overlay is shown over the chip slider while a free-bet amount is set.
        getBinding()?.chipOverlay?.visibility = View.VISIBLE
    }

    private fun walletInfoDetails(updateSDKOnly: Boolean) {
        getViewModel()?.observeWalletInfo()?.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    val dataWrapper = (it.data as HTTPResponse<*>?)?.data
                    val walletInfo = dataWrapper as WalletInfo?
                    isLoading = false
                    // Check if data is fetched accurately
                    if (!walletInfo?.currency.isNullOrBlank()) {
                        retryCount = 0
                    } else {
                        // A blank currency is treated as a bad response. Up to three refetches are
                        // made before the activity is finished; return@observe skips the rest of
                        // this update so the retried result is handled on a later emission.
                        if (retryCount < 3) {
                            getViewModel()?.walletInfo()
                            retryCount++
                            return@observe
                        } else {
                            getBinding()?.progressMeterComponent?.updateProgressBar(100)
                            // finish the game
                            activity?.finish()
                        }
                    }

                    if(walletBalance != null) {
                        // differenceAmount is the previous balance minus the new one, so a drop
                        // from 50.0 to 45.0 gives 5.0. It stays unchanged on the first successful
                        // fetch, when walletBalance is still null.
                        differenceAmount = walletBalance!! - walletInfo?.balance!!
                    }
                    getBinding()?.gameHeader?.navigation?.alpha = 1f

                    // The first load (updateWallet false) sets up the header marker and balance
                    // text. Later refreshes only update the stored balance, currency and add-money
                    // state.
                    if (!updateWallet) {

                        if (updateSDKOnly) {
                            getViewModel()?.gameDetails(defaultAmount)
                            getBinding()?.progressMeterComponent?.updateTime()
                        }
                        walletBalance = walletInfo?.balance
                        // A missing balance is treated as 0.0, so the low-balance marker shows
                        // whenever minBetAmount is above zero.
                        if ((walletBalance ?: 0.0) < minBetAmount) {
                            getBinding()?.gameHeader?.redMark?.visibility = View.VISIBLE
                            getBinding()?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                        }
                        currency = walletInfo?.currency ?: ""
                        getBinding()?.walletTextView?.setBalance(
                                walletInfo?.currency,
                                walletInfo?.balance
                        )
                    } else {
                        walletBalance = walletInfo?.balance
                        currency = walletInfo?.currency ?: ""
                        if ((walletBalance
                                        ?: 0.0) < minBetAmount
                        ) getBinding()?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                        // The add-money view is hidden rather than removed, and addMoneyFlag
                        // records that it was visible.
                        if (getBinding()?.addMoney?.visibility == View.VISIBLE) {
                            addMoneyFlag = true
                            getBinding()?.addMoney?.visibility = View.INVISIBLE
                        }
                    }
                }

                Status.FAILED -> {
                    // This shares retryCount with the blank-currency path, so failures and blank
                    // responses together allow three retries. A success with a currency resets the
                    // count to zero.
                    if (retryCount < 3) {
                        getViewModel()?.walletInfo()
                        retryCount++
                    } else {
                        getBinding()?.progressMeterComponent?.updateProgressBar(100)
                        if (activity != null)
                            errorDialog.setError(
                                    getString(R.string.unable_to_fetch_wallet_balance),
                                    getString(R.string.retry),
                                    {
                                        // The manual retry restarts the count at 1, so it allows
                                        // two more automatic attempts instead of three.
                                        retryCount = 1
                                        getViewModel()?.walletInfo()
                                    },
                                    {},
                                    requireActivity().getColor(R.color.try_again_color),
                                    true
                            ).fullDialog()
                    }
                }

                else -> {
                }
            }
        }
    }

}
