package com.velravio.redblack.views.fragments

import android.view.Gravity
import android.view.View
import com.velravio.aggregator.R
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.remote.models.RoundRequest
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.redblack.viewmodels.RoundViewModel
import com.velravio.redblack.views.adapters.UserHistoryAdapter
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(), GameMainActivity.GameFragment,
    j20.b_2, LaunchRateAlgo.ReturnDeviceIdentifier {

    internal lateinit var soundViewModel : SoundViewModel

    private var setLoader: Boolean = false

    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    private var amountConfig: RoundViewModel.AmountConfigInfo? = null
    internal var fbgApplied = false // Used to track if an FBG is applied
    private var isPartialFbgApplied = false // Used to track if partial FBG is applied

    private var betChipList: ArrayList<Double>? = null
    private var promotionGiftsResponse: PromotionGiftsResponse? = null

    private var width: Int = 0;
    internal var turnId = 0
    internal var userHistoryAdapter: UserHistoryAdapter? = null

    companion object {
        fun newInstance(gameDetails: GameDetails) = RedBlackFragment().apply {
            this.gameDetails = gameDetails
        }

        /**
         * Callback method to handle the gift list loading
         */
        private fun onGiftsReady(instanceRB: RedBlackFragment) {
            instanceRB.run {
                val giftList = promotionGiftsResponse?.entityList
                // Gifts are pushed only once both the response and the dialog exist; a missing
                // min, max or bet amount is passed as 0.0.
                if (null == giftList || null == sgFreeBetGiftDialog) return

                sgFreeBetGiftDialog?.setGiftItems(
                    giftList, amountConfig?.maxAmount ?: 0.0,
                    amountConfig?.minAmount ?: 0.0,
                    amountConfig?.betAmount ?: 0.0)
            }
        }

        /**
         * Callback method to handle applying the currently selected gift
         */
        private fun onGiftApplied(
            instanceRB: RedBlackFragment,
            giftItem: GiftItem,
            sliderMax: Double,
            isPatialFbgApplied: Boolean,
        ) {

            instanceRB.run {

                fbgApplied = true
                isPartialFbgApplied = isPatialFbgApplied
                updateFbgAmountInUi(sliderMax)

                val betAmount = amountConfig?.betAmount ?: 0.0
                // The player pays what the gift slider does not cover, e.g. a bet of 10.0 with a
                // slider value of 4.0 leaves 6.0 paid by the user.
                val userPaidAmount = betAmount - sliderMax

                // The round's bet becomes the gift amount, and the chips and slider are then
                // locked so the player cannot change the bet while the gift is applied.
                getRoundViewModel().setBetAmountFromSlider(
                    sliderMax,
                )
                disableBetChipContainer()
                disableChipSlider()
                getRoundViewModel().setGiftAppliedDetail(RoundViewModel.GiftAppliedDetail(giftItem, sliderMax, userPaidAmount))
            }
        }

        /**
         * Callback method to handle the dismissal of the gift dialog
         */
        private fun onGiftDialogDismissed(instanceRB: RedBlackFragment) {
            instanceRB.run {
                // Clearing the reference makes onGiftsReady return early once the dialog has been
                // dismissed.
                sgFreeBetGiftDialog = null
            }
        }

        private fun onProgressChanged(instanceRB: RedBlackFragment, progress: Int?) {
            // Only the exact values 75 and 100 trigger work, so a progress update that skips past
            // either value triggers nothing for it.
            if (progress == 75) {
                CoroutineScope(Dispatchers.Main).launch { onProgress75Reached() }
            }
            if (progress == 100) {
                CoroutineScope(Dispatchers.Main).launch { onProgress100Reached() }
            }
        }

        private suspend fun onProgress75Reached() {
        }

        private suspend fun onProgress100Reached() {
        }
    }

    private fun openFbgDialog() {
        activity?.apply {
            // The amount config is taken before the dialog opens, because the gift callbacks read
            // its min, max and bet amounts.
            amountConfig = getRoundViewModel().getAmountConfig()
            sgFreeBetGiftDialog = SGFreeBetGiftDialogV2.newInstance()
            sgFreeBetGiftDialog?.run {
                // This returns without opening when the dialog is already attached, so it is never
                // shown twice.
                if (true == this?.isAdded) return
                this?.openDialog(
                    supportFragmentManager,
                    onGiftsReady = { onGiftsReady(this@RedBlackFragment) },
                    onGiftApplied = { gift, maxAmount, patialFbgApplied ->
                        onGiftApplied(
                            this@RedBlackFragment,
                            gift,
                            maxAmount,
                            patialFbgApplied,
                        )
                    },
                    onDialogDismissed = { onGiftDialogDismissed(this@RedBlackFragment) },
                )
            }
        }
    }

    private fun playNewRound() {
        // An applied gift is cleared first, so a new round starts from the plain bet amount with
        // chips and slider enabled.
        if (fbgApplied) {
            removeAppliedFbg()
        }
        enableChipSlider()
        enableBetChipContainer()
        soundViewModel.play(getString(R.string.click_main_menu))
        setLoader(true)
        // hide win pop
        binding?.turnCards?.visibility = View.VISIBLE
        binding?.roundResult?.visibility = View.GONE
        binding?.chipboxlay?.visibility = View.VISIBLE
        binding?.redChipSlider?.visibility = View.VISIBLE
        binding?.betchipContainer?.visibility = View.VISIBLE
        binding?.selectRedBtn?.visibility = View.VISIBLE
        binding?.selectBlackBtn?.visibility = View.VISIBLE
        binding?.nextHandBtn?.visibility = View.GONE
        binding?.anotherBtn?.visibility = View.GONE
        binding?.errorText?.visibility = View.INVISIBLE
        binding?.selectRedBtn?.alpha = 0.5f
        binding?.selectRedBtn?.isEnabled = false
        binding?.selectBlackBtn?.alpha = 0.5f
        binding?.selectBlackBtn?.isEnabled = false
        binding?.selectBlackBtn?.isClickable = false
        binding?.selectRedBtn?.isClickable = false
        binding?.deckFrame?.let { moveImageToCenterToLeft(it, width, 0) }
        // Turn 5 ends the round: the history adapter is reset, the round is ended on the server
        // and a new one is initialised. Any other turn only fetches the bet amount for the current
        // round.
        if (turnId != 5) {
            getRoundViewModel().fetchBetAmount(
                RoundRequest(roundId = getRoundViewModel().roundDetail.value?.roundId),
            )
            binding?.nextHandBtn?.setBackgroundColor(
                requireContext().getColor(
                    R.color.redblack_next_hand,
                ),
            )
        } else {
            binding?.nextHandBtn?.setBackgroundColor(
                requireContext().getColor(
                    R.color.redblack_next_hand,
                ),
            )
            userHistoryAdapter = UserHistoryAdapter(requireContext())
            binding?.turnCards?.adapter = userHistoryAdapter
            binding?.newRound?.visibility = View.GONE
            binding?.betAmountbox?.gravity = Gravity.CENTER_HORIZONTAL
            getRoundViewModel().endRound(RoundRequest(roundId = getRoundViewModel().roundDetail.value?.roundId))
            getRoundViewModel().roundInitialize()

        }
    }

    private fun progressBarVisibility() {
        binding?.progressMeterComponent?.visibility = View.VISIBLE
        val imagesArray = context?.resources?.getStringArray(R.array.red_black_images_array)
        // Seven is added to the string-array length, so each of the 7 + n loading steps gets an
        // equal share; with 13 images there are 20 steps of 5 each.
        val imagesArraySize = 7 + (imagesArray?.size ?: 0)

        // Integer division truncates the step size, so the step count times the step can fall
        // short of 100; with 8 images, 15 steps of 6 cover only 90.
        binding?.progressMeterComponent?.setProgressForApi(100 / imagesArraySize)
        // Starting the meter at the remainder lets the last step land exactly on 100; with 15
        // steps of 6 the meter starts at 10.
        binding?.progressMeterComponent?.setCurrentProgress(
            100
                .minus((100 / imagesArraySize).times(imagesArraySize)),
        )

        binding?.progressMeterComponent?.liveData?.observe(viewLifecycleOwner) { progress ->
            onProgressChanged(instanceRB = this, progress = progress)
        }
    }

    internal fun removeAppliedFbg() {
        // Both flags are reset before the UI is rebuilt, so no partial-gift state carries into the
        // next bet.
        fbgApplied = false
        isPartialFbgApplied = false
        binding?.betchipContainer?.enableDisableChipContainer(true, parcent = 1f)

        binding?.betAmountbox?.showHideFbgCrossButton(
            View.GONE,
        )
        binding?.betAmountbox?.showHideFbgIcon(View.INVISIBLE, View.VISIBLE)
        // The amount box, the slider and the view model all go back to the configured bet amount,
        // 0.0 when no config was loaded, so the three stay in agreement.
        binding?.betAmountbox?.setBetAmount(
            amountConfig?.betAmount ?: 0.0, betChipList,
        )
        binding?.redChipSlider?.setBetAmount(
            amountConfig?.betAmount ?: 0.0, betChipList,
        )
        getRoundViewModel().setBetAmountFromSlider(
            amountConfig?.betAmount ?: 0.0,
        )
        // Passing null drops the stored gift detail, so the round no longer carries the gift.
        getRoundViewModel().setGiftAppliedDetail(null)
        enableChipSlider()
        enableBetChipContainer()
        binding?.chipOverlay?.visibility = View.GONE
    }
}
