/*
 * Runs one wheel-betting game screen. It loads CMS content behind a progress meter, and once the
 * meter reaches 60 it chains four steps: an availability check, user validation, and then game
 * details, round info and wallet fetched together, each step started from the previous step's
 * LiveData observer. Game details become localGameDetails, a list of 36 number cells followed by
 * 21 market tiles; chips, undo, clear, stake totals, the potential-win figure and the bet payload
 * all read and change it, and selectedTileTag marks the tile chips go to. Placing a bet hides the
 * board and brings the wheel down. When the wheel's result animation ends, each bet is marked won
 * or lost, the wallet is refreshed and new bet and rebet are offered. Free bet gifts go onto the
 * selected tile through addChip and set fbgApplied, which undo, clear, new round and rebet all
 * check, and cleanUp releases sockets, dialogs and round state on exit and on destruction.
 */
package com.velravio.soldevo.view

import account.AccountChangeEvent
import account.AccountEventListener
import account.UserAccount
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.common.util.EdgeToEdgeManager
import com.velravio.commons.VelraVioManager
import com.velravio.commons.chat.views.ChatActivity
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.LoginDialog
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.components.setPrefixedText
import com.velravio.commons.constants.GameConstants
import com.velravio.commons.constants.LanguageConstant
import com.velravio.commons.intrefaces.DialogDisplayListener
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.MenuIconSize
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.models.User
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.remote.token.TokenRefreshStatus
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.CasinoLogger
import com.velravio.commons.utils.CountryUtils
import com.velravio.commons.utils.FormatterProvider
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.commons.utils.SGSoundPool
import com.velravio.commons.utils.SGUtils
import com.velravio.commons.utils.Utility
import com.velravio.commons.utils.UtilityOperation
import com.velravio.commons.utils.setSafeOnClickListener
import com.velravio.commons.utils.whenNotNull
import com.velravio.commons.viewmodels.FbgData
import com.velravio.commons.viewmodels.FbgLiveData
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.compose.campaign.models.CampaignTopicResponse
import com.velravio.compose.campaign.models.StackerCampaignInputs
import com.velravio.compose.campaign.utils.CampaignUIUtils
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.sglibrary.databinding.SpinToWinSnackbarBinding
import com.velravio.soldevo.components.SoldeVoHowToPlay
import com.velravio.soldevo.components.SoldeVoRecentWins
import com.velravio.soldevo.components.SoldeVoWheel
import com.velravio.soldevo.model.IndividualBetRequest
import com.velravio.soldevo.model.PlaceBetPayload
import com.velravio.soldevo.model.SoldeVoBetCheckResult
import com.velravio.soldevo.model.local.BetList
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.local.Payouts
import com.velravio.soldevo.model.local.RecentWins
import com.velravio.soldevo.model.response.ChatRoomResponse
import com.velravio.soldevo.model.response.GameAvailableResponse
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.model.response.GameInfoResponse
import com.velravio.soldevo.model.response.RecentWinsResponse
import com.velravio.soldevo.model.response.SoldeVoIndividualBetResponse
import com.velravio.soldevo.model.response.SoldeVoPlaceBetResponse
import com.velravio.soldevo.model.response.UserValidateResponse
import com.velravio.soldevo.model.response.WalletInfoResponse
import com.velravio.soldevo.util.SoldeVoConstants
import com.velravio.soldevo.util.SoldeVoErrorHandler
import com.velravio.soldevo.util.SpinToWinHomeConstants
import com.velravio.soldevo.view.adapters.SgSoldeVoDraveNorAdapter
import com.velravio.soldevo.view.adapters.SoldeVoBetListAdapter
import com.velravio.soldevo.viewmodel.DraveNorViewModel
import com.velravio.soldevo.viewmodel.SoldeVoViewModel
import java.io.File
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.GotoTarget
import timber.log.Timber

/**
 * Serves as a GameMainActivity game fragment. It listens for account changes through
 * VelraVioManager, registering in onViewCreated and removing itself in onDestroy. It also supplies
 * the Android ID to LaunchRateAlgo, which showOneTapDialog hands this fragment to.
 */
public class SoldeVoFragment : Fragment(),
    GameMainActivity.GameFragment,
    AccountEventListener,
    LaunchRateAlgo.ReturnDeviceIdentifier {

    /**
     * Created from preferences in onViewCreated; until then each putBoolean through the safe call
     * does nothing. Each toggle handler calls apply after writing, so later reads through
     * preferences see the new value at once while the disk write happens asynchronously.
     */
    private var editor: SharedPreferences.Editor? = null
    private var draveNor: DraveNor? = null
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    private var recentWinsDialog: SoldeVoRecentWins? = null
    private var howToPlay: SoldeVoHowToPlay? = null

    /**
     * Set in onCreateView and nulled in onDestroyView after cleanUp. Almost all access goes
     * through safe calls, so UI updates from observers or delayed coroutines after the view is
     * gone do nothing. Inside binding?.apply blocks the inner views are non-null once the binding
     * exists.
     */
    internal var binding: FragmentSoldeVoBinding? = null
    private var chatResponse: List<ChatRoomResponse>? = null
    private var walletResponse: WalletInfoResponse? = null
    private var userValidateResponse: UserValidateResponse? = null
    private var isChatAvailable: Boolean = false
    private var isBoarding: Boolean = false
    private var snackbar: Snackbar? = null
    private var errorDialog: ErrorDialog? = null
    /**
     * gameViewModel, soundViewModel and draveNorViewModel belong to this fragment and are cleared
     * with its viewModelStore in onDestroy. The CMS, campaign socket and campaign view models are
     * activity-scoped and outlive the fragment, and cleanUp disconnects the campaign socket view
     * model explicitly.
     */
    private val gameViewModel by viewModels<SoldeVoViewModel>()
    private val cmsViewModel by activityViewModels<CMSViewModel>()
    internal val soundViewModel by viewModels<SoundViewModel>()
    private val draveNorViewModel by viewModels<DraveNorViewModel>()
    private val gamesCampaignSocketViewModel by activityViewModels<GamesCampaignSocketViewModel>()
    private val campaignViewModel by activityViewModels<CampaignViewModel>()
    private var languageCode: String = "en"

    /**
     * The tile that chips, undo and the gift dialog act on, set by onBoardClick to an entry of
     * localGameDetails and cleared by clearAllChips and cleanUp. After validation every entry has
     * a category, so addChip with no tile selected matches nothing and changes no stake.
     */
    private var selectedTileTag: LocalGameDetailsEntity? = null
    /**
     * Rebuilt by createLocalGameDetails on each game-details success. Entries 0-35 are the number
     * cells and the rest are market tiles from betTypesAndPayouts. Each entry keeps its stake in
     * betAmount and its chip history in allBetAmountList, which undo pops; sums over betAmount
     * give the total stake, the payload and the bet list.
     */
    private var localGameDetails: MutableList<LocalGameDetailsEntity>? = ArrayList()
    private val cmsGameName: String = "sg_soldevo"
    /**
     * CMS keys requested through callCMSAPI, both on view creation and again after an account
     * change; onCmsLoaded stores the downloaded files through CMSUpdate.setFiles.
     */
    private val cmsApiList: ArrayList<String> = arrayListOf(
        "sg_soldevo", "sg_common_dialog_message", "sg_chat",
        "sg_fbg_dialog", "sg_ham_menu", "sg_input_dialog", "sg_dravenor", "sg_common", "sg_exit_dialog",
        "sg_game_common", "currency_symbols", "sg_onboarding", "common_functions", "sg_campaign"
    )
    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is created. onChatClicked launches ChatActivity through it,
     * and the result callback is empty.
     */
    private val chatActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private var sgConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null
    /**
     * fbgApplied is set when a gift amount goes onto the board and cleared by removeAppliedFbg.
     * While it is true, chip taps are ignored, rebet is refused and hidden, and the stake label
     * makes room for the gift icon. isPartialFbgApplied comes from the gift dialog's choice and is
     * read only for the BetPlaced casino log.
     */
    private var fbgApplied = false
    private var isPartialFbgApplied = false
    private var placeBetResponse: SoldeVoPlaceBetResponse? = null
    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    internal var gameDetailsResponse: GameDetailsResponse? = null
    private var gameDetails: GameDetails? = null
    private var exitGameDetails: List<GameDetails>? = null
    /**
     * Counts wallet retries in onWalletInfoState, both for a blank currency and for a failed
     * request. A wallet with a currency resets it to 0, and the error dialog's retry restarts it
     * at 1.
     */
    private var retryCount: Int = 0
    private var isReBetClicked: Boolean = false
    private var isCampaignUser: Boolean = false
    private var campaignEndDialog: CampaignEndDialog? = null
    /**
     * Set by onRebetClick. The next game-info success consumes it to place or confirm the rebet,
     * and while it is set the game-info RUNNING state leaves the board's stakes untouched.
     */
    private var isComingFromRebet: Boolean = false
    private var wheelMidSoundJob: Job? = null
    /**
     * Epoch milliseconds of the last campaign-completed toast request, 0 when none yet.
     * showCampaignToast skips a toast within 30 seconds of it, and
     * setCampaignCompletedToastShowTimeStamp lets the host set it.
     */
    private var campaignCompletedToastShowTimeStamp = 0L


    /**
     * clearing the selection made by the user
     */
    private fun clearBetChipSelections(){
        selectedTileTag?.betAmount = 0.0
        selectedTileTag?.isRemoved = true
        addChip(gameViewModel.betChipSelected.value!!, "clear")
    }

    /*
    - handles fbg with partial chips
     */
    private fun localGameDetailsPartialFbg() {
        val fbgAmount = gameViewModel.fbgAmt.value ?: 0.0
        // for Partial FBG all the values set to 0
        localGameDetails?.stream()?.forEach { x -> x.betAmount = 0.0 }

        // marking the selection as a partial fbg
        fbgApplied = false
        isPartialFbgApplied = true
        var fbgCount = fbgAmount
        for (item in localGameDetails.orEmpty()) {
            if (item.isAllowed && fbgCount > 0) {
                if (fbgCount >= (item.maxAmount ?: 0.0)) {
                    item.betAmount = item.maxAmount ?: 0.0
                    fbgCount -= item.maxAmount ?: 0.0
                } else {
                    item.betAmount = fbgCount
                    fbgCount = 0.0
                }
                if ((item.betAmount ?: 0.0) > 0) {
                    item.betAmount = (item.betAmount ?: 0.0)
                }
            }
        }
    }

    private fun updateTotalStakeAmount() {
        // The total stake is the sum of all tile amounts, with null counted as 0; for example, 5.0
        // on RED and 2.5 on cell 7 give 7.5. The total feeds the view model, the chip view's
        // amount against the selected tile's max, the repeat flag and the gift chip state.
        var totalStake = 0.0
        localGameDetails?.forEach {
            totalStake += (it.betAmount ?: 0.0)
        }
        gameViewModel.totalStake.value = (totalStake)
        binding?.betChips?.
            setBetAmount(totalStake,selectedTileTag?.maxAmount?:0.0)
        // setting repeat state here
        Timber.d("RepeatLayout, Total Stake $totalStake")

        if (totalStake > 0.0) {
            gameViewModel.isRepeatEnable.value = true
            // The gift chip is enabled only while the spendable balance is strictly above the
            // total stake; Utility.getSpendAmountBalance computes that balance from the chip
            // view's userBalance, using the user's currency decimals. A null result leaves the
            // chip as it was. The !! needs the binding present and userBalance non-null.
            if((Utility.getSpendAmountBalance(userValidateResponse?.currency?.decimals?:0,
                    FormatterProvider.getFormatter(UtilityOperation.AMOUNT),
                    (binding?.betChips?.userBalance!!))?.let { it > totalStake } == true)){
                binding?.betChips?.enableDisableFbgChip(true)
            }
        } else {
            binding?.betChips?.enableDisableFbgChip(false)
            gameViewModel.isRepeatEnable.value = false
        }
        // The stake label recomputes the same sum, rounded by Utility.round and comma-grouped,
        // after the wallet currency's symbol. Nothing is written when localGameDetails is null.
        var totalBetAmount=0.0
        localGameDetails?.let { localGameDetails ->
            localGameDetails.forEach {
                val stakeAmount = it.betAmount ?: 0.0
                totalBetAmount +=stakeAmount

            }
            binding?.totalStakeValue?.apply {
                text = "${walletResponse?.currency?.let { currency -> CMSUpdate.getCurrencySymbol(currency) }} ${
                    AmountFormat.addCommas(Utility.round(totalBetAmount))
                }"
            }
        }

        // The potential-win label shows the single highest category figure from
        // updatePotentialWin, not a sum over all bets.
        binding?.potentialWinValue?.apply {
            text = "${walletResponse?.currency?.let { currency -> CMSUpdate.getCurrencySymbol(currency) }} ${
                AmountFormat.addCommas(Utility.round(updatePotentialWin(localGameDetails)))
            }"
        }

        // The stake value's end margin is 18sdp while a gift is applied and its icon is visible,
        // and 9sdp otherwise; removeAppliedFbg sets the same 9sdp.
        val marginLayoutParams = binding?.totalStakeValue?.layoutParams as? ViewGroup.MarginLayoutParams
        if(fbgApplied){
            marginLayoutParams?.marginEnd =
                resources.getDimensionPixelSize(com.velravio.aggregator.R.dimen._18sdp)
            binding?.totalStakeValue?.layoutParams = marginLayoutParams
            binding?.icFbg?.visibility=View.VISIBLE
        }else{
            marginLayoutParams?.marginEnd =
                resources.getDimensionPixelSize(com.velravio.aggregator.R.dimen._9sdp)
            binding?.totalStakeValue?.layoutParams = marginLayoutParams
            binding?.icFbg?.visibility=View.GONE
        }
    }


    /*
       Code for displaying bet amount on board
    */
    internal fun addChip(chipSelection: Double, from: String = "normal") {
        // Each chip first resets the view model's undoCount to the remaining maxBetCount. The
        // amount is added only if the tile stays within its max, but undo, clear and spin are
        // enabled either way and the tile is redrawn on the board that holds it. The final
        // enableDisableFbgChip(false) runs after updateTotalStakeAmount, so it overrides any
        // enabling done there.
        gameViewModel.undoCount = gameDetailsResponse?.maxBetCount ?:0
        updateLocalGameDetails(chipSelection, selectedTileTag)
        binding?.betChips?.setBetAmount(
            selectedTileTag?.betAmount ?: 0.0,
            selectedTileTag?.maxAmount ?: 0.0
        )
        enableUndoLayout()
        enableClearLayout()
        enableSpinLayout()
        updateTotalStakeAmount()
        if (selectedTileTag?.category == "NUMBER") {
            binding?.numberBoardLayout?.updateSingleBoardTile(selectedTileTag, gameDetailsResponse?.betChipList,
                from)
        } else {
            binding?.buttonBoardLayout?.updateSingleBoardTile(selectedTileTag, gameDetailsResponse?.betChipList,from)
        }
        // For a gift chip the chip view is set to 0 and 0 after the tile was redrawn, so the board
        // tile shows the gift amount while the chip view shows none.
        if (from == "fbg") {
            binding?.betChips?.setBetAmount(0.0, 0.0)
        }
        binding?.betChips?.enableDisableFbgChip(false)
    }


    /**
     * Guards the wheel START event so the spin sounds and music dimming run once per spin. It is
     * cleared on the MIDDLE and end events, by the wheel-stopped LiveData, on a failed bet and in
     * onStop.
     */
    internal var wheelIsSpinning = false
    private var preferences: SharedPreferences? = null
    /**
     * Set on each game-info success. Until then a back press exits without asking, wallet RUNNING
     * states disable the board, and exitGameDialog finishes the activity unless it is given a
     * message.
     */
    internal var isGameLoaded: Boolean = false
    private var gameInfoDetails: GameInfoResponse? = null
    /**
     * True from onViewCreated until the first promotional gift response. While it is true that
     * response may show the one-tap dialog and the gift toast, and onResume skips the
     * GameForeground event. cleanUp sets it back to true.
     */
    internal var fragmentJustLoaded: Boolean = false
    private var dialogDisplayListener: DialogDisplayListener? = null

    override fun reLaunchGame() {
    }

    override fun doOnBackPress() {
        // Back press acts only while the fragment is at least STARTED, and it first marks no bet
        // in progress in preferences through Utility.setBet.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Utility.setBet(false, false, preferences)
            // A closingTime that parses to an instant still ahead of now shows a toast and keeps
            // the user in the game. The time, formatted with GameConstants.mINTERNALTIMEFORMAT,
            // replaces the $s placeholder in the keyls_20005 text.
            if (gameInfoDetails?.closingTime?.let { getTimeDifferenceToastMessage(it) } == true) {
                val text = CMSUpdate.findValue("keyls_20005", getString(R.string.keyls_20005))
                val msg = text.replace("\$s", DateFormat.format(GameConstants.mINTERNALTIMEFORMAT,
                        gameInfoDetails!!.closingTime!!.toLong()).toString())
                Utility.showToastMessage(
                    requireContext(),
                    msg,
                    Toast.LENGTH_SHORT
                )
            }  else if ((getTotalStake()<=0)) {
                // With nothing staked the screen exits directly; getTotalStake sums the tile
                // amounts, so a board of zero stakes counts as empty.
                exitFragment()
            } else {
                SGUtils.hideKeyboard(this)
                // Before game info has loaded, or without gameDetails, exiting needs no
                // confirmation even when stakes exist.
                if (!isGameLoaded || gameDetails ==null) {
                    exitFragment()
                    return
                }
                // Any visible exit or bet confirmation dialog is dismissed first, and the old exit
                // reference is dropped before the new dialog is built, so only one of these
                // dialogs is on screen.
                if(sgGameExitConfirmDialogFragment!= null){
                    sgGameExitConfirmDialogFragment?.whenNotNull {
                        if (it.isVisible) {
                            it.dismiss()
                        }
                    }
                }
                if(sgConfirmDialogFragment != null){
                    sgConfirmDialogFragment?.whenNotNull {
                        if (it.isVisible) {
                            it.dismiss()
                        }
                    }
                }
                sgGameExitConfirmDialogFragment = null
                val sgGameExitConfirmDialogBuilder = SGConfirmDialogFragment.SGConfirmDialogBuilder()
                // An exit question (exitConfirm): cancel shows "yes", the leave answer, which goes
                // to onConfirmClick, and confirm shows "no", the stay answer, which goes to
                // onCancelClick and only drops the reference; either answer closes the question.
                sgGameExitConfirmDialogFragment = sgGameExitConfirmDialogBuilder
                    .title("")
                    .message(getString(R.string.exit_confirm))
                    .cancelText(getString(R.string.yes))
                    .confirmText(getString(R.string.no))
                    .exitConfirm(true)
                    .cancellable(true)
                    .build()

                // The callback is attached right after show, in the same main-thread turn, before
                // any button can be pressed.
                activity?.whenNotNull { sgGameExitConfirmDialogFragment?.show(it, SGConfirmDialogFragment.TAG) }
                sgGameExitConfirmDialogFragment?.setCallback(object : SGConfirmDialogFragment.SGConfirmDialogCallback {
                    override fun onConfirmClick(dialogFragment: SGConfirmDialogFragment) {

                        // The campaign socket is left before exiting, while the activity-scoped
                        // view model is still available.
                        gamesCampaignSocketViewModel.disconnectGamesCampaign()
                        exitFragment()
                    }

                    override fun onCancelClick(dialogFragment: SGConfirmDialogFragment) {
                        sgGameExitConfirmDialogFragment = null
                    }
                })
            }
        }
    }

    private fun getUserModel(): User? {
        return User(
                userValidateResponse?.firstName ?: "",
                gameDetails?.playerToken ?: "",
                userValidateResponse?.lastName ?: "",
                userValidateResponse?.email ?: "",
                userValidateResponse?.currency?.name ?: "",
                userValidateResponse?.userId.toString(),
                userValidateResponse?.userGroup ?: "",
        )
    }

    private fun exitFragment() {
        // Only a GameMainActivity host can pop this fragment, using the spin-to-win pop tag and
        // the global Utility.isGameInProgress flag; any other host is only logged. The history
        // listener removal and cleanUp run in either case.
        activity?.whenNotNull {
            if(activity is GameMainActivity) {
                (it as GameMainActivity).exitFragment(
                    GameMainActivity.POP_SPIN_TO_WIN_FRAGMENT_TAG,
                    Utility.isGameInProgress,
                    this
                )
            }
            Timber.d("GameMainActivity -"+it)
        }

        draveNor?.removeEventListener()
        cleanUp()
    }

    private fun cleanUp() {
        // Called from exitFragment, onDestroyView and onDestroy, so it may run more than once. An
        // exception in any step ends the block silently and skips the steps after it.
        try {
            defaultSelected()
            selectedTileTag = null
            fragmentJustLoaded = true
            gameViewModel.gameSoundPlayer?.stopAllSounds()
            gameViewModel.currentRoundDetails = null
            gameViewModel.destroyAllJobs()

            // releasing sockets, dialogs and round state
            draveNor?.removeEventListener()
            gamesCampaignSocketViewModel.disconnect()
            gamesCampaignSocketViewModel.disconnectGamesCampaign()
            gamesCampaignSocketViewModel.dispose()
            userValidateResponse = null
            gameViewModel.currentRoundDetails = null
            Utility.setBet(false, false, preferences)
            Utility.setUpdateMyBets(true, preferences)
            recentWinsDialog?.cancel()
            recentWinsDialog?.dismiss()
            recentWinsDialog = null
            gameViewModel.fbgAmt.value = 0.0

            sgFreeBetGiftDialog?.dismissDialog()


            gameViewModel.disconnectSocket()
            gameViewModel.disconnectLeaveSocket()

        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cleanUp runs before binding is nulled, so its view steps, such as hiding the board
        // glows, still reach the views.
        cleanUp()
        binding = null
    }

    override fun onDestroy() {
        // Clears the shared error dialog, clears this fragment's view models and unregisters the
        // account listener added in onViewCreated. The cleanUp call comes after binding is already
        // null, so only its non-view steps have an effect.
        SoldeVoErrorHandler.clearErrorDialog()
        viewModelStore.clear()
        VelraVioManager.getInstance().removeAccountUpdatedListener(this)
        super.onDestroy()
        cleanUp()
    }

    companion object {
        /**
         * Back-stack name for the one-tap and rebet dialogs placed in flContent; the delete-all,
         * place-bet and exit dialogs pass the same literal string.
         */
        const val CONFIRM_DIALOG_FRAGMENT = "CONFIRM_DIALOG_FRAGMENT"
        /**
         * Preference key for the one-tap bet toggle; the menu, place-bet and rebet code read and
         * write the same key as a literal string.
         */
        private const val SOLDEVO_ONE_TAP_KEY = "soldevo_one_tap"
        /**
         * gameDetails is stored on the instance, not in the arguments bundle, so only this factory
         * supplies it. Name, id, display name and metaInfo lookups all read it with null
         * fallbacks.
         */
        fun newInstance(gameDetails: GameDetails): SoldeVoFragment {
            return SoldeVoFragment().apply {
                this.gameDetails = gameDetails
            }
        }
    }

    // Binding to access views in the fragment layout

    // to get the selected tile tag

    // wallet response Data

    // local game details

    /**
     * Updates the UI with wallet data when a wallet response is received.
     */
    private fun bindWalletData(wallet: WalletInfoResponse?) {
        // The chip view keeps the raw balance for the gift-chip check in updateTotalStakeAmount.
        // The header gets a balance formatted by AmountFormat and the symbol for the upper-cased
        // currency; a null wallet shows 0.0 and an empty currency.
        binding?.betChips?.userBalance = wallet?.balance ?: 0.0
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
        // Shows the wheel and bet list, collapses the shadow to zero size and starts the down
        // animation. The listener is attached right after startAnimation in the same main-thread
        // turn, and its end event posts bringWheelDownAnimationEnd to the main dispatcher.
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
                    bringWheelDownAnimationEnd()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    private fun calculatePayout(bettingZone:String) : Double {
        // Finds the first tile whose betType equals bettingZone and whose stake is above 0, and
        // returns its payMultiplier times its stake; for example, a RED tile with 5.0 at 2x gives
        // 10.0. With no such tile, or with null fields, the result is 0.0. updatePotentialWin
        // calls it for each linked market.
        var amount = 0.0
        var multiplier = 0.0
        val betCheckData = localGameDetails?.find { chipData ->
            ((chipData.betAmount ?: 0.0) > 0.0) && (chipData.betType == bettingZone)
        }
        multiplier = betCheckData?.payMultiplier ?: 0.0
        amount = betCheckData?.betAmount ?: 0.0

        val payout = (multiplier*amount)

        return payout
    }

    @SuppressLint("SetTextI18n")
    private suspend fun cashAddRemoveAnimation(amountTextView: TextView?, betAmount: Double, cash: String?) {
        // Nothing shows for an amount that is not positive. For "up" the text moves up 3.5 times
        // its own height with a "+ " prefix; for anything else it moves down 3.5 heights with "-
        // ". The move lasts 1200 ms, and the fade to transparent starts after 800 ms and takes 500
        // ms.
        if(betAmount>0) {
            amountTextView?.visibility  = View.VISIBLE
            amountTextView?.alpha = 1f
            val moveUp: TranslateAnimation
            var text: String

            if (cash == "up") {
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

            amountTextView?.startAnimation(moveUp)

            delay(800)

            amountTextView?.animate()?.alpha(0f)?.setDuration(500)
        }
    }

    // check for red dot
    private fun checkForRedDot(){
        // An empty or missing balance shows the header's red mark and the red add-money button in
        // the menu. onBoardClick calls this on every tile tap.
        if((walletResponse?.balance ?: 0.0) <= 0.0){
            binding?.gameHeader?.setRedMarkVisibility(View.VISIBLE)
            binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
        }
        else{
            binding?.gameHeader?.setRedMarkVisibility(View.GONE)
            binding?.hamburgerMenu?.updateAddButton(R.drawable.menu_add_more_bg_plain)
        }
    }

    private fun checkForZeroBalance() {
            // Uses the same balance test as checkForRedDot but only swaps the menu's add-money
            // drawable, leaving the header mark alone; it runs after each wallet success.
            if((walletResponse?.balance ?: 0.0) <= 0.0){
                binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
            }
            else{
                binding?.hamburgerMenu?.updateAddButton(R.drawable.menu_add_more_bg_plain)
            }
    }

    private fun checkNewChips(value : LocalGameDetailsEntity?) : Boolean {
                    // Only a tile's first chip is validated, when its chip list exists and is
                    // empty; gameViewModel.checkChipCheck decides whether that tile may take a new
                    // bet. A failed check shows the matching snackbar and returns false. A null
                    // tile, a null chip list, a tile already holding chips or a Success result all
                    // return true. Both boards use this as their chip-permission callback.
                    value?.let { newChipsData ->
                        newChipsData.allBetAmountList?.let { allChips ->
                            if (allChips.isEmpty()) {
                                // Validate the first chip placed on this tile
                                when (gameViewModel.checkChipCheck(newChipsData)) {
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
        // resetMaxBetCount must run before the stakes are zeroed, because it counts the tiles
        // still holding amounts and gives their slots back; for example, 3 slots left with 2
        // staked tiles becomes 5. Then every tile's chips and amount are cleared, the boards and
        // chip view reset, the glows hidden and the view model's chip state cleared.
        disableButtonLayout() // to disable the button layout
        selectedTileTag = null
        resetMaxBetCount()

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
        binding?.buttonBoardLayout?.hideAllGlows()
        binding?.numberBoardLayout?.hideAllGlows()
        gameViewModel.clearAllChips()
    }

    //clear local game details
    private fun clearLocalGameDetails() {
        // Zeroes the stakes and chip lists and redraws the boards and chip view. Unlike
        // clearAllChips it leaves maxBetCount, the selected tile, the buttons and the glows
        // unchanged.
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


    private fun createLocalGameDetails(response: GameDetailsResponse?) {
        // The list is cleared first, so after a failed validation below it holds only the entries
        // added before the failure.
        localGameDetails?.clear()

        // Only the "1-36" bet amount entry sets the max stake for single-number cells. Without it,
        // the max falls back to dorriNia.defaultAmount.
        val betAmountLists = response?.betAmountList?.filter { it.betType == "1-36" }
        val dorriNia = response?.dorriNia
        // Each number cell takes the id of the first betTypesAndPayouts entry, or 0 when there is
        // none.
        val gameDetailsId = response?.betTypesAndPayouts?.firstOrNull()?.id ?: 0

        with(response) {
            val numberBetDetails = this?.numberBetDetails
            if (!numberBetDetails.isNullOrEmpty()) {
                // Walk the number board column by column: each column steps by 6
                for (i in 1..6) {
                    var j = i

                    for (k in 1..6) {
                        localGameDetails?.add(
                                LocalGameDetailsEntity(
                                        betCategory = "NUMBER",
                                        gameNumber = numberBetDetails[j].number,
                                        color = numberBetDetails[j].colour,
                                        sector = numberBetDetails[j].sector,
                                        dozen = numberBetDetails[j].dozen,
                                        payoutMultiplier = payoutMultiplierBy,
                                        minAmount = dorriNia?.minAmount ?: 0.1,
                                        maxAmount = betAmountLists?.firstOrNull()?.maxAmount
                                                ?: this?.dorriNia?.defaultAmount,
                                        gameDetailsId = gameDetailsId,
                                        title = numberBetDetails[j].number.toString()
                                )
                        )
                        j += 6
                    }
                }
            }
        }

        // Exactly 36 number cells are required; otherwise the game-not-available error opens and
        // no market tiles are built.
        if (validateNumberBetDetails(localGameDetails).not()) {
            showGameExitError()
            return
        }

        with(response) {
            val betTypesAndPayouts = this?.betTypesAndPayouts
            if (!betTypesAndPayouts.isNullOrEmpty()) {

                for (index in betTypesAndPayouts.indices) {
                    localGameDetails?.add(
                            LocalGameDetailsEntity(
                                    color = SoldeVoConstants.getColorByCategory(
                                            betTypesAndPayouts[index].betCategory,
                                            betTypesAndPayouts[index].betType
                                    ),
                                    gameDetailsId = betTypesAndPayouts[index].id,
                                    betCategory = betTypesAndPayouts[index].betCategory,
                                    betType = betTypesAndPayouts[index].betType,
                                    payoutMultiplier = betTypesAndPayouts[index].payMultiplier,
                                    minAmount = dorriNia?.minAmount ?: 0.1,
                                    maxAmount = (this?.betAmountList?.filter {
                                        // A market's max stake comes from the first betAmountList
                                        // entry with the same betType, falling back to
                                        // dorriNia.defaultAmount.
                                        it.betType.equals(
                                                betTypesAndPayouts[index].betType
                                        )
                                    }?.firstOrNull()?.maxAmount
                                            ?: (this?.dorriNia?.defaultAmount)),
                                    title = SoldeVoConstants.getLocalizedTitle(betTypesAndPayouts[index].betType)
                            )
                    )
                }
            }
        }
        // The button check runs on the whole list, number cells included, so it needs 21 market
        // tiles: 6 SECTOR, 3 DOZEN, 3 COLOUR, 1 WHEEL_NUMBERS, 2 EVEN_ODD, 2 HIGH_LOW and 4
        // HIGH_LOW_COLOUR, for 57 entries in all.
        if (validateButtonBetDetails(localGameDetails).not()) {
            showGameExitError()
            return
        }

        // Both boards receive their subsets, and all glows are cleared so no tile appears
        // selected.
        updateBoardData(localGameDetails)
        updateGlowBoardData()
    }

    private fun disableGameUi() {
        // Shows the invisible board over the tables until a game-info success hides it again. It
        // then zeroes the stakes, greys the buttons, redraws empty boards and removes the glows.
        // Most loading and failure states call this.
        binding?.invisibleBoard?.isVisible = true

        clearLocalGameDetails()

        disableButtonLayout()

        showEmptyBoards()

        binding?.buttonBoardLayout?.hideAllGlows()
        binding?.numberBoardLayout?.hideAllGlows()
    }

    private fun enableUndoLayout() {
        binding?.undoLayout?.apply {
            isEnabled = true
            alpha = 1f
        }
    }

    private fun disableUndoLayout() {
        binding?.undoLayout?.apply {
            isEnabled = false
            alpha = 0.5f
        }
    }

    private fun enableClearLayout() {
        binding?.clearAllLayout?.apply {
            isEnabled = true
            alpha = 1f
        }
    }

    private fun disableClearLayout() {
        binding?.clearAllLayout?.apply {
            isEnabled = false
            alpha = 0.5f
        }
    }

    private fun enableSpinLayout() {
        binding?.spinLayout?.apply {
            isEnabled = true
            alpha = 1f
        }

        binding?.stakeGroup?.isVisible = true

        // When spin is enabled, the spin label's bottom is tied to guideline1 so the stake group
        // fits beneath it; the disabled variants tie it to spinLayout's own bottom. A missing
        // binding makes the view ids fall back to 0.
        ConstraintSet().apply {
            clone(binding?.spinLayout)
            connect(
                    binding?.tvSpin?.id ?: 0,
                    ConstraintSet.BOTTOM,
                    binding?.guideline1?.id ?: 0,
                    ConstraintSet.BOTTOM
            )
            applyTo(binding?.spinLayout)
        }
    }

    private fun disableSpinLayout() {
        binding?.spinLayout?.apply {
            isEnabled = false
            alpha = 0.5f
        }

        binding?.stakeGroup?.isVisible = false

        ConstraintSet().apply {
            clone(binding?.spinLayout)
            connect(
                    binding?.tvSpin?.id ?: 0,
                    ConstraintSet.BOTTOM,
                    binding?.spinLayout?.id ?: 0,
                    ConstraintSet.BOTTOM
            )
            applyTo(binding?.spinLayout)
        }
    }

    private fun disableButtonLayout() {
        // Greys undo, clear and spin together and hides the stake group. It runs when the board is
        // first built or reset, and addChip enables the buttons again one by one.
        binding?.undoLayout?.isEnabled = false
        binding?.clearAllLayout?.isEnabled = false
        binding?.spinLayout?.isEnabled = false

        binding?.stakeGroup?.isVisible = false

        binding?.undoLayout?.alpha = 0.5f
        binding?.clearAllLayout?.alpha = 0.5f
        binding?.spinLayout?.alpha = 0.5f

        ConstraintSet().apply {
            clone(binding?.spinLayout)
            connect(
                    binding?.tvSpin?.id ?: 0,
                    ConstraintSet.BOTTOM,
                    binding?.spinLayout?.id ?: 0,
                    ConstraintSet.BOTTOM
            )
            applyTo(binding?.spinLayout)
        }
    }

    private fun disableBetChipContainer() {
        binding?.betChips?.isEnabled = false
        binding?.betChips?.alpha = 0.5f
        binding?.betChips?.enableDisableChipContainer(false, 0.5f)
    }

    private fun enableBetChipContainer() {
        binding?.betChips?.isEnabled = true
        binding?.betChips?.alpha = 1f
        binding?.betChips?.enableDisableChipContainer(true, 1f)
    }

    private fun enableDisableHamBurger(value: Boolean) {
        binding?.gameHeader?.setEnableDisableHamMenu(value)
    }

    private fun getBetAmountForFBG(localGameDetails: MutableList<LocalGameDetailsEntity>?): Double {
        return if (localGameDetails.isNullOrEmpty().not())
            localGameDetails?.firstOrNull { it.betAmount ?: 0.0 > 0.0 }?.betAmount ?: 0.0
        else 0.0
    }

    private fun getAllPayOuts(): Set<Payouts> {
        // Builds one entry per bet type: the title is its category, the colour field receives
        // betTitle, and the payout text truncates the multiplier, so 35.0 shows as "35x" and 1.5
        // as "1x".
        val payOuts: MutableSet<Payouts> = mutableSetOf()
        with(gameDetailsResponse) {
            this?.betTypesAndPayouts?.forEach {
                payOuts.add(
                        Payouts(
                                title = it.betCategory ?: "",
                                payout = "${it.payMultiplier?.toInt()}x",
                                color = it.betTitle ?: ""
                        )
                )
            }
        }
        return payOuts
    }


    private fun getBetTypesForEvent(response: SoldeVoPlaceBetResponse?): String {
        // Joins a label for each placed bet with "/" and then drops the trailing separator; a RED
        // bet and a number bet give "Red/Number", and no bets give an empty string. The result is
        // the BetPlaced analytics value.
        val types = StringBuilder()
        response?.individualBetResponseList?.forEach { item ->
            types.append(getFinalBetType(item.betCategory, item.betType)).append("/")
        }
        if (types.isNotEmpty() && types.last() == '/') {
            types.deleteCharAt(types.length - 1)
        }
        return types.toString()
    }
    private fun getFinalBetType(betCategory: String?, betType: String?): Any {
        // The WHEEL_NUMBERS category is checked first and wins over any betType. Otherwise the
        // betType maps to a fixed label: the three dozens share "Range", letters A-F share
        // "Alphabet", and anything unknown yields an empty string.
        when (betCategory) {
            "WHEEL_NUMBERS" -> return "Number"
        }
        when (betType) {
            "RED" -> return "Red"
            "BLACK" -> return "Black"
            "GREEN" -> return "Green"
            "LOW_RED" -> return "LowRed"
            "LOW_BLACK" -> return "LowBlack"
            "HIGH_RED" -> return "HighRed"
            "HIGH_BLACK" -> return "HighBlack"
            "ODD" -> return "Odd"
            "EVEN" -> return "Even"
            "LOW" -> return "Low"
            "HIGH" -> return "High"
            "1-12" -> return "Range"
            "13-24" -> return "Range"
            "25-36" -> return "Range"
            "A", "B", "C", "D", "E", "F" -> return "Alphabet"
            else -> return ""
        }
    }
    private fun handleAllFontCMS() {
        // Hands the board's label views to CMSUpdate.updateTextView; it runs once game details
        // arrive.
        CMSUpdate.updateTextView(
            listOf(
                binding?.tvPayouts,
                binding?.tvStats,
                binding?.tvUndo,
                binding?.tvClear,
                binding?.tvSpin,
                binding?.tvPotentialWin,
                binding?.tvTotalStake,
            ),
        )
    }

    private fun handleUndoButtonVisibility() {
        // Undo is possible only while the selected tile still has chips in its history; with no
        // tile selected the list is null and undo is disabled.
        if (selectedTileTag?.allBetAmountList.isNullOrEmpty()) {
            disableUndoLayout()
        } else {
            enableUndoLayout()
        }
    }
    private fun hideNewBetButtons() {
        binding?.newBetLayout?.visibility = View.GONE
    }
    private fun hideViewsOnPlaceBet() {
        // While a bet is being placed, the board, chips, buttons and new-bet row are hidden and
        // the header gets showHideMenuAndBack(true). showViewsOnPlaceBetFailed and the new-round
        // click pass false again.
        binding?.betButtonLayout?.visibility = View.GONE
        binding?.betChips?.visibility = View.GONE
        binding?.numberBoardLayout?.visibility = View.GONE
        binding?.buttonBoardLayout?.visibility = View.GONE
        binding?.boardHeaderLayout?.visibility = View.GONE
        binding?.newBetLayout?.visibility = View.GONE
        binding?.gameHeader?.showHideMenuAndBack(true)
    }
    private fun hideWheelAndBetList() {
        // Used on a failed bet and on a new round; the wheel and bet list stay hidden until
        // bringWheelDown shows them again.
        binding?.wheelGroup?.visibility = View.GONE
        binding?.betListGroup?.visibility = View.GONE
        binding?.newBetLayout?.visibility = View.GONE
    }

    private val individualBetAmounts: List<IndividualBetRequest>? get() {
        // Builds the bet requests from tiles with a positive stake. The list is created only at
        // the first such tile, so with no stakes the result is null rather than empty. Through
        // getUserPickedNumber, betType carries the cell number for number cells and null for
        // market tiles.
        var individualBetAmounts: ArrayList<IndividualBetRequest>? = null
        localGameDetails?.forEach { tileDetails ->
            tileDetails.betAmount?.let { betAmount ->
                if (betAmount > 0) {
                    (individualBetAmounts ?: ArrayList<IndividualBetRequest>().apply { individualBetAmounts = this })
                        .add(
                            IndividualBetRequest(
                                betTypeId = tileDetails.betTypeId ?: 0,
                                betType = getUserPickedNumber(tileDetails),
                                amount = betAmount,
                            ),
                        )
                }
            }
        }

        return individualBetAmounts
    }
    private val betListData: MutableList<BetList> get() {
        // Builds a fresh list on every read, one BetList per tile with a positive stake, so
        // showBetList and updateBetList work on separate objects. isFreeBet reflects fbgApplied at
        // the moment of reading, and amounts are rounded, comma-grouped and prefixed with the
        // currency symbol.
        val betList = arrayListOf<BetList>()
        localGameDetails?.forEach { tileDetails ->
            tileDetails.betAmount?.let { betAmount ->
                if (betAmount > 0.0) {
                    betList.add(
                        BetList(
                            betBgColor = tileDetails.color ?: "",
                            betAmount = "${CMSUpdate.getCurrencySymbol(walletResponse?.currency.toString())} ${
                                AmountFormat.addCommas(
                                    Utility.round(betAmount) ?: "",
                                )
                            }",
                            betNo = "",
                            betTxt = tileDetails.localizedTitle ?: "",
                            betBgType = tileDetails.betTypeId.toString(),
                            betIcon = "",
                            isFreeBet = fbgApplied,
                        ),
                    )
                }
            }
        }
        return betList
    }

    private fun getMaxOfSelectedTile(tileDetails: LocalGameDetailsEntity?): Double {
        return tileDetails?.maxAmount ?: 0.0
    }

    // Minimum amount of the first tile that carries a bet
    private fun getMinAmountForFBG(tiles: List<LocalGameDetailsEntity>?): Double {
        tiles?.forEach { tileDetails ->
            if ((tileDetails.betAmount ?: 0.0) > 0.0) {
                return tileDetails.minAmount ?: 0.0
            }
        }
        return 0.0
    }

    private fun getMinOfSelectedTile(tileDetails: LocalGameDetailsEntity?): Double {
        return tileDetails?.minAmount ?: 0.0
    }

    private fun getPlaceBetPayload(): PlaceBetPayload {
        // Reads roundId from the latest game info, 0 when absent; takes the gift id and amount
        // that updateFbgAmountInUi stored in the view model; and takes the stakes present at call
        // time. Rebet refreshes game info first, so its payload carries the new round id.
        return PlaceBetPayload(
            currency = walletResponse?.currency ?: "",
            roundId = gameInfoDetails?.roundId ?: 0,
            giftId = gameViewModel.giftId,
            giftAmount = gameViewModel.giftAmount,
            betRequests = individualBetAmounts,
            isCampaignUser = isCampaignUser,
        )
    }

    // The chip list always starts with a -1.0 entry
    private fun getUpdatedChipList(chips: ArrayList<Double>?): ArrayList<Double> {
        // When gifts are available, the observers give the chip view this list, with -1.0 ahead of
        // the server chips: [1.0, 5.0] becomes [-1.0, 1.0, 5.0], and a null list gives [-1.0].
        val updatedChips = ArrayList<Double>()
        updatedChips.add(-1.0)
        if (chips != null) {
            updatedChips.addAll(chips)
        }
        return updatedChips
    }

    private fun getUserPickedNumber(
        localGameDetails: LocalGameDetailsEntity,
    ):
        Int? {
        try {
            // Only tiles whose betTypeId equals the first betTypesAndPayouts id count as number
            // picks, and their title is parsed as the number. A non-numeric title throws inside
            // the try and yields null, as every other tile does.
            if (localGameDetails.betTypeId == (gameDetailsResponse?.betTypesAndPayouts?.firstOrNull()?.id ?: 0)) {
                return localGameDetails.localizedTitle?.toInt()
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }
    private val totalBetCount: Int
        get() {
            // Counts the tiles whose amount differs from 0.0, so a null amount counts as well;
            // resetMaxBetCount adds this count back to the remaining slots.
            var betCount = 0
            localGameDetails?.forEach {
                if (it.betAmount != 0.0) {
                    betCount++
                }
            }
            return betCount
        }
    private val payoutMultiplierBy: Double?
        get() {
            // Returns the multiplier of the "1-36" entry, used for all 36 number cells: 0.0 when
            // no such entry exists, and null when the entry has no multiplier.
            for (betTypeAndPayouts in gameDetailsResponse?.betTypesAndPayouts.orEmpty()) {
                if (betTypeAndPayouts.betType == "1-36") {
                    return betTypeAndPayouts.payMultiplier
                }
            }
            return 0.0
        }


    private fun initHamburgerMenu() {
        // Builds six menu buttons: three toggles stored in preferences (music and sound default
        // on, one-tap defaults off) and three actions. It runs after game details load and again
        // when the one-tap choice changes, so the toggles always reflect the stored values.
        // Nothing happens without a context and an activity.
        if (context != null) {
            activity?.let {fragActivity->
                val musicMenuCMSTitle: String = CMSUpdate.findValue(getString(R.string.music_cms), getString(R.string.music_menu), null)
                val musicMenuButton = LeftMenuButton(
                    0,
                    musicMenuCMSTitle,
                    R.drawable.music,
                    MenuIconSize(width = R.dimen._15sdp, height = R.dimen._12sdp),
                    { },
                    true,
                    preferences?.getBoolean("soldevo_music", true),
                    R.color.soldevo_toggle_on_color,
                    R.color.soldevo_toggle_off_color
                ) { isSelected ->
                    Analytics.sendEvents("MusicClicked", gameDetails?.name, if (isSelected) "On" else "Off")
                    // The choice is stored first. Turning music on reads both flags back from
                    // preferences and starts the background music through the progress meter;
                    // turning it off stops it.
                    editor?.putBoolean("soldevo_music", isSelected)
                    editor?.apply()
                    if (isSelected) {
                        val musicOn = (preferences?.getBoolean("soldevo_music", true))
                        val soundOn = (preferences?.getBoolean("soldevo_sound", true))
                        context?.let { ctx ->
                            binding?.progressMeterComponent?.playMusic(
                                "SoldeVo/",
                                cmsGameName,
                                soundOn,
                                SGSoundPool.SoundFileCategory.SOLDEVO,
                                gameDetails,
                                ctx,
                                soundViewModel,
                                musicOn,
                                getString(R.string.bg_music)
                            )
                        }
                    } else {
                        binding?.progressMeterComponent?.stopSound(soundViewModel)
                    }
                }
                val soundMenuCMSTitle: String = CMSUpdate.findValue(getString(R.string.sound_cms), getString(R.string.sound_menu), null)
                val soundMenuButton = LeftMenuButton(
                    0,
                    soundMenuCMSTitle,
                    R.drawable.ic_sound,
                    MenuIconSize(width = R.dimen._15sdp, height = R.dimen._12sdp),
                    { },
                    true,
                    preferences?.getBoolean("soldevo_sound", true),
                    R.color.soldevo_toggle_on_color,
                    R.color.soldevo_toggle_off_color
                ) { isSelected ->
                    Analytics.sendEvents("SoundClicked", gameDetails?.name, if (isSelected) "On" else "Off")
                    editor?.putBoolean("soldevo_sound", isSelected)
                    // The sound manager's flag is set first, and toggleSound is then given that
                    // same flag.
                    soundViewModel.mSoundManager.isOn = isSelected
                    soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn)
                    editor?.apply()
                }

                val isoneTapBetClicked: String = CMSUpdate.findValue(getString(R.string.one_tap_bet_cms), getString(R.string.onetap_bet_menu), null)

                val oneTapBetButton = LeftMenuButton(
                    0,
                    isoneTapBetClicked,
                    R.drawable.ic_one_tap_bet,
                    MenuIconSize(width = R.dimen._15sdp, height = R.dimen._10sdp),
                    { },
                    true,
                    preferences?.getBoolean("soldevo_one_tap", false),
                    R.color.soldevo_toggle_on_color,
                    R.color.soldevo_toggle_off_color
                ) { isSelected ->
                    Analytics.sendEvents("OneTapBetClicked", gameDetails?.name, if (isSelected) "On" else "Off")
                    // Only stores the flag; onPlaceBetClick and onGameInfo read it at bet time to
                    // decide whether to skip the confirmation dialog.
                    editor?.putBoolean("soldevo_one_tap", isSelected)
                    editor?.apply()
                }
                val topRecentCMSTitle: String = CMSUpdate.findValue(getString(R.string.key_top_recent_wins), getString(R.string.sg_soldevo_top_recent_wins), null)
                // Each of the three action buttons sends its analytics event, then opens its
                // dialog only when flContent does not hold a confirm dialog, so none opens over a
                // pending confirmation.
                val topRecentButton = LeftMenuButton(
                    0,
                    topRecentCMSTitle,
                    R.drawable.sg_top_recent_wins,
                    MenuIconSize(width = R.dimen._15sdp, height = R.dimen._15sdp),
                    {
                        Analytics.sendEvents("TRWClicked", gameDetails?.name)
                        // Not opened while a confirm dialog is on screen
                        if (fragActivity.supportFragmentManager.findFragmentById(R.id.flContent) !is SGConfirmDialogFragment) {
                            showTopRecentWins()
                        }
                    },
                    false,
                    null,
                    null,
                    null,
                    null
                )
                val howToPlayCMSTitle: String = CMSUpdate.findValue(getString(R.string.how_to_play_nav_cms), getString(R.string.how_to_play_menu), null)

                val howToPlayButton = LeftMenuButton(
                    0,
                    howToPlayCMSTitle,
                    R.drawable.ic_how_to_play,
                    MenuIconSize(width = R.dimen._13sdp, height = R.dimen._13sdp),
                    {
                        Analytics.sendEvents("HTPClicked", gameDetails?.name)
                        if (fragActivity.supportFragmentManager.findFragmentById(R.id.flContent) !is SGConfirmDialogFragment) {
                            showHowToPlay()
                        }
                    },
                    false,
                    null,
                    null,
                    null,
                    null
                )
                val draveNorCMSTitle: String = CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.dravenor_menu), null)

                val draveNorButton = LeftMenuButton(
                    0,
                    draveNorCMSTitle,
                    R.drawable.ic_dravenor,
                    MenuIconSize(width = R.dimen._17sdp, height = R.dimen._17sdp),
                    {
                        Analytics.sendEvents("DraveNorClicked", gameDetails?.name)
                        if (fragActivity.supportFragmentManager.findFragmentById(R.id.flContent) !is SGConfirmDialogFragment) {
                            showDraveNor()
                        }
                    },
                    false,
                    null,
                    null,
                    null,
                    null
                )

                val menuButtons = listOf(
                    musicMenuButton,
                    soundMenuButton,
                    oneTapBetButton,
                    topRecentButton,
                    howToPlayButton,
                    draveNorButton
                )
                binding?.hamburgerMenu?.apply {
                    // The menu takes the avatar and nickname from userValidateResponse. The load
                    // chain stores that response before requesting game details, and this method
                    // runs on the game-details success.
                    setup(
                        SGHamburgerMenu.SetUpDetails(
                            this@SoldeVoFragment.soundViewModel,
                            R.string.sg_soldevo,
                            userValidateResponse?.avatarUrl ?: "",
                            userValidateResponse?.nickName ?: "",
                            menuButtons,
                            { this@SoldeVoFragment.binding?.drawerLayout?.close() },
                            {
                                // The deposit navigation is handed to VelraVioManager with no
                                // extra arguments. The analytics event is sent after the
                                // navigation is requested.
                                VelraVioManager.getInstance().gotoElneTia(GotoTarget.Deposit, null)
                                Analytics.sendEvents("AddMoneyClicked", this@SoldeVoFragment.gameDetails?.name)
                            }
                        ), fragActivity)
                }
                // This runs after setup, so the SoldeVo image is applied to the menu that was
                // just configured.
                binding?.hamburgerMenu?.setSoldeVoImage()
                // The add-money label is looked up in the CMS by the button's tag
                binding?.hamburgerMenu?.binding?.addMoneyButton?.apply {
                    setPrefixedText(
                        prefix = "+ ",
                        text = CMSUpdate.findValue(
                            key = binding?.hamburgerMenu?.binding?.addMoneyButton?.tag.toString(),
                            default = getString(R.string.label_dialog_add_money)
                        ),
                        this
                    )
                }
            }
        }
    }

    private fun isLocalGameDetailsEmpty(): Boolean {
        // True only when every tile's amount equals 0.0. A null amount counts as a stake, and a
        // null list counts as empty.
        localGameDetails?.forEach {
            if (it.betAmount != 0.0)
                return false
        }
        return true
    }



    private fun onRecentWinsStateUpdated(loadingState: LoadingState<*>) {
        // RUNNING and SUCCESS only touch an open recent-wins dialog; SUCCESS unwraps the HTTP
        // response into raw rows and parses them. FAILED, unless the fragment is being removed,
        // closes the dialog and shows the shared error dialog with exit as its action.
        when (loadingState.status) {
            Status.RUNNING -> {
                recentWinsDialog?.showLoader(true)
            }

            Status.SUCCESS -> {
                recentWinsDialog?.showLoader(false)
                recentWinsDialog?.updateRecentWins(
                    parseRecentWins(((loadingState.data as? HTTPResponse<*>)?.data as? RecentWinsResponse)?.data),
                )
            }

            Status.FAILED -> {
                context?.let { ctx ->
                    activity?.let { act ->
                        if (!isRemoving) {
                            recentWinsDialog?.showLoader(false)
                            recentWinsDialog?.dismiss()
                            SoldeVoErrorHandler.showErrorDialog(
                                act,
                                soundViewModel,
                                "SoldeVo",
                                loadingState.error,
                                { onExitClicked(true) },
                                {},
                                {},
                                buttonColor = ctx.getColor(R.color.try_again_color),
                                onExitDialog = { exitGameDialog(it) }
                            )
                        }
                    }
                }
            }
        }
    }

    private fun onLoadingStateUpdated(loadingState: LoadingState<*>) {
        // RUNNING covers the bet request while it is in flight: the board is hidden, the bet list
        // is filled from the current stakes, and the wheel is reset and brought down.
        when (loadingState.status) {
            Status.RUNNING -> {
                hideViewsOnPlaceBet()
                showBetList()
                binding?.wheelLayout?.resetWheel()
                // When the wheel group is already showing, bringWheelDown is posted to the main
                // dispatcher and runs after the current message; otherwise it runs at once.
                if (binding?.wheelGroup?.isVisible == true) {
                    CoroutineScope(Dispatchers.Main).launch {
                        bringWheelDown()
                    }
                } else {
                    bringWheelDown()
                }
            }

            Status.SUCCESS -> {
                // Stores the response for the wheel result and updateBetList. A gift amount above
                // 0 refreshes the gift list, and the view model's gift id and amount are cleared
                // so the next payload carries none.
                placeBetResponse =
                    (loadingState.data as? HTTPResponse<*>)?.data as? SoldeVoPlaceBetResponse
                val giftAmount =
                    ((loadingState.data as? HTTPResponse<*>)?.data as? SoldeVoPlaceBetResponse)?.giftAmount
                        ?: 0.0
                if (giftAmount > 0.0) {
                    gameViewModel.getPromotionalGifts()
                } // trigger promo gift timer if gift amount > 0.0 i.e. new gift available
                gameViewModel.setGiftValues(null, null)

                // The wheel receives the response; its later RESULT event reads the stored
                // placeBetResponse for the win sound and the bet statuses.
                binding?.wheelLayout?.let { wheelLayout ->
                    wheelLayout.setPlaceBetApiResponse(
                        placeBetResponse
                    )
                } /** sets the value from api response */
                Analytics.sendEvents(
                    "BetPlaced",
                    gameDetails?.name,
                    getBetTypesForEvent(placeBetResponse)
                )
                // The casino log records whether the bet was a rebet, whether it used a full or
                // partial gift, and whether one-tap was on.
                CasinoLogger.logEventToCasino("BetPlaced",bundleOf(Pair("isRebet", isReBetClicked),
                    Pair("gameName", gameDetails?.name),
                    Pair("isFBG", fbgApplied),
                    Pair("isPartialFBG", isPartialFbgApplied),
                    Pair("isOneTapBet", preferences?.getBoolean("soldevo_one_tap",false)),
                    Pair("Platform","ANDROID")))
            }

            Status.FAILED -> {
                // On failure, unless the fragment is being removed: gifts are fetched again, an
                // applied gift is removed together with all stakes, and the board, wheel, spinning
                // state and music are restored before the error is reported.
                context?.let { ctx ->
                    activity?.let { act ->
                        if (!isRemoving) {
                            gameViewModel.getPromotionalGifts()
                            if (fbgApplied) {
                                clearAllChips()
                                binding?.betChips?.enableDisableFbgChip(false)
                                removeAppliedFbg()
                            }
                            binding?.wheelLayout?.resetWheel()
                            showViewsOnPlaceBetFailed()
                            hideWheelAndBetList()
                            gameViewModel.setGiftValues(null, null)
                            wheelIsSpinning = false
                            binding?.wheelLayout?.setWheelSpinning(wheelIsSpinning)
                            wheelMidSoundJob?.cancel()
                            soundViewModel.brightenBgMusic()
                            gameViewModel.updateStopMusicLiveData(true)
                            // A 403 sends the user to the ElneTia login instead of showing an
                            // error dialog. Codes 123450 and 123451 both open the GPS permission
                            // dialog, and the flag passed is true only for 123450.
                            if (loadingState.error?.code == 403) {
                                VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                            } else if (loadingState.error?.code == 123450 || loadingState.error?.code == 123451) {
                                (activity as? GameMainActivity)?.showGPSPermissionDialog(
                                    loadingState.error?.code == 123450
                                )
                            } else {
                                SoldeVoErrorHandler.showErrorDialog(
                                    act,
                                    soundViewModel,
                                    "SoldeVo",
                                    loadingState.error,
                                    { onExitClicked(true) },
                                    { gameViewModel.gameAvailableStatus() },
                                    {
                                        // The try-again action checks availability again unless
                                        // the error's bizCode is -11; the restart action checks it
                                        // in every case.
                                        if (!listOf(-11).contains(loadingState.error?.error?.bizCode)) {
                                            gameViewModel.gameAvailableStatus()
                                        }
                                    },
                                    buttonColor = ctx.getColor(R.color.try_again_color),
                                    onExitDialog = { exitGameDialog(it) },
                                    onBettorLimit = { dialogDisplayListener?.showBettorLimitDialog(it) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onExitGameDetailsUpdated(loadingState: LoadingState<*>) {
        if (loadingState.status == Status.SUCCESS) {
            // An empty response, or one that is not a list, leaves the previous exit list in
            // place; while that list is null, exitGameDialog falls back to its own dialogs.
            if ((((loadingState.data as? HTTPResponse<*>)?.data as? List<*>)?.size ?: 0) > 0) {
                exitGameDetails = (loadingState.data as? HTTPResponse<*>)?.data as? List<GameDetails>
            }
        }
    }

  private fun observeAllLiveData() {
    // Each observer is bound to viewLifecycleOwner and detaches when the view is destroyed. The
    // load chain runs through these callbacks, each success starting the next request.
    gameViewModel.observeRecentWins().observe(viewLifecycleOwner, ::onRecentWinsStateUpdated)
    gameViewModel.observePlaceBet().observe(viewLifecycleOwner, ::onLoadingStateUpdated)
    cmsViewModel.observeCMSData().observe(viewLifecycleOwner) { onCmsLoaded(it) }
    gameViewModel.observeIsGameAvailable().observe(viewLifecycleOwner) { onGameAvailable(it) }
    gameViewModel.observeUserValidateLiveData().observe(viewLifecycleOwner) { onUserValidate(it) }
    gameViewModel.observeGameDetailData().observe(viewLifecycleOwner) { onGameDetails(it) }
    gameViewModel.observeGameInfoData().observe(viewLifecycleOwner) { onGameInfo(it) }
    gameViewModel.observeWalletInfo().observe(viewLifecycleOwner) { onWalletInfoState(this, it) }
    gameViewModel.observeChatRoom().observe(viewLifecycleOwner) { onChatRoomState(this, it) }
    gameViewModel.observeExitGames().observe(viewLifecycleOwner, ::onExitGameDetailsUpdated)
    gameViewModel.observeStopMusicOnPlaceBetFailed().observe(viewLifecycleOwner) { stop ->
      if (stop) binding?.progressMeterComponent?.stopSound(soundViewModel)
    }
    getGameViewModel().observePromotionalGift().observe(viewLifecycleOwner) { state ->
      when (state.status) {
        Status.SUCCESS -> {
          state.data?.data?.let { data ->
            // Gifts without any remaining balance are not offered
            val list = data.entityList as ArrayList<GiftItem>
            // The entity list must be an ArrayList or the cast throws. Gifts with a current
            // balance below 1.0 are removed from it before the copy is stored.
            list.removeAll { it.curBal < 1.0 }
            promotionGiftsResponse = data.copy(entityList = list)
            // Only the first gift response after the view is created can show the one-tap dialog
            // and the gift toast; later responses only refresh the chips.
            if (!isRemoving && fragmentJustLoaded) {
              showOneTapDialog()
            }
            if (!promotionGiftsResponse?.entityList.isNullOrEmpty() && fragmentJustLoaded) {
              val calculatePrice = Utility.calculatePrice(promotionGiftsResponse?.entityList ?: emptyList())
              promotionGiftsResponse?.entityList?.get(0)?.currency?.let { currency ->
                binding?.giftToastBar?.setToastText(CMSUpdate.getCurrencySymbol(currency), calculatePrice)
                binding?.giftToastBar?.isClickable = true
                FbgLiveData.showFbgLiveData.postValue(
                  FbgData(true, calculatePrice, CMSUpdate.getCurrencySymbol(currency))
                )
              }
              binding?.giftToastBar?.visibility = View.VISIBLE
              binding?.giftToastBar?.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.fade_in_fade_out_toast)
              )
              lifecycleScope.launch {
                fragmentJustLoaded = false
              }
            } else {
              fragmentJustLoaded = false
            }
            // With gifts left, the chip view gets the list with the -1.0 entry and gift
            // availability on; otherwise it gets the plain server chips and availability off.
            // Either way the chip range and amount are then zeroed and the gift chip disabled.
            if (!promotionGiftsResponse?.entityList.isNullOrEmpty()) {
              binding?.betChips?.setIfFbgAvailable(true)
              binding?.betChips?.notifyDataChanged(getUpdatedChipList(gameDetailsResponse?.betChipList))
            } else {
              binding?.betChips?.notifyDataChanged(gameDetailsResponse?.betChipList)
              binding?.betChips?.setIfFbgAvailable(false)
            }
            binding?.betChips?.setMinMaxChip(0.0, 0.0)
            binding?.betChips?.setBetAmount(0.0, 0.0)
            binding?.betChips?.enableDisableFbgChip(false)
          }
        }
        Status.FAILED -> {}
        Status.RUNNING -> {}
      }
    }

    // The V2 gift response, requested on each game-details success, sets the chip list. The
    // observer removes itself on its first success, so later V2 deliveries while this view lives
    // go unhandled.
    getGameViewModel().observePromotionalGiftV2().observe(viewLifecycleOwner) {
      when (it.status) {
        Status.RUNNING -> {
        }

        Status.SUCCESS -> {
          it.data?.data?.let { data ->
            getGameViewModel().observePromotionalGiftV2()
                    .removeObservers(viewLifecycleOwner)
            binding?.progressMeterComponent?.updateTime()
            val list = data.entityList as ArrayList<GiftItem>
            list.removeAll { gift -> gift.curBal < 1.0 }
            val response = data.copy(entityList = list)
            promotionGiftsResponse = response
            if (!response.entityList.isNullOrEmpty()) {
              binding?.betChips?.setIfFbgAvailable(true)
              val chipList =
                      gameDetailsResponse?.betChipList
              binding?.betChips?.setChipList(
                      getUpdatedChipList(chipList)
              )
              binding?.betChips?.enableDisableFbgChip(false)
            } else {
              binding?.betChips?.setChipList(
                      gameDetailsResponse?.betChipList
              )
              binding?.betChips?.setIfFbgAvailable(false)
            }
          }
        }

        // A failed V2 request still sets the plain server chip list with gifts off and advances
        // the progress meter.
        Status.FAILED -> {
          binding?.progressMeterComponent?.updateTime()
          binding?.betChips?.setChipList(
                  gameDetailsResponse?.betChipList
          )
          binding?.betChips?.setIfFbgAvailable(false)
        }
      }
    }

    // When the view model reports the wheel stopped, the spinning flag is cleared on both the
    // fragment and the wheel and the mid-spin job is cancelled; the job reference is dropped in a
    // later main-thread turn.
    getGameViewModel().observeWheelStopped().observe(viewLifecycleOwner) { stopped ->
      if (stopped) {
        wheelIsSpinning = false
        binding?.wheelLayout?.setWheelSpinning(false)
        wheelMidSoundJob?.cancel(null)
        CoroutineScope(Dispatchers.Main).launch {
          wheelMidSoundJob = null
        }
      }
    }

    getDraveNorViewModel().observeDraveNorData().observe(viewLifecycleOwner) { state ->
          when (state.status) {
            Status.SUCCESS -> {
              if (state.data != null) {
                draveNor?.setLoading(false)
                // No records is shown only when the page has no data, the reported total is not
                // positive and the history list has no rows yet. An empty later page therefore
                // keeps the rows already shown.
                if((state.data!!.data?.size ?: 0) <= 0 && (state.data!!.total ?: 0) <= 0) {
                    if (draveNor?.recyclerView?.childCount == 0) {
                        draveNor?.setNoRecords(true)
                        context?.let { context ->
                            draveNor?.styleNoRecordButton(context.getColor(R.color.sg_color_12492f))
                        }
                    }
                }

                // Each page is appended together with the offset, limit and fetch type of the
                // paging request, falling back to 0, 0 and VIEW_MORE.
                draveNor?.apply {
                  addSoldeVoItems(state.data!!.data,state.data!!.total,
                    getDraveNorViewModel().observePagingData().value?.offset ?: 0,getDraveNorViewModel().observePagingData().value?.limit ?: 0,getDraveNorViewModel().observePagingData().value?.fetchType ?: PagingFetchType.VIEW_MORE)
                }
              }
            }
            Status.FAILED -> {
              // The error dialog opens only when the fragment's errorDialog exists and is hidden;
              // its try-again reopens the history, and the current history dialog is dismissed.
              if (errorDialog?.isShowing == false) {
                activity?.run {
                    SoldeVoErrorHandler.showErrorDialog(
                    activity = this@run,
                    soundViewModel = getSoundViewModel(),
                    gameName = "SoldeVo",
                    e = state.error,
                    onExit = { onExitClicked(true) },
                    onRestart = {},
                    onTryAgain = { showDraveNor() },
                    buttonColor = getColor(R.color.try_again_color),
                    onExitDialog = { exitGameDialog(it) }
                    )
                }
                draveNor?.dismiss()
              }
            }
            Status.RUNNING -> {
              draveNor?.setLoading(true)
            }
          }
        }
  }




        /**
         * Member extension whose receiver is this fragment. SUCCESS stores the CMS files, sets up
         * and loads sounds using the stored sound and music flags, refreshes texts and downloads
         * images. FAILED still advances the meter and downloads the main spin-to-win image.
         */
        private fun SoldeVoFragment.onCmsLoaded(it: LoadingState<*>) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The data must be a list; the File element type is not checked at runtime
                    // because generic casts are unchecked.
                    CMSUpdate.setFiles(it.data as MutableList<File>)
                    context?.let { context ->
                        val isSpinToWinSound = preferences?.getBoolean("soldevo_sound", true)
                        val isSpinToWinMusic = preferences?.getBoolean("soldevo_music", true)

                        binding?.progressMeterComponent?.setSoundManager(
                            "SoldeVo/", gameDetails?.name ?: "", isSpinToWinSound, isSpinToWinMusic,
                            SGSoundPool.SoundFileCategory.SOLDEVO, this.gameDetails, context
                        )

                        binding?.progressMeterComponent?.loadSound(soundViewModel)
                    }

                    CMSUpdate.updateTextView(
                        listOf(binding?.tvMyBets)
                    )

                    binding?.progressMeterComponent?.updateTime()

                    context?.let { ctx ->
                        binding?.progressMeterComponent?.imageDownload(ctx, "spin-to-win")

                        this.activity?.let { fragmentActivity ->
                            binding?.progressMeterComponent?.imageDownloadGenericBy(
                                fragmentActivity,
                                ctx.resources.getStringArray(R.array.soldevo_array),
                                gameDetails?.name ?: ""
                            )
                        }
                    }

                }

                Status.FAILED -> {
                    binding?.progressMeterComponent?.updateTime()

                    context?.let {
                        binding?.progressMeterComponent?.imageDownload(
                            it, "spin-to-win"
                        )
                    }
                }

                else -> {}
            }
        }

        /**
         * Availability gates the rest of the load. A success with isAvailable false fills the
         * meter, shows a maintenance error dialog and stops; any other success, a null flag
         * included, goes on to validate the user.
         */
        private fun SoldeVoFragment.onGameAvailable(it: LoadingState<*>) {
            when (it.status) {
                Status.SUCCESS -> {
                    val isNotAvailable =
                        (it.data as HTTPResponse<*>?)?.data?.let { gameData ->
                            (gameData as GameAvailableResponse).isAvailable == false
                        }
                    if (isNotAvailable == true) {
                        activity?.let {
                            binding?.progressMeterComponent?.updateProgressBar(100)
                            SoldeVoErrorHandler.showErrorDialog(
                                    activity = it,
                                    soundViewModel = soundViewModel,
                                    gameName = "Spin Match",
                                    e = ResultWrapper.GenericError(
                                        code = 80001,
                                        error = HTTPResponse<Any>(
                                            SpinToWinHomeConstants.SH_9005_GAME_MAINTAINANCE,
                                            getString(R.string.game_not_available),
                                            null, null, null, null
                                        )
                                    ),
                                    onExit = {
                                        onExitClicked(true)
                                    },
                                    onRestart = {},
                                    buttonColor = it.getColor(R.color.try_again_color),
                                    onExitDialog = { message ->
                                        exitGameDialog(message)
                                    }
                            )
                        }
                        return
                    }
                    binding?.progressMeterComponent?.updateTime()
                    gameViewModel.validateUser()
                }

                Status.FAILED -> {
                    disableGameUi()
                    context?.let { context ->
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        if (it.error != null) {
                            // A 403 stops here without a dialog. Other errors raise one only when
                            // the fragment's errorDialog exists and is hidden, while a null error
                            // raises one directly.
                            if (it.error?.code == 403) return
                            if (errorDialog?.isShowing == false) {
                                showGameNotAvailableError(
                                    context,
                                    it.error
                                )
                            }
                        } else {
                            showGameNotAvailableError(context, null)
                        }
                    }
                }

                else -> {
                    // RUNNING and any other state keep the board disabled while the check is in
                    // flight.
                    disableGameUi()
                }
            }
        }

        private fun SoldeVoFragment.onUserValidate(it: LoadingState<*>) {
            when (it.status) {
                Status.SUCCESS -> {
                    val allowedToPlay =
                        (it.data as HTTPResponse<*>?)?.data?.let { gameData ->
                            (gameData as UserValidateResponse)
                        }
                    if(allowedToPlay != null) {
                        // A user who may not play always stops here. The dialog is only raised
                        // when no error dialog is already showing.
                        if (allowedToPlay.isAllowedToPlay == false) {
                            if (errorDialog?.isShowing != true) activity?.let { act ->
                                context?.let { context ->
                                    binding?.progressMeterComponent?.updateProgressBar(100)
                                    SoldeVoErrorHandler.showErrorDialog(
                                        activity = act,
                                        soundViewModel = soundViewModel,
                                        gameName = "SoldeVo",
                                        e = ResultWrapper.GenericError(
                                            code = 80001,
                                            HTTPResponse<Any>(
                                                80001,
                                                getString(R.string.redblack_err_80001),
                                                null, null, null, null
                                            )
                                        ),
                                        onExit = {
                                            onExitClicked(true)
                                        },
                                        onRestart = {},
                                        buttonColor = context.getColor(R.color.try_again_color),
                                        onExitDialog = { message ->
                                            exitGameDialog(message)
                                        })
                                }
                            }
                            return
                        }
                        // The validated user id, or an empty string, goes to VelraVioManager
                        // before the response is stored for the menu and the stake checks.
                        VelraVioManager.getInstance().userId =
                            (it.data as HTTPResponse<*>?)?.data?.let { gameData ->
                                (gameData as UserValidateResponse)
                            }?.userId.orEmpty()

                        userValidateResponse = (it.data as HTTPResponse<*>).data?.let { gameData ->
                            (gameData as UserValidateResponse)
                        }
                        binding?.progressMeterComponent?.updateTime()
                        // Details, round info and wallet are requested together; each has its own
                        // observer, and none waits for the others.
                        gameViewModel.getGameDetails()
                        gameViewModel.getGameInfo()
                        gameViewModel.getWalletInfo()
                    }
                }

                Status.FAILED -> {
                    disableGameUi()
                    context?.let { context ->
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        if(it.error != null) {
                            // A 403 opens the login. Other errors open the game-not-available
                            // dialog only when the fragment's errorDialog exists and is hidden,
                            // and a null error opens it directly.
                            if (it.error?.code == 403) {
                                VelraVioManager.getInstance()
                                    .gotoElneTia(GotoTarget.Login, null)
                            } else {
                                if (it.error?.code == 403) return
                                if (errorDialog?.isShowing == false) {
                                    showGameNotAvailableError(
                                        context,
                                        it.error,
                                        )
                                }
                            }
                        } else {
                            showGameNotAvailableError(
                                context,
                                null)
                        }
                    }
                }

                Status.RUNNING -> {
                    disableGameUi()
                }
            }
        }


        private fun SoldeVoFragment.onGameDetails(it: LoadingState<*>) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding?.progressMeterComponent?.updateTime()
                    // Chat rooms are requested only when the game has a name. The response is
                    // stored before createLocalGameDetails runs, because payoutMultiplierBy reads
                    // it from the field.
                    if (gameDetails?.name != null)
                        gameViewModel.getChatRoom()
                    this.gameDetailsResponse =
                        (it.data as HTTPResponse<*>?)?.data.let { gameData ->
                            (gameData as GameDetailsResponse?)
                        }
                    createLocalGameDetails(this.gameDetailsResponse)
                    setBetChips(this.gameDetailsResponse)
                    disableButtonLayout()
                    handleAllFontCMS()
                    initHamburgerMenu()
                    // The undo count starts at the server's maxBetCount; undo and clearAllChips
                    // raise that count again as tiles are emptied.
                    gameViewModel.setUndoCount(gameDetailsResponse?.maxBetCount ?: 0)
                    // The chip list itself comes from the V2 gift observer; setBetChips above only
                    // zeroes the chip view.
                    gameViewModel.getPromotionalGiftsV2()
                }

                Status.FAILED -> {
                    if (this.activity == null) return
                    context?.let { ctx ->
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        disableGameUi()
                        showGameNotAvailableError(ctx, it.error)
                    }
                }

                Status.RUNNING -> {
                    disableGameUi()
                }
            }
        }

        private fun SoldeVoFragment.onGameInfo(it: LoadingState<*>) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding?.progressMeterComponent?.updateTime()
                    gameInfoDetails = (it.data as HTTPResponse<*>?)?.data.let { gameData ->
                        (gameData as GameInfoResponse?)
                    }

                    // A rebet consumes its flag here. With one-tap on and a currency known, the
                    // bet is placed at once with the new round id; with one-tap off the
                    // confirmation dialog opens; with one-tap on but no currency, nothing is
                    // placed.
                    if (isComingFromRebet) {
                        isComingFromRebet = false
                        if (preferences?.getBoolean("soldevo_one_tap", false) == true) {
                            if (walletResponse?.currency?.isNotEmpty() == true) {
                                if (GPSProvider.gpsRequired()) {
                                    gameViewModel.placeBetWithGPS(getPlaceBetPayload(), activity)
                                } else {
                                    gameViewModel.placeBet(getPlaceBetPayload())
                                }
                            }

                        } else showReBetDialog()
                    }
                    // Every success marks the game loaded and hides the invisible board.
                    isGameLoaded = true
                    binding?.invisibleBoard?.visibility = View.GONE
                }

                Status.FAILED -> {
                    if (activity == null) return
                    context?.let { ctx ->
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        disableGameUi()
                        showGameNotAvailableError(ctx, it.error)
                    }

                }

                // During a rebet the board keeps its stakes, because the payload is built from
                // them once the new round info arrives.
                Status.RUNNING -> {
                    if (!isComingFromRebet) {
                        disableGameUi()
                    }
                }
            }
        }


    /**
     * Sets up the button, board, chip and wheel callbacks once per view; onViewCreated calls it
     * after the observers are attached.
     */
    private fun observeClickListeners() {
        binding?.betChips?.let {
            // The click sound and the dialog need no gift applied and no gift dialog open; the
            // dialog also needs the click reported as true.
            it.setFbgClickListener { clicked ->
                if (!fbgApplied && sgFreeBetGiftDialog == null) {
                    soundViewModel.play(getString(R.string.click_chip))
                    if (clicked) openFbgDialog()
                }
            }
        }

        // A new round removes an applied gift, clears the board and the wheel, and restarts the
        // load chain through gameAvailableStatus. Validation, details, info and wallet are all
        // fetched again and the tiles are rebuilt.
        binding?.newRound?.setSafeOnClickListener {
            isReBetClicked = false
            if (fbgApplied) {
                removeAppliedFbg()
                enableBetChipContainer()
            }
            soundViewModel.play(context?.getString(R.string.click_primary) ?: "")
            hideNewBetButtons()
            clearLocalGameDetails()
            hideWheelAndBetList()
            showGameBoards()
            disableButtonLayout()
            resetWheelShadow()
            gameViewModel.clearAllChips()
            binding?.buttonBoardLayout?.hideAllGlows()
            binding?.numberBoardLayout?.hideAllGlows()
            gameViewModel.gameAvailableStatus()
            binding?.gameHeader?.showHideMenuAndBack(false)
            Analytics.sendEvents("NewBetClicked", gameDetails?.name)
        }

        // Rebet is refused while a gift is applied. Otherwise the board still holds the last
        // round's stakes, and onRebetClick only refreshes the round info.
        binding?.reBet?.setSafeOnClickListener {
            if (fbgApplied) {
                showFbgAlreadyAppliedToast(CMSUpdate.findValue(getString(R.string.key_fbg_only_one_market), getString(R.string.free_bet_gift_use_allows_only_one_market), null))
                return@setSafeOnClickListener
            }
            onRebetClick(it)
        }

        binding?.spinLayout?.setSafeOnClickListener {
            hideNewBetButtons()
            soundViewModel.play(getString(R.string.click_primary))
            onPlaceBetClick(it)
        }

        // Undo first removes an applied gift and enables the chip container again, then pops the
        // selected tile's last chip.
        binding?.undoLayout?.setOnClickListener {
            if (fbgApplied) {
                removeAppliedFbg()
                enableBetChipContainer()
            }
            onUndoClicked(this, it)
        }

        // The header's back arrow finishes the activity directly, without the confirmation that
        // doOnBackPress offers.
        binding?.gameHeader?.setBackListener {
            activity?.finish()
        }

        binding?.gameHeader?.setNavigationListener {
            SGUtils.openNavigation(activity)
        }

        binding?.gameHeader?.binding?.chat?.setSafeOnClickListener {
            onChatClicked(this, it)
        }

        binding?.betChips?.setChipListener { onChipSelected(this, it) }

        binding?.wheelLayout?.setAnimationEndListener {
            resetWheelShadow()
            when (it) {
                WheelAnimationState.CENTER_POINT -> {}
                // The wheel stopped at the drawn pocket: the bets' results, the new balance, then
                // the new-bet buttons.
                WheelAnimationState.RESULT -> {
                    onStateChanged(this, if (placeBetResponse?.winStatus == true) "Win" else "Lost")
                    gameViewModel.getWalletInfo()
                    lifecycleScope.launch { showBetButtonAfterDelay() }
                }
            }
        }

        binding?.wheelLayout?.setWheelAnimationListener {
            when (it) {
                "START" -> if(!wheelIsSpinning) {
                    // Runs only when the wheel is not already spinning: the flag is set, the music
                    // dims, the start sound plays and a 900 ms mid-spin job begins.
                    wheelIsSpinning = true
                    soundViewModel.dimBgMusic()
                    soundViewModel.play(context?.getString(R.string.sg_soldevo_sound_wheel_spin_start) ?: "")
                    startWheelMiddleSound(900)
                }
                "MIDDLE" -> {
                    // MIDDLE only clears the flag and cancels the mid-spin job; every other event
                    // also plays the end sound.
                    wheelIsSpinning = false
                    wheelMidSoundJob?.cancel(null)
                }
                else -> {
                    wheelIsSpinning = false
                    wheelMidSoundJob?.cancel(null)
                    soundViewModel.play(context?.getString(R.string.sg_soldevo_sound_wheel_spin_end) ?: "")
                }

            }
        }

        // Arguments: tile click, toast when a free bet gift already covers a market, check for new chips
        binding?.numberBoardLayout?.numberBoardClickListener(
            { tag, _ ->
                binding?.buttonBoardLayout?.hideAllGlows()
                onBoardClick(tag)
            },
            {
                showFbgAlreadyAppliedToast(CMSUpdate.findValue(getString(R.string.key_fbg_only_one_market), getString(R.string.free_bet_gift_use_allows_only_one_market), null))
            },
            { tag -> checkNewChips(tag) }
        )

        binding?.buttonBoardLayout?.buttonBoardClickListener(
            { tag, _ ->
                binding?.numberBoardLayout?.hideAllGlows()
                // A market tap clears the number glows and then lights number-board backgrounds
                // through glowNumberBoardBgBy for that tile; a number tap only clears the market
                // glows.
                binding?.numberBoardLayout?.glowNumberBoardBgBy(tag)
                onBoardClick(tag)
            },
            {
                showFbgAlreadyAppliedToast(CMSUpdate.findValue(getString(R.string.key_fbg_only_one_market), getString(R.string.free_bet_gift_use_allows_only_one_market), null))
            },
            { tag -> checkNewChips(tag) }
        )

        binding?.tvPayouts?.setSafeOnClickListener {
            soundViewModel.play(getString(R.string.click_primary))
            onPayoutsClick(it)
        }

        binding?.tvStats?.setSafeOnClickListener {
            soundViewModel.play(getString(R.string.click_primary))
            onStatsClick(it)
        }

        // Clear removes an applied gift before the confirmation dialog opens, so cancelling the
        // dialog still leaves the gift removed.
        binding?.clearAllLayout?.setSafeOnClickListener {
            if (fbgApplied) {
                removeAppliedFbg()
                enableBetChipContainer()
            }
            soundViewModel.play(getString(R.string.click_primary))
            onDeleteAllBetsClick(it)
        }
    }

        /**
         * The fragment is passed in explicitly, and all state is reached through it.
         */
        private fun onWalletInfoState(fragment: SoldeVoFragment, loadingState: LoadingState<HTTPResponse<WalletInfoResponse>>) {
            when (loadingState.status) {
                Status.SUCCESS -> {
                    // A missing currency is retried up to three times before the game is closed
                    if(loadingState.data?.data?.currency.isNullOrBlank()) {
                        // Retry trace: a blank currency with the count at 0, 1 or 2 fetches again
                        // and returns; a fourth blank, with the count at 3, fills the meter and
                        // finishes the activity.
                        if(fragment.retryCount < 3) {
                            fragment.retryCount++
                            fragment.gameViewModel.getWalletInfo()
                            return
                        } else {
                            fragment.binding?.progressMeterComponent?.updateProgressBar(100)
                            fragment.activity?.finish()
                        }
                    } else {
                        fragment.retryCount = 0
                    }
                    fragment.binding?.progressMeterComponent?.updateTimeByProgress(2)
                    // The animation runs before walletResponse is replaced, because
                    // playWalletAnimation compares the stored balance with the new one.
                    fragment.playWalletAnimation(loadingState.data?.data)
                    fragment.walletResponse = loadingState.data?.data
                    fragment.binding?.gameHeader?.spinkitLoader(View.INVISIBLE)
                    fragment.bindWalletData(loadingState.data?.data)
                    fragment.enableDisableHamBurger(true)
                    fragment.checkForZeroBalance()
                }
                Status.FAILED -> {
                    fragment.enableDisableHamBurger(false)
                    fragment.binding?.gameHeader?.spinkitLoader(View.VISIBLE)
                    if (fragment.activity == null) return
                    val context = fragment.context ?: return

                    fragment.disableGameUi()
                    fragment.binding?.progressMeterComponent?.updateProgressBar(100)
                    if(loadingState.error != null) {
                        // A 403 opens the login. Other errors fetch again at once while retryCount
                        // is below 3, after which the error dialog offers a retry that restarts
                        // the count at 1.
                        if(loadingState.error?.code == 403) {
                            VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                        }
                        else if(fragment.retryCount < 3) {
                            fragment.gameViewModel.getWalletInfo()
                            fragment.retryCount++
                        }
                        else {
                            fragment.errorDialog?.setError(
                                fragment.getString(R.string.sg_unable_to_fetch_wallet_balance),
                                fragment.getString(R.string.retry),
                                { fragment.retryCount = 1; fragment.gameViewModel.getWalletInfo() },
                                { },
                                context.getColor(R.color.try_again_color),
                            )?.fullDialog()
                        }
                    }
                }
                Status.RUNNING -> {
                    // Only while the game loads: the balance fetched after a spin leaves the bets on the board for a rebet.
                    if (!fragment.isGameLoaded) fragment.disableGameUi()
                    fragment.enableDisableHamBurger(false)
                    fragment.binding?.gameHeader?.spinkitLoader(View.VISIBLE)
                }
            }
        }

        private fun onChatRoomState(fragment: SoldeVoFragment, loadingState: LoadingState<HTTPResponse<List<ChatRoomResponse>>>) {
            when (loadingState.status) {
                Status.SUCCESS -> {
                    fragment.chatResponse = loadingState.data?.data
                    // Chat counts as available only when the first room has a non-empty id; a
                    // failure or a request in flight hides it. After each success, any fragment
                    // tagged Chat in the parent manager is removed.
                    fragment.isChatAvailable = !fragment.chatResponse.isNullOrEmpty() &&
                            !fragment.chatResponse?.get(0)?.chatRoomId.isNullOrEmpty()
                    fragment.showHideChatIconAndOnboarding()
                    val fm = fragment.parentFragmentManager
                    val fragmentByTag = fm.findFragmentByTag("Chat")
                    if (fragmentByTag != null) {
                        fm.beginTransaction().remove(fragmentByTag).commit()
                    }
                }
                Status.FAILED, Status.RUNNING -> {
                    fragment.isChatAvailable = false
                    fragment.showHideChatIconAndOnboarding()
                }
            }
        }





    // Used to hold latest gameinfoDetails

    private fun onPayoutsClick(v: View) {
        // The chip row is hidden while the payouts dialog is open, and onPayoutsDismiss shows it
        // again.
        context?.let {
            val allPayOuts = getAllPayOuts()
            val payouts = SgSoldeVoPayouts(it)
            payouts.initDialog(allPayOuts).fullDialog().loadPayouts()
            binding?.betChips?.visibility = View.GONE
            Analytics.sendEvents("PayoutsClicked", gameDetails?.name)
            payouts.setOnDismissListener { onPayoutsDismiss(it) }
        }
    }

    private fun onPayoutsDismiss(di: DialogInterface) {
        binding?.betChips?.visibility = View.VISIBLE
        Analytics.sendEvents("PopupAction", gameDetails?.name ?: "", "Logged in", "Payouts", "Close")
    }

    private fun onStatsClick(v: View) {
        context?.let {
            // Stats come from the latest round info, so they are null until game info has loaded.
            val statList = gameInfoDetails?.statListByCategory
            val stats = SgSoldeVoStats(it)
            stats.initDialog(statList).fullDialog().loadStats()
            binding?.betChips?.visibility = View.GONE
            Analytics.sendEvents("StatsClicked", gameDetails?.name)
            stats.setOnDismissListener { onStatsDismiss(it) }
        }
    }

    private fun onStatsDismiss(di: DialogInterface) {
        binding?.betChips?.visibility = View.VISIBLE
        Analytics.sendEvents("PopupAction", gameDetails?.name ?: "", "Logged in", "Stats", "Close")
    }

    private fun onDeleteAllBetsClick(v: View) {
        // show Are you Sure you want to cancel all bets -- Show DialogFragment
        (context?.getString(R.string.sg_soldevo_delete_all_bets))?.let { deleteAllBetsText ->
            context?.let { context ->
                val supportFragmentManager = activity?.supportFragmentManager
                val fragment = SGConfirmDialogFragment.newInstance(
                    null,
                    "SoldeVo",
                    "one tap bet",
                    null,
                    CMSUpdate.findValue(getString(R.string.key_delete_all_bets_msg), deleteAllBetsText, null),
                    "",
                    CMSUpdate.findValue(getString(R.string.yes_btn_cms), getString(R.string.yes_bet), null),
                    CMSUpdate.findValue(getString(R.string.no_btn_cms), getString(R.string.no_bet), null),
                    { isConfirm: Boolean ->
                        if (isConfirm) {
                            // Confirming clears the stakes, returns the slots, hides the glows,
                            // removes any gift and disables the gift chip; both answers pop the
                            // dialog off the back stack.
                            clearAllChips()
                            Analytics.sendEvents("ClearAllClicked", gameDetails?.name)
                            removeAppliedFbg()
                            binding?.betChips?.enableDisableFbgChip(false)
                        }
                        activity?.supportFragmentManager?.popBackStack()
                    },
                    { },
                    context.getColor(R.color.redblack_confirm_dialog_left_button),
                    context.getColor(R.color.redblack_confirm_dialog_right_button)
                )
                // The dialog is added only when flContent does not already hold a confirm dialog
                // and no exit dialog is visible; otherwise the tap does nothing.
                if ((activity?.supportFragmentManager?.findFragmentById(R.id.flContent) !is SGConfirmDialogFragment)
                    && (sgGameExitConfirmDialogFragment == null || sgGameExitConfirmDialogFragment?.isVisible == false)
                    && supportFragmentManager != null
                )
                    supportFragmentManager.beginTransaction().add(
                        R.id.flContent, fragment,
                        null
                    ).addToBackStack("CONFIRM_DIALOG_FRAGMENT").commit()
            }
        }
    }

    private fun onRebetClick(it: View) {
        isComingFromRebet = true
        isReBetClicked = true
        // Only fetches fresh round info and sets the rebet flags; onGameInfo performs the bet once
        // the new round id arrives.
        gameViewModel.getGameInfo()
        getSoundViewModel().play(context?.getString(R.string.click_primary)?:"")
        Analytics.sendEvents("RebetClicked", gameDetails?.name)
    }

    private fun onPlaceBetClick(it: View) {
        val betAmount = localGameDetails?.sumOf { it.betAmount ?: 0.0 } ?: 0.0
        val host = context
        // Nothing happens without a context or with a total of zero. The total goes to the view
        // model as a string.
        if (host != null && betAmount != 0.0) {
            val oneTapEnabled = preferences?.getBoolean("soldevo_one_tap", false) ?: false
            gameViewModel.setBetAmountValue(betAmount.toString())
            // With one-tap on, the bet goes out at once, using the GPS variant when GPSProvider
            // requires it. Otherwise a confirmation dialog shows the amount, with the currency
            // symbol and the rounded total passed as CMS placeholders.
            if (oneTapEnabled == true) {
                if (GPSProvider.gpsRequired()) {
                    gameViewModel.placeBetWithGPS(
                        getPlaceBetPayload(),
                        activity
                    )
                } else
                    gameViewModel.placeBet(getPlaceBetPayload())
            } else {
                val placeBetMessage = HashMap<String, String>()

                placeBetMessage.put(
                    host.getString(R.string.currency_cms),
                    CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: "")
                )
                placeBetMessage.put(
                    host.getString(R.string.amount_cms),
                    Utility.round(betAmount)
                )
                sgConfirmDialogFragment = SGConfirmDialogFragment.newInstance(
                    getSoundViewModel(),
                    "SoldeVo",
                    "place bet",
                    null,
                    CMSUpdate.findValue(
                        host.getString(R.string.key_place_bet_confirm),
                        host.getString(
                            R.string.sg_soldevo_place_bet_text,
                            CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: "") + " " +
                                AmountFormat.addCommas(Utility.round(betAmount))
                        ),
                        placeBetMessage
                    ),
                    "",
                    CMSUpdate.findValue(host.getString(R.string.confirm_btn_cms), host.getString(R.string.confirm_bet), null),
                    CMSUpdate.findValue(host.getString(R.string.cancel_btn_cms), host.getString(R.string.cancel_bet), null),
                    { isConfirmed: Boolean ->
                        if (isConfirmed) {
                            // The bet is placed, and BetConfirmed sent, only when the wallet holds
                            // a non-empty currency; both answers pop the dialog and clear the
                            // reference.
                            if (walletResponse != null) {
                                val currency = walletResponse?.currency
                                if (!currency.isNullOrEmpty()) {
                                    if (GPSProvider.gpsRequired()) {
                                        gameViewModel.placeBetWithGPS(
                                            getPlaceBetPayload(),
                                            activity
                                        )
                                    } else
                                        gameViewModel.placeBet(getPlaceBetPayload())
                                    Analytics.sendEvents("BetConfirmed", gameDetails?.name)
                                }
                            }
                            parentFragmentManager.popBackStack()
                        } else {
                            Analytics.sendEvents("BetCancelled", gameDetails?.name)
                            parentFragmentManager.popBackStack()
                        }
                        sgConfirmDialogFragment = null
                    },
                    {
                    },
                    host.getColor(R.color.redblack_confirm_dialog_left_button),
                    host.getColor(R.color.redblack_confirm_dialog_right_button),
                    true
                )
                val supportFragmentManager = activity?.supportFragmentManager
                // The dialog is added over flContent under the CONFIRM_DIALOG_FRAGMENT back-stack
                // name, and the answer callback pops it.
                sgConfirmDialogFragment?.let { sgConfirmDialogFragment ->
                    supportFragmentManager?.beginTransaction()?.add(
                        R.id.flContent,
                        sgConfirmDialogFragment, null
                    )?.addToBackStack("CONFIRM_DIALOG_FRAGMENT")?.commit()
                }
            }
        }
    }


    private fun checkNewChipsOf(it: LocalGameDetailsEntity) = checkNewChips(it)

    private fun showOnlyOneMarketToast() {
        showFbgAlreadyAppliedToast(CMSUpdate.findValue(getString(R.string.key_fbg_only_one_market), getString(
            R.string.free_bet_gift_use_allows_only_one_market), null))
    }




        private fun onUndoClicked(soldeVoFragment: SoldeVoFragment, v: View) {
            soldeVoFragment.run {
                // Undo works on the selected tile only and does nothing when that tile has no
                // chips. For example, chips "5.0" and "1.0" with an amount of 6.0: the last chip's
                // 1.0 is subtracted to give 5.0 and then removed, leaving "5.0".
                if (selectedTileTag?.allBetAmountList?.isNotEmpty() == true) {
                    soundViewModel.play(context?.getString(R.string.sg_soldevo_sound_chip_bet_less) ?: "")
                    selectedTileTag?.allBetAmountList?.let { betAmountList ->
                        this.selectedTileTag?.betAmount = this.selectedTileTag?.betAmount?.let {
                            it - (betAmountList.lastOrNull()?.toDouble() ?: 0.0)
                        } ?: 0.0
                    }
                    // Drop the most recent chip placed on the tile
                    selectedTileTag?.allBetAmountList?.takeIf { it.isNotEmpty() }?.let {
                        runCatching { it.removeAt(it.lastIndex) }
                    }
                    // Once the tile's last chip is gone the view model is told through undoChip,
                    // and further down the tile's slot is returned by raising maxBetCount by one.
                    if (selectedTileTag?.allBetAmountList?.isEmpty() == true) {
                        gameViewModel.undoChip(selectedTileTag)
                    }
                    // The tile's chip list and amount are copied onto every entry with the same
                    // category, bet type id and title, then the tile is redrawn on its board.
                    selectedTileTag?.let { updateLocalGameDetails(it) }
                    if (selectedTileTag?.category == "NUMBER") {
                        binding?.numberBoardLayout?.updateSingleBoardTile(
                            selectedTileTag, gameDetailsResponse?.betChipList)
                    } else {
                        binding?.buttonBoardLayout?.updateSingleBoardTile(
                            selectedTileTag, gameDetailsResponse?.betChipList)
                    }
                    if (selectedTileTag?.allBetAmountList?.isEmpty() == true) {
                        disableUndoLayout()
                        gameDetailsResponse?.run {
                            maxBetCount = (maxBetCount ?: 0) + 1
                        }
                        gameViewModel.undoCount = gameDetailsResponse?.maxBetCount ?: 0
                        // With the whole board empty, clear and spin are greyed; otherwise the
                        // totals are refreshed.
                        if (isLocalGameDetailsEmpty()) {
                            disableClearLayout()
                            disableSpinLayout()
                        } else {
                            updateTotalStakeAmount()
                        }
                    } else {
                        updateTotalStakeAmount()
                    }
                    updateMinMaxAmount(selectedTileTag)
                    Analytics.sendEvents("UndoClicked", gameDetails?.name)
                    // An applied gift is removed, the gift chip enabled and the boards redrawn.
                    // Otherwise the gift chip is enabled only when the whole board is empty.
                    if (fbgApplied) {
                        Analytics.sendEvents("FBGRemoved", gameDetails?.name ?: "")
                        removeAppliedFbg()
                        binding?.betChips?.enableDisableFbgChip(true)
                        updateBoardData(localGameDetails)
                    } else if (isLocalGameDetailsEmpty()) {
                        binding?.betChips?.enableDisableFbgChip(true)
                    } else {
                        binding?.betChips?.enableDisableFbgChip(false)
                    }
                }
            }
        }

        private fun onExitGameClicked(soldeVoFragment: SoldeVoFragment) {
            soldeVoFragment.run {
                exitGameDialog(null)
            }
        }

        private fun onHamMenuClicked(soldeVoFragment: SoldeVoFragment) {
            soldeVoFragment.run {
                if (isGameLoaded) {
                    binding?.drawerLayout?.open()
                    Analytics.sendEvents("HamMenuClicked", gameDetails?.name)
                }
            }
        }

        private fun onChatClicked(soldeVoFragment: SoldeVoFragment, v: View) {
            try {
                soldeVoFragment.run {
                    context?.let {
                        // Chat opens only once a room list has arrived. The intent carries the
                        // first room's ids, the game name and details, the currency symbol and the
                        // sound flag. Any exception is swallowed.
                        if (!chatResponse.isNullOrEmpty()) {
                            Analytics.sendEvents("ChatClicked", gameDetails?.name)
                            val intent =
                                Intent(it, ChatActivity::class.java)
                            intent.putExtra(getString(R.string.room_id), chatResponse?.get(0)?.chatRoomId ?: "")
                            intent.putExtra(getString(R.string.bot_id), chatResponse?.get(0)?.botUserId ?: "")
                            intent.putExtra(getString(R.string.color), R.color.toolbar_strip_bottle)
                            intent.putExtra(getString(R.string.game_name),gameDetails?.name ?: "")
                            intent.putExtra(getString(R.string.sound), gameDetails)
                            intent.putExtra("currency", CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: ""))
                            intent.putExtra(getString(R.string.sound_on), preferences?.getBoolean("soldevo_sound", true) ?: false)
                            chatActivityLauncher.launch(intent)
                        }
                    }
                }
            } catch (e: Exception) { }
        }

        private fun onChipSelected(soldeVoFragment: SoldeVoFragment, value: Double) {
            soldeVoFragment.run {
                // While a gift is applied, chip taps are ignored.
                if (fbgApplied) {
                    return
                }
                gameViewModel.checkChipCheck(selectedTileTag, true)
                // addChip applies the chip value to the selected tile; the chip sound and
                // analytics follow.
                addChip(value)
                context?.let {
                    soundViewModel.play(it.getString(R.string.click_chip))
                }
                Analytics.sendEvents("ChipSelected", gameDetails?.name, value.toString())
            }
        }

        private fun onStateChanged(soldeVoFragment: SoldeVoFragment, state: String) {
            soldeVoFragment.run {
                if (state == "Win") {
                    soundViewModel.play(this.context?.getString(R.string.sg_soldevo_sound_win).orEmpty())
                } else if (state == "Lost") {
                    soundViewModel.play(
                        this.context?.getString(R.string.sg_soldevo_sound_lose).orEmpty())
                }
                // The bet list is refreshed in both cases with the per-bet results of the stored
                // response.
                updateBetList(placeBetResponse?.individualBetResponseList)
            }
        }

        private fun onAccountEventNoop() {
        }

        private fun onAccountEventExit(soldeVoFragment: SoldeVoFragment) {
            soldeVoFragment.run {
                onExitClicked(false)
            }
        }



    private fun onBoardClick(it: LocalGameDetailsEntity?) {
        checkForRedDot()
        // When maxBetCount is above 0, the selection sound plays for any newly tapped tile and the
        // chip range follows it. At 0, only a tile that already holds a stake gets the sound, its
        // range and its amount; an unstaked tile gets range and amount 0, 0.
        if ((gameDetailsResponse?.maxBetCount ?: 0) > 0) {
            if (selectedTileTag != it) {
                getSoundViewModel().play(context?.getString(R.string.sg_soldevo_sound_number_select) ?: "")
            }
        } else if ((it?.betAmount ?: 0.0) > 0.0 && selectedTileTag != it) {
            getSoundViewModel().play(context?.getString(R.string.sg_soldevo_sound_number_select) ?: "")
        }
        // The tapped tile becomes the target for chips, undo and the gift dialog.
        selectedTileTag = it

        if ((gameDetailsResponse?.maxBetCount ?: 0) > 0) {
            updateMinMaxAmount(it)
        } else {
            if ((selectedTileTag?.betAmount ?: 0.0) > 0.0) {
                updateMinMaxAmount(it)
            } else {
                binding?.betChips?.setMinMaxChip(0.0, 0.0)
            }
        }

        if ((gameDetailsResponse?.maxBetCount ?: 0) > 0) {
            binding?.betChips?.setBetAmount(
                it?.betAmount ?: 0.0,
                it?.maxAmount ?: 0.0
            )
        } else {
            if ((it?.betAmount ?: 0.0) > 0.0) {
                binding?.betChips?.setBetAmount(
                    it?.betAmount ?: 0.0,
                    it?.maxAmount ?: 0.0
                )
            } else {
                binding?.betChips?.setBetAmount(0.0, 0.0)
            }
        }
        // The gift chip is enabled only while the whole board is empty, and the undo button
        // follows the new tile's chips.
        if (isLocalGameDetailsEmpty()) {
            binding?.betChips?.enableDisableFbgChip(true)
        } else {
            binding?.betChips?.enableDisableFbgChip(false)
        }
        handleUndoButtonVisibility()
    }

    internal fun onBoardingImageVisibility() {
        var allOnboardingViewed = false
        var index = 0
        context?.let { context ->
            val onboardingData = OnBoardingPreferenceUtils.getPrefList(context, "spin-to-win")
            if (onboardingData.isNotEmpty()) {
                // Stops at the first page not yet viewed; when all were viewed the index stays 0
                for (i in onboardingData.indices) {
                    allOnboardingViewed = onboardingData[i].isView ?: false
                    if (!allOnboardingViewed) {
                        index = i
                        break
                    }
                }
            }
            // When every page has been seen, gifts are fetched, which can lead to the one-tap
            // dialog and gift toast on first load. Otherwise isBoarding blocks the exit dialog and
            // the onboarding opens at the first unseen page.
            if (allOnboardingViewed) {
                isBoarding = false
                CoroutineScope(Dispatchers.Main).launch {
                    getGameViewModel().getPromotionalGifts()
                    delay(100)
                }
            } else {
                isBoarding = true
                gameDetails?.let { gameData ->
                    if (!isRemoving) {
                        val isChatVisible: Boolean =
                            binding?.gameHeader?.binding?.chat?.visibility == View.VISIBLE
                        // The onboarding fragment replaces any previous one in its container and
                        // is told whether the chat icon is showing.
                        childFragmentManager.beginTransaction()
                            .replace(
                                R.id.onboarding_images,
                                OnboardingFragmentMain.newInstance(
                                    "spin-to-win",
                                    index,
                                    gameData,
                                    CMSUpdate.getFiles(),
                                    this,
                                    isChatVisible = isChatVisible
                                ) { count ->
                                    if (count >= 1) {
                                        try {
                                            val totalBetAmount =
                                                localGameDetails?.sumOf { entity -> entity.betAmount ?: 0.0 } ?: 0.0
                                            if (totalBetAmount <= 0.0) {
                                                val tv22 = binding?.numberBoardLayout?.binding?.tv22
                                                tv22?.viewTreeObserver?.addOnPreDrawListener(
                                                    object : ViewTreeObserver.OnPreDrawListener {
                                                        override fun onPreDraw(): Boolean {
                                                            tv22?.viewTreeObserver?.removeOnPreDrawListener(this)
                                                            return true
                                                        }
                                                    }
                                                )
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            ).commit()
                    }
                }
                // The onboarding container stays visible until onDoneClicked hides it.
                binding?.onboardingImages?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends the exit analytics with the logged-in state in the error_alert context, then finishes
     * the whole activity.
     */
    private fun onExitClicked(isLoggedIn: Boolean) {
        Analytics.sendEvents(
            "PopupAction",
            gameDetails?.name ?: "",
            if (isLoggedIn) "Logged in" else "Not logged in",
            "error_alert",
            "Exit"
        )
        activity?.finish()
    }

    private fun openFbgDialog() {
        activity?.let { fragmentActivity ->
            var totalBetAmount = 0.0
            // The total stake is taken when the dialog opens. The dialog's limits come from the
            // selected tile, so min and max are 0.0 with no tile selected.
            localGameDetails?.forEach {
                totalBetAmount += (it.betAmount ?: 0.0)
            }
            // One dialog instance is reused until its dismissal callback clears the field, and it
            // opens only when not already added.
            if (sgFreeBetGiftDialog == null) {
                sgFreeBetGiftDialog = SGFreeBetGiftDialogV2.newInstance()
            }
            if (sgFreeBetGiftDialog?.isAdded == false) {
                sgFreeBetGiftDialog?.openDialog(fragmentActivity.supportFragmentManager,
                    {
                        promotionGiftsResponse?.entityList?.let {
                            sgFreeBetGiftDialog?.setGiftItems(
                                it,
                                getMaxOfSelectedTile(selectedTileTag),
                                getMinOfSelectedTile(selectedTileTag),
                                totalBetAmount
                            )
                        }
                    },
                    { giftItem, fbgUsedAmount, isPartialUsage ->
                        isPartialFbgApplied = isPartialUsage
                        // Choosing a gift records whether it was partly used and passes the used
                        // amount to updateFbgAmountInUi, which puts it on the selected tile.
                        updateFbgAmountInUi(fbgUsedAmount, giftItem)
                    },
                    {
                        sgFreeBetGiftDialog = null
                    }
                )
            }
        }
    }

    /**
     * Each row is read as name, amount and icon, with type mismatches falling back to "", 0.0 and
     * "". A row with fewer than three items throws, and the whole result becomes null; a null
     * input gives an empty list.
     */
    private fun parseRecentWins(recentWins: ArrayList<ArrayList<Any>>?): ArrayList<RecentWins>? {
        return try {
            val mutData = ArrayList<RecentWins>()
            recentWins?.forEach {
                val gsisUsername: String = it[0] as? String ?: ""
                val amount = it[1] as? Double ?: 0.0
                val iconToLoad = it[2] as? String ?: ""
                mutData.add(RecentWins(gsisUsername, amount, iconToLoad))
            }
            mutData
        } catch (e: Exception) {
            null
        }
    }




    private fun playWalletAnimation(walletInfoResponse: WalletInfoResponse?) {
        var differenceAmount = 0.0
        walletResponse?.balance?.toDouble()?.let { balance ->
            walletInfoResponse?.balance?.let {
                // The difference is the stored balance minus the new one. From 100 to 120 it is
                // -20, so "+ 20" rises on the add text; from 100 to 90 it is 10, so "- 10" falls
                // on the minus text. The first wallet, with no stored balance, animates nothing.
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
            // With n strings in soldevo_array the step is 100 / (n + 7) in integer division; for n
            // = 5 that is 8, then 8 × 12 = 96 and the meter starts at 100 − 96 = 4.
            binding?.progressMeterComponent?.setProgressForApi(spinSpeed)
            binding?.progressMeterComponent?.visibility = View.VISIBLE
            spinSpeed = spinSpeed * ((context?.resources?.getStringArray(R.array.soldevo_array)?.size?.plus(7)) ?: 7)
            binding?.progressMeterComponent?.setCurrentProgress(100-spinSpeed)
            binding?.progressMeterComponent?.liveData?.observe(viewLifecycleOwner) {
                // At 60 the availability check starts the game's load chain; error paths jump the
                // meter to 100 through updateProgressBar.
                if (it == 60) {
                    gameViewModel.gameAvailableStatus()
                }
                if(it == 100){
                    // Everything is loaded: the cover goes and the table shows.
                    binding?.progressMeterComponent?.visibility = View.GONE
                }
            }
        }
    }

    private fun removeAppliedFbg() {
        // Clears both gift flags and the boards' gift state, hides the icon and restores the 9sdp
        // margin. The stakes the gift placed stay on the board.
        fbgApplied = false
        isPartialFbgApplied = false
        binding?.buttonBoardLayout?.setFbgApplied(false)
        binding?.numberBoardLayout?.setFbgApplied(false)
        binding?.icFbg?.visibility = View.GONE
        val layoutParams = binding?.totalStakeValue?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.marginEnd = resources.getDimensionPixelSize(R.dimen._9sdp)
        binding?.totalStakeValue?.layoutParams = layoutParams
    }

    private fun resetMaxBetCount() {
        // Gives back one slot per tile counted by totalBetCount: maxBetCount 2 with 3 staked tiles
        // becomes 5, and the view model's undo count follows.
        gameDetailsResponse?.maxBetCount =
            (gameDetailsResponse?.maxBetCount ?: 0) + totalBetCount
        gameViewModel.setUndoCount(gameDetailsResponse?.maxBetCount ?: 0)
    }

    private fun resetWheelShadow() {
        // Collapses the wheel shadow to zero size and radius; setWheelCardParams sizes it to the
        // wheel again.
        binding?.wheelLayoutShadow?.layoutParams?.height = 0
        binding?.wheelLayoutShadow?.layoutParams?.width = 0
        binding?.wheelLayoutShadow?.radius = 0f
        binding?.wheelLayoutShadow?.requestLayout()
    }

    private fun setBetChips(gameDetailsResponse: GameDetailsResponse?) {
        // Zeroes the chip range and amount only when the server sent chips; the chip list itself
        // comes from the gift observers.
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
        val tvStatsParams = tvStats?.layoutParams as ConstraintLayout.LayoutParams
        val tvPayOutsParams = tvPayOuts?.layoutParams as ConstraintLayout.LayoutParams
        // result is true when the campaign topic is null: stats and payouts then each take 50% of
        // the width and the campaign progress is hidden. With a topic they take 35% and the
        // progress shows. The layout params must be ConstraintLayout params, or the casts throw.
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
        if (result){
            binding?.gamesCampaignProgressContainer?.visibility = View.GONE
        } else{
            binding?.gamesCampaignProgressContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Draws the status bar background, sets up edge-to-edge and applies the game colour; nothing
     * happens without an activity.
     */
    private fun setStatusBarColor() {
        activity?.let { activity ->
            val window = activity.window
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
        // The radius is the width divided by 0.1, about ten times the width: roughly 3000 for a
        // 300 px wheel.
        binding?.wheelLayoutShadow?.radius = (width / 0.1).toFloat()
        binding?.wheelLayoutShadow?.requestLayout()
    }

    private fun showDraveNor() {
        // A new history dialog is built on each open, with separate fetch callbacks for the next
        // page and for the archive. Dismissing it clears the field the history observer writes to.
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
                draveNor?.setOnDismissListener {
                    draveNor = null
                }
            }
        }
    }

    internal var betListDialog: Dialog? = null
    internal var betListGameUpdate: SoldeVoUpdates? = null
    /**
     * Number cells go to the number board and all other tiles to the button board, both redrawn
     * empty with the server chip list.
     */
    private fun showEmptyBoards() {
        binding?.apply {
            // Reset Number Board
            numberBoardLayout.clearNumberBoard(
                localGameDetails?.filter { it.category == "NUMBER" },
                gameDetailsResponse?.betChipList
            )
            // Reset Button Board
            buttonBoardLayout.clearButtonBoard(
                localGameDetails?.filter { it.category != "NUMBER" },
                gameDetailsResponse?.betChipList
            )
        }
    }

    /**
     * Opens the shared error dialog for an optional API error; exit finishes the activity, and the
     * exit-dialog callback passes its message to exitGameDialog.
     */
    private fun showGameNotAvailableError(context: Context, apiError: ResultWrapper.GenericError?) {
        activity?.also { mainGameActivityFragment ->
            SoldeVoErrorHandler.showErrorDialog(
                mainGameActivityFragment,
                soundViewModel,
                "SoldeVo",
                apiError,
                { onExitClicked(true) },
                {},
                buttonColor = context.getColor(R.color.try_again_color),
                onExitDialog = ::exitGameDialog
            )
        }
    }

    private fun showBetList() {
        if (context == null || binding?.betList == null) return
        with(binding?.betList!!) {
            // The adapter gets the staked tiles as they are when the bet starts; updateBetList
            // later hands it updated copies.
            layoutManager = GridLayoutManager(context, 2) // 2 items per row
            adapter = SoldeVoBetListAdapter(betListData)
        }
    }

    private fun showCampaignToast() {
        var isCampaignCompletedToastWithin30Sec = false
        // The 30-second window is measured from the last request, and the timestamp is updated
        // even when the toast is skipped. Requests at 0 s, 20 s and 45 s show only the first,
        // because 45 s is only 25 s after 20 s.
        try {
            isCampaignCompletedToastWithin30Sec =
                campaignCompletedToastShowTimeStamp != 0L &&
                System.currentTimeMillis() - campaignCompletedToastShowTimeStamp < 30000
            campaignCompletedToastShowTimeStamp = System
                .currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isCampaignCompletedToastWithin30Sec) return
        binding?.giftToastBar?.setCampaignCompletedText()
        binding?.giftToastBar?.visibility = View.VISIBLE
        binding?.giftToastBar?.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.fade_in_fade_out_toast)
        )
        // hide toast bar
        lifecycleScope.launch {
            // The toast bar is hidden after 1800 ms if an activity is still attached.
            delay(1800)
            if (activity != null) {
                binding?.giftToastBar?.visibility = View.GONE
                binding?.giftToastBar?.isClickable = false
            }
        }
    }

    private fun showDraveNorDismissed(fragment: SoldeVoFragment, dialog: DialogInterface) {
        draveNor?.clearItems()
        Analytics.sendEvents("PopupAction", gameDetails?.name ?: "", "Logged in", "Bet History", "Close")
    }

    private fun showFbgAlreadyAppliedToast(message: String?) {
        context?.also {
            binding?.errorToast?.visibility = View.VISIBLE
            binding?.errorToast?.binding?.card?.setBackgroundColor(it.getColor(R.color.warn_toast))
            binding?.errorToast?.binding?.textMessage?.setTextColor(it.getColor(R.color.white))
            binding?.errorToast?.binding?.textMessage?.text = message
            // hide the toast after 2 seconds
            CoroutineScope(Dispatchers.Main).launch {
                // The warning hides after 2000 ms on a scope not tied to the fragment's lifecycle;
                // if the view is gone by then, the hide does nothing.
                delay(2000)
                binding?.errorToast?.visibility = View.GONE
            }
        }
    }

    private fun showGameExitError() {
        context?.let { showGameNotAvailableError(it, null) }
    }

    private fun showGameBoards() {
        binding?.apply {
            boardHeaderLayout.visibility = View.VISIBLE
            numberBoardLayout.visibility = View.VISIBLE
            buttonBoardLayout.visibility = View.VISIBLE
            betChips.visibility = View.VISIBLE
            betButtonLayout.visibility = View.VISIBLE
        }
    }

    private fun showHideChatIconAndOnboarding() {
        context?.let {
            var isChatCurrentlyAvailable = false
            binding?.gameHeader?.binding?.chat?.apply {
                // The chat icon's visibility before the change is compared with the new
                // availability. Only a real change rebuilds an onboarding that is showing. For
                // country code br, the rebuild also needs a how-to-play dialog that exists and is
                // not showing.
                isChatCurrentlyAvailable = visibility == View.VISIBLE
            }
            if (isChatAvailable) {
                binding?.gameHeader?.binding?.chat?.setImageDrawable(it.getDrawable(R.drawable.chat_rb))
            }
            binding?.gameHeader?.setChatVisibility(isChatAvailable)
            if (isChatCurrentlyAvailable != isChatAvailable) {
                if (OnboardingFragmentMain.isOnboardingFragmentBeingDisplayed(R.id.onboarding_images, binding?.onboardingImages, childFragmentManager)) {
                    if (CountryUtils.isCountry("br")) {
                        if (howToPlay != null && !(howToPlay?.isShowing ?: false)) onBoardingImageVisibility()
                    } else {
                        onBoardingImageVisibility()
                    }
                }
            }
        }
    }

    internal fun showHowToPlay(fromPayTableInfo: Boolean = false, onClick: (() -> Unit) = {}) {
        context?.run {
            DialogHowToPlay(
                this,
                gameDetails?.name,
                drawable = getDrawable(com.velravio.aggregator.R.drawable.soldevo_bet_history_bg),
                onClick = onClick
            ).apply {
                show()
                setOnDismissListener {
                    Analytics.sendEvents("PopupAction", gameDetails?.name ?: "", "Logged in", "How to play", "Close")
                }
            }
        }
        // When opened from the pay table, the PaytableCheck event is sent as well.
        if (fromPayTableInfo) {
            Analytics.sendEvents("PaytableCheck", gameDetails?.name)
        }
    }

    /**
     * Rebet is hidden while a gift is applied and shown otherwise.
     */
    internal fun showNewBetButtonLayout() {
        binding?.newBetLayout?.visibility = View.VISIBLE
        if (fbgApplied) binding?.reBet?.visibility = View.GONE else binding?.reBet?.visibility = View.VISIBLE
    }


    @SuppressLint("RestrictedApi")
    private fun showSnackbar(bet: String) {
        binding?.let { binding ->
            val rootView = binding.getRoot()
            // The default snackbar content is replaced by the custom layout with a close button,
            // after any previous snackbar is dismissed. With a 120 px button row and 10 dp at
            // density 2, which is 20 px, the bar is lifted by 140 px.
            val anchorView = binding.betButtonLayout
            val anchorHeight = anchorView?.height ?: 0
            snackbar?.dismiss()
            val newSnackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = newSnackbar.view as? Snackbar.SnackbarLayout
            snackbarLayout?.let { snackbarLayout ->
                snackbarLayout.removeAllViews()
                val customBinding = SpinToWinSnackbarBinding.inflate(
                    LayoutInflater.from(rootView.context),
                    snackbarLayout,
                )
                customBinding.snackbarText.text = bet
                customBinding.snackbarClose.setOnClickListener { dismissSnackbar(newSnackbar) }
                val bottomMarginDp = 10f
                val bottomMarginPx =
                    TypedValue
                        .applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            bottomMarginDp,
                            requireContext().resources.displayMetrics,
                        )
                snackbarLayout.setPadding(0, 0, 0, 0)
                // Lift the snackbar above the bet buttons.
                snackbarLayout.translationY = -anchorHeight.toFloat() - bottomMarginPx
                newSnackbar.show()
            }
        }
    }

    /**
     * Marks the wheel spinning and keeps a job that only waits spinDuration ms. The MIDDLE and end
     * events, the stop signal, onStart and onStop cancel it.
     */
    private fun startWheelMiddleSound(spinDuration: Long) {
        wheelIsSpinning = true
        wheelMidSoundJob =
            lifecycleScope.launch {
                delay(spinDuration)
            }
    }

    private fun showViewsOnPlaceBetFailed() {
        binding?.betButtonLayout?.setVisibility(View.VISIBLE)
        binding?.betChips?.setVisibility(View.VISIBLE)
        binding?.numberBoardLayout?.setVisibility(View.VISIBLE)
        binding?.buttonBoardLayout?.setVisibility(View.VISIBLE)
        binding?.boardHeaderLayout?.setVisibility(View.VISIBLE)
        binding?.gameHeader?.showHideMenuAndBack(false)
    }

    /**
     * The dialog opens with the empty list from parseRecentWins(null), and the rows arrive through
     * onRecentWinsStateUpdated once getRecentWins answers.
     */
    private fun showTopRecentWins() {
        recentWinsDialog = activity?.let { SoldeVoRecentWins(it) }
        recentWinsDialog?.run {
            initDialog(
                parseRecentWins(null),
                this@SoldeVoFragment::onRecentWinsClosed,
            )?.fullDialog()?.loadRecentWins()
        }
        gameViewModel.getRecentWins()
        Analytics.sendEvents("TopRecentWinsClicked", gameDetails?.name)
        recentWinsDialog?.setOnDismissListener(this@SoldeVoFragment::onRecentWinsDismissed)
    }

    private fun onRecentWinsDismissed(dialog: DialogInterface) {
        Analytics.sendEvents("PopupAction", gameDetails?.name.orEmpty(), "Logged in", "Top win", "Close")
    }

    private fun onRecentWinsClosed() {
    }

    private fun dismissSnackbar(view: Snackbar?) {
        view?.dismiss()
    }

    private fun showOneTapDialog() {
        var isOneTapBet = false
        try {
            gameDetails?.let { gameDetails ->
                gameDetails.displayName?.let {
                    // LaunchRateAlgo decides, from 100 and the game's display name, whether to
                    // offer one-tap, and it gets the Android ID through this fragment; any
                    // exception counts as no.
                    isOneTapBet =
                        LaunchRateAlgo().isOneTapBet(
                            100,
                            it,
                            this,
                        )
                }
            }
        } catch (ex: Exception) {
            // A failed check counts as no one-tap bet.
        }
        // Missing preferences count as one-tap already on, so the offer is skipped.
        val isOneTapBetGridEnabled = preferences?.getBoolean(SOLDEVO_ONE_TAP_KEY, false) ?: true
        val text = context?.getString(R.string.one_tap_choice_label) ?: ""
        // The offer shows only when one-tap is off and the check said yes; both answers go to
        // onOneTapChoiceChanged, which stores the choice.
        if (!isOneTapBetGridEnabled && isOneTapBet) {
            context?.let {
                val yes =
                    CMSUpdate.findValue(
                        getString(R.string.yes_btn_cms),
                        getString(R.string.yes_bet),
                        null,
                    )
                val dialog =
                    SGConfirmDialogFragment.newInstance(
                        null,
                        "SoldeVo",
                        "one tap bet",
                        null,
                        CMSUpdate.findValue(
                            getString(R.string.otb_dialog_msg_cms),
                            text,
                            null,
                        ),
                        "",
                        yes,
                        CMSUpdate.findValue(
                            getString(R.string.no_btn_cms),
                            getString(R.string.no_bet),
                            null,
                        ),
                        ::onOneTapChoiceChanged,
                        ::onOneTapDialogCancelled,
                        cancelBtnColor =
                            it.getColor(
                                R.color.redblack_confirm_dialog_left_button,
                            ),
                        confirmBtnColor =
                            it.getColor(
                                R.color.redblack_confirm_dialog_right_button,
                            ),
                    )
                val oldDialog = activity?.supportFragmentManager?.findFragmentById(R.id.flContent)
                // The dialog replaces the container content only when no confirm dialog is there
                // and no exit dialog is visible. commitAllowingStateLoss lets the commit go
                // through even after the state has been saved.
                if (oldDialog !is SGConfirmDialogFragment &&
                    sgGameExitConfirmDialogFragment?.isVisible != true
                ) {
                    val transaction = activity?.supportFragmentManager?.beginTransaction()
                    transaction?.replace(R.id.flContent, dialog)?.run {
                        addToBackStack(CONFIRM_DIALOG_FRAGMENT)
                        commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun showReBetDialog() {
        context?.let { context ->
            val currentBetAmount = localGameDetails?.sumOf { it.betAmount ?: 0.0 } ?: 0.0
            // The message uses the same CMS key and placeholders as the place-bet dialog, with the
            // amount taken as the sum of the stakes still on the board.
            val format = getString(R.string.key_place_bet_confirm)
            val amountMap =
                HashMap<String, String>().apply {
                    put(
                        getString(R.string.currency_cms),
                        CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: ""),
                    )
                    put(getString(R.string.amount_cms), Utility.round(currentBetAmount))
                }
            sgConfirmDialogFragment =
                SGConfirmDialogFragment.newInstance(
                    soundViewModel,
                    "SoldeVo",
                    "place bet",
                    null,
                    CMSUpdate.findValue(
                        format,
                        context.getString(
                            R.string.sg_soldevo_place_bet_text,
                            CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: "") +
                                " " + AmountFormat.addCommas(Utility.round(currentBetAmount)),
                        ),
                        amountMap,
                    ),
                    "",
                    CMSUpdate.findValue(
                        context.getString(R.string.confirm_btn_cms),
                        getString(R.string.confirm_bet),
                        null,
                    ),
                    CMSUpdate.findValue(
                        context.getString(R.string.cancel_btn_cms),
                        getString(R.string.cancel_bet),
                        null,
                    ),
                    ::onReBetConfirmed,
                    ::onReBetDialogDismissed,
                    cancelBtnColor =
                        context.getColor(
                            R.color.redblack_confirm_dialog_left_button,
                        ),
                    confirmBtnColor =
                        context.getColor(
                            R.color.redblack_confirm_dialog_right_button,
                        ),
                )

            // The rebet dialog replaces the container content and is committed allowing state
            // loss.
            val transaction = this.activity?.supportFragmentManager?.beginTransaction()
            sgConfirmDialogFragment?.let {
                transaction?.replace(R.id.flContent, it)?.run {
                    addToBackStack(CONFIRM_DIALOG_FRAGMENT)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    private fun updateBetList(individualBetDetails: List<SoldeVoIndividualBetResponse>?) {
        val updatedBetList = betListData.onEach { betListData ->
            individualBetDetails?.forEach { indBetData ->
                if (indBetData.betCategory == "WHEEL_NUMBERS") {
                    // Number bets match on bet type id and on tileText equal to the response's
                    // betType; market bets match on bet type id alone. Matched entries get Win or
                    // Lost and the currency-prefixed payout, with a blank amount when the payout
                    // is null.
                    if (betListData.betTypeId == indBetData.betTypeId.toString() &&
                        betListData.tileText == indBetData.betType
                    ) {
                        betListData.betStatus =
                            if (indBetData.winStatus) {
                                "Win"
                            } else {
                                "Lost"
                            }
                        // A null payoutAmount shows no amount.
                        betListData.winAmount =
                            "${CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: "")} " +
                            AmountFormat.addCommas(
                                indBetData.payoutAmount?.let { Utility.round(it) } ?: "",
                            )
                    }
                } else {
                    if (betListData.betTypeId == indBetData.betTypeId.toString()) {
                        betListData.betStatus =
                            if (indBetData.winStatus) {
                                "Win"
                            } else {
                                "Lost"
                            }
                        betListData.winAmount =
                            "${CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: "")} " +
                            AmountFormat.addCommas(
                                indBetData.payoutAmount?.let { Utility.round(it) } ?: "",
                            )
                    }
                }
            }
        }
        // The new list reaches the adapter only if the adapter is a SoldeVoBetListAdapter.
        binding
            ?.betList
            ?.adapter
            ?.let { adapter -> (adapter as? SoldeVoBetListAdapter)?.updateData(updatedBetList) }
    }

    private fun onReBetConfirmed(reBet: Boolean) {
        if (reBet) {
            // A confirmed rebet is placed only with a non-empty currency; both answers pop the
            // dialog and drop the reference.
            walletResponse?.currency?.let {
                if (it.isNotEmpty()) {
                    if (GPSProvider.gpsRequired()) {
                        gameViewModel.placeBetWithGPS(getPlaceBetPayload(), activity)
                    } else {
                        gameViewModel.placeBet(getPlaceBetPayload())
                    }
                }
            }
            parentFragmentManager.popBackStack()
        } else {
            parentFragmentManager.popBackStack()
        }
        sgConfirmDialogFragment = null
    }

    private fun onOneTapDialogCancelled() {
    }

    private fun onOneTapChoiceChanged(oneTapBet: Boolean) {
        editor?.putBoolean(SOLDEVO_ONE_TAP_KEY, oneTapBet)
        editor?.apply()
        // The menu is rebuilt so its one-tap toggle shows the newly stored choice, then the dialog
        // is popped.
        initHamburgerMenu()
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onReBetDialogDismissed() {
    }






    private fun updateFbgAmountInUi(amount: Double, giftItem: GiftItem) {
        // Marks the gift applied on both boards, closes the gift dialog if it is still showing,
        // and stores the gift id and amount for the payload. It then adds the amount to the
        // selected tile as a gift chip through addChip.
        fbgApplied = true
        binding?.buttonBoardLayout?.setFbgApplied(true)
        binding?.numberBoardLayout?.setFbgApplied(true)
        // Close the gift dialog if it is still showing
        sgFreeBetGiftDialog?.let {
            if (it.dialog?.isShowing == true) {
                sgFreeBetGiftDialog?.closeDialog()
                sgFreeBetGiftDialog = null
            }
        }
        gameViewModel.setGiftValues(giftItem.giftId, amount)

        gameViewModel.setBetAmountValue(Utility.round(amount))
        // Update the bet amount in BetChipsView
        binding?.betChips?.setBetAmount(0.0, 0.0)
        // Add a chip showing the FBG value
        addChip(amount, "fbg")
    }

    private fun updateGlowBoardData() {
        binding?.buttonBoardLayout?.hideAllGlows()
        binding?.numberBoardLayout?.hideAllGlows()
    }

    /**
     * Shared by addChip for every chip, gift chips included.
     */
    private fun updateLocalGameDetails(
        amount: Double,
        selectedEntity: LocalGameDetailsEntity?,
    ): List<LocalGameDetailsEntity>? {
        // Add the amount to every matching bet that stays within its max amount
        localGameDetails?.filter {
            it.category == selectedEntity?.category &&
                it.betTypeId == selectedEntity?.betTypeId &&
                it.localizedTitle == selectedEntity?.localizedTitle
        }?.forEach { entity ->
            val currentAmount = entity.betAmount ?: 0.0
            // The chip is added only if it keeps the entry within its max: with a max of 100 and
            // 95 staked, a 10 chip is skipped silently while a 5 chip makes 100. A null current
            // amount counts as 0 for the check but stays null. Every entry sharing category, bet
            // type id and title gets the chip.
            if (currentAmount + amount <= (entity.maxAmount ?: 0.0)) {
                entity.allBetAmountList?.add(amount.toString())
                entity.betAmount = entity.betAmount?.plus(amount)
            }
        }
        // Returns the whole shared list; addChip ignores the return value.
        return localGameDetails
    }

    private fun updateMinMaxAmount(entity: LocalGameDetailsEntity?) {
        // Sets the chip view's range and current amount from the tile, using 0.0 for anything
        // missing.
        binding?.betChips?.setMinMaxChip(entity?.minAmount ?: 0.0, entity?.maxAmount ?: 0.0)
        binding?.betChips?.setBetAmount(entity?.betAmount ?: 0.0, entity?.maxAmount ?: 0.0)
    }

    private fun updatePotentialWin(localGameDetails: List<LocalGameDetailsEntity>?): Double {
        // Track the max possible win for each category
        val categoryMaxWin = mutableMapOf<String?, Double>()
        // Initialize the map
        localGameDetails?.forEach { entity ->
            categoryMaxWin[entity.category] = 0.0
        }

        // Each staked tile adds its own payout to the payouts of markets that can win together
        // with it, and the best figure per category is kept. The final result is the largest
        // category figure, not a sum.
        localGameDetails?.forEach { entity ->
            val betAmount = entity.betAmount ?: 0.0
            if (betAmount <= 0.0) return@forEach
            val key = entity.category
            key?.let {
                when (key) {
                    "NUMBER" -> {
                        // Number bet payout
                        var number = (entity.betAmount ?: 0.0) * (entity.payMultiplier ?: 0.0)
                        // value is read as a number, 0.0 when missing; 0 falls in no dozen or
                        // letter range, counts as even and takes the HIGH branch.
                        val value = entity.value?.toDouble() ?: 0.0
                        when (value) {
                            in 1.0..12.0 -> {
                                number += calculatePayout("1-12")
                            }
                            in 13.0..24.0 -> {
                                number += calculatePayout("13-24")
                            }
                            in 25.0..36.0 -> {
                                number += calculatePayout("25-36")
                            }
                        }
                        when {
                            (value % 2 == 0.0) -> number += calculatePayout("EVEN")
                            else -> number += calculatePayout("ODD")
                        }
                        // The cell's colour string is used directly as a betType, so a cell whose
                        // colour is RED adds the RED tile's payout. For example, cell 7 with 1.0
                        // at 35x plus a RED tile with 2.0 at 2x gives 35 + 4 = 39, the other
                        // markets adding 0.
                        entity.color?.let { color ->
                            number += calculatePayout(color)
                        }
                        when {
                            (value >= 1 && value <= 6) -> {
                                number += calculatePayout("A")
                            }
                            (value >= 7 && value <= 12) -> {
                                number += calculatePayout("B")
                            }
                            (value >= 13 && value <= 18) -> {
                                number += calculatePayout("C")
                            }
                            (value >= 19 && value <= 24) -> {
                                number += calculatePayout("D")
                            }
                            (value >= 25 && value <= 30) -> {
                                number += calculatePayout("E")
                            }
                            (value >= 31 && value <= 36) -> {
                                number += calculatePayout("F")
                            }
                        }
                        // LOW covers 1-18 and HIGH everything else, each together with its colour
                        // pairing, such as LOW_RED for a low cell whose colour is RED.
                        number += when (value) {
                            in 1.0..18.0 -> calculatePayout("LOW") + calculatePayout("LOW_${entity.color ?: ""}")
                            else -> calculatePayout("HIGH") + calculatePayout("HIGH_${entity.color ?: ""}")
                        }
                        // Update max win for NUMBER category
                        val currentNumberMax = categoryMaxWin["NUMBER"] ?: 0.0
                        categoryMaxWin["NUMBER"] = maxOf(currentNumberMax, number)
                    }

                    "SECTOR" -> {
                        // Sector bet payout
                        var sector = (entity.betAmount ?: 0.0) * (entity.payMultiplier ?: 0.0)
                        val localizedTitle = entity.localizedTitle
                        // Titles A, B and C count as low sectors and all other titles as high;
                        // each adds the matching half bet and the better of its two colour
                        // pairings.
                        when {
                            (localizedTitle == "A" || localizedTitle == "B" || localizedTitle == "C") -> {
                                sector += calculatePayout("LOW")
                                sector += maxOf(
                                    calculatePayout("LOW_RED"),
                                    calculatePayout("LOW_BLACK"),
                                )
                            }
                            else -> {
                                sector += calculatePayout("HIGH")
                                sector += maxOf(
                                    calculatePayout("HIGH_RED"),
                                    calculatePayout("HIGH_BLACK"),
                                )
                            }
                        }
                        // Update max win for SECTOR category
                        val currentSectorMax = categoryMaxWin["SECTOR"] ?: 0.0
                        categoryMaxWin["SECTOR"] = maxOf(currentSectorMax, sector)
                    }

                    "HIGH_LOW" -> {
                        // High/low bet payout
                        val amount = (entity.betAmount ?: 0.0)
                        // A LOW tile adds the better low colour pairing, and any other title adds
                        // the better high one.
                        val highLow = (amount * (entity.payMultiplier ?: 0.0)) +
                                if (entity.localizedTitle == "LOW") {
                                    maxOf(
                                        calculatePayout("LOW_RED"),
                                        calculatePayout("LOW_BLACK"),
                                    )
                                } else {
                                    maxOf(
                                        calculatePayout("HIGH_RED"),
                                        calculatePayout("HIGH_BLACK"),
                                    )
                                }
                        // Update max win for HIGH_LOW category
                        val currentHighLowMax = categoryMaxWin["HIGH_LOW"] ?: 0.0
                        categoryMaxWin["HIGH_LOW"] = maxOf(currentHighLowMax, highLow)
                    }

                    "HIGH_LOW_COLOUR" -> {
                        // High/low colour bet payout
                        val amount = (entity.betAmount ?: 0.0)
                        // Colour-pairing tiles count only their own payout.
                        val highLowColor = (amount * (entity.payMultiplier ?: 0.0))
                        // Update max win for HIGH_LOW_COLOUR category
                        val currentHighLowColorMax = categoryMaxWin["HIGH_LOW_COLOUR"] ?: 0.0
                        categoryMaxWin["HIGH_LOW_COLOUR"] = maxOf(currentHighLowColorMax, highLowColor)
                    }

                    "DOZEN" -> {
                        // Dozen bet payout
                        val amount = entity.betAmount ?: 0.0
                        // A dozen adds the best payouts of markets overlapping it: 25-36 takes E
                        // or F, the better high pairing and HIGH; 13-24 takes C or D, either half
                        // and the best pairing; 1-12 takes A or B, the better low pairing and LOW.
                        // Every dozen then adds the better of even or odd and of red or black. For
                        // example, 10.0 on 1-12 at 3x alone gives 30.
                        var dozen = (amount * (entity.payMultiplier ?: 0.0))
                        when (entity.localizedTitle) {
                            "25-36" -> {
                                dozen += maxOf(
                                    calculatePayout("E"),
                                    calculatePayout("F"),
                                )
                                dozen += maxOf(
                                    calculatePayout("HIGH_RED"),
                                    calculatePayout("HIGH_BLACK"),
                                )
                                dozen += calculatePayout("HIGH")
                            }

                            "13-24" -> {
                                dozen += maxOf(
                                    calculatePayout("C"),
                                    calculatePayout("D"),
                                )
                                dozen += maxOf(
                                    calculatePayout("LOW"),
                                    calculatePayout("HIGH"),
                                )
                                dozen += maxOf(
                                    calculatePayout("LOW_RED"),
                                    calculatePayout("HIGH_RED"),
                                    calculatePayout("LOW_BLACK"),
                                    calculatePayout("HIGH_BLACK"),
                                )
                            }

                            "1-12" -> {
                                dozen += maxOf(
                                    calculatePayout("A"),
                                    calculatePayout("B"),
                                )
                                dozen += maxOf(
                                    calculatePayout("LOW_RED"),
                                    calculatePayout("LOW_BLACK"),
                                )
                                dozen += calculatePayout("LOW")
                            }
                        }
                        dozen += maxOf(
                            calculatePayout("EVEN"),
                            calculatePayout("ODD"),
                        )
                        dozen += maxOf(
                            calculatePayout("RED"),
                            calculatePayout("BLACK"),
                        )
                        // Update max win for DOZEN category
                        val currentDozenMax = categoryMaxWin["DOZEN"] ?: 0.0
                        categoryMaxWin["DOZEN"] = maxOf(currentDozenMax, dozen)
                    }

                    "EVEN_ODD" -> {
                        // Even/odd bet payout
                        var evenOdd = (entity.betAmount ?: 0.0) * (entity.payMultiplier ?: 0.0)
                        // Even or odd adds the best colour, letter, half and colour-pairing
                        // payouts.
                        evenOdd += maxOf(
                            calculatePayout("RED"),
                            calculatePayout("BLACK"),
                        )
                        evenOdd += maxOf(
                            calculatePayout("A"),
                            calculatePayout("B"),
                            calculatePayout("C"),
                            calculatePayout("D"),
                            calculatePayout("E"),
                            calculatePayout("F"),
                        )
                        evenOdd += maxOf(
                            calculatePayout("LOW"),
                            calculatePayout("HIGH"),
                        )
                        evenOdd += maxOf(
                            calculatePayout("LOW_RED"),
                            calculatePayout("HIGH_RED"),
                            calculatePayout("LOW_BLACK"),
                            calculatePayout("HIGH_BLACK"),
                        )
                        // Update max win for EVEN_ODD category
                        val currentEvenOddMax = categoryMaxWin["EVEN_ODD"] ?: 0.0
                        categoryMaxWin["EVEN_ODD"] = maxOf(currentEvenOddMax, evenOdd)
                    }

                    "COLOUR" -> {
                        // Colour bet payout
                        var colour = (entity.betAmount ?: 0.0) * (entity.payMultiplier ?: 0.0)
                        // RED and BLACK add their better pairing; any title except GREEN also adds
                        // the best letter and the better half.
                        when (entity.localizedTitle) {
                            "RED" -> {
                                colour += maxOf(
                                    calculatePayout("LOW_RED"),
                                    calculatePayout("HIGH_RED"),
                                )
                            }

                            "BLACK" -> {
                                colour += maxOf(
                                    calculatePayout("LOW_BLACK"),
                                    calculatePayout("HIGH_BLACK"),
                                )
                            }
                        }
                        if (entity.localizedTitle != "GREEN") {
                            colour += maxOf(
                                calculatePayout("A"),
                                calculatePayout("B"),
                                calculatePayout("C"),
                                calculatePayout("D"),
                                calculatePayout("E"),
                                calculatePayout("F"),
                            )
                            colour += maxOf(
                                calculatePayout("LOW"),
                                calculatePayout("HIGH"),
                            )
                        }
                        // Update max win for COLOUR category
                        val currentColourMax = categoryMaxWin["COLOUR"] ?: 0.0
                        categoryMaxWin["COLOUR"] = maxOf(currentColourMax, colour)
                    }
                }
            }
        }
        // Take the highest possible win across all categories
        var totalPotentialWin = 0.0
        // The largest per-category maximum wins: NUMBER 39 and COLOUR 4 give 39, and a board with
        // no stakes gives 0.
        categoryMaxWin.values.forEach { categoryMax ->
            totalPotentialWin = maxOf(totalPotentialWin, categoryMax)
        }
        return totalPotentialWin
    }

    /**
     * Splits the list into number cells and market tiles for the two boards; a null list reaches
     * both boards as null.
     */
    private fun updateBoardData(
        selectedBetList: List<LocalGameDetailsEntity>?,
        allBetAmountsList: ArrayList<Double>? = null,
    ) {
        binding?.numberBoardLayout?.setNumberBoardData(
            selectedBetList?.filter { it.category == "NUMBER" },
            allBetAmountsList,
        )
        binding?.buttonBoardLayout?.setButtonBoardData(
            selectedBetList?.filter { it.category != "NUMBER" },
            allBetAmountsList,
        )
    }



    /**
     * Checks that the bet details hold the expected number of entries for every button category
     * @param betDetails details which are stored in the bet details entity data class
     * @return returns false if an entry has no category or the counts per category or in total don't match
     */

    private fun validateButtonBetDetails(betDetails:List<LocalGameDetailsEntity>?):Boolean {
       betDetails?.let {
           if (it.isEmpty()) return false
       }?:return false
        var sectorIdCount = 0
        var dozenIdCount = 0
        var colourIdCount = 0
        var wheelIdCount = 0
        var flowIdCount = 0
        var hightIdCount = 0
        var highFlowIdCount = 0
        betDetails?.forEach {
            if (it.category == null) {
                return false
            }
            if (it.category == "SECTOR") {
                sectorIdCount++
            }
            if (it.category == "DOZEN") {
                dozenIdCount++
            }
            if (it.category == "COLOUR") {
                colourIdCount++
            }
            if (it.category == "WHEEL_NUMBERS") {
                wheelIdCount++
            }
            if (it.category == "EVEN_ODD") {
                flowIdCount++
            }
            if (it.category == "HIGH_LOW") {
                hightIdCount++
            }
            if (it.category == "HIGH_LOW_COLOUR"){
                highFlowIdCount++
            }
        }

        // An extra tile in one of these categories fails its count; tiles of any category not
        // counted here fail only through the total of 57.
        if (sectorIdCount != 6) return false
        if (dozenIdCount != 3) return false
        if (colourIdCount != 3) return false
        if (wheelIdCount != 1) return false
        if (flowIdCount != 2) return false
        if (hightIdCount != 2) return false
        if (highFlowIdCount != 4) return false
        betDetails?.let {
            if (it.size != 57) return false
        }?:return false

        return true


    }

    /**
     * Checks that the bet details hold exactly 36 entries
     * @param betDetails details which are stored in the bet details entity data class
     * @return returns false if the list is null, empty or doesn't hold 36 entries
     */
    private fun validateNumberBetDetails(betDetails:List<LocalGameDetailsEntity>?):Boolean {
        // Given the list as built so far, this passes only when exactly 36 entries exist.
        betDetails?.let {
            if (it.isEmpty()) return false
        }?:return false
        betDetails?.let {
            if (it.size != 36) return false
        }?:return false
        return true
    }

    /**
     * Deletes the CMS files through the shared CMS view model; onAccountChanged calls it before
     * requesting CMS content again.
     */
    fun deleteAllFiles() {
        getCmsViewModel().deleteCMSFiles()
    }

    fun exitGameDialog(text: String?) {
        // The dialog opens only when the game has loaded and no onboarding is showing, or when a
        // message is given; otherwise the activity finishes at once.
        if (!isBoarding && isGameLoaded || text != null) {
            // With an exit-games list, the exit fragment shows them along with this game's id,
            // name and the message. The fallback below runs when that list is null or there is no
            // activity.
            val exitDialogFragment= exitGameDetails?.let { exitGames ->
                ExitDialogFragment.newInstance(
                    exitGames, gameDetails?.id ?: 0,
                    gameDetails?.name ?: "", text
                )
            }
            (activity?.supportFragmentManager?.let { fragmentManager ->
                exitDialogFragment?.let { exitGameDialogFragment ->
                    fragmentManager.beginTransaction().run {
                        add(
                            com.velravio.aggregator.R.id.flContent,
                            exitGameDialogFragment,
                            null
                        )
                        addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                        commit()
                    }
                }
            })
                ?: run {
                    if (context != null) {
                        activity?.let { context->
                            Analytics.sendEvents("BackInGame",gameDetails?.name)
                            // Without a message, a stay-or-exit confirmation opens. With one, the
                            // fragment's errorDialog shows it with an exit button that only
                            // dismisses it and clears the field. BackInGame is sent before and
                            // BackClicked after.
                            when(text){
                                null -> {
                                    val exitMessageText=CMSUpdate.findValue(getString(com.velravio.aggregator.R.string.exit_confirm_msg_cms),getString(com.velravio.aggregator.R.string.exit_text),null)
                                    // Exit finishes the activity; staying closes the dialog.
                                    this.sgGameExitConfirmDialogFragment=SGConfirmDialogFragment.newInstance(getSoundViewModel(),  "SoldeVo", "exit", null,exitMessageText,"",CMSUpdate.findValue(getString(com.velravio.aggregator.R.string.stay_btn_cms),getString(com.velravio.aggregator.R.string.stay),null),CMSUpdate.findValue(getString(com.velravio.aggregator.R.string.exit_btn_cms),getString(com.velravio.aggregator.R.string.label_dialog_exit),null),{ isStay: Boolean -> if (!isStay) activity?.finish() else activity?.supportFragmentManager?.popBackStack() },{},context.getColor(com.velravio.aggregator.R.color.redblack_confirm_dialog_left_button), context.getColor(com.velravio.aggregator.R.color.redblack_confirm_dialog_right_button))
                                    val activityFragmentManager=activity?.supportFragmentManager
                                    activityFragmentManager?.let{
                                        this.sgGameExitConfirmDialogFragment?.let { exitGameDialogFragment ->
                                            activityFragmentManager.beginTransaction().apply {
                                                add(
                                                    com.velravio.aggregator.R.id.flContent,
                                                    exitGameDialogFragment,
                                                    null
                                                )
                                                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                                                commit()
                                            }
                                        }
                                    }

                                }
                                else ->{
                                    errorDialog?.let {

                                        it.setError(text, getString( com.velravio.aggregator.R.string.label_dialog_exit),
                                            {
                                                errorDialog?.let {
                                                    it.dismiss()
                                                }
                                                errorDialog=null

                                            }, {},context.getColor(com.velravio.aggregator.R.color.try_again_color))
                                            ?.fullDialog()
                                    }
                                }
                            }
                            Analytics.sendEvents("BackClicked",gameDetails?.name?:null)
                        }
                    }
                }
        } else
            activity?.let {

                it.finish()
            }
    }

    override fun getAndroidDeviceId(): String {
        // Supplies Settings.Secure.ANDROID_ID, read through the activity's content resolver, for
        // LaunchRateAlgo.
        return Settings.Secure.getString(
            activity?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }
    /**
     * The account has changed
     *
     * @param account new user account
     */
    override fun onAccountChanged(account: UserAccount?) {
        // Acts only on a non-empty user id and outside a token refresh. It deletes the CMS files,
        // restarts the meter, chooses the language again, fetches the exit list and requests CMS
        // content again.
        if((account?.userId != null && (account.userId.length > 0)) && !TokenRefreshStatus.isFromRefreshToken){
            context?.let {
                deleteAllFiles()
                val values = context?.resources?.getStringArray(com.velravio.aggregator.R.array.soldevo_array)
                var totalApiCount=(values?.size ?: 0)+7
                binding?.progressMeterComponent?.setProgressForApi(100/ totalApiCount)
                binding?.progressMeterComponent?.progressInitilization()
                // With n strings in soldevo_array the meter is set to 100 − (100 / (n + 7)) × (n +
                // 7) in integer steps; for n = 5 that is 100 − 96 = 4.
                binding?.progressMeterComponent?.updateProgressBar(100- (100/totalApiCount) *totalApiCount)
                binding?.progressMeterComponent?.visibility = View.VISIBLE
                context?.let {
                    val savedLanguageCode = VelraVioManager.getInstance().languageCode
                    val versionCode = VelraVioManager.getInstance().versionCode
                    // Below the game's minimum CMS version English is chosen; a language not
                    // listed for spin-to-win leaves the current languageCode unchanged.
                    val selectedLanguageCode = if (versionCode < (gameDetails?.metaInfo?.minimumCMSVersionSupported ?: 0L)) "en" else savedLanguageCode
                    val supportedLanguages = LanguageConstant.getGameLanguageConstant()["spin-to-win"]
                    if (supportedLanguages != null && selectedLanguageCode in supportedLanguages){
                        languageCode = selectedLanguageCode
                    }
                    gameDetails?.name?.let { gameName ->
                        getGameViewModel().getExitGameList(gameName)
                    }
                    binding?.progressMeterComponent?.callCMSAPI(
                        getCmsViewModel(),
                        cmsApiList,
                        cmsGameName,
                        languageCode
                    )
                }
            }
        }
    }

    /**
     * Account relative event happened
     *
     * @param event account relative event
     */
    override fun onAccountEvent(event: AccountChangeEvent) {
        // Outside a token refresh, an account event on a live activity opens a login dialog that
        // reports the game as unavailable and whose button finishes the activity.
        if (!TokenRefreshStatus.isFromRefreshToken) {
            activity?.let {
                if (!it.isFinishing) {
                    if (activity?.isDestroyed == false) {
                        context?.let {context->
                            LoginDialog(context,"SoldeVo").setError(getString( com.velravio.aggregator.R.string.game_not_available),
                                getString( com.velravio.aggregator.R.string.label_dialog_exit),
                                {
                                    activity?.finish()
                                }, {},context.getColor(com.velravio.aggregator.R.color.try_again_color))
                                .fullDialog()

                        }


                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host implementing DialogDisplayListener receives the bettor-limit dialog requests
        // raised by a failed bet.
        if (context is DialogDisplayListener) {
            dialogDisplayListener = context as DialogDisplayListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding lives from here until onDestroyView.
        binding = FragmentSoldeVoBinding.inflate(inflater, container, false)
        return binding?.root

    }


    /**
     * Runs when onboarding finishes: the overlay hides, gifts are fetched and the board is
     * cleared, with its slots returned.
     */
    fun onDoneClicked() {
        isBoarding = false
        binding?.onboardingImages?.visibility = View.GONE
        getGameViewModel().getPromotionalGifts()
        clearAllChips()
    }

    override fun onPause() {
        super.onPause()
        // On pause the campaign socket observers are removed and the campaign is disconnected;
        // onResume sets the campaign up and connects again. Exceptions are only printed.
        try {
            getGamesCampaignSocketViewModel().observeGamesCampaignSocket().removeObservers(viewLifecycleOwner)
            getGamesCampaignSocketViewModel().observeTopicGamesCampaign().removeObservers(viewLifecycleOwner)
            getGamesCampaignSocketViewModel().disconnectGamesCampaign()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            activity?.let {
                // The error dialog and the campaign end dialog are created once per view;
                // "Ongoing" is used as the name when the view model has no campaign name.
                errorDialog = ErrorDialog(it, soundViewModel, "SoldeVo")
                activity?.let { activity ->
                    campaignEndDialog = CampaignEndDialog(activity, campaignViewModel.campaignName ?: "Ongoing")
                }
                VelraVioManager.getInstance().screenName = "games/spin-to-win"
                binding?.gameHeader?.spinkitLoader(View.INVISIBLE)
                binding?.betChips?.setColor(com.velravio.aggregator.R.color.sg_color_0d3525)
                // Preferences and the editor must exist before the menu, sounds and one-tap checks
                // read them.
                preferences = PreferenceManager.getDefaultSharedPreferences(context)
                editor = preferences?.edit()
                setStatusBarColor()
                VelraVioManager.getInstance().addAccountUpdatedListener(this)
                CMSUpdate.setGameName(cmsGameName)

                var languageCode = VelraVioManager.getInstance().languageCode
                val versionCode = VelraVioManager.getInstance().versionCode
                // The version check forces the local value to English, and that value is what
                // this.languageCode takes below.
                if (versionCode < (gameDetails?.metaInfo?.minimumCMSVersionSupported ?: 0L)) languageCode = "en" // default to English
                val supportedLanguages = LanguageConstant.getGameLanguageConstant()["spin-to-win"] ?: arrayListOf()
                // this.languageCode stays empty unless the selected language is listed for
                // "spin-to-win"; an empty or missing list keeps it empty.
                if (supportedLanguages.contains(languageCode)) this.languageCode = languageCode

                // CMS loading starts here; the meter observed in progressBarVisibility starts the
                // availability check at 60, and the rest of the load chain follows from that.
                binding?.progressMeterComponent?.callCMSAPI(cmsViewModel, cmsApiList, cmsGameName, this.languageCode)
                progressBarVisibility()
                binding?.buttonBoardLayout?.setViewModel(gameViewModel)
                binding?.numberBoardLayout?.setViewModel(gameViewModel)
            }
        }
        // The exit-games list is requested separately from the load chain.
        gameDetails?.name?.let { gameViewModel.getExitGameList(it) }

        // The flag is set before the observers attach, so the first gift response is handled as a
        // fresh load.
        fragmentJustLoaded = true
        observeAllLiveData()
        observeClickListeners()
        soundViewModel.setGameName(gameDetails?.name ?: "")
        // The campaign topic observer shows the completion toast; onPause removes it.
        gamesCampaignSocketViewModel.observeTopicGamesCampaign().observe(viewLifecycleOwner, topicGamesCampaignHandler())
    }

    fun setCampaignCompletedToastShowTimeStamp(campaignCompletedToastShowTimeStamp: Long) {
        this.campaignCompletedToastShowTimeStamp = campaignCompletedToastShowTimeStamp
    }

    // Copies the bet amounts of the given entity onto every local entry with the same category, bet type and title
    private fun updateLocalGameDetails(entity: LocalGameDetailsEntity?) {
        localGameDetails?.filter {
            it.category == entity?.category && it.betTypeId == entity?.betTypeId && it.localizedTitle == entity?.localizedTitle
        }?.forEach {
            it.allBetAmountList = entity?.allBetAmountList
            it.betAmount = entity?.betAmount
        }
    }

    override fun onActivityPause() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    @JvmName("gameViewModelOf")
    private fun getGameViewModel() = gameViewModel

    /** The campaign topic's messages: a campaign completed by this message shows its toast. */
    private fun topicGamesCampaignHandler() = androidx.lifecycle.Observer<CampaignTopicResponse?> { topic ->
        if (topic?.campaignCompletedJustNow == true) showCampaignToast()
    }

    /** A campaign message: while one runs the campaign button shows beside the stats and payouts buttons. */
    private fun campaignStartAction(): (CampaignTopicResponse?) -> Unit = { topic -> setGamesCampaignButtonLayout(topic == null) }

    /** A campaign's gifts collected: its gifts reach the chip row. */
    private fun campaignEndAction(): () -> Unit = { gameViewModel.getPromotionalGifts() }

    /** The board's total stake. */
    private fun getTotalStake(): Double = localGameDetails?.sumOf { it.betAmount ?: 0.0 } ?: 0.0

    /** Whether the game closes soon: its closing time ([closingTime], epoch milliseconds) is still ahead. */
    private fun getTimeDifferenceToastMessage(closingTime: String): Boolean =
        (closingTime.toLongOrNull() ?: 0L) > System.currentTimeMillis()

    /** No tile picked: the boards lose their glow. */
    private fun defaultSelected() {
        binding?.numberBoardLayout?.hideAllGlows()
        binding?.buttonBoardLayout?.hideAllGlows()
    }

    private fun getSoundViewModel() = soundViewModel

    @JvmName("draveNorViewModelOf")
    private fun getDraveNorViewModel() = draveNorViewModel

    @JvmName("cmsViewModelOf")
    private fun getCmsViewModel() = cmsViewModel

    @JvmName("gamesCampaignSocketViewModelOf")
    private fun getGamesCampaignSocketViewModel() = gamesCampaignSocketViewModel

    override fun onActivityResume() {}

    override fun onResume() {
        super.onResume()
        // On each resume the campaign is set up, its button is wired to the progress bar and the
        // end dialog, and the STOMP connection is opened.
        CampaignUIUtils.setupGamesCampaign(viewLifecycleOwner, campaignViewModel, gamesCampaignSocketViewModel)
        CampaignUIUtils.setCampaignButton(activity, viewLifecycleOwner, binding?.gamesCampaignProgress, campaignEndDialog, gamesCampaignSocketViewModel, campaignViewModel, progressBarStartPadding = 2.55f, progressBarEndPadding = 0.8f, stackerCampaignInputs = StackerCampaignInputs(gameDetails), onCampaignTopicResponse = campaignStartAction(), onGiftCollected = campaignEndAction())
        gamesCampaignSocketViewModel.connectGamesCampaignStomp()

        // GameForeground is sent only after the first gift response has cleared
        // fragmentJustLoaded.
        if (!fragmentJustLoaded) {
            Analytics.sendEvents("GameForeground", gameDetails?.name)
        }
        // Background music resumes only for a loaded game whose meter is hidden; a stored music
        // flag of false keeps it off.
        if (isGameLoaded && binding?.progressMeterComponent?.visibility == View.GONE) {
            context?.let { nonNullContext -> // Play sound only if the progressbar is not visible and context is not null
                var isLoopingEnabled = preferences?.getBoolean("soldevo_music", true)
                if (isLoopingEnabled != false) binding?.progressMeterComponent?.playSound(soundViewModel, isLoopingEnabled, nonNullContext.getString(com.velravio.aggregator.R.string.bg_music))
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // If the wheel is still spinning on return, the music dims and the mid-spin job restarts
        // with no delay; otherwise the spinning state is cleared and the music brightened.
        if (binding?.wheelLayout?.isWheelSpinning() == true) {
            soundViewModel.dimBgMusic()
            startWheelMiddleSound(0)
        } else {
            wheelIsSpinning = false
            wheelMidSoundJob?.cancel()
            soundViewModel.brightenBgMusic()
        }
    }
    override fun onStop() {
        super.onStop()
        // Stopping silences the sounds and clears the spinning state; onStart restores it from the
        // wheel.
        binding?.progressMeterComponent?.stopSound(soundViewModel)
        wheelIsSpinning = false
        wheelMidSoundJob?.cancel()
        Analytics.sendEvents("GameBackground", gameDetails?.name)
    }
}
