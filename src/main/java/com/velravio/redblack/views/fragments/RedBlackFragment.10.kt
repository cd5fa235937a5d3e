package com.velravio.redblack.views.fragments

import android.content.Intent
import android.content.SharedPreferences
import android.view.Gravity
import android.view.View
import androidx.fragment.app.commit
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.chat.views.ChatActivity
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.compose.campaign.models.CampaignTopicResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.constants.RedBlackConstant
import com.velravio.redblack.remote.models.RoundRequest
import com.velravio.redblack.remote.models.enums.BetCardDecision
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.redblack.views.adapters.UserHistoryAdapter
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import account.AccountEventListener
import gateway.GotoTarget
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * RedBlackFragment class is for all the UI Based interaction
 */
class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(),
    GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {

    private var isCampaignUser: Boolean = false

    internal var preferences: SharedPreferences? = null
    internal lateinit var soundViewModel: SoundViewModel
    internal var defaultValue = 0
    internal var newRoundSelect = 0
    internal var fbgApplied = false
    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    private var roomId: String = ""
    private var isBoarding: Boolean = false
    internal var userHistoryAdapter: UserHistoryAdapter? = null
    private var gameLoaded: Boolean = false
    private var walletBalance: Double? = null

    private var setLoader: Boolean = false
    private var betChipList: ArrayList<Double>? = null
    private var betAmountFinal: Double = 0.0

    private var botId: String = ""

    private var isLoading: Boolean = false

    private var gameDetails: GameDetails? = null
    companion object {

        /**
         * Factory method
         */
        fun newInstance(gameDetails: GameDetails): RedBlackFragment {
            val instance = RedBlackFragment()
            instance.gameDetails = gameDetails
            return instance
        }
    }

    internal fun onBoardingImageVisibility() {
        try {
            context?.let { context ->
                var compareAll = false
                // Index of the first onboarding page that has not been viewed yet
                var position = 0
                val prefs = OnBoardingPreferenceUtils.getPrefList(context, "red-black")
                if(prefs.isNotEmpty()) {
                    // An entry counts as viewed only when isView is exactly true, so a null flag
                    // still counts as unviewed.
                    val firstUnviewed = prefs.indexOfFirst { it.isView != true }
                    // With no entry unviewed, indexOfFirst gives -1 and onboarding is skipped; an
                    // empty list leaves compareAll false, so onboarding opens at page 0.
                    compareAll = firstUnviewed == -1
                    position = if (compareAll) 0 else firstUnviewed
                }
                // Set before either branch, so the game counts as loaded whether or not onboarding
                // is shown.
                gameLoaded = true
                if (compareAll) {
                    isBoarding = false
                    // Gifts are fetched here only when onboarding is skipped; this launch is not
                    // tied to the fragment lifecycle and can still run after the view is gone.
                    CoroutineScope(Dispatchers.Main).launch {
                        promotionalGiftViewModel.getPromotionalGifts()
                    }
                } else {
                    isBoarding = true
                    gameDetails?.let {
                        // Passes the current header chat visibility so the onboarding screens
                        // match it.
                        val chatStatus = binding?.gameHeader?.chat?.visibility == View.VISIBLE
                        val fragment = OnboardingFragmentMain.newInstance("red-black", position, it, CMSUpdate.getFiles(), this, chatStatus = chatStatus)
                        childFragmentManager.commit {
                            add(R.id.onboarding_images, fragment)
                        }
                    }
                    binding?.onboardingImages?.visibility = View.VISIBLE
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCampaignTopicResponse(response: CampaignTopicResponse?) {
        // Any non-null response marks the user as a campaign user, whatever its content.
        val hasCampaign = response != null
        try {
            isCampaignUser = hasCampaign
            // The toast is shown only for a campaign just completed, and never for the initial
            // ACTIVITY_INIT message; a null response fails the second check.
            if (response?.messageType != "ACTIVITY_INIT" &&
                response?.campaignCompletedJustNow == true
            ) {
                showCampaignToast()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshPromotionalGifts() {
        try {
            promotionalGiftViewModel.getPromotionalGifts()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onNewRoundButtonClick(it: View) {
        // Blocks repeat taps while the confirm dialog is open; both result branches set it
        // clickable again.
        binding?.newRoundButton?.isClickable = false
        view?.clearFocus()
        disableButtons()

        context?.let { ctx ->
            requireActivity().supportFragmentManager.commit {
                add(R.id.flContent, SGConfirmDialogFragment.newInstance(
                    soundViewModel = soundViewModel,
                    gameName = "Red-Black",
                    title = "new round",
                    stopBetMsg = null,
                    reachTargetMsg = CMSUpdate.findValue(getString(R.string.end_round_error_cms), getString(
                        R.string.redblack_new_round_text), null),
                    loseAccMsg = "",
                    stayValue = CMSUpdate.findValue(getString(R.string.stay_btn_cms), getString(R.string.stay), null),
                    endValue = CMSUpdate.findValue(getString(R.string.new_round_btn_cms), getString(R.string.new_round), null),
                    callback = { enableButtonsValue -> onEndRoundDialogResult(enableButtonsValue) },
                    dismiss = {
                        onEndRoundDialogDismiss()
                    },
                    leftColor = ctx.getColor(R.color.redblack_confirm_dialog_left_button),
                    rightColor = ctx.getColor(R.color.redblack_confirm_dialog_right_button)
                ))
                // Added to the back stack so that both result branches can close it with
                // popBackStack.
                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
            }
        }
    }

    private fun onEndRoundDialogResult(enableButtonsValue: Boolean) {
        // True means the player chose to stay: controls come back and the round goes on.
        if (enableButtonsValue) {
            enableButtons()
            binding?.newRoundButton?.isClickable = true
            parentFragmentManager.popBackStack()
        } else {
            // A free bet gift applied to this round is removed before the round ends.
            if (fbgApplied) {
                removeAppliedFbg()
            }
            setLoader = true
            // Red and black stay dimmed and disabled until a new round sets them up again.
            binding?.selectRedBtn?.alpha = 0.5f
            binding?.selectRedBtn?.isEnabled = false
            binding?.selectBlackBtn?.alpha = 0.5f
            binding?.selectBlackBtn?.isEnabled = false
            enableButtons()
            // Marks that a new round was picked and resets the chip-selected flag that
            // onChipSelected and onStartChipValue set to 1.
            newRoundSelect = 1
            defaultValue = 0
            binding?.newRoundButton?.isClickable = true
            binding?.newRound?.visibility = View.GONE
            binding?.betAmountbox?.gravity = Gravity.CENTER_HORIZONTAL
            (userHistoryAdapter as UserHistoryAdapter).updateData(null, isAfterWinner = false)
            // The round id is read before roundInitialize, which may replace the current round
            // detail.
            val currentValue = roundViewModel.roundDetail.value
            roundViewModel.endRound(RoundRequest(roundId = currentValue?.roundId))
            roundViewModel.roundInitialize()
            parentFragmentManager.popBackStack()
        }
    }

    private fun onEndRoundDialogDismiss() {
        // Nothing to do when the dialog is dismissed
    }

    private fun onChipSelected(d: Double) {
        // While a free bet gift is applied the stake is fixed, so chip taps are ignored.
        if (fbgApplied) {
            return
        }
        soundViewModel.play(getString(R.string.click_chip))
        defaultValue = 1

        binding?.redChipSlider?.setBetAmount(d, betChipList)
        // Throws if the bet amount box is not bound, since its amount is forced non-null.
        val dd: Double = binding?.betAmountbox?.getBetAmount()!! + d
        betAmountFinal = dd
        roundViewModel.setBetAmountFromBetChipContainer(d)
        // The check uses the amount stored in the view model, not the summed total in
        // betAmountFinal; an unknown wallet balance counts as 0, so any positive amount shows the
        // error.
        val chipAmount: Double = roundViewModel.betAmountFromBetChipContainer ?: 0.0
        if (chipAmount > (walletBalance ?: 0.0)) {
            binding?.errorText?.visibility = View.VISIBLE
            binding?.betAmountbox?.setErrorBetAmount()
        } else {
            binding?.errorText?.visibility = View.INVISIBLE
            binding?.betAmountbox?.setErrorBetAmountLayout()
        }
    }

    private fun onChipFbgCheck(openGift: Boolean) {
        // Opens the gift dialog only when no gift is applied and no gift dialog is already held.
        if (!fbgApplied && sgFreeBetGiftDialog == null) {
            soundViewModel.play(getString(R.string.click_chip))
            if (openGift) {
                openFbgDialog()
            }
        }
    }

    private fun onFbgRemoveClick(it: View) {
        Analytics.sendEvents("FBGRemoved", gameDetails?.name ?: "")
        removeAppliedFbg()
    }

    private fun onChipSliderChange(d: Double, fromUI: Boolean) {
        onAmountChangeChipSlider(d, fromUI)
    }

    private fun onStartChipValue(d: Double?, startValue: Ref.DoubleRef) {
        // Writes the new start value into the shared holder so the caller keeps it between slider
        // callbacks; a null value is stored as 0.
        if (d != startValue.element) {
            startValue.element = d ?: 0.0
        }
        defaultValue = 1
        onAmountChangeStartChipSlider(d)
    }

    private fun onStopChipValue(d: Double?) {
        onAmountChangeStopChipSlider(d)
    }

    private fun onChatClick(view: View) {
        try {
            requireContext().startActivity(Intent(requireContext(), ChatActivity::class.java).apply {
                putExtra("roomId", roomId)
                putExtra("botId", botId)
                putExtra("color", R.color.toolbar_strip_bottle)
                putExtra("gameName", gameDetails?.name)
                putExtra("sound", gameDetails)
                // Sound defaults to off when there are no preferences or no stored value.
                putExtra("soundOn", preferences?.getBoolean(RedBlackConstant.SOUND, false) ?: false)
                // Called inside apply, so the transition is set before startActivity runs.
                activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_up)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onExitClick() {
        exitGameDialog()
    }

    private fun onDepositClick(view: View) {
        VelraVioManager.getInstance().gotoElneTia(GotoTarget.Deposit, null)
    }

    private fun onDrawerOpen() {
        // The drawer does not open while loading.
        if (!isLoading) {
            binding?.drawerLayout?.q()
        }
    }

    private fun onBlackClick(it: View) {
        try {
            // Nothing happens until a bet amount is set; the loader flag is raised before the bet
            // is sent.
            roundViewModel.userBetAmount.value?.let {
                setLoader = true
                buttonSelect(getString(R.string.black), BetCardDecision.BLACK)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onRedClick(it: View) {
        try {
            roundViewModel.userBetAmount.value?.let {
                setLoader = true
                buttonSelect(getString(R.string.red), BetCardDecision.RED)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onPlayNewRoundClick(it: View) {
        playNewRound()
    }

}
