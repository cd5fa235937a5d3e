package com.velravio.pelnobex.views

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.chat.views.ChatActivity
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.compose.campaign.models.CampaignTopicResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.UserValidateResponse
import com.velravio.pelnobex.utils.BottleErrorHandler
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import navigation.GotoTarget
import account.AccountEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(),
    LaunchRateAlgo.ReturnDeviceIdentifier, GameMainActivity.GameFragment, AccountEventListener {

    private var gameDetails: GameDetails? = null
    private var loginFlag = false
    private var preferences: SharedPreferences? = null
    private lateinit var errorDialog: ErrorDialog
    private var gameLoaded = false
    private var isBoarding: Boolean = false
    private var walletBalance: Double? = null
    private var isCampaignUser = false
    private var nickNameSet = false
    lateinit var soundViewModel: SoundViewModel


    private var roomId: String = ""
    private var botId: String = ""
    private var userImage: String = ""
    private var userName: String = ""

    companion object {
        /**
         * Create a new instance of SpinFragment with game details.
         */
        fun newInstance(gameDetails: GameDetails): SpinFragment {
            // The details are set on the new instance, not passed as arguments, so they are not
            // restored if the fragment is recreated by the system.
            return SpinFragment().apply {
                this.gameDetails = gameDetails
            }
        }
    }

    private fun observeUserStatus(refreshWallet: Boolean) {
        viewModel?.observeUserValidateLiveData()?.observe(viewLifecycleOwner) {
            when (it.status) {

                Status.RUNNING -> {}
                Status.SUCCESS -> {
                    it.data?.let { res ->
                        if ((res.data != null) &&  (res.data as UserValidateResponse).insufficientBalanceMessage != null && !errorDialog.isShowing){
                            activity?.let { baseActivity ->
                                binding?.let {
                                    // The progress meter is filled to 100 before the dialog so the
                                    // loading indicator does not stay partly filled behind it.
                                    binding?.progressMeterComponent?.updateProgressBar(100)
                                }
                                BottleErrorHandler.showErrorDialog(
                                    baseActivity,
                                    soundViewModel,
                                    "Spin da' Bottle",
                                    ResultWrapper.GenericError(
                                        80001,
                                        HTTPResponse<Any>(80001,
                                            getString(R.string.redblack_err_80001),
                                            null,
                                            null,
                                            null,
                                            null)),
                                    {exitGame()},
                                    positiveButtonTextColor = baseActivity.getColor(R.color.try_again_color),
                                    exitGameDialogListener = {
                                        exitGameDialog(it)
                                    })
                            }
                        } else if (res.data != null) {
                            binding?.hamburgerMenu?.setUserDetails(
                                res.data?.nickName,
                                res.data?.avatarUrl
                            )
                            userName = res.data?.nickName ?: ""
                            // An absent userId is stored as an empty string rather than null.
                            VelraVioManager.getInstance().setUserId(res.data?.userId ?: "")
                            userImage = res.data?.avatarUrl ?: ""

                            // Wallet info is fetched only when the caller asks for it, so a
                            // revalidation without refreshWallet leaves the balance and timer
                            // untouched.
                            if (refreshWallet){
                                viewModel?.walletInfo()
                                walletInfoDetails(true)
                                binding?.progressMeterComponent?.updateTime()
                            }

                        }
                    }
                }

                Status.FAILED -> {
                    activity?.let {activity ->
                        binding?.let {
                            binding?.progressMeterComponent?.updateProgressBar(100)
                        }
                        if (it.error != null) {
                            // A 403 sends the user to login only once per fragment; loginFlag
                            // stops repeated redirects when the same failure is emitted again.
                            if (it.error?.code != null && it.error?.code == 403 && !loginFlag) {
                                VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                                loginFlag = true
                                return@observe
                            } else if (it.error?.code != 403 && !errorDialog.isShowing) {
                                BottleErrorHandler.showErrorDialog(
                                    activity,
                                    soundViewModel,
                                    "Spin da' Bottle",
                                    it.error, {exitGame()},
                                    positiveButtonTextColor = activity.getColor(R.color.try_again_color),
                                    exitGameDialogListener = {
                                        exitGameDialog(it)
                                    })
                            }
                        } else {
                            // With no error object the dialog is shown unconditionally, without
                            // the isShowing check used above.
                            BottleErrorHandler.showErrorDialog(
                                activity,
                                soundViewModel,
                                "Spin da' Bottle",
                                it.error, {exitGame()},
                                positiveButtonTextColor = activity.getColor(R.color.try_again_color),
                                exitGameDialogListener = {
                                    exitGameDialog(it)
                                })
                        }
                    }
                }
            }
        }
    }

    private fun onAmountChangeChipSlider(sliderAmount: Double, fromUser: Boolean) {
        // If the change was triggered by the user
        if (fromUser) {
            val pressedAmount: Double = sliderAmount
            soundViewModel.play(getString(R.string.slider))
            val betData = viewModel?.betAmountFromBetChipContainer
            // Compares with equals rather than ==, so a null bet from the chip container always
            // pushes the slider amount; an equal amount is not pushed again, avoiding a redundant
            // update to the view model.
            if (betData == null || !betData.equals(pressedAmount)) {
                viewModel?.setBetAmountFromSlider(pressedAmount)
            }
        }
    }

    private fun onAmountChangeStartChipSlider(sliderAmount: Double?) {
        val betData = viewModel?.betAmountFromBetChipContainer
        // A null view model or null current bet always falls through to setBetAmountFromSlider;
        // the safe call then does nothing if the view model itself is null.
        if (viewModel == null || betData == null || !betData.equals(sliderAmount)) {
            viewModel?.setBetAmountFromSlider(sliderAmount)
        }
        // A missing bet amount counts as 0.0, so with no bet the error text is hidden.
        val amount: Double = viewModel?.betAmountFromBetChipContainer ?: 0.0
        // Compare the amount with the user's balance
        if (amount <= (walletBalance ?: 0.0)) {
            binding?.errorText?.visibility = View.INVISIBLE
            binding?.betAmountbox?.setErrorBetAmountLayout()
        } else {
            binding?.errorText?.visibility = View.VISIBLE
            binding?.betAmountbox?.setErrorBetAmount()
            binding?.chipSlider?.setSeekMax()
        }
    }

    private fun onAmountChangeStopChipSlider(sliderAmount: Double?) {
        val data = viewModel?.betAmountFromBetChipContainer
        // This is the inverse of the start-slider check: only an equal, non-null amount with a
        // live view model skips the update.
        if (viewModel != null && data != null && data.equals(sliderAmount)) {
            // Amount unchanged, nothing to update
        } else {
            viewModel?.setBetAmountFromSlider(sliderAmount)
        }
    }

    /**
     * function to show on board images
     * */
    fun onBoardingImageVisibility() {
        context?.let {
            val data = OnBoardingPreferenceUtils.getPrefList(it, "spin-da-bottle")
            var flag = false
            var i = 0
            if (data.isNotEmpty()) {
                // Counts the leading onboarding pages already viewed and stops at the first
                // unviewed one. Example: isView values true, true, false, true give i = 2, and
                // onboarding resumes at page index 2.
                for (item in data) {
                    flag = item.isView ?: false
                    if (flag) {
                        i++
                    } else {
                        break
                    }
                }
            }
            // gameLoaded is set before the early return, so it is true whether or not onboarding
            // is shown.
            gameLoaded = true
            // flag is true only when every stored page was viewed; an empty list leaves it false,
            // so onboarding starts from page 0.
            if (flag) {
                isBoarding = false
                CoroutineScope(Dispatchers.Main).launch {
                    promotionalGiftViewModel.getPromotionalGifts()
                    delay(100L)
                }
                return
            } else {
                isBoarding = true
            }

            gameDetails?.let {
                val isChat = binding?.gameHeader?.chat?.visibility == View.VISIBLE
                val fragment = OnboardingFragmentMain.newInstance(
                    "spin-da-bottle", i, it, CMSUpdate.files, this,isChatVisible = isChat
                )
                childFragmentManager.beginTransaction().g(R.id.onboarding_images, fragment, null).m()
            }
            binding?.onboardingImages?.visibility = View.VISIBLE
        }

    }

    /**
     * function to handle campaign data for users
     * */
    private fun onCampaignTopicReceived(
        topic: CampaignTopicResponse?
    ) {
        try {
            // Determine if user is part of campaign
            isCampaignUser = topic != null

            // Show campaign completion message if applicable
            topic?.let {
                // The toast is skipped for the initial activity message, so only a campaign
                // completed after start produces it.
                if (it.messageType != "ACTIVITY_INIT" && it.campaignCompletedJustNow) {
                    showCampaignToast()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshPromotionalGifts() {
        try {
            // Refresh promotional gifts
            promotionalGiftViewModel.getPromotionalGifts()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * function to go to chat
     * */
    private fun onChatClicked(fragment: SpinFragment, view: View) {
        try {
            // nickNameSet is set before the intent is built, so it stays true even if launching
            // the chat throws.
            nickNameSet = true
            val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("botId", botId)
            intent.putExtra("color", R.color.toolbar_strip_bottle)
            intent.putExtra("gameName", gameDetails?.name)
            intent.putExtra("sound", gameDetails)
            // Sound defaults to off when preferences are not yet available or the key is absent.
            intent.putExtra("soundOn", preferences?.getBoolean("SPIN_DA_BOTTLE_SOUND", false) ?: false)
            requireContext().startActivity(intent)
        } catch (e: Exception) {
        }
    }

}
