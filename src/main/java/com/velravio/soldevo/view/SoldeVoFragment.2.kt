package com.velravio.soldevo.view

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.utils.AmountFormat
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.SoldeVoBetCheckResult
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.WalletInfoResponse
import java.util.Locale
import account.AccountEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment for the SoldeVo game, which allows users to place bets and spin the wheel to win.
 */
class SoldeVoFragment :
    Fragment(),
    GameMainActivity.GameFragment,
    LaunchRateAlgo.ReturnDeviceIdentifier,
    AccountEventListener {

    // Binding to access views in the fragment layout
    private var binding: FragmentSoldeVoBinding? = null

    // to get the selected tile tag
    private var selectedTileTag : LocalGameDetailsEntity ?= null

    // wallet response Data
    private var walletResponse : WalletInfoResponse ?= null

    // local game details
    private var localGameDetails : List<LocalGameDetailsEntity> ?= null

    /**
     * Updates the UI with wallet data when a wallet response is received.
     */
    private fun bindWalletData(wallet: WalletInfoResponse?) {
        binding?.gameHeader?.setAmountToWallet(
            AmountFormat.formatBalance(wallet?.balance,10),
            CMSUpdate.getCurrencySymbol(wallet?.currency?.uppercase(Locale.getDefault()) ?: "")
        )
    }

    /**
     * Starts the wheel down animation when the wheel needs to be moved down.
     */
    private fun bringWheelDown() {

        // Set the visibility of related views to visible
        binding?.wheelGroup?.visibility = View.VISIBLE
        binding?.betListGroup?.visibility = View.VISIBLE

        // Reset shadow
        resetWheelShadow()

        // Load wheel down animation and start it with a listener
        val wheelAnimDown =
            AnimationUtils.loadAnimation(
                VelraVioManager.getApplicationContext(),
                R.anim.sg_soldevo_wheel_down,
            )

        // Set animation on the wheel layout
        binding?.wheelLayout?.startAnimation(wheelAnimDown)

        // Animation listener to handle animation end
        wheelAnimDown?.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
            }

            /**
             * Called when the wheel down animation ends.
             */
            override fun onAnimationEnd(animation: Animation) {
                // Handle the end of the wheel down animation on the main thread
                CoroutineScope(Dispatchers.Main).launch {
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    private fun calculatePayout(bettingZone:String) : Double {
        var amount = 0.0
        var multiplier = 0.0
        // Only the first tile entry of this betting zone that holds a positive bet counts; a zone
        // with no bet, or a missing game details list, pays 0.0.
        val betCheckData = localGameDetails?.find { chipData ->
            ((chipData.betAmount ?: 0.0) > 0.0) && (chipData.betType == bettingZone)
        }
        multiplier = betCheckData?.payMultiplier ?: 0.0
        amount = betCheckData?.betAmount ?: 0.0

        // The payout is the stake times the multiplier, so a 10.0 bet at a multiplier of 35.0
        // gives 350.0, with no stake added back.
        val payout = (multiplier*amount)

        return payout
    }

    @SuppressLint("SetTextI18n")
    private suspend fun cashAddRemoveAnimation(amountTextView: TextView?, betAmount: Double, cash: String?) {
        // A zero or negative amount shows no animation, and the text view keeps whatever
        // visibility and alpha it had before.
        if(betAmount>0) {
            amountTextView?.visibility  = View.VISIBLE
            // The alpha is reset because a previous run leaves the view faded out to 0.
            amountTextView?.alpha = 1f
            val moveUp: TranslateAnimation
            var text: String

            // Any value other than "up", including null, takes the downward "- " branch.
            if (cash == "up") {
                // This moves the view upward by three and a half times its own height, while the x
                // axis stays fixed.
                moveUp = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    -3.5f
                )
                text = "+ "
            } else {
                moveUp = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    3.5f
                )
                text = "- "
            }
            amountTextView?.text = text + com.velravio.commons.utils.AmountFormat.formatBalance(betAmount,12)
            val anim = AnimationSet(true)

            moveUp.duration = 1200
            anim.addAnimation(moveUp)

            // Only the translate animation is started, so the AnimationSet built above is not what
            // runs on the view.
            amountTextView?.startAnimation(moveUp)

            // The fade starts 800 ms into the 1200 ms move and lasts 500 ms, so the text is gone
            // about 100 ms after the move ends.
            delay(800)

            amountTextView?.animate()?.alpha(0f)?.setDuration(500)
        }
    }

    // check for red dot
    private fun checkForRedDot(){
        // A missing wallet response counts as a zero balance, so the red mark shows until a
        // positive balance arrives.
        if((walletResponse?.balance ?: 0.0) <= 0.0){
            binding?.gameHeader?.setRedMarkVisibility(View.VISIBLE)
            binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
        }
        else{
            binding?.gameHeader?.setRedMarkVisibility(View.GONE)
            binding?.hamburgerMenu?.updateAddButton(R.drawable.menu_add_more_bg_plain)
        }
    }

    /**
     * This does the same balance check as checkForRedDot but leaves the header red mark alone.
     */
    private fun checkForZeroBalance() {
            if((walletResponse?.balance ?: 0.0) <= 0.0){
                binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
            }
            else{
                binding?.hamburgerMenu?.updateAddButton(R.drawable.menu_add_more_bg_plain)
            }
    }

    /**
     * This returns false only when the tile has no chips yet and the first chip fails the view
     * model check. A null tile, a null chip list or a tile that already has chips always passes.
     */
    private fun checkNewChips(value : LocalGameDetailsEntity?) : Boolean {
                    value?.let { newChipsData ->
                        newChipsData.allBetAmountList?.let { allChips ->
                            if (allChips.isEmpty()) {
                                // Validate the first chip placed on this tile
                                when (gameViewModel.checkChipCheck(newChipsData)) {
                                    // Every failure shows a snackbar with text from the content
                                    // service, falling back to the bundled string.
                                    SoldeVoBetCheckResult.FailedExceedBetCount -> {
                                        showSnackbar(CMSUpdate.findValue(
                                            getString(R.string.key_max_bet_count_alert),
                                            getString(R.string.max_bet_count_alert),
                                            null
                                        ))
                                        return false
                                    }
                                    SoldeVoBetCheckResult.FailedExceedCoverage -> {
                                        showSnackbar(
                                            CMSUpdate.findValue(
                                                getString(R.string.key_coverage_alert),
                                                getString(R.string.coverage_alert),
                                                null
                                            )
                                        )
                                        return false
                                    }
                                    SoldeVoBetCheckResult.Success -> {}
                                }
                            }
                        }
                    }
                return true
            }

    //clear all chips
    private fun clearAllChips() {
        // The buttons are disabled first so no new chip can be placed while the board is being
        // cleared.
        disableButtonLayout() // to disable the button layout
        selectedTileTag = null
        resetMaxBetCount()

        // The entries are cleared in place, so the same list objects stay shared with
        // updateBoardData and the view model.
        localGameDetails?.forEach {
            it.apply {
                allBetAmountList?.clear()
                betAmount = 0.0
            }
        }

        updateBoardData(localGameDetails)
        // The chip picker is reset to its first position, and its limits and amounts go back to
        // zero.
        binding?.betChips?.setScrollPosition(0)
        binding?.betChips?.setMinMaxChip(0.0, 0.0)
        binding?.betChips?.setBetAmount(0.0, 0.0)
        binding?.buttonBoardLayout?.hideAllGlows()
        binding?.numberBoardLayout?.hideAllGlows()
        // The view model is cleared after the local board, so both sides end up with no bets.
        gameViewModel.clearAllChips()
    }

    //clear local game details
    private fun clearLocalGameDetails() {
        // This does the same reset as clearAllChips but keeps the selected tile, the max bet
        // count, the glows and the view model state.
        localGameDetails?.forEach {
            it.apply {
                allBetAmountList?.clear()
                betAmount = 0.0
            }
        }

        updateBoardData(localGameDetails)
        binding?.betChips?.setScrollPosition(0)
        binding?.betChips?.setMinMaxChip(0.0, 0.0)
        binding?.betChips?.setBetAmount(0.0, 0.0)

    }
}
