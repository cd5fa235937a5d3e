/*
 * Runs the bottle-spin game screen inside the game activity, showing the view model's bet and
 * balance data and reacting to account and token events. When a spin ends,
 * spinAnimCompleteListener hides the spin views, shows the held bet if there is one, and refreshes
 * the balance. exitGameDialog picks an exit route in this order: an exit fragment listing other
 * games, then an error dialog, then a confirm dialog whose stay choice can restart the spin.
 * onResume connects the campaign socket and re-registers the "soundOn" receiver, and onPause
 * disconnects it and stops a running spin. onStop and onDestroyView stop sounds and remove
 * observers and receivers.
 */
package com.velravio.pelnobex.views

// Another version of SpinFragment (another app's session, currency, analytics and chat drawer:
// SessionObject, BaseApplication, FirebaseManager, ChatView, R.string.currency_naira, a Base64
// "gameData" argument). Left out of the build beside the merged SpinFragment.kt.

import account.AccountChangeEvent
import account.AccountEventListener
import account.UserAccount
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.provider.Settings
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.LoginDialog
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.intrefaces.DialogDisplayListener
import com.velravio.commons.remote.token.TokenRefreshStatus
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.campaign.models.StackerCampaignInputs
import com.velravio.compose.campaign.theme.getCampaignProgressBarBrownColor
import com.velravio.compose.campaign.utils.CampaignUIUtils
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.DetailResponse
import com.velravio.pelnobex.utils.BottleErrorHandler
import com.velravio.pelnobex.viewmodels.AvailableViewModel

/**
 * Serves the host activity as its device-id provider and as a game fragment, and listens for
 * account changes. The flags below decide which exit and resume paths are taken.
 */
class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(), LaunchRateAlgo.ReturnDeviceIdentifier, GameMainActivity.GameFragment, AccountEventListener {

    var gameDetails: GameDetails? = null
    /**
     * Read by exitGameDialog, where it lets the exit dialogs show, and by onResume, where it
     * starts the background music.
     */
    var gameLoaded = false

    /**
     * The whole bet detail, not just an amount: haveBet, betAmount, playerCashOuts and
     * nortaDexAmount decide what is shown after a spin and whether staying resumes it.
     */
    var betAmount: DetailResponse? = null

    private var dialogDisplayListener: DialogDisplayListener? = null

    /**
     * While true and no error is given, exitGameDialog finishes the activity at once.
     * onDoneClicked clears it.
     */
    private var isBoarding = false

    /**
     * Cleared whenever onAccountEvent shows the login dialog.
     */
    private var loginFlag = false
    /**
     * When true, each onResume revalidates the user and observes the result.
     */
    private var nickNameSet = false
    private lateinit var loginDialog: LoginDialog

    private lateinit var errorDialog: ErrorDialog
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null

    lateinit var soundViewModel: SoundViewModel
    private var exitGameDetails: List<GameDetails>? = null

    var preferences: SharedPreferences? = null

    private lateinit var mServiceReceiver: BroadcastReceiver

    /**
     * True while a spin animation runs. onPause uses it to stop the spin cleanly.
     */
    private var animStart = false
    /**
     * Set only by onPause while a spin runs, and cleared by onResume. spinAnimCompleteListener
     * then also stops the bottle.
     */
    private var onPause = false

    /**
     * Last time the campaign-completed toast was shown, in epoch milliseconds. 0 means it has not
     * been shown yet.
     */
    var campaignCompletedToastShowTimeStamp = 0L

    private var campaignEndDialog: CampaignEndDialog? = null


    /**
     * Brings the board back to its idle state after a spin. Pass keepBetInMemory true, as onPause
     * does, to keep the server-side bet. Pass false to remove it. Either way the balance is
     * refetched.
     */
    fun spinAnimCompleteListener(keepBetInMemory: Boolean) {
        getBinding()?.spin2!!.spinStop()
        getBinding()?.tvList?.stopTimer()
        getBinding()?.spinGroup?.visibility = View.GONE
        if (betAmount?.haveBet == true) {
            // The same formatted amount goes into both labels. A null decimalPlace falls back to 0
            // digits.
            getBinding()?.haveBetAmount?.text = CurrencyFormatter.formatCurrency(betAmount?.betAmount, decimalPlace = gameDetails?.decimalPlace ?: 0)
            getBinding()?.playerBet?.text = getString(
                R.string.your_bet, getString(R.string.amount_in_currency, getString(
                    R.string.currency_naira), CurrencyFormatter.formatCurrency(betAmount?.betAmount, decimalPlace = gameDetails?.decimalPlace ?: 0)))
            getBinding()?.scoreGroup?.visibility = View.VISIBLE
        } else {
            getBinding()?.scoreGroup?.visibility = View.GONE
        }
        getBinding()?.headerLayout?.flSlidersMin?.visibility = View.VISIBLE
        getBinding()?.headerLayout?.flTimerMenuButton?.visibility = View.VISIBLE
        getBinding()?.placeBtCg?.root?.visibility = View.VISIBLE
        // Removing the bet before the balance request lets the refreshed balance reflect the
        // removal, if the view model handles the calls in order.
        if (!keepBetInMemory) {
            getViewModel()?.removeExistingBet(SessionObject.userToken)
        }
        getViewModel()?.getUserBalance(SessionObject.userToken)

        // The bottle is only stopped when the pause path triggered this call.
        if (onPause) this.getBinding()?.spin?.stopBottle()
    }

    @SuppressLint("HardwareIds")
    override fun getAndroidDeviceId(): String {
        return Settings.Secure.getString(
            activity?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * Hides the sports_webview compose view when the activity has one, then switches the
     * application into multiplayer mode.
     */
    private fun startMultiplayerDialogFragment() {
        if (activity?.findViewById<ComposeView>(R.id.sports_webview) != null) {
            activity?.findViewById<ComposeView>(R.id.sports_webview)?.visibility = View.GONE
        }
        BaseApplication.getBaseApplicationInstance().setMultiPlayer(true)
    }

    /**
     * A non-null errorMessage forces a dialog even during onboarding or before load. With no
     * message, an unloaded or onboarding game just finishes the activity.
     */
    fun exitGameDialog(errorMessage: String? = null) {
        try {
            if ((!isBoarding && gameLoaded) || errorMessage != null) {
                // First choice: the exit fragment listing exitGameDetails. It is used only when
                // that list exists and the fragment is attached.
                if (exitGameDetails != null && context != null) {
                    val transaction =
                        activity?.supportFragmentManager?.beginTransaction()?.apply {
                            val dialog = ExitDialogFragment.newInstance(
                                exitGameDetails!!,
                                gameDetails?.id ?: 0,
                                gameDetails?.name ?: "",
                                errorMessage
                            )
                            replace(R.id.flContent, dialog, null)
                            addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                        }?.commit()
                    // commit() returns an id whenever the activity and its manager exist, so the
                    // fallback dialogs below run only when no transaction could be made.
                    if (transaction != null) {
                        return
                    }
                }
                // Buttons stay disabled while a dialog is up. Choosing stay, or the catch block,
                // re-enables them.
                disableButtons()
                context?.let { ctx ->
                    if (errorMessage != null) {
                        // The error dialog's exit-labelled button reloads the game rather than
                        // leaving.
                        errorDialog
                            .setError(errorMessage, getString(R.string.label_dialog_exit),
                                { view: View -> reloadGame() },
                                { },
                                ctx.getColor(R.color.try_again_color)
                            )
                            .fullDialog()
                    } else {
                        // Each text is looked up in the CMS first and falls back to the local
                        // string resource.
                        sgGameExitConfirmDialogFragment = SGConfirmDialogFragment.newInstance(
                            soundViewModel,
                            "Spin da' Bottle",
                            "exit",
                            null, CMSUpdate.findValue(getString(R.string.exit_confirm_msg_cms), getString(R.string.exit_text), null),
                            "", CMSUpdate.findValue(getString(R.string.stay_btn_cms), getString(R.string.stay), null), CMSUpdate.findValue(getString(R.string.exit_btn_cms), getString(R.string.label_dialog_exit), null),
                            { clickType, dialog ->
                                run {
                                    // Leave calls exitGame. Stay dismisses the dialog with state
                                    // loss allowed, so it works even after state is saved.
                                    when (clickType) {
                                        YES -> {
                                            exitGame()
                                        }
                                        NO -> {
                                            dialog?.dismissAllowingStateLoss()
                                            enableButtons()
                                            // Staying resumes the spin only when the bet has no
                                            // cash-outs yet and the auto cash-out is unset or at
                                            // most 1.0. For example, nortaDexAmount 1.5 does
                                            // not resume.
                                            betAmount?.let { value ->
                                                if (value.playerCashOuts.isNullOrEmpty() && (value.nortaDexAmount ?: 0.0) <= 1.0) {
                                                    betAmount?.haveBet = true
                                                    spinCalled()
                                                }
                                            }
                                        }
                                    }
                                }
                            },
                            { },
                            ctx.getColor(R.color.redblack_confirm_dialog_left_button),
                            ctx.getColor(R.color.redblack_confirm_dialog_right_button), false, true
                        )
                        // requireActivity throws if detached. The surrounding catch logs that and
                        // re-enables the buttons, so no dialog is shown.
                        val fragmentManager = requireActivity().supportFragmentManager
                        sgGameExitConfirmDialogFragment?.let { frag ->
                            fragmentManager.beginTransaction().apply {
                                replace(R.id.flContent, frag, null)
                                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                                commit()
                            }
                        }
                    }
                }
            } else {
                activity?.finish()
            }
        } catch (err: Exception) {
            err.printStackTrace()
            enableButtons()
        }
    }

    /**
     * Account changes caused by a token refresh are ignored. A real change with a non-empty
     * account id reloads the game.
     */
    override fun onAccountChanged(userAccount: UserAccount?) {
        if (!TokenRefreshStatus.isFromRefreshToken()) {
            if (!userAccount?.accountId.isNullOrEmpty()) {
                reloadGame()
            }
        }
    }

    /**
     * Shows the login prompt only outside token refresh and only while the activity is neither
     * finishing nor destroyed.
     */
    override fun onAccountEvent(event: AccountChangeEvent) {
        if (!TokenRefreshStatus.isFromRefreshToken()) {
            if (!activity?.isFinishing!! && !activity?.isDestroyed!!) {
                loginFlag = false
                context?.let { ctx ->
                    loginDialog = LoginDialog(requireContext(), "Spin da' Bottle")
                    loginDialog
                        .setError(getString(R.string.game_not_available), getString(R.string.label_dialog_exit), { onLoginClicked() }, { }, ctx.getColor(R.color.try_again_color)).fullDialog()
                }
            }
        }
    }

    /**
     * Any login dialog left open by BottleErrorHandler is closed when the activity resumes.
     */
    override fun onActivityResume() {
        BottleErrorHandler.closeLoginDialog()
    }

    /**
     * The listener is kept only when the host context implements DialogDisplayListener. Otherwise
     * it stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogDisplayListener)
            dialogDisplayListener = context
    }

    /**
     * Removes observers, clears the cached availability value and this fragment's view models, and
     * unregisters the receiver before the view goes.
     */
    override fun onDestroyView() {
        BottleErrorHandler.clearErrorDialog()
        VelraVioManager.getInstance().removeAccountUpdatedListener(this)
        // viewLifecycleOwner throws when there is no view, so observers tied to it are removed
        // only while the view exists.
        if (view != null) {
            getViewModel()?.observeGameAvailableData()?.removeObservers(viewLifecycleOwner)
            getViewModel()?.observeGameDetailData()?.removeObservers(viewLifecycleOwner)
        }
        // Clearing the value stops a new view from receiving stale availability data.
        getViewModel()?.observeGameAvailableData()?.value = null
        getBinding()?.giftToastBar?.removeAllViews()
        if (view != null) {
            getDraveNorViewModel().observeDraveNorData().removeObservers(viewLifecycleOwner)
        }
        viewModelStore.clear()
        // Reading an uninitialized lateinit property throws, hence the check before unregistering.
        if (::mServiceReceiver.isInitialized) {
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(mServiceReceiver) }
        }
        getBinding()?.progressMeterComponent?.stopTimer()
        super.onDestroyView()
    }

    override fun bind(): PelnobexGameFragmentBinding = PelnobexGameFragmentBinding.inflate(layoutInflater)

    /**
     * Parses the decoded "gameData" JSON into gameDetails. Bad JSON is ignored and leaves
     * gameDetails null. requireArguments still throws if there are no arguments at all.
     */
    private fun init() {
        try {
            if (requireArguments().getString("gameData").isNullOrEmpty().not()) {
                gameDetails = Gson().fromJson(
                    arguments?.getString("gameData")?.decode(), GameDetails::class.java
                )
            }
        } catch (e: JsonParseException) {
        }
    }

    /**
     * Ending onboarding lets exitGameDialog show dialogs again, then loads the promotional gifts.
     */
    fun onDoneClicked() {
        isBoarding = false
        getBinding()?.onboardingImages?.visibility = View.GONE
        getPromotionalGiftViewModel().getPromotionalGifts()
    }

    override fun onPause() {
        super.onPause()
        // A running spin is stopped with its bet kept, so pausing does not remove the player's
        // bet.
        if (animStart) {
            onPause = true
            animStart = false
            spinAnimCompleteListener(true)
        }
        // viewLifecycleOwner or the socket calls may throw here. The error is only logged, so the
        // pause still completes.
        try {
            getGamesCampaignSocketViewModel().observeGamesCampaignSocket().removeObservers(viewLifecycleOwner)
            getGamesCampaignSocketViewModel().observeTopicGamesCampaign().removeObservers(viewLifecycleOwner)
            getGamesCampaignSocketViewModel().disconnectGamesCampaign()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        onPause = false
        // Revalidation only runs once a nickname has been set.
        if (nickNameSet == true) {
            getViewModel()?.validateUser()
            observeUserStatus(false)
        }

        context?.let { ctx ->
            if (::mServiceReceiver.isInitialized) {
                LocalBroadcastManager.getInstance(ctx).unregisterReceiver(mServiceReceiver)
                val filter = IntentFilter()
                filter.addAction("soundOn")
                LocalBroadcastManager.getInstance(ctx).registerReceiver(mServiceReceiver, filter)
            }
        }
        if (gameLoaded) {
            // Music defaults to on when the preference is missing or preferences is null.
            val isSoundOn = preferences?.getBoolean("SPIN_DA_BOTTLE_MUSIC", true)
            getBinding()?.progressMeterComponent?.playSound(soundViewModel, isSoundOn, getString(R.string.bg_music))
        }
        // Campaign setup and connection happen on every resume because onPause removes the
        // observers and disconnects.
        try {
            //games campaign
            CampaignUIUtils.setupGamesCampaign(viewLifecycleOwner, getCampaignViewModel(), getGamesCampaignSocketViewModel())
            CampaignUIUtils.setCampaignButton(
                activity = activity,
                lifecycleOwner = viewLifecycleOwner,
                gamesCampaignLayout = getBinding()?.gamesCampaignProgress,    // Game Board Campaign button
                campaignEndDialog = campaignEndDialog,
                gamesCampaignSocketViewModel = getGamesCampaignSocketViewModel(),
                campaignViewModel = getCampaignViewModel(),
                progressColor = getCampaignProgressBarBrownColor(),
                gameTextColor = r1.d_2.a_2.f,
                inputs = StackerCampaignInputs(gameDetails),
                onClickCallback = {
                    when (it?.modeType) {

                        // These modes open the end-of-campaign sheet when allowed. Otherwise they
                        // show at most one toast per 3,000 ms.
                        LEADERBOARD, MSIZE -> {
                            if (it?.canOpenCampaignEndDialog() == true) {
                                getBinding()?.gamesCampaignProgress?.showBottomSheet(it)
                            } else {
                                // Example: a toast at 10,000 ms blocks a click at 12,500 (a 2,500
                                // gap) but allows one at 13,100 (a 3,100 gap).
                                if (campaignCompletedToastShowTimeStamp == 0L || ((System.currentTimeMillis() - campaignCompletedToastShowTimeStamp) > 3000)) {
                                    campaignCompletedToastShowTimeStamp = System.currentTimeMillis()
                                    CampaignUIUtils.showToast(it)
                                }
                            }
                        }

                        else -> {
                            CampaignUIUtils.showToast(it)
                        }
                    }
                },
                onTimerFinishListener = {
                    CampaignUIUtils.showMessageEndDialog("timer finished")
                }
            )
            // Connecting after setup lets the observers registered above receive the first socket
            // updates.
            getGamesCampaignSocketViewModel().connectGamesCampaignStomp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        // soundViewModel is lateinit, so sounds are stopped only if it was ever set.
        if (::soundViewModel.isInitialized) {
            soundViewModel.stopAllSounds()
            getBinding()?.progressMeterComponent?.stopSound(soundViewModel)
        }
        super.onStop()
    }
}
