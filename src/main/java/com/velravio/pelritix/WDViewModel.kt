/*
 * Runs a wheel game screen, from loading through repeated rounds. fetch starts loading tasks whose
 * progress drives loadingState. The mutable flows those tasks fill (limits, wallet, account,
 * gifts, pay table, CMS) feed chains of combine and stateIn that end in the single WDState the
 * screen reads. A bet posts the stake, reads the wallet and gifts again, and sets a spin from the
 * wheel's current angle to the drawn segment. When the screen reports the stop with SpinComplete,
 * the landed angle is recorded and, in auto mode, the next round follows until autoRunning is
 * cleared.
 */
package com.velravio.pelritix

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.business.CommonRepository
import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.SprThrowable
import com.velravio.common.business.repositories.asResults
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.OldCMSRepo
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.common.framework.loading.loadingFlow
import com.velravio.common.framework.loading.toSingleLoadingTask
import com.velravio.common.ui.loading.LoadingState
import com.velravio.common.ui.model.GiftItem
import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.pelritix.cms.WdCMSKey
import com.velravio.pelritix.cms.WdCMSSet
import com.velravio.pelritix.model.WDAmountConfigModel
import com.velravio.pelritix.model.WDPayTableModel
import com.velravio.pelritix.model.WDUserInfoModel
import com.velravio.pelritix.model.WDUserModel
import com.velravio.pelritix.repository.WDRepository
import com.velravio.pelritix.sidepanel.WDSidePanelPageState
import com.velravio.pelritix.ui.WDAmountState
import com.velravio.pelritix.ui.WDAmountValueState
import com.velravio.pelritix.ui.WDAutoSpinConfig
import com.velravio.pelritix.ui.WDBetButtonState
import com.velravio.pelritix.ui.WDBetState
import com.velravio.pelritix.ui.WDConfig
import com.velravio.pelritix.ui.WDControlPanelData
import com.velravio.pelritix.ui.WDDialogState
import com.velravio.pelritix.ui.WDGiftDialogState
import com.velravio.pelritix.ui.WDLeftRightState
import com.velravio.pelritix.ui.WDLoadingState
import com.velravio.pelritix.ui.WDMultiplier
import com.velravio.pelritix.ui.WDMultiplierHint
import com.velravio.pelritix.ui.WDPayout
import com.velravio.pelritix.ui.WDRisk
import com.velravio.pelritix.ui.WDRiskConfig
import com.velravio.pelritix.ui.WDSpinMode
import com.velravio.pelritix.ui.WDSpinModeData
import com.velravio.pelritix.ui.WDState
import com.velravio.pelritix.ui.WDTurboState
import com.velravio.pelritix.ui.WDUserAmount
import com.velravio.pelritix.ui.WDWheelPanelState
import com.velravio.pelritix.ui.WDWheelResult
import com.velravio.pelritix.ui.WDWheelState
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.CMSResource
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Wheel and deal: loads the game (availability, stake limits, wallet, account, gifts, pay table,
 * CMS), then runs rounds: the stake on a risk level and segment count goes to the server, the
 * wheel spins to the segment it drew and the balance follows; in auto mode the rounds repeat
 * until the count runs out or the player stops.
 */
class WDViewModel(
    private val context: Context,
    private val cmsUseCase: com.velravio.seldaria.CMSUseCase,
    private val dataStore: PreferenceDataStore,
    private val commonRepository: CommonRepository,
    private val repository: WDRepository,
    private val oldCmsRepo: OldCMSRepo,
    internal val cmsUpdateFiles: CMSUpdateFiles,
    private val gameNameWrapper: GameNameWrapper,
) : ViewModel() {

    /**
     * Holds the CMS resource that dialog texts and sounds come from. The screen sees it only
     * through the read-only cmsRepo.
     */
    internal val _cmsRepo = MutableStateFlow(CMSResource())
    val cmsRepo: StateFlow<CMSResource> = _cmsRepo.asStateFlow()

    /**
     * Loaded data, empty until fetch's tasks run. giftData is also replaced after every successful
     * bet. The derived flows below recompute whenever any of these change.
     */
    internal val config = MutableStateFlow(WDConfig())
    internal val userAmount = MutableStateFlow(WDUserAmount())
    internal val userInfo = MutableStateFlow(WDUserInfoModel())
    internal val giftData = MutableStateFlow(PromotionGiftsResponse())
    internal val payTable = MutableStateFlow<ImmutableList<WDPayout>>(persistentListOf())

    internal val dialogState = MutableStateFlow<WDDialogState>(WDDialogState.NoDialog)
    /**
     * Starts at zero progress. fetch replaces it with Loading(progress) and finally with Loaded.
     */
    private val loadingState = MutableStateFlow<LoadingState>(LoadingState.Loading(0f))
    private val sidePanelState = MutableStateFlow<WDSidePanelPageState>(WDSidePanelPageState.None)
    private val giftDialog = MutableStateFlow<WDGiftDialogState>(WDGiftDialogState.NoDialog)

    /**
     * Round inputs that the control panel edits. segments starts at 0 and is replaced by the first
     * entry of segmentList whenever its value is not in that list.
     */
    internal val spinMode = MutableStateFlow(WDSpinMode.Manual)
    internal val turboMode = MutableStateFlow(false)
    internal val oneTapBet = MutableStateFlow(false)
    internal val betAmount = MutableStateFlow<BetAmountValue>(BetAmountValue.Amount())
    internal val betCount = MutableStateFlow(TextFieldValue())
    internal val risk = MutableStateFlow(WDRisk.LOW)
    internal val segments = MutableStateFlow(0)
    /**
     * Default until a bet is placed, Loading while the request is out, and Success once the server
     * answers. isBusy treats Loading as busy.
     */
    internal val betState = MutableStateFlow<WDBetState>(WDBetState.Default)
    /**
     * autoRunning is true while auto rounds chain. stopping marks a stop requested while a round
     * is still in flight, so the bet button shows Stopping until nextBetWhenAutoMode clears it.
     */
    private val autoRunning = MutableStateFlow(false)
    private val stopping = MutableStateFlow(false)
    internal val multiplierHintState = MutableStateFlow<WDMultiplierHint>(WDMultiplierHint.NoHint)
    /**
     * The panel's round state, whose payout gives the wheel its segment colours. currentWheelState
     * keeps the wheel's angle between rounds, so each spin starts where the previous one stopped.
     */
    internal val internalWheelPanelState = MutableStateFlow<InternalWheelPanelState>(InternalWheelPanelState.Idle(WDPayout()))
    internal val currentWheelState = MutableStateFlow<WDWheelState>(WDWheelState.Idle())

    /**
     * The risk levels and segment counts the pay table offers. They start eagerly, so risks.value
     * and segmentList.value are current when handleEvent steps through them.
     */
    internal val risks: StateFlow<ImmutableList<WDRisk>> = WDViewModelSpecialInlinedMap1(payTable).stateIn(viewModelScope, SharingStarted.Eagerly, persistentListOf())
    internal val segmentList: StateFlow<ImmutableList<Int>> = WDViewModelSpecialInlinedMap2(payTable).stateIn(viewModelScope, SharingStarted.Eagerly, persistentListOf())

    /**
     * The payout for the chosen risk and segment count, recomputed when any of the three changes.
     * bet, showHint and getWheelAngle read its current value.
     */
    internal val selectedPayout: StateFlow<WDPayout> = combine(payTable, risk, segments) { payouts, risk, segments ->
        wdViewModelSelectedPayout(payouts, risk, segments)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, WDPayout())

    /**
     * Limits for the current risk, or a default WDRiskConfig when config has none for it, as
     * happens before loading.
     */
    internal val currentRiskConfig: WDRiskConfig
        get() = config.value.risk[risk.value] ?: WDRiskConfig()

    /**
     * Five groups make up the panel: stake and count fields, risk and segment arrows, bet button
     * with editability, turbo, and the gift list. Nesting keeps each combine at five typed sources
     * or fewer. The gift button is enabled only when the panel is editable and at least one gift
     * is loaded.
     */
    private val controlPanelData: StateFlow<WDControlPanelData> = combine(
        combine(spinMode, betAmount, betCount, config, risk) { mode, amount, count, config, risk ->
            val limits = config.risk[risk] ?: WDRiskConfig()
            // Limits are shown truncated to two decimals; for example, a max of 1000.0 shows as
            // 1000.00.
            val amountState = WDAmountState(formatBetAmount(limits.maxAmount.toString()), formatBetAmount(limits.minAmount.toString()), amountValueState(amount, limits))
            when (mode) {
                WDSpinMode.Manual -> WDSpinModeData.Manual(amountState)
                // Only auto mode shows the spin-count field, checked against the autoSpin limits.
                WDSpinMode.Auto -> WDSpinModeData.Auto(amountState, countState(count, config.autoSpin))
            }
        },
        combine(risks, risk, segmentList, segments) { risks, risk, segmentList, segments ->
            leftRight(risks, risk, risk.key) to leftRight(segmentList, segments, segments.toString())
        },
        combine(betState, internalWheelPanelState, autoRunning, stopping, spinMode) { bet, panel, auto, stopping, mode ->
            val busy = isBusy(bet, panel)
            // The panel is editable only when no bet or spin is in progress and no auto run is on.
            // Between two auto rounds busy is false but auto is still true, so the fields stay
            // locked.
            controlPanelState(betButtonState(busy, auto, stopping, mode), !busy && !auto)
        },
        combine(turboMode, internalWheelPanelState) { turbo, panel -> wdViewModelTurboState(turbo, true, panel !is InternalWheelPanelState.Spinning) },
        giftData,
    ) { spinModeData, (riskState, segmentState), (button, editable), turbo, gifts ->
        WDControlPanelData(spinModeData, riskState, segmentState, button, turbo, editable, editable && !gifts.entityList.isNullOrEmpty())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, WDControlPanelData())

    /**
     * The wheel moves only while the panel is Spinning. Otherwise it rests at the landed angle
     * after a result, or at currentWheelState's angle before one. A result overlay appears only
     * for a winning SpinComplete.
     */
    private val wheelPanelState: StateFlow<WDWheelPanelState> = combine(internalWheelPanelState, multiplierHintState) { panel, hint ->
        val payout = panel.payout
        // Segment colours in wheel order, one per arrangement entry.
        val colors = payout.arrangement.map { it.color }.toImmutableList()
        // The hinted multiplier's colour marks the matching row as selected; with no hint, no row
        // is selected.
        val selected = (hint as? WDMultiplierHint.ShowHint)?.color
        WDWheelPanelState(
            wheelState = when (panel) {
                is InternalWheelPanelState.Spinning -> panel.wheelState
                is InternalWheelPanelState.SpinComplete -> WDWheelState.Idle(colors, panel.angle)
                else -> WDWheelState.Idle(colors, currentWheelState.value.angleOr0())
            },
            wheelResult = (panel as? InternalWheelPanelState.SpinComplete)?.takeIf { it.betResult.isWin }?.let {
                // The drawn index picks the segment. An index outside the arrangement gives white
                // and a multiplier of 0. The gift stake's value is passed on only when the round
                // was staked with a gift.
                val multiplier = payout.arrangement.getOrNull(it.betResult.index)
                WDWheelResult.HasResult(multiplier?.color ?: Color.White, multiplier?.multiplier?.toFloat() ?: 0f, it.betResult.amount.toFloat(), it.betAmount?.value)
            } ?: WDWheelResult.Default,
            multiplierHint = hint,
            multipliers = payout.multiplier.map { it.copy(isSelected = it.color == selected) }.toImmutableList(),
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, WDWheelPanelState())

    /**
     * Joins wheel, controls, gift dialog, side panel, account, wallet and the stored music flag
     * (on by default). The first three are grouped first to stay within five sources.
     */
    private val loadedState: StateFlow<WDLoadingState.Loaded> = combine(
        combine(wheelPanelState, controlPanelData, giftDialog) { a, b, c -> Triple(a, b, c) },
        sidePanelState, userInfo, userAmount,
        dataStore.getBooleanByFlow(WDConst.WD_MUSIC, true),
    ) { (wheel, control, gift), side, info, amount, music ->
        WDLoadingState.Loaded(wheel, control, gift, side, info, amount, music)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, WDLoadingState.Loaded())

    /**
     * The screen's single state, built from loading progress, the loaded content and whichever
     * dialog is on top.
     */
    internal val state: StateFlow<WDState> = combine(loadingState, loadedState, dialogState, ::wdViewModelState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, WDState(WDLoadingState.Loading()))

    init {
        // Turbo and one-tap live in the preference store, and these watchers mirror them into
        // flows. So TurboClick and the one-tap answer take effect by writing to the store.
        dataStore.getBooleanByFlow(WDConst.WD_TURBO_MODE, false).onEach { turboMode.emit(it) }.launchIn(viewModelScope)
        dataStore.getBooleanByFlow(WDConst.WD_ONE_TAP_BET, false).onEach { oneTapBet.emit(it) }.launchIn(viewModelScope)
        config.onEach { syncBetCount(it) }.launchIn(viewModelScope)
        // A change of limits or risk resets the typed stake to the new limits. A chosen gift stake
        // is kept until the player drops it.
        combine(config, risk) { config, risk -> config to risk }.onEach { (config, risk) ->
            if (betAmount.value !is BetAmountValue.Gift) syncBetAmount(config, risk)
        }.launchIn(viewModelScope)
        // When the pay table's segment counts change and the current count is missing (as with the
        // starting 0), the first listed count is chosen. An empty list leaves the count as it is.
        segmentList.onEach { list -> if (segments.value !in list) list.firstOrNull()?.let { segments.emit(it) } }.launchIn(viewModelScope)
        // Every new payout, bet state and panel state is passed to its own sync step.
        selectedPayout.onEach { syncPayout(it) }.launchIn(viewModelScope)
        betState.onEach { syncBetState(it) }.launchIn(viewModelScope)
        internalWheelPanelState.onEach { syncPanel(it) }.launchIn(viewModelScope)
        GiftSpinModeFlow(spinMode, this).onEach { onSpinModeDefaultBet(it) }.launchIn(viewModelScope)
        loadingState.onEach { onLoadingState(it) }.launchIn(viewModelScope)
    }

    /** Loads everything the game needs, then shows it; a closed game offers others to play. */
    fun fetch() {
        // Seven tasks report progress through loadingFlow, where 1f means fully loaded.
        loadingFlow {
            listOf(
                FetchAvailableFlow(repository.available()).toSingleLoadingTask { fetchFlag(it) },
                FetchConfigFlow(repository.getPetConfig(), this).toSingleLoadingTask(FetchConfigCollector(this)::invoke),
                FetchUserAmountFlow(repository.user(), this).toSingleLoadingTask(FetchUserAmountCollector(this)::invoke),
                FetchUserInfoFlow(repository.userInfo()).toSingleLoadingTask { fetchUserInfo(it) },
                BetPromotionFlow(repository.gift()).toSingleLoadingTask { fetchGift(it) },
                repository.getPayTable().map { toPayouts(it.handleSuccessData()) }.toSingleLoadingTask { fetchPayTable(it) },
                cmsUseCase.createCMSRepoFlow({ WdCMSSet(it) }) { fetchCmsResource(it) },
            )
        // The progress is sampled, so its last value may not come through: a load that completes is full.
        }.onCompletion { if (it == null) emit(1f) }.asResults().onEach { results ->
            when (results) {
                // The Loading marker carries no progress. Progress below 1 updates the bar, 1 or
                // more switches to Loaded, and a failure of the flow goes to onFailure.
                Results.Loading -> Unit
                is Results.Success -> loadingState.emit(if (results.data >= 1f) LoadingState.Loaded else LoadingState.Loading(results.data))
                is Results.Failure -> onFailure(results.throwable)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each event runs in its own coroutine, so a handler that waits (closeGame fetching
     * recommendations, for example) doesn't hold up later events.
     */
    fun handleEvent(event: WDEvent) {
        viewModelScope.launch {
            when (event) {
                is WDEvent.CloseGame -> closeGame(event.close)
                // After a login, fetch runs again from the start.
                WDEvent.LoginSuccess -> { dialogState.emit(WDDialogState.NoDialog); fetch() }
                // Closes both the main dialog and the gift dialog.
                WDEvent.CloseDialog -> { dialogState.emit(WDDialogState.NoDialog); giftDialog.emit(WDGiftDialogState.NoDialog) }
                is WDEvent.OnTabDorriNiaChange -> { dataStore.putBoolean(WDConst.WD_ONE_TAP_BET, event.enable); dialogState.emit(WDDialogState.NoDialog) }
                is WDEvent.SwitchSidePanelScreen -> sidePanelState.emit(event.page)
                is WDEvent.MultiplierClick -> showHint(event.id)
                WDEvent.MultiplierHintDismiss -> multiplierHintState.emit(WDMultiplierHint.NoHint)
                is WDEvent.SpinComplete -> spinComplete(event.angle)
                is WDEvent.SpinModeChange -> spinMode.emit(event.mode)
                is WDEvent.AmountChange -> betAmount.emit(BetAmountValue.Amount(event.value))
                is WDEvent.AmountAction -> amountAction(event.action)
                is WDEvent.CountChange -> betCount.emit(event.value)
                is WDEvent.CountAction -> countAction(event.action)
                is WDEvent.RiskChange -> step(risks.value, risk.value, event.step)?.let { risk.emit(it) }
                is WDEvent.SegmentsChange -> step(segmentList.value, segments.value, event.step)?.let { segments.emit(it) }
                // Depending on the round, a tap starts a round, stops a run or is ignored; see
                // betClick.
                WDEvent.BetClick -> betClick()
                // Toggles the stored value; turboMode then follows through the preference watcher
                // in init.
                WDEvent.TurboClick -> dataStore.putBoolean(WDConst.WD_TURBO_MODE, !turboMode.value)
                WDEvent.GiftClick -> showGifts()
                is WDEvent.GiftSelect -> selectGift(event.gift)
            }
        }
    }

    // ---- loading ----

    internal fun toWDConfig(model: WDAmountConfigModel): WDConfig = WDConfig(
        risk = WDRisk.entries.associateWith { WDRiskConfig(model.minAmount, model.maxAmount, model.defaultAmount) },
        autoSpin = WDAutoSpinConfig(model.autoSpin.minSpin, model.autoSpin.maxSpin, model.autoSpin.defaultSpin),
    )

    internal fun toUserAmount(model: WDUserModel): WDUserAmount = WDUserAmount(model.currency, model.balance)

    /** Each wheel of the pay table as a payout: its segments' multipliers, ranked and coloured. */
    private fun toPayouts(model: WDPayTableModel): ImmutableList<WDPayout> = model.wheels.mapNotNull { wheel ->
        val risk = WDRisk.entries.firstOrNull { it.key == wheel.risk } ?: return@mapNotNull null
        // Each segment's id is its multiplier's rank among the distinct values, so equal
        // multipliers share an id and a colour. For example, [0, 2, 0, 1.5] ranks as [0, 1.5, 2]
        // and gives ids [0, 2, 0, 1]. Wheels whose risk key matches no WDRisk are dropped above.
        val distinct = wheel.multipliers.distinct().sorted()
        WDPayout(
            risk = risk,
            arrangement = wheel.multipliers.map { m ->
                val id = distinct.indexOf(m)
                // The colour is model.colors at that rank, or gray when the list is too short or
                // the entry doesn't parse.
                WDMultiplier(id, parseColor(model.colors.getOrNull(id)), m)
            }.toImmutableList(),
            timestamp = model.timestamp,
        )
    }.toImmutableList()

    /**
     * Handles failures of the load, not of a bet.
     */
    private suspend fun onFailure(throwable: Throwable) {
        when {
            // A closed game waits for the first non-loading recommendation result and then hands
            // it to errorHandle.
            throwable is WDGameUnavailableException -> commonRepository.getRecommendData(gameNameWrapper.gameName)
                .asResults().first { it !is Results.Loading }.let { errorHandle(throwable, it) }
            // A 401 or 403 asks the player to log in. Anything else shows the message with a
            // button that sends CloseGame(false), which leads to the exit dialog.
            throwable is HttpException && throwable.code() in CODES_NOT_SIGNED_IN -> dialogState.emit(WDDialogState.LoginDialog)
            else -> dialogState.emit(
                WDDialogState.SingleButtonDialog(throwable.message ?: "Something went wrong.", cmsRepo.value.getStringWithDefault(WdCMSKey.exitBtn, "OK"), WDEvent.CloseGame(false))
            )
        }
    }

    /**
     * Waits for the first non-loading recommendation result. A failed fetch still shows the exit
     * dialog, just without games, and the close flag goes into the dialog state unchanged.
     */
    private suspend fun closeGame(close: Boolean) {
        // Leaving through the exit dialog: it recommends other games before the player goes.
        val recommend = commonRepository.getRecommendData(gameNameWrapper.gameName).asResults()
            .first { it !is Results.Loading }
        val state = when (recommend) {
            is Results.Success<*> -> com.velravio.component.recommendation.ExitDialogState.ShowWithData(recommend.data as List<com.velravio.common.business.CommonGameDetails>?)
            else -> com.velravio.component.recommendation.ExitDialogState.ShowWithData(null)
        }
        dialogState.emit(WDDialogState.RecommendationDialog(cmsRepo.value.getStringWithDefault(WdCMSKey.recommendationExitMessage), state, close))
    }

    // ---- stake ----

    internal fun formatBetAmount(amount: String): String =
        amount.toBigDecimalOrNull()?.setScale(2, RoundingMode.DOWN)?.toPlainString() ?: amount

    /**
     * A gift stake only shows its value. For a typed stake, each button is enabled while it can
     * still move the value: with limits 1..100, "1" disables Min and Minus, "100" disables Add and
     * Max, and an empty field enables everything but Minus.
     */
    private fun amountValueState(amount: BetAmountValue, limits: WDRiskConfig): WDAmountValueState = when (amount) {
        is BetAmountValue.Gift -> WDAmountValueState.Gift(amount.value)
        is BetAmountValue.Amount -> {
            val value = amount.value.text.toDoubleOrNull()
            WDAmountValueState.BetAmount(
                amount.value,
                minEnable = value == null || value > limits.minAmount,
                minusEnable = value != null && value > limits.minAmount,
                addEnable = value == null || value < limits.maxAmount,
                maxEnable = value == null || value < limits.maxAmount,
            )
        }
    }

    /**
     * The spin count follows the same button rule against minSpin and maxSpin, and its limits are
     * shown as plain integers.
     */
    private fun countState(count: TextFieldValue, limits: WDAutoSpinConfig): WDAmountState {
        val value = count.text.toIntOrNull()
        return WDAmountState(
            limits.maxSpin.toString(), limits.minSpin.toString(),
            WDAmountValueState.BetAmount(count, value == null || value > limits.minSpin, value != null && value > limits.minSpin, value == null || value < limits.maxSpin, value == null || value < limits.maxSpin),
        )
    }

    /** Stepping doubles or halves the stake; min, max and correction keep it within the limits. */
    private suspend fun amountAction(action: WDAmountAction) {
        // A gift stake is fixed, so these buttons leave it alone.
        if (betAmount.value is BetAmountValue.Gift) return
        val limits = currentRiskConfig
        val value = betAmount.value.text.toBigDecimalOrNull()
        // An empty field counts as 0. The result is clamped to the risk's limits and truncated to
        // two decimals. For example, with limits 1..100, 60 doubled is 120 and becomes "100.00",
        // while Minus on an empty field gives 0, which is raised to "1.00".
        val next = when (action) {
            WDAmountAction.Add -> (value ?: BigDecimal.ZERO).multiply(BigDecimal(2))
            // Halving always gives a finite decimal, so the exact divide needs no rounding mode.
            WDAmountAction.Minus -> (value ?: BigDecimal.ZERO).divide(BigDecimal(2))
            WDAmountAction.Min -> BigDecimal.valueOf(limits.minAmount)
            WDAmountAction.Max -> BigDecimal.valueOf(limits.maxAmount)
            // Correction keeps a parseable value and only clamps it; text that doesn't parse
            // becomes the minimum.
            WDAmountAction.Correction -> value ?: BigDecimal.valueOf(limits.minAmount)
        }.max(BigDecimal.valueOf(limits.minAmount)).min(BigDecimal.valueOf(limits.maxAmount))
        val text = formatBetAmount(next.toPlainString())
        // The cursor is placed at the end of the new text.
        betAmount.emit(BetAmountValue.Amount(TextFieldValue(text, TextRange(text.length))))
    }

    /**
     * The spin count steps by one and is clamped to minSpin..maxSpin. An empty field counts as 0
     * for the steps and becomes defaultSpin on Correction.
     */
    private fun countAction(action: WDAmountAction) {
        val limits = config.value.autoSpin
        val value = betCount.value.text.toIntOrNull()
        val next = when (action) {
            WDAmountAction.Add -> (value ?: 0) + 1
            WDAmountAction.Minus -> (value ?: 0) - 1
            WDAmountAction.Min -> limits.minSpin
            WDAmountAction.Max -> limits.maxSpin
            WDAmountAction.Correction -> value ?: limits.defaultSpin
        }.coerceIn(limits.minSpin, limits.maxSpin).toString()
        betCount.update { TextFieldValue(next, TextRange(next.length)) }
    }

    // ---- round ----

    private suspend fun betClick() {
        // While auto runs, a tap only asks to stop: the round in flight finishes, and
        // nextBetWhenAutoMode then starts no other. Otherwise a busy round ignores the tap, auto
        // mode starts a chain, and manual mode places a single bet.
        when {
            autoRunning.value -> { stopping.emit(true); autoRunning.emit(false) }
            isBusy(betState.value, internalWheelPanelState.value) -> Unit
            spinMode.value == WDSpinMode.Auto -> { autoRunning.emit(true); stopping.emit(false); bet() }
            else -> bet()
        }
    }

    /** Places one bet with the stake shown, or tells why it can't. */
    private suspend fun bet() {
        val limits = currentRiskConfig
        val amount = betAmount.value
        // A gift stake comes from the gift's value and a typed stake from the field; both must lie
        // within the risk's limits.
        val stake = when (amount) {
            is BetAmountValue.Gift -> amount.value.toDoubleOrNull()
            is BetAmountValue.Amount -> amount.text.toDoubleOrNull()
        }
        // A stake that doesn't parse or is out of range ends any auto run and shows the limits; a
        // blank CMS text falls back to the built-in message. For example, limits 1..100 and "150"
        // give "Stake must be between 1.00 and 100.00".
        if (stake == null || stake < limits.minAmount || stake > limits.maxAmount) {
            autoRunning.emit(false)
            return dialogState.emit(
                WDDialogState.SingleButtonDialog(
                    cmsRepo.value.getString(WdCMSKey.errBetAmount, formatBetAmount(limits.minAmount.toString()), formatBetAmount(limits.maxAmount.toString()))
                        .ifBlank { "Stake must be between ${formatBetAmount(limits.minAmount.toString())} and ${formatBetAmount(limits.maxAmount.toString())}" },
                    cmsRepo.value.getStringWithDefault(WdCMSKey.yesBtn, "OK"), WDEvent.CloseDialog,
                )
            )
        }
        // Only a typed stake is checked against the balance.
        if (amount !is BetAmountValue.Gift && stake > userAmount.value.balance) {
            autoRunning.emit(false)
            return dialogState.emit(WDDialogState.NoMoneyDialog)
        }
        // The payout is read once, so the wheel spins over the arrangement that was bet on.
        val payout = selectedPayout.value
        val gift = amount as? BetAmountValue.Gift
        betState.emit(WDBetState.Loading)
        // After the bet, the wallet and then the gift list are read in turn, and all three results
        // are passed on together. The gift id and stake go only with a gift bet; the payout's
        // timestamp goes with every bet.
        BetResponseFlow(repository.bet(risk.value, payout.segments, stake, payout.timestamp, gift?.giftId, gift?.let { stake }))
            .flatMapConcat { bet -> WDUserAmountFlow(repository.user(), this).map { user -> bet to user } }
            .flatMapConcat { (bet, user) -> BetPromotionFlow(repository.gift()).map { gifts -> combineBetUpdate(bet, user, gifts) } }
            .map { betUpdate(it, true) }
            .asResults()
            .onEach { results ->
                when (results) {
                    Results.Loading -> Unit
                    is Results.Success -> {
                        val (bet, user, gifts) = results.data
                        giftData.emit(gifts)
                        // A round counts as a win when its payout is above 0.
                        val success = WDBetState.Success(bet.payoutAmount > 0, bet.payoutAmount, bet.result.index, bet.createTime, user)
                        val from = currentWheelState.value
                        // The spin runs from where the wheel stands to getWheelAngle's end angle,
                        // and later spins start from that end angle.
                        currentWheelState.emit(WDWheelState.Spinning(payout.arrangement.map { it.color }.toImmutableList(), from.angleOr0(), getWheelAngle(from, success)))
                        betState.emit(success)
                    }
                    is Results.Failure -> {
                        // A failed bet clears Loading, ends any auto run and reports the error
                        // through betFailure.
                        betState.emit(WDBetState.Default)
                        autoRunning.emit(false)
                        betFailure(results.throwable)
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * A 401 or 403 asks the player to log in, business code 4002 shows the no-money dialog, and
     * anything else shows the message with a button that only closes the dialog.
     */
    private suspend fun betFailure(throwable: Throwable) {
        dialogState.emit(
            when {
                throwable is HttpException && throwable.code() in CODES_NOT_SIGNED_IN -> WDDialogState.LoginDialog
                (throwable as? SprThrowable)?.bizCode == CODE_NO_MONEY -> WDDialogState.NoMoneyDialog
                else -> WDDialogState.SingleButtonDialog(throwable.message ?: "Something went wrong.", cmsRepo.value.getStringWithDefault(WdCMSKey.yesBtn, "OK"), WDEvent.CloseDialog)
            }
        )
    }

    private suspend fun spinComplete(angle: Float) {
        // Only a Spinning wheel can complete; a report arriving in any other state is ignored.
        val spinning = internalWheelPanelState.value as? InternalWheelPanelState.Spinning ?: return
        playResultSound(spinning.betResult)
        // Both states store the landed angle reduced below one turn; for example, 2790 becomes
        // 270.
        currentWheelState.emit(WDWheelState.Idle(spinning.wheelState.arrangement, angle % 360))
        // The result keeps the gift stake, if there was one, for the win overlay.
        internalWheelPanelState.emit(
            InternalWheelPanelState.SpinComplete(spinning.betResult, angle % 360, spinning.payout, spinning.betResult.userAmount, spinning.spinMode, betAmount.value as? BetAmountValue.Gift)
        )
        nextBetWhenAutoMode()
    }

    /** The wheel's next angle: a few full turns on from where it stands, to the drawn segment under the pointer. */
    internal fun getWheelAngle(wheelState: WDWheelState, result: WDBetState.Success): Float {
        // Uses at least one segment, so the division below is never by zero.
        val size = selectedPayout.value.segments.coerceAtLeast(1)
        val ring = 360f / size
        // Aims at the middle of the drawn segment, counting backwards around the ring. For
        // example, with 10 segments and index 2: ring is 36, and target is 36 * 8 - 18 = 270.
        val target = ring * (size - result.index) - ring / 2f
        val current = wheelState.angleOr0()
        // Full turns are removed from the current angle, then FULL_TURNS turns are added before
        // the target. For example, from 1000: 1000 - 280 + 1800 + 270 = 2790.
        return current - current % 360 + 360 * FULL_TURNS + target
    }

    /**
     * Auto mode only: takes one round off the spin count, with an empty field counting as 1. On
     * reaching 0, the auto run stops and the field goes back to defaultSpin; for example, "3"
     * becomes "2", while "1" stops the run and shows the default.
     */
    internal suspend fun betCountMinusOne() {
        if (spinMode.value != WDSpinMode.Auto) return
        val left = (betCount.value.text.toIntOrNull() ?: 1) - 1
        if (left <= 0) autoRunning.emit(false)
        val text = if (left <= 0) config.value.autoSpin.defaultSpin.toString() else left.toString()
        betCount.update { it.copy(text = text) }
    }

    /** In auto mode the next round follows once this one has ended, while spins remain. */
    internal suspend fun nextBetWhenAutoMode() {
        // The next auto round waits AUTO_BET_DELAY through betDelay. It then checks autoRunning
        // again, because a stop tap may have arrived during the wait.
        if (spinMode.value == WDSpinMode.Auto && autoRunning.value) {
            betDelay(AUTO_BET_DELAY, true)
            // Returning here skips the reset below, so the run stays on.
            if (autoRunning.value) return bet()
        }
        // Every other end clears both flags, which takes the bet button out of Stop or Stopping.
        autoRunning.emit(false)
        stopping.emit(false)
    }

    internal fun playSound(cmsRes: CMSRes) {
        // Sound plays only while the stored sound setting, on by default, is on.
        if (soundOn.value) cmsRepo.value.playSound(cmsRes)
    }

    private val soundOn = dataStore.getBooleanByFlow(WDConst.WD_SOUND, true).stateIn(viewModelScope, SharingStarted.Eagerly, true)

    private suspend fun showHint(id: Int) {
        val payout = selectedPayout.value
        // An unknown id shows nothing. The hint gives the stake times the multiplier, truncated to
        // two decimals, and the share of segments with that id as a percent with a US decimal
        // point; an empty stake counts as 0. For example, stake 2, multiplier 1.5 and 3 of 10
        // segments give "3.00" and "30.00%".
        val multiplier = payout.multiplier.firstOrNull { it.id == id } ?: return
        val count = payout.arrangement.count { it.id == id }
        val stake = betAmount.value.text.toDoubleOrNull() ?: 0.0
        multiplierHintState.emit(
            WDMultiplierHint.ShowHint(
                multiplier.color,
                formatBetAmount(BigDecimal.valueOf(stake * multiplier.multiplier).toPlainString()),
                String.format(Locale.US, "%.2f%%", count * 100.0 / payout.segments.coerceAtLeast(1)),
            )
        )
    }

    private suspend fun showGifts() {
        val limits = currentRiskConfig
        // The gift dialog gets the gift list (empty when none are loaded), the risk's limits, and
        // the current stake, or 0 when the field is empty.
        giftDialog.emit(
            WDGiftDialogState.ShowDialog(giftData.value.entityList.orEmpty().toImmutableList(), limits.maxAmount, limits.minAmount, betAmount.value.text.toDoubleOrNull() ?: 0.0)
        )
    }

    /** A chosen gift becomes the stake of the next round; none (the panel's close) brings the typed stake back. */
    private suspend fun selectGift(gift: GiftItem?) {
        giftDialog.emit(WDGiftDialogState.NoDialog)
        if (gift == null) {
            // With no gift, the typed stake is rebuilt for the current limits and risk.
            syncBetAmount(config.value, risk.value)
        } else {
            // The gift's balance, truncated to two decimals, becomes the stake along with its id.
            // The config watcher in init leaves the stake alone while a gift is chosen.
            betAmount.emit(BetAmountValue.Gift(formatBetAmount(gift.curBal.toString()), gift.giftId))
        }
    }

    /** A bet is on its way or the wheel is still turning. */
    private fun isBusy(bet: WDBetState, panel: InternalWheelPanelState) =
        bet == WDBetState.Loading || panel is InternalWheelPanelState.Spinning || panel is InternalWheelPanelState.PreLoaded

    /**
     * Order matters. A stop requested mid-round shows Stopping until the round ends, a running
     * auto chain shows Stop even between rounds, and only then does a busy round show Loading. For
     * example, a stop tapped while spinning leaves auto false, stopping true and busy true, which
     * gives Stopping.
     */
    private fun betButtonState(busy: Boolean, auto: Boolean, stopping: Boolean, mode: WDSpinMode): WDBetButtonState = when {
        stopping && busy -> WDBetButtonState.Stopping
        auto -> WDBetButtonState.Stop
        busy -> WDBetButtonState.Loading
        mode == WDSpinMode.Auto -> WDBetButtonState.ZalnoTix()
        else -> WDBetButtonState.Bet()
    }

    private fun <T> leftRight(list: List<T>, value: T, text: String): WDLeftRightState {
        val index = list.indexOf(value)
        // Left is enabled past the first entry and right before the last; a value not in the list
        // disables both. For example, [10, 20, 30] with 30 turns left on and right off.
        return WDLeftRightState(text, index > 0, index >= 0 && index < list.lastIndex)
    }

    /**
     * Returns the neighbour step positions away, or null past either end so the value stays. A
     * value not in the list steps right to the first entry.
     */
    private fun <T> step(list: List<T>, value: T, step: Int): T? = list.getOrNull(list.indexOf(value) + step)

    /**
     * A spinning wheel counts as already being at its end angle.
     */
    private fun WDWheelState.angleOr0(): Float = when (this) {
        is WDWheelState.Idle -> angle
        is WDWheelState.Spinning -> newAngle
    }

    /**
     * Android's parser throws on text it can't read; runCatching turns that, like a missing
     * colour, into gray.
     */
    private fun parseColor(color: String?): Color =
        color?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: Color.Gray

    private companion object {
        /**
         * 401 and 403 both count as signed out, and bizCode 4002 means no money. FULL_TURNS adds
         * five turns (1800 degrees) to each spin, and AUTO_BET_DELAY is passed to betDelay between
         * auto rounds.
         */
        val CODES_NOT_SIGNED_IN = listOf(401, 403)
        const val CODE_NO_MONEY = 4002
        const val FULL_TURNS = 5
        const val AUTO_BET_DELAY = 500L
    }
}
