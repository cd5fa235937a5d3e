package com.velravio.soldevo.view

import android.view.View
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.setSafeOnClickListener
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.ChatRoomResponse
import com.velravio.soldevo.model.response.WalletInfoResponse
import account.AccountEventListener
import kotlinx.coroutines.Job
import navigation.GotoTarget

class SoldeVoFragment : Fragment(), GameMainActivity.GameFragment,
    AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {

    private var isChatAvailable = false
    private var retryCount = 0
    private var binding: FragmentSoldeVoBinding? = null
    private var isReBetClicked = false
    internal var wheelIsSpinning = false
    private var wheelMidSoundJob : Job? = null
    private var chatResponse: List<ChatRoomResponse>? = null
    private var errorDialog: ErrorDialog? = null
    private var fbgApplied = false
    private var gameDetails: GameDetails? = null
    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    private var walletResponse: WalletInfoResponse? = null

    private fun observeClickListeners() {
        binding?.betChips?.let {
            it.setFbgClickListener { clicked ->
                if (!fbgApplied && sgFreeBetGiftDialog == null) {
                    soundViewModel.play(getString(R.string.click_chip))
                    if (clicked) openFbgDialog()
                }
            }
        }

        binding?.newRound?.setSafeOnClickListener {
            isReBetClicked = false
            // Starting a new round drops any applied free bet gift and re-enables the chip row
            // before the boards are reset.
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

        binding?.reBet?.setSafeOnClickListener {
            // A free bet gift covers only one market, so re-betting is refused while one is
            // applied; the flag is left unchanged in that case.
            if (fbgApplied) {
                showFbgAlreadyAppliedToast(CMSUpdate.findValue(getString(R.string.key_fbg_only_one_market), getString(R.string.free_bet_gift_use_allows_only_one_market), null))
                return@setSafeOnClickListener
            }
            isReBetClicked = true
            // Re-bet does nothing when no earlier bet is stored.
            if (gameViewModel.getReBetEntity().isNotEmpty()) {
                gameViewModel.reBet(betChips = binding?.betChips?.getBetList())
                soundViewModel.play(getString(R.string.click_rebet))
            }
        }

        binding?.spinLayout?.setSafeOnClickListener {
            hideNewBetButtons()
            // The wheel spin is registered as a bet on WHEEL with no games and an empty round id.
            gameViewModel.onBetTapped(LocalGameDetailsEntity(btnName = WHEEL, games = emptyList(), roundId = ""))
            soundViewModel.play(getString(R.string.click_primary))
            binding?.wheelLayout?.spinWheel()
        }

        binding?.undoLayout?.setOnClickListener {
            // Undo and clear-all both drop an applied gift first, since the gift's market may no
            // longer hold a stake afterwards.
            if (fbgApplied) {
                removeAppliedFbg()
                enableBetChipContainer()
            }
            soundViewModel.play(getString(R.string.click_primary))
            gameViewModel.undo()
        }

        binding?.gameHeader?.setBackListener {
            activity?.finish()
        }

        binding?.gameHeader?.setNavigationListener {
            SGUtils.openNavigation(activity)
        }

        binding?.gameHeader?.binding?.chat?.setSafeOnClickListener {
            val listener = this@SoldeVoFragment
            // The chat panel loads only when a room is available, but the snackbar opens either
            // way.
            if (isChatAvailable) binding?.chatForeground?.let { chatFrame ->
                ChatUtils.loadChatIconFragment(activity, chatFrame.id)
            }
            openSnackBar(listener, activity, getString(R.string.open))
        }

        binding?.betChips?.setBetAmountAddListener {
            resetWheelShadow()
            // Any positive total arms undo and sends the chip list as the current bet; zero only
            // disarms undo.
            if (it > 0) {
                disableButtonLayout()
                undoState("on")
                gameViewModel.onBetTapped(SoldeVoUtility.createLocalGameDetailsEntity(betChips = binding?.betChips?.getBetList()))
            } else {
                disableButtonLayout()
                undoState("off")
            }

            // Chips are disabled only when the total equals the limit exactly; a total past it
            // leaves them enabled.
            if (it == maxBetLimit.toLong()) binding?.betChips?.disableAllChips()
        }

        binding?.wheelLayout?.setAnimationEndListener {
            resetWheelShadow()
            when (it) {
                // Only the CENTER_POINT end state places the bet; other end states only reset the
                // shadow.
                WheelAnimationState.CENTER_POINT -> gameViewModel.placeBetBtnClick()
            }
        }

        binding?.wheelLayout?.setWheelAnimationListener {
            when (it) {
                "START" -> if(!wheelIsSpinning) {
                    wheelIsSpinning = true
                    soundViewModel.dimBgMusic()
                    soundViewModel.play(context?.getString(R.string.sg_soldevo_sound_wheel_spin_start) ?: "")
                    startWheelMiddleSound(900)
                }
                "MIDDLE" -> {
                    // MIDDLE stops the mid-spin sound without the end sound; any other state also
                    // plays the end sound.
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
                onBoardClick(selectedTileTag = tag)
            },
            {
                showFbgAlreadyAppliedToast(CMSUpdate.findValue(getString(R.string.key_fbg_only_one_market), getString(R.string.free_bet_gift_use_allows_only_one_market), null))
            },
            { tag -> checkNewChips(tag) }
        )

        binding?.buttonBoardLayout?.buttonBoardClickListener(
            { tag, _ ->
                binding?.numberBoardLayout?.hideAllGlows()
                binding?.numberBoardLayout?.glowNumberBoardBgBy(tag)
                onBoardClick(selectedTileTag = tag)
            },
            {
                showFbgAlreadyAppliedToast(CMSUpdate.findValue(getString(R.string.key_fbg_only_one_market), getString(R.string.free_bet_gift_use_allows_only_one_market), null))
            },
            { tag -> checkNewChips(tag) }
        )

        binding?.tvPayouts?.setSafeOnClickListener {
            soundViewModel.play(getString(R.string.click_primary))
            binding?.payoutComponent?.showRound(
                gameViewModel.getPayoutCache(),
                getString(R.string.payout_btn)
            )
        }

        binding?.tvStats?.setSafeOnClickListener {
            soundViewModel.play(getString(R.string.click_primary))
            gameDetails?.let { eachRound ->
                if (eachRound.getRoundList().isNotEmpty()) {
                    // The stats panel shows at most the first ten rounds of the list; nothing
                    // opens when the list is empty.
                    val lastTenRounds = eachRound.getRoundList().take(10)
                    binding?.statsComponent?.showRound(
                        roundList = lastTenRounds,
                        payoutText = getString(R.string.stats_btn),
                        getString(R.string.recent_cap)
                    )
                }
            }
        }

        binding?.clearAllLayout?.setSafeOnClickListener {
            if (fbgApplied) {
                removeAppliedFbg()
                enableBetChipContainer()
            }
            soundViewModel.play(getString(R.string.click_primary))
            gameViewModel.clearAllChips()
        }
    }

    companion object {
        private fun onWalletInfoState(fragment: SoldeVoFragment, loadingState: LoadingState<HTTPResponse<WalletInfoResponse>>) {
            when (loadingState.status) {
                Status.SUCCESS -> {
                    // A missing currency is retried up to three times before the game is closed
                    if(loadingState.data?.data?.currency.isNullOrBlank()) {
                        if(fragment.retryCount < 3) {
                            fragment.retryCount++
                            fragment.gameViewModel.getWalletInfo()
                            return
                        } else {
                            fragment.binding?.progressMeterComponent?.updateProgressBar(100)
                            fragment.activity?.finish()
                        }
                    } else {
                        // A good reply resets the counter, so a later blank currency again gets
                        // three retries.
                        fragment.retryCount = 0
                    }
                    fragment.binding?.progressMeterComponent?.updateTimeByProgress(2)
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
                    // A detached fragment has no activity or context for the dialog, so the
                    // failure is dropped after the header is updated.
                    if (fragment.activity == null) return
                    val context = fragment.context ?: return

                    fragment.disableGameUi()
                    fragment.binding?.progressMeterComponent?.updateProgressBar(100)
                    if(loadingState.error != null) {
                        // A 403 goes straight to login and never uses up retries.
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
                                true
                            )?.fullDialog()
                        }
                    }
                }
                Status.RUNNING -> {
                    fragment.disableGameUi()
                    fragment.enableDisableHamBurger(false)
                    fragment.binding?.gameHeader?.spinkitLoader(View.VISIBLE)
                }
            }
        }

        private fun onChatRoomState(fragment: SoldeVoFragment, loadingState: LoadingState<HTTPResponse<List<ChatRoomResponse>>>) {
            when (loadingState.status) {
                Status.SUCCESS -> {
                    fragment.chatResponse = loadingState.data?.data
                    // Chat counts as available only when the list is non-empty and its first room
                    // has a room id; later rooms are not checked.
                    fragment.isChatAvailable = !fragment.chatResponse.isNullOrEmpty() &&
                            !fragment.chatResponse?.get(0)?.chatRoomId.isNullOrEmpty()
                    fragment.showHideChatIconAndOnboarding()
                    val fm = fragment.parentFragmentManager
                    val fragmentByTag = fm.findFragmentByTag("Chat")
                    // Any fragment tagged "Chat" is removed on every successful load, so a stale
                    // chat panel does not outlive fresh room data.
                    if (fragmentByTag != null) {
                        fm.beginTransaction().remove(fragmentByTag).commit()
                    }
                }
                // A load in progress is treated like a failure, so the chat icon stays hidden
                // until a room is confirmed.
                Status.FAILED, Status.RUNNING -> {
                    fragment.isChatAvailable = false
                    fragment.showHideChatIconAndOnboarding()
                }
            }
        }
    }
}
