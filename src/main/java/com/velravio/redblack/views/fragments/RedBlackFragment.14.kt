package com.velravio.redblack.views.fragments

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.LoginDialog
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.intrefaces.DialogDisplayListener
import com.velravio.commons.remote.token.TokenRefreshStatus
import com.velravio.commons.utils.LaunchRateAlgo.ReturnDeviceIdentifier
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.commons.views.GameMainActivity.GameFragment
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.campaign.models.StackerCampaignInputs
import com.velravio.compose.campaign.utils.CampaignUIUtils
import com.velravio.commons.chat.views.CampaignTapListener
import com.velravio.crash.CampaignCloseListener
import com.velravio.crazyrider.components.RetryLoginClick
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.constants.RedBlackConstant
import com.velravio.redblack.remote.models.BetAmountVO
import com.velravio.redblack.remote.models.PlaceBetResponse
import com.velravio.redblack.utils.RedBlackErrorHandler
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import account.AccountChangeEvent
import account.AccountEventListener
import account.UserAccount

class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(), GameFragment, AccountEventListener,
        ReturnDeviceIdentifier {

    private val gameName = ""
    private val cmsApiList = ArrayList<String>()
    private var langCode = ""
    private var isBoarding = false
    private lateinit var soundViewModel: SoundViewModel
    var height = 0
    var width = 0
    private var gameDetails: GameDetails? = null
    lateinit var errorDialog: ErrorDialog
    var preferences: SharedPreferences? = null
    private lateinit var mServiceReceiver: BroadcastReceiver
    var betAmount: BetAmountVO? = null
    private var cmsViewModel: CMSViewModel? = null
    private var exitGameDetails: List<GameDetails>? = null
    private var loginDialog: LoginDialog? = null
    var gameLoaded: Boolean = false
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null
    var placeBetResponse: PlaceBetResponse? = null
    var campaignCompletedToastShowTimeStamp: Long = 0L

    var newRoundSelect = 0
    private lateinit var campaignEndDialog: CampaignEndDialog

    private var dialogDisplayListener: DialogDisplayListener? = null
    private var loginFlag = false
    private var nickNameSet = false

    fun exitGameDialog(message: String?) {
        // The exit dialogs only appear once the game has loaded and onboarding is over, or when an
        // error message has to be shown. In every other case the activity just finishes.
        if ((!isBoarding && gameLoaded) || message != null) {
            // The list-based exit dialog takes priority. If no transaction was committed, the flow
            // falls through to the plain confirm or error dialog.
            if (exitGameDetails != null) {
                var committed: Int? = null
                if (context != null) {
                    val exitDialogFragment = exitGameDetails?.let {
                        val gameId = gameDetails?.id ?: 0
                        val gameName = gameDetails?.name ?: ""
                        ExitDialogFragment.newInstance(it, gameId, gameName, message)
                    }
                    committed = activity?.let {
                        val fm: FragmentManager = it.supportFragmentManager
                        exitDialogFragment?.run {
                            fm.beginTransaction().apply {
                                add(R.id.flContent, exitDialogFragment, null)
                                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                            }.commit()
                        }
                    }
                }
                // The exit dialog was shown, nothing else to do
                if (committed != null) return
            }
            // With no message this is a normal exit request, so the stay/exit confirmation is
            // shown. With a message, the error dialog is shown and its button finishes the
            // activity.
            if (message == null) {
                // The game buttons are disabled while the confirmation is open.
                disableButtons()
                context?.let { ctx ->
                    val confirm = CMSUpdate.findValue(
                        getString(R.string.exit_confirm_msg_cms),
                        getString(R.string.exit_text),
                        null
                    )
                    val stayText =
                        CMSUpdate.findValue(getString(R.string.stay_btn_cms), getString(R.string.stay), null)
                    val exitText = CMSUpdate.findValue(
                        getString(R.string.exit_btn_cms),
                        getString(R.string.label_dialog_exit),
                        null
                    )
                    sgGameExitConfirmDialogFragment = SGConfirmDialogFragment.newInstance(
                        soundViewModel,
                        "Red-Black",
                        "exit",
                        null,
                        confirm,
                        "",
                        stayText,
                        exitText,
                        ExitConfirmListener(this, 0),
                        ExitCancelListener(),
                        ctx.getColor(R.color.redblack_confirm_dialog_left_button),
                        ctx.getColor(R.color.redblack_confirm_dialog_right_button),
                        isRTL = true
                    )
                    activity?.let {
                        val fm: FragmentManager = it.supportFragmentManager
                        sgGameExitConfirmDialogFragment?.run {
                            fm.beginTransaction().apply {
                                add(R.id.flContent, this@run, null)
                                // This uses the same back stack name as the list dialog, so back
                                // navigation treats both the same way.
                                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                            }.commit()
                        }
                    }
                }
            } else {
                context?.let { ctx ->
                    errorDialog.setError(
                        message, getString(R.string.label_dialog_exit), { activity?.finish() },
                        DismissListener(0), ctx.getColor(R.color.try_again_color)
                    ).fullDialog()
                }
            }
        } else {
            activity?.finish()
        }
    }

    @SuppressLint("HardwareIds")
    override fun getAndroidDeviceId(): String {
        // ANDROID_ID is read through the activity's resolver. If the fragment is detached, a null
        // resolver is passed.
        return Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)
    }

    companion object {
        /**
         * Game details are set on the instance, not in arguments, so they are lost if the system
         * recreates the fragment.
         */
        fun newInstance(gameDetails: GameDetails): RedBlackFragment {
            val fragment = RedBlackFragment()
            fragment.gameDetails = gameDetails
            return fragment
        }
    }

    /**
     * direction selects the revealed result: 1 is black, 2 is red and 3 is joker. Any other value
     * only plays the animation.
     */
    fun moveImageToRightToCenter(img: FrameLayout, direction: Int) {
        try {
            var isAnimating = false
            val cardImg = img
            // The start pose places the card small, off to the right, tilted and turned. The
            // animation below brings it back to its natural place and size over 700 ms.
            cardImg.translationX = 500f
            cardImg.translationY = 38f
            cardImg.translationZ = 125f
            cardImg.rotation = -15f
            cardImg.rotationY = 70f
            cardImg.scaleY = 0.25f
            cardImg.scaleX = 0.35f
            val x: Float = 0f
            val y: Float = 0f
            cardImg.animate()
                    .translationX(x).translationY(y).translationZ(0f)
                    .setDuration(700)
                    .rotation(0f).rotationY(0f).scaleY(1f).scaleX(1f)
                    .setStartDelay(0)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // The result icon and texts change when the animation starts, not when
                            // it ends, so they show while the card flies in.
                            isAnimating = true
                            binding?.apply {
                                when (direction) {
                                    1 -> {
                                        redBlackAgainIcon?.visibility = View.VISIBLE
                                        redBlackIcon?.visibility = View.GONE
                                        redBlackAgainIcon?.setIconID(R.drawable.ic_select_black_player_selected_again)
                                        redBlackResultTxt?.text = context?.getString(R.string.rb_black)
                                        redBlackSummaryTxt?.text = context?.getString(R.string.rb_black)
                                    }

                                    2 -> {
                                        redBlackIcon?.visibility = View.VISIBLE
                                        redBlackAgainIcon?.visibility = View.GONE
                                        redBlackIcon?.setIconID(R.drawable.ic_select_red_player_selected_again)
                                        redBlackResultTxt?.text = context?.getString(R.string.rb_red)
                                        redBlackSummaryTxt?.text = context?.getString(R.string.rb_red)
                                    }

                                    3 -> {

                                        redBlackLogo?.visibility = View.VISIBLE
                                        redBlackAgainIcon?.visibility = View.GONE
                                        redBlackIcon?.visibility = View.GONE
                                        redBlackLogo?.setIconID(R.drawable.ic_select_joker_player_selected_again)
                                        redBlackResultTxt?.text = context?.getString(R.string.rb_joker)
                                        redBlackSummaryTxt?.text = context?.getString(R.string.rb_joker)
                                    }
                                }
                            }
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            isAnimating = false
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
        } catch (ex: Exception) {

        }
    }

    @SuppressLint("SetTextI18n")
    fun observeFiles() {
        cmsViewModel?.observeCMSData()?.observe(
                viewLifecycleOwner,
                { data ->
                    data.setCMSdata(
                            listOf(
                                    R.string.blackCard,
                                    R.string.blackCardAnim,
                                    R.string.redCard,
                                    R.string.redCardAnim,
                                    R.string.defaultCard,
                                    R.string.bg_music,
                                    R.string.redblack_info
                            )
                    ) {
                        if (data?.getCMSData(R.string.blackCard) != null) {
                            binding?.apply {
                                redBlackPlayerBlack.setImageURI(
                                        data.getCMSData(
                                                R.string.blackCard
                                        )
                                )
                                redBlackBlackPlayerDeck.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackBlackPlayerCard.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                // Both the black and the red blocks reset the result view to the
                                // default card. Whichever runs last sets the final image.
                                redBlackResult?.setImageURI(
                                        data.getCMSData(R.string.defaultCard)
                                )
                            }
                        }
                        if (data?.getCMSData(R.string.blackCardAnim) != null) {
                            binding?.apply {
                                // The red animation block runs after this one, so it replaces this
                                // animation on the result view when both keys exist.
                                redBlackResult?.loadPag(
                                        data.getCMSData(R.string.blackCardAnim)
                                )
                                redBlackClickBlackZone?.loadPag(
                                        data.getCMSData(R.string.blackCardAnim)
                                )
                            }
                        }
                        if (data?.getCMSData(R.string.redCard) != null) {
                            binding?.apply {
                                redBlackPlayerRed.setImageURI(
                                        data.getCMSData(
                                                R.string.redCard
                                        )
                                )
                                redBlackRedPlayerDeck.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackRedPlayerCard.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackResult?.setImageURI(
                                        data.getCMSData(R.string.defaultCard)
                                )
                            }
                        }
                        if (data?.getCMSData(R.string.redCardAnim) != null) {
                            binding?.apply {
                                redBlackResult?.loadPag(
                                        data.getCMSData(R.string.redCardAnim)
                                )
                                redBlackClickRedZone?.loadPag(
                                        data.getCMSData(R.string.redCardAnim)
                                )
                            }
                        }
                        if (data?.getCMSData(R.string.defaultCard) != null) {
                            binding?.apply {
                                redBlackDefaultCard.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackDefaultCard2.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackIphonePlayerCard.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackIphonePlayerDeck.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                            }
                        }
                        if (data?.getCMSData(R.string.bg_music) != null) {
                            binding?.apply {
                                progressMeterComponent?.setMusicURL(
                                        data.getCMSData(
                                                R.string.bg_music
                                        )
                                )
                            }
                        }
                        if (data?.getCMSData(R.string.redblack_info) != null) {
                            binding?.onboardingImages?.setImageURI(
                                    data.getCMSData(
                                            R.string.redblack_info
                                    )
                            )
                        }
                    }
                }
        )
    }

    override fun onAccountEvent(event: AccountChangeEvent) {
        // Events caused by a token refresh do not show the login dialog.
        if (TokenRefreshStatus.isFromRefreshToken().not()) {
            // Force-unwraps activity. This assumes the fragment is still attached when the account
            // event arrives.
            if (!activity!!.isFinishing && !activity!!.isDestroyed) {
                loginFlag = false
                context?.let {
                    loginDialog = LoginDialog(it, "Red-Black")
                    val loginErrorMessage = getString(R.string.game_not_available)
                        loginDialog?.setError(
                            loginErrorMessage,
                            getString(R.string.label_dialog_exit),
                            RetryLoginClick(this, 1), LoginDismissListener(),
                            it.getColor(R.color.try_again_color)
                        )?.fullDialog()
                    // The deck frame is shown behind the dialog.
                    binding?.deckFrame?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onAccountChanged(account: UserAccount?) {
        // Account changes caused only by a token refresh are ignored, so a silent refresh does not
        // restart loading.
        if (TokenRefreshStatus.isFromRefreshToken().not()) {
            loginFlag = false
            // Seven slots are added on top of the card image array, so cardValueCount is never
            // zero and the division below is safe even without a context.
            val cardValueCount = ( context?.resources?.getStringArray(R.array.red_black_images_array)?.size ?: 0) + 7
            // Integer split of 100 into equal steps, one per item to load. With 13 images,
            // cardValueCount is 20, so bar1 is 5.
            val bar1 = (100 / cardValueCount)
            // The remainder left by the integer division, so the steps plus this part still reach
            // 100. With 20 items it is 0; with 15 items bar1 is 6 and bar2 is 10.
            val bar2 = 100 - bar1 * cardValueCount
            binding?.progressMeterComponent?.setProgressForApi(bar1)
            // The step size is set before initialisation, and the remainder is added after it, so
            // the bar starts from the leftover share.
            binding?.progressMeterComponent?.progressInitilization()
            binding?.progressMeterComponent?.updateProgressBar(bar2)
            binding?.progressMeterComponent?.visibility = View.VISIBLE
            if (context != null) {
                // The exit game list is requested only when a game name is known. It later fills
                // exitGameDetails for the exit flow.
                gameDetails?.name?.let { viewModel?.getExitGameList(it) }
                binding?.progressMeterComponent?.callCMSAPI(cmsViewModel, cmsApiList, gameName, langCode)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogDisplayListener) {
            dialogDisplayListener = context
        }
    }

    override fun onDestroyView() {
        // The cleanup happens before super.onDestroyView(), while viewLifecycleOwner is still
        // usable for removing observers.
        RedBlackErrorHandler.clearErrorDialog()
        VelraVioManager.getInstance().removeAccountUpdatedListener(this)
        // viewLifecycleOwner throws when there is no view, so observers are removed only when a
        // view exists.
        if (view != null) {
            viewModel?.observeGameAvailableData()?.removeObservers(viewLifecycleOwner)
            getUserViewModel().observeUserValidateLiveData().removeObservers(viewLifecycleOwner)
            getRoundViewModel().observeEndRoundResponse().removeObservers(viewLifecycleOwner)
            getRoundViewModel().observeBetAmountResponse().removeObservers(viewLifecycleOwner)
            getUserActionViewModel().observePlaceBet().removeObservers(viewLifecycleOwner)
            getDraveNorViewModel().observeDraveNorData().removeObservers(viewLifecycleOwner)
            getPromotionalGiftViewModel().observePromotionalGift().removeObservers(viewLifecycleOwner)
        }
        // The receiver is lateinit, so it is unregistered only after it has been assigned.
        if (::mServiceReceiver.isInitialized && context != null) {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(mServiceReceiver)
        }
        // The progress timer is stopped so it does not keep running after the view is gone.
        binding?.progressMeterComponent?.stopTimer()
        super.onDestroyView()
    }

    fun onDoneClicked() {
        // Finishing onboarding allows the exit dialogs, and the promotional gifts are then
        // fetched.
        isBoarding = false
        binding?.onboardingImages?.visibility = View.GONE
        getPromotionalGiftViewModel().getPromotionalGifts()
    }

    override fun onActivityResume() {
        RedBlackErrorHandler.closeLoginDialog()
    }

    override fun onPause() {
        super.onPause()
        try {
            // The campaign socket observers and the connection are dropped on every pause and
            // rebuilt in onResume. Errors here are only logged.
            getGamesCampaignSocketViewModel().observeGamesCampaignSocket().removeObservers(viewLifecycleOwner)
            getGamesCampaignSocketViewModel().observeTopicGamesCampaign().removeObservers(viewLifecycleOwner)
            getGamesCampaignSocketViewModel().disconnectGamesCampaign()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The user is validated again on resume, but only after a nickname has been set.
        if (nickNameSet) {
            getUserViewModel().validateUser(newRoundSelect)
            initUserStatus(false)
        }
        if (::mServiceReceiver.isInitialized && context != null) {
            // The receiver is unregistered before it is registered again, so repeated resumes do
            // not add duplicate registrations.
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(mServiceReceiver)
            val filters = IntentFilter()
            filters.addAction("soundOn")
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(mServiceReceiver, filters)
        }

        // Background music is resumed only after the game has loaded. It defaults to on when there
        // is no stored preference.
        if(gameLoaded){
            val musicOn = preferences?.getBoolean(RedBlackConstant.MUSIC, true)
            binding?.progressMeterComponent?.playSound(
                soundViewModel, musicOn, getString(
                    R.string.bg_music)
            )
        }
        try {
            // campaignEndDialog is lateinit. If it is not set yet, the access throws, and the
            // catch below skips the whole campaign setup.
            CampaignUIUtils.setupGamesCampaign(viewLifecycleOwner,getCampaignViewModel(),getGamesCampaignSocketViewModel())
            CampaignUIUtils.setCampaignButton(
                activity = activity,
                viewLifecycleOwner = viewLifecycleOwner,
                binding?.gamesCampaignProgress,
                campaignEndDialog = campaignEndDialog,
                gamesCampaignSocketViewModel=getGamesCampaignSocketViewModel(),
                gamesCampaignViewModel = getCampaignViewModel(),
                alignment = r1.d_2.a_2.f,
                inputs= StackerCampaignInputs(gameDetails),
                onTapAction = CampaignTapListener(this, 1),
                onCrossCallback = CampaignCloseListener(this, 2),
                    )
            // The socket connects after the observers and the button are set up, so early messages
            // have a listener.
            getGamesCampaignSocketViewModel().connectGamesCampaignStomp()
        } catch (e:Exception){
            e.printStackTrace()
        }
    }
}
