/*
 * Wires a game screen around Compose state fields: each Compose slot in the layout reads the
 * fragment's mutableStateOf flags and view-model values, so setting a flag shows or hides a
 * dialog, toast, keypad or onboarding without touching views. onCreate must run first because it
 * picks the colour sets and pushes them into gameViewModel before onViewCreated reads gameColors.
 * onViewCreated fills the slots, registers the LiveData observers and only then fires the detail,
 * wallet and coefficient-list requests. A bet goes from onConfirmBet to placeBet to the server,
 * whose answer lands in onBetSettled or onBetRefused. After a result, resetCarAndCoeff either
 * frees the panel or, while the auto flag on betContainerViewModel is still set, places the next
 * bet.
 */
package com.velravio.crashInitiated

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.GravityCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.velravio.aggregator.R
import com.velravio.common.framework.GameKoinComponent
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.ToastCommonModel
import com.velravio.commons.models.OnboardingItem
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.commons.utils.OnboardingPage
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.GameMainActivity
import com.velravio.crash.components.ComposeHowtoPlay
import com.velravio.crash.CrashHeader
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crash.utils.baseColorRegistry
import com.velravio.crash.utils.buildvariantsColorRegistry
import com.velravio.crash.viewmodel.ComponentsViewModel
import com.velravio.crashInitiated.components.CommonDraveNor
import com.velravio.crashInitiated.components.ComposeConfirmBottomDialog
import com.velravio.crashInitiated.components.ComposeCrashInitiatedOnBoarding
import com.velravio.crashInitiated.components.ComposeCrashInitiatedCashoutToast
import com.velravio.crashInitiated.components.ComposeCrashInitiatedToast
import com.velravio.crashInitiated.components.ComposeGameLimitInitiated
import com.velravio.crashInitiated.components.ComposeRoundHistoryContainerInitiatedNew
import com.velravio.crashInitiated.components.CustomKeyboard
import com.velravio.crashInitiated.di.ViewModelQualifiers
import com.velravio.crashInitiated.model.request.BetData
import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse
import com.velravio.crashInitiated.model.response.CrashInitiatedPlaceBetResponse
import com.velravio.crashInitiated.model.response.DetailResponse
import com.velravio.crashInitiated.model.response.WalletInfoResponse
import com.velravio.crashInitiated.remote.models.PreviousMultiplierResponse
import com.velravio.crashInitiated.utility.ZalnoTixLiveData
import com.velravio.crashInitiated.viewmodel.BetContainerViewModel
import com.velravio.crashInitiated.viewmodel.CrashInitiatedViewModel
import com.velravio.crashInitiated.viewmodel.DraveNorViewModel
import com.velravio.crashInitiated.view.adapters.SgCrashInitiatedDraveNorAdapter
import com.velravio.crashInitiated.viewmodel.GameViewModel
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentCrashBinding
import kotlinx.coroutines.launch
import org.koin.core.qualifier.named
import java.util.Locale

// Empty composable content, held once as a shared singleton lambda.
internal val emptyContent: @Composable () -> Unit = {}

/**
 * The crash-initiated engine's screen: the player picks a stake and the coefficient to cash out at, and each bet
 * starts a round of its own that the server settles at once (won when the round's coefficient reaches the player's).
 * Auto bets repeat the bet after each result until stopped. A game on the engine gives its bet panel
 * ([setBetView]); the round history, confirm dialog, keypad, toasts and side menu are the engine's.
 */
open class CrashInitiatedFragment : Fragment(), GameMainActivity.GameFragment, GameKoinComponent {
    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so
     * work that finishes after the view is gone updates nothing, and resetCarAndCoeff checks it
     * before placing another auto bet.
     */
    var binding: FragmentCrashBinding? = null
    /**
     * Read from the arguments under KEY_GAME_DETAILS; its name keys the colour registries, the
     * onboarding preferences, the how-to-play dialog and the bet history, and an absent name
     * becomes an empty string.
     */
    var gameDetails: GameDetails? = null
    var preferences: SharedPreferences? = null
    /**
     * Assigned in onCreate; reading it or buildVariantColors before then throws, because both are
     * lateinit.
     */
    lateinit var gameColors: BaseColors
    lateinit var buildVariantColors: BuildVariantColors
    /**
     * Stays false until the first successful game-detail response arrives.
     */
    var detailApiCall = false
    var isChatVisible = false
    /**
     * Null until the wallet info arrives; showAddMoney leaves the add-money hint unchanged while
     * it is null.
     */
    var walletBalance: Double? = null
    var differenceAmount = 0.0
    var direction = ""
    var streamid = 0
    var lastRoundHistoryItem = 0.0
    var draveNor: CommonDraveNor? = null
    val inGameCoeffList = ArrayList<CrashInitiatedCoeffListResponse>()
    val delayInProgress = mutableStateOf(false)
    /**
     * Starts null; it holds no height until something assigns it.
     */
    val availableHeightState: MutableState<Int?> = mutableStateOf(null)
    /**
     * The chance to win as a percentage from 0 to 100, written by setWinningChanceText.
     */
    val winningProbability: MutableState<Double>? = mutableStateOf(0.0)
    /**
     * Replaced on every coefficient-list response, with the list and its size.
     */
    val previousRounds = mutableStateOf(PreviousMultiplierResponse())
    /**
     * These flags are read inside setContent blocks, so writing true composes the overlay and the
     * overlay's own dismiss callbacks write false.
     */
    val showConfirmDialog = mutableStateOf(false)
    val showKeyboard = mutableStateOf(false)
    val showToast = mutableStateOf(false)
    val showCashoutToast = mutableStateOf(false)
    val showHowToPlay = mutableStateOf(false)
    val showHowToPlayAutoOpen = mutableStateOf(false)
    val showGameLimit = mutableStateOf(false)
    val animateStopButton = mutableStateOf(false)
    /**
     * Written by showAddMoney and passed on by showRedDot to the header's red dot.
     */
    val addMoney = mutableStateOf(false)
    /**
     * Filled by onBoardingImageVisibility just before it opens the onboarding, because the page
     * geometry needs the laid-out views.
     */
    val onboardingPages = mutableStateOf<List<OnboardingPage>>(emptyList())
    /** The onboarding page shown, or null while the onboarding is closed. */
    val onboardingPage: MutableState<Int?> = mutableStateOf(null)

    // androidx view models of this screen, through the producers split out of it
    private val gameOwner = lazy(LazyThreadSafetyMode.NONE, OwnerProducer2(ViewModelsFragmentProvider(this)))
    /**
     * The same lazy owner feeds the store, extras and factory producers, so the owner is resolved
     * once. NONE mode means there is no locking, so first access must stay on the main thread,
     * which is where onCreate touches it.
     */
    val gameViewModel: GameViewModel by createViewModelLazy(GameViewModel::class, StoreOwnerDelegate3(gameOwner),
        ExtrasProvider4(null, gameOwner), FactoryProvider5(this, gameOwner))
    /**
     * Built the same way as gameViewModel, from its own owner lazy.
     */
    private val componentsOwner = lazy(LazyThreadSafetyMode.NONE, OwnerProducer7(FragmentProvider6(this)))
    val componentsViewModel: ComponentsViewModel by createViewModelLazy(ComponentsViewModel::class,
        StoreProvider8(componentsOwner), ExtrasProvider9(null, componentsOwner), FactoryProvider15(this, componentsOwner))
    /**
     * Built the same way as gameViewModel; the hamburger menu also receives it for sound settings.
     */
    private val soundOwner = lazy(LazyThreadSafetyMode.NONE, OwnerProducer17(FragmentProvider16(this)))
    val soundViewModel: SoundViewModel by createViewModelLazy(SoundViewModel::class, StoreProvider18(soundOwner),
        ExtrasProvider19(null, soundOwner), FactoryProvider20(this, soundOwner))

    // the engine's view models from its Koin module
    val viewModel: CrashInitiatedViewModel by lazy(LazyThreadSafetyMode.NONE,
        CrashInitiatedViewModelResolver(this, null, CrashInitiatedViewModelFragmentProvider(this), null, null))
    /**
     * Resolved from Koin the same way as viewModel; it feeds the bet-history dialog.
     */
    val draveNorViewModel: DraveNorViewModel by lazy(LazyThreadSafetyMode.NONE,
        DraveNorViewModelResolver(this, null, DraveNorViewModelFragmentProvider(this), null, null))
    /**
     * Resolved with the FIRST_BET_CONTAINER_VIEW_MODEL qualifier, so this screen gets that named
     * definition. It holds the stake, the coefficients, the keypad state and the auto-bet flag
     * shared with the bet panel.
     */
    val betContainerViewModel: BetContainerViewModel by lazy(LazyThreadSafetyMode.NONE,
        BetContainerViewModelResolver(this, named(ViewModelQualifiers.FIRST_BET_CONTAINER_VIEW_MODEL),
            BetContainerViewModelFragmentProvider(this), null, null))

    /**
     * Picks colours by game name and publishes them on gameViewModel so that composables reading
     * from the view model use the same palette as the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameDetails = arguments?.getParcelable(KEY_GAME_DETAILS)
        val name = gameDetails?.name.orEmpty()
        // Each registry maps a game name to a factory that is invoked for a fresh set; a name that
        // has no entry falls back to the default colours.
        gameColors = baseColorRegistry[name]?.invoke() ?: BaseColors()
        buildVariantColors = buildvariantsColorRegistry[name]?.invoke() ?: BuildVariantColors()
        gameViewModel.gameColors.value = gameColors
        gameViewModel.buildVariantColors.value = buildVariantColors
        gameViewModel.game_name.value = name
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCrashBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Order matters: Compose slots first, then observers, then the three requests at the end so
     * their answers find the observers registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = gameDetails?.name.orEmpty()
        // Runs the height runnable once, just before the first draw, when the view has been
        // measured, and then removes itself.
        OneShotPreDrawListener.add(view, PreDrawHeightRunnable(view, this))
        // The base setBetView does nothing; a game subclass fills the panel here.
        binding?.betView?.let { setBetView(it) }
        // The back arrow goes through the activity's back dispatcher, so registered back callbacks
        // still get the press.
        binding?.gradientLinear?.setContent {
            CrashHeader(componentsViewModel, gameColors, { activity?.onBackPressedDispatcher?.onBackPressed() }, menuClickAction())
        }
        // Recomposes whenever previousRounds or componentsViewModel.newCoeff change.
        binding?.roundView?.setContent {
            ComposeRoundHistoryContainerInitiatedNew(previousRounds.value, componentsViewModel.newCoeff.value, gameColors)
        }
        // The plain toast takes its text and colours from gameViewModel, as set by showMessage,
        // and its dismiss clears showToast.
        binding?.toastView?.setContent {
            ComposeCrashInitiatedToast(message = gameViewModel.message.value, visible = showToast.value,
                backgroundColor = gameViewModel.bgColor.value, textColor = gameViewModel.textColor.value,
                showToast = showToast.value, onDismiss = { showToast.value = false })
            // Shown while showCashoutToast is set; setCashoutData raises the flag and
            // resetCarAndCoeff lowers it.
            if (showCashoutToast.value) {
                val cashout = gameViewModel.cashoutCrashInitiatedMessage.value
                ComposeCrashInitiatedCashoutToast(true, false, cashout.text, cashout.currency, cashout.at,
                    cashout.coeff, 0, "", "", gameColors, buildVariantColors)
            }
        }
        // Composed only while a page index is set and pages exist. Next records each page as seen;
        // dismiss records the current page, clears the index and hides the host view.
        binding?.multiplierOnboardingView?.setContent {
            val page = onboardingPage.value
            if (page != null && onboardingPages.value.isNotEmpty()) {
                ComposeCrashInitiatedOnBoarding(gameColors, resources.displayMetrics.heightPixels, onboardingPages.value, page,
                    onNext = ::onOnboardingPageSeen,
                    onDismiss = {
                        onOnboardingPageSeen(it)
                        onboardingPage.value = null
                        binding?.multiplierOnboardingView?.visibility = View.GONE
                    })
            }
        }
        // Both flags must hold; the done and outside actions clear both. The keypad is given a
        // third of the screen height.
        binding?.keyboardView?.setContent {
            if (showKeyboard.value && betContainerViewModel.keypadVisible.value) {
                CustomKeyboard(::onCustomKeyboardKey, customKeyboardClearClickAction(), customKeyboardBackspaceClickAction(),
                    customKeyboardDoneClickAction(), customKeyboardOutsideClickAction(), resources.displayMetrics.heightPixels / 3)
            }
        }
        // The three overlays are independent checks, so more than one can be composed at the same
        // time.
        binding?.composeView?.setContent {
            if (showConfirmDialog.value) {
                ComposeConfirmBottomDialog(resources.displayMetrics.widthPixels, gameViewModel.dialogMessage.value,
                    gameViewModel.buttonPrimary.value, gameViewModel.buttonSecondary.value,
                    onConfirmClick = { onConfirmBet(gameViewModel.betData.value) },
                    onCancelClick = {
                        showConfirmDialog.value = false
                        gameViewModel.betData.value.setBetCancel()
                    },
                    buildVariantColors = buildVariantColors)
            }
            if (showHowToPlay.value) {
                ComposeHowtoPlay(name, gameColors, dialogHeight = resources.displayMetrics.heightPixels) { showHowToPlay.value = false }
            }
            // Coefficient limits are shown without formatting and money limits with thousands
            // separators, all in the header's currency.
            if (showGameLimit.value) {
                val limits = betContainerViewModel.detailResponse.value
                ComposeGameLimitInitiated(componentsViewModel.getCrashHeaderState().value.currencyCode,
                    AmountFormat.trailingWithoutFormat(limits.minUserCoefficient), AmountFormat.trailingWithoutFormat(limits.maxUserCoefficient),
                    AmountFormat.addCommas(limits.minAmount), AmountFormat.addCommas(limits.maxAmount),
                    AmountFormat.addCommas(limits.maxPayout), { showGameLimit.value = false }, gameColors)
            }
        }
        // Three side-menu entries with ids 0 to 2; the third label comes from a CMS lookup.
        val menu = listOf(
            LeftMenuButton(0, getString(R.string.how_to_play_menu), R.drawable.sg_rush_menu_how_to_play, null,
                { showHowToPlay.value = true }, false, null, null, null, null),
            LeftMenuButton(1, getString(R.string.game_limits), R.drawable.sg_rush_menu_game_limits, null,
                { showGameLimit.value = true }, false, null, null, null, null),
            LeftMenuButton(2, CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.dravenor_menu), null),
                R.drawable.ic_dravenor, null, { showDraveNor() }, false, null, null, null, null),
        )
        // The menu's log-out action here only closes the drawer.
        binding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(soundViewModel, R.string.crash_menu_title, null, VelraVioManager.getInstance().user?.nickname, menu,
                logOut = { binding?.drawerLayout?.closeDrawers() }),
            requireActivity(),
        )

        // The observer hands over an untyped value, hence the cast. Anything that is not a success
        // with data is ignored.
        viewModel.observeGameDetailData().observe(viewLifecycleOwner, CrashInitiatedObserver { value ->
            @Suppress("UNCHECKED_CAST") val state = value as LoadingState<HTTPResponse<DetailResponse>>
            val detail = state.data?.data
            if (state.status != Status.SUCCESS || detail == null) return@CrashInitiatedObserver
            betContainerViewModel.detailResponse.value = detail
            // The default stake is filled in only while the field is empty, so a stake the player
            // already set survives a refetch.
            if (betContainerViewModel.currentBetAmount.value.isEmpty()) {
                betContainerViewModel.currentBetAmount.value = Utility.round(detail.defaultAmount)
            }
            // The first chance uses the game's default coefficient; later changes come from the
            // snapshotFlow below.
            calculateWinningChance(detail.desiredRTP, detail.defaultUserCoefficient)
            detailApiCall = true
            viewLifecycleOwner.lifecycleScope.launch { hideProgressBarAfterDelay() }
        })
        // The status is not checked here: any state that carries data updates the stored balance
        // and the header.
        viewModel.observeWalletInfo().observe(viewLifecycleOwner, CrashInitiatedObserver { value ->
            @Suppress("UNCHECKED_CAST") val state = value as LoadingState<HTTPResponse<WalletInfoResponse>>
            state.data?.data?.let { wallet ->
                walletBalance = wallet.balance
                updateBalance(wallet)
            }
        })
        // RUNNING states are skipped; the balance is shown when data is present, and the full
        // state, failures included, goes on to observeWalletResponse.
        viewModel.observeUpdatedWalletInfo().observe(viewLifecycleOwner, CrashInitiatedObserver { value ->
            @Suppress("UNCHECKED_CAST") val state = value as LoadingState<HTTPResponse<WalletInfoResponse>>
            if (state.status == Status.RUNNING) return@CrashInitiatedObserver
            state.data?.data?.let { updateBalance(it) }
            viewLifecycleOwner.lifecycleScope.launch { observeWalletResponse(state) }
        })
        // Only SUCCESS and FAILED act; a RUNNING state changes nothing.
        viewModel.observePlaceBet().observe(viewLifecycleOwner, CrashInitiatedObserver { value ->
            @Suppress("UNCHECKED_CAST") val state = value as LoadingState<HTTPResponse<CrashInitiatedPlaceBetResponse>>
            when (state.status) {
                Status.SUCCESS -> onBetSettled(state)
                Status.FAILED -> onBetRefused(state)
                else -> Unit
            }
        })
        // The same list goes both to the components view model and to the round history, whose
        // count is the list size.
        viewModel.observeCoeffList().observe(viewLifecycleOwner, CrashInitiatedObserver { value ->
            @Suppress("UNCHECKED_CAST") val state = value as LoadingState<HTTPResponse<List<CrashInitiatedCoeffListResponse>>>
            state.data?.data?.let { list ->
                componentsViewModel.coeffList.value = list
                previousRounds.value = PreviousMultiplierResponse(list.size, list)
            }
        })
        // Acts only while the history dialog is open. It shows loading during RUNNING and marks no
        // records only when the answer has no items, no total and the list has no rows yet, so an
        // empty later page keeps the rows already shown.
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) { state ->
            val dialog = draveNor ?: return@observe
            dialog.setLoading(state.status == Status.RUNNING)
            val response = state.data ?: return@observe
            if ((response.data?.size ?: 0) <= 0 && (response.total ?: 0) <= 0 && dialog.recyclerView.childCount == 0) {
                dialog.setNoRecords(true)
            }
            // Missing paging info falls back to offset 0, limit 0 and the view-more fetch type.
            val paging = draveNorViewModel.observePagingData().value
            dialog.addMoreItems(response.data?.let { ArrayList(it) }, response.total, paging?.offset ?: 0, paging?.limit ?: 0,
                paging?.fetchType ?: PagingFetchType.VIEW_MORE)
        }
        // the chance to win follows the coefficient the player aims at
        viewLifecycleOwner.lifecycleScope.launch {
            // snapshotFlow emits only when the value changes, so the chance is recomputed once per
            // new target; 0.0, which placeBet writes for an unreadable coefficient, is skipped.
            // Collection stops with the view's lifecycle.
            snapshotFlow { betContainerViewModel.userCoefficient.doubleValue }.collect { target ->
                if (target > 0.0) calculateWinningChance(betContainerViewModel.detailResponse.value.desiredRTP, target)
            }
        }

        viewModel.getGameDetails()
        viewModel.getWalletInfo()
        // The limit travels as the string "20".
        viewModel.getCoeffList(COEFF_LIST_LIMIT)
    }

    /** The bet panel of the game on the engine, in [view]. */
    open fun setBetView(view: ComposeView) {}

    /** The confirm dialog's confirm: the bet goes to the server; an auto bet repeats after each result. */
    fun onConfirmBet(betData: BetData) {
        // Hides the dialog, then reports the confirmation to the panel through the bet's callback.
        showConfirmDialog.value = false
        betData.booleanCallback(true)
        // Only an explicit false counts as an auto bet; null counts as a single bet. The flags are
        // raised before placeBet so that resetCarAndCoeff sees them after the result.
        if (betData.isSingleBet == false) {
            betContainerViewModel.zalnoTixFlag.value = true
            animateStopButton.value = true
        }
        placeBet()
    }

    /** Places the stake and coefficient the panel confirmed (kept on [viewModel]). */
    fun placeBet() {
        // Both values are written by the panel; if either is null, nothing is sent and the panel
        // state stays as it was.
        val amount = viewModel.betAmount ?: return
        val coeff = viewModel.coeff ?: return
        // Marked before the request goes out; onBetRefused sets it back to false.
        betContainerViewModel.betPlaced.value = true
        betContainerViewModel.currentBetAmount.value = amount
        // The coefficient is stored as text; an unreadable one becomes 0.0.
        betContainerViewModel.userCoefficient.doubleValue = coeff.toDoubleOrNull() ?: 0.0
        viewLifecycleOwner.lifecycleScope.launch { playPunchAndLookUp() }
        viewModel.placeBet(currency(), amount, coeff, viewModel.giftId, viewModel.giftAmount)
    }

    /**
     * A missing house coefficient shows as 0.0, while a missing user coefficient keeps the value
     * already set. The list animation and the queued cash-out run as separate coroutines, not one
     * after the other.
     */
    private fun onBetSettled(state: LoadingState<HTTPResponse<CrashInitiatedPlaceBetResponse>>) {
        val data = state.data?.data
        betContainerViewModel.houseCoefficient.doubleValue = data?.houseCoefficient ?: 0.0
        betContainerViewModel.userCoefficient.doubleValue = data?.userCoefficient ?: betContainerViewModel.userCoefficient.doubleValue
        viewLifecycleOwner.lifecycleScope.launch { animateHouseCoeffList(data) }
        viewLifecycleOwner.lifecycleScope.launch { enqueueCashOut { handlePlaceBetResponse(state) } }
    }

    /**
     * Stops auto betting, puts the animation back to "Stance", shows the server's message or a
     * network-error fallback in the error colour, and refetches the balance, since the stake may
     * or may not have been taken.
     */
    private fun onBetRefused(state: LoadingState<HTTPResponse<CrashInitiatedPlaceBetResponse>>) {
        betContainerViewModel.betPlaced.value = false
        if (betContainerViewModel.zalnoTixFlag.value) stopZalnoTix()
        betContainerViewModel.animationState.value = "Stance"
        showMessage(state.error?.error?.message ?: getString(R.string.network_error_crash_initiated), gameColors.errorColor)
        viewModel.getUpdatedWalletInfo()
    }

    /**
     * The text colour is always the palette's white; only the background varies by caller.
     */
    fun showMessage(message: String, background: androidx.compose.ui.graphics.Color) {
        gameViewModel.message.value = message
        gameViewModel.bgColor.value = background
        gameViewModel.textColor.value = gameColors.white
        showToast.value = true
    }

    private fun updateBalance(wallet: WalletInfoResponse) {
        componentsViewModel.updateCurrency(AmountFormat.amountDisplay(wallet.balance), wallet.currency ?: currency())
    }

    /**
     * The header's currency code, or the manager's country currency when the header has none yet.
     */
    private fun currency(): String =
        componentsViewModel.getCrashHeaderState().value.currencyCode.ifEmpty { VelraVioManager.getInstance().countryCurrency }

    fun setLastRoundHistoryAddedItem(houseCoefficient: Double) {
        lastRoundHistoryItem = houseCoefficient
    }

    /** The chance to win at [targetMultiplier] for the game's return to player [desiredRTP] (a fraction). */
    fun setWinningChanceText(desiredRTP: Double?, targetMultiplier: Double) {
        // Example: RTP 0.97 and target 2.0 give 0.97 × 100 / 2.0 = 48.5, shown as "48.50%"; a
        // target of 0.9 gives 107.8, which is capped at 100. Locale.US keeps the decimal point a
        // dot.
        if (desiredRTP == null || targetMultiplier <= 0.0) return
        val chance = (desiredRTP * 100 / targetMultiplier).coerceAtMost(100.0)
        winningProbability?.value = chance
        betContainerViewModel.winningChance.value =
            getString(R.string.crash_initiated_win_chance, String.format(Locale.US, "%.2f%%", chance))
    }

    /** A won bet's toast: the payout at the player's coefficient. */
    fun setCashoutData(data: CrashInitiatedPlaceBetResponse?) {
        // No data means no toast. The amount reads as currency, a space and the payout with
        // separators; the coefficient is rounded and followed by "x".
        data ?: return
        gameViewModel.cashoutCrashInitiatedMessage.value = ToastCommonModel(getString(R.string.you_won_crash_initiated),
            currency() + " " + AmountFormat.addCommas(data.payoutAmount), getString(R.string.at_crash_initiated),
            Utility.round(data.userCoefficient) + "x", R.color.sg_rush_toast_color)
        showCashoutToast.value = true
    }

    /** Whether the stake (or the game's minimum) is more than the balance: the add-money hint. */
    fun showAddMoney(detailResponse: DetailResponse?, amount: Double) {
        // Example: a balance of 50 with a stake of 60 gives true; a balance of 5 with a minimum of
        // 10 gives true for any stake.
        val balance = walletBalance ?: return
        addMoney.value = amount > balance || balance < (detailResponse?.minAmount ?: 0.0)
    }

    fun showRedDot() {
        componentsViewModel.updateRedDotVisibility(addMoney.value)
    }

    /** After a result: the stance again, the panel free; an auto bet places the next one. */
    fun resetCarAndCoeff() {
        // The steps run in order inside one coroutine, so the cash-out toast is cleared only after
        // the animations finish.
        viewLifecycleOwner.lifecycleScope.launch {
            hideShowAnimAfterDelay().invoke()
            restoreStanceAfterCrash().invoke()
            showCashoutToast.value = false
            if (betContainerViewModel.zalnoTixFlag.value) {
                waitThreeSeconds().invoke()
                // Both checks happen after the wait: the player may have stopped auto betting, or
                // the view may be gone, during those seconds. The new count is posted as a string
                // before the next bet.
                if (betContainerViewModel.zalnoTixFlag.value && binding != null) {
                    betContainerViewModel.zalnoTixCount.intValue += 1
                    ZalnoTixLiveData.zalnoTixCountLiveData.postValue(betContainerViewModel.zalnoTixCount.intValue.toString())
                    placeBet()
                } else {
                    stopZalnoTix()
                }
            } else if (animateStopButton.value) {
                stopZalnoTix()
            }
        }
    }

    /**
     * Lowers the stop-button flag at once; the reset runs in its own coroutine.
     */
    private fun stopZalnoTix() {
        animateStopButton.value = false
        viewLifecycleOwner.lifecycleScope.launch { resetZalnoTix().invoke() }
    }

    fun onMinusClick() = stepAmount(-1)

    fun onPlusClick() = stepAmount(1)

    /** The stake one step (the game's minimum) down or up, within the game's limits. */
    private fun stepAmount(sign: Int) {
        // The step size is the game's minimum stake. Example: min 1 and max 100, "5" becomes 6 on
        // plus and 4 on minus, "100" plus stays 100, and an unreadable field steps from the
        // default stake.
        val limits = betContainerViewModel.detailResponse.value
        val now = betContainerViewModel.currentBetAmount.value.toDoubleOrNull() ?: limits.defaultAmount
        val next = (now + sign * limits.minAmount).coerceIn(limits.minAmount, limits.maxAmount)
        betContainerViewModel.currentBetAmount.value = Utility.round(next)
        showAddMoney(limits, next)
    }

    /** A keypad key: digits, "." (10) and "00" (11) go to the field the keypad is open for. */
    fun onCustomKeyboardKey(key: String) {
        pressKey(when (key) {
            "." -> 10
            "00" -> 11
            else -> key.toIntOrNull() ?: -1
        })
    }

    /**
     * Flipping extraKey makes every press a state change, even when the same code is pressed twice
     * in a row and keypadValue is written with an equal value.
     */
    private fun pressKey(value: Int) {
        betContainerViewModel.keypadValue.intValue = value
        betContainerViewModel.extraKey.value = !betContainerViewModel.extraKey.value
    }

    /**
     * Backspace is code 12, clear is 13 and done is 14.
     */
    fun onCustomKeyboardBackspaceClick() = pressKey(12)

    fun onCustomKeyboardClearClick() = pressKey(13)

    fun onCustomKeyboardDoneClick() {
        pressKey(14)
        // Done also closes the keypad, by clearing both flags that the keypad slot checks.
        betContainerViewModel.keypadVisible.value = false
        showKeyboard.value = false
    }

    fun onCustomKeyboardOutsideClick() = onCustomKeyboardDoneClick()

    /** The side menu's bet history: the player's bets page by page, the live ones and then the archived. */
    fun showDraveNor() {
        // Without an activity nothing opens. The two fetch requests differ only in fetch type,
        // which tells the observer above how to add the page.
        val activity = activity ?: return
        draveNor = CommonDraveNor(activity, gameDetails?.name.orEmpty(), gameColors)
            .setDraveNorFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.VIEW_MORE) }
            .setDraveNorArchiveFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.ARCHIVE_MORE) }
            .fullDialog()
            .setAdapter(null, SgCrashInitiatedDraveNorAdapter(activity))
            .callService()
        // Closing the dialog clears its items.
        draveNor?.setOnDismissListener { draveNor?.clearItems() }
    }

    fun onChatClicked() {
        // The local toggle is mirrored to the components view model, which the header reads.
        isChatVisible = !isChatVisible
        componentsViewModel.isChatVisible.value = isChatVisible
    }

    fun onMenuClicked() {
        binding?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    fun showExitRecommendation() {
        // Asked only when game details are present, keyed by the game name.
        gameDetails?.name?.let { viewModel.getExitGameList(it) }
    }

    /**
     * The onboarding, from the first page the player has not seen; not shown once every page was seen (the pages
     * seen are kept in the game's onboarding preferences, as the other games keep theirs).
     */
    fun onBoardingImageVisibility() {
        val context = context ?: return
        val key = gameDetails?.name.orEmpty()
        val pages = onboardingPages()
        val seen = OnBoardingPreferenceUtils.getPrefList(context, key)
        // On first run a list with every page marked unseen is saved, but `seen` is still the
        // empty list read before, so first is -1 and is raised to page 0.
        if (seen.isEmpty()) {
            OnBoardingPreferenceUtils.saveImgDefaultList(PreferenceManager.getDefaultSharedPreferences(context).edit(),
                ArrayList(pages.indices.map { OnboardingItem(it, false) }), key)
        }
        // Example: seen flags [true, false] give first = 1, so the onboarding opens at the second
        // page; all true returns without showing anything.
        val first = seen.indexOfFirst { it.isView != true }
        if (seen.isNotEmpty() && first == -1) return
        onboardingPages.value = pages
        onboardingPage.value = first.coerceAtLeast(0)
        binding?.multiplierOnboardingView?.visibility = View.VISIBLE
    }

    private fun onOnboardingPageSeen(page: Int) {
        val context = context ?: return
        // Marks that page index as seen in the game's onboarding list.
        OnBoardingPreferenceUtils.updateImgStatus(context, PreferenceManager.getDefaultSharedPreferences(context).edit(), page,
            gameDetails?.name.orEmpty())
    }

    /** The onboarding's pages: the bet panel (stake and coefficient), then the round history. */
    private fun onboardingPages(): List<OnboardingPage> = listOfNotNull(
        binding?.betView?.let { onboardingPage(it, getString(R.string.crash_initiated_onboarding_bet)) },
        binding?.roundView?.let { onboardingPage(it, getString(R.string.crash_initiated_onboarding_history)) },
    )

    /** A page that highlights [view]: the arrow and [title] above it, or below it when it stands in the upper half. */
    private fun onboardingPage(view: View, title: String): OnboardingPage {
        // Geometry in screen pixels: the arrow is a sixth of the screen width, and a view counts
        // as upper when its vertical centre is above mid-screen. Example: a 1080 × 2400 screen
        // with the view at x 0, y 1800, 1080 × 300: the centre is at 1950, so the view is lower
        // and the arrow's top is 1620 (0.675). Arrow X is (0 + 540 − 90) / 1080 ≈ 0.417, and the
        // CTA row sits at 0.1.
        val width = resources.displayMetrics.widthPixels.toFloat()
        val height = resources.displayMetrics.heightPixels.toFloat()
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val top = at[1].toFloat()
        val arrow = width / 6f
        val upper = top + view.height / 2f < height / 2f
        val arrowTop = if (upper) top + view.height else top - arrow
        // The arrow is centred on the view and clamped to a fraction between 0 and 1 of the width.
        val arrowX = ((at[0] + view.width / 2f - arrow / 2f) / width).coerceIn(0f, 1f)
        return OnboardingPage(
            title = title,
            cutout = OnboardingPage.Cutout(Offset(at[0].toFloat(), height - top), Size(view.width.toFloat(), view.height.toFloat())),
            imagePercentXArrow = arrowX,
            imagePercentYArrow = arrowTop / height,
            arrowFLip = if (upper) 180f else 0f,
            titlePercentXArrow = 0.1f,
            titlePercentEndXArrow = 0.9f,
            titlePercentYArrow = (if (upper) arrowTop + 2 * arrow else arrowTop) / height,
            ctaRowPosition = if (upper) 0.75f else 0.1f,
        )
    }

    fun playMusic() = soundViewModel.play(getString(R.string.bg_music))

    fun playCoeff() {
        // The returned stream id is kept in streamid.
        streamid = soundViewModel.playCoeff(getString(R.string.sound_coeff_crash_initiated))
    }

    fun playWin() = soundViewModel.play(getString(R.string.sound_win_crash_initiated))

    fun playLoose() = soundViewModel.play(getString(R.string.sound_lose_crash_initiated))

    fun playBoxerPunch() = soundViewModel.play(getString(R.string.sound_punch_crash_initiated))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Names Fragment explicitly as the implementation to call.
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Dropped before super so nothing keeps the destroyed view's hierarchy.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val KEY_GAME_DETAILS = "game_details"
        /**
         * Passed as text to getCoeffList as the number of past rounds to fetch.
         */
        const val COEFF_LIST_LIMIT = "20"
    }
}
