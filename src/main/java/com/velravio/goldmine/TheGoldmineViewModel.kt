/*
 * Builds the goldmine's whole screen state by combining small MutableStateFlows into StateFlows
 * that start eagerly, so each derived value is current at once and uiState is the single stream
 * the screen reads. fetch fills initData, userData and cave and then sets loadingState to Loaded.
 * handleEvent turns each screen event into a change in those flows. A dig runs betClick, bet, the
 * bet use case, then resultShown once the animation ends, moving internalState through its bet,
 * gotBetResult or betFailed, and resultShown steps, and in auto mode resultShown calls bet again.
 * autoRunning and stopping sit on top of that single-dig cycle to manage an auto run.
 */
package com.velravio.goldmine

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.asResults
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.common.ui.loading.LoadingState
import com.velravio.common.ui.model.GiftItem
import com.velravio.common.ui.useramount.BalanceUIState
import com.velravio.component.recommendation.ExitDialogState
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.goldmine.data.domain.TGBetAmount
import com.velravio.goldmine.data.domain.TGBetAmountValue
import com.velravio.goldmine.data.domain.TGBetResult
import com.velravio.goldmine.data.domain.TGCave
import com.velravio.goldmine.data.domain.TGException
import com.velravio.goldmine.data.domain.TGInternalState
import com.velravio.goldmine.data.domain.TGResultGift
import com.velravio.goldmine.data.domain.TGUserBalance
import com.velravio.goldmine.data.domain.TGUserData
import com.velravio.goldmine.data.domain.bet
import com.velravio.goldmine.data.domain.betFailed
import com.velravio.goldmine.data.domain.gotBetResult
import com.velravio.goldmine.data.domain.resultShown
import com.velravio.goldmine.data.presentation.TGAmountState
import com.velravio.goldmine.data.presentation.TGAnimationUIState
import com.velravio.goldmine.data.presentation.TGBetButtonState
import com.velravio.goldmine.data.presentation.TGControlPanelState
import com.velravio.goldmine.data.presentation.TGDialogState
import com.velravio.goldmine.data.presentation.TGEvent
import com.velravio.goldmine.data.presentation.TGGiftDialogState
import com.velravio.goldmine.data.presentation.TGLoadingState
import com.velravio.goldmine.data.presentation.TGResultAmount
import com.velravio.goldmine.data.presentation.TGResultGiftState
import com.velravio.goldmine.data.presentation.TGResultUIState
import com.velravio.goldmine.data.presentation.TGSpinMode
import com.velravio.goldmine.data.presentation.TGUIState
import com.velravio.goldmine.sidepanel.TGSidePanelPageState
import com.velravio.goldmine.uihelper.TGAmountHelper
import com.velravio.goldmine.uihelper.TGBetCountHelper
import com.velravio.goldmine.uimapper.TGBetAmountUIMapper
import com.velravio.goldmine.uimapper.TGErrorMapper
import com.velravio.goldmine.uimapper.TGSpinModeUIMapper
import com.velravio.goldmine.usecase.GoldmineInitData
import com.velravio.goldmine.usecase.TGBetUseCase
import com.velravio.goldmine.usecase.TGFetchDataFlowUseCase
import com.velravio.goldmine.usecase.TGGetUserUseCase
import com.velravio.seldaria.CMSResource
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The goldmine: loads the game (availability, each cave's stake limits, pay table, wallet, gifts,
 * account, CMS), then runs digs: the stake on the chosen cave goes to the server, which draws the
 * slot dug; the cave's animation shows it and the wallet follows. In auto mode the digs repeat
 * while bets are left or until the player stops.
 *
 * The screen state is built from the pieces beside this class (the *Combine functions, the
 * TheGoldmineViewModel*1 steps and the Goldmine*Flow operators).
 */
internal class TheGoldmineViewModel(
    private val fetchDataFlowUseCase: TGFetchDataFlowUseCase,
    private val betUseCase: TGBetUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val dataStore: PreferenceDataStore,
    private val getUserUseCase: TGGetUserUseCase,
    private val cdnBaseUrl: String,
    private val gameNameWrapper: GameNameWrapper,
) : ViewModel(), TGAmountHelper, TGBetCountHelper, TGBetAmountUIMapper, TGErrorMapper, TGSpinModeUIMapper {

    /**
     * Null until the first loaded result. The flows built on it filter out nulls, so they start
     * emitting only once the game has loaded.
     */
    private val initData = MutableStateFlow<GoldmineInitData.Success?>(null)
    /**
     * Holds the progress from the loading use case and becomes Loaded once fetch succeeds; it
     * starts at Loading(0f).
     */
    private val loadingState = MutableStateFlow<LoadingState>(LoadingState.Loading(0f))
    private val dialogState = MutableStateFlow<TGDialogState>(TGDialogState.NoDialog)
    private val sidePanelState = MutableStateFlow<TGSidePanelPageState>(TGSidePanelPageState.None)
    private val giftDialogState = MutableStateFlow<TGGiftDialogState>(TGGiftDialogState.NoDialog)

    /**
     * Moved in this class through the imported bet, gotBetResult, betFailed and resultShown steps;
     * idle is derived from it.
     */
    internal val internalState = MutableStateFlow<TGInternalState>(TGInternalState.Idle)
    /**
     * Its index is what bet sends, and what fetch and switchCave use to move between caves.
     */
    internal val cave = MutableStateFlow(TGCave())
    /**
     * Replaced by fetch and by each successful dig. It feeds the balance, the cave lock and the
     * gift button.
     */
    internal val userData = MutableStateFlow(TGUserData())
    private val userBalance = MutableStateFlow(TGUserBalance())
    internal val spinMode = MutableStateFlow(TGSpinMode.Manual)
    /**
     * Either a typed Amount or a Gift carrying the gift id. initAmountIfNeeded keeps a Gift;
     * ClearGift, or the end of the gift's dig, replaces it.
     */
    internal val betAmount = MutableStateFlow<TGBetAmountValue>(TGBetAmountValue.Amount())
    /**
     * The auto-dig count as an editable text value, reduced by one after each successful auto dig.
     */
    internal val betCount = MutableStateFlow(TextFieldValue())
    internal val betResult = MutableStateFlow<TGBetResult>(TGBetResult.Idle)
    /**
     * Becomes Digging when a dig is sent, then Result or CancelDigging; the animation state
     * carries it to the screen.
     */
    private val resultUIState = MutableStateFlow<TGResultUIState>(TGResultUIState.NoResult)
    /** The auto rounds are running (the player started them and has not stopped them). */
    private val autoRunning = MutableStateFlow(false)
    /** The player asked the auto rounds to stop: the round on its way still ends. */
    private val stopping = MutableStateFlow(false)

    /**
     * Started eagerly, so reading value is synchronous; false until the data store first emits.
     */
    internal val oneTapBet: StateFlow<Boolean> =
        dataStore.getBooleanByFlow(TGConst.TG_ONE_TAP_BET, false).stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Same pattern. ClickTurboMode writes the inverse of the current value, and this flow then
     * follows the store.
     */
    private val turboMode: StateFlow<Boolean> =
        dataStore.getBooleanByFlow(TGConst.TG_TURBO_MODE, false).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * An empty CMSResource until the game loads, so code that reads cmsResource.value gets
     * defaults such as "Hit rate" until then.
     */
    val cmsResource: StateFlow<CMSResource> =
        GoldmineCmsMapFlow(initData.filterNotNull()).stateIn(viewModelScope, SharingStarted.Eagerly, CMSResource())

    /** The stake limits of the cave shown. */
    private val currentConfig: StateFlow<TGBetAmount> = combine(initData.filterNotNull(), cave, ::currentConfigCombine)
        .stateIn(viewModelScope, SharingStarted.Eagerly, TGBetAmount())

    /**
     * True until internalState says otherwise. switchCave, betClick and the panel's editable check
     * all test it.
     */
    private val idle: StateFlow<Boolean> = GoldmineStateMapFlow(internalState).stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** In auto mode: another dig follows this one. */
    internal val haveNextBet: StateFlow<Boolean> =
        combine(spinMode, betCount, stopping) { mode, count, stop -> TheGoldmineViewModelHaveNextBet1()(mode, count, stop) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Depends on loaded data, so it stays false, and digs are refused, until the game has loaded.
     */
    private val textFieldLegal: StateFlow<Boolean> = combine(betAmount, currentConfig, betCount, initData.filterNotNull()) { amount, config, count, data ->
        TheGoldmineViewModelIsTextFieldLegal1()(amount, config, count, data)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The stake is within the wallet (a gift pays for itself). */
    private val enoughCoins: StateFlow<Boolean> = combine(betAmount, userData) { amount, user ->
        amount is TGBetAmountValue.Gift || (amount.text.toDoubleOrNull() ?: 0.0) <= (user.balance ?: 0.0)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val selectedCaveEnable: StateFlow<Boolean> = combine(cave, userData) { cave, user ->
        TheGoldmineViewModelSelectedCaveEnable1()(cave, user)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val hasGiftButton: StateFlow<Boolean> = combine(userData, spinMode) { user, mode -> TheGoldmineViewModelHasGiftButton1()(user, mode) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Kept cold, so each of its two collections inside controlPanelState runs its own combine.
     * While autoRunning is true the button sees Betting whatever internalState says, so it keeps
     * its running look between auto digs.
     */
    private val betButtonState: Flow<TGBetButtonState> = combine(
        combine(internalState, autoRunning) { state, auto -> if (auto) TGInternalState.Betting else state },
        spinMode, stopping,
        combine(textFieldLegal, selectedCaveEnable) { legal, open -> legal && open },
        enoughCoins,
        ::betButtonStateCombine,
    )

    /**
     * The panel can be edited only when idle and with no auto run on. The gift button shows only
     * when the panel is editable and hasGiftButton allows it. The stake limits pass through
     * formatBetAmount from their toString.
     */
    private val controlPanelState: StateFlow<TGControlPanelState> = combine(
        combine(initData.filterNotNull(), betAmount, currentConfig, spinMode, betCount) { data, amount, config, mode, count ->
            mapToSpinMode(data, TGAmountState(config.maxAmount.toString().formatBetAmount(), config.minAmount.toString().formatBetAmount(), mapToBetAmount(amount, config)), mode, count, TGBetCountHelper.INFINITY_SIGN)
        },
        combine(initData.filterNotNull(), cave, ::caveSelectorStateCombine),
        combine(combine(idle, autoRunning) { idle, auto -> controlPanelEditableCombine(idle, !auto) }, idle, ::controlPanelStateCombine),
        combine(betButtonState, idle, autoRunning) { state, idle, auto -> controlPanelStatePairCombine(state, idle && !auto) },
        combine(spinMode, turboMode, betButtonState, idle) { mode, turbo, state, idle -> turboState(mode, turbo, state, true, idle) },
        ::controlPanelStateFinal,
    ).let { panel -> combine(panel, hasGiftButton) { state, gift -> state.copy(hasGiftButton = gift && state.isEditable) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TGControlPanelState())

    /**
     * The CMS is read by value rather than combined, so a CMS change appears only on the next
     * emission from these five flows.
     */
    private val animationState: StateFlow<TGAnimationUIState> = combine(
        cave, userData, selectedCaveEnable, combine(idle, autoRunning) { idle, auto -> idle && !auto }, resultUIState,
    ) { cave, user, open, switchable, result ->
        val cms = cmsResource.value
        // Example: a hitRate of 0.25 reads "Hit rate 25%" and a maxMultiplier of 12.5 reads "Up to
        // 12.50x"; Locale.US keeps the decimal point.
        TGAnimationUIState(
            caveIndex = cave.index,
            hitRate = "${cms.getStringWithDefault(TGCMSKey.hitRate, "Hit rate")} ${String.format(Locale.US, "%.0f%%", cave.hitRate * 100)}",
            maxMultiplier = "${cms.getStringWithDefault(TGCMSKey.upTo, "Up to")} ${String.format(Locale.US, "%.2fx", cave.maxMultiplier)}",
            isLocked = !open,
            hasCollection = user.showCollection,
            caveSwitchEnable = switchable,
            result = result,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, TGAnimationUIState())

    private val balanceUIState: StateFlow<BalanceUIState> =
        GoldmineBalanceMapFlow(userBalance, this).stateIn(viewModelScope, SharingStarted.Eagerly, BalanceUIState())

    /**
     * Background music follows the stored preference, which is on by default, together with the
     * cave shown.
     */
    private val loadedState: Flow<TGLoadingState> = combine(
        sidePanelState, controlPanelState, animationState, balanceUIState,
        combine(giftDialogState, combine(dataStore.getBooleanByFlow(TGConst.TG_MUSIC, true), cave, ::bgMusicStateCombine)) { gift, music ->
            TheGoldmineViewModelLoadedState1()(gift, music)
        },
    ) { side, control, animation, balance, giftAndMusic -> TheGoldmineViewModelLoadedState2()(side, control, animation, balance, giftAndMusic) }

    /**
     * The single state the screen collects; before anything loads it is the default TGUIState.
     */
    val uiState: StateFlow<TGUIState> = combine(
        combine(loadingState, loadedState) { loading, loaded -> TheGoldmineViewModelLoadingUIState1()(loading, loaded) },
        dialogState,
        ::goldmineUiState,
    ).stateIn(viewModelScope, SharingStarted.Eagerly, TGUIState())

    init {
        // Each time the game has loaded (and one tap bet is off), the stake and count start from the cave's defaults.
        TheGoldmineViewModelSpecialFilter1(loadingState, this).onEach {
            initAmountIfNeeded(currentConfig.value)
            initData.value?.let { betCount.initValue(it.config.autoSpin) }
        }.launchIn(viewModelScope)
        // A new balance shows with its change from the previous one.
        userData.onEach { userBalance.value = balanceCombine(userBalance.value, it) }.launchIn(viewModelScope)
        // Every cave change, and each new config after loading, resets the stake to that cave's
        // default unless a gift is the stake. Example: a typed 20 on one cave becomes the next
        // cave's default when the player switches.
        currentConfig.onEach { initAmountIfNeeded(it) }.launchIn(viewModelScope)
    }

    /** Loads everything the game needs, then shows it; a closed game offers others to play. */
    fun fetch() {
        // Each call starts another collector in viewModelScope. An exception from the flow or from
        // this handler is caught below and goes to onFailure, just like an Error item.
        fetchDataFlowUseCase().onEach { data ->
            when (data) {
                is GoldmineInitData.Loading -> loadingState.value = LoadingState.Loading(data.progress)
                is GoldmineInitData.Error -> onFailure(data.throwable)
                is GoldmineInitData.Success -> {
                    initData.value = data
                    userData.value = data.userData
                    // The cave index is kept across reloads when the new list still has it.
                    // Example: index 2 with a two-cave list falls back to the first cave, and an
                    // empty list gives a default TGCave.
                    cave.value = data.caveData.getOrElse(cave.value.index) { data.caveData.firstOrNull() ?: TGCave() }
                    // Set last, so anything waiting on Loaded finds initData, userData and cave
                    // already in place.
                    loadingState.value = LoadingState.Loaded
                }
            }
        }.catch { onFailure(it) }.launchIn(viewModelScope)
    }

    fun handleEvent(event: TGEvent) {
        // Each event runs in its own coroutine. Branches that suspend, such as closing or digging,
        // can overlap with events that arrive while they wait.
        viewModelScope.launch {
            when (event) {
                is TGEvent.CloseGame -> closeGame(event.close)
                TGEvent.CloseDialog -> dialogState.value = TGDialogState.NoDialog
                // After a login the dialog closes and the whole game loads again.
                TGEvent.LoginSuccess -> { dialogState.value = TGDialogState.NoDialog; fetch() }
                // The nickname and avatar are empty when the game has not loaded.
                TGEvent.OpenSidePanel -> sidePanelState.value = initData.value.let {
                    TGSidePanelPageState.SidePanel(it?.user?.nickname.orEmpty(), it?.user?.avatar.orEmpty(), userData.value.showCollection)
                }
                is TGEvent.SwitchSidePanelScreen -> sidePanelState.value = event.page
                is TGEvent.SelectSpinMode -> spinMode.value = event.mode
                TGEvent.ClickTurboMode -> dataStore.putBoolean(TGConst.TG_TURBO_MODE, !turboMode.value)
                is TGEvent.UpdateBetAmount -> betAmount.updateBetAmount(event.value, currentConfig.value)
                TGEvent.AddBetAmount -> betAmount.addBetAmount(currentConfig.value)
                TGEvent.MinusBetAmount -> betAmount.minusBetAmount(currentConfig.value)
                TGEvent.MinBetAmount -> betAmount.minBetAmount(currentConfig.value)
                TGEvent.MaxBetAmount -> betAmount.maxBetAmount(currentConfig.value)
                TGEvent.CorrectionBetAmount -> betAmount.formatAmount(currentConfig.value)
                is TGEvent.UpdateBetCount -> autoSpin()?.let { betCount.updateBetAmount(event.value, it) }
                // These count events need the auto-spin config and are ignored before loading;
                // MaxBetCount needs no config.
                TGEvent.AddBetCount -> autoSpin()?.let { betCount.addBetCount(it) }
                TGEvent.MinusBetCount -> autoSpin()?.let { betCount.minusBetCount(it) }
                TGEvent.MinBetCount -> autoSpin()?.let { betCount.minBetCount(it) }
                TGEvent.MaxBetCount -> betCount.maxBetCount()
                TGEvent.CorrectionBetCount -> autoSpin()?.let { betCount.format(it) }
                // Sets the cave's default directly, replacing even a Gift value, which
                // initAmountIfNeeded would keep.
                TGEvent.ClearGift -> betAmount.initAmount(currentConfig.value)
                TGEvent.AddCave -> switchCave(1)
                TGEvent.MinusCave -> switchCave(-1)
                is TGEvent.BetClick -> betClick()
                TGEvent.OnBetResultShown -> resultShown()
                // The dialog's state is computed from the gift-button flag, the cave's limits and
                // the user.
                TGEvent.OpenGiftDialog -> giftDialogState.value =
                    TheGoldmineViewModelGiftDialog1()(hasGiftButton.value, currentConfig.value, userData.value)
                TGEvent.CloseGiftDialog -> giftDialogState.value = TGGiftDialogState.NoDialog
                is TGEvent.UseGift -> useGift(event.gift)
            }
        }
    }

    /** A failure inside a page of the game (collections): its dialog over the game. */
    fun handleError(throwable: Throwable) {
        // The dialog uses whatever CMS has loaded so far.
        dialogState.value = getErrorDialog(throwable, cmsResource.value)
    }

    /** Money as the wallet bar shows it: two decimals. */
    fun formatDouble(value: Double): String = String.format(Locale.US, "%.2f", value)

    /**
     * Null before loading, which turns the auto-count events into no-ops.
     */
    private fun autoSpin() = initData.value?.config?.autoSpin

    private fun initAmountIfNeeded(config: TGBetAmount) {
        // A chosen gift stays the stake across cave switches and reloads; any other value is reset
        // to the config's default.
        if (betAmount.value !is TGBetAmountValue.Gift) betAmount.initAmount(config)
    }

    private fun switchCave(step: Int) {
        val caves = initData.value?.caveData ?: return
        // Switching is refused during a dig or an auto run. There is no wrap-around: from index 0,
        // a step of -1 finds no cave and nothing changes.
        if (!idle.value || autoRunning.value) return
        caves.getOrNull(cave.value.index + step)?.let { cave.value = it }
    }

    private fun useGift(gift: GiftItem) {
        giftDialogState.value = TGGiftDialogState.NoDialog
        // The gift's current balance becomes the stake text, formatted like a typed amount, and
        // its id goes with the dig.
        betAmount.value = TGBetAmountValue.Gift(gift.curBal.toString().formatBetAmount(), gift.giftId)
    }

    /**
     * The recommendation flow is collected on ioDispatcher up to its first result that is not
     * Loading. A failure leaves the dialog without games, and close is passed through to the
     * dialog.
     */
    private suspend fun closeGame(close: Boolean) {
        // Leaving: the exit dialog recommends other games before the player goes.
        val games = withContext(ioDispatcher) {
            fetchDataFlowUseCase.getRecommendationDataFlow(gameNameWrapper.gameName).asResults().first { it !is Results.Loading }
        }
        val state = ExitDialogState.ShowWithData((games as? Results.Success)?.data)
        dialogState.value = TGDialogState.RecommendationDialog(cmsResource.value.getStringWithDefault(TGCMSKey.recommendationExitMessage), state, close)
    }

    private suspend fun onFailure(throwable: Throwable) {
        // An unavailable game gets the recommendation dialog with its Exit label and close set.
        // Other failures get the mapped error dialog, and a single-button one closes the game,
        // carrying the failure, when clicked.
        dialogState.value = when (throwable) {
            TGException.GameUnavailableException -> {
                val games = fetchDataFlowUseCase.getRecommendationDataFlow(gameNameWrapper.gameName).asResults().first { it !is Results.Loading }
                TGDialogState.RecommendationDialog(
                    cmsResource.value.getStringWithDefault(TGCMSKey.recommendationExit, "Exit"),
                    ExitDialogState.ShowWithData((games as? Results.Success)?.data),
                    true,
                )
            }
            else -> getErrorDialog(throwable, cmsResource.value).let {
                if (it is TGDialogState.SingleButtonDialog) it.copy(onClinkEvent = TGEvent.CloseGame(throwable, false)) else it
            }
        }
    }

    // ---- digs ----

    private suspend fun betClick() {
        // The branches are tried in order: a running auto run is stopped, a dig in progress
        // swallows the tap, auto mode starts a run, and otherwise a single dig is made.
        when {
            autoRunning.value -> {
                // Stop: the dig on its way still ends, then no other follows.
                stopping.value = true
                haveNextBetFirst()
                autoRunning.value = false
            }
            !idle.value -> Unit
            // Starting a run clears any leftover stop request before the first dig.
            spinMode.value == TGSpinMode.Auto -> { stopping.value = false; autoRunning.value = true; bet() }
            else -> bet()
        }
    }

    /** One dig with the stake shown on the cave shown. */
    private suspend fun bet() {
        val data = initData.value ?: return
        // A failed check ends any auto run instead of digging; returning stopAuto() simply returns
        // after it.
        if (!textFieldLegal.value || !enoughCoins.value || !selectedCaveEnable.value) return stopAuto()
        internalState.bet()
        // The step may refuse to move to Betting, and in that case nothing is sent.
        if (internalState.value != TGInternalState.Betting) return
        resultUIState.value = TGResultUIState.Digging
        val amount = betAmount.value
        val gift = amount as? TGBetAmountValue.Gift
        // The use case is collected in a new coroutine, so bet returns before the result arrives.
        // The load's lastModifiedTimestamp is sent with the stake.
        betUseCase(cave.value.index, amount.text.toDouble(), data.lastModifiedTimestamp, gift?.giftId)
            .asResults()
            .onEach { results ->
                when (results) {
                    Results.Loading -> Unit
                    is Results.Success -> {
                        val result = results.data
                        betResult.value = result
                        userData.value = result.userData
                        if (spinMode.value == TGSpinMode.Auto) betCount.consumeBetCount()
                        // A gift pays for one dig only; after it, the stake is the cave's default
                        // again.
                        if (gift != null) betAmount.initAmount(currentConfig.value)
                        // The result and the new user data are stored before the state moves on
                        // and the animation gets the slot and amounts.
                        internalState.gotBetResult()
                        resultUIState.value = TGResultUIState.Result(result.index, result.toResultAmount())
                    }
                    is Results.Failure -> {
                        // A failure cancels the digging animation, ends any auto run and shows the
                        // mapped error.
                        betResult.value = TGBetResult.Failed
                        internalState.betFailed()
                        resultUIState.value = TGResultUIState.CancelDigging
                        stopAuto()
                        dialogState.value = getErrorDialog(results.throwable, cmsResource.value)
                    }
                }
            }.launchIn(viewModelScope)
    }

    /** The cave's animation has shown the dig: in auto mode the next one follows while bets are left. */
    private suspend fun resultShown() {
        // next is read before the transition and passed to resultShown. An auto run continues by
        // calling bet straight away; otherwise the run ends.
        val next = autoRunning.value && haveNextBet.value
        internalState.resultShown(next)
        if (next) return bet()
        stopAuto()
    }

    private suspend fun stopAuto() {
        // The count returns to its default only when an auto run was on; both flags are cleared
        // either way.
        if (autoRunning.value) autoSpin()?.let { betCount.formatValueToDefault(it) }
        autoRunning.value = false
        stopping.value = false
    }

    private fun TGBetResult.Success.toResultAmount() = TGResultAmount(
        amount = formatDouble(payoutAmount),
        giftAmount = when (gift) {
            // Amounts show two decimals, so a payout of 12.5 reads "12.50".
            TGResultGift.None -> TGResultGiftState.None
            is TGResultGift.Gift -> TGResultGiftState.Gift(formatDouble(gift.giftAmount))
        },
    )
}
