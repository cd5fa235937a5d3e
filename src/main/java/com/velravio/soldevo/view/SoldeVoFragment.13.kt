package com.velravio.soldevo.view

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import account.AccountEventListener
import com.velravio.aggregator.R
import com.velravio.common.util.EdgeToEdgeManager
import com.velravio.commons.components.DraveNor
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.views.GameMainActivity
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.components.SoldeVoWheel
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.model.response.WalletInfoResponse
import com.velravio.soldevo.view.adapters.SgSoldeVoDraveNorAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SoldeVoFragment : Fragment(), GameMainActivity.GameFragment, AccountEventListener,
    LaunchRateAlgo.ReturnDeviceIdentifier {
    var binding: FragmentSoldeVoBinding? = null
    var gameDetailsResponse: GameDetailsResponse? = null
    private var walletResponse: WalletInfoResponse? = null
    private var draveNor: DraveNor? = null
    private var fbgApplied = false
    private var isPartialFbgApplied = false

    /**
     * Positive difference means the balance went down, so it animates into the minus text;
     * negative means it went up. Example: held 50, new 70 gives -20, shown as +20 going up.
     */
    private fun playWalletAnimation(walletInfoResponse: WalletInfoResponse?) {
        var differenceAmount = 0.0
        // If either balance is missing the difference stays 0.0 and neither animation runs.
        walletResponse?.balance?.toDouble()?.let { balance ->
            walletInfoResponse?.balance?.let {
                differenceAmount = balance - it.toDouble()
            }
        }
        when {
            differenceAmount < 0 -> lifecycleScope.launch(Dispatchers.Main) {
                cashAddRemoveAnimation(
                    binding?.gameHeader?.binding?.cashAddText,
                    -1 * differenceAmount,
                    "up"
                )
            }

            differenceAmount > 0 -> lifecycleScope.launch(Dispatchers.Main) {
                cashAddRemoveAnimation(
                    binding?.gameHeader?.binding?.cashMinusText,
                    differenceAmount,
                    "down"
                )
            }

            else -> {}
        }
    }

    private fun progressBarVisibility() {
        context?.let { currentContext ->
            var spinSpeed: Int  = 100 / (context?.resources?.getStringArray(R.array.soldevo_array)?.size?.plus(7) ?: 7)
            binding?.progressMeterComponent?.setProgressForApi(spinSpeed)
            binding?.progressMeterComponent?.visibility = View.VISIBLE
            // Multiplying back exposes what integer division dropped: with a size of 13, 5 * 20 =
            // 100, so progress starts at 0. With a size of 8, 100 / 15 = 6 and 6 * 15 = 90, so
            // progress starts at 10.
            spinSpeed = spinSpeed * ((context?.resources?.getStringArray(R.array.soldevo_array)?.size?.plus(7)) ?: 7)
            binding?.progressMeterComponent?.setCurrentProgress(100-spinSpeed)
            // Bound to viewLifecycleOwner, so observation stops when the view is destroyed, but
            // coroutines launched below in a bare CoroutineScope are not cancelled with it.
            binding?.progressMeterComponent?.liveData?.observe(viewLifecycleOwner) {
                // Only the exact values 60 and 100 trigger work; a progress update that skips past
                // either value triggers nothing.
                if (it == 60) {
                    gameViewModel.gameAvailableStatus()
                    CoroutineScope(Dispatchers.Main).launch {
                        gameViewModel.updateGameAvailableStatus()
                    }
                }
                if(it == 100){
                    CoroutineScope(Dispatchers.Main).launch {
                        // The callback replaces walletResponse, so the next playWalletAnimation
                        // compares against the post-spin balance.
                        gameViewModel.updateCashWhenWheelSpinFinish(walletResponse, currentContext, currentIndex) {
                            walletResponse = it
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears both full and partial flags together so the boards and icon never disagree about an
     * applied bonus.
     */
    private fun removeAppliedFbg() {
        fbgApplied = false
        isPartialFbgApplied = false
        binding?.buttonBoardLayout?.setFbgApplied(false)
        binding?.numberBoardLayout?.setFbgApplied(false)
        binding?.icFbg?.visibility = View.GONE
        val layoutParams = binding?.totalStakeValue?.layoutParams as? ViewGroup.MarginLayoutParams
        // Restores the end margin that is used when the bonus icon is hidden.
        layoutParams?.marginEnd = resources.getDimensionPixelSize(R.dimen._9sdp)
        binding?.totalStakeValue?.layoutParams = layoutParams
    }

    private fun resetMaxBetCount() {
        // Adds the bets currently placed back to the remaining allowance; a missing count is
        // treated as 0.
        gameDetailsResponse?.maxBetCount =
            (gameDetailsResponse?.maxBetCount ?: 0) + getTotalBetCount()
        gameViewModel.setUndoCount(gameDetailsResponse?.maxBetCount ?: 0)
    }

    private fun resetWheelShadow() {
        // Zero size and radius collapse the shadow until setWheelCardParams sizes it again.
        binding?.wheelLayoutShadow?.layoutParams?.height = 0
        binding?.wheelLayoutShadow?.layoutParams?.width = 0
        binding?.wheelLayoutShadow?.radius = 0f
        binding?.wheelLayoutShadow?.requestLayout()
    }

    private fun setBetChips(gameDetailsResponse: GameDetailsResponse?) {
        // Chip limits and amount are reset to 0.0 only when the response carries at least one
        // chip.
        if (gameDetailsResponse?.betChipList?.size ?: 0 > 0) {
            binding?.betChips?.setMinMaxChip(0.0,0.0)
            binding?.betChips?.setBetAmount(0.0,0.0)
        }
    }

    private fun setGamesCampaignButtonLayout(result: Boolean) {
        val weightNoCampaignRunning = 0.35f
        val weightCampaignRunning = 0.5f
        val tvStats = binding?.tvStats
        val tvPayOuts = binding?.tvPayouts
        // Hard casts: these throw if either view is absent or not inside a ConstraintLayout.
        val tvStatsParams = tvStats?.layoutParams as ConstraintLayout.LayoutParams
        val tvPayOutsParams = tvPayOuts?.layoutParams as ConstraintLayout.LayoutParams
        if (result) {
            tvStatsParams.matchConstraintPercentWidth = weightCampaignRunning
            tvStats.layoutParams = tvStatsParams
            tvPayOutsParams.matchConstraintPercentWidth = weightCampaignRunning
            tvPayOuts.layoutParams = tvPayOutsParams
        } else {
            tvStatsParams.matchConstraintPercentWidth = weightNoCampaignRunning
            tvStats.layoutParams = tvStatsParams
            tvPayOutsParams.matchConstraintPercentWidth = weightNoCampaignRunning
            tvPayOuts.layoutParams = tvPayOutsParams
        }
        // The campaign progress container is shown only when result is false, alongside the
        // narrower 0.35 widths.
        if (result){
            binding?.gamesCampaignProgressContainer?.visibility = View.GONE
        } else{
            binding?.gamesCampaignProgressContainer?.visibility = View.VISIBLE
        }
    }

    private fun setStatusBarColor() {
        activity?.let { activity ->
            val window = activity.window
            // Required for the window to paint the status bar colour applied below.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            EdgeToEdgeManager.setupEdgeToEdge(activity, false)
            EdgeToEdgeManager.applyStatusBarColor(
                window,
                activity.getColor(R.color.sg_color_115439)
            )
        }
    }

    fun setWheelCardParams(view: SoldeVoWheel?) {
        val width = view?.width ?: 0
        val height = view?.height ?: 0
        binding?.wheelLayoutShadow?.layoutParams?.height = height
        binding?.wheelLayoutShadow?.layoutParams?.width = width
        // Dividing by 0.1 makes the radius ten times the width, e.g. 300 px wide gives 3000, far
        // more than half the side; a missing wheel yields 0.
        binding?.wheelLayoutShadow?.radius = (width / 0.1).toFloat()
        binding?.wheelLayoutShadow?.requestLayout()
    }

    private fun showDraveNor() {
        context?.let {
            activity?.let { activity ->
                draveNor = DraveNor(activity, "SoldeVo")
                    .setDraveNorFetchRequest { pageStart, pageSize ->
                        draveNorViewModel.getDraveNorList(pageStart, pageSize, PagingFetchType.VIEW_MORE)
                    }
                    .setDraveNorArchiveFetchRequest { pageStart, pageSize ->
                        draveNorViewModel.getDraveNorList(pageStart, pageSize, PagingFetchType.ARCHIVE_MORE)
                    }
                    .fullDialog()
                    .setAdapter(null, SgSoldeVoDraveNorAdapter(activity), R.drawable.soldevo_bet_history_bg)
                    .callService()
                // Dropping the reference on dismiss lets a later call build a fresh dialog, and
                // any error text from the history is hidden.
                draveNor?.setOnDismissListener {
                    draveNor = null
                    binding?.errorText?.hide()
                }
            }
        }
    }
}
