/*
 * Runs one screen of a red-or-black card game. It connects view-model LiveData streams to the
 * bound layout and turns taps into requests through those view models. Startup requests the CMS
 * files and a game-availability check; a positive answer validates the user, which starts a round,
 * and each round-initialize response triggers a bet-amount fetch that sizes the chip slider and
 * amount box. A colour tap goes through buttonSelect to a place-bet request, whose response flips
 * the card, records the turn and arms the next-hand or new-round button, and the last turn ends
 * the round and starts another. Mutable fields such as walletBalance, turnId, prevTurnId,
 * newRoundSelect, gameLoose, defaultValue and fbgApplied carry state between these observers, and
 * setLoader and removeLoader dim and restore the controls around each request.
 */
package com.velravio.redblack.views.fragments

import account.AccountChangeEvent
import account.AccountEventListener
import account.UserAccount
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.Alignment
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.velravio.commons.constants.LanguageConstant
import com.velravio.commons.intrefaces.DialogDisplayListener
import com.velravio.commons.models.CardDetail
import com.velravio.commons.models.GiftItem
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
import com.velravio.commons.utils.CountryUtils
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.ImageLoader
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
import com.velravio.compose.campaign.models.StackerCampaignInputs
import com.velravio.compose.campaign.utils.CampaignUIUtils
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.components.EndRoundStats
import com.velravio.redblack.components.LevelIndicator
import com.velravio.redblack.constants.RedBlackConstant
import com.velravio.redblack.remote.models.BetAmountVO
import com.velravio.redblack.remote.models.ChatRoomResponse
import com.velravio.redblack.remote.models.FetchBetAmountResponse
import com.velravio.redblack.remote.models.PlaceBetRequest
import com.velravio.redblack.remote.models.PlaceBetResponse
import com.velravio.redblack.remote.models.RoundInitializeResponse
import com.velravio.redblack.remote.models.RoundRequest
import com.velravio.redblack.remote.models.UserValidateResponse
import com.velravio.redblack.remote.models.enums.BetCardDecision
import com.velravio.redblack.utils.RedBlackErrorHandler
import com.velravio.redblack.viewmodels.DraveNorViewModel
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.redblack.viewmodels.PromotionalGiftViewModel
import com.velravio.redblack.viewmodels.RoundViewModel
import com.velravio.redblack.viewmodels.UserActionViewModel
import com.velravio.redblack.viewmodels.UserViewModel
import com.velravio.redblack.views.adapters.DraveNorAdapter
import com.velravio.redblack.views.adapters.UserHistoryAdapter
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.GotoTarget

/**
 * Acts as GameMainActivity.GameFragment for the host's onActivityPause and onActivityResume calls,
 * and as AccountEventListener, registered in onViewCreated and removed in onDestroyView. It is
 * also LaunchRateAlgo.ReturnDeviceIdentifier, which setOneTap satisfies by passing this fragment
 * to isOneTapBet; getAndroidDeviceId is that interface's method.
 */
class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(), GameMainActivity.GameFragment,
    AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {

    /**
     * Built in onViewCreated. The error observers read isShowing to avoid stacking a second error
     * dialog, so reading it before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var errorDialog: ErrorDialog
    /**
     * Assigned inside a try in onViewCreated, and only when an activity is attached. onResume
     * hands it to CampaignUIUtils inside its own try, so a missing instance ends there as a caught
     * exception.
     */
    private lateinit var campaignEndDialog: CampaignEndDialog
    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity get the
     * same instance. onStop checks isInitialized before stopping sounds, because onStop may run
     * before onViewCreated has set it.
     */
    lateinit var soundViewModel: SoundViewModel
    /**
     * Set only by newInstance and not stored in the fragment arguments. Readers use safe calls and
     * fall back to empty names, id 0 or the local game name string.
     */
    private var gameDetails: GameDetails? = null
    /**
     * Rebuilt for every confirmed bet in buttonSelect and placed into flContent with a back-stack
     * entry that the dialog callback pops.
     */
    private lateinit var sgConfirmDialogFragment: SGConfirmDialogFragment
    // property for redblack screen DialogBox
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null

    /**
     * Replaced by onAccountEvent with a new LoginDialog each time a non-refresh account event
     * arrives.
     */
    private var loginDialog: LoginDialog? = null
    /**
     * Replaced by every successful round initialize, and may become null if that response has no
     * chip list. The amount box, slider and chip container all take it as their chip values.
     */
    private var betChipList: java.util.ArrayList<Double>? = arrayListOf()
    /**
     * Currency code from the latest full user validation. buttonSelect turns it into a symbol with
     * CMSUpdate.getCurrencySymbol for the confirm message.
     */
    private var currency: String = ""
    private lateinit var oneTapBetDialog: SGConfirmDialogFragment
    /**
     * Stays true until the first successful full user validation; while true, onDrawerOpen ignores
     * taps on the menu icon.
     */
    private var isLoading = true
    /**
     * Turn number from the latest place-bet response, 0 when absent. Equal to LevelIndicator.TURNS
     * means the round's last turn was played, which switches the next-hand flow to ending and
     * re-initializing the round.
     */
    internal var turnId = 0
    /**
     * Guard against betting the same turn twice. buttonSelect compares it with the round's turnId
     * plus one. It is set from each bet-amount response and after a bet is sent.
     */
    private var prevTurnId = 0
    /**
     * 0 means the amounts come from the server defaults; 1 means the player touched a chip or the
     * slider since the last reset. The bet-amount handler recomputes defaults only at 0, and
     * initStateObserver mirrors the live amount into the box only at non-zero. A successful bet,
     * restartGame and the new-round confirm reset it to 0.
     */
    internal var defaultValue = 0
    private var userImage: String = ""
    private var userName: String = ""

    /**
     * 1 from a positive game-availability answer until the next promotional-gift response, success
     * or failure. While 1, user validation starts a round and the gift response may offer one-tap
     * betting and the gift toast.
     */
    private var startGame = 0
    /**
     * Flip-out and flip-in animators loaded in loadAnimations. initUserHistoryCard retargets them
     * to the two card faces for each bet.
     */
    var mSetRightOut: AnimatorSet? = null
    private var mSetLeftIn: AnimatorSet? = null

    /**
     * Set once onBoardingImageVisibility runs. From then on, onResume restarts the background
     * music and exitGameDialog shows its dialogs instead of finishing at once.
     */
    private var gameLoaded: Boolean = false

    // input global variables
    private val gameName = "sg_red_black"
    /**
     * Obtained in onViewCreated from this fragment's ViewModelProvider. It is null until then, so
     * observeFiles and deleteAllFiles do nothing before that point.
     */
    private var cmsViewModel: CMSViewModel? = null
    /**
     * Horizontal distance for the deck slide in moveImageToCenterToLeft. onViewCreated sets it to
     * 70% of the screen width and then to the full width before anything reads it.
     */
    internal var width: Int = 0
    private var height: Int = 0
    private var globalFlag: Boolean = true
    /**
     * Chat room of the first entry in the chat room response, "" until one arrives. onChatClick
     * passes it to ChatActivity.
     */
    private var roomId: String = ""
    /**
     * Time in milliseconds of the last call to showCampaignToast; 0 means it was never called.
     * Calls less than 30000 ms after the previous one show nothing.
     */
    private var campaignCompletedToastShowTimeStamp: Long = 0L
    /**
     * True while the campaign socket reports a non-null topic response. Every PlaceBetRequest
     * carries it.
     */
    private var isCampaignUser: Boolean = false
    /**
     * True from onGiftApplied until removeAppliedFbg. While true, chip taps are ignored, chip gift
     * checks do nothing and removeLoader leaves the chips and slider dimmed. A failed bet, a new
     * round and a restart through playNewRound all clear it.
     */
    internal var fbgApplied: Boolean = false
    /**
     * Whether the applied gift covers only part of the bet, as reported by the gift dialog. It is
     * logged with BetPlaced and cleared by removeAppliedFbg.
     */
    private var isPartialFbgApplied: Boolean = false

    // fbg gift
    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    /**
     * CMS keys requested through callCMSAPI, both at startup and again after an account change.
     * observeFilesResult handles the downloaded files.
     */
    private val cmsApiList = arrayListOf(
        "sg_red_black",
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
    /**
     * Upper end of the slider when the amounts come from server defaults. It is the response max
     * when the wallet is at or below the min, otherwise the smaller of wallet and max.
     */
    private var defaultMaxValue: Double = 0.0
    /**
     * Stays null until a non-empty exit game list arrives; empty later responses keep the previous
     * list. While null, exitGameDialog falls back to its own stay/exit confirm.
     */
    private var exitGameDetails: List<GameDetails>? = null
    /**
     * The last how-to-play dialog. getChatRoom checks whether it is showing before re-showing
     * onboarding for one country.
     */
    private var howToPlay: DialogHowToPlay? = null
    /**
     * Stays "en" unless the game's entry in LanguageConstant lists the manager's current language
     * code.
     */
    private var langCode = "en"
    /**
     * The host activity, but only when it implements DialogDisplayListener. A failed bet that
     * reports a bettor limit forwards the expected limit to it.
     */
    private var dialogDisplayListener: DialogDisplayListener? = null
    /**
     * Created in onViewCreated; onResume registers it for the "soundOn" local broadcast and
     * onDestroyView unregisters it. On each broadcast it plays or stops the manager's sound
     * depending on isSoundAllowed.
     */
    private lateinit var mServiceReceiver: BroadcastReceiver
    /**
     * 1 or 0, matching the ONE_TAP preference whenever the menu switch or setOneTapAction writes
     * it.
     */
    private var oneTap: Int = 0

    /**
     * Created on first access through createViewModelLazy. The owner comes from a lazy with
     * LazyThreadSafetyMode.NONE, which has no locking, and the store, extras and factory producers
     * are all built from that owner.
     */
    private val userViewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE, RedBlackFragmentViewModelsOwner2(FragmentViewModelOwner(this)::invoke)::invoke).let { owner ->
        createViewModelLazy(UserViewModel::class, RedBlackFragmentViewModelsStore3(owner)::invoke, RedBlackFragmentViewModelsExtras4(null, owner)::invoke, RedBlackFragmentViewModelsFactory5(this, owner)::invoke)
    }
    /**
     * Holds the round detail, the bet amount streams and the gift-applied detail that almost every
     * handler in this class reads. Built the same way as userViewModel.
     */
    val roundViewModel: RoundViewModel by lazy(LazyThreadSafetyMode.NONE, RedBlackFragmentViewModelsOwner7(RedBlackFragmentViewModelsFragment6(this))::invoke).let { owner ->
        createViewModelLazy(RoundViewModel::class, RedBlackFragmentViewModelsStore8(owner)::invoke, RedBlackFragmentViewModelsExtras9(null, owner)::invoke, ViewModelFactoryFromOwner(this, owner)::invoke)
    }
    /**
     * Amount snapshot taken from roundViewModel each time the gift dialog opens. Gift handling
     * reads its min, max and bet amount, and removeAppliedFbg restores betAmount from it, or 0.0
     * when no snapshot exists.
     */
    private var amountConfig: RoundViewModel.AmountConfigInfo? = null
    /**
     * Sends place-bet requests, with or without GPS; initPlaceBet observes the results.
     */
    private val userActionViewModel: UserActionViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentViewModelOwner2(this))::invoke).let { owner ->
        createViewModelLazy(UserActionViewModel::class, ViewModelStoreFromOwner(owner)::invoke, RedBlackFragmentViewModelsExtras14(null, owner)::invoke, RedBlackFragmentViewModelsFactory15(this, owner)::invoke)
    }
    /**
     * Serves the paged bet-history lists that showDraveNor requests and initDraveNorItems
     * observes.
     */
    private val draveNorViewModel: DraveNorViewModel by lazy(LazyThreadSafetyMode.NONE, RedBlackFragmentViewModelsOwner17(RedBlackFragmentViewModelsFragment16(this))::invoke).let { owner ->
        createViewModelLazy(DraveNorViewModel::class, RedBlackFragmentViewModelsStore18(owner)::invoke, RedBlackFragmentViewModelsExtras19(null, owner)::invoke, RedBlackFragmentViewModelsFactory20(this, owner)::invoke)
    }

    /**
     * Source of both gift streams: promotionGiftDataList, handled by initPromotionalGiftListener,
     * and the V2 stream, handled once by observeGiftV2.
     */
    private val promotionalGiftViewModel: PromotionalGiftViewModel by lazy(LazyThreadSafetyMode.NONE, RedBlackFragmentViewModelsOwner22(RedBlackFragmentViewModelsFragment21(this))::invoke).let { owner ->
        createViewModelLazy(PromotionalGiftViewModel::class, RedBlackFragmentViewModelsStore23(owner)::invoke, RedBlackFragmentViewModelsExtras24(null, owner)::invoke, RedBlackFragmentViewModelsFactory25(this, owner)::invoke)
    }

    /**
     * Built from activity-named store and factory providers. onResume connects its socket and
     * onPause removes its observers and disconnects.
     */
    private val gamesCampaignSocketViewModel: GamesCampaignSocketViewModel by createViewModelLazy(
        GamesCampaignSocketViewModel::class, ActivityViewModelStoreProvider(this)::invoke,
        ActivityCreationExtrasProvider(null, this)::invoke, ActivityViewModelFactoryProvider(this)::invoke
    )
    /**
     * Built like gamesCampaignSocketViewModel. It supplies the campaign name for campaignEndDialog
     * and the campaign setup in onResume.
     */
    private val campaignViewModel: CampaignViewModel by createViewModelLazy(
        CampaignViewModel::class, ActivityViewModelStoreProvider2(this)::invoke,
        ActivityCreationExtrasProvider2(null, this)::invoke, ActivityViewModelFactoryProvider2(this)::invoke
    )

    /**
     * Set in onViewCreated and replaced with a fresh adapter when the last turn's next hand is
     * played. restartGame, onEndRoundDialogResult and the end-round observer cast it with as, so
     * it must be non-null before they run.
     */
    internal var userHistoryAdapter: UserHistoryAdapter? = null
    /**
     * Set after the first 403 redirect to the login target so later 403s do not redirect again.
     * Account changes and account events reset it.
     */
    private var loginFlag = false
    /**
     * Max bet from the latest bet-amount response, 0.0 before one arrives. The add-money checks
     * only show the button while the wallet is at or below it.
     */
    private var maxBetAmount: Double = 0.0
    /**
     * Default shared preferences opened in onViewCreated. One Editor is reused for every write,
     * and each write is followed by apply.
     */
    var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var nickNameSet: Boolean = false
    /**
     * Latest promotional gift response from either gift stream. Its entityList decides whether the
     * chip list gets the extra -1.0 entry and what the gift dialog lists.
     */
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    /**
     * Label of the colour just tapped. The confirm dialog compares it with the red string to
     * choose its CMS key, and the BetPlaced event logs it.
     */
    private var selectText: String = ""
    /**
     * A field separate from the setLoader(Boolean) function that shares its name; colour taps and
     * the end-round flow set it, and the bet, dialog and error paths clear it.
     */
    private var setLoader: Boolean = false
    /**
     * Previous wallet balance minus the newly validated one, updated on each full validation after
     * the first. For 100.0 then 90.0 it becomes 10.0.
     */
    internal var differenceAmount: Double = 0.0
    /**
     * False until the first successful bet-amount response. That first success advances the
     * progress meter; each later success refreshes the gift list instead.
     */
    internal var fetchApiCall: Boolean = false
    /**
     * Set to 1 after a lost bet. Together with newRoundSelect it lets the next bet-amount response
     * restore the player's last amount; both reset to 0 once that happens.
     */
    private var gameLoose = 0
    /**
     * 1 after the last turn's bet, a restart or a confirmed new round, otherwise 0. It is passed
     * to validateUser and decides, with gameLoose, whether the next bet-amount response restores
     * betAmountFinal.
     */
    internal var newRoundSelect = 0
    private var endRoundJob: Job? = null

    /**
     * Null until the first full user validation, then the user's balance. The bet-amount handler
     * treats null differently from 0.0; for example, a null wallet always hides the add-money
     * button there.
     */
    private var walletBalance: Double? = null
    private var botId: String = ""
    /**
     * Amount limits from the latest round initialize. The bet-amount handler reads its minAmount
     * and defaultAmount next to the fetched limits, and the try-again action of a failed fetch
     * clears it.
     */
    private var betAmount: BetAmountVO? = null
    /**
     * Amount the player last settled on, from a slider release or from the box amount plus a
     * tapped chip. After a round end or a loss it is restored when it is positive and not above
     * the wallet.
     */
    private var betAmountFinal: Double = 0.0
    /**
     * True while onboarding pages are shown. It makes exitGameDialog finish the activity at once
     * instead of asking, unless a message is passed.
     */
    private var isBoarding: Boolean = false
    /**
     * Last place-bet response, stored when the card flip starts.
     */
    internal var placeBetResponse: PlaceBetResponse? = null
    private var draveNor: DraveNor? = null

    companion object {
        /**
         * gameDetails is kept only in the field, so the fragment must be created through this
         * method to have game details.
         */
        fun newInstance(gameDetails: GameDetails): RedBlackFragment {
            val fragment = RedBlackFragment()
            fragment.gameDetails = gameDetails
            return fragment
        }
    }


    // Places a bet on the chosen colour, asking for confirmation first unless one-tap betting is on.
    private fun buttonSelect(text: String, betCardDecision: BetCardDecision) {
        // Stored before the dialog opens because the dialog callback and the BetPlaced log read it
        // later.
        selectText = text
        val clickSound =
            requireContext().getString(com.velravio.aggregator.R.string.click_main_menu)
        soundViewModel.play(clickSound)
        // Null when preferences is null, and null is not equal to false, so that case takes the
        // direct one-tap branch without a confirm dialog.
        val isOneTapBet = preferences?.getBoolean(RedBlackConstant.ONE_TAP, false)
        if (isOneTapBet == false) {
            // Grouped format with two decimals for amounts of 1 and above, e.g. 1234.5 shows as
            // 1,234.50 with the manager's symbols.
            var df = DecimalFormat(
                "#,###.00", VelraVioManager.decimalFormatSymbols
            )
            // Below 1.0 the "#,###.00" pattern drops the integer zero (0.5 would show as .50), so
            // "0.00" is used to print 0.50.
            if ((roundViewModel.userBetAmount.value ?: 0.0) < 1.0) {
                df = DecimalFormat(
                    "0.00", VelraVioManager.decimalFormatSymbols
                )
            }
            // The dialog opens only when a bet amount exists; with none, nothing is shown and no
            // request is sent.
            roundViewModel.userBetAmount.value?.let {
                // Fallback message built from local resources; CMSUpdate.findValue below may
                // replace it with the CMS text found under the location key.
                val betConfirmMsg = getString(
                    com.velravio.aggregator.R.string.redblack_confirm_txt,
                    CMSUpdate.getCurrencySymbol(currency),
                    df.format(it),
                    selectText
                )

                betConfirmMsg?.let {
                    this@RedBlackFragment.context?.let {

                        // The CMS key is picked by comparing the tapped label with the red string;
                        // any other label uses the black key.
                        val location = if (selectText == getString(com.velravio.aggregator.R.string.red)) {
                            getString(com.velravio.aggregator.R.string.place_bet_confirm_red_cms)
                        } else {
                            getString(com.velravio.aggregator.R.string.place_bet_confirm_black_cms)
                        }

                        // Maps the CMS currency and amount placeholder keys to the real symbol and
                        // formatted amount, so the CMS text can be filled in.
                        val valuesToReplacePair = HashMap<String, String>()
                        val currencyKey = getString(com.velravio.aggregator.R.string.currency_cms)
                        val currencySymbol = CMSUpdate.getCurrencySymbol(currency)
                        valuesToReplacePair[currencyKey] = currencySymbol

                        val amountKey = getString(com.velravio.aggregator.R.string.amount_cms)
                        val formattedAmount = df.format(roundViewModel.userBetAmount.value)
                        valuesToReplacePair[amountKey] = formattedAmount

                        // Same message with the literal "_AMOUNT_" in place of the amount; the
                        // dialog receives it as placeHolderMessage next to the filled message.
                        val betConfirmMsgPlaceHolder = getString(
                            com.velravio.aggregator.R.string.redblack_confirm_txt, CMSUpdate.getCurrencySymbol(currency),
                            "_AMOUNT_", selectText
                        )
                        val valuesToReplace = HashMap<String, String>()
                        val amountPlaceholder = "_AMOUNT_"
                        valuesToReplace[currencyKey] = CMSUpdate.getCurrencySymbol(currency)
                        valuesToReplace[amountKey] = amountPlaceholder

                        // The dialog replaces flContent's content and is pushed on the back stack
                        // under "CONFIRM_DIALOG_FRAGMENT"; both callback branches pop it again.
                        requireActivity().supportFragmentManager.commit {
                            sgConfirmDialogFragment = SGConfirmDialogFragment.newInstance(
                                model = soundViewModel,
                                game = "Red-Black",
                                dialogName = "place bet",
                                null,
                                messageText = CMSUpdate.findValue(
                                    location,
                                    betConfirmMsg,
                                    valuesToReplacePair
                                ),
                                placeHolderMessage = CMSUpdate.findValue(
                                    location,
                                    betConfirmMsgPlaceHolder,
                                    valuesToReplace
                                ),
                                confirmBtnText = activity?.getString(com.velravio.aggregator.R.string.confirm_btn_cms)
                                    ?.let { CMSUpdate.findValue(it, getString(com.velravio.aggregator.R.string.confirm_bet), null) },
                                cancelBtnText = activity?.getString(com.velravio.aggregator.R.string.cancel_btn_cms)
                                    ?.let {
                                        CMSUpdate.findValue(
                                            it,
                                            getString(com.velravio.aggregator.R.string.cancel_bet),
                                            null
                                        )
                                    },
                                callBack = { isConfirmed ->
                                    enableButtons()
                                    setLoader(false)
                                    if (isConfirmed) {
                                        // The turn this bet would play: round turnId 2 gives 3,
                                        // and no round detail gives null, which is sent as turn 0.
                                        // When it equals prevTurnId, that turn is treated as
                                        // already bet, so no bet is sent and the amounts are
                                        // refreshed or the round is ended instead.
                                        val nextTurnId = roundViewModel.roundDetail.value?.turnId?.plus(1)
                                        if (nextTurnId != prevTurnId) {
                                            // GPSProvider.gpsRequired decides between
                                            // placeBetWithGPS, which also gets the activity, and
                                            // placeBet; both send the same PlaceBetRequest,
                                            // including any applied gift id and amount.
                                            if (GPSProvider.gpsRequired()) {
                                                userActionViewModel.placeBetWithGPS(
                                                    PlaceBetRequest(
                                                        nextTurnId ?: 0,
                                                        roundViewModel.userBetAmount.value,
                                                        betCardDecision,
                                                        roundViewModel.roundDetail.value?.roundId,
                                                        roundViewModel.giftAppliedDetail.value?.giftItem?.giftId,
                                                        roundViewModel.giftAppliedDetail.value?.amount,
                                                        isCampaignUser
                                                    ), activity
                                                )
                                            } else {
                                                userActionViewModel.placeBet(
                                                    PlaceBetRequest(
                                                        nextTurnId ?: 0,
                                                        roundViewModel.userBetAmount.value,
                                                        betCardDecision,
                                                        roundViewModel.roundDetail.value?.roundId,
                                                        roundViewModel.giftAppliedDetail.value?.giftItem?.giftId,
                                                        roundViewModel.giftAppliedDetail.value?.amount,
                                                        isCampaignUser
                                                    )
                                                )
                                            }
                                            // turnId still holds the previous response's turn
                                            // here, since this bet's response has not arrived yet.
                                            prevTurnId = turnId
                                            // Removes the confirm dialog pushed above.
                                            parentFragmentManager.popBackStack();
                                        } else {
                                            // On a repeated turn that is not the last one, only
                                            // the bet amounts are fetched again.
                                            if (nextTurnId != LevelIndicator.TURNS) {
                                                roundViewModel.fetchBetAmount(
                                                    RoundRequest(
                                                        roundViewModel.roundDetail.value?.roundId
                                                    )
                                                )
                                            } else {
                                                // The last turn was already played, so the round is
                                                // ended and a new one initialized right away,
                                                // without waiting for the end-round result.
                                                roundViewModel.endRound(
                                                    RoundRequest(
                                                        roundViewModel.roundDetail.value?.roundId
                                                    )
                                                )
                                                roundViewModel.roundInitialize()
                                            }
                                        }
                                    } else {
                                        // Cancelling clears the flag, pops the dialog and
                                        // re-enables the colour buttons and chips through
                                        // removeLoader.
                                        setLoader = false
                                        parentFragmentManager.popBackStack();
                                        removeLoader()
                                    }
                                },
                                clickListener = {},
                                cancelBtnColor = it.getColor(com.velravio.aggregator.R.color.redblack_confirm_dialog_left_button),
                                confirmBtnColor = it.getColor(com.velravio.aggregator.R.color.redblack_confirm_dialog_right_button)
                            )
                            // replace, not add, so the confirm dialog takes the flContent slot
                            // alone.
                            sgConfirmDialogFragment.let { sgConfirmDialog ->
                                replace(
                                    com.velravio.aggregator.R.id.flContent,
                                    sgConfirmDialog,
                                    null
                                )
                                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                            }
                        }
                    }
                }
            }
        } else {
            // One-tap path: dims the controls and, since the argument is false, shows the header
            // spinner, then sends the bet at once with the same turn check as the dialog path.
            setLoader(false)
            val nextTurnId = roundViewModel.roundDetail.value?.turnId?.plus(1)
            if (nextTurnId != prevTurnId) {
                if (GPSProvider.gpsRequired()) {
                    userActionViewModel.placeBetWithGPS(
                        PlaceBetRequest(
                            nextTurnId ?: 0,
                            roundViewModel.userBetAmount.value,
                            betCardDecision,
                            roundViewModel.roundDetail.value?.roundId,
                            roundViewModel.giftAppliedDetail.value?.giftItem?.giftId,
                            roundViewModel.giftAppliedDetail.value?.amount,
                            isCampaignUser
                        ), activity
                    )
                } else {
                    userActionViewModel.placeBet(
                        PlaceBetRequest(
                            nextTurnId ?: 0,
                            roundViewModel.userBetAmount.value,
                            betCardDecision,
                            roundViewModel.roundDetail.value?.roundId,
                            roundViewModel.giftAppliedDetail.value?.giftItem?.giftId,
                            roundViewModel.giftAppliedDetail.value?.amount,
                            isCampaignUser
                        )
                    )
                    prevTurnId = turnId
                }
            } else {
                if (nextTurnId != LevelIndicator.TURNS) {
                    roundViewModel.fetchBetAmount(RoundRequest(roundViewModel.roundDetail.value?.roundId))
                } else {
                    roundViewModel.endRound(
                        RoundRequest(
                            roundViewModel.roundDetail.value?.roundId
                        )
                    )
                    roundViewModel.roundInitialize()
                }
            }
        }
    }

    /**
     * Half alpha and both the view and its seek bar disabled. onGiftApplied calls this together
     * with disableBetChipContainer so a gift-funded amount cannot be changed.
     */
    private fun disableChipSlider() {
        binding?.redChipSlider?.isEnabled = false
        binding?.redChipSlider?.alpha = 0.5F
        binding?.redChipSlider?.seekBarEnable(false)
    }

    /**
     * Undoes disableBetChipContainer; playNewRound and removeAppliedFbg call it.
     */
    private fun enableBetChipContainer() {
        binding?.betchipContainer?.isEnabled = true
        binding?.betchipContainer?.alpha = 1.0F
        binding?.betchipContainer?.enableDisableChipContainer(true, 1.0F)
    }

    /**
     * Half alpha and chips disabled through enableDisableChipContainer, which receives the same
     * 0.5 alpha.
     */
    private fun disableBetChipContainer() {
        binding?.betchipContainer?.isEnabled = false
        binding?.betchipContainer?.alpha = 0.5F
        binding?.betchipContainer?.enableDisableChipContainer(false, 0.5F)
    }

    /**
     * Undoes disableChipSlider, turning the seek bar back on as well.
     */
    private fun enableChipSlider() {
        binding?.redChipSlider?.isEnabled = true
        binding?.redChipSlider?.alpha = 1.0F
        binding?.redChipSlider?.seekBarEnable(true)
    }

    /**
     * Scales the camera distance with screen density, e.g. density 3.0 gives 24000 px. A larger
     * camera distance flattens the perspective of the rotation animators that flip the two card
     * faces.
     */
    private fun changeCameraDistance() {
        val distance = 8000 * resources.displayMetrics.density
        binding?.cardFront?.let { binding?.cardFront?.cameraDistance = distance }
        binding?.cardBack?.let { binding?.cardBack?.cameraDistance = distance }
    }

    /**
     * Passed as the exit action to most error dialogs; it finishes the host activity, not just
     * this fragment.
     */
    private fun exitGame() {
        activity?.finish()
    }


    /**
     * Only SUCCESS is handled. The first room in the list supplies roomId and botId and shows the
     * chat icon; an empty list hides it.
     */
    private fun getChatRoom() {
        viewModel?.observeChatRoom()?.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Read before the icon changes, so the check below can tell whether visibility
                    // actually changed.
                    val previousVisibility = binding?.gameHeader?.chat?.visibility == View.VISIBLE
                    var shouldEnableOnboardingImages = false

                    if (((it.data as HTTPResponse<List<ChatRoomResponse>>?)?.data?.size ?: 0) > 0) {
                        roomId = (it.data as HTTPResponse<List<ChatRoomResponse>>?)?.data?.get(0)?.chatRoomId ?: ""
                        botId = (it.data as HTTPResponse<List<ChatRoomResponse>>?)?.data?.get(0)?.botUserId ?: ""
                        binding?.gameHeader?.chat?.isVisible = true
                        binding?.gameHeader?.chat?.setImageDrawable(requireContext().getDrawable(R.drawable.chat_rb))
                        shouldEnableOnboardingImages = true
                    } else {
                        binding?.gameHeader?.chat?.isVisible = false
                    }

                    // Update the onboarding images only when the chat visibility has changed
                    if (previousVisibility != shouldEnableOnboardingImages) {
                        // Onboarding is refreshed only if it is currently displayed. For country
                        // "br" it also waits until a how-to-play dialog exists and is closed, so
                        // with no dialog created yet nothing happens.
                        if (OnboardingFragmentMain.isOnboardingFragmentBeingDisplayed(
                                R.id.onboarding_images,
                                binding?.onboardingImages,
                                childFragmentManager
                            )
                        ) {
                            if (CountryUtils.isCountry("br")) {
                                if (howToPlay != null && !howToPlay!!.isShowing) {
                                    onBoardingImageVisibility()
                                }
                            } else {
                                onBoardingImageVisibility()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Keeps the previous list when a response is empty or null, so exitGameDetails stays null
     * until a non-empty list arrives.
     */
    private fun getExitGameList() {
        viewModel?.observeExitGames()?.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val list = (it.data as HTTPResponse<List<GameDetails>?>?)?.data
                    if ((list?.size ?: 0) > 0) {
                        exitGameDetails = (it.data as HTTPResponse<List<GameDetails>?>?)?.data
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Returns a new list with -1.0 first, followed by the given chips. [1.0, 5.0] gives [-1.0,
     * 1.0, 5.0], and null gives [-1.0]. Gift handlers use it whenever the gift list is non-empty.
     */
    private fun getUpdatedChipList(list: ArrayList<Double>?): ArrayList<Double> {
        val unlimited = ArrayList<Double>()
        unlimited .add(-1.0)
        list?.let {
            unlimited.addAll(list)
        }
        return unlimited
    }

    /**
     * Feeds the bet-history dialog page by page. Each success appends items using the offset,
     * limit and fetch type of the current paging state, with VIEW_MORE when no paging state
     * exists.
     */
    private fun initDraveNorItems() {
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { response ->
                        draveNor?.setLoading(false)
                        // "No records" appears only when the page is empty, the reported total is
                        // zero or missing, and the dialog's list has no rows yet.
                        if ((response.data?.size
                                ?: 0) <= 0 && (response.total ?: 0) <= 0
                        ) {
                            if (draveNor?.recyclerView?.childCount == 0) {
                                draveNor?.setNoRecords(true)
                            }
                        }
                        draveNor?.addMoreItems(
                            response.data,
                            response.total,
                            draveNorViewModel.observePagingData().value?.offset ?: 0,
                            draveNorViewModel.observePagingData().value?.limit ?: 0,
                            draveNorViewModel.observePagingData().value?.fetchType ?: PagingFetchType.VIEW_MORE
                        )
                    }
                }

                Status.RUNNING -> {
                    this.draveNor?.setLoading(true)
                }

                // A failure shows the shared error dialog once, with the history dialog itself as
                // the try-again action, and then closes the history dialog.
                Status.FAILED -> {
                    if (!errorDialog.isShowing) {
                        this.activity?.let { activity ->
                            RedBlackErrorHandler.showErrorDialog(
                                activity,
                                this.soundViewModel,
                                "Red-Black",
                                it.error,
                                ::exitGame,
                                ::restartGame,
                                ::showDraveNor,
                                buttonColor = activity.getColor(R.color.try_again_color),
                                onExitDialog = { errorCode ->
                                    exitGameDialog(errorCode)
                                }
                            )
                        }
                        this.draveNor?.dismiss()
                    }
                }
            }
        }
        this.draveNor?.isObserverRegistered = false
    }

    /**
     * On end-round success it plays the cashout sound, clears the turn history, resets the amount
     * box gravity and re-enables both colour buttons before showing EndRoundStats with the
     * response data.
     */
    private fun initEndRoundStats() {
        roundViewModel.observeEndRoundResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    soundViewModel.play(getString(R.string.cashout))
                    userHistoryAdapter?.updateData(null,false)
                    binding?.newRound?.isVisible = false
                    binding?.betAmountbox?.gravity = Gravity.CENTER_HORIZONTAL
                    (userHistoryAdapter as UserHistoryAdapter).updateData(null,false)
                    setLoader = true
                    binding?.selectRedBtn?.run {
                        alpha = 1f
                        isEnabled = true
                    }
                    binding?.selectBlackBtn?.run {
                        alpha = 1f
                        isEnabled = true
                    }

                    // Dismissing the stats dialog cancels endRoundJob and clears the loader flag.
                    this.activity?.let { activity ->
                        EndRoundStats(activity)
                            .fullDialog()
                            .setAdapter(it.data?.data)
                            .setOnDismissListener {
                                endRoundJob?.cancel()
                                setLoader = false
                            }
                    }
                }

                Status.FAILED -> {
                    setLoader = false
                }

                else -> {}
            }
        }
    }

    /**
     * The handling itself is in initFetchBetAmountLambda0, which receives this fragment and each
     * loading state.
     */
    private fun initFetchBetAmount() {
        roundViewModel.observeBetAmountResponse().observe(viewLifecycleOwner) {
            initFetchBetAmountLambda0(this, it)
        }
    }


    /**
     * Layout resource of the game screen; getViewBinding inflates the generated binding itself.
     */
    fun getLayoutId(): Int {
        return R.layout.redblack_main_game_fragment
    }

    fun getViewModelClass(): Class<GameViewModel> {
        return GameViewModel::class.java
    }

    // Handles the bet amount fetch: on success fills the bet controls, chip sliders and
    // add-money indicators from the response; on failure shows the error dialog.
    private fun initFetchBetAmountLambda0(fragment: RedBlackFragment, it : LoadingState<*>){
        // Every branch reads the response as HTTPResponse carrying a FetchBetAmountResponse, so
        // min, max and default below all refer to its betAmountVO, while fragment.betAmount is the
        // round initialize's copy.
        when(it.status){
            Status.SUCCESS -> {
                // Only the first success advances the loading meter; each later one refreshes the
                // gift list instead.
                if(!fragment.fetchApiCall) {
                    fragment.fetchApiCall = true
                    fragment.binding?.progressMeterComponent?.updateTime()
                }else{
                    fragment.promotionalGiftViewModel.getPromotionalGifts()
                }
                // A new turn starts with no gift applied and the card face down.
                fragment.roundViewModel.setGiftAppliedDetail(null)
                fragment.binding?.redblackCardView?.setCardUnDraw()
                fragment.binding?.redblackLevelIndicator?.setCurrentTurn(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.turnId)
                // Keeps the old value if the response has no turnId, so buttonSelect's repeat-turn
                // check keeps working.
                fragment.prevTurnId = ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.turnId ?: fragment.prevTurnId
                fragment.maxBetAmount = ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount?:0.0
                fragment.binding?.betchipContainer?.setMinMaxChip(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount, ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount)
                // The add-money prompt is hidden when the wallet is unknown, above min or above
                // max, and shown with the error state otherwise. With min 1, max 100: a wallet of
                // 0.5 shows it with the error, a wallet of 20 hides it.
                if (fragment.walletBalance == null || ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0 < fragment.walletBalance?:0.0
                    || (fragment.walletBalance?:0.0>fragment.maxBetAmount)){
                        fragment.binding?.addMoney?.visibility = View.GONE
                        fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                        fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                }else {
                    fragment.binding?.addMoney?.visibility = View.VISIBLE
                    fragment.binding?.gameHeader?.redMark?.visibility = View.VISIBLE
                    fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                    fragment.binding?.errorText?.visibility = View.VISIBLE
                    fragment.binding?.betAmountbox?.setErrorBetAmount()
                }
                // Wallet below max: the slider runs from min to the wallet. With min 1, default
                // 10, max 100: a wallet of 5 moves the slider to its max and shows 5, a wallet of
                // 0.5 resets to 1..100 at 1, and a wallet of 50 shows 10.
                if (fragment.walletBalance?:0.0 < ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount?:0.0){
                    fragment.binding?.redChipSlider?.setConfiguration(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,
                    fragment.walletBalance,
                    fragment.betAmount?.defaultAmount)
                    fragment.binding?.betchipContainer?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount, ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount)
                    if (fragment.walletBalance ?: 0.0 < ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount?:0.0){
                        if(fragment.walletBalance ?: 0.0 < ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0){
                            fragment.binding?.redChipSlider?.setConfiguration(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,
                                ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount,
                                ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount)
                            fragment.binding?.betAmountbox?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,fragment.betChipList)
                            fragment.binding?.redChipSlider?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0,fragment.betChipList)

                        }else{
                            fragment.binding?.redChipSlider?.setSeekMax()
                            fragment.binding?.betAmountbox?.setBetAmount(fragment.walletBalance ,fragment.betChipList)
                        }
                    }else{
                        fragment.binding?.betAmountbox?.setBetAmount(
                            ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount,fragment.betChipList)
                    }
                }else {
                    // Wallet at or above max: the full min..max range with the round's default on
                    // the slider and the response default in the box.
                    fragment.binding?.redChipSlider?.setConfiguration(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,
                        ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount,
                        fragment.betAmount?.defaultAmount)
                    fragment.binding?.betchipContainer?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount, ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount)
                    fragment.binding?.betAmountbox?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount,fragment.betChipList)
                }
                // Only when the player has not picked an amount since the last reset.
                // defaultMaxValue with min 1 and max 100: a wallet of 0.5 gives 100, 50 gives 50,
                // 500 gives 100.
                if (fragment.defaultValue == 0) {
                    fragment.defaultMaxValue  = if (fragment.walletBalance?:0.0 <= ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0){
                        ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount?:0.0
                    }else{
                        val remainBal = fragment.walletBalance ?: 0.0
                        if (remainBal > ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount?:0.0)
                            ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.maxAmount?:0.0
                        else
                            remainBal.toDouble()
                    }
                    // Wallet above min: the starting bet is the default, capped by the wallet.
                    // With default 10, a wallet of 50 gives 10 and a wallet of 5 gives 5.
                    // defaultAmount must be present here, since it is read with !!.
                    if (fragment.walletBalance ?: 0.0 > ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0) {
                        val remainBal = fragment.walletBalance ?: 0.0
                        val defaultBit = if (remainBal > ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount!!)
                            ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount!!
                        else
                            remainBal.toDouble()
                            fragment.binding?.redChipSlider?.setConfiguration(
                                ((it.data as HTTPResponse<*>).data!! as FetchBetAmountResponse).betAmountVO?.minAmount,
                                fragment.defaultMaxValue,
                                defaultBit )

                        fragment.binding?.betAmountbox?.setBetAmount(defaultBit, fragment.betChipList)
                        fragment.binding?.redChipSlider?.setBetAmount(defaultBit, fragment.betChipList)
                    }else {
                        // Wallet at or below min: the slider starts at min when the wallet is
                        // below the default, otherwise at the default, both on the
                        // min..defaultMaxValue range.
                        if (fragment.walletBalance ?: 0.0 < ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount?:0.0) {
                                fragment.binding?.redChipSlider?.setConfiguration(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,
                                    fragment.defaultMaxValue,
                                    ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount )
                                fragment.binding?.betAmountbox?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount, fragment.betChipList)
                                fragment.binding?.redChipSlider?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount?:0.0, fragment.betChipList)

                            } else {
                                fragment.binding?.redChipSlider?.setConfiguration(
                                    ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.minAmount,
                                    fragment.defaultMaxValue,
                                    ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount)

                                fragment.binding?.betAmountbox?.setBetAmount(
                                    ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount, fragment.betChipList)
                                fragment.binding?.redChipSlider?.setBetAmount(((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount?:0.0, fragment.betChipList)

                            }
                    }
                    // A bet above the wallet turns on the red mark and the error text; otherwise
                    // both are cleared and the 80% rule below may still show the add-money button.
                    if (fragment.binding?.betAmountbox?.getBetAmount()?:0.0 > fragment.walletBalance?:0.0){
                        fragment.binding?.gameHeader?.redMark?.visibility = View.VISIBLE
                        fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
                        fragment.binding?.errorText?.visibility = View.VISIBLE
                        fragment.binding?.betAmountbox?.setErrorBetAmount()
                    }else {
                        // Offer adding money once the bet reaches 80% of the balance
                        if((fragment.binding?.betAmountbox?.getBetAmount()?:0.0 >= 0.8 * fragment.walletBalance!!)&&(fragment.walletBalance?:0.0<=fragment.maxBetAmount))
                            // For example a wallet of 20 and a bet of 16 shows the button,
                            // provided the wallet is not above maxBetAmount.
                            fragment.binding?.addMoney?.visibility = View.VISIBLE
                        fragment.binding?.gameHeader?.redMark?.visibility = View.GONE
                        fragment.binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_bg)
                        fragment.binding?.errorText?.visibility = View.INVISIBLE
                        fragment.binding?.betAmountbox?.setErrorBetAmountLayout()
                    }
                    // After the last turn or a loss, the player's last amount is restored if
                    // positive and not above the wallet. With round min 1 and default 10: a wallet
                    // of 8 uses defaultMaxValue, a wallet of 40 with betAmountFinal 15 shows 15.
                    // Both flags reset only when betAmountFinal passes the check.
                    if((fragment.newRoundSelect==1) || (fragment.gameLoose==1)) {
                        if ((fragment.betAmountFinal > 0.0)&&(fragment.betAmountFinal<=fragment.walletBalance?:0.0)){
                            if((fragment.walletBalance?:0.0 > fragment.betAmount?.minAmount?:0.0)&&(fragment.walletBalance?:0.0 < ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount?:0.0)){
                                fragment.binding?.redChipSlider?.setConfiguration(
                                    fragment.betAmount?.minAmount,
                                    fragment.defaultMaxValue,
                                    (fragment.defaultMaxValue) )
                                fragment.binding?.betAmountbox?.setBetAmount(
                                    (fragment.defaultMaxValue), fragment.betChipList)
                                fragment.binding?.redChipSlider?.setBetAmount(
                                    (fragment.defaultMaxValue), fragment.betChipList)

                                fragment.roundViewModel.setBetAmountDefault(fragment.defaultMaxValue)
                            }else if(fragment.walletBalance ?: 0.0 > ((it.data as HTTPResponse<*>?)?.data as FetchBetAmountResponse?)?.betAmountVO?.defaultAmount?:0.0) {
                                fragment.binding?.redChipSlider?.setConfiguration(
                                    fragment.betAmount?.minAmount,
                                    fragment.defaultMaxValue,
                                    (fragment.betAmountFinal) )
                                fragment.binding?.betAmountbox?.setBetAmount(
                                    (fragment.betAmountFinal), fragment.betChipList)
                                fragment.binding?.redChipSlider?.setBetAmount(
                                    (fragment.betAmountFinal), fragment.betChipList)
                                fragment.roundViewModel.setBetAmountDefault(fragment.betAmountFinal)
                            }
                            fragment.newRoundSelect = 0
                            fragment.gameLoose = 0
                        }
                    }
                }
                // Re-enables the controls dimmed for the fetch.
                fragment.removeLoader()
            }
            Status.FAILED -> {
                fragment.activity?.let { activity ->
                    if(!fragment.fetchApiCall) fragment.binding?.progressMeterComponent?.updateProgressBar(100)
                    fragment.binding?.deckFrame?.visibility = View.VISIBLE
                    // The first 403 goes to the login target; with loginFlag set, a later 403
                    // shows the error dialog like any other failure.
                    if ((it.error?.code == 403)&& !fragment.loginFlag) {
                        VelraVioManager.getInstance().gotoElneTia(
                            GotoTarget.Login,
                            null
                        );
                        fragment.loginFlag = true
                    }else {
                        RedBlackErrorHandler.showErrorDialog(
                            activity,
                            fragment.soundViewModel,
                            "Red-Black",
                            it.error,
                            onExit = fragment::exitGame,
                            onRestart = fragment::restartGame,
                            buttonColor = activity.getColor(R.color.try_again_color),
                            onTryAgain = {
                                fragment.betAmount = null
                                fragment.roundViewModel.fetchBetAmount(RoundRequest(fragment.roundViewModel.roundDetail.value?.roundId))
                            },
                        )
                    }
                    fragment.removeLoader()
                }
            }
            else -> null
        }
    }


    /**
     * Entry point of a game session. A positive availability answer starts user validation and the
     * chat room request; a negative one or a failure shows an error dialog. All error paths push
     * the loading meter to 100.
     */
    private fun initGame() {
        viewModel?.observeGameAvailableData()?.observe(viewLifecycleOwner, { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    // Only an explicit "not available" stops the game from starting.
                    if (state.data?.data?.isGameAvailable != false) {
                        // Lets the validation observer start a round and the next gift response
                        // offer one-tap betting.
                        startGame = 1
                        // The result is handled by the observer registered in
                        // initUserStatus(true).
                        userViewModel.validateUser(newRoundSelect)
                        gameDetails?.name?.let {
                            viewModel?.getChatRoom(it)
                        }
                        getChatRoom()
                        binding?.progressMeterComponent?.updateTime()
                    } else {
                        activity?.let {
                            binding?.progressMeterComponent?.updateProgressBar(100)
                            RedBlackErrorHandler.showErrorDialog(
                                it,
                                soundViewModel,
                                "Red-Black",
                                ResultWrapper.GenericError(
                                    80001,
                                    HTTPResponse<Any>(
                                        9005,
                                        getString(R.string.game_not_available),
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                ),
                                { exitGame() },
                                { restartGame() },
                                buttonColor = it.getColor(R.color.try_again_color),
                                onExitDialog = { exitGameDialog(it) }
                            )
                        }
                        // The deck frame is revealed so the screen is not left blank behind the
                        // dialog.
                        binding?.deckFrame?.visibility = View.VISIBLE
                    }
                }

                Status.FAILED -> {
                    activity?.let {
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        val error = state.error
                        if (error != null) {
                            // No dialog for a 403 response, nor while one is already showing.
                            if (error.code != 403 && !errorDialog.isShowing) {
                                binding?.deckFrame?.visibility = View.VISIBLE
                                RedBlackErrorHandler.showErrorDialog(
                                    it,
                                    soundViewModel,
                                    "Red-Black",
                                    error,
                                    { exitGame() },
                                    { restartGame() },
                                    buttonColor = it.getColor(R.color.try_again_color),
                                    onExitDialog = { exitGameDialog(it) }
                                )
                            }
                        } else {
                            RedBlackErrorHandler.showErrorDialog(
                                it,
                                soundViewModel,
                                "Red-Black",
                                error,
                                { exitGame() },
                                {
                                    removeLoader()
                                    restartGame()
                                },
                                { viewModel?.gameAvailableStatus() },
                                buttonColor = it.getColor(R.color.try_again_color),
                                onExitDialog = { exitGameDialog(it) }
                            )
                        }
                    }
                }

                Status.RUNNING -> {
                }
            }
        })
    }

    /**
     * Builds the five menu entries: music, sound, one-tap, how to play and bet history. Switch
     * states come from preferences with defaults true, true and false. setOneTapAction and
     * observeFilesResult call it again, so switch states and CMS titles are rebuilt from the
     * current values.
     */
    @SuppressLint("WrongConstant")
    private fun initHamburgerMenu() {
        val listOfHamburgerItems = listOf(
            LeftMenuButton(
                0,
                titleRes = CMSUpdate.findValue(getString(R.string.music_cms), getString(R.string.music_menu), null),
                DrawableRes = R.drawable.music,
                menuIconSize = MenuIconSize(
                    R.dimen._15sdp, R.dimen._12sdp
                ),
                onClick = { },
                isToggle = true,
                switchState = preferences?.getBoolean(RedBlackConstant.MUSIC, true),
                colorResTrue = R.color.redblack_toggle_on_color,
                colorResFalse = R.color.redblack_toggle_off_color,
                switchListener = { state -> initHamburgerMenuMusic(this, state)  }
            ),
            LeftMenuButton(
                0,
                titleRes = CMSUpdate.findValue(getString(R.string.sound_cms), getString(R.string.sound_menu), null),
                DrawableRes = R.drawable.ic_sound,
                menuIconSize = MenuIconSize(
                    R.dimen._15sdp, R.dimen._12sdp
                ),
                onClick = {},
                isToggle = true,
                switchState = preferences?.getBoolean(RedBlackConstant.SOUND, true),
                colorResTrue = R.color.redblack_toggle_on_color,
                colorResFalse = R.color.redblack_toggle_off_color,
                switchListener = { state ->
                    initHamburgerMenuFirst(this, state)
                }
            ),
            LeftMenuButton(
                0,
                titleRes = CMSUpdate.findValue(getString(R.string.one_tap_bet_cms), getString(R.string.onetap_bet_menu), null),
                DrawableRes = R.drawable.ic_one_tap_bet,
                menuIconSize = MenuIconSize(
                    R.dimen._15sdp, R.dimen._10sdp
                ),
                onClick = {},
                isToggle = true,
                switchState = preferences?.getBoolean(RedBlackConstant.ONE_TAP, false),
                colorResTrue = R.color.redblack_toggle_on_color,
                colorResFalse = R.color.redblack_toggle_off_color,
                switchListener = { state ->
                    initHamburgerMenuOneTap(this, state)
                }
            ),
            LeftMenuButton(
                0,
                titleRes = CMSUpdate.findValue(getString(R.string.how_to_play_nav_cms), getString(R.string.how_to_play_menu), null),
                DrawableRes = R.drawable.ic_how_to_play,
                menuIconSize = MenuIconSize(
                    R.dimen._13sdp, R.dimen._13sdp
                ),
                onClick = {
                    initHamburgerMenuSecond(this)
                },
                isToggle = false,
                switchState = null,
                colorResTrue = null,
                colorResFalse = null,
                null
            ),
            LeftMenuButton(
                0,
                titleRes = CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.dravenor_menu), null),
                DrawableRes = R.drawable.ic_dravenor,
                menuIconSize = MenuIconSize(
                    R.dimen._17sdp, R.dimen._17sdp
                ),
                onClick = { navigateWithAnimation { navigateToDraveNorComponent() } },
                isToggle = false,
                switchState = null,
                colorResTrue = null,
                colorResFalse = null,
                null
            )
        )
        // userImage and userName are passed as they are at this moment; later changes go through
        // setUserDetails.
        binding?.hamburgerMenu?.let { menu ->
            menu.setup(
                setUpDetails = SGHamburgerMenu.SetUpDetails(
                    soundViewModel = soundViewModel,
                    titleRes = R.string.redblack_name,
                    userImage = userImage,
                    userName = userName,
                    leftMenuButton = listOfHamburgerItems,
                    logOut = { initHamburgerMenuLogout(this) },
                    exit = { }
                ),
                activity = requireActivity()
            )
        }
        binding?.hamburgerMenu?.setRBImage()
        binding?.hamburgerMenu?.setRedBlackBottomImage()
    }

    /** The sound toggle: saved, and the game's sounds follow it. */
    private fun initHamburgerMenuFirst(fragment: RedBlackFragment, state: Boolean) {
        // The switch value is saved first, so sound stays in that state after a restart.
        fragment.editor?.putBoolean(RedBlackConstant.SOUND, state)
        fragment.editor?.apply()
        // Nothing more happens when the progress meter has no sound manager yet.
        fragment.binding?.progressMeterComponent?.soundManager?.let { soundManager ->
            soundManager.isOn = state
            fragment.soundViewModel.toggleSound(soundManager.isOn)
        }
    }

    /** The one-tap toggle: saved; with it on, a pick is bet without the confirm dialog. */
    private fun initHamburgerMenuOneTap(fragment: RedBlackFragment, state: Boolean) {
        // Only the flag and the preference change; buttonSelect reads the preference on each tap.
        fragment.oneTap = if (state) 1 else 0
        fragment.editor?.putBoolean(RedBlackConstant.ONE_TAP, state)
        fragment.editor?.apply()
    }

    /** How to play, unless a confirm dialog is showing. */
    private fun initHamburgerMenuSecond(fragment: RedBlackFragment) {
        if (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.flContent) !is SGConfirmDialogFragment) {
            fragment.showHowToPlay()
        }
    }

    /** A menu entry was picked: the menu closes. */
    private fun initHamburgerMenuLogout(fragment: RedBlackFragment) {
        fragment.binding?.drawerLayout?.closeDrawers()
    }

    /** Closes the menu, then goes on to [next]. */
    private fun navigateWithAnimation(next: () -> Unit) {
        binding?.drawerLayout?.closeDrawers()
        next()
    }

    /** The bet history, unless a confirm dialog is showing. */
    private fun navigateToDraveNorComponent() {
        if (requireActivity().supportFragmentManager.findFragmentById(R.id.flContent) !is SGConfirmDialogFragment) {
            showDraveNor()
        }
    }

    /**
     * Turning music on saves the preference, reads both music and sound back, and starts the
     * background music through the progress meter when a context exists. Turning it off saves
     * false and stops the meter's sound.
     */
    private fun initHamburgerMenuMusic(fragment: RedBlackFragment, state: Boolean) {
        if (state) {
            fragment.editor?.putBoolean(RedBlackConstant.MUSIC, true)
            fragment.editor?.apply()
            val music = fragment.preferences?.getBoolean(RedBlackConstant.MUSIC, true)
            val sound = fragment.preferences?.getBoolean(RedBlackConstant.SOUND, true)
            if (fragment.context != null) {
                fragment.binding?.progressMeterComponent?.let { progressMeterComponent ->
                    progressMeterComponent.playMusic(
                        RedBlackConstant.BLACK,
                        fragment.getString(R.string.redblack_name),
                        sound,
                        SGSoundPool.SoundFileCategory.REDBLACK,
                        fragment.gameDetails,
                        fragment.requireContext(),
                        fragment.soundViewModel,
                        music,
                        fragment.getString(R.string.bg_music)
                    )
                }
            }
        } else {
            fragment.editor?.putBoolean(RedBlackConstant.MUSIC, false)
            fragment.binding?.progressMeterComponent?.stopSound(fragment.soundViewModel)
        }
        fragment.editor?.apply()
    }


    /**
     * Handles each bet result. Success refreshes the wallet and gifts, draws the card, starts the
     * flip and arms either the next-hand button or, after the last turn, the another-round button.
     * Failure clears any gift and routes the error by code.
     */
    private fun initPlaceBet() {
        userActionViewModel.observePlaceBet().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // Revalidating refreshes walletBalance after the bet settles, which the next
                    // bet-amount response relies on.
                    userViewModel.validateUser(newRoundSelect)
                    promotionalGiftViewModel.getPromotionalGifts()
                    // The card is copied before being handed to the view.
                    val cards = it.data?.data?.userCard?.copy()
                    cards?.let {card ->
                        binding?.redblackImageView?.setCardDraw(CardDetail(card))
                    }
                    binding?.turnCards?.visibility = View.GONE

                    initUserHistoryCard(it.data?.data)
                    it.data?.data?.let { response -> binding?.roundResult?.showMessage(response, userActionViewModel.placeBetRequest) }
                    turnId = it.data?.data?.turnId ?: 0
                    // The last turn arms the another-round button with its text centred at bias
                    // 0.5; other turns use the next-hand button with bias 0.38.
                    if (turnId == LevelIndicator.TURNS) {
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
                    // Lets the next bet-amount response fill in server defaults again.
                    defaultValue = 0
                    // Win sounds play for 3000 ms. A loss sets gameLoose, and a green user card
                    // (case-insensitive) plays the house-win sound for 3000 ms instead of the 2500
                    // ms loss sound.
                    if (it.data?.data?.winStatus == true) {
                        val win = getString(R.string.game_win)
                        soundViewModel.play(win,3000L)
                    } else {
                        gameLoose = 1
                        if (it.data?.data?.userCard?.color.equals(context?.getString(R.string.green), true)){
                            val lose = getString(R.string.house_win)
                            soundViewModel.play(lose,3000L)
                        } else {
                            val lose = getString(R.string.game_lose)
                            soundViewModel.play(lose,2500L)
                        }
                    }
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
                Status.FAILED -> {
                    // The gift was not spent, so the list is refreshed and the applied gift is
                    // cleared.
                    promotionalGiftViewModel.getPromotionalGifts()
                    roundViewModel.setGiftAppliedDetail(null)
                    if (fbgApplied){
                        removeAppliedFbg()
                    }
                    activity?.let { hostActivity ->
                        binding?.deckFrame?.visibility = View.VISIBLE
                        setLoader = false
                        when {
                            // 403 sends the user to login without a dialog.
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
                                // All other errors use the shared dialog, which can also forward a
                                // bettor-limit value to dialogDisplayListener.
                                RedBlackErrorHandler.showErrorDialog(
                                    hostActivity,
                                    soundViewModel,
                                    "Red-Black",
                                    it.error,
                                    onExit = {
                                        exitGame()
                                    },
                                    onRestart = { ->
                                        setLoader(false)
                                        restartGame()
                                    },
                                    {},
                                    -4,
                                    buttonColor = hostActivity.getColor(R.color.try_again_color),
                                    onExitDialog = { error ->
                                        exitGameDialog(error)
                                    },
                                    onBettorLimit = { expectedLimit ->
                                        dialogDisplayListener?.showBettorLimitDialog(expectedLimit)
                                    }
                                )
                            }
                        }
                        // Runs after any of the three error branches and restores the controls.
                        removeLoader()
                    }
                }
            }
        })
    }



    /**
     * Handles the main gift stream. Each success stores the response and sets the chip list, with
     * the extra -1.0 entry when gifts exist. Only the first response after the game starts, while
     * startGame is 1, offers one-tap betting and shows the gift toast; startGame is then cleared.
     */
    private fun initPromotionalGiftListener() {
        promotionalGiftViewModel.promotionGiftDataList.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.RUNNING -> {
                }
                Status.SUCCESS -> {
                    val response = state.data?.data
                    response?.let { it ->
                        promotionGiftsResponse = response
                        if (startGame == 1) {
                            setOneTap()
                        }
                        if (promotionGiftsResponse?.entityList?.isEmpty() == true && startGame == 1) {
                            startGame = 0
                        } else if (promotionGiftsResponse?.entityList?.isNotEmpty() == true && startGame == 1) {
                            if (promotionGiftsResponse?.entityList?.isNotEmpty() == true) {
                                val price = Utility.calculatePrice(promotionGiftsResponse?.entityList ?: listOf())
                                // The currency of the first gift labels the toast; without it the
                                // toast text is not set and FbgData is not posted, but the bar
                                // still appears.
                                val currency = promotionGiftsResponse?.entityList?.get(0)?.currency
                                if (currency != null) {
                                    binding?.giftToastBar?.setToastText(currency, price)
                                    binding?.giftToastBar?.isClickable = true

                                    FbgLiveData.showFbgLiveData.apply {
                                        postValue(FbgData(true, price, currency))
                                    }
                                }
                                binding?.giftToastBar?.visibility = View.VISIBLE
                                binding?.giftToastBar?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_fade_out_toast))
                                // Launched in lifecycleScope, so it is cancelled when the
                                // fragment's lifecycle ends.
                                lifecycleScope.launch { hideGiftToastAfterDelay() }
                            }

                            lifecycleScope.launch {
                                // A null oneTapId is sent as the text "null", since toString on a
                                // null reference gives "null".
                                promotionalGiftViewModel.updateGiftDisplayed(promotionGiftsResponse?.oneTapId.toString())
                            }
                            startGame = 0
                        }
                        if (promotionGiftsResponse?.entityList?.isNotEmpty() == true) {
                            binding?.betchipContainer?.notifyDataChanged(getUpdatedChipList(betChipList))
                        }else{
                            binding?.betchipContainer?.notifyDataChanged(betChipList)
                        }
                    }
                }
                // A failed gift load still offers one-tap betting on the first response after the
                // game starts.
                Status.FAILED -> {
                    if (startGame == 1) {
                        setOneTap()
                    }
                    startGame = 0
                }
            }
        }
    }
    /**
     * Each new round stores the round's limits and chip list, requests the bet amounts, asks for
     * V2 gifts and re-registers the bet-amount observer. A failure other than 403 shows an error
     * whose try-again initializes the round again.
     */
    private fun initRoundInitialize() {
        roundViewModel.observeRoundInitializeData().observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.RUNNING -> {
                }


                // Every successful round initialize re-registers the single bet-amount observer
                // through initStateObserver on the same view lifecycle.
                Status.SUCCESS -> {
                    val response = state.data?.data
                    // Stored before the fetch so the bet-amount handler can read the round's min
                    // and default.
                    betAmount = response?.betAmountVO
                    val data = roundViewModel.roundDetail.value
                    // The round id comes from roundViewModel.roundDetail, not from this response.
                    roundViewModel.fetchBetAmount(
                        RoundRequest(
                            roundId = data?.roundId
                        )
                    )
                    binding?.redblackCardView?.setCardUnDraw()
                    binding?.redblackLevelIndicator?.setCurrentTurn(state.data?.data?.turnId)
                    // May become null when the response has no chip list.
                    betChipList = state.data?.data?.betChipList
                    promotionalGiftViewModel.getPromotionalGiftsV2()
                    initStateObserver()
                    binding?.progressMeterComponent?.updateTime()
                }

                Status.FAILED -> {
                    if (activity!=null) {
                        val mActivity = requireActivity()
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        // 403 and an already visible error dialog both skip the dialog, and in
                        // those cases the loader stays on.
                        if (!errorDialog.isShowing && state.error?.code?.toInt() != 403) {
                            binding?.deckFrame?.visibility = View.VISIBLE
                            RedBlackErrorHandler.showErrorDialog(
                                mActivity, soundViewModel,
                                "Red-Black",
                                state.error,
                                onRestart = {
                                    restartGame()
                                },
                                onExit = {
                                    exitGame()
                                },
                                onExitDialog = { action ->
                                    exitGameDialog(action)
                                },
                                onTryAgain = {
                                    roundViewModel.roundInitialize()
                                    setLoader(false)
                                },
                                buttonColor = mActivity.getColor(R.color.try_again_color),
                            )
                            removeLoader()
                        }
                    }
                }
            }
        }
    }

    /**
     * Removing first keeps exactly one bet-amount observer however many rounds start.
     */
    private fun initStateObserver() {
        roundViewModel.observeBetAmount().removeObservers(viewLifecycleOwner)
        roundViewModel.observeBetAmount().observe(viewLifecycleOwner) {
            when {
                // A bet at or above a positive wallet shows add-money when the wallet is at or
                // below the max: wallet 10, max 100, bet 10 shows it. Any other non-null bet hides
                // it, and a null bet leaves it as it is.
                it!=null && walletBalance!=null && it>=walletBalance!! && it>0.00 && walletBalance!!<= maxBetAmount ->{
                    binding?.addMoney?.visibility=View.VISIBLE
                }
                it!=null ->{
                    binding?.addMoney?.visibility=View.GONE
                }
            }
            // The chip container always follows the live bet, capped by the round detail's max.
            binding?.betchipContainer?.setBetAmount(it,roundViewModel.roundDetail.value?.betAmountVO?.maxAmount)
            // Only after the player has touched a chip or the slider is the live amount copied
            // into the box and the slider.
            if (defaultValue!=0) {
                if (((walletBalance ?: 0.0) < (roundViewModel.roundDetail.value?.betAmountVO?.defaultAmount ?: 0.0)) && defaultValue == 0) {
                    if ((walletBalance ?: 0.0) < (roundViewModel.roundDetail.value?.betAmountVO?.minAmount ?: 0.0)) {
                        binding?.redChipSlider?.setConfiguration(betAmount?.minAmount,roundViewModel.roundDetail.value?.betAmountVO?.maxAmount,betAmount?.defaultAmount)
                        binding?.betAmountbox?.setBetAmount(roundViewModel.roundDetail.value?.betAmountVO?.minAmount,betChipList)
                        binding?.redChipSlider?.setBetAmount(roundViewModel.roundDetail.value?.betAmountVO?.minAmount ?: 0.0,betChipList)
                    } else {
                        //Available balance is less than default
                        binding?.redChipSlider?.setSeekMax()
                        binding?.betAmountbox?.setBetAmount(walletBalance,betChipList)
                        walletBalance?.let { bal ->
                            binding?.redChipSlider?.setBetAmount(bal,betChipList)
                        }
                    }
                } else {
                    binding?.betAmountbox?.setBetAmount(it,betChipList)
                    it?.let { bActual ->
                        binding?.redChipSlider?.setBetAmount(bActual,betChipList)
                    }
                }

                // The 80% rule: a wallet of 50 and a bet of 40 show add-money, provided the wallet
                // is not above maxBetAmount.
                if ((it ?: 0.0) >= ((walletBalance ?: 0.0) * 0.8) && (walletBalance ?: 0.0) <= maxBetAmount) {
                    binding?.addMoney?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Stores the bet response and starts the card flip animation
     */
    private fun initUserHistoryCard(placeBetResponse: PlaceBetResponse?){
        // A null response starts no animation.
        placeBetResponse?.let {
            this.placeBetResponse = it
            setLoader = false
            // Both animators are retargeted to the current card faces before each flip.
            mSetRightOut?.setTarget(binding?.cardFront)
            mSetLeftIn?.setTarget(binding?.cardBack)
            mSetRightOut?.start()
            mSetLeftIn?.start()
            // UserHistoryCardAnimationListener receives this fragment and the bet response.
            mSetRightOut?.addListener(UserHistoryCardAnimationListener(this, it))
        }
    }

    /**
     * With checkAllowedToPlay true (startup) a success checks permission, may start a round,
     * updates the wallet and sets the user details; with false (onResume) only the user details
     * are refreshed. Failures redirect to login or show an error dialog.
     */
    private fun initUserStatus(checkAllowedToPlay: Boolean) {
        userViewModel.observeUserValidateLiveData().observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.RUNNING -> {
                }

                Status.SUCCESS -> {
                    if (checkAllowedToPlay) {
                        (response.data as HTTPResponse<*>?)?.data?.let { result ->
                            (result as UserValidateResponse?)?.let { userValidateResponse ->
                                if (!userValidateResponse.isAllowedToPlay || userValidateResponse.insufficientBalanceMessage!=null) {
                                    // The error dialog only opens when no dialog is already
                                    // showing; the early return below runs either way.
                                    if(!errorDialog.isShowing) {
                                        activity?.let { activity ->
                                            binding?.progressMeterComponent?.updateProgressBar(100)
                                            RedBlackErrorHandler.showErrorDialog(
                                                activity,
                                                soundViewModel,
                                                "Red-Black",
                                                ResultWrapper.GenericError(
                                                    code = 80001,
                                                    HTTPResponse<Any>(80001,getString(R.string.redblack_err_80001), null, null, null, null)
                                                ),
                                                onExit = { exitGame() },
                                                onRestart = {
                                                    restartGame()
                                                },
                                                buttonColor = activity.getColor(R.color.try_again_color),
                                                onExitDialog = { exitGameDialog(it) }
                                            )
                                        }
                                    }
                                    // Leaves the observer without starting a round or touching the
                                    // wallet, whether or not the dialog opened.
                                    return@observe
                                }
                                //Get initial round details
                                if(startGame == 1) {
                                    roundViewModel.roundInitialize()
                                    binding?.progressMeterComponent?.updateTime()
                                }
                                // Skipped on the first validation because walletBalance is still
                                // null. For a wallet of 100.0 and a new balance of 90.0,
                                // differenceAmount becomes 10.0.
                                walletBalance?.let { wallet ->
                                    differenceAmount = wallet.minus(userValidateResponse.userBalance)
                                }
                                // Set before the add-money check below, which compares against the
                                // new balance.
                                walletBalance = userValidateResponse.userBalance
                                // From here on the menu drawer can be opened.
                                isLoading = false
                                binding?.gameHeader?.alpha = 1F
                                if (walletBalance != null && (roundViewModel.getUserBetAmount().value ?: 0.0) >= (walletBalance ?: 0.0) && (walletBalance ?: 0.0) <= maxBetAmount) {
                                    binding?.addMoney?.visibility = View.VISIBLE
                                } else {
                                    binding?.gameHeader?.redMark?.visibility = View.GONE
                                }

                                currency = userValidateResponse.currency
                                binding?.walletTextView?.setBalance(
                                    userValidateResponse.currency,
                                    userValidateResponse.userBalance
                                )

                                //update user details
                                userName = userValidateResponse.nickName ?: ""
                                userImage = userValidateResponse.avatarUrl ?: ""
                                VelraVioManager.getInstance()
                                    .setUserId(userValidateResponse.userId)
                                binding?.hamburgerMenu?.setUserDetails(
                                    userValidateResponse.nickName,
                                    userValidateResponse.avatarUrl
                                )
                            }
                        }
                    } else {
                        (response.data as HTTPResponse<*>?)?.data?.let { result ->
                            (result as UserValidateResponse?)?.let { userValidateResponse ->
                                //update user details only
                                userName = userValidateResponse.nickName ?: ""
                                userImage = userValidateResponse.avatarUrl ?: ""
                                VelraVioManager.getInstance()
                                    .setUserId(userValidateResponse.userId)
                                binding?.hamburgerMenu?.setUserDetails(
                                    userValidateResponse.nickName,
                                    userValidateResponse.avatarUrl
                                )
                            }
                        }
                    }
                }

                Status.FAILED -> {
                    activity?.let { activity ->
                        binding?.progressMeterComponent?.updateProgressBar(100)

                        response.error?.apply {
                            // The first 403 redirects to login; any other case, a repeated 403 or
                            // a dialog already showing included, still calls showErrorDialog.
                            if (this.code == 403 && !loginFlag) {
                                VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                                loginFlag = true
                            } else if (this.code != 403 && !errorDialog.isShowing) {
                                //init error
                                binding?.deckFrame?.visibility = View.VISIBLE
                                RedBlackErrorHandler.showErrorDialog(
                                    activity,
                                    soundViewModel,
                                    "Red-Black",
                                    response.error,
                                    onExit = { exitGame() },
                                    onRestart = { restartGame() },
                                    buttonColor = activity.getColor(R.color.try_again_color),
                                    onExitDialog = { exitGameDialog(it) }
                                )
                            } else {
                                RedBlackErrorHandler.showErrorDialog(
                                    activity,
                                    soundViewModel,
                                    "Red-Black",
                                    response.error,
                                    onExit = { exitGame() },
                                    onRestart = { restartGame() },
                                    buttonColor = activity.getColor(R.color.try_again_color),
                                    onExitDialog = { exitGameDialog(it) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The casts require both animator resources to inflate to AnimatorSet. Both are loaded once in
     * onViewCreated and retargeted for every flip.
     */
    private fun loadAnimations() {
        mSetRightOut = AnimatorInflater.loadAnimator(requireContext(), R.animator.out_image) as AnimatorSet
        mSetLeftIn = AnimatorInflater.loadAnimator(requireContext(), R.animator.flip_image) as AnimatorSet
    }


    /**
     * Slides the deck frame left over 500 ms with the card-deal sound, then turns the card face
     * down and brings the frame back from the right through moveImageToRightToCenter. With width
     * 1080 the frame travels to -780.
     */
    internal fun moveImageToCenterToLeft(img: FrameLayout, offset: Int, clearLayout: Int) {
        // repeat lets onAnimationEnd run its work only the first time it fires.
        val repeat = Ref.IntRef()
        img.translationX = 0F
        // The card moves to 300 px minus the offset. For example, offset=800 ends at -500.
        img.animate()
            .translationX(-(offset.toFloat()) + 300)
            .setDuration(500)
            .setStartDelay(0)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    context?.let { soundViewModel.play(it.getString(R.string.card_deal), 500) }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (repeat.element == 0) {
                        repeat.element = 1
                        binding?.redblackImageView?.setCardUnDraw()
                        moveImageToRightToCenter(img, clearLayout)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
    }


    /**
     * Handles the V2 gift response once: the first success removes every observer of that stream,
     * stores the gifts and sets the chip list. A failure still advances the loading meter and sets
     * the plain chip list when one exists.
     */
    private fun observeGiftV2() {
        promotionalGiftViewModel.observePromotionalGiftV2().observe(
            viewLifecycleOwner,
            Observer {
                when (it.status) {
                    Status.RUNNING -> {
                    }
                    Status.SUCCESS -> {

                        promotionalGiftViewModel.observePromotionalGiftV2().removeObservers(viewLifecycleOwner)
                        val data = (it.data as HTTPResponse<PromotionGiftsResponse?>?)?.data
                        if (data != null) {
                            promotionGiftsResponse = data
                            binding?.progressMeterComponent?.updateTime()
                            if (promotionGiftsResponse?.entityList?.isNotEmpty() == true) {
                                binding?.betchipContainer?.setChipList(getUpdatedChipList(betChipList))
                            } else {
                                binding?.betchipContainer?.setChipList(betChipList)
                            }
                        }
                    }
                    Status.FAILED -> {
                        binding?.progressMeterComponent?.updateTime()
                        if (betChipList != null && true) binding?.betchipContainer?.setChipList(
                            betChipList
                        )
                    }
                }
            },
        )
    }


    /**
     * Only drags by the player play the slider sound and update the view model's amount; changes
     * set by code are ignored.
     */
    private fun onAmountChangeChipSlider(amount: Double, fromUser: Boolean) {
        if (fromUser) {
            soundViewModel.play(getString(R.string.slider))
            roundViewModel.betAmountFromSlider = amount
        }
    }

    /**
     * Runs when a slider drag starts. The chip container's amount is read with !!, so it must
     * already be set; above the wallet it shows the error and moves the slider to its max,
     * otherwise it clears the error.
     */
    private fun onAmountChangeStartChipSlider(amount: Double?) {
        roundViewModel.betAmountFromSlider = amount
        if (roundViewModel.betAmountFromBetChipContainer!! > (walletBalance ?: 0.0)) {
            binding?.errorText?.visibility= View.VISIBLE
            binding?.betAmountbox?.setErrorBetAmount()
            binding?.redChipSlider?.setSeekMax()
        } else {
            binding?.errorText?.visibility= View.INVISIBLE
            binding?.betAmountbox?.setErrorBetAmountLayout()

        }

    }

    /**
     * The sound plays only when the released value differs from the last one. betAmountFinal keeps
     * the value for restoring after a round end or loss.
     */
    private fun onAmountChangeStopChipSlider(amount: Double?) {
        if (amount != null) {
            if (betAmountFinal != amount) {
                soundViewModel.play(getString(R.string.slider))
            }
            betAmountFinal = amount
        }
        roundViewModel.betAmountFromSlider = amount
    }


        /**
         * Applies the CMS download. Success sets the CMS files, starts the image downloads,
         * prepares and loads the sounds with the saved sound and music choices, localizes the
         * texts and rebuilds the menu. Failure still advances the loading meter and starts the
         * red-black image download, so loading goes on.
         */
        private fun observeFilesResult(fragment: RedBlackFragment, it: LoadingState<*>) {
            if (it.status == Status.SUCCESS) {
                fragment.binding?.hamburgerMenu?.binding?.gameTitle?.text =
                    fragment.getString(R.string.redblack_name)
                // The data is handed to CMSUpdate.setFiles with an unchecked cast to
                // List<Nothing>?.
                CMSUpdate.setFiles(it.data as List<Nothing>?)
                val sound = fragment.preferences?.getBoolean(RedBlackConstant.SOUND, true)
                val music = fragment.preferences?.getBoolean(RedBlackConstant.MUSIC, true)
                fragment.context?.let { context ->
                    fragment.binding?.progressMeterComponent?.imageDownload(context, "red-black")
                    fragment.activity?.let { activity ->
                        fragment.binding?.progressMeterComponent?.imageDownloadGenericBy(
                            activity,
                            context.resources.getStringArray(R.array.red_black_images_array),
                            fragment.gameDetails?.name ?: fragment.getString(R.string.redblack_name)
                        )
                    }
                }

                fragment.context?.let { context ->
                    fragment.binding?.progressMeterComponent?.setSoundManager(
                        RedBlackConstant.BLACK,
                        fragment.getString(R.string.redblack_name),
                        sound,
                        music,
                        SGSoundPool.SoundFileCategory.REDBLACK,
                        fragment.gameDetails,
                        context
                    )
                }
                fragment.context?.let {
                    fragment.binding?.progressMeterComponent?.loadSound(
                        fragment.soundViewModel
                    )
                }

                // The views are passed as nullable binding references; the same anotherText
                // appears twice in the list.
                CMSUpdate.updateTextView(
                    listOf(
                        fragment.binding?.gameHeader?.textView,
                        fragment.binding?.black,
                        fragment.binding?.red,
                        fragment.binding?.nextHandText,
                        fragment.binding?.anotherText,
                        fragment.binding?.payText,
                        fragment.binding?.betAmountbox?.betText,
                        fragment.binding?.hamburgerMenu?.binding?.gameTitle,
                        fragment.binding?.anotherText,
                        fragment.binding?.newRoundButton,
                        fragment.binding?.errorText
                    )
                )
                fragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.let {
                    // The CMS key is the button's tag as text, so a null tag looks up the key
                    // "null"; "+ " is prefixed to the result.
                    it.text = "+ " + CMSUpdate.findValue(
                        fragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.tag.toString(),
                        fragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.text.toString()
                    )
                }
                fragment.binding?.addMoney?.let {
                    it.text = "+ " + CMSUpdate.findValue(
                        fragment.binding?.addMoney?.tag.toString(),
                        fragment.binding?.addMoney?.text.toString()
                    )
                }
                fragment.binding?.progressMeterComponent?.updateTime()
                fragment.initHamburgerMenu()
            } else if (it.status == Status.FAILED) {
                fragment.binding?.progressMeterComponent?.updateTime()
                fragment.context?.let { context ->
                    fragment.binding?.progressMeterComponent?.imageDownload(context, "red-black")
                }
            }
        }

        private fun finishAccountEventActivity(fragment: RedBlackFragment) = fragment.activity?.finish()

        private fun emptyAccountEventResult() {

        }


    /**
     * Decides between onboarding and the gift list. The page list holds one entry per onboarding
     * page: all viewed skips onboarding and loads gifts, otherwise the onboarding fragment opens
     * at the first unviewed page, e.g. [viewed, viewed, unviewed] opens page 2. An empty list
     * opens page 0.
     */
    internal fun onBoardingImageVisibility() {
        try {
            context?.let { context ->
                var compareAll = false
                // Index of the first onboarding page that has not been viewed yet
                var position = 0
                val prefs = OnBoardingPreferenceUtils.getPrefList(context, "red-black")
                if(prefs.isNotEmpty()) {
                    val firstUnviewed = prefs.indexOfFirst { it.isView != true }
                    compareAll = firstUnviewed == -1
                    position = if (compareAll) 0 else firstUnviewed
                }
                gameLoaded = true
                if (compareAll) {
                    isBoarding = false
                    // A standalone main-dispatcher scope, not lifecycleScope, so this launch is
                    // not cancelled with the view.
                    CoroutineScope(Dispatchers.Main).launch {
                        promotionalGiftViewModel.getPromotionalGifts()
                    }
                } else {
                    isBoarding = true
                    // Without gameDetails no onboarding fragment is added, yet the container is
                    // still made visible.
                    gameDetails?.let {
                        val chatStatus = binding?.gameHeader?.chat?.visibility == View.VISIBLE
                        val fragment = OnboardingFragmentMain.newInstance("red-black", position, it, CMSUpdate.getFiles(), this, isChatVisible = chatStatus)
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

    /**
     * Any non-null topic response marks the user as a campaign user for later bets. The toast
     * appears only when completedJustNow is true and the message type is not ACTIVITY_INIT; a null
     * response sets isCampaignUser to false and shows nothing.
     */
    private fun onCampaignTopicResponse(response: CampaignTopicResponse?) {
        val hasCampaign = response != null
        try {
            isCampaignUser = hasCampaign
            if (response?.messageType != "ACTIVITY_INIT" &&
                response?.campaignCompletedJustNow == true
            ) {
                showCampaignToast()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passed to CampaignUIUtils as onGiftCollected, so a collected campaign gift reloads the gift
     * list.
     */
    private fun refreshPromotionalGifts() {
        try {
            promotionalGiftViewModel.getPromotionalGifts()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The button and other controls stay disabled until the player answers. The dialog is added
     * over flContent, not replacing it, with "stay" as the confirm button and "new round" as the
     * cancel button.
     */
    private fun onNewRoundButtonClick(it: View) {
        binding?.newRoundButton?.isClickable = false
        view?.clearFocus()
        disableButtons()

        context?.let { ctx ->
            requireActivity().supportFragmentManager.commit {
                add(R.id.flContent, SGConfirmDialogFragment.newInstance(
                    model = soundViewModel,
                    game = "Red-Black",
                    dialogName = "new round",
                    response = null,
                    messageText = CMSUpdate.findValue(getString(R.string.end_round_error_cms), getString(
                        R.string.redblack_new_round_text), null),
                    placeHolderMessage = "",
                    confirmBtnText = CMSUpdate.findValue(getString(R.string.stay_btn_cms), getString(R.string.stay), null),
                    cancelBtnText = CMSUpdate.findValue(getString(R.string.new_round_btn_cms), getString(R.string.new_round), null),
                    callBack = { enableButtonsValue -> onEndRoundDialogResult(enableButtonsValue) },
                    clickListener = {
                        onEndRoundDialogDismiss()
                    },
                    cancelBtnColor = ctx.getColor(R.color.redblack_confirm_dialog_left_button),
                    confirmBtnColor = ctx.getColor(R.color.redblack_confirm_dialog_right_button)
                ))
                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
            }
        }
    }

    /**
     * true means stay: controls come back and the dialog closes. false starts a new round: any
     * gift is removed, the colour buttons are dimmed until the next bet amounts arrive, the
     * history is cleared, and the current round is ended and a new one initialized.
     */
    private fun onEndRoundDialogResult(enableButtonsValue: Boolean) {
        if (enableButtonsValue) {
            enableButtons()
            binding?.newRoundButton?.isClickable = true
            parentFragmentManager.popBackStack()
        } else {
            if (fbgApplied) {
                removeAppliedFbg()
            }
            setLoader = true
            binding?.selectRedBtn?.alpha = 0.5f
            binding?.selectRedBtn?.isEnabled = false
            binding?.selectBlackBtn?.alpha = 0.5f
            binding?.selectBlackBtn?.isEnabled = false
            enableButtons()
            newRoundSelect = 1
            defaultValue = 0
            binding?.newRoundButton?.isClickable = true
            binding?.newRound?.visibility = View.GONE
            binding?.betAmountbox?.gravity = Gravity.CENTER_HORIZONTAL
            (userHistoryAdapter as UserHistoryAdapter).updateData(null, false)
            val currentValue = roundViewModel.roundDetail.value
            roundViewModel.endRound(RoundRequest(roundId = currentValue?.roundId))
            roundViewModel.roundInitialize()
            parentFragmentManager.popBackStack()
        }
    }

    private fun onEndRoundDialogDismiss() {
        // Nothing to do when the dialog is dismissed
    }

    /**
     * Ignored while a gift is applied. For a box amount of 10 and a chip of 5, betAmountFinal
     * becomes 15; the box amount is read with !!. The error text then follows whether the
     * container's amount exceeds the wallet.
     */
    private fun onChipSelected(chipValue: Double) {
        if (fbgApplied) {
            return
        }
        soundViewModel.play(getString(R.string.click_chip))
        // Marks the amount as chosen by the player, so the next bet-amount response keeps it.
        defaultValue = 1

        binding?.redChipSlider?.setBetAmount(chipValue, betChipList)
        betAmountFinal = binding?.betAmountbox?.getBetAmount()!! + chipValue
        roundViewModel.setBetAmountFromBetChipContainer(chipValue)
        val chipAmount: Double = roundViewModel.betAmountFromBetChipContainer ?: 0.0
        if (chipAmount > (walletBalance ?: 0.0)) {
            binding?.errorText?.visibility = View.VISIBLE
            binding?.betAmountbox?.setErrorBetAmount()
        } else {
            binding?.errorText?.visibility = View.INVISIBLE
            binding?.betAmountbox?.setErrorBetAmountLayout()
        }
    }

    /**
     * Works only with no gift applied and no gift dialog open; openGift then opens the dialog.
     */
    private fun onChipFbgCheck(openGift: Boolean) {
        if (!fbgApplied && sgFreeBetGiftDialog == null) {
            soundViewModel.play(getString(R.string.click_chip))
            if (openGift) {
                openFbgDialog()
            }
        }
    }

    /**
     * Logs FBGRemoved with the game name, "" if unknown, before restoring the amount.
     */
    private fun onFbgRemoveClick(it: View) {
        Analytics.sendEvents("FBGRemoved", gameDetails?.name ?: "")
        removeAppliedFbg()
    }

    private fun onChipSliderChange(amount: Double, fromUI: Boolean) {
        onAmountChangeChipSlider(amount, fromUI)
    }

    /**
     * Records the drag's starting amount (null stored as 0.0) and marks the amount as chosen by
     * the player.
     */
    private fun onStartChipValue(amount: Double?, startValue: Ref.DoubleRef) {
        if (amount != startValue.element) {
            startValue.element = amount ?: 0.0
        }
        defaultValue = 1
        onAmountChangeStartChipSlider(amount)
    }

    private fun onStopChipValue(amount: Double?) {
        onAmountChangeStopChipSlider(amount)
    }

    /**
     * Opens the chat activity with the room, bot, colour and game details. The sound extra
     * defaults to false when the preference is missing, while the menu's sound switch defaults to
     * true.
     */
    private fun onChatClick(view: View) {
        try {
            requireContext().startActivity(Intent(requireContext(), ChatActivity::class.java).apply {
                putExtra("roomId", roomId)
                putExtra("botId", botId)
                putExtra("color", R.color.toolbar_strip_bottle)
                putExtra("gameName", gameDetails?.name)
                putExtra("sound", gameDetails)
                putExtra("soundOn", preferences?.getBoolean(RedBlackConstant.SOUND, false) ?: false)
            })
            // Called right after startActivity, so the transition applies to the chat launch.
            activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_up)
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

    /**
     * Ignored until the first full user validation clears isLoading.
     */
    private fun onDrawerOpen() {
        if (!isLoading) {
            binding?.drawerLayout?.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Only with a bet amount present; the loader flag is set before buttonSelect, which handles
     * confirmation and sending.
     */
    private fun onBlackClick(it: View) {
        try {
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

    /**
     * Shared by the next-hand and another-round buttons.
     */
    private fun onPlayNewRoundClick(it: View) {
        playNewRound()
    }


        /**
         * Callback method to handle the gift list loading
         */
        private fun onGiftsReady(instanceRB: RedBlackFragment) {
            instanceRB.run {
                val giftList = promotionGiftsResponse?.entityList
                // Nothing is set when either the gift list or the dialog is missing.
                if (null == giftList || null == sgFreeBetGiftDialog) return

                // Missing amountConfig values are passed as 0.0.
                sgFreeBetGiftDialog?.setGiftItems(
                    giftList, amountConfig?.maxAmount ?: 0.0,
                    amountConfig?.minAmount ?: 0.0,
                    amountConfig?.betAmount ?: 0.0)
            }
        }

        /**
         * Callback method to handle applying the currently selected gift
         */
        private fun onGiftApplied(
            instanceRB: RedBlackFragment,
            giftItem: GiftItem,
            sliderMax: Double,
            isPatialFbgApplied: Boolean,
        ) {

            instanceRB.run {

                // Set first, so removeLoader and chip taps see the gift as applied while the UI is
                // being switched.
                fbgApplied = true
                isPartialFbgApplied = isPatialFbgApplied
                updateFbgAmountInUi(sliderMax)

                // The part the player pays: a bet of 10 with sliderMax 6 gives userPaidAmount 4.
                val betAmount = amountConfig?.betAmount ?: 0.0
                val userPaidAmount = betAmount - sliderMax

                roundViewModel.setBetAmountFromSlider(
                    sliderMax,
                )
                // Chips and slider are locked while the gift amount stands; removeAppliedFbg
                // unlocks them.
                disableBetChipContainer()
                disableChipSlider()
                roundViewModel.setGiftAppliedDetail(RoundViewModel.GiftAppliedDetail(giftItem, sliderMax, userPaidAmount))
            }
        }

        /**
         * Callback method to handle the dismissal of the gift dialog
         */
        private fun onGiftDialogDismissed(instanceRB: RedBlackFragment) {
            instanceRB.run {
                sgFreeBetGiftDialog = null
            }
        }

        /**
         * Only the exact values 75 and 100 trigger work, each in a fresh main-dispatcher scope not
         * tied to the lifecycle.
         */
        private fun onProgressChanged(instanceRB: RedBlackFragment, progress: Int?) {
            if (progress == 75) {
                CoroutineScope(Dispatchers.Main).launch { onProgress75Reached() }
            }
            if (progress == 100) {
                CoroutineScope(Dispatchers.Main).launch { onProgress100Reached() }
            }
        }

        private suspend fun onProgress75Reached() {
            updateProgressBarImages()
        }

        private suspend fun onProgress100Reached() {
            hideProgressMeter()
        }

    /**
     * Takes a fresh amount snapshot and creates a new gift dialog on each call; nothing opens
     * without an activity.
     */
    private fun openFbgDialog() {
        activity?.apply {
            amountConfig = roundViewModel.getAmountConfig()
            sgFreeBetGiftDialog = SGFreeBetGiftDialogV2.newInstance()
            sgFreeBetGiftDialog?.run {
                if (true == this?.isAdded) return
                this?.openDialog(
                    supportFragmentManager,
                    shownDialog = { onGiftsReady(this@RedBlackFragment) },
                    giftUseClick = { gift, maxAmount, patialFbgApplied ->
                        onGiftApplied(
                            this@RedBlackFragment,
                            gift,
                            maxAmount,
                            patialFbgApplied,
                        )
                    },
                    closeClick = { onGiftDialogDismissed(this@RedBlackFragment) },
                )
            }
        }
    }

    /**
     * Resets the screen for the next hand: removes any gift, shows the betting controls, dims the
     * colour buttons until the new amounts arrive and slides the deck. Before the last turn it
     * fetches amounts; after it, it replaces the history adapter and ends and re-initializes the
     * round.
     */
    private fun playNewRound() {
        if (fbgApplied) {
            removeAppliedFbg()
        }
        enableChipSlider()
        enableBetChipContainer()
        soundViewModel.play(getString(R.string.click_main_menu))
        // true dims the controls without showing the header spinner.
        setLoader(true)
        // hide win pop
        binding?.turnCards?.visibility = View.VISIBLE
        binding?.roundResult?.visibility = View.GONE
        binding?.chipboxlay?.visibility = View.VISIBLE
        binding?.redChipSlider?.visibility = View.VISIBLE
        binding?.betchipContainer?.visibility = View.VISIBLE
        binding?.selectRedBtn?.visibility = View.VISIBLE
        binding?.selectBlackBtn?.visibility = View.VISIBLE
        binding?.nextHandBtn?.visibility = View.GONE
        binding?.anotherBtn?.visibility = View.GONE
        binding?.errorText?.visibility = View.INVISIBLE
        binding?.selectRedBtn?.alpha = 0.5f
        binding?.selectRedBtn?.isEnabled = false
        binding?.selectBlackBtn?.alpha = 0.5f
        binding?.selectBlackBtn?.isEnabled = false
        binding?.selectBlackBtn?.isClickable = false
        binding?.selectRedBtn?.isClickable = false
        // clearLayout 0 is passed on through moveImageToRightToCenter to its listener.
        binding?.deckFrame?.let { moveImageToCenterToLeft(it, width, 0) }
        if (turnId != LevelIndicator.TURNS) {
            roundViewModel.fetchBetAmount(
                RoundRequest(roundId = roundViewModel.roundDetail.value?.roundId),
            )
            binding?.nextHandBtn?.setBackgroundColor(
                requireContext().getColor(
                    R.color.redblack_next_hand,
                ),
            )
        } else {
            binding?.nextHandBtn?.setBackgroundColor(
                requireContext().getColor(
                    R.color.redblack_next_hand,
                ),
            )
            // A new adapter empties the turn history for the new round.
            userHistoryAdapter = UserHistoryAdapter(requireContext())
            binding?.turnCards?.adapter = userHistoryAdapter
            binding?.newRound?.visibility = View.GONE
            binding?.betAmountbox?.gravity = Gravity.CENTER_HORIZONTAL
            roundViewModel.endRound(RoundRequest(roundId = roundViewModel.roundDetail.value?.roundId))
            roundViewModel.roundInitialize()

        }
    }

    /**
     * Splits the loading meter into equal integer steps, seven plus one per image name. With 9
     * images that is 16 steps of 6, and the meter starts at 100 - 96 = 4 so the steps end at 100.
     */
    private fun progressBarVisibility() {
        binding?.progressMeterComponent?.visibility = View.VISIBLE
        val imagesArray = context?.resources?.getStringArray(R.array.red_black_images_array)
        val imagesArraySize = 7 + (imagesArray?.size ?: 0)

        binding?.progressMeterComponent?.setProgressForApi(100 / imagesArraySize)
        binding?.progressMeterComponent?.setCurrentProgress(
            100
                .minus((100 / imagesArraySize).times(imagesArraySize)),
        )

        // Each progress value is passed to onProgressChanged for the 75 and 100 checks.
        binding?.progressMeterComponent?.liveData?.observe(viewLifecycleOwner) { progress ->
            onProgressChanged(instanceRB = this, progress = progress)
        }
    }

    /**
     * Reverses updateFbgAmountInUi: restores the snapshot's bet amount (0.0 without a snapshot) to
     * the box, slider and view model, clears the gift detail, hides the cross and overlay and
     * unlocks chips and slider.
     */
    internal fun removeAppliedFbg() {
        fbgApplied = false
        isPartialFbgApplied = false
        binding?.betchipContainer?.enableDisableChipContainer(true, parcent = 1f)

        binding?.betAmountbox?.showHideFbgCrossButton(
            View.GONE,
        )
        binding?.betAmountbox?.showHideFbgIcon(View.INVISIBLE, View.VISIBLE)
        binding?.betAmountbox?.setBetAmount(
            amountConfig?.betAmount ?: 0.0, betChipList,
        )
        binding?.redChipSlider?.setBetAmount(
            amountConfig?.betAmount ?: 0.0, betChipList,
        )
        roundViewModel.setBetAmountFromSlider(
            amountConfig?.betAmount ?: 0.0,
        )
        roundViewModel.setGiftAppliedDetail(null)
        enableChipSlider()
        enableBetChipContainer()
        binding?.chipOverlay?.visibility = View.GONE
    }


  /**
   * Counterpart of setLoader: restores full alpha and input on the colour, next-hand and chip
   * controls, hides the spinner and resets the level progress. Chips and slider stay locked while
   * a gift is applied.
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
        if (!fbgApplied){
            binding?.betchipContainer?.alpha = 1f
            binding?.betchipContainer?.isEnabled = true
            binding?.redChipSlider?.alpha = 1F
            binding?.redChipSlider?.isEnabled = true
        }
        binding?.gameHeader?.spinkitLoader(View.INVISIBLE)
        binding?.redblackLevelIndicator?.updateProgress(0)


    }

    /**
     * Restart action of the error dialogs. It shows the betting controls, slides the deck with
     * clearLayout 1, clears the history, and ends the current round and initializes a new one.
     * newRoundSelect 1 lets the next bet-amount response restore the last amount.
     */
    private fun restartGame() {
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
        binding?.let { moveImageToCenterToLeft(it.deckFrame, width, 1) }
        binding?.newRound?.visibility = View.GONE
        binding?.betAmountbox?.gravity = Gravity.CENTER_HORIZONTAL
        (userHistoryAdapter as UserHistoryAdapter).updateData(null, false)
        roundViewModel.endRound(RoundRequest((roundViewModel.roundDetail.value as RoundInitializeResponse?)?.roundId))
        roundViewModel.roundInitialize()
    }

    /**
     * Suspends while ImageLoader loads the image, so it must be called from a coroutine.
     */
    suspend fun ImageView.setDynamicImagesAsBitmap(url:String) {
        val bitmap = ImageLoader.loadGenericImage(context,url)
        setImageBitmap(bitmap)
    }


    /**
     * Dims and disables every betting control. The argument works inverted: false also shows the
     * header spinner and sets the level indicator's progress to 1, while true only dims.
     */
    private fun setLoader(loading: Boolean) {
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


    /**
     * Offers one-tap betting only when the preference is off and LaunchRateAlgo recommends it; a
     * NoSuchAlgorithmException leaves the recommendation off. The prompt is skipped while the exit
     * confirm dialog is visible.
     */
    private fun setOneTap() {
        var recommendedMode = false
        try {
            val algo = LaunchRateAlgo()
            recommendedMode = algo.isOneTapBet(100, gameDetails?.displayName?:"",this)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // preferences is checked before the !!, so the getBoolean result is read only when
        // preferences exists.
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



    /**
     * Lets the window draw the system bar background, sets up edge-to-edge and applies the
     * red-black toolbar colour to the status bar.
     */
    private fun setStatusBarColor() {
        activity?.let { activity ->
            val window: Window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            EdgeToEdgeManager.setupEdgeToEdge(activity, false)
            EdgeToEdgeManager.applyStatusBarColor(
                window,
                activity.getColor(com.velravio.aggregator.R.color.toolbar_strip_red_black)
            )
        }
    }

    /**
     * Answer to the one-tap prompt. Both answers re-enable controls and close the prompt; true
     * also saves one-tap on, syncs the sound state and rebuilds the menu so its switch shows the
     * new setting.
     */
    internal fun setOneTapAction(boolean: Boolean) {
        enableButtons()
        removeLoader()

        if (boolean) {
            soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn())
            if (boolean) {
                oneTap = 1
                editor?.putBoolean(RedBlackConstant.ONE_TAP, true)
            } else {
                oneTap = 0
                editor?.putBoolean(RedBlackConstant.ONE_TAP, false)
            }
            editor?.apply()
            initHamburgerMenu()
            activity?.supportFragmentManager?.popBackStack()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }


    /**
     * Builds the bet-history dialog with two fetch callbacks, VIEW_MORE for the main list and
     * ARCHIVE_MORE for the archive, and starts loading. Dismissing it clears its items.
     */
    private fun showDraveNor() {
        if (context != null) {
            draveNor = activity?.let {
                DraveNor(it, "Red-Black")
                    .setDraveNorFetchRequest { offSet, limit ->
                        draveNorViewModel.getDraveNorList(
                            offSet,
                            limit,
                            PagingFetchType.VIEW_MORE
                        )
                    }
                    .setDraveNorArchiveFetchRequest { offSet, limit ->
                        draveNorViewModel.getDraveNorList(
                            offSet,
                            limit,
                            PagingFetchType.ARCHIVE_MORE
                        )
                    }
                    .fullDialog().let {
                        return@let it.setAdapter(null, DraveNorAdapter(soundViewModel, requireActivity()))
                    }.callService()
            }

            draveNor?.setOnDismissListener {
                draveNor?.clearItems()
            }
        }
    }

    /**
     * The timestamp is renewed on every call, even when the toast is suppressed. Calls at 0 s, 20
     * s and 45 s show the toast only at 0 s, since each later call is less than 30 s after the one
     * before.
     */
    private fun showCampaignToast() {
        val isAlreadyRecentlyShown = try {
            val recentlyShown = campaignCompletedToastShowTimeStamp != 0L &&
                (System.currentTimeMillis() - campaignCompletedToastShowTimeStamp) < 30000
            campaignCompletedToastShowTimeStamp = System.currentTimeMillis()
            recentlyShown
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!isAlreadyRecentlyShown) {
            try {
                binding?.apply {
                    giftToastBar.setCampaignCompletedText()
                    giftToastBar.visibility = View.VISIBLE
                    giftToastBar.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            com.velravio.aggregator.R.anim.fade_in_fade_out_toast
                        )
                    )
                }
                // Hides the toast after 1800 ms; lifecycleScope cancels the wait if the lifecycle
                // ends first.
                lifecycleScope.launch {
                    delay(1800L)
                    activity?.let {
                        binding?.apply {
                            giftToastBar.visibility = View.GONE
                            giftToastBar.isClickable = false
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the how-to-play dialog and keeps it in howToPlay; autoPlay true also sends the
     * PaytableCheck event.
     */
    internal fun showHowToPlay(autoPlay: Boolean = false, autoPlayState: () -> Unit = {}) {
        context?.let {
            howToPlay = DialogHowToPlay(
                it,
                gameDetails?.name,
                null,
                it.getDrawable(com.velravio.aggregator.R.drawable.redblack_bet_history_bg),
                autoPlayState
            )
            howToPlay?.show()
            if (autoPlay) Analytics.sendEvents("PaytableCheck", gameDetails?.name)
        }
    }

    /**
     * Closes a visible gift dialog, then shows the gift amount in the box and slider with the
     * remove cross and the chip overlay.
     */
    private fun updateFbgAmountInUi(fbgNumber: Double) {
        sgFreeBetGiftDialog?.let {
            if (it.dialog?.isShowing == true) {
                sgFreeBetGiftDialog?.closeDialog()
                sgFreeBetGiftDialog = null
            }
        }
        binding?.apply {
            betAmountbox.showHideFbgCrossButton(View.VISIBLE)
            betAmountbox.showHideFbgIcon(View.VISIBLE, View.INVISIBLE)
            betAmountbox.setBetAmount(fbgNumber, betChipList)
            redChipSlider.setBetAmount(fbgNumber, betChipList)
            chipOverlay.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing while cmsViewModel is null.
     */
    fun deleteAllFiles() {
        cmsViewModel?.deleteCMSFiles()
    }

    /**
     * Blocks menu, header, slider, chips and add-money while a confirm dialog is open;
     * enableButtons undoes it.
     */
    fun disableButtons() {
        globalFlag = false
        binding?.apply {
            hamburgerMenu.isClickable = false
            gameHeader.setListener(false)
            redChipSlider.isEnabled = false
            redChipSlider.seekBarEnable(false)
            betchipContainer.setChipsClick(false)
            addMoney.isClickable = false
        }
    }

    fun enableButtons() {
        globalFlag = true
        binding?.apply {
            hamburgerMenu.isClickable = true
            gameHeader.setListener(true)
            redChipSlider.isEnabled = true
            redChipSlider.seekBarEnable(true)
            betchipContainer.setChipsClick(true)
            addMoney.isClickable = true
        }
    }


    /**
     * A message forces a dialog; without one, a dialog appears only once the game has loaded and
     * onboarding is not showing, otherwise the activity finishes. The exit-game list, when
     * present, is shown first; if no list exists or nothing was committed, a plain stay/exit
     * confirm or, with a message, an exit-only error dialog is shown.
     */
    fun exitGameDialog(message: String? = null) {
        if ((!isBoarding && gameLoaded) || message != null) {
            if (exitGameDetails != null) {
                // Stays null when there is no context, no activity or no exit fragment, which
                // leads to the fallback dialogs below.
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
            if (message == null) {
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
                        isExitDialog = true
                    )
                    activity?.let {
                        val fm: FragmentManager = it.supportFragmentManager
                        sgGameExitConfirmDialogFragment?.run {
                            fm.beginTransaction().apply {
                                add(R.id.flContent, this@run, null)
                                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                            }.commit()
                        }
                    }
                }
            } else {
                // The only button finishes the activity.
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

    /**
     * Reads Settings.Secure.ANDROID_ID through the activity's content resolver.
     */
    @SuppressLint("HardwareIds")
    override fun getAndroidDeviceId(): String {
        return Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)
    }


    /**
     * Brings the dealt card in from the right to the centre; once it lands,
     * MoveImageRightToCenterListener lays out the round's history ([clearLayout] 0) or clears it.
     */
    fun moveImageToRightToCenter(img: FrameLayout, clearLayout: Int) {
        // repeat goes to the listener so it can act once. The frame starts 500 px to the right and
        // slides to 0 over 500 ms.
        val repeat = Ref.IntRef()
        img.translationX = 500f
        img.animate()
            .translationX(0f)
            .setDuration(500)
            .setStartDelay(0)
            .setListener(MoveImageRightToCenterListener(repeat, this, clearLayout))
    }

    /** The CMS texts, images and sounds of the game, handed to observeFilesResult as they load. */
    fun observeFiles() {
        cmsViewModel?.observeCMSData()?.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter { observeFilesResult(this, it as LoadingState<*>) }
        )
    }

    /**
     * Ignored when the event comes from a token refresh. Otherwise it resets loginFlag and shows a
     * login dialog with a retry action, unless the activity is finishing or destroyed. activity is
     * read with !!, so the fragment must be attached.
     */
    override fun onAccountEvent(event: AccountChangeEvent) {
        if (TokenRefreshStatus.isFromRefreshToken.not()) {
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
                    binding?.deckFrame?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * On a change that is not a token refresh, resets loginFlag, restarts the loading meter and
     * requests the exit list and CMS files again, so the screen reloads for the new account.
     */
    override fun onAccountChanged(account: UserAccount?) {
        if (TokenRefreshStatus.isFromRefreshToken.not()) {
            loginFlag = false
            val cardValueCount = ( context?.resources?.getStringArray(R.array.red_black_images_array)?.size ?: 0) + 7
            // Integer split of 100 into equal steps, one per item to load. With 13 images,
            // cardValueCount is 20, so progressStep is 5.
            val progressStep = (100 / cardValueCount)
            // The remainder left by the integer division, so the steps plus this part still reach
            // 100. With 20 items it is 0; with 15 items progressStep is 6 and progressRemainder is 10.
            val progressRemainder = 100 - progressStep * cardValueCount
            binding?.progressMeterComponent?.setProgressForApi(progressStep)
            binding?.progressMeterComponent?.progressInitilization()
            binding?.progressMeterComponent?.updateProgressBar(progressRemainder)
            binding?.progressMeterComponent?.visibility = View.VISIBLE
            if (context != null) {
                gameDetails?.name?.let { viewModel?.getExitGameList(it) }
                binding?.progressMeterComponent?.callCMSAPI(cmsViewModel, cmsApiList, gameName, langCode)
            }
        }
    }

    /**
     * Keeps the activity as the dialog listener only when it implements DialogDisplayListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogDisplayListener) {
            dialogDisplayListener = context
        }
    }

    /**
     * Clears the shared error dialog, removes the account listener, removes observers and the
     * broadcast receiver, and stops the meter timer, all before super tears the view down.
     */
    override fun onDestroyView() {
        RedBlackErrorHandler.clearErrorDialog()
        VelraVioManager.getInstance().removeAccountUpdatedListener(this)
        if (view != null) {
            viewModel?.observeGameAvailableData()?.removeObservers(viewLifecycleOwner)
            userViewModel.observeUserValidateLiveData().removeObservers(viewLifecycleOwner)
            roundViewModel.observeEndRoundResponse().removeObservers(viewLifecycleOwner)
            roundViewModel.observeBetAmountResponse().removeObservers(viewLifecycleOwner)
            userActionViewModel.observePlaceBet().removeObservers(viewLifecycleOwner)
            draveNorViewModel.observeDraveNorData().removeObservers(viewLifecycleOwner)
            promotionalGiftViewModel.observePromotionalGift().removeObservers(viewLifecycleOwner)
        }
        if (::mServiceReceiver.isInitialized && context != null) {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(mServiceReceiver)
        }
        binding?.progressMeterComponent?.stopTimer()
        super.onDestroyView()
    }

    /**
     * Hides the onboarding container and loads the gift list that onboarding had held back.
     */
    fun onDoneClicked() {
        isBoarding = false
        binding?.onboardingImages?.visibility = View.GONE
        promotionalGiftViewModel.getPromotionalGifts()
    }

    /**
     * Closes any login dialog that RedBlackErrorHandler is showing when the host activity resumes.
     */
    override fun onActivityResume() {
        RedBlackErrorHandler.closeLoginDialog()
    }

    /**
     * Removes the campaign socket observers and disconnects; onResume sets them up and connects
     * again.
     */
    override fun onPause() {
        super.onPause()
        try {
            gamesCampaignSocketViewModel.observeGamesCampaignSocket().removeObservers(viewLifecycleOwner)
            gamesCampaignSocketViewModel.observeTopicGamesCampaign().removeObservers(viewLifecycleOwner)
            gamesCampaignSocketViewModel.disconnectGamesCampaign()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering before registering keeps a single registration of the sound receiver across
     * resumes. Background music restarts only after the game has loaded, and the campaign socket
     * is set up and connected inside a try.
     */
    override fun onResume() {
        super.onResume()
        // nickNameSet gates a user-details-only revalidation.
        if (nickNameSet) {
            userViewModel.validateUser(newRoundSelect)
            initUserStatus(false)
        }
        if (::mServiceReceiver.isInitialized && context != null) {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(mServiceReceiver)
            val filters = IntentFilter()
            filters.addAction("soundOn")
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(mServiceReceiver, filters)
        }

        if(gameLoaded){
            val musicOn = preferences?.getBoolean(RedBlackConstant.MUSIC, true)
            binding?.progressMeterComponent?.playSound(
                soundViewModel, musicOn, getString(
                    R.string.bg_music)
            )
        }
        try {
            CampaignUIUtils.setupGamesCampaign(viewLifecycleOwner,campaignViewModel,gamesCampaignSocketViewModel)
            CampaignUIUtils.setCampaignButton(
                activity,
                viewLifecycleOwner,
                binding?.gamesCampaignProgress,
                campaignEndDialog,
                gamesCampaignSocketViewModel,
                campaignViewModel,
                progressBarAlignment = Alignment.CenterEnd,
                stackerCampaignInputs = StackerCampaignInputs(gameDetails),
                onCampaignTopicResponse = ::onCampaignTopicResponse,
                onGiftCollected = ::refreshPromotionalGifts,
            )
            gamesCampaignSocketViewModel.connectGamesCampaignStomp()
        } catch (e:Exception){
            e.printStackTrace()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<BaseFragment>.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stops all sounds before the fragment stops, but only once soundViewModel exists.
     */
    override fun onStop() {
        if (this::soundViewModel.isInitialized) {
            soundViewModel.stopAllSounds()
            binding?.progressMeterComponent?.stopSound(soundViewModel)
        }
        super.onStop()
    }

    /**
     * Order matters: preferences, soundViewModel and errorDialog are set before any observer that
     * reads them is registered, and every observer is registered before the CMS request is sent.
     */
    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cmsViewModel = ViewModelProvider(this).get(CMSViewModel::class.java)
        val screenName = "games/red-black"
        VelraVioManager.getInstance().setScreenName(screenName)
        setStatusBarColor()
        progressBarVisibility()
        if(LanguageConstant.getGameLanguageConstant()["red-black"]?.contains(VelraVioManager.getInstance().getLanguageCode()) == true){
            langCode = VelraVioManager.getInstance().getLanguageCode()
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        editor = preferences?.edit()
        // Smaller button texts on SDK 25 and below.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            binding?.red?.textSize = 18F
            binding?.black?.textSize = 18F
            binding?.nextHandText?.textSize = 18F
        }
        soundViewModel = ViewModelProvider(requireActivity())[SoundViewModel::class.java]

        observeFiles()
        VelraVioManager.getInstance().addAccountUpdatedListener(this)

        userName = getString(R.string.guest_username)
        val displayMetrics:DisplayMetrics? = context?.resources?.displayMetrics
        val screenWidth = (displayMetrics?.widthPixels ?: 0)
        val params = binding?.navigationView?.layoutParams as DrawerLayout.LayoutParams
        // The drawer takes 72% of the screen width: 1080 px gives 777 px.
        params.width = screenWidth * 72 / 100
        binding?.navigationView?.layoutParams = params
        errorDialog = ErrorDialog(requireActivity(), soundViewModel, "Red-Black")
        try {
            activity?.let {
                campaignEndDialog = CampaignEndDialog(it, campaignViewModel.getCampaignName() ?: "Ongoing")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mServiceReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (VelraVioManager.getInstance().isSoundAllowed()) {
                    VelraVioManager.getInstance().playSound()
                } else {
                    VelraVioManager.getInstance().stopSound()
                }
            }
        }
        loginDialog = activity?.let { LoginDialog(it, "Red-Black") }
        // Reassigned to the full screen width further down, before any reader uses it.
        width = (resources.displayMetrics.widthPixels * 7) / 10
        // Starts with controls dimmed and the header spinner visible until the first round's
        // amounts arrive.
        setLoader(false)
        binding?.drawerLayout?.setScrimColor(requireContext().getColor(R.color.trans_black_60))

        binding?.gameHeader?.chat?.setOnClickListener(::onChatClick)
        binding?.gameHeader?.setBackListener {
            onExitClick()
        }
        binding?.betchipContainer?.setColor(R.color.chip_bg_rb)
        binding?.addMoney?.setOnClickListener(::onDepositClick)
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            binding?.addMoney?.textSize = 14F
        }

        binding?.gameHeader?.spinkitLoader(View.VISIBLE)
        height = resources.displayMetrics.heightPixels
        width = resources.displayMetrics.widthPixels
        loadAnimations()
        binding?.gameHeader?.setAlpha(0.5F)
        changeCameraDistance()
        binding?.gameHeader?.setNavigationListener { onDrawerOpen() }

        userHistoryAdapter = UserHistoryAdapter(requireContext())
        binding?.turnCards?.adapter = userHistoryAdapter
        binding?.turnCards?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.selectBlackBtn?.setSafeOnClickListener(::onBlackClick)
        binding?.selectRedBtn?.setSafeOnClickListener(::onRedClick)
        binding?.nextHandBtn?.setSafeOnClickListener(::onPlayNewRoundClick)
        binding?.anotherBtn?.setSafeOnClickListener(::onPlayNewRoundClick)
        binding?.newRoundButton?.setSafeOnClickListener(::onNewRoundButtonClick)
        binding?.betchipContainer?.setChipListener(::onChipSelected, ::onChipFbgCheck)
        binding?.betAmountbox?.getCrossFbg()?.setSafeOnClickListener(::onFbgRemoveClick)
        // the amount the slider started from, kept by onStartChipValue
        val startValue = Ref.DoubleRef()
        // The start callback shares startValue through a Ref so the value survives between slider
        // events.
        binding?.redChipSlider?.setAmountChangeListener(
            ::onChipSliderChange,
            { onStartChipValue(it, startValue) },
            ::onStopChipValue,
        )
        gameDetails?.let { game->
            game.name?.let {
                viewModel?.getExitGameList(it)
            }
        }
        getExitGameList()
        // Builds the menu with local titles; observeFilesResult rebuilds it once the CMS texts
        // arrive.
        initHamburgerMenu()
        initGame()
        initUserStatus(true)
        initRoundInitialize()
        initPlaceBet()
        initFetchBetAmount()
        initEndRoundStats()
        initDraveNorItems()
        initPromotionalGiftListener()
        observeGiftV2()
        binding?.progressMeterComponent?.callCMSAPI(cmsViewModel, cmsApiList, gameName, langCode)

        // An unknown game passes "" as the name.
        soundViewModel.setGameName(gameDetails?.name ?: "")

    }

    /**
     * Inflated from layoutInflater without a parent container.
     */
    override fun getViewBinding(): RedblackMainGameFragmentBinding {
        return RedblackMainGameFragmentBinding.inflate(layoutInflater)
    }

    override fun onActivityPause() {}

}
