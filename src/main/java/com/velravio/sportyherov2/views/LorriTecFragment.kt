/*
 * Runs the screen of the hero game's second version. onViewCreated wires the header, side menu,
 * bet tabs and local cash-out receiver, and registers observers for REST answers, game-socket
 * messages, the CMS scene, gifts, rain and tournaments. resetCall then sends the requests and
 * connects the sockets. Multiplier messages feed both bet slots, and user-info messages settle a
 * slot's bet and move the balance, whose change is animated. Shared fields (last multiplier
 * message, stake limits, balance, rain and tournament messages) link these paths, and
 * onDestroyView unregisters the receiver, stops the sockets and rain timers and drops the binding.
 */
package com.velravio.sportyherov2.views

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.cdnFallback.glide.SgGlide
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.components.SG_SPORTY_HERO
import com.velravio.commons.models.GPSData
import com.velravio.commons.models.TournamentConfigVO
import com.velravio.commons.models.UserPlayInfo
import com.velravio.commons.tournament.TournamentWinPopUp
import com.velravio.commons.tournament.model.TournamentHistoryResponse
import com.velravio.commons.viewmodels.TournamentLiveData
import com.velravio.commons.views.adapters.TournamentBannerAdapter
import com.google.gson.JsonParser
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.MenuIconSize
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.commons.utils.Utility
import com.velravio.commons.viewmodels.FbgData
import com.velravio.commons.viewmodels.FbgLiveData
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.commons.viewmodels.RainLiveData
import com.velravio.commons.views.RainV2Fragment
import com.velravio.commons.utils.RainToastType
import com.velravio.chat.remote.models.ClaimRainRequest
import com.velravio.chat.remote.models.ClaimRainResponse
import com.velravio.sportyherov2.remote.models.RainTopicResponse
import androidx.core.text.HtmlCompat
import ua.naiksoftware.stomp.dto.LifecycleEvent
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.otlp.api.OpenTelemetryHelper
import com.velravio.sglibrary.databinding.LorriTecFragmentV2Binding
import com.velravio.sportyherov1.components.ShBetContainer
import com.velravio.sportyherov1.components.WhatProvableContainer
import com.velravio.sportyherov2.components.SHBackDialogFragment
import com.velravio.sportyherov2.components.ShErrorDialog
import com.velravio.sportyherov2.constants.Constant
import com.velravio.sportyherov2.remote.models.MultiplierResponse
import com.velravio.sportyherov2.remote.models.PlaceBetRequest
import com.velravio.sportyherov2.remote.models.TopBets
import com.velravio.sportyherov2.remote.models.UserInfoResponseSocket
import com.velravio.sportyherov2.utils.ErrorPayload
import com.velravio.sportyherov2.utils.HeaderPayload
import com.velravio.sportyherov2.viewmodels.AvailableViewModel
import com.velravio.sportyherov2.viewmodels.CoefficientViewModel
import com.velravio.sportyherov2.viewmodels.DraveNorViewModel
import com.velravio.sportyherov2.viewmodels.PromotionalGiftViewModel
import com.velravio.sportyherov2.viewmodels.SocketViewModel
import com.velravio.sportyherov2.views.adapter.SHDraveNorAdapter
import com.velravio.sportyherov2.views.adapter.viewholder.MyBetsAdapter
import com.velravio.sportyherov2.views.adapter.viewholder.TopWinsAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.io.File
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Tag under which onBoardingImageVisibility adds the onboarding fragment to the child fragment
 * manager.
 */
private val ONBOARDING_TAG = "onboarding_main"

/** The hero's scene's share of the screen's height. */
const val DEFAULT_HERO_HEIGHT = 0.332

/** The CMS key of the scene's background picture, on the game's page. */
private const val HERO_BG_KEY = "hero_bg_png:$SG_SPORTY_HERO"

/**
 * The hero game (version 2): two bet slots stake on the next round, the hero's multiplier rises
 * over the game socket until he flies away, and a riding bet is cashed out (by hand, at its auto
 * cash-out, or by the "cashoutCall" broadcast) for stake x multiplier or is lost. Its
 * configuration, wallet and bet history come over REST; bets, cash-outs and the round over STOMP.
 */
class LorriTecFragment : Fragment(), GameMainActivity.GameFragment, KoinComponent {

    /**
     * Set in onCreateView and cleared last in onDestroyView. Callers reach views through null
     * checks, so socket or coroutine callbacks that arrive after the view is gone change nothing.
     */
    var binding: LorriTecFragmentV2Binding? = null
    /**
     * Read from the arguments in onViewCreated. Its name selects the campaign game id, the exit
     * list and the onboarding pages; its display name sets the title.
     */
    var gameDetails: GameDetails? = null
    /**
     * Title in the header, side menu and dialogs. It keeps the game constant when the details
     * carry no display name.
     */
    var gameName: String = Constant.SPORTY_HERO_GAME_NAME
    /**
     * Latest multiplier message. onPlaceBet checks isInitialized, so a bet placed before the first
     * message goes out with no round id.
     */
    lateinit var multiplierResponse: MultiplierResponse
    var gpsData: GPSData? = null
    /**
     * Default shared preferences, null until onViewCreated. They hold the music and sound switches
     * and the flags for side-bet tabs already visited.
     */
    var preferences: SharedPreferences? = null
    var chatVisible = false
    var chatViewed = false
    /**
     * Set when the game socket closes or fails while autoReconnectSocket is true.
     */
    var netLost = false
    /**
     * While false, observeSocket ignores the game socket's closed and error events.
     */
    var autoReconnectSocket = true
    /**
     * Set when the socket refuses the token and the player is sent to sign in.
     */
    var loginVisible = false
    var errorDialog: ShErrorDialog? = null
    /**
     * Bet-history dialog last opened by showDraveNor. The history observer returns early while it
     * is null.
     */
    private var draveNor: DraveNor? = null
    var isXmasTheme = false
    /** The game's details came: the loading meter's end goes on to the sound, the room message and the onboarding. */
    var detailApiCall = false
    /**
     * Checked by setValentine, which runs after each successful CMS page.
     */
    var isValentineTheme = false
    /**
     * Unlimited queue of toast jobs, handed to joinJobsFirst in onViewCreated. With null, that
     * coroutine returns at once.
     */
    var toastsChannel: Channel<Job>? = Channel(Channel.UNLIMITED)

    /**
     * Lazy store owner for the socket view model, produced from this fragment by helper producers.
     * NONE thread safety assumes the first touch comes from one thread, here the main thread
     * during onViewCreated.
     */
    private val socketOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        LorriTecFragmentSpecialInlinedViewModelsDefault12(LorriTecFragmentSpecialInlinedViewModelsDefault11(this)),
    )
    private val availableOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        LorriTecFragmentSpecialInlinedViewModelsDefault17(LorriTecFragmentSpecialInlinedViewModelsDefault16(this)),
    )
    private val coefficientOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        LorriTecFragmentSpecialInlinedViewModelsDefault22(LorriTecFragmentSpecialInlinedViewModelsDefault21(this)),
    )
    private val draveNorOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        LorriTecFragmentSpecialInlinedViewModelsDefault27(LorriTecFragmentSpecialInlinedViewModelsDefault26(this)),
    )

    /**
     * Resolved on first use from socketOwner's store, extras and factory. Later reads return the
     * same instance.
     */
    val socketViewModel: SocketViewModel by createViewModelLazy(
        SocketViewModel::class, LorriTecFragmentSpecialInlinedViewModelsDefault13(socketOwner),
        LorriTecFragmentSpecialInlinedViewModelsDefault14(null, socketOwner),
        LorriTecFragmentSpecialInlinedViewModelsDefault10(this, socketOwner),
    )
    val availableViewModel: AvailableViewModel by createViewModelLazy(
        AvailableViewModel::class, LorriTecFragmentSpecialInlinedViewModelsDefault18(availableOwner),
        LorriTecFragmentSpecialInlinedViewModelsDefault19(null, availableOwner),
        LorriTecFragmentSpecialInlinedViewModelsDefault15(this, availableOwner),
    )
    val coefficientViewModel: CoefficientViewModel by createViewModelLazy(
        CoefficientViewModel::class, LorriTecFragmentSpecialInlinedViewModelsDefault23(coefficientOwner),
        LorriTecFragmentSpecialInlinedViewModelsDefault24(null, coefficientOwner),
        LorriTecFragmentSpecialInlinedViewModelsDefault20(this, coefficientOwner),
    )
    val draveNorViewModel: DraveNorViewModel by createViewModelLazy(
        DraveNorViewModel::class, LorriTecFragmentSpecialInlinedViewModelsDefault28(draveNorOwner),
        LorriTecFragmentSpecialInlinedViewModelsDefault29(null, draveNorOwner),
        LorriTecFragmentSpecialInlinedViewModelsDefault25(this, draveNorOwner),
    )
    /**
     * Passed to the side menu, and to stopSound when music is switched off.
     */
    val soundViewModel: SoundViewModel by createViewModelLazy(
        SoundViewModel::class, ActivityViewModelStoreProducer1(this)::invoke, ActivityViewModelExtrasProducer1(null, this)::invoke,
        ActivityViewModelFactoryProducer1(this)::invoke,
    )
    /** The round strip's previous multipliers (the strip and its chips' proofs are v1's components, on v1's view model). */
    private val roundsViewModel: com.velravio.sportyherov1.viewmodels.CoefficientViewModel by viewModels()
    /**
     * Resolved lazily through a provider given this fragment. Koin lookups in this class use
     * getKoin's game-isolation context.
     */
    val openTelemetryHelper: OpenTelemetryHelper by lazy(KoinOpenTelemetryProvider(this, null, null)::invoke)
    /**
     * Store owner for cmsViewModel, whose page observeScene requests through the progress meter.
     */
    private val cmsOwner: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, LorriTecFragmentSpecialInlinedViewModelsDefault2(FragmentProvider(this)::invoke))
    /** The game's CMS pages (its texts, the scene's background and spine). */
    internal val cmsViewModel: CMSViewModel by createViewModelLazy(
        CMSViewModel::class, LorriTecFragmentSpecialInlinedViewModelsDefault3(cmsOwner), LorriTecCreationExtras4(null, cmsOwner)::invoke,
        LorriTecViewModelFactory5(this, cmsOwner)::invoke,
    )
    /** The campaign socket, which carries the game's rain. */
    val gamesCampaignSocketViewModel: GamesCampaignSocketViewModel by createViewModelLazy(
        GamesCampaignSocketViewModel::class, ActivityViewModelStoreProducer2(this)::invoke, ActivityViewModelExtrasProducer2(null, this)::invoke,
        ActivityViewModelFactoryProducer2(this)::invoke,
    )
    /**
     * Last rain message parsed. onRainTopic compares each new one with it, the timers and openRain
     * read it, and a claim is forwarded only when it carries this rain's id.
     */
    var rainTopicResponse: RainTopicResponse? = null
    /**
     * Restarted with each active rain message after the old timer is cancelled. Both timers are
     * cancelled in onDestroyView, so neither callback reaches a header that is gone.
     */
    private var rainStatusTimer: RainStatusCountDownTimer? = null
    private var rainEndTimer: RainEndCountDownTimer? = null
    /**
     * Store owner for the gift view model, resolved through an anonymous Function0 that wraps the
     * fragment-owner helper.
     */
    private val giftOwner: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, LorriTecOwnerProducer7(object : kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
            override fun invoke(): ViewModelStoreOwner = LorriTecFragmentOwner6(this@LorriTecFragment).invoke()
        })::invoke)
    val promotionalGiftViewModel: PromotionalGiftViewModel by createViewModelLazy(
        PromotionalGiftViewModel::class, LorriTecViewModelStore8(giftOwner)::invoke, LorriTecCreationExtras9(null, giftOwner)::invoke,
        LorriTecViewModelFactory30(this, giftOwner)::invoke,
    )

    /** The game socket's view model, as the socket's helpers name it. */
    val viewModel: SocketViewModel? get() = if (isAdded) socketViewModel else null

    /**
     * Parses socket, rain and tournament messages and serialises bet and claim requests.
     */
    private val gson = Gson()
    /**
     * Registered for CASHOUT_CALL and PLAY_CASHOUT in onViewCreated and unregistered in
     * onDestroyView.
     */
    private val cashoutReceiver = LorriTecBroadCastReceiver(this)
    /**
     * Replaced only by a non-empty list. While null, exitGameDialog shows the game's own question.
     */
    private var exitGames: List<GameDetails>? = null
    /**
     * Null until the first wallet or socket balance arrives. updateBalance animates only a change
     * from a known value.
     */
    private var balance: Double? = null
    /**
     * Defaults of 0 and Double.MAX_VALUE stand until the game details arrive.
     */
    private var minStake = 0.0
    private var maxStake = Double.MAX_VALUE
    /**
     * Incremented before each place-bet request, so the first request carries 1.
     */
    private var requestIds = 0L

    /**
     * Koin lookups resolve in the game-isolation context rather than the global one.
     */
    override fun getKoin(): Koin = GameIsolationKoinContext.koin

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        val b = LorriTecFragmentV2Binding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Typed parcelable read through BundleCompat. It is null when there are no arguments or no
        // value under the key.
        gameDetails = arguments?.let { BundleCompat.getParcelable(it, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java) }
        gameName = gameDetails?.displayName ?: Constant.SPORTY_HERO_GAME_NAME
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        binding?.header?.binding?.mainTitle?.text = gameName
        // The back arrow asks before leaving; the navigation icon opens the side-menu drawer from
        // the start edge.
        binding?.header?.setOnBackClick { exitGameDialog() }
        binding?.header?.binding?.navigation?.setOnClickListener { binding?.drawerLayout?.openDrawer(GravityCompat.START) }
        // initHamburgerMenu reads preferences, so it comes after they are loaded.
        initHamburgerMenu()
        // Visit flags saved by pickBetType. Both false means the player has opened neither side
        // bet.
        val overUnderVisited = preferences?.getBoolean(Constant.SPORTY_HERO_OVER_UNDER_VISIT, false) == true
        val rangeVisited = preferences?.getBoolean(Constant.SPORTY_HERO_RANGE_VISIT, false) == true
        binding?.sideBetTab?.setup(overUnderVisited, rangeVisited) { pickBetType(it) }
        // The screen opens on the classic slots; pickBetType also hides both side panels.
        pickBetType(Constant.CLASSIC)
        // First run with neither side bet opened. The overlay's buttons open over/under or range,
        // and opening one marks it visited, so the overlay does not return.
        if (!overUnderVisited && !rangeVisited) {
            SGOverlayLorriTec(requireActivity()).initDialog({}, { pickBetType(Constant.OVER_UNDER) }, { pickBetType(Constant.RANGE) }).fullDialog()
        }
        // The alignment listener is registered on the second slot's text, and it removes itself
        // from there.
        binding?.betContainer1?.binding?.zalnoTixText?.viewTreeObserver?.addOnGlobalLayoutListener(CmsGlobalLayoutListener(this))
        // Listens for cash-out calls, including those sent by sendCashoutCall, and for the
        // PLAY_CASHOUT broadcast that onUserInfo sends.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            cashoutReceiver, IntentFilter().apply { addAction(CASHOUT_CALL); addAction(PLAY_CASHOUT) },
        )
        updateGpsData()
        errorDialog = ShErrorDialog(requireActivity())
        // Observers are attached first; resetCall then sends the requests and connects the
        // sockets.
        observeTournaments()
        observeRest()
        observeSocket()
        observeSocketResponseHeader()
        observeScene()
        observeGifts()
        observeRain()
        // Launched on the fragment's scope, not the view's. It returns at once when the channel is
        // null.
        lifecycleScope.launch { joinJobsFirst(toastsChannel ?: return@launch) }
        resetCall()
    }

    /** Asks the server for everything the game shows and connects the game socket. */
    fun resetCall() {
        // REST requests first. Their answers reach the observers set up in observeRest and
        // observeGifts.
        availableViewModel.validateUser()
        availableViewModel.gameDetails()
        availableViewModel.walletInfo()
        roundsViewModel.getPreviousMultiplier()
        availableViewModel.getExitGameList(gameDetails?.name.orEmpty())
        promotionalGiftViewModel.getPromotionalGifts()
        // Country and currency come from the shared manager instance; the socket topics below are
        // per country.
        val country = VelraVioManager.getInstance().getCountry()
        // connectStomp opens the game socket; the calls after it name their topics by country.
        socketViewModel.connectStomp()
        socketViewModel.connectMultiplier(country)
        socketViewModel.room1Info(country)
        socketViewModel.getException(country)
        socketViewModel.lastRoundMultiplier(country)
        socketViewModel.getRoundBets(VelraVioManager.getInstance().getCountryCurrency(), country)
        socketViewModel.connectClaimRainTopic(country)
    }

    /** The game's CMS page; once it came, the theme and the scene: the background and the hero's spine. */
    private fun observeScene() {
        // Only a successful page goes on. It is stored through CMSUpdate.setFiles, which the later
        // findValue lookups for the theme and scene read.
        cmsViewModel.observeCMSData().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            CMSUpdate.setFiles(state.data)
            updateCmsValentine(this)
            loadScene()
        }
        // Starts the CMS request for the game's page in the device's language code, or "en" when
        // there is none.
        binding?.progressMeterComponent?.callCMSAPI(cmsViewModel, arrayListOf(SG_SPORTY_HERO), SG_SPORTY_HERO,
            VelraVioManager.getInstance().getLanguageCode() ?: "en")
    }

    private fun loadScene() {
        // These guards keep a late CMS answer from touching a detached fragment or a destroyed
        // view.
        val context = context ?: return
        val b = binding ?: return
        // Example: on a screen 2400 px tall, the scene height is 2400 × 0.332 = 796.8, truncated
        // to 796 px.
        val height = (resources.displayMetrics.heightPixels * DEFAULT_HERO_HEIGHT).toInt()
        // The background loads only when the CMS page has a non-empty value for its key. The
        // target scales it into the two blur targets.
        CMSUpdate.findValue(HERO_BG_KEY, "").takeIf { it.isNotEmpty() }?.let { bg ->
            SgGlide.with(context).load(bg).into(LoadAndScaleBgTarget(height, b.blurTarget1, b.blurTarget2, context, bg))
        }
        // Runs in the view's lifecycle scope, so it is cancelled with the view. binding is read
        // again after the suspension rather than reusing b.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any failure, or a missing atlas or skeleton path, leaves the scene without the hero.
            val spine = runCatching { loadSpineData(context) }.getOrNull() ?: return@launch
            val atlas = spine.atlasFilePath ?: return@launch
            val skeleton = spine.skeletonFilePath ?: return@launch
            val hero = SpineView.loadFromFile(File(atlas), File(skeleton), context, SpineController {})
            // Full width, and the same height as the background's share of the screen.
            binding?.heroLayout?.addView(hero, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        }
    }

    /** The Valentine's look of the range panel, while the theme is on. */
    fun setValentine() {
        if (isValentineTheme) binding?.rangeTabContainer?.setValentine()
    }

    /**
     * The game's rain, on the campaign socket's rain topics: the cloud in the header (upcoming, then active until the
     * rain's end) with its toasts; the cloud or the toast opens the rain panel, whose claim goes over the game socket.
     */
    private fun observeRain() {
        val manager = VelraVioManager.getInstance()
        // Game id for the campaign topics, taken from the game's name or the default name.
        val bizGameId = Utility.getBizGameIdByGameName(gameDetails?.name ?: Constant.SPORTY_HERO_GAME_NAME)
        // Subscribes on each OPENED event, so every reconnect of the campaign socket subscribes
        // again.
        gamesCampaignSocketViewModel.observeGamesCampaignSocket().observe(viewLifecycleOwner) { type ->
            if (type == LifecycleEvent.Type.OPENED) {
                gamesCampaignSocketViewModel.subscribeToRain(manager.getCountryCurrency(), bizGameId, manager.getCountry())
                gamesCampaignSocketViewModel.subscribeToRainStatus(bizGameId)
            }
        }
        // The rain topic and the rain-status topic both go through onRainTopic.
        gamesCampaignSocketViewModel.observeTopicRain().observe(viewLifecycleOwner) { json -> onRainTopic(json) }
        gamesCampaignSocketViewModel.observeStatusTopicRain().observe(viewLifecycleOwner) { json -> onRainTopic(json) }
        gamesCampaignSocketViewModel.connectGamesCampaignStomp()
        // Claim answers come on the game socket. An unparsable answer is dropped; a parsed one
        // shows the claim-success toast.
        socketViewModel.observeClaimRainTopic().observe(viewLifecycleOwner) { json ->
            val claimed = runCatching { gson.fromJson(json, ClaimRainResponse::class.java) }.getOrNull() ?: return@observe
            lifecycleScope.launch { showClaimRainSuccessToast(claimed) }
        }
        // A claim from the rain panel goes to the socket only for the rain held now. A claim with
        // another id, or with no request model, is dropped.
        RainLiveData.updateRainClaimData.observe(viewLifecycleOwner) { claim ->
            val request = claim["requestModel"] as? ClaimRainRequest ?: return@observe
            if (request.id == rainTopicResponse?.id) socketViewModel.setClaimRain(gson.toJson(request))
        }
        // Toast text from the rain panel. Empty text is ignored; upcoming text is rendered as
        // compact HTML and claim-success text as plain text; other types change nothing.
        RainLiveData.observeRainToastLiveData().observe(viewLifecycleOwner) { toast ->
            val b = binding ?: return@observe
            if (toast.primaryData.isEmpty()) return@observe
            when (toast.toastType) {
                RainToastType.UPCOMING.type -> b.rainToastBarV2.upcomingRainText.text = HtmlCompat.fromHtml(toast.primaryData, HtmlCompat.FROM_HTML_MODE_COMPACT)
                RainToastType.CLAIM_SUCCESS.type -> b.rainClaimedToastBarV2.rainClaimResult.text = toast.primaryData
            }
        }
        // The header cloud and the toast's claim button both open the same rain panel.
        binding?.header?.binding?.icRainAnim?.setOnClickListener { openRain() }
        binding?.rainToastBarV2?.layoutClaimButton?.setOnClickListener { openRain() }
    }

    /** A rain message: the cloud and toast of an upcoming rain, of an active one, or the cloud going at its end. */
    private fun onRainTopic(json: String) {
        // An unparsable message starts the delayed re-observation and leaves the rain state as it
        // was.
        val rain = runCatching { gson.fromJson(json, RainTopicResponse::class.java) }.getOrNull()
        if (rain == null) {
            lifecycleScope.launch { observeTopicRainDelayed() }
            return
        }
        // Kept before the field is replaced, so isNew can compare the old message with the new
        // one.
        val previous = rainTopicResponse
        rainTopicResponse = rain
        // The rain panel's shared LiveData gets each parsed message, whether new or not.
        RainLiveData.updateRainLiveData.postValue(rain)
        // New means a different id or message type, and a first message counts as new. Example: id
        // 7 going from upcoming to active is new, but a repeat of id 7 active is not, so toasts
        // show once while the timers still restart.
        val isNew = previous?.id != rain.id || previous.messageType != rain.messageType
        // Message type and status are lowercased in the root locale before they are matched
        // against the toast types.
        when (rain.messageType?.lowercase(Locale.ROOT)) {
            RainToastType.UPCOMING.type -> {
                // The upcoming cloud is shown for every upcoming message; the toast only for a new
                // one.
                updateCloudIconForRainV2(true, RainToastType.UPCOMING.type)
                if (isNew) lifecycleScope.launch { RainUpcomingToastCoroutine(rain, this@LorriTecFragment).show() }
            }
            // An active message whose status is ended hides the cloud one second later through the
            // end timer.
            RainToastType.ACTIVE.type -> if (rain.status?.lowercase(Locale.ROOT) == RainToastType.ENDED.type) {
                rainEndTimer?.cancel()
                rainEndTimer = RainEndCountDownTimer(Ref.LongRef().apply { element = 1000L }, this).also { it.start() }
            } else {
                // Time left until endTime, shared by both timers: the status timer keeps the
                // active cloud up each second, and the end timer clears it when time runs out.
                val left = Ref.LongRef().apply { element = millisTo(rain.endTime) }
                rainStatusTimer?.cancel()
                rainStatusTimer = RainStatusCountDownTimer(left, this).also { it.start() }
                rainEndTimer?.cancel()
                rainEndTimer = RainEndCountDownTimer(left, this).also { it.start() }
                if (isNew) {
                    // Active texts and the toast appear only for a new message; repeats only
                    // refresh the timers.
                    binding?.rainToastBarV2?.activeRainText?.text = HtmlCompat.fromHtml(getRainActiveText(rain), HtmlCompat.FROM_HTML_MODE_COMPACT)
                    binding?.rainToastBarV2?.claimRain?.text = CMSUpdate.findValue(getString(R.string.cms_claim_now), getString(R.string.default_claim_now), null)
                    lifecycleScope.launch { RainActiveToastCoroutine(this@LorriTecFragment).show() }
                }
            }
            else -> lifecycleScope.launch { observeTopicRainDelayed() }
        }
    }

    /**
     * Milliseconds from now to a timestamp shaped like yyyy-MM-dd'T'HH:mm:ss.SSS plus an RFC 822
     * offset. Null, unparsable or past times give 0. Example: an end 90 seconds ahead gives 90000,
     * while 0 makes an Android CountDownTimer finish as soon as it starts.
     */
    private fun millisTo(time: String?): Long = runCatching {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).parse(time.orEmpty())!!.time - System.currentTimeMillis()
    }.getOrDefault(0L).coerceAtLeast(0L)

    /** The rain cloud in the header: an upcoming rain's or an active one's (claim now), or none. */
    fun updateCloudIconForRainV2(show: Boolean, type: String) {
        // Does nothing without a header binding.
        val header = binding?.header?.binding ?: return
        header.icRainAnim.visibility = if (show) View.VISIBLE else View.GONE
        // The tag text shows and hides together with the cloud.
        header.rainTagText.visibility = header.icRainAnim.visibility
        // Active shows the CMS claim-now text or its default, upcoming shows the starts-in string,
        // and any other type shows an empty tag.
        header.rainTagText.text = when (type) {
            RainToastType.ACTIVE.type -> CMSUpdate.findValue(getString(R.string.cms_claim_now), getString(R.string.default_claim_now), null)
            RainToastType.UPCOMING.type -> getString(R.string.rain_starts_in)
            else -> ""
        }
    }

    /** The rain panel over the game, from the rain cloud or the rain toast; the panel knows the hero by its CMS page's name. */
    fun openRain() {
        val rain = rainTopicResponse
        // A rain counts as live when its type is upcoming or active.
        val live = rain?.messageType?.lowercase(Locale.ROOT) in listOf(RainToastType.UPCOMING.type, RainToastType.ACTIVE.type)
        // The panel's flag is true only for a held rain that is neither upcoming nor active. With
        // no rain, the flag is false and the id, currency and value are null.
        val panel = RainV2Fragment.newInstance(SG_SPORTY_HERO, rain != null && !live, rain?.id?.toString(), rain?.currency, rain?.freeBetValue)
        // Added over the activity's flContent with a back-stack entry, so Back removes the panel.
        requireActivity().supportFragmentManager.beginTransaction().add(R.id.flContent, panel).addToBackStack(null).commit()
    }

    /**
     * The CMS upcoming template, or its default, filled with the currency symbol and the rain's
     * total free-bet value.
     */
    fun getRainUpcomingText(rain: RainTopicResponse): String =
        CMSUpdate.findValue(getString(R.string.cms_rain_upcoming_text), getString(R.string.default_rain_upcoming_text), rainAmount(rain.totalFreeBetValue))

    fun getRainActiveText(rain: RainTopicResponse): String =
        CMSUpdate.findValue(getString(R.string.cms_rain_active_text), getString(R.string.default_rain_active_text), rainAmount(rain.totalFreeBetValue))

    /** What the claimed rain gave the player (a gift of one rain's value). */
    val claimRainText: String
        get() = CMSUpdate.findValue(getString(R.string.cms_user_single_claimed_info_text),
            getString(R.string.default_user_single_claimed_info_text), rainAmount(rainTopicResponse?.freeBetValue))

    /**
     * Placeholder map for the rain texts: the currency key maps to the held rain's currency
     * symbol, and the gift key to the formatted value. A null value is formatted from an empty
     * string.
     */
    private fun rainAmount(value: Double?) = hashMapOf(
        getString(R.string.currency_cms) to CMSUpdate.getCurrencySymbol(rainTopicResponse?.currency.orEmpty()),
        getString(R.string.giftValue) to AmountFormat.addCommasSpinLimit(value?.toString().orEmpty()),
    )

    /** The player's free-bet gifts for the game: their total in the gift toast, a moment, then the game's host is told. */
    private fun observeGifts() {
        promotionalGiftViewModel.observePromotionalGift().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            // Needs a success with at least one gift; an empty list leaves the toast hidden.
            val gifts = state.data?.data?.entityList?.takeIf { it.isNotEmpty() } ?: return@observe
            // The total comes from calculatePrice over all gifts and is shown in the first gift's
            // currency.
            val price = Utility.calculatePrice(gifts)
            val currency = gifts[0].currency
            binding?.giftToastBar?.setToastText(currency, price)
            binding?.giftToastBar?.isClickable = true
            // The host gets the shown flag, total and currency through FbgLiveData before
            // observeGiftFbgStop starts.
            FbgLiveData.showFbgLiveData.postValue(FbgData(true, price, currency))
            binding?.giftToastBar?.visibility = View.VISIBLE
            lifecycleScope.launch { observeGiftFbgStop() }
        }
    }

    private fun observeRest() {
        availableViewModel.observeGameDetailData().observe(viewLifecycleOwner) { state ->
            val details = state.data?.data ?: return@observe
            // A missing minimum falls back to 0 and a missing maximum to Double.MAX_VALUE, so
            // neither limits the stake. A missing default stake uses the minimum.
            minStake = details.minStake ?: 0.0
            maxStake = details.maxStake ?: Double.MAX_VALUE
            // One listener serves both slots and tells them apart by identity.
            val listener = BetListener()
            binding?.betContainer?.setup(minStake, maxStake, details.defaultStake ?: minStake, details.chips, listener)
            binding?.betContainer1?.setup(minStake, maxStake, details.defaultStake ?: minStake, details.chips, listener)
            // detailApiCall makes the loading meter's end run only for the first details that
            // arrive, even if details come again later.
            if (!detailApiCall) {
                detailApiCall = true
                lifecycleScope.launch { runProgressBarVisibility(this@LorriTecFragment) }
            }
        }
        // Only a non-empty list replaces the exit games.
        availableViewModel.observeExitGames().observe(viewLifecycleOwner) { state ->
            state.data?.data?.takeIf { it.isNotEmpty() }?.let { exitGames = it }
        }
        availableViewModel.observeWalletInfo().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            val wallet = state.data?.data ?: return@observe
            // A missing balance counts as 0 and goes through updateBalance, which animates the
            // change.
            updateBalance(wallet.balance ?: 0.0, wallet.currency)
        }
        draveNorViewModel.observeMyBetsData().observe(viewLifecycleOwner) { state ->
            val bets = state.data?.data ?: return@observe
            // My bets, top wins and all bets share one RecyclerView and swap its adapter; All bets
            // restores the list's own adapter.
            binding?.shAllBetList?.binding?.recyclerViewBets?.adapter = MyBetsAdapter(bets)
        }
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) { state ->
            val dialog = draveNor ?: return@observe
            // The dialog shows loading only while the request runs, and only a success adds rows.
            dialog.setLoading(state.status == Status.RUNNING)
            if (state.status != Status.SUCCESS) return@observe
            // Paging comes from the view model's latest value, defaulting to offset 0,
            // Constant.LIMIT and VIEW_MORE.
            val paging = draveNorViewModel.observePagingData().value
            val items = state.data?.data.orEmpty()
            dialog.addHeroItems(items, state.data?.total, paging?.offset ?: 0, paging?.limit ?: Constant.LIMIT, paging?.fetchType ?: PagingFetchType.VIEW_MORE)
            // No-records appears only for an empty first page. An empty later page, say at offset
            // 15, simply adds nothing.
            dialog.setNoRecords(items.isEmpty() && (paging?.offset ?: 0) == 0)
        }
        binding?.myBets?.setOnClickListener { draveNorViewModel.getMyBets(Constant.OFFSET, Constant.LIMIT) }
        coefficientViewModel.observeTopWinsV2().observe(viewLifecycleOwner) { state ->
            val wins = state.data?.data ?: return@observe
            binding?.shAllBetList?.binding?.recyclerViewBets?.adapter = TopWinsAdapter(wins)
        }
        binding?.topWins?.setOnClickListener {
            // Asks for the daily top wins ordered by payout amount, starting at the first page.
            coefficientViewModel.getTopWinsV2(getString(R.string.payout_amount), Constant.LIMIT, Constant.OFFSET, getString(R.string.daily))
        }
        binding?.allBets?.setOnClickListener {
            binding?.shAllBetList?.let { it.binding.recyclerViewBets.adapter = it.adapter }
        }
        roundsViewModel.observeCoefficient().observe(viewLifecycleOwner) { state ->
            val previous = state.data?.data ?: return@observe
            // The chips are cleared before the new list is added, so a refresh replaces the strip
            // instead of appending to it.
            binding?.previousMultiplier?.clearChips(roundsViewModel, viewLifecycleOwner)
            binding?.previousMultiplier?.setChips(previous, roundsViewModel, viewLifecycleOwner)
        }
    }

    private fun observeSocket() {
        socketViewModel.observeMultiplier().observe(viewLifecycleOwner) { json ->
            val response = gson.fromJson(json, MultiplierResponse::class.java) ?: return@observe
            // Kept for the round id sent with the next bet.
            multiplierResponse = response
            // The multiplier view gets every message type; only ongoing rounds reach the slots.
            binding?.multiplier?.setState(response.messageType, response.currentMultiplier, response.countdown)
            if (response.messageType == Constant.ROUND_ONGOING) {
                // The multiplier arrives as text, and a missing or non-numeric value stops here.
                // Example: "2.35" gives 2.35 to both slots with the message's round id.
                val m = response.currentMultiplier?.toDoubleOrNull() ?: return@observe
                binding?.betContainer?.onMultiplier(response.roundId, m)
                binding?.betContainer1?.onMultiplier(response.roundId, m)
            }
        }
        socketViewModel.observeUserInfo().observe(viewLifecycleOwner) { json ->
            onUserInfo(gson.fromJson(json, UserInfoResponseSocket::class.java) ?: return@observe)
        }
        // Exceptions use the user-info model; only their message is shown, as a toast.
        socketViewModel.observeException().observe(viewLifecycleOwner) { json ->
            val message = gson.fromJson(json, UserInfoResponseSocket::class.java)?.message ?: return@observe
            showToast(message)
        }
        socketViewModel.observeRoundBet().observe(viewLifecycleOwner) { json ->
            val bets = gson.fromJson(json, Array<TopBets>::class.java)?.toList() ?: return@observe
            binding?.shAllBetList?.setBets(bets)
        }
        // When a last-round message arrives, the previous multipliers and the wallet are requested
        // again; the message itself is not read.
        socketViewModel.observeLastRoundMultiplier().observe(viewLifecycleOwner) {
            roundsViewModel.getPreviousMultiplier()
            availableViewModel.walletInfo()
        }
        // Events are compared as plain strings, and other values are ignored.
        socketViewModel.observeGameSocket().observe(viewLifecycleOwner) { event ->
            when (event) {
                "closed", "error" -> if (autoReconnectSocket) {
                    // Only with auto-reconnect on: the loss is flagged and the socket layouts are
                    // reset.
                    netLost = true
                    lifecycleScope.launch { resetgameSocketConnectionV2Layouts() }
                }
                "go_to_login" -> VelraVioManager.getInstance().gotoElneTia(navigation.GotoTarget.Login, null)
            }
        }
    }

    /**
     * Index 1 selects the second slot; 0, null or any other value selects the first.
     */
    private fun slot(index: Int?): ShBetContainer? = if (index == 1) binding?.betContainer1 else binding?.betContainer

    private fun onUserInfo(info: UserInfoResponseSocket) {
        val slot = slot(info.betIndex)
        when (info.messageType) {
            "BET_PLACED" -> slot?.betPlaced(info.betId, info.roundId, info.stake ?: 0.0)
            "CASHOUT" -> {
                // A cash-out frees the slot and broadcasts PLAY_CASHOUT, which this fragment's
                // receiver also hears. It then shows the win through the coroutine for that slot,
                // with a missing payout counting as 0.
                slot?.reset()
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(PLAY_CASHOUT))
                lifecycleScope.launch {
                    if (info.betIndex == 1) observeUserInfoCashOut33(info.payout ?: 0.0, info) else observeUserInfoCashOut30(info.payout ?: 0.0, info)
                }
            }
            "LOST" -> slot?.reset()
        }
        // Any message that carries a balance updates it in the country currency, whatever its
        // type.
        info.balance?.let { updateBalance(it, VelraVioManager.getInstance().getCountryCurrency()) }
    }

    /** Shows the new balance; a change of it slides in as a gain or a loss. */
    private fun updateBalance(newBalance: Double, currency: String?) {
        // The old value is read before the field is replaced, so the change can be measured.
        val old = balance
        balance = newBalance
        binding?.header?.setBalance(newBalance, currency)
        // No animation for the first balance or for an unchanged one.
        if (old == null || old == newBalance) return
        lifecycleScope.launch {
            // Example: going from 100 to 130 animates +30; going from 100 to 80 passes -20 to the
            // minus animation.
            if (newBalance > old) observeWalletInfoAddAnimation2(newBalance - old) else observeWalletInfoMinusAnimation3(newBalance - old)
        }
    }

    /**
     * Forwards to the top-level animation with its arguments reordered.
     */
    suspend fun cashAddRemoveAnimation(textView: TextView?, amount: Double, direction: String) {
        cashAddRemoveAnimation(amount, textView, direction)
    }

    private fun showToast(message: String) {
        binding?.toast?.setMessage(message)
        // The toast's fade runs in its own coroutine.
        lifecycleScope.launch { observeExceptionToastFadeV2() }
    }

    /** The win of a cashed-out bet of slot [slot], for three seconds. */
    fun showCashOutToast(slot: Int, amount: Double, userInfo: UserInfoResponseSocket?) {
        val toast = binding?.cashOutToast ?: return
        // The multiplier is shown as the socket sent it, with an x appended.
        toast.coeff.text = "${userInfo?.multiplier}x"
        // Amounts go through formatBalance with 12; a missing stake or gift shows as 0.
        toast.winAmount.text = AmountFormat.formatBalance(amount, 12)
        toast.betAmount.text = AmountFormat.formatBalance(userInfo?.stake ?: 0.0, 12)
        toast.giftAmount.text = AmountFormat.formatBalance(userInfo?.giftAmount ?: 0.0, 12)
        toast.root.visibility = View.VISIBLE
        // A runnable on the toast's root hides it again 3000 ms later.
        toast.root.postDelayed({ toast.root.visibility = View.GONE }, 3000)
        // The layout listener on the second gift amount runs after the next layout pass.
        toast.giftAmount2.viewTreeObserver.addOnGlobalLayoutListener(ShowCashOutToastListener(this))
        // The slot number is kept in the root's tag.
        toast.root.tag = slot
    }

    /** With the chat open, the win goes to the chat's notice instead; the chat is not part of this screen here. */
    fun sendCashoutNotificationForToast(slot: Int, amount: Double, userInfo: UserInfoResponseSocket?) {
        showCashOutToast(slot, amount, userInfo)
    }

    /** Tells the player of bets still riding when the game comes back. */
    fun showActiveBetsToast() {
        // Only the request is made here.
        availableViewModel.getUserRound()
    }

    /** True when a socket header is an error (its JSON carries the back end's code). */
    fun responseHasError(headers: String): Boolean =
        runCatching { gson.fromJson(headers.substringBefore("\nuser-name:"), ErrorPayload::class.java)?.bizCode != null }.getOrDefault(false)

    /** The game's first-run onboarding, from its first page not yet seen, in the onboarding container. */
    fun onBoardingImageVisibility() {
        // Needs a context and game details.
        val context = context ?: return
        val details = gameDetails ?: return
        val game = details.name.orEmpty()
        // Seen flags for each onboarding page of this game, read from preferences.
        val seen = OnBoardingPreferenceUtils.getPrefList(context, game)
        // Returns when pages exist and every one has been viewed. An empty list means nothing has
        // been seen yet.
        if (seen.isNotEmpty() && seen.none { it.isView != true }) return
        // First unseen page, or 0 when the list is empty, since indexOfFirst gives -1. Example:
        // [seen, unseen, unseen] starts at 1.
        val position = seen.indexOfFirst { it.isView != true }.coerceAtLeast(0)
        lifecycleScope.launch {
            // The fragment is added inside OnboardingCoroutine's show, and it receives the CMS
            // files and this fragment.
            OnboardingCoroutine {
                val onboarding = OnboardingFragmentMain.newInstance(game, position, details, CMSUpdate.getFiles(), this@LorriTecFragment)
                childFragmentManager.beginTransaction().add(R.id.onboarding_images, onboarding, ONBOARDING_TAG).commit()
                binding?.onboardingImages?.visibility = View.VISIBLE
            }.show()
        }
    }

    /** The onboarding's done or skip: the game shows again. */
    fun onDoneClicked() {
        binding?.onboardingImages?.visibility = View.GONE
    }

    /** The player's position for the game's location rules (asked of the game host). */
    fun getGPSData() = updateGpsData()

    /** Ends the loading meter: nothing more is coming. */
    fun updateProgressHundred() {
        // Sets the meter to 100 before hiding it.
        binding?.progressMeterComponent?.setCurrentProgress(100)
        binding?.progressMeterComponent?.visibility = View.GONE
    }

    /** The socket refused the player's token: the socket closes and the player signs in again. */
    fun refreshTokenAndDisconnectSocket() {
        // The socket is dropped before the login target opens.
        socketViewModel.disconnect()
        loginVisible = true
        VelraVioManager.getInstance().gotoElneTia(navigation.GotoTarget.Login, null)
    }

    /** Whether the socket lets the player play; when not, says why. */
    fun handleUserValidate(header: HeaderPayload): Boolean {
        // A toast appears only for an explicit false with a message. A null flag returns false
        // with no toast.
        if (header.isAllowedToPlay == false) header.insufficientBalanceMessage?.let { showToast(it) }
        return header.isAllowedToPlay == true
    }

    /** Leaves the game. */
    fun exitGame() {
        activity?.finish()
    }

    /** Tries the game again after an error: the socket and everything shown are asked for anew. */
    suspend fun exitGameRetry() = resetAfterAutoReconnectDisabled()

    /** Forgets the slots' bets, before the game is asked for again. */
    fun clearAllLayouts() {
        // Both slots reset, and the socket view model clears its cash-out and place-bet maps.
        binding?.betContainer?.reset()
        binding?.betContainer1?.reset()
        socketViewModel.clearCashoutPlaceBetHashMaps()
    }

    /** Cashes out the first slot's bet (the cash-out call the receiver answers). */
    fun cashOutClicked() = sendCashoutCall(1)

    /** Cashes out the second slot's bet. */
    fun cashOut1Clicked() = sendCashoutCall(2)

    /**
     * Local broadcast with a betIndex extra of 1 for the first slot and 2 for the second. This
     * fragment's receiver is registered for CASHOUT_CALL.
     */
    private fun sendCashoutCall(betIndex: Int) {
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(CASHOUT_CALL).putExtra("betIndex", betIndex))
    }

    /**
     * The tournaments a cash-out of slot [index] (0 the first, 1 the second) at [multiplier] counts for: the running
     * ones the player joined whose minimum cash-out coefficient the multiplier reaches and whose minimum bet the slot's
     * stake reaches; null when none.
     */
    fun getAllValidTournamentIds(index: Int, multiplier: Double): List<String>? {
        // A slot with no stake gives null.
        val stake = slot(index)?.stake ?: return null
        // Example: a running tournament the player joined, with minimum cash-out 2.0 and minimum
        // bet 10, counts for multiplier 2.5 and stake 20 but not for 1.8. A missing minimum counts
        // as 0.
        return tournaments.filter { vo ->
            vo.status == TOURNAMENT_RUNNING && playInfo.any { it.tournamentId == vo.id && it.joined == true } &&
                multiplier >= (vo.minimumCashoutCoefficient ?: 0.0) && stake >= (vo.minBetAmount ?: 0.0)
        }.mapNotNull { it.id?.toString() }.takeIf { it.isNotEmpty() }
    }

    /** The casino's cash-out event of a bet (which slot, manual or auto). */
    fun logCasinoCashOutEvent(manual: Boolean, slot: String, featureSlug: String) {
        // Event named CashoutManual or CashoutAuto, sent with the game's name, the slot and the
        // feature slug.
        Analytics.sendEvents(if (manual) "CashoutManual" else "CashoutAuto", gameDetails?.name, slot, featureSlug)
    }

    /** Slot actions: a stake the game refuses is told, else it goes to the socket. */
    private inner class BetListener : ShBetContainer.Listener {
        override fun onPlaceBet(slot: ShBetContainer, stake: Double, autoCashout: String?) {
            // The typed stake is checked against the limits and the balance by the version-1
            // fragment's stakeRefusal. A non-null string resource id means the bet is refused.
            val refusal = com.velravio.sportyherov1.views.LorriTecFragment.stakeRefusal(slot.typedStake(), minStake, maxStake, balance)
            if (refusal != null) {
                // The message shows the maximum when the stake is over it, otherwise the minimum.
                // Example: with limits 10 to 500, a typed 5 shows 10.
                showToast(getString(refusal, AmountFormat.formatBalance(if (refusal == R.string.sh_stake_over_max) maxStake else minStake, 12)))
                return
            }
            // The second slot, matched by identity, gives index 1, and anything else 0, the same
            // as slot().
            val index = if (slot === binding?.betContainer1) 1 else 0
            // The counter is incremented first, so the first bet carries 1, and sendPlaceBet gets
            // the same id.
            val request = PlaceBetRequest(stake = stake, autoCashout = autoCashout, betIndex = index, requestId = ++requestIds)
            // No round id exists before the first multiplier message.
            val round = if (::multiplierResponse.isInitialized) multiplierResponse.roundId else null
            socketViewModel.sendPlaceBet(gson.toJson(request), Constant.CLASSIC, requestIds, round)
        }

        override fun onCashOut(slot: ShBetContainer) {
            // Routes to the cash-out broadcast for that slot.
            if (slot === binding?.betContainer1) cashOut1Clicked() else cashOutClicked()
        }
    }

    /** The side menu (opened from the header): the game's name, how to play, bet history and what provably fair is. */
    fun initHamburgerMenu() {
        // Music counts as on when it has never been set.
        val musicOn = preferences?.getBoolean(Constant.SPORTY_HERO_MUSIC, true) == true
        // Items in order: music and sound toggles, then how to play, bet history and provably
        // fair.
        val items = listOf(
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.music_cms), getString(R.string.music_menu), null),
                R.drawable.music, MenuIconSize(R.dimen._15sdp, R.dimen._12sdp), {}, true, musicOn,
                R.color.sh_toggle_on_color, R.color.sh_toggle_color) { on -> switchMusic(on) },
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.sound_cms), getString(R.string.sound_menu), null),
                R.drawable.ic_sound, MenuIconSize(R.dimen._15sdp, R.dimen._12sdp), {}, true,
                preferences?.getBoolean(Constant.SPORTY_HERO_SOUND, true), R.color.sh_toggle_on_color, R.color.sh_toggle_color,
            ) { on ->
                preferences?.edit()?.putBoolean(Constant.SPORTY_HERO_SOUND, on)?.apply()
                // The sound manager stays on while either switch is on.
                binding?.progressMeterComponent?.soundManager?.setOn(on || preferences?.getBoolean(Constant.SPORTY_HERO_MUSIC, true) == true)
            },
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.how_to_play_nav_cms), getString(R.string.how_to_play_menu), null),
                R.drawable.ic_how_to_play, MenuIconSize(R.dimen._13sdp, R.dimen._13sdp), { showHowToPlay() }, false, null, null, null, null),
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.pr_bet_history), null),
                R.drawable.wd_menu_history, MenuIconSize(R.dimen._13sdp, R.dimen._13sdp), { showDraveNor() }, false, null, null, null, null),
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.provably_fair_cms), getString(R.string.provably_fair_menu), null),
                R.drawable.sh_ic_provably_fair, MenuIconSize(R.dimen._13sdp, R.dimen._13sdp),
                { WhatProvableContainer(requireContext()).fullDialog() }, false, null, null, null, null),
        )
        // logOut only closes the drawer.
        binding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(soundViewModel, R.string.sh_name, null, null, items, logOut = { binding?.drawerLayout?.closeDrawers() }),
            requireActivity(),
        )
        binding?.hamburgerMenu?.binding?.gameTitle?.text = gameName
        // Music starts at once when its switch was left on.
        if (musicOn) switchMusic(true)
    }

    /** The side menu's music switch: the game's music (with its sounds as the sound switch says), or none. */
    private fun switchMusic(on: Boolean) {
        // The choice is saved before it is acted on.
        preferences?.edit()?.putBoolean(Constant.SPORTY_HERO_MUSIC, on)?.apply()
        if (on) {
            val isSoundOn = preferences?.getBoolean(Constant.SPORTY_HERO_SOUND, true)
            // Playback runs in a coroutine with the sound switch's value, which is true when never
            // set.
            lifecycleScope.launch { playHeroMusic(isSoundOn) }
        } else {
            binding?.progressMeterComponent?.stopSound(soundViewModel)
        }
    }

    /** Shows the classic bet slots or a side bet's panel; a side bet counts as visited once shown. */
    fun pickBetType(type: String) {
        // Returns when there is no view.
        val b = binding ?: return
        b.sideBetTab.select(type)
        // Classic shows the slot area and both slots, and each side panel shows only for its own
        // type, so any other type leaves only the tab bar.
        val classic = if (type == Constant.CLASSIC) View.VISIBLE else View.GONE
        b.betContainerLayout.visibility = classic
        b.betContainer.visibility = classic
        b.betContainer1.visibility = classic
        b.overUnderTabContainer.visibility = if (type == Constant.OVER_UNDER) View.VISIBLE else View.GONE
        b.rangeTabContainer.visibility = if (type == Constant.RANGE) View.VISIBLE else View.GONE
        // Opening a side bet marks it visited, which keeps the first-run overlay from showing
        // again.
        when (type) {
            Constant.OVER_UNDER -> preferences?.edit()?.putBoolean(Constant.SPORTY_HERO_OVER_UNDER_VISIT, true)?.apply()
            Constant.RANGE -> preferences?.edit()?.putBoolean(Constant.SPORTY_HERO_RANGE_VISIT, true)?.apply()
        }
        // The tournament banners then move under the new tab's bets.
        onBetTabForTournaments(type)
    }

    /**
     * Asks before leaving the game (in flContent): the exit dialog with the games the lobby recommends
     * once they came, else the game's own question; leaving closes the game's host.
     */
    fun exitGameDialog(message: String? = null) {
        // With exit games, the exit dialog goes into flContent of the child fragment manager, and
        // the method returns.
        exitGames?.let { games ->
            val exit = ExitDialogFragment.newInstance(games, gameDetails?.id ?: 0, gameDetails?.name.orEmpty(), message)
            childFragmentManager.beginTransaction().add(R.id.flContent, exit).addToBackStack("CONFIRM_DIALOG_FRAGMENT").commit()
            return
        }
        // Without them, the game's back dialog is shown with its exit-confirm and cancel strings.
        val dialog = SHBackDialogFragment.newInstance(
            null, gameName, "exit", null, getString(R.string.sh_exit_message), "", R.string.sh_exit_confirm, R.string.cancel_bet,
            { leave ->
                childFragmentManager.popBackStack()
                // Either answer pops the dialog; only leave finishes the activity.
                if (leave) activity?.finish()
            },
            {},
        )
        childFragmentManager.beginTransaction().add(R.id.flContent, dialog).addToBackStack("SH_BACK").commit()
    }

    /** The player's bets (the side menu's bet history), fifteen at a time, then the archived ones. */
    fun showDraveNor(): DraveNor {
        // A new dialog on each call; the field lets observeRest fill its pages.
        val dialog = DraveNor(requireActivity(), gameName)
        draveNor = dialog
        dialog.fullDialog()
        // Normal pages are requested with VIEW_MORE and archived ones with ARCHIVE_MORE, both for
        // the classic bet type.
        dialog.setAdapter(null, SHDraveNorAdapter(requireActivity(), coefficientViewModel, viewLifecycleOwner, "", ""))
            .setDraveNorFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.VIEW_MORE, Constant.CLASSIC) }
            .setDraveNorArchiveFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.ARCHIVE_MORE, Constant.CLASSIC) }
            .callService()
        return dialog
    }

    /** The game's rules; closing them runs [onClose]. */
    fun showHowToPlay(autoPlay: Boolean = false, onClose: () -> Unit = {}): DialogHowToPlay =
        DialogHowToPlay(requireContext(), gameName, null, null, onClose).apply { show() }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onActivityResume() {
        // Resume work is handed to a helper given this fragment.
        LorriTecFragmentOnResume3(this).invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver is unregistered while the fragment still has its context.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(cashoutReceiver)
        socketViewModel.dispose()
        socketViewModel.disconnect()
        // The timers are cancelled so their callbacks do not update the header afterwards.
        rainStatusTimer?.cancel()
        rainEndTimer?.cancel()
        gamesCampaignSocketViewModel.disconnectGamesCampaign()
        // Cleared so later callbacks find no views.
        binding = null
    }

    /** The bet tabs' indexes (classic, over/under, range), as the tournament banners' constraints name the tab come from. */
    val classic = 0
    /**
     * Tab shown: 0 classic, 1 over/under, 2 range. It also serves as the tab the banner move
     * starts from.
     */
    private var betTab = classic
    /**
     * Latest tournaments from the topic, read by the banners, the win check and
     * getAllValidTournamentIds.
     */
    private var tournaments: List<TournamentConfigVO> = emptyList()
    /**
     * The player's play info per tournament; its joined flag decides which tournaments count.
     */
    private var playInfo: List<UserPlayInfo> = emptyList()
    /**
     * Ids now in the pager. showBanners compares against them to skip a rebuild.
     */
    private var bannerIds: List<Long> = emptyList()
    /** The banners the player closed. */
    private val closedBanners = mutableSetOf<Long>()

    /**
     * The game's tournaments, on the campaign socket's tournament topic, passed on to the banners through
     * TournamentLiveData: a banner each in the pager (with its dots); the banner's join joins; when a tournament the
     * player joined stops while the game shows it, the player's result, and the win pop-up when it pays.
     */
    private fun observeTournaments() {
        val manager = VelraVioManager.getInstance()
        val bizGameId = Utility.getBizGameIdByGameName(gameDetails?.name ?: Constant.SPORTY_HERO_GAME_NAME)
        // Starts with no banners and the pager hidden until a message brings some.
        bannerIds = emptyList()
        binding?.tournamentViewPager?.visibility = View.GONE
        binding?.tournamentViewPager?.registerOnPageChangeCallback(TournamentBannerPageCallback(this))
        gamesCampaignSocketViewModel.observeGamesCampaignSocket().observe(viewLifecycleOwner) { type ->
            if (type == LifecycleEvent.Type.OPENED) {
                // Subscribes on each OPENED event with the game id, the country and the user's id,
                // which is empty when there is no user.
                gamesCampaignSocketViewModel.subscribeToTournamentBanners(bizGameId, manager.getCountry(), manager.user?.userId.orEmpty())
            }
        }
        gamesCampaignSocketViewModel.observeTournamentBanner().observe(viewLifecycleOwner) { json -> onTournamentTopic(json) }
        availableViewModel.observeTournamentHistoryLivedata().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            // The first history entry with a prize above 0, across all lists, is posted as the
            // stopped tournament. With no such entry, no pop-up appears.
            state.data?.data?.values?.flatten()?.firstOrNull { (it.prize ?: 0.0) > 0.0 }?.let { TournamentLiveData.updateTournamentStoppedData.value = it }
        }
        TournamentLiveData.observeTournamentStoppedLiveData().observe(viewLifecycleOwner) { result -> showTournamentWin(result) }
    }

    /** A message of the tournament topic: the game's tournaments and the player's play info in each. */
    private fun onTournamentTopic(json: String) {
        // A message that is not a JSON object is ignored.
        val message = runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull() ?: return
        // Running ids are taken from the previous list before it is replaced.
        val running = tournaments.filter { it.status == TOURNAMENT_RUNNING }.mapNotNull { it.id }
        // A missing key gives an empty list.
        tournaments = gson.fromJson(message.get("tournaments"), Array<TournamentConfigVO>::class.java)?.toList().orEmpty()
        playInfo = gson.fromJson(message.get("playInfo"), Array<UserPlayInfo>::class.java)?.toList().orEmpty()
        TournamentLiveData.updateTournamentData.value = tournaments
        TournamentLiveData.updatePlayInfoData.value = playInfo
        // Example: tournament 5, running before, stopped now and joined by the player, gets its
        // history fetched. A stop never seen as running is skipped.
        tournaments.filter { vo -> vo.status == TOURNAMENT_STOPPED && vo.id in running && playInfo.any { it.tournamentId == vo.id && it.joined == true } }
            .mapNotNull { it.id }.forEach { availableViewModel.fetchTournamentHistoryBy(it) }
        // Banners the player closed stay out.
        showBanners(tournaments.filter { it.id !in closedBanners })
    }

    /** The banner pager for [list] (a new one when its tournaments changed), its dots, and room for it below the bets. */
    private fun showBanners(list: List<TournamentConfigVO>) {
        val b = binding ?: return
        val ids = list.mapNotNull { it.id }
        // The same ids in the same order rebuild nothing, so the current page stays.
        if (ids == bannerIds) return
        bannerIds = ids
        // New adapter with callbacks for close, join confirmation and join.
        b.tournamentViewPager.adapter = TournamentBannerAdapter(requireActivity(), list.toMutableList(), playInfo,
            { id -> closeBanner(id) }, { id -> showTournamentJoinConfirmation(id) }, { id -> availableViewModel.joinTournament(id) })
        b.tournamentViewPager.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        b.tournamentTabLayout.removeAllViews()
        // One dot per banner, then the current page's dot is selected.
        repeat(list.size) { b.tournamentTabLayout.addView(ImageView(requireContext()).apply { setImageResource(R.drawable.tournament_dot) }) }
        setDotSelected(b.tournamentViewPager.currentItem)
        // The current tab is passed as the starting tab, so there is no delay on classic.
        lifecycleScope.launch { updateConstraintForTournamentBanners(betTab, this@LorriTecFragment, targetLayoutForBanners()) }
    }

    /** The banner's close: its page and dot go; with the last one the pager goes and the bet list takes its room. */
    private fun closeBanner(id: Long) {
        val b = binding ?: return
        // Recorded first, so later messages filter the banner even when it is not in the pager.
        closedBanners.add(id)
        val position = bannerIds.indexOf(id).takeIf { it >= 0 } ?: return
        bannerIds = bannerIds - id
        (b.tournamentViewPager.adapter as? TournamentBannerAdapter)?.removeItem(position)
        // The dot at the same position is removed, keeping dots and pages aligned.
        b.tournamentTabLayout.removeViewAt(position)
        setDotSelected(b.tournamentViewPager.currentItem)
        // If banners remain, nothing more happens.
        if (bannerIds.isNotEmpty()) return
        b.tournamentViewPager.visibility = View.GONE
        lifecycleScope.launch { animateAllBetList(this@LorriTecFragment) }
        lifecycleScope.launch { updateConstraintForTournamentBanners(betTab, this@LorriTecFragment, targetLayoutForBanners()) }
    }

    /** The dot of the banner page shown. */
    fun setDotSelected(position: Int) {
        val dots = binding?.tournamentTabLayout ?: return
        // One dot is selected when the position is in range, none otherwise.
        for (i in 0 until dots.childCount) dots.getChildAt(i).isSelected = i == position
    }

    /** A bet tab picked: the banners go below that tab's bets. */
    private fun onBetTabForTournaments(type: String) {
        // The old tab is passed, so the move waits when leaving a side tab.
        val from = betTab
        // Unknown types count as classic.
        betTab = when (type) {
            Constant.OVER_UNDER -> 1
            Constant.RANGE -> 2
            else -> classic
        }
        lifecycleScope.launch { updateConstraintForTournamentBanners(from, this@LorriTecFragment, targetLayoutForBanners()) }
    }

    private fun targetLayoutForBanners(): Int = when (betTab) {
        1 -> R.id.over_under_tab_container
        2 -> R.id.range_tab_container
        else -> R.id.bet_container_layout
    }

    /** The side-bet panels keep room below them for the banners while they show (none without). */
    fun setSideBetComponentHeight(withBanners: Boolean = true) {
        val b = binding ?: return
        // Example: a banner container 240 px tall gives both side panels 240 px of bottom padding;
        // false gives 0.
        val room = if (withBanners) b.tournamentBannerContainer.height else 0
        for (panel in listOf(b.overUnderTabContainer, b.rangeTabContainer)) panel.setPadding(panel.paddingLeft, panel.paddingTop, panel.paddingRight, room)
    }

    /** The side-bet tabs keep their place above the bets while the banners show: the banners go below the bets. */
    fun updateSideSolriTraForTournamentBanners() {
        resetAllSideSolriTra()
    }

    /** The side-bet tabs back in their place (no banners). */
    fun resetAllSideSolriTra() {
        binding?.sideBetTab?.translationY = 0f
    }

    /** The all-bets section takes the room the banners leave: its new height. */
    fun expandTheAllBetsSection(): Float {
        val b = binding ?: return 0f
        // Example: a header of 300 px plus banners of 200 px gives 500f; with no view it gives 0f.
        return (b.allBetHeaderCard.height + b.tournamentBannerContainer.height).toFloat()
    }

    /** A tournament the player won: the win pop-up over the game (once per tournament of this screen). */
    private fun showTournamentWin(result: TournamentHistoryResponse) {
        val id = result.tournamentId ?: return
        // Only a tournament in the latest list shows a pop-up.
        val vo = tournaments.firstOrNull { it.id == id } ?: return
        // The tag includes the id, so a second result for the same tournament adds no second
        // pop-up.
        if (childFragmentManager.findFragmentByTag(TOURNAMENT_WIN + id) != null) return
        // The prize is shown with commas and the tournament's currency symbol; a missing prize
        // shows 0.
        val popUp = TournamentWinPopUp.newInstance(vo.name.orEmpty(), id, CMSUpdate.getCurrencySymbol(vo.currency),
            AmountFormat.addCommas(result.prize ?: 0.0)) { }
        childFragmentManager.beginTransaction().add(R.id.flContent, popUp, TOURNAMENT_WIN + id).addToBackStack(null).commit()
    }

    companion object {
        /**
         * Local broadcast actions this fragment both sends and receives.
         */
        private const val CASHOUT_CALL = "cashoutCall"
        private const val PLAY_CASHOUT = "playCashout"
        /**
         * Tournament statuses are compared exactly, as sent.
         */
        private const val TOURNAMENT_RUNNING = "running"
        private const val TOURNAMENT_STOPPED = "stopped"
        /**
         * Prefix of the win pop-up tags, followed by the tournament id.
         */
        private const val TOURNAMENT_WIN = "tournament_win_"

        /**
         * The game's details go into the arguments under KEY_GAME_DETAILS, which onViewCreated
         * reads back.
         */
        fun newInstance(gameDetails: GameDetails): LorriTecFragment = LorriTecFragment().apply {
            arguments = Bundle().apply { putParcelable(GameLauncher.KEY_GAME_DETAILS, gameDetails) }
        }
    }
}
