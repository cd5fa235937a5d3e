/*
 * Runs a crash game's screen. onCreate picks the game's colours and strings by its name.
 * onViewCreated registers the broadcast receiver, sets the Compose views for the toasts, header,
 * rain cloud and dialogs, builds the side menu and attaches the observers, then makes the data
 * calls, connects the game's socket and calls setScene for a skin. Each socket tick goes to both
 * bet containers, frees their bets when a round ends and rereads the wallet. Bet panels place and
 * cash out through sendPlaceBetToStomp and sendCashOutToStomp. onDestroyView undoes the receiver,
 * both sockets and the rain timers.
 */
package com.velravio.crash

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.GravityCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.chat.remote.models.ClaimRainRequest
import com.velravio.chat.remote.models.ClaimRainResponse
import com.velravio.common.framework.GameKoinComponent
import com.velravio.common.ui.component.header.SGAppBar
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.Status
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.RainToastData
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.utils.Utility
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.commons.viewmodels.RainLiveData
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.RainV2Fragment
import com.velravio.crash.constant.Constants
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BaseStrings
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.crash.components.CommonDraveNor
import com.velravio.crash.components.ComposeFairness
import com.velravio.crash.components.ComposeGameLimit
import com.velravio.crash.components.DraveNorAdapter
import com.velravio.crash.components.ComposeHowtoPlay
import com.velravio.crash.components.RainCloudTimer
import com.velravio.crash.components.RainToastLayout
import com.velravio.crash.components.ToastContainer
import com.velravio.crash.di.ViewModelQualifiers
import com.velravio.crash.modals.BetData
import com.velravio.crash.models.bet.BetContainerState
import com.velravio.crash.remote.models.MultiplierResponse
import com.velravio.crash.remote.models.TopBets
import com.velravio.crash.utils.baseColorRegistry
import com.velravio.crash.utils.baseStringsRegistry
import com.velravio.crash.utils.buildvariantsColorRegistry
import com.velravio.crash.viewmodel.AvailableViewModel
import com.velravio.crash.viewmodel.BetContainerViewModel
import com.velravio.crash.viewmodel.CoefficientViewModel
import com.velravio.crash.viewmodel.ComponentsViewModel
import com.velravio.crash.viewmodel.DraveNorViewModel
import com.velravio.crash.viewmodel.GameViewModel
import com.velravio.crash.viewmodel.PromotionalGiftViewModel
import com.velravio.crash.viewmodel.SharedDebounceViewModel
import com.velravio.crash.viewmodel.SocketViewModel
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentCrashBinding
import com.velravio.sportyherov2.remote.models.RainTopicResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.qualifier.named
import ua.naiksoftware.stomp.dto.LifecycleEvent
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The crash engine's screen: one game's rounds over its socket (`games/<slug>/v1/game`), the two bet containers,
 * cash-outs by hand (the "cashoutCall" broadcast) or at the bet's auto cash-out, the balance and the server's refusals.
 */
open class CrashFragment : Fragment(), GameMainActivity.GameFragment, GameKoinComponent {
    /**
     * Set in onCreateView and cleared in onDestroyView, so uses outside that span go through ?.
     */
    var binding: FragmentCrashBinding? = null
    var gameDetails: GameDetails? = null
    var preferences: SharedPreferences? = null
    /**
     * The last tick received; sendPlaceBetToStomp takes its round id.
     */
    var multiplierResponse: MultiplierResponse? = null
    /**
     * The round the fairness dialog shows, set by a history row's click before showFairness opens
     * it.
     */
    var fairnessRoundId = ""
    /**
     * Becomes true once a game detail call has succeeded and both containers have their details.
     */
    var detailApiCall = false
    var isProgressMeterVisible = true
    /**
     * Flipped by onChatClicked and reset by clearlayout.
     */
    var isChatVisible = false
    /**
     * The history dialog showDraveNor opened; the history observer drops answers while it is null.
     */
    var draveNor: CommonDraveNor? = null
    val gameLoaded = mutableStateOf(false)
    /**
     * These states drive the Compose views set in onViewCreated: setting one to true shows its
     * toast or dialog, and the dialog's close lambda sets it back to false.
     */
    val showToast = mutableStateOf(false)
    val showFairness = mutableStateOf(false)
    val showHowToPlay = mutableStateOf(false)
    val showHowToPlayAutoOpen = mutableStateOf(false)
    val showGameLimit = mutableStateOf(false)
    val showRoundHistory = mutableStateOf(false)
    val cashoutToast = mutableStateOf<TopBets?>(null)
    /**
     * Both are set in onCreate from the registries by game name, so reading them earlier throws.
     */
    lateinit var gameColors: BaseColors
    lateinit var gameStrings: BaseStrings
    /**
     * The last rain topic message; onRainTopic compares a new message with it so each toast
     * sequence starts once per rain.
     */
    var rainTopicResponse: RainTopicResponse? = null
    val showRainToast = mutableStateOf(false)
    /**
     * At most one countdown and one end timer run at a time: each is cancelled before it is
     * replaced, and both are cancelled in onDestroyView.
     */
    private var rainCountdown: CrashFragmentCountdownTimer? = null
    private var rainEndTimer: CrashFragmentRainEndTimer? = null
    /** The height a skin's scene has, which its pre-draw runnable measures. */
    val availableHeightState = mutableStateOf<Int?>(null)
    /** The CMS's downloads: a skin's spine export. */
    internal val cmsViewModel: CMSViewModel by viewModels()

    // androidx view models of this screen, through the producers split out of it
    private val gameOwner = lazy(LazyThreadSafetyMode.NONE, CrashFragmentOwnerProducer2(ViewModelFragmentProvider3(this)))
    /**
     * The owner is resolved once, without locking, and the same lazy value goes to the store,
     * extras and factory producers.
     */
    val gameViewModel: GameViewModel by createViewModelLazy(GameViewModel::class, CrashFragmentStoreProducer3(gameOwner),
        CrashFragmentExtrasProducer4(null, gameOwner), CrashFragmentFactoryProducer5(this, gameOwner))
    /**
     * Same pattern for the components view model, with its own owner.
     */
    private val componentsOwner = lazy(LazyThreadSafetyMode.NONE, CrashFragmentOwnerProducer7(CrashFragmentFragmentProducer6(this)))
    val componentsViewModel: ComponentsViewModel by createViewModelLazy(ComponentsViewModel::class,
        CrashFragmentStoreProducer8(componentsOwner), CrashFragmentExtrasProducer9(null, componentsOwner),
        { CrashViewModelsDefault10(this, componentsOwner).invoke() })
    /**
     * The sound view model's owner is likewise resolved once and shared by its producers.
     */
    private val soundOwner = lazy(LazyThreadSafetyMode.NONE) { CrashViewModelsDefault12(object : kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner = CrashViewModelsDefault11(this@CrashFragment).invoke()
    }).invoke() }
    val soundViewModel: SoundViewModel by createViewModelLazy(SoundViewModel::class, { CrashViewModelsDefault13(soundOwner).invoke() },
        CrashFragmentExtrasProducer14(null, soundOwner), CrashFragmentFactoryProducer15(this, soundOwner))

    // the engine's view models from its Koin module
    val sharedDebounceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The engine's Koin view models are built on first use and cast to their type.
        // LazyThreadSafetyMode.NONE means their first read must happen on one thread; here that is
        // the lifecycle callbacks on the main thread.
        CrashViewModelDefault2(this, null, { CrashViewModelsDefault1(this).invoke() }, null, null).invoke() as SharedDebounceViewModel
    }
    val socketViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CrashViewModelDefault4(this, null, { CrashViewModelDefault3(this).invoke() }, null, null).invoke() as SocketViewModel
    }
    val availableViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CrashViewModelDefault6(this, null, { CrashViewModelDefault5(this).invoke() }, null, null).invoke() as AvailableViewModel
    }
    val coefficientViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CrashViewModelDefault8(this, null, { CrashViewModelDefault7(this).invoke() }, null, null).invoke() as CoefficientViewModel
    }
    val draveNorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CrashViewModelDefault16(this, null, { CrashViewModelDefault15(this).invoke() }, null, null).invoke() as DraveNorViewModel
    }
    val betContainerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The two bet containers are the same class, told apart by the FIRST_ and
        // SECOND_BET_CONTAINER_VIEW_MODEL qualifiers; the game details send betIndex 2 to the
        // second.
        CrashViewModelDefault14(this, named(ViewModelQualifiers.FIRST_BET_CONTAINER_VIEW_MODEL),
            { CrashViewModelDefault9(this).invoke() }, null, null).invoke() as BetContainerViewModel
    }
    val secondBetContainerViewModel: BetContainerViewModel by lazy(LazyThreadSafetyMode.NONE,
        BetContainerViewModelProvider(this, named(ViewModelQualifiers.SECOND_BET_CONTAINER_VIEW_MODEL), { ViewModelFragmentProvider(this).invoke() }, null, null))
    val promotionalGiftViewModel: PromotionalGiftViewModel by lazy(LazyThreadSafetyMode.NONE,
        PromotionalGiftViewModelProvider(this, null, { ViewModelFragmentProvider2(this).invoke() }, null, null))
    // the campaign socket, which carries the game's rain topics
    private val gamesCampaignSocketViewModel by activityViewModels<GamesCampaignSocketViewModel>()

    /**
     * Reads the container's current state on each access, with no copy kept.
     */
    val betContainerState: BetContainerState get() = betContainerViewModel.betContainerState.value
    val secondBetContainerState: BetContainerState get() = secondBetContainerViewModel.betContainerState.value

    /**
     * Built on first use in onViewCreated and unregistered in onDestroyView.
     */
    private val receiver by lazy { CrashBroadcastReceiver(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The game details come only from the arguments newInstance sets; without them the name is
        // empty and the defaults below apply.
        gameDetails = arguments?.getParcelable(KEY_GAME_DETAILS)
        val name = gameDetails?.name.orEmpty()
        // A name missing from a registry falls back to the base colours and strings; without an
        // entry, build-variant colours stay unset.
        gameColors = baseColorRegistry[name]?.invoke() ?: BaseColors()
        gameStrings = baseStringsRegistry[name]?.invoke() ?: BaseStrings()
        // The view model gets the colours before any view exists, so the composables can read them
        // from there.
        gameViewModel.gameColors.value = gameColors
        buildvariantsColorRegistry[name]?.let { gameViewModel.buildVariantColors.value = it() }
        gameViewModel.game_name.value = name
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCrashBinding.inflate(inflater, container, false)
        // binding was set on the line above, so it is not null here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filter = IntentFilter().apply {
            // The local broadcasts this screen acts on, all handled by the one receiver.
            listOf("cashoutCall", "playCashout", "fairnessCall", "back call", "appBackground").forEach { addAction(it) }
        }
        // Stays registered from here until onDestroyView; local broadcasts come only from within
        // the app.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter)
        val name = gameDetails?.name.orEmpty()
        binding?.toastView?.setContent {
            if (showToast.value) ToastContainer(title = gameViewModel.message.value, game = name)
            // a toast set to hide by itself (the skins' warnings, the refused bet's error) goes after its duration
            if (showToast.value && gameViewModel.autoDisappear.value) LaunchedEffect(gameViewModel.message.value) {
                // The effect is keyed on the message, so a new message restarts the wait. An
                // exception sets a duration of 2000, so its toast closes 2 seconds after it shows.
                delay(gameViewModel.duration.value.toLong())
                showToast.value = false
            }
            // The rain toast is separate from the message toast, so both can show at once.
            if (showRainToast.value) {
                RainToastLayout(gameViewModel.rainUpcomingText.value, gameViewModel.rainActiveText.value,
                    gameViewModel.toastType.value, gameViewModel.rainClaimNowText.value)
            }
        }
        binding?.gradientLinear?.setContent {
            // Back goes through the activity's back dispatcher, so its callbacks run as they would
            // for the system back.
            CrashHeader(componentsViewModel, gameColors, { activity?.onBackPressedDispatcher?.onBackPressed() }, MenuClickedFunction(this))
        }
        binding?.rainSpineView?.setContent { RainCloudTimer(gameViewModel) { openRain() } }
        // The rain cloud and the toast bar's claim button open the same rain panel.
        binding?.rainToastBar?.layoutClaimButton?.setOnClickListener { openRain() }
        binding?.composeView?.setContent {
            if (showHowToPlay.value) {
                ComposeHowtoPlay(name, gameColors, dialogHeight = resources.displayMetrics.heightPixels) { showHowToPlay.value = false }
            }
            if (showGameLimit.value) {
                // The limit shown is the first container's maxPayoutAmount with thousands
                // separators.
                ComposeGameLimit(AmountFormat.addCommas(betContainerState.detailResponse.maxPayoutAmount), { showGameLimit.value = false }, gameColors)
            }
            if (showFairness.value) {
                ComposeFairness(coefficientViewModel, fairnessRoundId, gameColors) { showFairness.value = false }
            }
        }
        // Menu ids run 0 to 2 in this order; the history label comes from CMSUpdate.findValue,
        // given the CMS key and the local dravenor_menu string.
        val menu = listOf(
            LeftMenuButton(0, getString(R.string.how_to_play_menu), R.drawable.sg_rush_menu_how_to_play, null,
                { showHowToPlay.value = true }, false, null, null, null, null),
            LeftMenuButton(1, getString(R.string.game_limits), R.drawable.sg_rush_menu_game_limits, null,
                { showGameLimit.value = true }, false, null, null, null, null),
            LeftMenuButton(2, CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.dravenor_menu), null),
                R.drawable.ic_dravenor, null, { showDraveNor() }, false, null, null, null, null),
        )
        // The menu's log-out action only closes the drawer.
        binding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(soundViewModel, R.string.crash_menu_title, null, VelraVioManager.getInstance().user?.nickname, menu,
                logOut = { binding?.drawerLayout?.closeDrawers() }),
            requireActivity(),
        )

        availableViewModel.observeGameDetailData().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            state.data?.data?.details?.forEach { detail ->
                (if (detail.betIndex == 2) secondBetContainerViewModel else betContainerViewModel).updateDetailResponse(detail)
            }
            detailApiCall = true
            // The progress coroutine runs in the view's lifecycle scope, so it stops with the
            // view; detailApiCall is already true when it starts.
            viewLifecycleOwner.lifecycleScope.launch { ProgressBarVisibilityCoroutine(this@CrashFragment).run() }
        }
        // The balance comes both from wallet calls and from socket user info, and either one
        // updates the header.
        availableViewModel.observeWalletInfo().observe(viewLifecycleOwner) { state ->
            state.data?.data?.let { wallet -> updateBalance(wallet.balance, wallet.currency) }
        }
        socketViewModel.observeUserInfo().observe(viewLifecycleOwner) { json ->
            val info = JSONObject(json)
            // Only socket messages that carry a balance change it; a missing currency falls back
            // to the country currency in updateBalance.
            if (info.has("balance")) updateBalance(info.getDouble("balance"), info.optString("currency", null))
        }
        // Each tick is parsed into a MultiplierResponse and handled by onMultiplier.
        socketViewModel.observeMultiplier().observe(viewLifecycleOwner) { json -> onMultiplier(Gson().fromJson(json, MultiplierResponse::class.java)) }
        socketViewModel.observeException().observe(viewLifecycleOwner) { json ->
            val error = JSONObject(json)
            // The toast shows the server's message, or the raw JSON when there is none. A missing
            // betIndex reads as 0, so the container with betIndex 0, if any, is freed.
            gameViewModel.message.value = error.optString("message", json)
            // a refused bet was not placed: its panel takes a bet again
            listOf(betContainerViewModel, secondBetContainerViewModel)
                .firstOrNull { it.betContainerState.value.detailResponse.betIndex == error.optInt("betIndex") }?.updateBetPlaced(false)
            // Error toasts use the game's error colour with white text, hide after 2000 ms, and
            // are followed by a wallet reread.
            gameViewModel.bgColor.value = gameColors.errorColor
            gameViewModel.textColor.value = gameColors.white
            gameViewModel.duration.value = 2000
            gameViewModel.autoDisappear.value = true
            showToast.value = true
            availableViewModel.walletInfo()
        }

        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) { state ->
            val dialog = draveNor ?: return@observe
            dialog.setLoading(state.status == Status.RUNNING)
            val response = state.data ?: return@observe
            // "No records" shows only when the answer has no items and no total and the list is
            // still empty, so an empty later page keeps the rows already shown.
            if ((response.data?.size ?: 0) <= 0 && (response.total ?: 0) <= 0 && dialog.recyclerView.childCount == 0) {
                dialog.setNoRecords(true)
            }
            // Offset, limit and fetch type come from the paging the request used; without it they
            // default to 0, 0 and VIEW_MORE.
            val paging = draveNorViewModel.observePagingData().value
            dialog.addMoreItems(response.data?.let { ArrayList(it) }, response.total, paging?.offset ?: 0, paging?.limit ?: 0,
                paging?.fetchType ?: PagingFetchType.VIEW_MORE)
        }

        // The first detail and wallet calls, answered through the observers attached above.
        availableViewModel.gameDetails()
        availableViewModel.walletInfo()
        val manager = VelraVioManager.getInstance()
        // The socket joins the game's path, then the multiplier, room info, exception and
        // round-bet topics, all for the player's country.
        socketViewModel.connectStomp("games/${gameDetails?.name}/v1/game")
        socketViewModel.connectMultiplier()
        socketViewModel.room1Info(manager.country)
        socketViewModel.getException()
        socketViewModel.getRoundBets(manager.countryCurrency, manager.country)
        setBetPanels()
        setRoundHistory()
        setCashoutToast()
        observeRain()
        // Runs last, after all the engine's own setup.
        setScene()
    }

    /**
     * The hook of a skin, a game on this engine with its own scene: the skin extends CrashFragment, is opened with
     * [newInstance] (GameLauncher's line for its slug) and overrides this to draw its scene (its components, its
     * view model, sounds and pre-draw runnables) in the layout's views, e.g. multiplierView. It runs at the end of
     * onViewCreated, once the engine has connected its socket: the scene reads the round from
     * betContainerViewModel.multiplierResponse, the bets from betContainerState and the toast from showToast and
     * gameViewModel, while rounds, bets and cash-outs stay the engine's. The engine itself draws no scene.
     */
    protected open fun setScene() {}

    /** The toast of bet panel [betIndex]'s warnings (showNortaDexWarn: message, colour), a skin's toast handler; none here. */
    open fun warnToast(betIndex: Int): (String, Color) -> Unit = { _, _ -> }

    /** Loads a skin's CMS [page] (the addresses of its images and spine export; texts), then runs [loaded]. */
    fun loadSkinCms(page: String, loaded: () -> Unit) {
        // The game name is set before the request. Files are set, and loaded runs, on each
        // successful answer while the view lives, not only the first.
        CMSUpdate.setGameName(page)
        cmsViewModel.observeCMSData().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            CMSUpdate.setFiles(state.data)
            loaded()
        }
        // Requested in the player's language.
        cmsViewModel.getCMSPages(requireContext(), arrayListOf(page), VelraVioManager.getInstance().getLanguageCode())
    }

    /** Sizes a bet container's [view] to [ratio] of the screen's height. */
    fun setBetContainerRatioProgramatically(ratio: Float, view: View?) {
        // Does nothing unless the view uses ConstraintLayout params, the only kind with
        // matchConstraintPercentHeight. The percent is of the parent's height: 0.35 of 2000px
        // gives 700px. Reassigning layoutParams makes the view lay out again.
        val params = view?.layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.matchConstraintPercentHeight = ratio
        view.layoutParams = params
    }

    /**
     * The game's rain: announced (upcoming, then active) on the campaign socket's rain topics; a claim from the rain
     * panel goes over the game's socket, whose answer the panel shows.
     */
    private fun observeRain() {
        val manager = VelraVioManager.getInstance()
        // The rain topics are keyed by the business game id taken from the game's name.
        val bizGameId = Utility.getBizGameIdByGameName(gameDetails?.name.orEmpty())
        // Subscribes on every OPENED event, so a reconnect subscribes again.
        gamesCampaignSocketViewModel.observeGamesCampaignSocket().observe(viewLifecycleOwner) { type ->
            if (type == LifecycleEvent.Type.OPENED) {
                gamesCampaignSocketViewModel.subscribeToRain(manager.countryCurrency, bizGameId, manager.country)
                gamesCampaignSocketViewModel.subscribeToRainStatus(bizGameId)
            }
        }
        // Rain and rain-status messages go through the same handler.
        gamesCampaignSocketViewModel.observeTopicRain().observe(viewLifecycleOwner) { json -> onRainTopic(json) }
        gamesCampaignSocketViewModel.observeStatusTopicRain().observe(viewLifecycleOwner) { json -> onRainTopic(json) }
        gamesCampaignSocketViewModel.connectGamesCampaignStomp()
        socketViewModel.connectClaimRainTopic(manager.countryCurrency, manager.country)
        socketViewModel.observeClaimRainTopic().observe(viewLifecycleOwner) { json ->
            val response = Gson().fromJson(json, ClaimRainResponse::class.java)
            // Each claim answer becomes a CLAIM_SUCCESS toast for 3000 ms with the claim limit;
            // postValue lets this run off the main thread.
            RainLiveData.updateRainToastData.postValue(RainToastData(response.id, RainToastType.CLAIM_SUCCESS.type,
                "", "", 3000L, View.VISIBLE, response.claimLimit))
        }
        RainLiveData.updateRainClaimData.observe(viewLifecycleOwner) { claim ->
            val request = claim["requestModel"] as? ClaimRainRequest ?: return@observe
            // A claim from the rain panel is sent only if its id matches the current rain; others
            // are dropped.
            if (request.id == rainTopicResponse?.id) socketViewModel.setClaimRain(Gson().toJson(request))
        }
        RainLiveData.observeRainToastLiveData().observe(viewLifecycleOwner) { toast ->
            gameViewModel.toastType.value = toast.toastType
            if (toast.toastType == RainToastType.UPCOMING.type) gameViewModel.rainUpcomingText.value = toast.primaryData
            if (toast.toastType == RainToastType.ACTIVE.type) {
                gameViewModel.rainActiveText.value = toast.primaryData
                gameViewModel.rainClaimNowText.value = toast.secondaryData
                binding?.rainToastBar?.activeRainText?.text = HtmlCompat.fromHtml(toast.primaryData, HtmlCompat.FROM_HTML_MODE_COMPACT)
                binding?.rainToastBar?.claimRain?.text = HtmlCompat.fromHtml(toast.secondaryData, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
        }
    }

    /** A rain topic message: the cloud with the countdown to an upcoming rain, the claim toast of an active one. */
    private fun onRainTopic(json: String) {
        // A message that cannot be parsed is ignored and leaves the current rain unchanged.
        val rain = runCatching { Gson().fromJson(json, RainTopicResponse::class.java) }.getOrNull() ?: return
        // The previous rain is kept for the id checks below before the new one replaces it.
        val previous = rainTopicResponse
        rainTopicResponse = rain
        RainLiveData.updateRainLiveData.postValue(rain)
        // Types and status are compared in lowercase in the root locale, so any letter case
        // matches the RainToastType values.
        when (rain.messageType?.lowercase(Locale.ROOT)) {
            RainToastType.UPCOMING.type -> {
                updateCloudIconForRainV2(true, RainToastType.UPCOMING.type)
                rainCountdown?.cancel()
                // The countdown restarts on every upcoming message with the time left until
                // startTime; the upcoming toast sequence starts only for a new rain id.
                rainCountdown = CrashFragmentCountdownTimer(millisTo(rain.startTime), this).also { it.start() }
                if (previous?.id != rain.id) viewLifecycleOwner.lifecycleScope.launch { rainUpcomingToastSequence(rain) }
            }
            // An active message whose status is ended starts a 1000 ms end timer instead of
            // showing the active cloud.
            RainToastType.ACTIVE.type -> if (rain.status?.lowercase(Locale.ROOT) == RainToastType.ENDED.type) {
                rainEndTimer?.cancel()
                rainEndTimer = CrashFragmentRainEndTimer(Ref.LongRef().apply { element = 1000L }, this).also { it.start() }
            } else {
                updateCloudIconForRainV2(true, RainToastType.ACTIVE.type)
                // Runs the active toast sequence once per rain: for a new id, or when the same
                // rain was not yet active. For id 7, upcoming then active twice runs it once.
                if (previous?.id != rain.id || previous.messageType?.lowercase(Locale.ROOT) != RainToastType.ACTIVE.type) {
                    viewLifecycleOwner.lifecycleScope.launch { rainActiveToastSequence(rain) }
                }
            }
            else -> {
                rainEndTimer?.cancel()
                rainEndTimer = CrashFragmentRainEndTimer(Ref.LongRef().apply { element = 1000L }, this).also { it.start() }
            }
        }
    }

    /**
     * Milliseconds from now until a time with a numeric offset: a start 90 seconds ahead gives
     * about 90000. A past, missing or unreadable time gives 0.
     */
    private fun millisTo(time: String?): Long = runCatching {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(time.orEmpty())!!.time - System.currentTimeMillis()
    }.getOrDefault(0L).coerceAtLeast(0L)

    /** The rain cloud: active (claim now), upcoming (with the countdown), or none. */
    fun updateCloudIconForRainV2(show: Boolean, type: String) {
        // At most one of active and upcoming is true; show false clears both.
        gameViewModel.showRainActive.value = show && type == RainToastType.ACTIVE.type
        gameViewModel.showRainUpcoming.value = show && type == RainToastType.UPCOMING.type
        componentsViewModel.updateRainVisibility(show)
    }

    /** The rain panel over the game, from the rain cloud or the claim toast. */
    fun openRain() {
        val rain = rainTopicResponse
        val live = rain?.messageType?.lowercase(Locale.ROOT) in listOf(RainToastType.UPCOMING.type, RainToastType.ACTIVE.type)
        // The second argument is true only when a rain is known and is neither upcoming nor
        // active.
        val panel = RainV2Fragment.newInstance(gameDetails?.name, rain != null && !live, rain?.id?.toString(), rain?.currency, rain?.freeBetValue)
        // Added over the game in flContent and put on the back stack, so back closes the panel.
        requireActivity().supportFragmentManager.beginTransaction().add(R.id.flContent, panel).addToBackStack(null).commit()
    }

    /**
     * Returns empty when the fragment has no context, instead of throwing.
     */
    fun getStringWithContext(id: Int): String = context?.getString(id).orEmpty()

    /**
     * The CMS text is looked up with the local default and the values from rainAmount to fill in.
     */
    fun getRainUpcomingText(rain: RainTopicResponse): String = CMSUpdate.findValue(getStringWithContext(R.string.cms_rain_upcoming_text),
        getStringWithContext(R.string.default_rain_upcoming_text), rainAmount(rain))

    fun getRainActiveText(rain: RainTopicResponse): String = CMSUpdate.findValue(getStringWithContext(R.string.cms_rain_active_text),
        getStringWithContext(R.string.default_rain_active_text), rainAmount(rain))

    /**
     * Keys are placeholder names from resources: the currency symbol for the rain's currency, and
     * the total free-bet value with commas.
     */
    private fun rainAmount(rain: RainTopicResponse) = hashMapOf(
        getStringWithContext(R.string.currency_cms) to CMSUpdate.getCurrencySymbol(rain.currency.orEmpty()),
        getStringWithContext(R.string.giftValue) to AmountFormat.addCommasSpinLimit(rain.totalFreeBetValue?.toString().orEmpty()),
    )

    private fun updateBalance(balance: Double, currency: String?) {
        // Shows the balance formatted for display, with the country currency when the message
        // gives none.
        componentsViewModel.updateCurrency(AmountFormat.amountDisplay(balance), currency ?: VelraVioManager.getInstance().countryCurrency)
    }

    /** A round's tick: the bets of a round that has crashed are done; the next round opens for bets. */
    private fun onMultiplier(response: MultiplierResponse) {
        multiplierResponse = response
        // Both containers get every tick, so both panels follow the same round.
        betContainerViewModel.multiplierResponse.value = response
        secondBetContainerViewModel.multiplierResponse.value = response
        // A round ends on ROUND_END_WAIT or a crashed tick. Only bets placed in that round are
        // freed: a bet for round 42 stays placed when round 41 ends.
        if (response.messageType == Constants.ROUND_END_WAIT || response.crashed) {
            listOf(betContainerViewModel, secondBetContainerViewModel).forEach { container ->
                if (container.betContainerState.value.roundId == response.roundId) container.updateBetPlaced(false)
            }
            // The wallet is reread at each round end.
            availableViewModel.walletInfo()
        }
    }

    /** The bet panel's place-bet: the stake (and auto cash-out) of [container] for the round that takes bets. */
    fun sendPlaceBetToStomp(container: BetContainerViewModel, betData: BetData) {
        // No bet can be sent before the first tick, since the round id comes from the last tick.
        val round = multiplierResponse ?: return
        val betIndex = container.betContainerState.value.detailResponse.betIndex
        // The request carries betIndex and amount, and autoCashout only when the bet has a
        // cash-out value.
        val request = JSONObject().put("betIndex", betIndex).put("amount", betData.betValue)
        betData.cashOutValue?.let { request.put("autoCashout", it) }
        // The container is marked placed for this round before the socket answers; a refusal frees
        // it again in the exception observer.
        container.updateRoundId(round.roundId)
        container.updateBetPlaced(true)
        gameViewModel.betData.value = betData
        socketViewModel.sendPlaceBet(request.toString(), round.roundId.toString(), betIndex)
        availableViewModel.walletInfo()
    }

    /** Cashes out [container]'s running bet at the current multiplier. */
    fun sendCashOutToStomp(container: BetContainerViewModel) {
        val state = container.betContainerState.value
        val request = JSONObject().put("betIndex", state.detailResponse.betIndex).put("roundId", state.roundId)
        // The cash-out names the container's betIndex and round. The container is marked in
        // progress and freed at once, without waiting for an answer.
        container.updateCashoutInProgress(true)
        socketViewModel.sendCashout(request.toString(), state.roundId.toString(), state.detailResponse.betIndex.toLong())
        container.updateBetPlaced(false)
        availableViewModel.walletInfo()
    }

    /** The side menu's bet history: this game's bets page by page, the live ones and then the archived. */
    fun showDraveNor() {
        // The dialog needs an activity; without one nothing opens.
        val activity = activity ?: return
        val name = gameDetails?.name.orEmpty()
        // Live pages are fetched as VIEW_MORE and archived pages as ARCHIVE_MORE, so the history
        // observer tells them apart by the paging's fetch type.
        draveNor = CommonDraveNor(activity, name, gameColors)
            .setDraveNorFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.VIEW_MORE) }
            .setDraveNorArchiveFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.ARCHIVE_MORE) }
            .fullDialog()
            .setAdapter(null, DraveNorAdapter(activity, coefficientViewModel, viewLifecycleOwner, componentsViewModel.botId.value,
                componentsViewModel.chatRoomId.value, name, name, gameColors) { roundId ->
                fairnessRoundId = roundId
                // fairnessRoundId is filled first, because ComposeFairness reads it once
                // showFairness turns true.
                showFairness.value = true
            })
            .callService()
        // Closing the dialog clears its items.
        draveNor?.setOnDismissListener { draveNor?.clearItems() }
    }

    fun onChatClicked() {
        // Flips the chat and mirrors it to componentsViewModel, which the views read.
        isChatVisible = !isChatVisible
        componentsViewModel.isChatVisible.value = isChatVisible
    }

    fun onMenuClicked() {
        binding?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    fun onCustomKeyboardBackspaceClick() {
        // Drops the last digit of the first container's keypad value: 125 becomes 12. Only the
        // first container's keypad is edited here.
        betContainerViewModel.updateKeypadValue(betContainerState.keypadValue / 10)
    }

    fun onCustomKeyboardClearClick() {
        betContainerViewModel.updateKeypadValue(0)
    }

    fun onCustomKeyboardDoneClick() {
        betContainerViewModel.updateKeypadVisible(false)
    }

    fun showExitRecommendation() {
        // Asks for the exit game list only when the game has a name.
        gameDetails?.name?.let { availableViewModel.getExitGameList(it) }
    }

    fun clearlayout() {
        // Empties flContent and marks the chat closed, without updating componentsViewModel.
        binding?.flContent?.removeAllViews()
        isChatVisible = false
    }

    fun onBoardingImageVisibility() {
        binding?.onboardingImages?.visibility = View.VISIBLE
    }

    fun isXmasTheme(): Boolean = gameViewModel.xmasTheme.value

    fun isValentineTheme(): Boolean = false

    /**
     * Background music, played only when sound is on (see playIfEnabled).
     */
    fun playMusic() = playIfEnabled(R.string.bg_music)

    fun playXmasMusic() = playIfEnabled(R.string.bg_music_xmas)

    fun playValentineMusic() = playIfEnabled(R.string.bg_music_valentine)

    private fun playIfEnabled(sound: Int) {
        // Plays only when the setting stored under PreferenceKeys' first key is true; a missing
        // setting counts as on.
        if (preferences?.getBoolean(PreferenceKeys.keys(this)[0], true) == true) soundViewModel.play(getString(sound))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Undoes onViewCreated: the receiver, the game and campaign sockets and both rain timers.
        // The binding is dropped before the super call so no view is held past here.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        socketViewModel.disconnect()
        rainCountdown?.cancel()
        rainEndTimer?.cancel()
        gamesCampaignSocketViewModel.disconnectGamesCampaign()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_GAME_DETAILS = "game_details"

        /** The engine's screen for [gameDetails]'s game, drawn by [fragment], a skin's own or the engine's. */
        fun newInstance(gameDetails: GameDetails, fragment: CrashFragment = CrashFragment()): CrashFragment = fragment.apply {
            // Fills the arguments of the fragment passed in, so a skin opens as its own subclass
            // and the engine reads the game in onCreate.
            arguments = Bundle().apply { putParcelable(KEY_GAME_DETAILS, gameDetails) }
        }
    }
}

/**
 * The crash engines' header: back, the player's balance (the header state's currency and amount) and the side menu's
 * button, over the game's header colour; none while the header state hides it.
 */
@Composable
fun CrashHeader(components: ComponentsViewModel, colors: BaseColors, onBack: () -> Unit, onMenu: () -> Unit) {
    // Collected as state, so the header recomposes on each new header state.
    val state by components.getCrashHeaderState().collectAsState()
    // A hidden header draws nothing at all.
    if (!state.headerVisibility) return
    // Children that use the default content colour get white; the balance text sets its own
    // colour.
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        SGAppBar(colors.gameHeaderColor, {
            // Shows the currency code, a space, then the amount: code NGN and value 1,250 show
            // "NGN 1,250".
            Text("${state.currencyCode} ${state.currencyValue}", Modifier.exposeToAccessibility("balance"),
                color = colors.currencyValueColor, fontWeight = FontWeight.Bold)
        }, onBack, onMenu)
    }
}
