package com.velravio.soldevo.view

import android.content.Intent
import android.content.SharedPreferences
import android.text.format.DateFormat
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.Snackbar
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.constants.GameConstants
import com.velravio.commons.intrefaces.DialogDisplayListener
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.models.User
import com.velravio.commons.utils.FormatterProvider
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.SGUtils
import com.velravio.commons.utils.Utility
import com.velravio.commons.utils.UtilityOperation
import com.velravio.commons.utils.whenNotNull
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.GameMainActivity
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.R
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.components.SoldeVoHowToPlay
import com.velravio.soldevo.components.SoldeVoRecentWins
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.ChatRoomResponse
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.model.response.GameInfoResponse
import com.velravio.soldevo.model.response.SoldeVoPlaceBetResponse
import com.velravio.soldevo.model.response.UserValidateResponse
import com.velravio.soldevo.model.response.WalletInfoResponse
import com.velravio.soldevo.viewmodel.DraveNorViewModel
import com.velravio.soldevo.viewmodel.SoldeVoViewModel
import account.AccountEventListener
import kotlinx.coroutines.Job
import timber.log.Timber

public class SoldeVoFragment : Fragment(),
    GameMainActivity.GameFragment,
    AccountEventListener,
    LaunchRateAlgo.ReturnDeviceIdentifier {

    private var editor: SharedPreferences.Editor? = null
    private var draveNor: DraveNor? = null
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    private var recentWinsDialog: SoldeVoRecentWins? = null
    private var howToPlay: SoldeVoHowToPlay? = null

    internal var binding: FragmentSoldeVoBinding? = null
    private var chatResponse: List<ChatRoomResponse>? = null
    private var walletResponse: WalletInfoResponse? = null
    private var userValidateResponse: UserValidateResponse? = null
    private var isChatAvailable: Boolean = false
    private var isBoarding: Boolean = false
    private var snackbar: Snackbar? = null
    private var errorDialog: ErrorDialog? = null
    private val gameViewModel by viewModels<SoldeVoViewModel>()
    private val cmsViewModel by activityViewModels<CMSViewModel>()
    private val soundViewModel by viewModels<SoundViewModel>()
    private val draveNorViewModel by viewModels<DraveNorViewModel>()
    private val gamesCampaignSocketViewModel by activityViewModels<GamesCampaignSocketViewModel>()
    private val campaignViewModel by activityViewModels<CampaignViewModel>()
    private var languageCode: String = "en"

    private var selectedTileTag: LocalGameDetailsEntity? = null
    private var localGameDetails: List<LocalGameDetailsEntity>? = ArrayList()
    private val cmsGameName: String = "sg_soldevo"
    private val cmsApiList: ArrayList<String> = arrayListOf(
        "sg_soldevo", "sg_common_dialog_message", "sg_chat",
        "sg_fbg_dialog", "sg_ham_menu", "sg_input_dialog", "sg_dravenor", "sg_common", "sg_exit_dialog",
        "sg_game_common", "currency_symbols", "sg_onboarding", "common_functions", "sg_campaign"
    )
    private val chatActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private var sgConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var fbgApplied = false
    private var isPartialFbgApplied = false
    private var placeBetResponse: SoldeVoPlaceBetResponse? = null
    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    private var gameDetailsResponse: GameDetailsResponse? = null
    private var gameDetails: GameDetails? = null
    private var exitGameDetails: List<GameDetails>? = null
    private var retryCount: Int = 0
    private var isReBetClicked: Boolean = false
    private var isCampaignUser: Boolean = false
    private var campaignEndDialog: CampaignEndDialog? = null
    private var isComingFromRebet: Boolean = false
    private var wheelMidSoundJob: Job? = null
    private var campaignCompletedToastShowTimeStamp = 0L


    /**
     * clearing the selection made by the user
     */
    private fun clearBetChipSelections(){
        selectedTileTag?.betAmount = 0.0
        selectedTileTag?.isRemoved = true
        // The clear path re-adds the current chip to a tile reset to 0, so the tile ends holding
        // one chip. The call throws if betChipSelected has no value.
        addChip(gameViewModel.betChipSelected.value!!, "clear")
    }

    /**
     * adding the chip amount to the selected tile
     */
    private fun updateLocalGameDetails(amount: Double, selectedTileTag: LocalGameDetailsEntity?) {
        // Throws if no tile is selected, because betAmount is force-unwrapped after a safe call.
        // An empty tile always takes the chip; a tile that already holds a stake only grows if the
        // balance allows it.
        if (selectedTileTag?.betAmount!! <= 0) {
            selectedTileTag.betAmount = selectedTileTag.betAmount ?.plus(amount)
        } else {

            // The first check counts the whole board stake plus this tile's new amount. For
            // example, with stake 30, tile 10, chip 5 and balance 40, 30 + 15 = 45 is over 40, so
            // the second check runs.
            if (binding?.betChips?.betAmountStake!!.plus(selectedTileTag.betAmount!!.plus(amount)) <= binding?.betChips?.userBalance!!){
                selectedTileTag.betAmount =
                    selectedTileTag.betAmount
                        ?.plus(amount)
            }else{
                // The fallback compares only this tile's new amount with the balance. In the same
                // example 15 <= 40, so the chip is still added even though the board total goes
                // past the balance.
                if(selectedTileTag.betAmount!!.plus(amount) <= binding?.betChips?.userBalance!!) {
                    selectedTileTag.betAmount =
                        selectedTileTag.betAmount
                            ?.plus(amount)
                }
            }
        }
        // This reads the fragment's selectedTileTag, not the parameter, which can differ. Once
        // that tile was cleared, the board no longer counts as partial FBG.
        if (this.selectedTileTag?.isRemoved!!) {
            isPartialFbgApplied = false
        }
    }

    /*
    - handles fbg with partial chips
     */
    private fun localGameDetailsPartialFbg() {
        // The free bet amount is spread greedily over allowed tiles in list order. Each tile is
        // filled up to its maxAmount until the amount runs out. For example, 25 over allowed tiles
        // with max 10, 10, 10 gives 10, 10, 5.
        val fbgAmount = gameViewModel.fbgAmt.value ?: 0.0
        // for Partial FBG all the values set to 0
        localGameDetails?.stream()?.forEach { x -> x.betAmount = 0.0 }

        // marking the selection as a partial fbg
        fbgApplied = false
        isPartialFbgApplied = true
        // Any amount left after the last allowed tile stays unplaced, and no error is raised.
        var fbgCount = fbgAmount
        for (item in localGameDetails.orEmpty()) {
            if (item.isAllowed && fbgCount > 0) {
                // A null maxAmount counts as 0. Such a tile takes nothing while any amount
                // remains, since fbgCount >= 0 is true.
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

    /**
     * The total is the sum of every tile's betAmount, with null counted as 0. The repeat state and
     * the FBG chip state both follow this total.
     */
    private fun updateTotalStakeAmount() {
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
            // The FBG chip is enabled only when the spendable balance, formatted to the currency's
            // decimals, is strictly greater than the stake. When it is not, the chip keeps its
            // previous state.
            if((Utility.getSpendAmountBalance(userValidateResponse?.currency?.decimals?:0,
                    FormatterProvider.getFormatter(UtilityOperation.AMOUNT),
                    (binding?.betChips?.userBalance!!))?.gt(totalStake) == true)){
                binding?.betChips?.enableDisableFbgChip(true)
            }
        } else {
            binding?.betChips?.enableDisableFbgChip(false)
            gameViewModel.isRepeatEnable.value = false
        }
    }


    /*
       Code for displaying bet amount on board
    */
    private fun addChip(chipSelection: Double, from: String = "normal") {
        // Every chip added resets the undo budget to the round's maxBetCount, or 0 when there are
        // no round details.
        gameViewModel.undoCount = gameDetailsResponse?.maxBetCount ?:0
        updateLocalGameDetails(chipSelection, selectedTileTag)
        binding?.betChips?.setBetAmount(
            selectedTileTag?.betAmount ?: 0.0,
            selectedTileTag?.maxAmount ?: 0.0
        )
        // The undo, clear and spin layouts are refreshed before the total, so they see the tile's
        // new amount.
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
        // After an FBG placement the stake display is zeroed, so the free bet is not shown as the
        // user's own stake.
        if (from == "fbg") {
            binding?.betChips?.setBetAmount(0.0, 0.0)
        }
        // This disables the FBG chip after every add, including a chip enable that happened inside
        // updateTotalStakeAmount just above.
        binding?.betChips?.enableDisableFbgChip(false)
    }


    internal var wheelIsSpinning = false
    private var preferences: SharedPreferences? = null
    internal var isGameLoaded: Boolean = false
    private var gameInfoDetails: GameInfoResponse? = null
    internal var fragmentJustLoaded: Boolean = false
    private var dialogDisplayListener: DialogDisplayListener? = null

    override fun reLaunchGame() {
    }

    override fun doOnBackPress() {
        // Back presses are ignored until the fragment is at least STARTED, so no dialog or
        // transaction runs on a stopped fragment.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Utility.setBet(false, false, preferences)
            // The closing-time toast takes priority: while it applies, the user stays in the game
            // whatever the stake.
            if (gameInfoDetails?.closingTime?.let { getTimeDifferenceToastMessage(it) } == true) {
                val text = cmsViewModel.getString("keyls_20005") ?: getString(R.string.keyls_20005)
                // The "$s" placeholder in the CMS text is replaced with the closing time,
                // formatted from its epoch-millisecond value.
                val msg = text.replace("\$s", DateFormat.format(GameConstants.mINTERNALTIMEFORMAT,
                        gameInfoDetails!!.closingTime!!.toLong()).toString())
                Utility.showToastMessage(
                    requireContext(),
                    msg,
                    Toast.LENGTH_SHORT
                )
            }  else if ((getTotalStake()<=0)) {
                exitFragment()
            } else {
                SGUtils.hideKeyboard(this)
                // Without loaded game details there is nothing to confirm, so the fragment exits
                // directly even though a stake exists.
                if (!isGameLoaded || gameDetails ==null) {
                    exitFragment()
                    return
                }
                // Any visible confirm dialogs are dismissed first, so two dialogs never stack up.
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
                // The labels are swapped on purpose: cancel shows "yes" and confirm shows "no".
                // onConfirmClick is therefore wired to the exit action, and onCancelClick only
                // drops the reference.
                sgGameExitConfirmDialogFragment = sgGameExitConfirmDialogBuilder
                    .title("")
                    .message(getString(R.string.exit_confirm))
                    .cancelText(getString(R.string.yes))
                    .confirmText(getString(R.string.no))
                    .exitConfirm(true)
                    .cancellable(true)
                    .build()

                activity?.whenNotNull { sgGameExitConfirmDialogFragment?.show(it, SGConfirmDialogFragment.TAG) }
                sgGameExitConfirmDialogFragment?.setCallback(object : SGConfirmDialogFragment.SGConfirmDialogCallback {
                    override fun onConfirmClick(dialogFragment: SGConfirmDialogFragment) {

                        // The campaign is left before exiting, while the activity-scoped view
                        // model is still available.
                        campaignViewModel.getSocketLeaveCampaignJob()?.let { campaignViewModel.emitLeave(it) }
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
        // Missing user fields become empty strings. A null userId becomes the text "null", because
        // toString is called on a nullable value.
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
        activity?.whenNotNull {
            // This tests the property activity rather than it. The exit is delegated only when the
            // host is a GameMainActivity, but cleanUp runs either way.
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
        // Cleanup runs here and again in onDestroyView and onDestroy, so every step in it must
        // tolerate running more than once.
        cleanUp()
    }

    private fun cleanUp() {
        // Every exception is swallowed. A step that throws silently skips all the release steps
        // after it.
        try {
            defaultSelected()
            selectedTileTag = null
            fragmentJustLoaded = true
            gameViewModel.gameSoundPlayer?.pauseSound()
            gameViewModel.currentRoundDetails = null
            gameViewModel.destroyAllJobs()

            // releasing sockets, dialogs and round state
            draveNor?.removeEventListener()
            // The campaign socket view models are activity-scoped and survive this fragment, so
            // they are disconnected and disposed explicitly.
            gamesCampaignSocketViewModel.disconnectSocket()
            gamesCampaignSocketViewModel.disconnectLeaveCampaignSocket()
            gamesCampaignSocketViewModel.dispose()
            campaignViewModel.dispose()
            userValidateResponse = null
            gameViewModel.currentRoundDetails = null
            // The bet-in-progress flag is cleared and my-bets refresh is requested, so the next
            // screen sees no pending bet.
            Utility.setBet(false, false, preferences)
            Utility.setUpdateMyBets(true, preferences)
            recentWinsDialog?.dialog?.cancel()
            recentWinsDialog?.dismiss()
            recentWinsDialog = null
            // The FBG amount is reset so that a free bet is not carried into the next session.
            gameViewModel.fbgAmt.value = 0.0

            sgFreeBetGiftDialog?.dismissDialog()


            gameViewModel.disconnectSocket()
            gameViewModel.disconnectLeaveSocket()

        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cleanUp()
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanUp()
    }

    companion object {
        /**
         * gameDetails is set only as a plain field, not through arguments. It is lost if the
         * fragment is recreated, and the back-press path then exits directly.
         */
        fun newInstance(gameDetails: GameDetails): SoldeVoFragment {
            return SoldeVoFragment().apply {
                this.gameDetails = gameDetails
            }
        }
    }

}
