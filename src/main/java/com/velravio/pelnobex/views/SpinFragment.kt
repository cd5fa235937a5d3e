/*
 * Runs the Spin da' Bottle betting screen: the player picks up or down, sets a stake with chips or
 * a slider, and the bottle spins to the house draw the server returns. Startup is a chain of
 * observers: the availability status picks the theme and requests CMS files, a positive result
 * validates the user, a validated user triggers the wallet fetch, and the wallet result requests
 * game details, which set the bet limits and the default stake. A bet goes from buttonSelect,
 * through the confirm dialog or straight through when one-tap is on, to PlaceBetViewModel; the
 * result drives placeBetDisplay and setNumbers, and spinAnimCompleteListener shows the outcome
 * when the spin ends. Most of these steps share the same mutable fields (walletBalance, min and
 * max bet, betAmountFinal, fbgApplied, rebetSelected), so the order of callbacks matters.
 * setLoader and removeLoader dim and restore the bet controls around each request.
 */
package com.velravio.pelnobex.views

import account.AccountChangeEvent
import account.AccountEventListener
import account.UserAccount
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.common.util.EdgeToEdgeManager
import com.velravio.commons.VelraVioManager
import com.velravio.commons.chat.views.ChatActivity
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.GiftAmountText
import com.velravio.commons.components.LoginDialog
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.constants.LanguageConstant
import com.velravio.commons.intrefaces.DialogDisplayListener
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.MenuIconSize
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.remote.token.TokenRefreshStatus
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.CasinoLogger
import com.velravio.commons.utils.CubicBezierInterpolator
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.LanguageUtils
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.commons.utils.SGSoundPool
import com.velravio.commons.utils.Utility
import com.velravio.commons.utils.setSafeOnClickListener
import com.velravio.commons.viewmodels.FbgData
import com.velravio.commons.viewmodels.FbgLiveData
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.compose.campaign.models.CampaignTopicResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.pelnobex.remote.models.ChatRoomResponse
import com.velravio.pelnobex.remote.models.DetailResponse
import com.velravio.pelnobex.remote.models.GameAvailableResponse
import com.velravio.pelnobex.remote.models.DraveNorItem
import com.velravio.pelnobex.remote.models.PlaceBetRequest
import com.velravio.pelnobex.remote.models.PlaceBetResponse
import com.velravio.pelnobex.remote.models.UserValidateResponse
import com.velravio.pelnobex.remote.models.WalletInfo
import com.velravio.pelnobex.utils.BottleErrorHandler
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import com.velravio.pelnobex.viewmodels.DraveNorViewModel
import com.velravio.pelnobex.viewmodels.PlaceBetViewModel
import com.velravio.pelnobex.viewmodels.PromotionalGiftViewModel
import com.velravio.pelnobex.views.adapter.DraveNorAdapter
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.GotoTarget
import nl.dionsegijn.konfetti.core.PartyFactory
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Spread
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape

class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(),
    LaunchRateAlgo.ReturnDeviceIdentifier, GameMainActivity.GameFragment, AccountEventListener {

    /**
     * Set when the chat screen is opened. onResume then validates the user again and registers the
     * status observer without a wallet refresh.
     */
    private var nickNameSet: Boolean = false
    /**
     * Filled from the first chat room in getChatRoom, with "" when the room has no id. It is
     * passed to ChatActivity as an extra, as is botId below.
     */
    private var roomId: String = ""
    private var botId: String = ""
    private var userImage: String = ""
    private var userName: String = ""
    /**
     * True while the onboarding images are on screen. While it is true and no error message is
     * given, exitGameDialog finishes the activity instead of asking for confirmation.
     */
    private var isBoarding: Boolean = false
    /**
     * Last successful bet result. placeBetDisplay reads houseDraw and userPick from it to spin the
     * bottle and to choose the result code.
     */
    private var placeResponse: PlaceBetResponse? = null
    private var betAmount: DetailResponse? = null
    /**
     * False until the first successful game-details response. The first success advances the
     * progress meter and later successes refresh promotional gifts instead. reloadGame sets it
     * back to false.
     */
    private var detailApiCall: Boolean = false
    /**
     * Set to 1 once the game is confirmed available. The next gift responses then run setOneTap,
     * fetch the V2 gift list and show the gift toast, and each of those paths sets it back to 0.
     */
    private var startGame: Int = 0
    /**
     * Set to 1 by newRound and to 0 by buttonSelect. spinAnimCompleteListener only shows the
     * result and rebet controls while it is 0.
     */
    private var newRoundClick: Int = 0
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    var gameDetails: GameDetails? = null
    /**
     * LazyThreadSafetyMode.NONE has no locking, so this owner and the two like it below are only
     * resolved on the main thread, where the view models are first read.
     */
    private val draveNorOwner = lazy(LazyThreadSafetyMode.NONE, SpinFragmentOwnerFromProducer2(SpinFragmentSelfOwner1(this))::invoke)
    private val draveNorViewModel: DraveNorViewModel by createViewModelLazy(
        DraveNorViewModel::class, SpinFragmentStoreFromOwner3(draveNorOwner)::invoke,
        SpinFragmentExtrasFromOwner4(null, draveNorOwner)::invoke, SpinFragmentFactoryFromOwner5(this, draveNorOwner)::invoke,
    )
    private val giftOwner = lazy(LazyThreadSafetyMode.NONE, SpinFragmentOwnerFromProducer7(SpinFragmentSelfOwner6(this))::invoke)
    private val promotionalGiftViewModel: PromotionalGiftViewModel by createViewModelLazy(
        PromotionalGiftViewModel::class, SpinFragmentStoreFromOwner8(giftOwner)::invoke,
        SpinFragmentExtrasFromOwner9(null, giftOwner)::invoke, SpinFragmentFactoryFromOwner10(this, giftOwner)::invoke,
    )
    /**
     * Scoped to the activity's view model store, so fragments in the same activity share this
     * campaign socket state. campaignViewModel below is scoped the same way.
     */
    private val gamesCampaignSocketViewModel: GamesCampaignSocketViewModel by createViewModelLazy(
        GamesCampaignSocketViewModel::class, { requireActivity().viewModelStore },
        SpinFragmentActivityExtras(null, this)::invoke, SpinFragmentActivityFactory(this)::invoke,
    )
    private val campaignViewModel: CampaignViewModel by createViewModelLazy(
        CampaignViewModel::class, { requireActivity().viewModelStore },
        SpinFragmentActivityExtras(null, this)::invoke, SpinFragmentActivityFactory(this)::invoke,
    )
    private val placeBetOwner = lazy(LazyThreadSafetyMode.NONE, SpinFragmentOwnerFromProducer12(SpinFragmentSelfOwner11(this))::invoke)
    private val placeBetViewModel: PlaceBetViewModel by createViewModelLazy(
        PlaceBetViewModel::class, SpinFragmentStoreFromOwner13(placeBetOwner)::invoke,
        SpinFragmentExtrasFromOwner14(null, placeBetOwner)::invoke, SpinFragmentFactoryFromOwner15(this, placeBetOwner)::invoke,
    )
    /**
     * Side chosen for the last bet. Rebet and the error dialog's try-again action reuse it.
     */
    private var selectText = ""
    /**
     * Stays true until the first successful wallet response. onDrawerMenuClicked will not open the
     * side menu while it is true.
     */
    private var isLoading: Boolean = true
    private var hashset = LinkedHashSet<Int>()
    private var draveNor: DraveNor? = null
    /**
     * True while a free bet gift is applied. It stops chip taps, hides the rebet button after a
     * spin and keeps the chip controls dimmed in removeLoader.
     */
    private var fbgApplied = false
    /**
     * When 1, the next game-details success puts betAmountFinal back into the slider and the bet
     * box, then sets this back to 0.
     */
    private var newRoundSelect = 0
    private var currency: String = ""
    /**
     * Null until the first wallet response. Most checks read it as 0.0 through ?:, but the first
     * add-money check in onGameDetailsState treats null as a sufficient balance.
     */
    private var walletBalance: Double? = null
    private var isPartialFbgApplied =
        false
    /**
     * Stake of the last bet sent. The try-again action in the bet error dialog sends it again.
     */
    private var betAmountFinal = 0.0
    private var isCampaignUser = false
    /**
     * Plays or stops the shared sound on the "soundOn" local broadcast. onResume registers it and
     * onDestroyView unregisters it.
     */
    private lateinit var mServiceReceiver: BroadcastReceiver
    internal var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    private var warningVisible = false
    private var campaignEndDialog: CampaignEndDialog? = null
    /**
     * Counts wallet fetch retries. A blank currency or a failed fetch is retried up to three times
     * before the screen gives up.
     */
    private var retryCount = 0
    /**
     * Set when the fragment pauses during a spin. onPause has already run the completion with
     * resumed = true, so onAnimationEnd skips it on this flag.
     */
    private var onPause = false
    private var rotationAnimation: RotateAnimation? = null
    /**
     * Angle in degrees where the last spin stopped. newRound and rebet set the view rotation to
     * -angle so the bottle looks upright again.
     */
    private var angle = 0.0
    /**
     * Result code from placeBetDisplay: 1 when the house draw matches the pick, 2 when it differs,
     * 3 for a middle draw. spinAnimCompleteListener picks the sound and the confetti from it.
     */
    private var decision = 0
    internal lateinit var soundViewModel: SoundViewModel
    /**
     * Follows the one-tap toggle. buttonSelect and setOneTap read the SPIN_DA_BOTTLE_ONE_TAP
     * preference instead of this field.
     */
    private var oneTap = false
    /**
     * True from the start of a spin animation until it ends or the fragment pauses. onPause uses
     * it to tell whether a spin was running.
     */
    private var animStart = false
    private var sgConfirmDialogFragment: SGConfirmDialogFragment? = null
    /**
     * Exit confirmation dialog. setOneTap and the bet history dismiss handler check whether it is
     * visible before they show or re-enable anything.
     */
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var exitGameDetails: List<GameDetails>? = null
    internal var howToPlay: DialogHowToPlay? = null
    private var sgOtbConfirmDialogFragment: SGConfirmDialogFragment? = null
    /**
     * Snapshot of the view model's amount limits and stake taken when the gift dialog opens.
     * removeAppliedFbg puts this stake back.
     */
    private var amountConfig: AvailableViewModel.AmountConfigInfo? = null
    private var rebetSelectBool = false
    /**
     * 1 while a rebet is in progress. buttonSelect and onButtonSelect then send the bet without
     * gift data, and the bet result goes through rebetSelected() with its delay.
     */
    private var rebetSelected = 0
    /**
     * Makes a 403 response redirect to login only once. reloadGame and onAccountEvent clear it.
     */
    private var loginFlag = false
    /**
     * Set when the onboarding check has run. It gates the exit confirmation in exitGameDialog and
     * the music restart in onResume.
     */
    private var gameLoaded: Boolean = false
    private lateinit var errorDialog: ErrorDialog
    private lateinit var loginDialog: LoginDialog
    private var betChipList: ArrayList<Double>? = ArrayList<Double>()
    /**
     * Stake of the last placed bet. newRound and try-again pass it back to gameDetails, and
     * onGameDetailsState reads it for the add-money check.
     */
    private var defaultAmount: Double = 0.0
    /**
     * Stays 0 until the player touches a chip or the slider. While it is 0, each game-details
     * response chooses the stake from the wallet balance, and initStateObserver only mirrors
     * amounts once it is non-zero.
     */
    private var defaultValue: Int = 0
    private var defaultMaxValue: Double = 0.0
    /**
     * Old balance minus new balance, worked out on each wallet response. spinAnimCompleteListener
     * slides the wallet text down when it is positive and up when it is negative.
     */
    private var differenceAmount: Double = 0.0
    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    /**
     * Set by setNumbers before the wallet refresh and cleared when the spin ends. While it is set,
     * wallet responses store the balance but leave the header text and the add-money button to
     * spinAnimCompleteListener.
     */
    private var updateWallet: Boolean = false
    /**
     * Time of the last campaign-completed toast, 0 until one has been shown. showCampaignToast
     * uses it to space toasts at least 30 seconds apart.
     */
    private var campaignCompletedToastShowTimeStamp: Long = 0
    /**
     * CMS page and sound page for the chosen theme. observeGameAvailableState sets it, and it
     * becomes the first entry of the CMS request.
     */
    private var currentPageName: String = COMMON_THEME_PAGE_NAME
    /**
     * Set when a wallet response during a spin hides a visible add-money button, so
     * spinAnimCompleteListener can show it again.
     */
    private var addMoneyFlag = false
    private var dialogDisplayListener: DialogDisplayListener? = null
    private var minBetAmount = 0.0
    private var maxBetAmount = 0.0
    private var cmsViewModel: CMSViewModel? = null
    /**
     * CMS pages requested with every theme load. observeGameAvailableState puts currentPageName in
     * front of them.
     */
    private val cmsApiList = listOf(
        "sg_common_dialog_message",
        "sg_chat",
        "sg_dravenor",
        "sg_fbg_dialog",
        "sg_ham_menu",
        "sg_common",
        "sg_exit_dialog",
        "sg_game_common",
        "currency_symbols",
        "sg_onboarding",
        "common_functions",
        "sg_campaign"
    )
    private var langCode: String = "en"

    companion object {
        const val SPIN_DA_BOTTLE_MUSIC = "SPIN_DA_BOTTLE_MUSIC"
        const val SPIN_DA_BOTTLE_SOUND = "SPIN_DA_BOTTLE_SOUND"
        const val SPIN_DA_BOTTLE_ONE_TAP = "SPIN_DA_BOTTLE_ONE_TAP"
        const val SPIN_DA_BOTTLE_SPECIAL_THEME = "SPIN_DA_BOTTLE_SPECIAL_THEME"
        const val BOTTLE = "Bottle/"

        private const val COMMON_THEME_PAGE_NAME = "sg_spin_da_bottle"
        private const val SPECIAL_THEME_PAGE_NAME = "sg_spin_da_bottle_special_theme"
        /**
         * Builds the fragment and sets gameDetails on the new instance. Many requests and labels
         * in the fragment read the name and id from it.
         */
        fun newInstance(gameDetails: GameDetails): SpinFragment {
            return SpinFragment().apply {
                this.gameDetails = gameDetails
            }
        }
    }



    /**
     * Handles the choice of a side: asks for confirmation in a dialog unless one-tap
     * betting is enabled, otherwise places the bet right away.
     *
     * @param selectText indicate which button is chosen *down* or *up*
     * @param flag unused
     */

    private fun buttonSelect(selectText: String, flag: Boolean) {
        // Sets newRoundClick back to 0 so the result controls appear after this spin.
        newRoundClick = 0
        this.selectText = selectText
        try {
            soundViewModel.play(
                requireContext().getString(R.string.click_main_menu)
            )
            val prefs = preferences
            // A null preferences object skips the confirm dialog and places the bet right away,
            // the same as one-tap mode.
            if ((prefs != null && !prefs.getBoolean("SPIN_DA_BOTTLE_ONE_TAP", false))) {
                // Without a known currency no confirm dialog is built, so the tap only plays the
                // click sound.
                if (currency.isNotEmpty()) {
                    var decimalFormat: DecimalFormat = DecimalFormat("#,###.00", VelraVioManager.decimalFormatSymbols)

                    // Stakes below 1 use "0.00" so a leading zero is kept. With "#,###.00" a stake
                    // of 0.5 would show as ".50", and with "0.00" it shows as "0.50".
                    if ((viewModel?.userBetAmount?.value ?: 0.0) < 1) {
                        decimalFormat = DecimalFormat("0.00", VelraVioManager.decimalFormatSymbols)
                    }

                    if ((viewModel?.userBetAmount?.value) != null && context != null) {
                        var confirmationBetText = getString(
                            R.string.redblack_confirm_txt, CMSUpdate.getCurrencySymbol(currency),
                            decimalFormat.format(viewModel?.userBetAmount?.value), selectText
                        ) ?: ""

                        val confirmationBetCMSText = if (selectText == getString(R.string.up)) {
                            getString(R.string.place_bet_confirm_up_cms)
                        } else {
                            getString(R.string.place_bet_confirm_down_cms)
                        }

                        // Two pattern maps are built. One puts the formatted stake into the text
                        // and the other keeps the "_AMOUNT_" placeholder, and the dialog gets both
                        // texts.
                        val cashOutBetPattern = HashMap<String, String>().apply {
                            put(getString(R.string.currency_cms), CMSUpdate.getCurrencySymbol(currency))
                            put(getString(R.string.amount_cms), decimalFormat.format(viewModel?.userBetAmount?.value))
                        }
                        val cashOutBetCMSPattern = HashMap<String, String>().apply {
                            put(getString(R.string.currency_cms), CMSUpdate.getCurrencySymbol(currency))
                            put(getString(R.string.amount_cms), "_AMOUNT_")
                        }
                        val confirmationText = CMSUpdate.findValue(
                            confirmationBetCMSText,
                            confirmationBetText,
                            cashOutBetPattern)
                        confirmationBetText = getString(
                            R.string.redblack_confirm_txt,
                            CMSUpdate.getCurrencySymbol(currency),
                            "_AMOUNT_",
                            selectText)
                        val confirmationPatternText = CMSUpdate.findValue(
                            confirmationBetCMSText,
                            confirmationBetText,
                            cashOutBetCMSPattern
                        )

                        // A confirmed choice goes through BetConfirmListener to onButtonSelect,
                        // which sends the bet and pops this dialog.
                        sgConfirmDialogFragment =
                            SGConfirmDialogFragment.newInstance(
                                soundViewModel,
                                "Spin da' Bottle",
                                "place bet",
                                null,
                                confirmationText,
                                confirmationPatternText,
                                activity?.getString(R.string.confirm_btn_cms)?.let {
                                    CMSUpdate.findValue(
                                        it, getString(R.string.confirm_bet), null)
                                },
                                activity?.getString(R.string.cancel_btn_cms)?.let {
                                    CMSUpdate.findValue(
                                        it, getString(R.string.cancel_bet), null)
                                },
                                BetConfirmListener(
                                    selectText = selectText
                                ),
                                BetCancelListener(),
                                requireContext().getColor(R.color.redblack_confirm_dialog_left_button),
                                requireContext().getColor(R.color.redblack_confirm_dialog_right_button)
                            )
                        sgConfirmDialogFragment?.let {
                            // The dialog is added to flContent on the back stack, so the
                            // popBackStack calls in onButtonSelect remove it again.
                            requireActivity().supportFragmentManager.beginTransaction()
                                .add(R.id.flContent, it, null)
                                .addToBackStack(
                                    ""
                                ).commit()
                        }
                    }
                }
            } else {
                // One-tap path: the stake is read now and kept as defaultAmount for the next
                // game-details request.
                betAmountFinal = viewModel?.userBetAmount?.value ?: 0.0
                defaultAmount = viewModel?.userBetAmount?.value ?: 0.0

                setLoader(true)
                // A rebet sends no campaign id or gift amount and only hides the result views.
                // rebetSelected() hides the bet controls later, after a delay.
                if (rebetSelected == 1) {
                    binding?.evenoddnew?.visibility = View.GONE
                    binding?.errorText?.visibility = View.INVISIBLE
                    binding?.eoRoundResult?.visibility = View.GONE
                    if (!currency.isNullOrBlank()) {
                        if (GPSProvider.gpsRequired()) {
                            placeBetViewModel.placeBetWithGPS(PlaceBetRequest(
                                choice = selectText,
                                betAmount = betAmountFinal,
                                currency = currency,
                                campaignId = null,
                                giftAmount = null,
                                isCampaignUser = isCampaignUser
                            ), activity)
                        } else {
                            placeBetViewModel.placeBet(
                                PlaceBetRequest(
                                    choice = selectText,
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    campaignId = null,
                                    giftAmount = null,
                                    isCampaignUser = isCampaignUser
                                )
                            )
                        }
                    }
                } else {
                    binding?.evenoddnew?.visibility = View.GONE
                    // Remembers that the balance warning was on screen, so a failed bet can show
                    // it again.
                    if (binding?.errorText?.visibility == View.VISIBLE) {
                        warningVisible = true
                    }
                    binding?.errorText?.visibility = View.INVISIBLE
                    binding?.eoRoundResult?.visibility = View.GONE
                    binding?.uplay?.visibility = View.GONE
                    binding?.errorText?.visibility = View.INVISIBLE
                    binding?.chipSlider?.visibility = View.GONE
                    binding?.betchipContainer?.visibility = View.GONE
                    binding?.betAmountbox?.visibility = View.GONE
                    if (!currency.isNullOrBlank()) {
                        // With GPS required, the request goes through placeBetWithGPS and carries
                        // the activity. Otherwise the same request goes out without location.
                        if (GPSProvider.gpsRequired()) {
                            placeBetViewModel.placeBetWithGPS(
                                PlaceBetRequest(
                                    choice = selectText,
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    campaignId = viewModel?.giftAppliedDetail?.value?.giftItem?.giftId,
                                    giftAmount = viewModel?.giftAppliedDetail?.value?.amount,
                                    isCampaignUser = isCampaignUser
                                ), activity
                            )
                        } else {
                            placeBetViewModel.placeBet(
                                PlaceBetRequest(
                                    choice = selectText,
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    campaignId = viewModel?.giftAppliedDetail?.value?.giftItem?.giftId,
                                    giftAmount = viewModel?.giftAppliedDetail?.value?.amount,
                                    isCampaignUser = isCampaignUser
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }



    /**
     * Used when a free bet gift is applied, so the stake cannot change while the gift covers it.
     */
    private fun disableBetChipContainer() {
        binding?.betchipContainer?.isEnabled = false
        binding?.betchipContainer?.alpha = 0.5f
        binding?.betchipContainer?.enableDisableChipContainer(false, 0.5f)
    }

    private fun disableChipSlider() {
        binding?.chipSlider?.isEnabled = false
        binding?.chipSlider?.alpha = 0.5f
        binding?.chipSlider?.seekBarEnable(false)
    }

    private fun enableChipSlider() {
        binding?.chipSlider?.isEnabled = true
        binding?.chipSlider?.alpha = 1.0f
        binding?.chipSlider?.seekBarEnable(true)
    }

    /**
     * Each emission goes to onGameDetailsState, which applies the limits and the default stake.
     */
    private fun gameDetails() {
        viewModel?.observeGameDetailData()?.observe(viewLifecycleOwner) { onGameDetailsState(this, it) }
    }

    private fun exitGame() {
        activity?.finish()
    }

    /**
     * A false result finishes the activity. A true result pops the dialog and leaves the player in
     * the game. The buttons are enabled again in both cases.
     */
    private fun onExitGameDialogResult(fragment: SpinFragment, result: Boolean) {
        if (!result) {
            fragment.enableButtons()

            fragment.activity?.finish()
        } else {
            fragment.enableButtons()
            (fragment.activity as FragmentActivity?)?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    private fun onExitGameDialogDismissed() {

    }
    private fun onExitGameDialogFinish(fragment: SpinFragment) = fragment.activity?.finish()
    private fun onExitGameDialogCancel() {

    }

    /**
     * Reverses disableButtons, which runs before the exit confirmation is shown.
     */
    private fun enableButtons() {
        binding?.chipSlider?.seekBarEnable(true)
        binding?.hamburgerMenu?.isClickable = true
        binding?.gameHeader?.setListener(true)
        binding?.chipSlider?.isEnabled = true
        binding?.betchipContainer?.setChipsClick(true)
        binding?.addMoney?.isClickable = true
    }

    private fun disableButtons() {
        binding?.chipSlider?.seekBarEnable(false)
        binding?.hamburgerMenu?.isClickable = false
        binding?.gameHeader?.setListener(false)
        binding?.chipSlider?.isEnabled = false
        binding?.betchipContainer?.setChipsClick(false)
        binding?.addMoney?.isClickable = false
    }


    /**
     * Runs when the bet confirm dialog returns. It sends the bet with the stake shown at confirm
     * time, or clears the loader and closes the dialog on cancel.
     */
    private fun onButtonSelect(fragment: SpinFragment, selectedPosition: String, isBetConfirmed: Boolean) {
        // Cancelling a rebet clears rebetSelected, so the next bet is placed as a fresh one with
        // gift data.
        if(!isBetConfirmed && rebetSelected==1) {
            rebetSelected = 0
        }
        fragment.enableButtons()
        if (isBetConfirmed) {
            betAmountFinal = fragment.viewModel?.userBetAmount?.value ?: 0.0
            defaultAmount = betAmountFinal
            setLoader(true)
            binding?.evenoddnew?.visibility = View.GONE
            if(binding?.errorText?.isVisible == true) {
                warningVisible = true
            }
            binding?.errorText?.visibility = View.INVISIBLE
            binding?.eoRoundResult?.visibility = View.GONE
            // The rebet branch sends the choice as given and without a gift. The normal branch
            // upper-cases the choice and adds the applied gift's id and amount.
            if(rebetSelected==1) {
                currency?.let {
                    if (!currency.isNullOrBlank()) {
                        if (GPSProvider.gpsRequired()) {
                            placeBetViewModel.placeBetWithGPS(
                                PlaceBetRequest(
                                    choice = selectedPosition,
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    campaignId = null,
                                    giftAmount = null,
                                    isCampaignUser = isCampaignUser
                                ),
                                activity
                            )
                        } else {
                            placeBetViewModel.placeBet(
                                PlaceBetRequest(
                                    choice = selectedPosition,
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    campaignId = null,
                                    giftAmount = null,
                                    isCampaignUser = isCampaignUser
                                )
                            )
                        }
                        // The dialog is popped only after a request went out, since this is inside
                        // the currency check.
                        parentFragmentManager.popBackStack()
                        sgConfirmDialogFragment = null
                    }
                }
            } else {
                binding?.uplay?.visibility =
                    View.GONE
                binding?.errorText?.visibility = View.INVISIBLE
                binding?.chipSlider?.visibility = View.GONE
                binding?.betchipContainer?.visibility = View.GONE
                binding?.betAmountbox?.visibility = View.GONE
                currency?.let {
                    if (!currency.isNullOrBlank()) {
                        if (GPSProvider.gpsRequired()) {
                            placeBetViewModel.placeBetWithGPS(
                                PlaceBetRequest(
                                    choice = selectedPosition.uppercase(Locale.ROOT),
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    campaignId = viewModel?.giftAppliedDetail?.value?.giftItem?.giftId,
                                    giftAmount = viewModel?.giftAppliedDetail?.value?.amount,
                                    isCampaignUser = isCampaignUser
                                ),
                                activity
                            )
                        } else {
                            placeBetViewModel.placeBet(
                                PlaceBetRequest(
                                    choice = selectedPosition.uppercase(Locale.ROOT),
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    campaignId = viewModel?.giftAppliedDetail?.value?.giftItem?.giftId,
                                    giftAmount = viewModel?.giftAppliedDetail?.value?.amount,
                                    isCampaignUser = isCampaignUser
                                )
                            )
                        }
                        parentFragmentManager.popBackStack()
                        sgConfirmDialogFragment = null
                    }
                }
            }
        } else {
            // Cancel: no request is sent, so the loader is removed and the dialog popped here.
            removeLoader()
            parentFragmentManager.popBackStack()
            sgConfirmDialogFragment = null
        }
    }

    private fun onButtonSelectDismissed() {
    }

        // Applies loaded game details to the bet box, chip slider and header,
        // or sends the user to login / shows the error dialog when loading failed.
        private fun onGameDetailsState(fragment: SpinFragment, data: LoadingState<HTTPResponse<DetailResponse>>) {
            // SUCCESS applies the limits and the stake. FAILED sends the user to login on the
            // first 403 or shows an error dialog with a retry.
            when (data.status) {
                Status.SUCCESS -> {
                    val detailResponse: DetailResponse? = data.data?.data

                    // load chat_room based on game_name
                    fragment.gameDetails?.name?.let {
                        // Asks for the chat room of this game. getChatRoom registers the observer
                        // that shows or hides the chat icon.
                        fragment.viewModel?.getChatRoom(it)
                    }

                    fragment.getChatRoom()

                    // Only the first success advances the progress meter. Later successes, such as
                    // a new round, refresh promotional gifts instead.
                    if (!fragment.detailApiCall) {
                        fragment.detailApiCall = true
                        fragment.binding?.progressMeterComponent?.updateTime()
                    }else{
                        fragment.promotionalGiftViewModel.getPromotionalGifts()
                    }
                    // Kept so later gift responses can rebuild the chip list with or without the
                    // gift chip.
                    fragment.betChipList = detailResponse?.betChipList
                    // Set by a positive availability check. The V2 gift response is handled in
                    // observeGiftV2State.
                    if (fragment.startGame == 1) {
                        fragment.promotionalGiftViewModel.getPromotionalGiftsV2()
                    }
                    fragment.binding?.betchipContainer?.setMinMaxChip(detailResponse?.minAmount,detailResponse?.maxAmount)
                    // The guard inside initStateObserver keeps repeated detail responses from
                    // adding more observers.
                    fragment.initStateObserver()

                    fragment.minBetAmount = detailResponse?.minAmount ?: 0.0
                    fragment.maxBetAmount = detailResponse?.maxAmount ?: 0.0

                    // First branch: no balance yet, a balance above the minimum, or a balance
                    // above the maximum hides add-money. Second: the balance is at or below a
                    // positive minimum. With min 10, a balance of 10 shows add-money, the red mark
                    // and the error text, and a balance of 20 hides them.
                    when{
                        fragment.walletBalance == null || fragment.minBetAmount < fragment.walletBalance!!
                                || fragment.walletBalance!! > fragment.maxBetAmount ->{
                            fragment.binding?.addMoney?.visibility = View.INVISIBLE
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                            fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                        }
                        (detailResponse?.minAmount ?: 0.0) > 0 ->{
                            fragment.binding?.addMoney?.visibility = View.VISIBLE
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                            fragment.binding?.gameHeader?.redMark?.visibility = View.VISIBLE
                            fragment.binding?.errorText?.visibility = View.VISIBLE
                            fragment.binding?.betAmountbox?.setErrorBetAmount()
                        }
                        else ->{
                            fragment.binding?.addMoney?.visibility = View.INVISIBLE
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                            fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                        }
                    }


                    // Once a bet has been placed, add-money shows again when that stake reaches
                    // the balance and the balance is within the maximum, provided the minimum is
                    // positive.
                    if (fragment.defaultAmount > 0) {
                        when{
                            fragment.walletBalance != null && fragment.defaultAmount >= fragment.walletBalance ?: 0.0
                                    && fragment.walletBalance ?: 0.0 <= fragment.maxBetAmount -> {
                                    when{
                                        (detailResponse?.minAmount ?: 0.0) > 0 -> {
                                            fragment.binding?.addMoney?.visibility = View.VISIBLE
                                        }
                                        else -> fragment.binding?.addMoney?.visibility = View.INVISIBLE
                                    }
                            }
                            else -> fragment.binding?.addMoney?.visibility = View.INVISIBLE
                        }
                    }

                    // When the balance is below the maximum, the slider's upper bound is the
                    // balance. With min 1, max 100, default 10 and a balance of 5, the slider gets
                    // (1, 5, 10), and since 5 is below 10 but not below 1 it is set to its maximum
                    // and the bet box shows 5.
                    if (fragment.walletBalance ?: 0.0 < detailResponse?.maxAmount ?: 0.0) {
                        fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount, fragment.walletBalance,detailResponse?.defaultAmount)

                        // check wallet balance is less than defaultAmount
                        if (fragment.walletBalance ?: 0.0 < detailResponse?.defaultAmount ?: 0.0) {
                            // check wallet balance is less than min amount
                            if (fragment.walletBalance ?: 0.0 < detailResponse?.minAmount ?: 0.0) {
                                // set min amount if wallet balance is less than min amount
                                fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount, detailResponse?.maxAmount,detailResponse?.minAmount)
                                fragment.binding?.betAmountbox?.setBetAmount(detailResponse?.minAmount, detailResponse?.betChipList)
                                fragment.binding?.chipSlider?.setBetAmount(detailResponse?.minAmount ?: 0.0, detailResponse?.betChipList)
                            } else {
                                fragment.binding?.chipSlider?.setSeekMax()
                                fragment.binding?.betAmountbox?.setBetAmount(fragment.walletBalance, detailResponse?.betChipList)
                            }
                        } else {
                            fragment.binding?.betAmountbox?.setBetAmount(detailResponse?.defaultAmount, detailResponse?.betChipList)
                        }
                    } else {
                        fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount, detailResponse?.maxAmount,detailResponse?.defaultAmount)
                        fragment.binding?.betAmountbox?.setBetAmount(detailResponse?.defaultAmount, detailResponse?.betChipList)
                    }

                    // Runs only while the player has not picked a stake. The upper bound is the
                    // maximum when the balance is at or below the minimum or above the maximum,
                    // else the balance: with min 1 and max 100, balances of 0.5, 500 and 40 give
                    // 100, 100 and 40.
                    if(fragment.defaultValue==0) {
                        fragment.defaultMaxValue = when {
                            fragment.walletBalance ?: 0.0 <= detailResponse?.minAmount ?: 0.0 ->
                                detailResponse?.maxAmount ?: 0.0

                            fragment.walletBalance ?: 0.0 > detailResponse?.maxAmount ?: 0.0 ->
                                detailResponse?.maxAmount ?: 0.0

                            else -> fragment.walletBalance ?: 0.0
                        }

                        when {
                            // check the wallet balance is above the min amount
                            fragment.walletBalance ?: 0.0 > detailResponse?.minAmount ?: 0.0 -> {
                                // set default amount based on wallet balance
                                val defaultBetAmount =
                                    if (fragment.walletBalance ?: 0.0 > detailResponse?.defaultAmount ?: 0.0)
                                        // Above the minimum, the stake is the default when the
                                        // balance exceeds it, else the whole balance. With default
                                        // 10, a balance of 40 gives 10 and a balance of 6 gives 6.
                                        detailResponse?.defaultAmount ?: 0.0
                                    else
                                        fragment.walletBalance ?: 0.0
                                fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount, fragment.defaultMaxValue,defaultBetAmount)
                                fragment.binding?.betAmountbox?.setBetAmount(defaultBetAmount, detailResponse?.betChipList)
                                fragment.binding?.chipSlider?.setBetAmount(defaultBetAmount,detailResponse?.betChipList)
                                fragment.betAmountFinal = defaultBetAmount

                            }
                            // check wallet is less than defaultAmount
                            fragment.walletBalance ?: 0.0 < detailResponse?.defaultAmount ?: 0.0 -> {
                                fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount, fragment.defaultMaxValue,detailResponse?.minAmount)
                                fragment.binding?.betAmountbox?.setBetAmount(detailResponse?.minAmount, detailResponse?.betChipList)
                                fragment.binding?.chipSlider?.setBetAmount(detailResponse?.minAmount ?: 0.0, detailResponse?.betChipList)
                                fragment.betAmountFinal = detailResponse?.minAmount ?: 0.0
                            }
                            else -> {
                                fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount,fragment.defaultMaxValue,detailResponse?.defaultAmount)
                                fragment.binding?.betAmountbox?.setBetAmount(detailResponse?.defaultAmount, detailResponse?.betChipList)
                                fragment.binding?.chipSlider?.setBetAmount(detailResponse?.defaultAmount?:0.0,detailResponse?.betChipList)
                                fragment.betAmountFinal = detailResponse?.defaultAmount ?: 0.0
                            }
                        }

                        // A stake above the balance is flagged. With min 1 and a balance of 0.5,
                        // the stake is 1, so the red mark and the error text appear.
                        if(fragment.betAmountFinal> fragment.walletBalance ?: 0.0){
                            fragment.binding?.gameHeader?.redMark?.visibility = View.VISIBLE
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                            fragment.binding?.errorText?.visibility = View.VISIBLE
                            fragment.binding?.betAmountbox?.setErrorBetAmount();
                        }
                        else if (fragment.betAmountFinal >= fragment.walletBalance ?: 0.0 && fragment.walletBalance ?: 0.0 <= fragment.maxBetAmount) {
                            fragment.binding?.addMoney?.visibility = View.VISIBLE
                            fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                            fragment.binding?.errorText?.visibility = View.INVISIBLE
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                            fragment.binding?.betAmountbox?.setErrorBetAmountLayout();

                        }else {
                            fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                            fragment.binding?.errorText?.visibility = View.INVISIBLE
                            fragment.binding?.betAmountbox?.setErrorBetAmountLayout();
                            fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                        }
                    }

                    // Puts the previous stake back instead of the default when newRoundSelect asks
                    // for it.
                    if(fragment.newRoundSelect==1){
                        fragment.binding?.chipSlider?.setConfiguration(detailResponse?.minAmount,fragment.defaultMaxValue,fragment.betAmountFinal)
                        fragment.binding?.betAmountbox?.setBetAmount(fragment.betAmountFinal,detailResponse?.betChipList)
                        fragment.binding?.chipSlider?.setBetAmount(fragment.betAmountFinal,detailResponse?.betChipList)
                        fragment.newRoundSelect=0
                    }

                    // Ends the loader that onViewCreated or newRound started before this request.
                    fragment.removeLoader()
                }
                Status.FAILED -> {
                    fragment.activity?.let { activity ->
                        if(!fragment.detailApiCall){
                            // The meter is pushed to 100 only when the first load fails. Failures
                            // after that leave it alone.
                            fragment.binding?.progressMeterComponent?.updateProgressBar(100)
                        }
                        // The first 403 goes to login. Any other error, or a later 403, shows a
                        // dialog whose try-again repeats the details request with defaultAmount.
                        if (data.error?.code == 403 && !fragment.loginFlag) {
                            fragment.loginFlag = true
                            VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                        } else {
                            BottleErrorHandler.showErrorDialog(
                                activity = activity,
                                soundViewModel = fragment.soundViewModel,
                                gameName = "Spin da' Bottle",
                                e = data.error,
                                onTryAgain = {
                                    fragment.viewModel?.gameDetails(fragment.defaultAmount)
                                },
                                buttonColor = activity.getColor(R.color.try_again_color),
                                onExit = {
                                    fragment.activity?.finish()
                                },
                                onRestart = {}
                            )
                        }
                    }
                }
                else -> {}
            }
        }







    private fun getChatRoom() {
        this.viewModel?.observeChatRoom()
            ?.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.RUNNING -> {
                    }
                    Status.SUCCESS -> {
                        // Whether the chat icon was already visible before this response. If the
                        // room's presence differs from it and onboarding is on screen, onboarding
                        // is built again with the new icon state.
                        val isInValidData = binding?.gameHeader?.chat?.visibility == View.VISIBLE
                        val size = ((it.data as HTTPResponse<*>?)?.data as List<*>?)?.size ?: 0
                        val hasRoom = size > 0
                        if (hasRoom) {
                            roomId =
                                ((((it.data as HTTPResponse<*>?)?.data as List<*>?)?.get(0)) as ChatRoomResponse?)?.chatRoomId
                                    ?: ""
                            botId =
                                ((((it.data as HTTPResponse<*>?)?.data as List<*>?)?.get(0)) as ChatRoomResponse?)?.botUserId
                                    ?: ""

                            binding?.gameHeader?.chat?.visibility = View.VISIBLE
                            // When a room exists, a leftover fragment tagged "Chat" is removed
                            // from the parent manager.
                            parentFragmentManager.findFragmentByTag("Chat")?.let { prev ->
                                val ft = parentFragmentManager.beginTransaction()
                                ft.remove(prev)
                                ft.commit()
                            }
                        } else {
                            binding?.gameHeader?.chat?.visibility = View.GONE
                        }
                        if (isInValidData != hasRoom) {
                            if (OnboardingFragmentMain.isOnboardingFragmentBeingDisplayed(
                                    R.id.onboarding_images,
                                    binding?.onboardingImages,
                                    childFragmentManager
                                )
                            ) {
                                // For "br" the onboarding is rebuilt only when a How To Play
                                // dialog exists and is not showing. With howToPlay still null, the
                                // comparison is false and nothing is rebuilt.
                                if (LanguageUtils.isLanguage("br")) {
                                    if (howToPlay?.isShowing == false)
                                        onBoardingImageVisibility()
                                } else {
                                    onBoardingImageVisibility()
                                }
                            }
                        }
                    }
                    Status.FAILED -> {
                    }
                }
            }
    }

    private fun getExitGameList() {
        this.viewModel?.observeExitGames()
            ?.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.RUNNING -> {
                    }
                    Status.SUCCESS -> {
                        val size = ((it.data as HTTPResponse<*>?)?.data as List<*>?)?.size ?: 0
                        val hasGame = size > 0
                        if (hasGame) {
                            // The list is stored only when it has entries. With none,
                            // exitGameDialog falls back to the plain exit confirmation.
                            exitGameDetails = (it.data as HTTPResponse<*>?)?.data as List<GameDetails>?
                        }
                    }
                    Status.FAILED -> {
                    }
                }
            }
    }

    // The returned chip list always starts with a -1.0 entry ahead of the given values
    private fun getUpdatedChipList(list: ArrayList<Double>?): ArrayList<Double> {
        val chipList = ArrayList<Double>()
        // Callers use this list when the gift list has entries. For example [1.0, 5.0] gives
        // [-1.0, 1.0, 5.0], and null gives [-1.0].
        chipList.add(-1.0)
        if (list != null) {
            chipList.addAll(list)
        }
        return chipList
    }

    private fun handleGameAvailableResponse() {
        // Reads the current availability value instead of observing. observeGameAvailable calls
        // this after the theme has been applied.
        this.viewModel?.observeGameAvailableData()?.value?.let { gameAvailableResponse ->
            when (gameAvailableResponse.status) {
                Status.RUNNING -> {

                }
                Status.SUCCESS -> {
                    val gameAvailable =
                        ((gameAvailableResponse.data as HTTPResponse<*>?)?.data as GameAvailableResponse?)?.isAvailable
                    // Only an explicit false blocks the game. A missing or null flag falls through
                    // to the else branch and starts the game.
                    if (gameAvailable == false) {
                        activity?.let { activity ->
                            binding?.progressMeterComponent?.updateProgressBar(100)
                            BottleErrorHandler.showErrorDialog(
                                activity,
                                soundViewModel,
                                "Spin da' Bottle",
                                ResultWrapper.GenericError(
                                    8001,
                                    HTTPResponse<Any>(
                                        9005,
                                        getString(R.string.game_not_available),
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                ),
                                {
                                    this@SpinFragment.activity?.finish()
                                },
                                onRestart = {},
                                    buttonColor = activity.getColor(R.color.try_again_color),
                                onExitDialog = {
                                    exitGameDialog(it)
                                })
                        }
                    } else {
                        // Marks a fresh start for the gift handlers, then validates the user. The
                        // user status observer goes on to fetch the wallet.
                        startGame = 1
                        this.viewModel?.validateUser()
                        binding?.progressMeterComponent?.updateTime()
                    }
                }
                Status.FAILED -> {
                    removeLoader()
                    activity?.let { activity ->
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        // A 403 here ends quietly without a dialog.
                        if (gameAvailableResponse.error?.code == 403) {
                            return@let
                        } else {
                            val error = gameAvailableResponse.error
                            if (error != null) {
                                // An error dialog that is already showing is not stacked with
                                // another one.
                                if (errorDialog.isShowing) return@let
                                BottleErrorHandler.showErrorDialog(
                                    activity,
                                    soundViewModel,
                                    "Spin da' Bottle",
                                    error,
                                    {
                                        exitGame()
                                    },
                                    onRestart = {},
                                    buttonColor = activity.getColor(R.color.try_again_color),
                                    onExitDialog = {
                                        exitGameDialog(it)
                                    })
                            } else {
                                BottleErrorHandler.showErrorDialog(
                                    activity,
                                    soundViewModel,
                                    "Spin da' Bottle",
                                    gameAvailableResponse.error,
                                    {
                                        exitGame()
                                    },
                                    onRestart = {},
                                    buttonColor = activity.getColor(R.color.try_again_color),
                                    onExitDialog = {
                                        exitGameDialog(it)
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Feeds bet history pages into the open DraveNor dialog. The dialog requests pages through
     * loadMoreDraveNor and loadMoreArchivedDraveNor.
     */
    private fun initDraveNorItems() {
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.RUNNING -> {
                    draveNor?.setLoading(true)
                }

                Status.SUCCESS -> {
                    if (it.data != null) {
                        draveNor?.setLoading(false)
                        // The empty state is shown only when the page is empty, the total is 0 or
                        // below, and the list has no rows on screen yet.
                        if ((((it.data as HTTPResponse<*>?)?.data as List<*>?)?.size ?: 0) <= 0) {
                            if (((it.data as HTTPResponse<*>?)?.total ?: 0) <= 0) {
                                if (!(draveNor != null && draveNor?.recyclerView?.childCount != 0)) {
                                    draveNor?.setNoRecords(true)
                                }
                            }
                        }
                        // Missing paging data falls back to offset 0, limit 0 and VIEW_MORE.
                        draveNor?.addMoreItemsBottle(
                            (it.data as HTTPResponse<*>?)?.data as List<DraveNorItem>?,
                            (it.data as HTTPResponse<*>?)?.total,
                            draveNorViewModel.observePagingData().value?.offset ?: 0,
                            draveNorViewModel.observePagingData().value?.limit ?: 0,
                            draveNorViewModel.observePagingData().value?.fetchType ?: PagingFetchType.VIEW_MORE
                        )
                    }
                }

                Status.FAILED -> {
                    // Skips the dialog while another error dialog is showing. Try again reopens
                    // the history through showDraveNor.
                    if (errorDialog.isShowing) return@observe
                    activity?.let { activity ->
                        BottleErrorHandler.showErrorDialog(
                            activity,
                            soundViewModel,
                            "Spin da' Bottle",
                            it.error,
                            {
                                exitGame()
                            },
                            onRestart = {},
                            onTryAgain = {
                                showDraveNor()
                            },
                            buttonColor = activity.getColor(R.color.try_again_color),
                            onExitDialog = {
                                exitGameDialog(it)
                            }
                        )
                    }

                }
            }
        }
        draveNor?.apply {
            isObserverRegistered = false
        }
    }




    /**
     * Builds the side menu entries and sets up the hamburger menu.
     */
    @SuppressLint("WrongConstant")
    internal fun initHamburgerMenu() {
        val specialThemeAvailable = viewModel?.specialThemeAvailable?:false
        // Entry order is music, sound, one-tap, how to play, then history. The special theme
        // toggle, when present, is inserted at index 3.
        val list = arrayListOf(
            LeftMenuButton(id = 0,
            CMSUpdate.findValue(getString(R.string.music_cms), getString(R.string.music_menu), null),
            R.drawable.music,
            MenuIconSize(R.dimen._15sdp, R.dimen._12sdp),
            {},
            isToggle = true,
            switchState = preferences?.getBoolean("SPIN_DA_BOTTLE_MUSIC", true),
            colorResTrue = R.color.bottle_toggle_on_color,
            colorResFalse = R.color.bottle_toggle_off_color,
            switchListener = { isOn ->
                if (isOn) {
                    // apply() updates the in-memory preferences at once, so the reads below
                    // already see music as on.
                    editor?.putBoolean("SPIN_DA_BOTTLE_MUSIC", true)
                    editor?.apply()
                    var bgMusicOn: Boolean? = preferences?.getBoolean("SPIN_DA_BOTTLE_MUSIC", true)
                    var gameMusicOn = preferences?.getBoolean("SPIN_DA_BOTTLE_SOUND", true)
                    context?.let {
                        binding?.progressMeterComponent?.playMusic(
                            BOTTLE,
                            getString(R.string.bottle_name),
                            gameMusicOn,
                            SGSoundPool.SoundFileCategory.BOTTLE,
                            gameDetails,
                            it,
                            soundViewModel,
                            bgMusicOn,
                            getString(R.string.bg_music)
                        )
                    }
                } else {
                    // Turning music off stops the current track. The shared apply() below saves
                    // the change.
                    editor?.putBoolean("SPIN_DA_BOTTLE_MUSIC", false)
                    binding?.progressMeterComponent?.stopSound(soundViewModel)
                }
                editor?.apply()
            }),
            LeftMenuButton(id = 0,
            CMSUpdate.findValue(getString(R.string.sound_cms), getString(R.string.sound_menu), null),
            R.drawable.ic_sound,
            MenuIconSize(R.dimen._15sdp, R.dimen._12sdp),
            {},
            isToggle = true,
            switchState = preferences?.getBoolean("SPIN_DA_BOTTLE_SOUND", true),
            colorResTrue = R.color.bottle_toggle_on_color,
            colorResFalse = R.color.bottle_toggle_off_color,
            switchListener = { isOn ->
                if (isOn) {
                    editor?.putBoolean("SPIN_DA_BOTTLE_SOUND", true)
                    // The sound manager is switched first, then toggleSound gets the state the
                    // manager now reports.
                    soundViewModel.mSoundManager.setOn(true)
                } else {
                    editor?.putBoolean("SPIN_DA_BOTTLE_SOUND", false)
                    soundViewModel.mSoundManager.setOn(false)
                }
                editor?.apply()
                soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn)
            }
        ),
            LeftMenuButton(id = 0,
            CMSUpdate.findValue(getString(R.string.one_tap_bet_cms), getString(R.string.onetap_bet_menu), null),
            R.drawable.ic_one_tap_bet,
            MenuIconSize(R.dimen._15sdp, R.dimen._10sdp),
            {},
            isToggle = true,
            switchState = preferences?.getBoolean("SPIN_DA_BOTTLE_ONE_TAP", false),
            colorResTrue = R.color.bottle_toggle_on_color,
            colorResFalse = R.color.bottle_toggle_off_color,
            switchListener = { isOn ->
                soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn)
                if (isOn) {
                    oneTap = true
                    editor?.putBoolean("SPIN_DA_BOTTLE_ONE_TAP", true)
                } else {
                    oneTap = false
                    editor?.putBoolean("SPIN_DA_BOTTLE_ONE_TAP", false)
                }
                editor?.apply()
            }),
            LeftMenuButton(id = 0,
            CMSUpdate.findValue(getString(R.string.how_to_play_nav_cms), getString(R.string.how_to_play_menu), null),
            R.drawable.ic_how_to_play,
            MenuIconSize(R.dimen._13sdp, R.dimen._13sdp),
            {
                // How To Play opens only when no confirm dialog fills flContent. The history entry
                // below uses the same check.
                if (!(requireActivity().supportFragmentManager.findFragmentById(R.id.flContent) is SGConfirmDialogFragment)) {
                    showHowToPlay()
                }
            },
            false,
            null,
            null,
            null,
            null),
            LeftMenuButton(id = 0,
            CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.dravenor_menu), null),
            R.drawable.ic_dravenor,
            MenuIconSize(R.dimen._17sdp, R.dimen._17sdp),
            {
                if (!(requireActivity().supportFragmentManager.findFragmentById(R.id.flContent) is SGConfirmDialogFragment)) {
                    showDraveNor()
                }
            },
            false,
            null,
            null,
            null,
            null
        ))

        // Turning the theme on or off saves it, logs an analytics event, closes the drawer, stops
        // the music, resets the round and reloads. observeGameAvailableState then picks the new
        // theme's colors and CMS page.
        if (specialThemeAvailable) {
            // The special theme toggle goes right after the one tap bet entry
            list.add(3,
                LeftMenuButton(id = 0,
                    CMSUpdate.findValue(getString(R.string.special_theme_cms), getString(R.string.special_theme_cms), null),
                    R.drawable.brush,
                    MenuIconSize(R.dimen._15sdp, R.dimen._12sdp),
                    {},
                    isToggle = true,
                    switchState = preferences?.getBoolean(
                        "SPIN_DA_BOTTLE_SPECIAL_THEME",
                        true
                    ) ?: true,
                    colorResTrue = R.color.bottle_toggle_on_color,
                    colorResFalse = R.color.bottle_toggle_off_color,
                    switchListener = { isOn ->
                        editor?.putBoolean("SPIN_DA_BOTTLE_SPECIAL_THEME", isOn)
                        editor?.apply()
                        Analytics.sendEvents(
                            if (isOn) "spin_da_bottle_special_theme_on" else "spin_da_bottle_special_theme_off",
                            getString(R.string.bottle_name)
                        )
                        binding?.drawerLayout?.closeDrawers()
                        binding?.progressMeterComponent?.stopSound(soundViewModel)
                        newRound()
                        reloadGame()
                    }
                ))
        }
        // The menu gets the name and avatar known at this point. observeUserStatus updates them
        // through setUserDetails once the user is validated.
        binding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(
                soundViewModel,
                R.string.bottle_name,
                userImage,
                userName,
                list,
                logOut = {
                    binding?.drawerLayout?.closeDrawers()
                },
                exit = {
                    VelraVioManager.getInstance()
                        .gotoElneTia(GotoTarget.Deposit, null)
                }
            ),
            requireActivity()
        )
        binding?.hamburgerMenu?.setBottleImage()
        binding?.hamburgerMenu?.setSDBBottomImage()
    }




    /**
     * Must be assigned by initPromotionalGiftListener before onViewCreated passes it to observe,
     * or the lateinit read throws.
     */
    private lateinit var promotionalGiftsObserver: Observer<LoadingState<HTTPResponse<PromotionGiftsResponse>>>

    private fun initStateObserver() {
        // Register the bet amount observer only once
        if (viewModel?.observeBetAmount()?.hasActiveObservers() == true) return
        viewModel?.observeBetAmount()?.observe(viewLifecycleOwner) { newBetAmount ->
            if (newBetAmount != null) {
                // Add-money shows when a positive stake reaches the balance and the balance is
                // within the maximum. Otherwise it is hidden.
                if (walletBalance != null && newBetAmount >= (walletBalance ?: 0.0) && newBetAmount > 0.0 &&
                    (walletBalance ?: 0.0) <= maxBetAmount
                ) {
                    binding?.addMoney?.setVisibility(View.VISIBLE)
                } else {
                    binding?.addMoney?.setVisibility(View.INVISIBLE)
                }
            }
            binding?.betchipContainer?.setBetAmount(newBetAmount, viewModel?.roundDetail?.value?.maxAmount)
            // This block runs only after the player has picked a stake, so the stake follows the
            // chips and the slider from then on.
            if (defaultValue != 0) {
                if (((walletBalance ?: 0.0) < (viewModel?.roundDetail?.value?.defaultAmount
                        ?: 0.0)) && defaultValue == 0
                ) {
                    if (((walletBalance ?: 0.0) < (viewModel?.roundDetail?.value?.minAmount
                            ?: 0.0))
                    ) {
                        binding?.chipSlider?.setConfiguration(betAmount?.minAmount, viewModel?.roundDetail?.value?.maxAmount, betAmount?.defaultAmount)
                        binding?.betAmountbox?.setBetAmount(viewModel?.roundDetail?.value?.minAmount, betChipList)
                        binding?.chipSlider?.setBetAmount(viewModel?.roundDetail?.value?.minAmount ?: 0.0, betChipList)
                    } else {
                        binding?.chipSlider?.setSeekMax()
                        binding?.betAmountbox?.setBetAmount(walletBalance, betChipList)
                        walletBalance?.let { binding?.chipSlider?.setBetAmount(it, betChipList) }
                    }
                } else {
                    binding?.betAmountbox?.setBetAmount(newBetAmount, betChipList)
                    newBetAmount?.let {
                        binding?.chipSlider?.setBetAmount(newBetAmount, betChipList)
                    }
                }
                // Add-money also shows once the stake reaches 80 percent of the balance. With a
                // balance of 50, a stake of 40 reaches 40 and shows it.
                if ((newBetAmount ?: 0.0) >= ((walletBalance ?: 0.0) * 0.8) && (walletBalance ?: 0.0) <= maxBetAmount) {
                    binding?.addMoney?.setVisibility(View.VISIBLE)
                }
            }
            removeLoader()
        }
    }

    private fun initPromotionalGiftListener() {
        promotionalGiftsObserver = Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { response ->
                        response.data?.let { giftResponse ->
                            promotionGiftsResponse = giftResponse
                            // setOneTap runs only on the first gift response after the game
                            // starts.
                            if (startGame == 1) setOneTap()
                            if (promotionGiftsResponse?.entityList?.isEmpty() == true && startGame == 1) {
                                startGame = 0
                            } else if (promotionGiftsResponse?.entityList?.isNotEmpty() == true && startGame == 1) {
                                if (promotionGiftsResponse?.entityList?.isNotEmpty() == true) {
                                    // The total of all gifts is shown in the toast with the
                                    // currency of the first gift, and the same amount is posted to
                                    // FbgLiveData for other observers.
                                    var amount: Double = Utility.calculatePrice(promotionGiftsResponse?.entityList ?: listOf())
                                    promotionGiftsResponse?.entityList.let { listOfItems ->
                                        listOfItems?.get(0)?.let { firstGift ->
                                            firstGift.currency?.let { currency ->
                                                val currencySymbol =
                                                    CMSUpdate.getCurrencySymbol(currency)
                                                binding?.giftToastBar?.setToastText(
                                                    currencySymbol,
                                                    amount
                                                )
                                                binding?.giftToastBar?.setClickable(true)
                                                FbgLiveData.showFbgLiveData.postValue(
                                                    FbgData(
                                                        true,
                                                        amount,
                                                        currency
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    binding?.giftToastBar?.setVisibility(View.VISIBLE)
                                    binding?.giftToastBar?.startAnimation(
                                        AnimationUtils.loadAnimation(
                                            context,
                                            R.anim.fade_in_fade_out_toast
                                        )
                                    )
                                }
                                // Launched on the fragment's lifecycle scope. The gift is shown
                                // only when the host is a GameMainActivity.
                                lifecycleScope.launch {
                                    if (activity is GameMainActivity) {
                                        (activity as GameMainActivity)
                                            .showPromotionGift(promotionGiftsResponse, "PelnoBex")
                                    }
                                }
                                startGame = 0
                            }
                            // Each gift response rebuilds the chips: with gifts, the list gets the
                            // leading -1.0 entry from getUpdatedChipList; without gifts, the plain
                            // list is used.
                            if (promotionGiftsResponse?.entityList?.isNotEmpty() == true) {
                                binding?.betchipContainer?.notifyDataChanged(getUpdatedChipList(betChipList))
                            }
                            else {
                                binding?.betchipContainer?.notifyDataChanged(betChipList)
                            }
                        }
                    }
                }

                Status.RUNNING -> {}
                Status.FAILED -> {
                    // A failed gift request still offers one-tap once and ends the start phase.
                    if (startGame == 1) setOneTap()
                    startGame = 0
                }
            }
        }
    }

    private fun newRound() {
        newRoundClick = 1
        rebetSelected = 0
        // An applied gift is removed so the new round starts with the normal stake.
        if (fbgApplied) {
            removeAppliedFbg()
        }
        setLoader(true)
        soundViewModel.play(getString(R.string.click_main_menu))
        // The bottle fades out over 300 ms, is turned back by -angle at 400 ms and fades in at 500
        // ms. The spin ended at 1440 + angle degrees, four full turns plus angle, so -angle makes
        // it look upright again.
        binding?.dice2?.animate()?.alpha(0F)?.duration = 300
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.dice2?.setRotation(-angle.toFloat())
        }, 400)
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.dice2?.animate()?.alpha(1F)?.duration = 300
        }, 500)
        binding?.betAmountbox?.visibility = View.VISIBLE
        binding?.chipSlider?.visibility = View.VISIBLE
        binding?.betchipContainer?.visibility = View.VISIBLE
        binding?.uplay?.visibility = View.VISIBLE
        binding?.evenoddnew?.visibility = View.GONE
        binding?.errorText?.visibility = View.INVISIBLE
        binding?.eoRoundResult?.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun observeFiles() {
        cmsViewModel?.observeCMSData()?.observe(viewLifecycleOwner) {
            observeFilesState(this, it)
        }
    }



        /**
         * On success, the CMS texts, sound manager, button labels and images are set up for the
         * current page. On failure, only the meter and the default images are handled.
         */
        private fun observeFilesState(spinFragment: SpinFragment, loadingState: LoadingState<*>) {
            if (loadingState.status == Status.SUCCESS) {
                // The files are stored before updateTextView and the findValue calls below run.
                CMSUpdate.files = loadingState.data as List<Nothing>?
                spinFragment.binding?.hamburgerMenu?.binding?.gameTitle?.text = spinFragment.getString(R.string.bottle_name)
                val isSoundOn = spinFragment.preferences?.getBoolean("SPIN_DA_BOTTLE_SOUND", true)
                val isMusicOn = spinFragment.preferences?.getBoolean("SPIN_DA_BOTTLE_MUSIC", true)
                spinFragment.context?.let {
                    // The sound manager is built for currentPageName, which
                    // observeGameAvailableState set before the CMS request, and is then handed to
                    // the shared SoundViewModel.
                    spinFragment.binding?.progressMeterComponent?.setSoundManager(
                        BOTTLE,
                        spinFragment.currentPageName,
                        isSoundOn,
                        isMusicOn,
                        SGSoundPool.SoundFileCategory.BOTTLE,
                        spinFragment.gameDetails,
                        it
                    )
                    spinFragment.binding?.progressMeterComponent?.soundManager?.let { soundManager ->
                        spinFragment.soundViewModel.setSoundManager(soundManager)
                    }
                }
                if (spinFragment.context != null) {
                    spinFragment.binding?.progressMeterComponent?.loadSound(spinFragment.soundViewModel)
                }
                CMSUpdate.updateTextView(
                    arrayListOf(
                        spinFragment.binding?.gameHeader?.textView,
                        spinFragment.binding?.up,
                        spinFragment.binding?.down,
                        spinFragment.binding?.payDown,
                        spinFragment.binding?.payUp,
                        spinFragment.binding?.rebetBtn,
                        spinFragment.binding?.newRoundBtn,
                        spinFragment.binding?.hamburgerMenu?.binding?.gameTitle,
                        spinFragment.binding?.betAmountbox?.betText,
                        spinFragment.binding?.errorText,
                    ),
                    null
                )
                // Both add-money labels get a "+ " prefix in front of the CMS text found from each
                // view's tag.
                spinFragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.apply {
                    GiftAmountText.setPrefixedText(
                        "+ ",
                        CMSUpdate.findValue(
                            spinFragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.tag.toString(),
                            spinFragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.text.toString()
                        ),
                        this
                    )
                }
                spinFragment.binding?.addMoney?.apply {
                    GiftAmountText.setPrefixedText(
                        "+ ",
                        CMSUpdate.findValue(
                            spinFragment.binding?.addMoney?.tag.toString(),
                            spinFragment.binding?.addMoney?.text.toString()
                        ),
                        this
                    )
                }
                spinFragment.binding?.progressMeterComponent?.updateTime()
                spinFragment.context?.let { context ->
                    spinFragment.binding?.progressMeterComponent?.imageDownload(context, "spin-da-bottle")
                    spinFragment.activity?.let { activity ->
                        spinFragment.binding?.progressMeterComponent?.let { progressMeterComponent ->
                            val gameId: Array<String> = context.resources.getStringArray(R.array.spin_da_bottle_array)
                            // Uses the same string array whose size progressBarVisibility uses to
                            // size the meter steps.
                            progressMeterComponent.imageDownloadGenericBy(
                                activity,
                                gameId,
                                spinFragment.gameDetails?.name ?: ""
                            )
                        }
                    }
                }
            } else if (loadingState.status == Status.FAILED) {
                // A failed CMS load still advances the meter and downloads the default images.
                spinFragment.binding?.progressMeterComponent?.updateTime()
                spinFragment.context?.let { spinFragment.binding?.progressMeterComponent?.imageDownload(it, "spin-da-bottle") }
            }
        }

        private fun observeGameAvailableState(spinFragment: SpinFragment, loadingState: LoadingState<*>) {
            // Waits for a final status, so the theme and the CMS request are set up once per
            // result.
            if (loadingState.status == Status.RUNNING) return
            // The theme preference counts only while the view model reports a special theme, and
            // it defaults to on. If the theme is not offered, the preference is removed, so it
            // defaults to on again when the theme returns.
            val isSpecialTheme = if (spinFragment.viewModel?.specialThemeAvailable == true) {
                spinFragment.preferences?.getBoolean("SPIN_DA_BOTTLE_SPECIAL_THEME", true) ?: true
            } else {
                spinFragment.editor?.remove("SPIN_DA_BOTTLE_SPECIAL_THEME")
                spinFragment.editor?.apply()
                false
            }
            // The special theme uses fixed ARGB colors, while the common theme takes most colors
            // from resources.
            if (isSpecialTheme) {
                spinFragment.currentPageName = "sg_spin_da_bottle_special_theme"
                spinFragment.binding?.selectUpBtn?.setBackgroundColor(0xFFFF3D30.toInt())
                spinFragment.binding?.chipSlider?.seekBarColor(0xFFFF3535.toInt())
                spinFragment.binding?.betchipContainer?.setColorByColor(0xFFA05054.toInt())
                spinFragment.binding?.hamburgerMenu?.setHeaderColor(0xFF7E373E.toInt())
                spinFragment.binding?.hamburgerMenu?.setBodyColor(0xFF683140.toInt())
                spinFragment.binding?.gameHeader?.chat?.imageTintList = ColorStateList.valueOf(Color.WHITE)
            } else {
                spinFragment.currentPageName = "sg_spin_da_bottle"
                spinFragment.binding?.selectUpBtn?.setBackgroundColor(spinFragment.requireContext().getColor(R.color.even_color))
                spinFragment.binding?.chipSlider?.seekBarColor(0xFFFFA063.toInt())
                spinFragment.binding?.betchipContainer?.setColor(R.color.chip_bg_bottle)
                spinFragment.binding?.hamburgerMenu?.setHeaderColor(spinFragment.requireContext().getColor(R.color.spin_ham_menu_header_color))
                spinFragment.binding?.hamburgerMenu?.setBodyColor(spinFragment.requireContext().getColor(R.color.spin_ham_menu_bg_color))
                spinFragment.binding?.gameHeader?.chat?.imageTintList = ColorStateList.valueOf(0xFF008511.toInt())
            }

            // The page for the current theme goes first. With the common theme the request is
            // "sg_spin_da_bottle" followed by the 12 pages of cmsApiList, 13 in all.
            val arrayPair = spinFragment.cmsApiList.toMutableList()
            arrayPair.add(0, spinFragment.currentPageName)

            // callCMSAPI is only called while the fragment has a context.
            if (spinFragment.context != null) {
                spinFragment.binding?.progressMeterComponent?.callCMSAPI(spinFragment.cmsViewModel, ArrayList(arrayPair), spinFragment.currentPageName, spinFragment.langCode)
            }
        }

        private fun observeGiftV2State(spinFragment: SpinFragment, loadingState: LoadingState<*>) {
            when (loadingState.status) {
                Status.SUCCESS -> {
                    val data = (loadingState.data as HTTPResponse<*>?)?.data as PromotionGiftsResponse?
                    if (data != null) {
                        // Observers are removed after the first non-null result, so the V2 gift
                        // list is handled once per registration.
                        spinFragment.promotionalGiftViewModel.observePromotionalGiftV2().removeObservers(spinFragment.viewLifecycleOwner)
                        spinFragment.binding?.progressMeterComponent?.updateTime()
                        spinFragment.promotionGiftsResponse = data
                        spinFragment.promotionGiftsResponse?.let {
                            if ((it.entityList ?: emptyList()).isNotEmpty()) {
                                spinFragment.binding?.betchipContainer?.setChipList(spinFragment.getUpdatedChipList(spinFragment.betChipList))
                            } else {
                                spinFragment.binding?.betchipContainer?.setChipList(spinFragment.betChipList)
                            }
                        }
                    }
                }
                Status.RUNNING -> {
                    // Nothing to do while loading
                }
                // On failure the chips fall back to the plain list, with no gift chip.
                Status.FAILED -> {
                    spinFragment.binding?.progressMeterComponent?.updateTime()
                    spinFragment.betChipList?.let {
                        spinFragment.binding?.betchipContainer?.setChipList(it)
                    }
                }
            }
        }

    /**
     * For each emission the theme and CMS request are set up first, then the availability result
     * is acted on.
     */
    private fun observeGameAvailable() {
        viewModel?.observeGameAvailableData()?.observe(viewLifecycleOwner) {
            observeGameAvailableState(this, it)
            handleGameAvailableResponse()
        }
    }

    private fun observeGiftV2() {
        val liveData = promotionalGiftViewModel.observePromotionalGiftV2()
        liveData.observe(viewLifecycleOwner) {
            observeGiftV2State(this, it)
        }
    }





    /**
     * refreshWallet is true at creation, which starts the wallet fetch, and false when coming back
     * from chat, which only updates user details.
     */
    private fun observeUserStatus(refreshWallet: Boolean) {
        viewModel?.observeUserValidateLiveData()?.observe(viewLifecycleOwner) {
            when (it.status) {

                Status.RUNNING -> {}
                Status.SUCCESS -> {
                    it.data?.let { res ->
                        if ((res.data != null) &&  (res.data as UserValidateResponse).insufficientBalanceMessage != null && !errorDialog.isShowing){
                            activity?.let { baseActivity ->
                                binding?.let {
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
                                    onRestart = {},
                                    buttonColor = baseActivity.getColor(R.color.try_again_color),
                                    onExitDialog = {
                                        exitGameDialog(it)
                                    })
                            }
                        } else if (res.data != null) {
                            binding?.hamburgerMenu?.setUserDetails(
                                res.data?.nickName,
                                res.data?.avatarUrl
                            )
                            userName = res.data?.nickName ?: ""
                            // The user id is handed to VelraVioManager, with "" when the response
                            // has none.
                            VelraVioManager.getInstance().setUserId(res.data?.userId ?: "")
                            userImage = res.data?.avatarUrl ?: ""

                            // Requests the wallet and observes it with updateSDKOnly = true, so
                            // the wallet response goes on to request game details.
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
                            // The first 403 sends the user to login. After that, 403s are ignored
                            // here and other errors get a dialog unless one is showing.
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
                                    onRestart = {},
                                    buttonColor = activity.getColor(R.color.try_again_color),
                                    onExitDialog = {
                                        exitGameDialog(it)
                                    })
                            }
                        } else {
                            BottleErrorHandler.showErrorDialog(
                                activity,
                                soundViewModel,
                                "Spin da' Bottle",
                                it.error, {exitGame()},
                                onRestart = {},
                                    buttonColor = activity.getColor(R.color.try_again_color),
                                onExitDialog = {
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
            // The slider amount is passed on only when it differs from the amount the chip
            // container last set, which keeps the two controls from feeding each other.
            if (betData == null || !betData.equals(pressedAmount)) {
                viewModel?.setBetAmountFromSlider(pressedAmount)
            }
        }
    }

    private fun onAmountChangeStartChipSlider(sliderAmount: Double?) {
        val betData = viewModel?.betAmountFromBetChipContainer
        if (viewModel == null || betData == null || !betData.equals(sliderAmount)) {
            viewModel?.setBetAmountFromSlider(sliderAmount)
        }
        // After the update, the stake is checked against the balance. With a balance of 20, a
        // stake of 25 shows the error and moves the slider to its maximum.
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
        // The view model is left alone when the final amount matches the chip container amount.
        // Otherwise it takes the slider's final amount.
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
                // Counts the leading viewed screens and stops at the first unviewed one. [viewed,
                // viewed, unviewed] gives i = 2 and flag false, so onboarding resumes at screen 2.
                // An empty list also shows onboarding, from screen 0.
                for (item in data) {
                    flag = item.isView ?: false
                    if (flag) {
                        i++
                    } else {
                        break
                    }
                }
            }
            gameLoaded = true
            // With every screen viewed, no onboarding is shown and the promotional gifts are
            // fetched straight away.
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
                // The onboarding gets the CMS files and whether the chat icon shows. onDoneClicked
                // hides the container and fetches the gifts.
                val fragment = OnboardingFragmentMain.newInstance(
                    "spin-da-bottle", i, it, CMSUpdate.files, this,isChatVisible = isChat
                )
                childFragmentManager.beginTransaction().add(R.id.onboarding_images, fragment, null).commit()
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
        // A null topic means the user is not in a campaign. Every bet request carries
        // isCampaignUser.
        try {
            // Determine if user is part of campaign
            isCampaignUser = topic != null

            // Show campaign completion message if applicable
            topic?.let {
                // The completion toast is skipped for ACTIVITY_INIT messages and shown only when
                // the campaign was just completed.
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
            // Makes onResume validate the user again after the chat screen closes.
            nickNameSet = true
            val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("botId", botId)
            intent.putExtra("color", R.color.toolbar_strip_bottle)
            intent.putExtra("gameName", gameDetails?.name)
            intent.putExtra("sound", gameDetails)
            // The sound flag defaults to false here, while the menu and CMS setup default the same
            // preference to true.
            intent.putExtra("soundOn", preferences?.getBoolean("SPIN_DA_BOTTLE_SOUND", false) ?: false)
            requireContext().startActivity(intent)
        } catch (e: Exception) {
        }
    }




        private fun SpinFragment.onDrawerMenuClicked() {
            // The side menu opens only after the first wallet response has cleared isLoading.
            if (!isLoading) {
                binding?.drawerLayout?.openDrawer(GravityCompat.START)
            }
        }

        /**
         * A successful bet leaves the loader unchanged. Only a failure and a running request change
         * it here.
         */
        private fun SpinFragment.placeBetResponseState(state: LoadingState<*>) {
            when (state.status) {
                Status.FAILED -> {
                    setLoader(false)
                }

                Status.SUCCESS -> {

                }

                Status.RUNNING -> {
                    setLoader(true)
                }
            }
        }
        private fun SpinFragment.onExitRequested() = exitGameDialog()
        private fun SpinFragment.onUpClicked(v: View) {
            rebetSelectBool=false
            buttonSelect(getString(com.velravio.aggregator.R.string.up),rebetSelectBool)
        }
        /**
         * rebetSelected = 1 sends the bet down the rebet path without gift data. setLoader(false)
         * disables the controls without the header spinner, and the previous side is sent again
         * after the fade.
         */
        private fun SpinFragment.onRebetClicked(v: View) {
            rebetSelected=1
            rebetSelectBool=true
            setLoader(false)
            // fade the bottle out, restore its last angle, then fade it back in
            binding?.dice2?.animate()?.alpha(0f)?.setDuration(300)
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.dice2?.rotation = -angle.toFloat()
            }, 400)

            Handler(Looper.getMainLooper()).postDelayed({
                binding?.dice2?.animate()?.alpha(1f)?.setDuration(300)
                buttonSelect(selectText,rebetSelectBool)
            }, 500)
        }
        private fun SpinFragment.onNewRoundClicked(v: View) {
            // Resets the board, then requests game details with the last stake so the limits and
            // the default stake are applied again.
            newRound()
            viewModel?.gameDetails(defaultAmount)
        }
        private fun SpinFragment.onDownClicked(v: View) {
            rebetSelectBool=false
            buttonSelect(getString(com.velravio.aggregator.R.string.down),rebetSelectBool)
        }

        private fun SpinFragment.onDepositClicked(v: View) {
            VelraVioManager.getInstance().gotoElneTia(GotoTarget.Deposit,null)
        }
        private fun SpinFragment.onFbgDialogRequested(isUpdate: Boolean) {
            // The gift dialog opens only when no gift is applied and no gift dialog is open. When
            // isUpdate is false, only the click sound plays.
            if (!fbgApplied && sgFreeBetGiftDialog == null) {
                soundViewModel.play(getString(com.velravio.aggregator.R.string.click_chip))
                if (isUpdate) {
                    openFbgDialog()
                }
            }
        }

        private fun SpinFragment.onFbgRemoved(v: View) {
            Analytics.sendEvents("FBGRemoved", gameDetails?.name ?: "")
            removeAppliedFbg()
        }

        private fun SpinFragment.clearFbgDialogReference() {
            sgFreeBetGiftDialog = null
        }

        private fun  SpinFragment.setFbgDialogItems() {
            // Runs when the gift dialog asks for items. It passes the gift list with the limits
            // and the stake from the amountConfig snapshot.
            promotionGiftsResponse?.entityList?.let { entityList ->
                sgFreeBetGiftDialog?.setGiftItems(
                    entityList,
                    amountConfig?.maxAmount ?: 0.0,
                    amountConfig?.minAmount ?: 0.0,
                    amountConfig?.betAmount ?: 0.0
                )
            }
        }
        private fun SpinFragment.onChipBetAmountSet(value: Double) {
            // While a gift is applied, chip taps are ignored so the gift amount stays in place.
            if(fbgApplied) {
                return
            }
            soundViewModel.play(getString(com.velravio.aggregator.R.string.click_chip))
            // Marks the stake as the player's own, so game-details responses no longer replace it
            // with a default.
            defaultValue=1
            binding?.chipSlider?.setBetAmount(value,betChipList)
            binding?.betAmountbox?.setBetAmount(value,betChipList)
            viewModel?.setBetAmountFromBetChipContainer(value)
            // Compares the new chip amount with the balance and shows or clears the balance
            // warning.
            if ((viewModel?.betAmountFromBetChipContainer ?: 0.0) > (walletBalance ?: 0.0)) {
                binding?.errorText?.visibility = View.VISIBLE
                binding?.betAmountbox?.setErrorBetAmount()
            } else {
                binding?.errorText?.visibility = View.INVISIBLE
                binding?.betAmountbox?.setErrorBetAmountLayout()
            }
        }
    private fun openFbgDialog() {
        activity?.let {
            amountConfig = viewModel?.amountConfig

            sgFreeBetGiftDialog = SGFreeBetGiftDialogV2.newInstance()
            // A freshly created dialog is not yet added, so this check passes each time the method
            // runs.
            if(sgFreeBetGiftDialog?.isAdded == false) {
                sgFreeBetGiftDialog?.openDialog(
                    it.supportFragmentManager,
                    {
                        setFbgDialogItems()
                    },
                    {
                            // Applying a gift locks the chip controls. The own part of the stake
                            // is the stake minus the gift: a stake of 10 with a gift of 4 records
                            // 6.
                            items, value, isPartialGift ->
                        fbgApplied = true
                        isPartialFbgApplied = isPartialGift
                        updateFbgAmountInUi(value)
                        viewModel?.setBetAmountFromSlider(value)
                        disableBetChipContainer()
                        disableChipSlider()
                        viewModel?.setGiftAppliedDetail(AvailableViewModel.GiftAppliedDetail(
                            items,
                            value,
                            (amountConfig?.betAmount ?: 0.0) - value
                        ))
                    }, {
                        // Clearing the reference when the dialog is dismissed lets a later chip
                        // tap open it again.
                        clearFbgDialogReference()
                    }
                )
            }
        }
    }
    private fun onChipSliderAmountChanged(amount: Double, isMinus: Boolean) {
        onAmountChangeChipSlider(amount, isMinus)
    }

    private fun onChipSliderStarted(betAmount: Double?) {
        // Touching the slider marks the stake as the player's own, the same as a chip tap.
        defaultValue=1
        onAmountChangeStartChipSlider(betAmount)
    }

    private fun onChipSliderStopped(betAmount: Double?) {
        onAmountChangeStopChipSlider(betAmount)

    }

    private fun placeBetDisplay() {
        binding?.uplay?.visibility = View.GONE
        binding?.errorText?.visibility = View.INVISIBLE
        binding?.chipSlider?.visibility = View.GONE
        binding?.betchipContainer?.visibility = View.GONE
        binding?.betAmountbox?.visibility = View.GONE
        binding?.gameHeader?.spinkitLoader(View.VISIBLE)
        // Spins the bottle to the house draw, and "" when there is no response. The comparison
        // below is case-sensitive; only the "middle" check ignores case.
        setNumbers(placeResponse?.houseDraw ?: "")
        placeResponse?.let {
            binding?.eoRoundResult?.showMessage(it)
        }
        decision = if (!placeResponse?.houseDraw.equals(placeResponse?.userPick, false)) {
            if (placeResponse?.houseDraw.equals("middle", true))
                3//for Draw
            else
                2//house draw differs from the user's pick
        } else
            1 //house draw matches the user's pick

    }
    private fun placeBetResponse() {
        // Each state first updates the loader, then goes through the result handling.
        placeBetViewModel.observePlaceBet().observe(viewLifecycleOwner) { state ->
            placeBetResponseState(state)
            placeBetResponse(state)
        }
    }





    private fun progressBarVisibility(){
        val random =
            context?.resources?.getStringArray(R.array.spin_da_bottle_array)?.size ?: 0
        // Each API step fills 100 / progress percent, rounded down by integer division, and the
        // leftover is set as the starting progress. With 3 entries the step is 10 and the start is
        // 0; with 5 entries the step is 8 and the start is 100 - 96 = 4.
        val progress = (random + 7)
        binding?.progressMeterComponent?.visibility = View.VISIBLE
        binding?.progressMeterComponent?.setProgressForApi(100/progress)
        binding?.progressMeterComponent?.setCurrentProgress(100-(progress*(100/progress)))

        binding?.progressMeterComponent?.liveData?.observe(viewLifecycleOwner, Observer {
            // At 75 and at 100 percent, lowerOpacityMeter is called on the main dispatcher, with
            // false and true respectively.
            if(it==75) {
                CoroutineScope(Main).launch {
                    binding?.progressMeterComponent?.lowerOpacityMeter(false)
                }
            }
            if(it==100) {
                CoroutineScope(Main).launch {
                    binding?.progressMeterComponent?.lowerOpacityMeter(true)
                }
            }
        })

    }

    private fun rebetSelected() {
        binding?.evenoddnew?.visibility = View.GONE
        binding?.errorText?.visibility = View.INVISIBLE
        binding?.eoRoundResult?.visibility = View.GONE
        // A rebet result waits one second before the spin, giving the bottle's fade-in time to
        // finish.
        Handler(Looper.getMainLooper()).postDelayed({
            placeBetDisplay()
        }, 1000)

    }

    /**
     * Starts the load chain again: login and detail flags are reset, the meter restarts from 0,
     * and the exit list and the availability status are requested.
     */
    private fun reloadGame() {
        detailApiCall = false
        loginFlag = false
        val progressValues =
            context?.resources?.getStringArray(R.array.spin_da_bottle_array)?.size ?: 0
        val progress = (progressValues + 7)
        binding?.progressMeterComponent?.setProgressForApi(100/progress)
        binding?.progressMeterComponent?.progressInitilization()
        binding?.progressMeterComponent?.updateProgressBar(0)
        binding?.progressMeterComponent?.visibility = View.VISIBLE
        gameDetails?.let {
            it.name?.let { gameName -> viewModel?.getExitGameList(gameName = gameName) }
        }
        viewModel?.gameAvailableStatus()
    }

    /**
     * Restores the stake from the amountConfig snapshot and clears the gift detail, so the next
     * request carries no gift.
     */
    private fun removeAppliedFbg() {
        fbgApplied = false
        isPartialFbgApplied = false
        binding?.betchipContainer?.enableDisableChipContainer(true, 1.0f)
        binding?.betAmountbox?.showHideFbgCrossButton(View.GONE)
        binding?.betAmountbox?.showHideFbgIcon(View.INVISIBLE, 0)
        binding?.betAmountbox?.setBetAmount(amountConfig?.betAmount ?: 0.0, betChipList)
        binding?.chipSlider?.setBetAmount(amountConfig?.betAmount ?: 0.0, betChipList)
        viewModel?.setBetAmountFromSlider(amountConfig?.betAmount ?: 0.0)
        viewModel?.setGiftAppliedDetail(null)
        enableChipSlider()
        binding?.chipOverlay?.visibility = View.GONE
    }





    private fun placeBetResponse(loadingState: LoadingState<*>) {
        when (loadingState.status) {
            Status.SUCCESS -> {
                // The gift detail is cleared once a bet succeeds, so the next bet carries no gift
                // unless one is applied again. The gift list is fetched again as well.
                viewModel?.giftAppliedDetail?.value = null
                promotionalGiftViewModel.getPromotionalGifts()
                placeResponse = (loadingState.data as HTTPResponse<*>?)?.data as PlaceBetResponse?
                if(rebetSelected==1){
                    rebetSelected()
                }else {
                    placeBetDisplay()
                }
                // Logged after the display step has started. rebetSelected still holds the value
                // this bet was placed with.
                val params = bundleOf(
                    "isRebet" to (rebetSelected == 1),
                    "gameName" to gameDetails?.name,
                    "isFBG" to fbgApplied,
                    "isPartialFBG" to isPartialFbgApplied,
                    "betButton" to selectText,
                    "isOneTapBet" to preferences?.getBoolean("SPIN_DA_BOTTLE_ONE_TAP", false),
                    "Platform" to "ANDROID"
                )

                CasinoLogger.logEventToCasino("BetPlaced", params)

            }

            Status.RUNNING -> {
            }

            Status.FAILED -> {
                activity?.let {
                    // A failed bet removes the gift, shows the bet controls again and brings back
                    // the balance warning if it was visible before the bet.
                    if (fbgApplied) {
                        removeAppliedFbg()
                    }
                    promotionalGiftViewModel.getPromotionalGifts()
                    if (warningVisible) {
                        binding?.errorText?.visibility = View.VISIBLE
                    }
                    binding?.eoRoundResult?.visibility = View.GONE
                    binding?.let {
                        it.uplay.visibility = View.VISIBLE
                        it.chipSlider.visibility = View.VISIBLE
                        it.betchipContainer.visibility = View.VISIBLE
                        it.betAmountbox.visibility = View.VISIBLE
                    }
                    if (loadingState.error?.code == 403 && !loginFlag) {
                        loginFlag = true
                        VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                    }else if(loadingState.error?.code==123450 || loadingState.error?.code ==123451){
                        // GPS-related error codes
                        (activity as? GameMainActivity)?.showGPSPermissionDialog((loadingState.error?.code ==123450))
                    } else {
                        BottleErrorHandler.showErrorDialog(
                            it,
                            soundViewModel,
                            "Spin da\' Bottle",
                            loadingState.error,
                            { exitGame() },
                            { },
                            {
                                // Try again sends the last side and stake again, without gift
                                // data.
                                if (!currency.isNullOrBlank()) {
                                    if (GPSProvider.gpsRequired()) {
                                        placeBetViewModel.placeBetWithGPS(
                                            PlaceBetRequest(
                                                selectText,
                                                betAmountFinal,
                                                currency,
                                                null,
                                                null,
                                                isCampaignUser
                                            ), activity
                                        )
                                    } else {
                                        placeBetViewModel.placeBet(
                                            PlaceBetRequest(
                                                selectText,
                                                betAmountFinal,
                                                currency,
                                                null,
                                                null,
                                                isCampaignUser
                                            )
                                        )
                                    }
                                }
                            },
                            -1,
                            buttonColor = it.getColor(R.color.try_again_color),
                            onExitDialog = { errorMessage -> exitGameDialog(errorMessage) }
                        ) { limit -> dialogDisplayListener?.showBettorLimitDialog(limit) }
                    }
                }
                // Runs after every failure, so the bet buttons are usable again behind any dialog.
                removeLoader()
            }
        }
    }



    private fun removeLoader() {
        binding?.selectDownBtn?.alpha = 1f
        binding?.selectDownBtn?.isEnabled = true
        binding?.selectUpBtn?.alpha = 1f
        binding?.selectUpBtn?.isEnabled = true
        binding?.selectUpBtn?.isClickable = true
        binding?.selectDownBtn?.isClickable = true
        binding?.rebetBtn?.alpha = 1f
        binding?.rebetBtn?.isEnabled = true
        binding?.rebetBtn?.isClickable = true
        binding?.newRoundBtn?.alpha = 1f
        binding?.newRoundBtn?.isEnabled = true
        binding?.newRoundBtn?.isClickable = true
        binding?.betAmountbox?.alpha = 1f
        binding?.betAmountbox?.isEnabled = true
        // While a gift is applied, the chip container and the slider stay dimmed and disabled.
        if (!fbgApplied) {
            binding?.betchipContainer?.alpha = 1f
            binding?.betchipContainer?.isEnabled = true
            binding?.chipSlider?.alpha = 1f
            binding?.chipSlider?.isEnabled = true
        }
        binding?.walletTextView?.alpha = 1f
        binding?.gameHeader?.spinkitLoader(View.GONE)
    }

    /**
     * Every bet control is disabled whatever the argument is. isBtnEnable only decides whether the
     * header spinner shows.
     */
    private fun setLoader(isBtnEnable: Boolean) {
        binding?.rebetBtn?.alpha = 0.5f
        binding?.rebetBtn?.isEnabled = false
        binding?.newRoundBtn?.alpha = 0.5f
        binding?.newRoundBtn?.isEnabled = false
        binding?.newRoundBtn?.isClickable = false
        binding?.selectUpBtn?.isClickable = false
        binding?.selectUpBtn?.alpha = 0.5f
        binding?.selectUpBtn?.isEnabled = false
        binding?.selectDownBtn?.isClickable = false
        binding?.selectDownBtn?.alpha = 0.5f
        binding?.selectDownBtn?.isEnabled = false
        binding?.betchipContainer?.alpha = 0.5f
        binding?.betchipContainer?.isEnabled = false
        binding?.chipSlider?.alpha = 0.5f
        binding?.chipSlider?.isEnabled = false
        if (isBtnEnable) binding?.gameHeader?.spinkitLoader(View.VISIBLE)
    }

    private fun setNumbers(value: String) {
        try {
            binding?.gameHeader?.spinkitLoader(View.GONE)
            // The wallet observer is registered again with updateSDKOnly = false. updateWallet =
            // true keeps the header balance unchanged until the spin ends.
            viewModel?.observeWalletInfo()?.removeObservers(viewLifecycleOwner)
            viewModel?.walletInfo()
            updateWallet = true
            walletInfoDetails(false)
            binding?.dice2?.rotation = 0F
            val toDegrees: Float
            if (value.equals("UP", ignoreCase = true)) {
                // UP lands between 195 and 345 degrees inclusive. nextDouble() = 0.5 gives
                // floor(75.5 + 195) = 270, so toDegrees = 1710.
                this.angle = floor(SecureRandom().nextDouble() * (345 - 195 + 1) + 195)
                toDegrees = (1440 + angle).toFloat()
            } else if (value.equals("MIDDLE", ignoreCase = true)) {
                this.angle = 0.0
                // A middle draw makes four or four and a half turns at random, and angle is 0.
                toDegrees = (if (SecureRandom().nextBoolean()) 1440 else 1620).toFloat()
            } else if (value.equals("Down", ignoreCase = true)) {
                // Same scheme as "UP" but over 15..75 inclusive, e.g. nextDouble() = 0.5 gives
                // floor(30.5 + 15) = 45, so toDegrees = 1485.
                this.angle = floor(SecureRandom().nextDouble() * (75 - 15 + 1) + 15)
                toDegrees = (1440 + this.angle).toFloat()
            } else toDegrees = 0F

            // Pivots at the horizontal center and 45 percent down the view.
            rotationAnimation = RotateAnimation(
                0F, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.45f
            ).apply {
                // fillAfter keeps the bottle drawn at the final angle after the animation.
                fillAfter = true
            }
            binding?.walletTextView?.alpha = 1f
            rotationAnimation?.interpolator = CubicBezierInterpolator.DEFAULT
            rotationAnimation?.duration = 3200
            binding?.dice2?.startAnimation(rotationAnimation)
            // The spin sound plays for 3200 ms, the same length as the animation.
            soundViewModel.play(getString(R.string.bottle), 3200)
            binding?.gameHeader?.setBackImageVisible(View.GONE)
            // Set up animation listener
            rotationAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    animStart = true
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // When the fragment paused mid-spin, onPause has already run the completion
                    // with resumed = true, so it is skipped here.
                    if (!onPause) {
                        spinAnimCompleteListener(false)
                        animStart = false
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        } catch (_: Exception) {
        }
    }

    private fun setOneTap() {
        var isEligibleForFBG = false
        try {
            // Eligibility comes from LaunchRateAlgo with this fragment as the device id source. An
            // exception while checking leaves it false.
            isEligibleForFBG = gameDetails?.displayName?.let {
                LaunchRateAlgo().isOneTapBet(
                    100,
                    it, this
                )
            } == true
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // The prompt appears only when one-tap is off and the player is eligible, and not while
        // the exit confirmation is visible.
        if (preferences?.getBoolean("SPIN_DA_BOTTLE_ONE_TAP", false)?.not() == true && isEligibleForFBG) {
            val confirmHeaderText = context?.getString(R.string.one_tap_choice_label)
            if (confirmHeaderText != null) {
                context?.let { ctx ->
                    val fragmentManager = requireActivity().supportFragmentManager
                    sgOtbConfirmDialogFragment = SGConfirmDialogFragment.newInstance(
                                    null,
                                    "Spin da' Bottle",
                                    "one tap bet",
                                    null,
                                        CMSUpdate.findValue(
                                            getString(R.string.otb_dialog_msg_cms),
                                            confirmHeaderText, null
                                        ),
                                    "",
                                    CMSUpdate.findValue(getString(R.string.yes_btn_cms), getString(
                                        R.string.yes_bet
                                    ), null),
                                    CMSUpdate.findValue(getString(R.string.no_btn_cms), getString(
                                        R.string.no_bet
                                    ), null),
                                    { gone -> handleOneTapConfirm(gone) },
                                    { handleOneTapCancel() },
                                    ctx.getColor(R.color.redblack_confirm_dialog_left_button),
                                    ctx.getColor(R.color.redblack_confirm_dialog_right_button)
                                )
                    val isGameExitFragmentVisible = sgGameExitConfirmDialogFragment?.isVisible == true
                    if (!isGameExitFragmentVisible) {
                        sgOtbConfirmDialogFragment?.let {
                            fragmentManager.beginTransaction().apply {
                                add(R.id.flContent, it, "CONFIRM_DIALOG_FRAGMENT")
                                // Back stack name shared with the lookup in showDraveNor, which
                                // checks the fragment by this name as a tag.
                                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                                commit()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setStatusBarColor() {
        activity?.let {
            val window = it.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            EdgeToEdgeManager.setupEdgeToEdge(it, false)
            EdgeToEdgeManager.applyStatusBarColor(window, it.getColor(R.color.toolbar_strip_bottle))
        }
    }

    private fun showDraveNor() {
        // Each page request from the dialog goes to draveNorViewModel, and the observer registered
        // in initDraveNorItems adds the results to this dialog.
        draveNor = activity?.let {
            val adapter = DraveNorAdapter(it)
            DraveNor(requireActivity(), "Spin da' Bottle")
                .setDraveNorFetchRequest(::loadMoreDraveNor)
                .setDraveNorArchiveFetchRequest(::loadMoreArchivedDraveNor)
                .setInformationText(
                    DraveNor.InformationText.Text(
                    CMSUpdate.findValue(getString(R.string.bet_history_note),
                        getString(R.string.bet_history_note), null)))
                .fullDialog()
                .setBottleAdapter(null, adapter)
                .callService()
        }
        draveNor?.setOnDismissListener { btHist ->
            var isGameExitFragmentVisible = activity?.let {
                it.supportFragmentManager.findFragmentByTag("CONFIRM_DIALOG_FRAGMENT")
            }?.isVisible == true
                || sgGameExitConfirmDialogFragment?.isVisible == true
            // The buttons come back only when no confirm or exit dialog is visible and the
            // fragment's view is shown. requireView throws once the view is gone.
            if (!isGameExitFragmentVisible) {
                if (requireView().isVisible) {
                    enableButtons()
                }
            }
        }
    }

    private fun handleOneTapConfirm(isConfirmed: Boolean) {
        // Confirming turns one-tap on and saves it. Declining only closes the prompt. Both enable
        // the buttons and pop the back stack.
        if (isConfirmed) {
            enableButtons()
            soundViewModel.apply {
                toggleSound(mSoundManager.isOn())
            }
            if (isConfirmed) {
                oneTap = true
                editor?.putBoolean("SPIN_DA_BOTTLE_ONE_TAP", true)
            } else {
                oneTap = false
                editor?.putBoolean("SPIN_DA_BOTTLE_ONE_TAP", false)
            }
            editor?.apply()
            activity?.let {
                it.supportFragmentManager.popBackStack()
            }
        } else {
            enableButtons()
            activity?.let {
                it.supportFragmentManager.popBackStack()
            }
        }
        sgOtbConfirmDialogFragment = null
    }

    private fun handleOneTapCancel() {
    }







    /**
     * Status and page come from the history dialog. VIEW_MORE and ARCHIVE_MORE tell the observer
     * which list the page belongs to.
     */
    private fun loadMoreDraveNor(status: Int, page: Int) {
        draveNorViewModel.getDraveNorList(status, page, PagingFetchType.VIEW_MORE)
    }

    private fun loadMoreArchivedDraveNor(status: Int, page: Int) {
        draveNorViewModel.getDraveNorList(status, page, PagingFetchType.ARCHIVE_MORE)
    }

    private fun onDraveNorDismissed(dialog: DialogInterface) {
        draveNor?.clearItems()
    }

    @SuppressLint("SuspiciousIndentation")
    private fun showCampaignToast() {
        var shouldNotShow = false
        try {
            // The toast is not shown again within 30 seconds of the last one
            shouldNotShow = (campaignCompletedToastShowTimeStamp != 0L)
                    && ((System.currentTimeMillis() - campaignCompletedToastShowTimeStamp) < 30000L)
            // The timestamp is updated even when the toast is suppressed. A toast at 0 s and an
            // event at 20 s move it to 20 s, so an event at 45 s is only 25 s later and is
            // suppressed too.
            campaignCompletedToastShowTimeStamp = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
            shouldNotShow = false
        }
        if (!shouldNotShow) {
            try {
                binding?.giftToastBar?.setCampaignCompletedText()
                binding?.giftToastBar?.visibility = View.VISIBLE
                binding?.giftToastBar?.startAnimation(
                        AnimationUtils.loadAnimation(
                                context,
                                R.anim.fade_in_fade_out_toast
                        )
                )
                lifecycleScope.launch {
                    // The toast hides after 1800 ms, but only if the fragment is still attached to
                    // an activity.
                    delay(1800)
                    if (getActivity()!=null) {
                        binding?.giftToastBar?.visibility = View.GONE
                        binding?.giftToastBar?.isClickable = false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Displays the 'How To Play' dialog.
     *
     * @param showGameRules Whether the game rules are requested. Defaults to false.
     * @param runnable Callback passed along with the request.
     */
    fun showHowToPlay(showGameRules: Boolean = false, runnable: () -> Unit = {}) {
        context?.let {
            // the dialog the howToPlay field holds (read once the chat room answers)
            howToPlay = DialogHowToPlay(it, gameDetails?.name).apply { show() }
            // The callback runs on the main dispatcher after the dialog is shown, and only while
            // the fragment is added.
            CoroutineScope(Dispatchers.Main).launch {
                if (isAdded) {
                    runnable()
                }
            }
        }
    }

    private fun updateFbgAmountInUi(fbgBetAmount: Double) {
        // An open gift dialog is closed first. Then the gift amount is shown in the bet box and
        // the slider, with the cross button and the overlay.
        if (sgFreeBetGiftDialog != null) {
            if (sgFreeBetGiftDialog!!.dialog != null
                && sgFreeBetGiftDialog!!.dialog!!.isShowing
            ) {
                sgFreeBetGiftDialog!!.closeDialog()
                sgFreeBetGiftDialog = null
            }
        }
        binding?.betAmountbox?.showHideFbgCrossButton(View.VISIBLE)
        binding?.betAmountbox?.showHideFbgIcon(View.VISIBLE, View.INVISIBLE)
        binding?.betAmountbox?.setBetAmount(fbgBetAmount, betChipList)
        binding?.chipSlider?.setBetAmount(fbgBetAmount, betChipList)
        binding?.chipOverlay?.visibility = View.VISIBLE
    }

    private fun walletInfoDetails(updateSDKOnly: Boolean) {
        viewModel?.observeWalletInfo()?.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.RUNNING -> {

                }

                Status.SUCCESS -> {
                    val dataWrapper = (it.data as HTTPResponse<*>?)?.data
                    val walletInfo = dataWrapper as WalletInfo?
                    isLoading = false
                    // Check if data is fetched accurately
                    if (!walletInfo?.currency.isNullOrBlank()) {
                        retryCount = 0
                    } else {
                        if (retryCount < 3) {
                            viewModel?.walletInfo()
                            retryCount++
                            return@observe
                        } else {
                            binding?.progressMeterComponent?.updateProgressBar(100)
                            // finish the game
                            activity?.finish()
                        }
                    }

                    val newBalance = walletInfo?.balance
                    // With an old balance of 50 and a new one of 70, differenceAmount is -20.
                    if(walletBalance != null && newBalance != null) {
                        differenceAmount = walletBalance!! - newBalance
                    }
                    binding?.gameHeader?.navigation?.alpha = 1f

                    // Outside a spin the balance is shown at once. On the first fetch,
                    // updateSDKOnly also requests game details.
                    if (!updateWallet) {

                        if (updateSDKOnly) {
                            viewModel?.gameDetails(defaultAmount)
                            binding?.progressMeterComponent?.updateTime()
                        }
                        walletBalance = walletInfo?.balance
                        if ((walletBalance ?: 0.0) < minBetAmount) {
                            binding?.gameHeader?.redMark?.visibility = View.VISIBLE
                            binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                        }
                        currency = walletInfo?.currency ?: ""
                        binding?.walletTextView?.setBalance(
                                walletInfo?.currency,
                                walletInfo?.balance
                        )
                    } else {
                        // During a spin the balance and currency are stored, the header text waits
                        // for spinAnimCompleteListener, and a visible add-money button is hidden
                        // and remembered.
                        walletBalance = walletInfo?.balance
                        currency = walletInfo?.currency ?: ""
                        if ((walletBalance
                                        ?: 0.0) < minBetAmount
                        ) binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                        if (binding?.addMoney?.visibility == View.VISIBLE) {
                            addMoneyFlag = true
                            binding?.addMoney?.visibility = View.INVISIBLE
                        }
                    }
                }

                Status.FAILED -> {
                    // A failure retries while retryCount is below 3. After that, an error dialog's
                    // retry sets the count to 1 and fetches again.
                    if (retryCount < 3) {
                        viewModel?.walletInfo()
                        retryCount++
                    } else {
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        if (activity != null)
                            errorDialog.setError(
                                    getString(R.string.unable_to_fetch_wallet_balance),
                                    getString(R.string.retry),
                                    {
                                        retryCount = 1
                                        viewModel?.walletInfo()
                                    },
                                    {},
                                    requireActivity().getColor(R.color.try_again_color)
                            ).fullDialog()
                    }
                }
            }
        }
    }




    /**
     * Called when the bottle spin animation ends: refreshes wallet and header, plays the
     * result sound, celebrates a win with vibration and confetti, and shows the round controls.
     */
    fun spinAnimCompleteListener(resumed: Boolean = false) {
        val gray: Int = 0xc0c0c0
        val gold: Int = 0xffd700
        val pink: Int = 0xff6fbd
        val white: Int = 0xffffff

        // Controls come back first, then the header shows the balance the spin held back.
        removeLoader()

        binding?.gameHeader?.setBackImageVisible(View.VISIBLE)
        binding?.walletTextView?.setBalance(currency,walletBalance)
        ///////////////red dot in bet////////////////////
        if((walletBalance?:0.0) <minBetAmount){
            binding?.gameHeader?.redMark?.visibility = View.VISIBLE
            binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
        }

        if (addMoneyFlag) {
            binding?.addMoney?.visibility = View.VISIBLE
        }
        // Cleared so later wallet responses update the header straight away.
        updateWallet = false
        // A balance that grew from 50 to 70 gives -20 and slides 20 up. A drop slides the loss
        // down.
        if(differenceAmount<0){
            binding?.walletTextView?.slideToAbove(abs(differenceAmount))
        }
        else if(differenceAmount>0){
            binding?.walletTextView?.slideToDown(abs(differenceAmount))
        }

        hashset = LinkedHashSet<Int>()
        // When the completion comes from onPause, resumed is true and no result sound plays.
        if(!resumed){
            if (decision == 1) {
                soundViewModel.play(getString(R.string.game_win),2000)
            } else if(decision==3){
                soundViewModel.play(getString(R.string.house_win),2000)
            }
            else {
                soundViewModel.play(getString(R.string.game_lose),2000)
            }
        }

        // A win vibrates for 200 ms and fires confetti for one second at 200 pieces per second,
        // from both sides at 70 percent of the height, angled inward.
        if(decision==1){
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

            val vibrator = (activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            val effect: VibrationEffect
            if (Build.VERSION.SDK_INT >= 26) {
                effect = VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE);
                vibrator.vibrate(effect);
            } else {
                vibrator.vibrate(200);
            }

            val timeToLoad = TimeUnit.SECONDS

            val party = Emitter(1L, timeToLoad).perSecond(200)
            binding!!.bottleKonfetti.start(
                PartyFactory(party).apply {
                    angle(-45)
                    spread(Spread.WIDE)
                    shapes(listOf(
                        Shape.Square,
                        Shape.Circle))
                    colors(listOf(white, gold, gray, pink))
                    setSpeed(50f)
                    position(Position.Relative(0.0, 0.7))
                }.party,
                PartyFactory(party).apply {
                    angle(225)
                    spread(Spread.WIDE)
                    shapes(listOf(Shape.Square, Shape.Circle))
                    colors(listOf(white, gold, gray, pink))
                    setSpeed(50f)
                    position(Position.Relative(1.0, 0.7))
                }.party
            )
        }

        // Skipped when a new round was started during the spin. Rebet is hidden while a gift is
        // applied.
        if(newRoundClick==0){
            binding?.evenoddnew?.visibility = View.VISIBLE

            if (fbgApplied) {
                binding?.rebetBtn?.visibility = View.GONE
            } else {
                binding?.rebetBtn?.visibility = View.VISIBLE
            }
            binding?.eoRoundResult?.visibility = View.VISIBLE
        }
    }

    /** The player's pick, confirmed or not in the bet's confirm dialog. */
    inner class BetConfirmListener(private val selectText: String) : (Boolean) -> Unit {
        override fun invoke(confirmed: Boolean) = onButtonSelect(this@SpinFragment, selectText, confirmed)
    }

    inner class BetCancelListener : () -> Unit {
        override fun invoke() = onButtonSelectDismissed()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cmsViewModel = ViewModelProvider(this)[CMSViewModel::class.java]
        VelraVioManager.getInstance().setScreenName("games/spin-da-bottle")
        val langCodeList = LanguageConstant.getGameLanguageConstant()["spin-da-bottle"]
        // langCode keeps "en" unless the current language is in the list for this game.
        if (langCodeList?.contains(VelraVioManager.getInstance().languageCode) == true) {
            langCode = VelraVioManager.getInstance().languageCode
        }
        setStatusBarColor()
        progressBarVisibility()
        soundViewModel = ViewModelProvider(requireActivity())[SoundViewModel::class.java]
        observeFiles()
        errorDialog = ErrorDialog(requireActivity(), soundViewModel, "Spin da' Bottle")
        loginDialog = LoginDialog(requireActivity(), "Spin da' Bottle")
        try {
            // If this fails, the exception is logged and campaignEndDialog stays null. The name
            // falls back to "Ongoing".
            activity?.let { CampaignEndDialog(it, campaignViewModel.getCampaignName() ?: "Ongoing") }?.also { campaignEndDialog = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Must be set before initHamburgerMenu, which reads the toggle states from it.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        editor = preferences?.edit()
        userName = getString(R.string.guest_username)
        VelraVioManager.getInstance().addAccountUpdatedListener(this)
        mServiceReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (VelraVioManager.getInstance().isSoundAllowed()) {
                    VelraVioManager.getInstance().playSound()
                } else {
                    VelraVioManager.getInstance().stopSound()
                }
            }
        }
        binding?.betchipContainer?.setColor(R.color.chip_bg_bottle)
        // The bet controls stay disabled until the first game-details response calls removeLoader.
        setLoader(true)
        // The menu icon is dimmed until the first wallet response restores it.
        binding?.gameHeader?.navigation?.alpha = 0.5f
        binding?.drawerLayout?.setScrimColor(requireContext().getColor(R.color.trans_black_60))
        binding?.gameHeader?.setNavigationListener { onDrawerMenuClicked() }
        binding?.gameHeader?.setBackListener { onExitRequested() }
        binding?.gameHeader?.chat?.setOnClickListener { onChatClicked(this, it) }
        binding?.addMoney?.setOnClickListener { onDepositClicked(it) }
        binding?.selectUpBtn?.setSafeOnClickListener { onUpClicked(it) }
        binding?.selectDownBtn?.setSafeOnClickListener { onDownClicked(it) }
        binding?.rebetBtn?.setSafeOnClickListener { onRebetClicked(it) }
        binding?.newRoundBtn?.setSafeOnClickListener { onNewRoundClicked(it) }
        binding?.betchipContainer?.setChipListener({ onChipBetAmountSet(it) }, { onFbgDialogRequested(it) })
        binding?.betAmountbox?.getCrossFbg()?.setSafeOnClickListener { onFbgRemoved(it) }
        binding?.chipSlider?.setAmountChangeListener(::onChipSliderAmountChanged, ::onChipSliderStarted, ::onChipSliderStopped)
        gamesCampaignSocketViewModel.observeTopicGamesCampaign().observe(viewLifecycleOwner) { onCampaignTopicReceived(it) }
        // The exit list is requested before its observer is registered. The observer gets the
        // latest value once the view is started.
        gameDetails?.name?.let { viewModel?.getExitGameList(it) }
        getExitGameList()
        initHamburgerMenu()
        observeGameAvailable()
        observeGiftV2()
        initPromotionalGiftListener()
        promotionalGiftViewModel.observePromotionalGift().observe(viewLifecycleOwner, promotionalGiftsObserver)
        placeBetResponse()
        gameDetails()
        initDraveNorItems()
        viewModel?.gameAvailableStatus()
        observeUserStatus(true)
        soundViewModel.setGameName(gameDetails?.name ?: "")
    }

    fun exitGameDialog(errorMessage: String? = null) {
        try {
            // With no error message, the player is asked only after loading ends and outside
            // onboarding. Otherwise the activity simply finishes.
            if ((!isBoarding && gameLoaded) || errorMessage != null) {
                // When exit suggestions exist, ExitDialogFragment replaces flContent and the
                // method returns without disabling the buttons.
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
                    if (transaction != null) {
                        return
                    }
                }
                disableButtons()
                context?.let { ctx ->
                    if (errorMessage != null) {
                        // With an error message, the error dialog's exit-labelled action reloads
                        // the game.
                        errorDialog
                            .setError(errorMessage, getString(R.string.label_dialog_exit),
                                { reloadGame() },
                                { },
                                ctx.getColor(R.color.try_again_color)
                            )
                            .fullDialog()
                    } else {
                        sgGameExitConfirmDialogFragment = SGConfirmDialogFragment.newInstance(
                            soundViewModel,
                            "Spin da' Bottle",
                            "exit",
                            null, CMSUpdate.findValue(getString(R.string.exit_confirm_msg_cms), getString(R.string.exit_text), null),
                            "", CMSUpdate.findValue(getString(R.string.stay_btn_cms), getString(R.string.stay), null), CMSUpdate.findValue(getString(R.string.exit_btn_cms), getString(R.string.label_dialog_exit), null),
                            { stay -> onExitGameDialogResult(this, stay) },
                            { onExitGameDialogDismissed() },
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

    @SuppressLint("HardwareIds")
    override fun getAndroidDeviceId(): String {
        return Settings.Secure.getString(
            activity?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    override fun onAccountChanged(account: UserAccount?) {
        // Account updates caused by a token refresh are ignored. Other updates with a user id
        // reload the game.
        if (!TokenRefreshStatus.isFromRefreshToken) {
            if (!account?.userId.isNullOrEmpty()) {
                reloadGame()
            }
        }
    }

    override fun onAccountEvent(event: AccountChangeEvent) {
        if (!TokenRefreshStatus.isFromRefreshToken) {
            // Only while the activity is alive: the login flag is reset and a dialog whose exit
            // button finishes the activity is shown.
            if (!activity?.isFinishing!! && !activity?.isDestroyed!!) {
                loginFlag = false
                context?.let { ctx ->
                    loginDialog = LoginDialog(requireContext(), "Spin da' Bottle")
                    loginDialog
                        .setError(getString(R.string.game_not_available), getString(R.string.label_dialog_exit), { activity?.finish() }, { }, ctx.getColor(R.color.try_again_color)).fullDialog()
                }
            }
        }
    }

    override fun onActivityResume() {
        BottleErrorHandler.closeLoginDialog()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<BaseFragment>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogDisplayListener)
            dialogDisplayListener = context
    }

    override fun onDestroyView() {
        // Observers are removed only while a view exists, since viewLifecycleOwner throws without
        // one.
        BottleErrorHandler.clearErrorDialog()
        VelraVioManager.getInstance().removeAccountUpdatedListener(this)
        if (view != null) {
            viewModel?.observeGameAvailableData()?.removeObservers(viewLifecycleOwner)
            viewModel?.observeGameDetailData()?.removeObservers(viewLifecycleOwner)
        }
        // LiveData passes its last value to each new observer, so clearing it keeps a new view
        // from acting on an old availability result.
        viewModel?.observeGameAvailableData()?.value = null
        binding?.giftToastBar?.removeAllViews()
        if (view != null) {
            draveNorViewModel.observeDraveNorData().removeObservers(viewLifecycleOwner)
        }
        // The receiver is unregistered only if onViewCreated created it.
        if (::mServiceReceiver.isInitialized) {
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(mServiceReceiver) }
        }
        binding?.progressMeterComponent?.stopTimer()
        super.onDestroyView()
    }

    fun onDoneClicked() {
        // Hides the onboarding and fetches the gifts that onBoardingImageVisibility skipped while
        // onboarding was on screen.
        isBoarding = false
        binding?.onboardingImages?.visibility = View.GONE
        promotionalGiftViewModel.getPromotionalGifts()
    }

    override fun onPause() {
        super.onPause()
        // A running spin is completed at once without sound, and the onPause flag stops
        // onAnimationEnd from running it again.
        if (animStart) {
            onPause = true
            animStart = false
            spinAnimCompleteListener(true)
        }
        try {
            // The campaign socket is disconnected on every pause, and errors are only logged.
            gamesCampaignSocketViewModel.observeGamesCampaignSocket().removeObservers(viewLifecycleOwner)
            gamesCampaignSocketViewModel.disconnectGamesCampaign()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        onPause = false
        if (nickNameSet) {
            viewModel?.validateUser()
            // After chat, the old status observer is removed and a new one added with
            // refreshWallet = false, so only the user details are updated.
            viewModel?.observeUserValidateLiveData()?.removeObservers(viewLifecycleOwner)
            observeUserStatus(false)
        }

        context?.let { ctx ->
            if (::mServiceReceiver.isInitialized) {
                // Unregistering first keeps a single registration across repeated resumes.
                LocalBroadcastManager.getInstance(ctx).unregisterReceiver(mServiceReceiver)
                val filter = IntentFilter()
                filter.addAction("soundOn")
                LocalBroadcastManager.getInstance(ctx).registerReceiver(mServiceReceiver, filter)
            }
        }
        // Background music restarts only after the game has loaded, following the music
        // preference.
        if (gameLoaded) {
            val isSoundOn = preferences?.getBoolean("SPIN_DA_BOTTLE_MUSIC", true)
            binding?.progressMeterComponent?.playSound(soundViewModel, isSoundOn, getString(R.string.bg_music))
        }
    }

    override fun onStop() {
        // soundViewModel is lateinit and set in onViewCreated, so the check covers a stop that
        // comes before the view exists.
        if (::soundViewModel.isInitialized) {
            soundViewModel.stopAllSounds()
            binding?.progressMeterComponent?.stopSound(soundViewModel)
        }
        super.onStop()
    }

    override fun getViewBinding(): PelnobexGameFragmentBinding {
        return PelnobexGameFragmentBinding.inflate(layoutInflater)
    }

    override fun onActivityPause() {
    }
}
