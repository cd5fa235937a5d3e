package com.velravio.redblack.views.fragments

import account.AccountEventListener
import android.content.SharedPreferences
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.utils.ImageLoader
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.constants.RedBlackConstant
import com.velravio.redblack.remote.models.RoundInitializeResponse
import com.velravio.redblack.remote.models.RoundRequest
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.redblack.views.adapters.UserHistoryAdapter
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import java.security.NoSuchAlgorithmException

class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(),
    GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {

    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var setLoader = false
    private var width = 0
    private var gameDetails: GameDetails? = null
    private var globalFlag = false
    var fbgApplied = false
    var preferences: SharedPreferences? = null
    var userHistoryAdapter: UserHistoryAdapter? = null

  /**
   * This restores the controls that setLoader dims and disables, and hides the header spinner.
   */
  fun removeLoader() {
        binding?.selectRedBtn?.alpha = 1f
        binding?.selectRedBtn?.isEnabled = true
        binding?.selectBlackBtn?.alpha = 1f
        binding?.selectBlackBtn?.isEnabled = true
        binding?.selectBlackBtn?.isClickable = true
        binding?.selectRedBtn?.isClickable = true
        binding?.nextHandBtn?.alpha = 1f
        binding?.nextHandBtn?.isEnabled = true
        binding?.anotherBtn?.alpha = 1f
        binding?.anotherText?.isEnabled = true
        binding?.chipboxlay?.alpha = 1f
        binding?.chipboxlay?.isEnabled = true
        binding?.walletTextView?.alpha = 1f
        // While fbgApplied is true, the chip container and slider stay dimmed and disabled even
        // after loading ends.
        if (!fbgApplied){
            binding?.betchipContainer?.alpha = 1f
            binding?.betchipContainer?.isEnabled = true
            binding?.redChipSlider?.alpha = 1F
            binding?.redChipSlider?.isEnabled = true
        }
        binding?.gameHeader?.spinkitLoader(View.INVISIBLE)
        binding?.redblackLevelIndicator?.updateProgress(0)


    }

    private fun restartGame() {
        // These counters return to their starting values for a fresh round.
        newRoundSelect = 1
        defaultValue = 0
        binding?.roundResult?.visibility = View.GONE
        binding?.chipboxlay?.visibility = View.VISIBLE
        binding?.redChipSlider?.visibility = View.VISIBLE
        binding?.betchipContainer?.visibility = View.VISIBLE
        binding?.selectRedBtn?.visibility = View.VISIBLE
        binding?.selectBlackBtn?.visibility = View.VISIBLE
        binding?.nextHandBtn?.visibility = View.GONE
        binding?.anotherBtn?.visibility = View.GONE
        binding?.errorText?.visibility = View.INVISIBLE
        // Width stays 0 until it is set elsewhere, so the deck moves using whatever width is
        // stored at this point.
        binding?.let { moveImageToCenterToLeft(it.deckFrame, width, 1) }
        binding?.newRound?.visibility = View.GONE
        binding?.betAmountbox?.gravity = Gravity.CENTER_HORIZONTAL
        (userHistoryAdapter as UserHistoryAdapter).updateData(null, false)
        // The current round is ended with its id before a new one is initialised. If roundDetail
        // holds no response, the request carries a null id.
        roundViewModel.endRound(RoundRequest((roundViewModel.roundDetail.value as RoundInitializeResponse?)?.roundId))
        roundViewModel.roundInitialize()
    }

    /**
     * The bitmap is applied to the view once loading returns.
     */
    suspend fun setDynamicImagesAsBitmap(view: ImageView, url:String) {
        val bitmap = ImageLoader.loadGenericImage(context,url)
        view.setImageBitmap(bitmap)
    }

    var defaultValue = 0

    var newRoundSelect = 0

    /**
     * Every control is dimmed to half opacity and disabled. The header spinner and progress
     * indicator are shown only when loading is false.
     */
    private fun setLoader(loading: Boolean) {
        // The flag is cleared each time controls are locked.
        globalFlag = false
        binding?.selectRedBtn?.alpha = .5f
        binding?.selectRedBtn?.isEnabled = false
        binding?.selectBlackBtn?.alpha = .5f
        binding?.selectBlackBtn?.isEnabled = false
        binding?.selectBlackBtn?.isClickable = false
        binding?.selectRedBtn?.isClickable = false
        binding?.nextHandBtn?.alpha = .5f
        binding?.nextHandBtn?.isEnabled = false
        binding?.anotherBtn?.alpha = .5f
        binding?.anotherText?.isEnabled = false
        binding?.chipboxlay?.alpha = .5f
        binding?.chipboxlay?.isEnabled = false
        binding?.betchipContainer?.alpha = .5f
        binding?.betchipContainer?.isEnabled = false
        binding?.redChipSlider?.alpha = .5f
        binding?.redChipSlider?.isEnabled = false
        binding?.walletTextView?.alpha = .5f
        binding?.redChipSlider?.isEnabled = false
        
        if (!loading) {
            binding?.gameHeader?.spinkitLoader(View.VISIBLE)
            binding?.redblackLevelIndicator?.updateProgress(1)
        }
    }


    private fun setOneTap() {
        var recommendedMode = false
        // If the digest algorithm is unavailable, recommendedMode stays false and no one-tap
        // prompt is shown.
        try {
            val algo = LaunchRateAlgo()
            // A missing display name is passed as an empty string rather than null.
            recommendedMode = algo.isOneTapBet(100, gameDetails?.displayName?:"",this)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // The prompt appears only when the ONE_TAP preference has not been set to true and the
        // algorithm recommends one-tap mode. With no preferences object, it never appears.
        if (preferences != null && !preferences?.getBoolean(RedBlackConstant.ONE_TAP, false)!! && recommendedMode) {
            val yesbet = getContext()?.getString(R.string.one_tap_choice_label)
            yesbet?.let {
                getContext()?.let { context ->
                    if (sgGameExitConfirmDialogFragment == null || !sgGameExitConfirmDialogFragment!!.isVisible) {
                        requireActivity().supportFragmentManager.apply {
                            beginTransaction()
                                .add(
                                    R.id.flContent, SGConfirmDialogFragment.newInstance(null, "Red-Black", "one tap bet", null, CMSUpdate.findValue(getString(R.string.otb_dialog_msg_cms), yesbet, null), "", CMSUpdate.findValue(getString(R.string.yes_btn_cms), getString(R.string.yes_bet), null),
                                        CMSUpdate.findValue(getString(R.string.no_btn_cms), getString(R.string.no_bet), null), OneTapConfirmListener(this@RedBlackFragment, 0), OneTapCancelListener(0), context.getColor(R.color.redblack_confirm_dialog_left_button), context.getColor(R.color.redblack_confirm_dialog_right_button)
                                    )
                                )
                                .addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                                .commit()
                        }
                    }
                }
            }
        }
    }

}
