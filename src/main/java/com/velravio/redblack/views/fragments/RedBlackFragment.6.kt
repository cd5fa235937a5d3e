package com.velravio.redblack.views.fragments

import account.AccountEventListener
import android.content.SharedPreferences
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.intrefaces.DialogDisplayListener
import com.velravio.commons.models.CardDetail
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.CasinoLogger
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.constants.RedBlackConstant
import com.velravio.redblack.utils.RedBlackErrorHandler
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.redblack.viewmodels.PromotionalGiftViewModel
import com.velravio.redblack.viewmodels.RoundViewModel
import com.velravio.redblack.viewmodels.UserActionViewModel
import com.velravio.redblack.viewmodels.UserViewModel
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import navigation.GotoTarget

class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(),
    GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {
    private var oneTap = 0
    var newRoundSelect = 0
    var turnId = 0
    var fbgApplied = false
    private var isPartialFbgApplied = false
    var defaultValue = 0
    private var gameLoose = 0
    var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var gameDetails: GameDetails? = null
    private var selectText: String = ""
    private var setLoader = false
    private var dialogDisplayListener : DialogDisplayListener? = null
    lateinit var soundViewModel: SoundViewModel

    /**
     * Each of these view models is scoped to the activity, so they share state with other
     * fragments of the same activity.
     */
    private fun getUserActionViewModel() =
        ViewModelProvider(requireActivity())[UserActionViewModel::class.java]

    private fun getUserViewModel() =
        ViewModelProvider(requireActivity())[UserViewModel::class.java]

    fun getRoundViewModel() =
        ViewModelProvider(requireActivity())[RoundViewModel::class.java]

    private fun getPromotionalGiftViewModel() =
        ViewModelProvider(requireActivity())[PromotionalGiftViewModel::class.java]

    // hamburger menu configuration
    private fun initHamburgerMenu() {
        // The sound choice is saved to preferences and mirrored on the sound manager, and then
        // toggleSound is applied. If editor is null, the choice holds only for this session.
        val soundClick: (Boolean) -> Unit = { isOn ->
            if (isOn) {
                editor?.putBoolean(RedBlackConstant.SOUND, true)
                soundViewModel.mSoundManager.isOn = true
            } else {
                editor?.putBoolean(RedBlackConstant.SOUND, false)
                soundViewModel.mSoundManager.isOn = false
            }
            editor?.apply()
            soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn)
        }

        // This re-applies the current sound state without changing it, then saves the one-tap
        // choice both to the oneTap field and to preferences.
        val oneTapClick: (Boolean) -> Unit = { isOneTap ->
            soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn)
            if (isOneTap){
                oneTap = 1
                editor?.putBoolean(RedBlackConstant.ONE_TAP,true)
            } else {
                oneTap = 0
                editor?.putBoolean(RedBlackConstant.ONE_TAP,false)
            }
            editor?.apply()
        }

        binding?.soundLayout?.let { layout ->
            layout.mSound.isChecked = soundViewModel.mSoundManager.isOn
            // One-tap defaults to off when there is no preferences object or no saved value.
            layout.oneTap.isChecked = preferences?.getBoolean(RedBlackConstant.ONE_TAP, false) ?: false
            // Tapping the row flips the checkbox first, and the handler receives the new checked
            // state.
            layout.mSoundLayout.setOnClickListener {
                layout.mSound.isChecked = !layout.mSound.isChecked
                soundClick(layout.mSound.isChecked)
            }
            layout.mOneTapContainer.setOnClickListener {
                layout.oneTap.isChecked = !layout.oneTap.isChecked
                oneTapClick(layout.oneTap.isChecked)
            }
        }

        binding?.apply {
            leftPanel.mHamburger.setOnClickListener {
                binding?.drawerLayout?.closeDrawers()
            }
            leftPanel.mDeposit.setOnClickListener {
                VelraVioManager.getInstance().gotoElneTia(GotoTarget.Deposit, null)
            }

            // Bet history opens only when the content container is not already showing a confirm
            // dialog, so the two screens never stack.
            leftPanel.mDraveNor.setOnClickListener {
                if (requireActivity().supportFragmentManager.findFragmentById(R.id.flContent)
                    !is SGConfirmDialogFragment
                ) {
                    showDraveNor()
                }
            }

            // How-to-play uses the same guard, so it does not open on top of a confirm dialog.
            leftPanel.mHowToPlay.setOnClickListener {
                if (requireActivity().supportFragmentManager.findFragmentById(R.id.flContent)
                    !is SGConfirmDialogFragment
                ) {
                    showHowToPlay()
                }
            }
        }
    }

    private fun initPlaceBet() {
        // The place-bet result is observed on viewLifecycleOwner, so no updates reach a destroyed
        // view. RUNNING is ignored here.
        getUserActionViewModel().observePlaceBet().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // After a successful bet, the user is revalidated with the current
                    // newRoundSelect before turnId below updates it, so the value from the
                    // previous response is the one sent. The gifts are then refreshed.
                    getUserViewModel().validateUser(newRoundSelect)
                    getPromotionalGiftViewModel().getPromotionalGifts()
                    // Copy the user card before handing it to the card view, so the view does not
                    // hold the same object that sits in the place-bet response.
                    val cards = it.data?.data?.userCard?.copy()
                    cards?.let {card ->
                        binding?.redblackImageView?.setCardDraw(CardDetail(card))
                    }
                    binding?.turnCards?.visibility = View.GONE

                    initUserHistoryCard(it.data?.data)
                    it.data?.data?.let { it1 -> binding?.roundResult?.showMessage(it1, getUserActionViewModel().placeBetRequest) }
                    turnId = it.data?.data?.turnId ?: 0
                    // A turnId of 5 ends the round. newRoundSelect is set to 1 and is passed to
                    // validateUser on the next successful bet, and the "another" button is
                    // restyled with its text centred. Any other turnId keeps the round going and
                    // re-centres the next-hand text at a bias of 0.38.
                    if (turnId == 5) {
                        newRoundSelect = 1
                        binding?.anotherBtn?.setBackgroundColor(requireContext().getColor(R.color.redblack_next_hand))
                        val anotherBtnConstraintSet = ConstraintSet()
                        anotherBtnConstraintSet.clone(binding?.anotherBtn)
                        anotherBtnConstraintSet.setHorizontalBias(R.id.another_text, 0.5f)
                        anotherBtnConstraintSet.applyTo(binding?.anotherBtn)
                    } else {
                        newRoundSelect = 0
                        val nextHandBtnConstraintSet = ConstraintSet()
                        nextHandBtnConstraintSet.clone(binding?.nextHandBtn)
                        nextHandBtnConstraintSet.setHorizontalBias(R.id.next_hand_text, 0.38f)
                        nextHandBtnConstraintSet.applyTo(binding?.nextHandBtn)
                        binding?.nextHandBtn?.setBackgroundColor(requireContext().getColor(R.color.redblack_next_hand))
                    }
                    defaultValue = 0
                    if (it.data?.data?.winStatus == true) {
                        val win = getString(R.string.game_win)
                        // The win sound plays for 3000 ms.
                        soundViewModel.play(win,3000L)
                    } else {
                        gameLoose = 1
                        // A lost bet plays one of two sounds. If the user card colour is green,
                        // ignoring case, the house-win sound plays for 3000 ms; any other colour
                        // plays the lose sound for 2500 ms.
                        if (it.data?.data?.userCard?.color.equals(context?.getString(R.string.green), true)){
                            val lose = getString(R.string.house_win)
                            soundViewModel.play(lose,3000L)
                        } else {
                            val lose = getString(R.string.game_lose)
                            soundViewModel.play(lose,2500L)
                        }
                    }
                    // The event reads the one-tap flag from preferences, not from the oneTap
                    // field, so it reports the saved setting.
                    CasinoLogger.logEventToCasino(
                        "BetPlaced", bundleOf(
                            "gameName" to gameDetails?.name,
                            "isFBG" to fbgApplied,
                            "isPartialFBG" to isPartialFbgApplied,
                            "betButton" to selectText,
                            "isOneTapBet" to preferences?.getBoolean(RedBlackConstant.ONE_TAP,false),
                            "Platform" to "ANDROID"
                        )
                    )
                }
                Status.RUNNING -> {}
                // On failure, the gifts are reloaded and the applied gift detail is cleared. If a
                // free bet gift had been applied, it is also removed, so no stale gift is carried
                // into the next bet.
                Status.FAILED -> {
                    getPromotionalGiftViewModel().getPromotionalGifts()
                    getRoundViewModel().setGiftAppliedDetail(null)
                    if (fbgApplied){
                        removeAppliedFbg()
                    }
                    // Nothing here runs once the fragment is detached from its activity.
                    // removeLoader is still called on every branch of the error handling below.
                    activity?.let { ac ->
                        binding?.deckFrame?.visibility = View.VISIBLE
                        setLoader = false
                        when {
                            // Code 403 sends the user to the login screen and shows no error
                            // dialog.
                            it.error?.code == 403 -> {
                                VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                            }
                            // GPS permission related error codes
                            it.error?.code == 123450 || it.error?.code == 123451 -> {
                                (activity as? GameMainActivity)?.let { gameMainActivity ->
                                    gameMainActivity.showGPSPermissionDialog(it.error?.code == 123450)
                                }
                            }
                            else -> {
                                // Every other error opens the generic dialog. "OK" clears the
                                // loader and restarts the game, "exit" leaves it, and the continue
                                // and bettor-limit callbacks route to their own dialogs.
                                RedBlackErrorHandler.showErrorDialog(
                                    ac,
                                    soundViewModel,
                                    "Red-Black",
                                    errorGeneric = it.error,
                                    exitClick = {
                                        exitGame()
                                    },
                                    okClick = { ->
                                        setLoader(false)
                                        restartGame()
                                    },
                                    {},
                                    -4,
                                    tryAgainColor = ac.getColor(R.color.try_again_color),
                                    continueCallback = { error ->
                                        exitGameDialog(error)
                                    },
                                    bettorLimitCallback = { expectedLimit ->
                                        dialogDisplayListener?.showBettorLimitDialog(expectedLimit)
                                    }
                                )
                            }
                        }
                        removeLoader()
                    }
                }
            }
        })
    }

    /**
     * The indicator view v is shown only when the response says a gift is available. A missing
     * response hides it, and non-success states leave it as it is.
     */
    private fun initPromotionalGiftListener() {
        getPromotionalGiftViewModel().observePromotionalGift().observe(viewLifecycleOwner, Observer {
            when(it.status) {
                Status.SUCCESS -> {
                    val response = it.data?.data
                    if (response?.giftAvailable == true) {
                        binding?.v?.visibility = View.VISIBLE
                    } else {
                        binding?.v?.visibility = View.GONE
                    }
                }
                else -> {}
            }
        })
    }

}
