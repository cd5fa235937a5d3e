/*
 * The inputs live in mutable flows (load result, round state, pick, stake, bet result, wallet),
 * and every screen piece is derived from them with eagerly started stateIn flows that merge into
 * uiState. handleEvent only writes these inputs or the dialog state. The round itself advances in
 * runFsm, which collects fsm and runs one step per state. Those steps wait on the
 * CompletableDeferred fields that the animation events complete. Errors passed to handleError pick
 * a dialog, and they restart a round that was under way from Init.
 */
package com.velravio.brimetix.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.brimetix.GameCMSKey
import com.velravio.brimetix.conponent.sidepanel.SidePanelViewModel
import com.velravio.brimetix.domain.data.NNDBetData
import com.velravio.brimetix.domain.data.NNDFSM
import com.velravio.brimetix.domain.data.NNDFetchResult
import com.velravio.brimetix.domain.data.NNDUserPick
import com.velravio.brimetix.domain.data.NNDUserWalletGift
import com.velravio.brimetix.domain.data.bet
import com.velravio.brimetix.domain.data.nextRound
import com.velravio.brimetix.domain.data.reBet
import com.velravio.brimetix.domain.data.toInit
import com.velravio.brimetix.domain.usecase.NNDBetUseCase
import com.velravio.brimetix.domain.usecase.NNDFetchUseCase
import com.velravio.brimetix.domain.usecase.NNDFetchUseCaseImpl
import com.velravio.brimetix.domain.usecase.NNDRecommendUseCase
import com.velravio.brimetix.domain.usecase.NNDWalletGiftUseCase
import com.velravio.brimetix.presentation.mapper.BalanceMapper
import com.velravio.brimetix.presentation.mapper.PointerMapper
import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.SprThrowable
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.common.framework.StableBigDecimal
import com.velravio.component.recommendation.ExitDialogState
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.CMSResource
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Night and day: loads the game (limits, chips, player, wallet and gifts, CMS), takes the stake (slider,
 * chips or a gift) and the side picked, and runs the round through its state machine ([handleFsm]):
 * the bet goes to the server, which draws day, night or dawn; the pointer turns to the side drawn, the
 * scene shows the win or loss, the wallet follows, then the next round or the same bet again.
 *
 * The screen state is built from the pieces beside this class (the *StateOf functions, the
 * BrimeTixViewModel* flow operators and steps, the balance and pointer mappers).
 */
internal class BrimeTixViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val fetchUseCase: NNDFetchUseCase,
    private val betUseCase: NNDBetUseCase,
    private val walletGiftUseCase: NNDWalletGiftUseCase,
    private val recommendUseCase: NNDRecommendUseCase,
    private val dataStore: PreferenceDataStore,
    private val gameNameWrapper: GameNameWrapper,
) : ViewModel(), BalanceMapper, PointerMapper {

    /**
     * Starts as Loading at zero progress; fetch overwrites it with every result, so it holds the
     * latest one.
     */
    internal val initData = MutableStateFlow<NNDFetchResult>(NNDFetchResult.Loading())
    /**
     * Changed through the NNDFSM transition functions, which ignore calls from the wrong state,
     * except toInit, which always applies.
     */
    internal val fsm = MutableStateFlow<NNDFSM>(NNDFSM.Init)
    /**
     * The side of the current bet, set by BetClick just before the state turns to Betting.
     */
    internal val userPick = MutableStateFlow(NNDUserPick.Day)
    /**
     * Starts as a zero BetAmount; fetch replaces a zero amount with the default stake.
     */
    internal val betAmount = MutableStateFlow<NNDBetAmount>(NNDBetAmount.BetAmount())
    /**
     * replay = 1 keeps the last bet result, so miviTecResult still gets it if it subscribes late.
     */
    internal val betResult = MutableSharedFlow<Results<NNDBetData>>(replay = 1)
    /**
     * Set from each successful fetch; the control panel and the balance read it.
     */
    internal val userWalletGift = MutableStateFlow(NNDUserWalletGift())
    /**
     * extraBufferCapacity = 1 lets one action be emitted without waiting for a collector.
     */
    internal val _action = MutableSharedFlow<NNDAction>(extraBufferCapacity = 1)
    internal val action = _action.asSharedFlow()

    /** Released by the pointer's turn, the result's animation and the new-round animation. */
    internal var waitPointerSpinComplete: CompletableDeferred<Unit>? = null
    /**
     * Each one is completed by its animation event in handleEvent; while it is null, that event
     * does nothing.
     */
    internal var waitSpineBetComplete: CompletableDeferred<Unit>? = null
    internal var waitSpineNewRoundComplete: CompletableDeferred<Unit>? = null

    /**
     * The stored one-tap bet setting, false when unset; until the store answers, the state reports
     * true.
     */
    internal val oneTapBet: StateFlow<Boolean> = dataStore.getBooleanByFlow(SidePanelViewModel.ONE_TAP_BET, false)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /**
     * Set once the one-tap bet offer has fired.
     */
    internal var isShownOneTapBetDialog = false
    /**
     * Sound and music default to on, both in the store and before it answers.
     */
    private val soundOn = dataStore.getBooleanByFlow(SidePanelViewModel.SOUND, true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    private val musicOn = dataStore.getBooleanByFlow(SidePanelViewModel.MUSIC, true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** The scene's spine view is up. */
    private val isDomReady = MutableStateFlow(false)
    /**
     * Holds the single dialog on screen; each handler replaces it, so dialogs never stack.
     */
    private val dialogState = MutableStateFlow<NNDDialogState>(NNDDialogState.NoDialog)

    /** The last settled bet. */
    internal val miviTecResult: StateFlow<NNDBetData> =
        BrimeTixViewModelMap1Flow(betResult).filterNotNull().stateIn(viewModelScope, SharingStarted.Eagerly, NNDBetData())

    /**
     * Null until the mapped load result gives a value.
     */
    private val successData: StateFlow<NNDFetchResult.Success?> =
        BrimeTixViewModelMap2Flow(initData).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * text() reads this, so before a load it resolves keys against an empty CMSResource.
     */
    val cmsResource: StateFlow<CMSResource> =
        BrimeTixViewModelMap3Flow(successData.filterNotNull()).stateIn(viewModelScope, SharingStarted.Eagerly, CMSResource())

    private val spineState: Flow<NNDSpineState> =
        combine(fsm, miviTecResult) { f, r -> BrimeTixViewModelSpineDataFunction()(f, r) }

    /**
     * The result banner shows only in ResultShowing and ResultIdle; in any other state it is None,
     * although miviTecResult still holds the last bet.
     */
    private val betResultState: Flow<NNDBetResultState> = combine(fsm, miviTecResult) { f, r ->
        if (f is NNDFSM.ResultShowing || f == NNDFSM.ResultIdle) {
            if (r.isWin) {
                // A win that used a gift lists the payout and the gift separately, for example
                // 10.00 and 2.00.
                val gift = if (r.giftAmount > 0) NNDResultGift.Gift(format(r.payoutAmount), format(r.giftAmount)) else NNDResultGift.None
                // The headline amount is the credited amount, not the payout.
                NNDBetResultState.Display.Win(format(r.actualCreditedAmt), gift)
            } else {
                NNDBetResultState.Display.Lose(GameCMSKey.youLose)
            }
        } else {
            NNDBetResultState.None
        }
    }

    /**
     * Emits nothing until a load has succeeded, because successData is filtered for non-null.
     */
    private val controlPanelState: Flow<NNDControlPanelState> =
        combine(fsm, successData.filterNotNull(), betAmount, userWalletGift) { f, s, amount, gift ->
            controlPanelStateOf(f, s.obviVoStateOf(amount, gift), s.chipSelectorStateOf(amount, gift))
        }

    /**
     * hasBGMusic follows musicOn.
     */
    private val loadedState: StateFlow<NNDLoadingState.Loaded> = combine(
        combine(betResultState, BrimeTixViewModelMap4Flow(fsm, this)) { r, b -> r loadedStateOf b },
        combine(fsm, miviTecResult) { f, r -> createPointerState(f, r) },
        controlPanelState,
        userWalletGift.toBalanceUIState(),
        musicOn,
    ) { resultAndButton, pointer, panel, wallet, music ->
        resultAndButton.loadedStateWithBalanceOf(pointer, panel, wallet, false).copy(hasBGMusic = music)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, NNDLoadingState.Loaded())

    /**
     * Null loading states are dropped, so the state keeps the last non-null one.
     */
    private val loadingState: StateFlow<NNDLoadingState> =
        combine(initData, isDomReady, loadedState) { init, dom, loaded -> (true to init).loadingStateOf(dom, loaded) }
            .filterNotNull()
            .stateIn(viewModelScope, SharingStarted.Eagerly, NNDLoadingState.Loading())

    /**
     * combine emits only once all four streams have emitted; until then uiState is a default
     * NNDState.
     */
    val uiState: StateFlow<NNDState> = combine(
        loadingState,
        combine(initData, spineState) { i, s -> animationState(i, s) },
        dialogState,
        combine(miviTecResult, fsm) { r, f -> r.showWinningConfettiOf(f) },
    ) { loading, animation, dialog, confetti ->
        BrimeTixUiStateCombiner()(loading, animation, dialog, confetti)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, NNDState())

    /**
     * Kept so that a new fetch or a new run cancels the previous one.
     */
    private var fetchJob: Job? = null
    private var fsmJob: Job? = null

    init {
        // Started before any fetch, so the machine already collects Init.
        runFsm()
        // Once loaded with one-tap bet off, the player is offered it, once.
        BrimeTixViewModelFilter1Flow(loadingState, this).onEach {
            // Marked before the check, so the offer counts as made even when another dialog is
            // open and it is not shown.
            isShownOneTapBetDialog = true
            if (dialogState.value == NNDDialogState.NoDialog) {
                dialogState.value = NNDDialogState.ButtonDialog(
                    text = text(GameCMSKey.dialogOTBMessage),
                    left = text(GameCMSKey.dialogNoBtn),
                    right = text(GameCMSKey.dialogYesBtn),
                    onLeftEvent = NNDEvent.DismissDialog,
                    onRightEvent = NNDEvent.OneTapBetOn,
                )
            }
        }.launchIn(viewModelScope)
    }

    /** Loads the game; again after a sign-in. */
    fun fetch() {
        fetchJob?.cancel()
        // Each result replaces initData; a Success also loads the wallet and may set the stake.
        fetchJob = fetchUseCase.fetch().onEach { result ->
            initData.value = result
            when (result) {
                is NNDFetchResult.Success -> {
                    userWalletGift.value = result.userWalletGift
                    // Only a zero stake is replaced, so a stake already chosen survives the reload
                    // that follows a sign-in.
                    if (betAmount.value.amount.signum() == 0) {
                        betAmount.value = NNDBetAmount.BetAmount(result.defaultAmount.toScaleBigDecimal())
                    }
                }
                is NNDFetchResult.Failure -> handleError(result.throwable)
                is NNDFetchResult.Loading -> Unit
            }
        }.launchIn(viewModelScope)
    }

    fun handleEvent(event: NNDEvent) {
        when (event) {
            // Back press always offers the recommendations, with no message.
            NNDEvent.NavBackPress -> closeGame(null, true)
            is NNDEvent.CloseGame -> closeGame(event.message, event.showRecommend)
            NNDEvent.LoginSuccess -> {
                dialogState.value = NNDDialogState.NoDialog
                // Reloads the player, the wallet and the limits under the new sign-in.
                fetch()
            }
            NNDEvent.DismissDialog -> dialogState.value = NNDDialogState.NoDialog
            // Does nothing before a load has succeeded.
            NNDEvent.OpenSidePanel -> successData.value?.let { dialogState.value = cmsResource.value sidePanelStateOf it }
            is NNDEvent.SwitchScreen -> dialogState.value = event.dialogState
            NNDEvent.OneTapBetOn -> {
                dialogState.value = NNDDialogState.NoDialog
                // Only stores the setting; oneTapBet changes when the store emits it back.
                viewModelScope.launch(ioDispatcher) { dataStore.putBoolean(SidePanelViewModel.ONE_TAP_BET, true) }
            }
            is NNDEvent.UpdateBetAmount -> if (betAmount.value is NNDBetAmount.BetAmount) {
                // Ignored while a gift stake is set, so the slider cannot change a gift's amount.
                betAmount.value = NNDBetAmount.BetAmount(event.amount.value)
            }
            is NNDEvent.AddAmount -> {
                val data = successData.value ?: return
                val current = (betAmount.value as? NNDBetAmount.BetAmount)?.amount ?: return
                // Adds the chip and caps the sum at the maximum: a stake of 90, a chip of 20 and a
                // maximum of 100 give 100. Ignored before a load or while a gift stake is set.
                betAmount.value = NNDBetAmount.BetAmount((current + event.amount.value).min(BigDecimal.valueOf(data.maxAmount)))
            }
            NNDEvent.ClearGift -> successData.value?.let {
                // Leaving a gift resets the stake to the default, not to the stake used before the
                // gift.
                betAmount.value = NNDBetAmount.BetAmount(it.defaultAmount.toScaleBigDecimal())
            }
            NNDEvent.OpenGiftDialog -> successData.value?.let {
                // The dialog gets the gifts, both limits and the current stake as a Double.
                dialogState.value = NNDDialogState.GiftDialog(
                    userWalletGift.value.gifts, it.maxAmount, it.minAmount, betAmount.value.amount.toDouble(),
                )
            }
            is NNDEvent.UseGift -> {
                dialogState.value = NNDDialogState.NoDialog
                // The gift's amount becomes the stake; the slider and the chips are then ignored
                // until ClearGift.
                betAmount.value = NNDBetAmount.GiftAmount(event.gift, BigDecimal.valueOf(event.amount))
            }
            is NNDEvent.BetClick -> if (fsm.value == NNDFSM.Init) {
                // Clicks outside Init are ignored; the pick is set before the state changes, so
                // the Betting step reads the new side.
                userPick.value = event.userPick
                fsm.bet()
            }
            is NNDEvent.ReBetClick -> fsm.reBet()
            NNDEvent.NextRoundClick -> fsm.nextRound()
            NNDEvent.SpineViewLoaded -> isDomReady.value = true
            // Each completes the deferred its waiting step awaits; a repeated event, or one with
            // nothing waiting, does nothing.
            NNDEvent.PointerRotatedCompleted -> waitPointerSpinComplete?.complete(Unit)
            NNDEvent.BetAnimationCompleted -> waitSpineBetComplete?.complete(Unit)
            NNDEvent.NewRoundAnimationCompleted -> waitSpineNewRoundComplete?.complete(Unit)
        }
    }

    /** Runs the round's state machine: each state's step, one after another. */
    private fun runFsm() {
        // Cancels the running collection, so two collectors never step the machine at once.
        fsmJob?.cancel()
        fsmJob = viewModelScope.launch {
            // handleFsm runs inside collect, so the next state waits until the current step
            // returns; because StateFlow conflates, states set in the meantime may be skipped and
            // only the latest arrives.
            fsm.collect { handleFsm(it, this) }
        }
    }

    /** Sends the bet of the stake chosen on [pick]; a gift stake names its gift. */
    internal suspend fun bet(pick: NNDUserPick) {
        // The stake is read once, so a change made during the request does not alter this bet.
        val amount = betAmount.value
        // A gift stake sends its giftId; a plain stake sends null.
        betUseCase.bet(amount.amount.toDouble(), pick, (amount as? NNDBetAmount.GiftAmount)?.gift?.giftId)
            .collect { handleBetResult(it) }
    }

    /** The wallet and gifts as the server has them now; the last known when it cannot be read. */
    internal suspend fun updateWalletGift(): NNDUserWalletGift =
        walletGiftUseCase.fetch().catch { updateWalletGiftError(this, it) }.firstOrNull() ?: userWalletGift.value

    /**
     * Any exception from the await, cancellation included, becomes null.
     */
    internal suspend fun <T> safeAwait(deferred: Deferred<T>): T? = runCatching { deferred.await() }.getOrNull()

    internal fun playSound(cmsRes: CMSRes) {
        // Silent when sound is off in the settings.
        if (soundOn.value) cmsResource.value.playSound(cmsRes)
    }

    /**
     * Shows what the error calls for (sign in, add money, or its message); a round it stopped goes back
     * to its start.
     */
    fun handleError(throwable: Throwable) {
        // Decides whether the generic error dialog only dismisses or leaves the game.
        val loaded = initData.value is NNDFetchResult.Success
        // In the generic case the dialog shows a non-blank server message if there is one; before
        // a load, its button leaves the game.
        dialogState.value = when {
            // 401 and 403 ask for a sign-in, and LoginSuccess then reloads.
            throwable is HttpException && throwable.code() in listOf(401, 403) -> NNDDialogState.LoginDialog
            // This business code opens the add-money dialog.
            throwable is SprThrowable && throwable.bizCode == CODE_NO_MONEY -> NNDDialogState.NoMoneyDialog
            throwable is NNDFetchUseCaseImpl.GameUnavailableException -> NNDDialogState.SingleButtonDialog(
                text(GameCMSKey.msgSomethingWentWrong), text(GameCMSKey.dialogExit), NNDEvent.CloseGame(null, false),
            )
            else -> NNDDialogState.SingleButtonDialog(
                (throwable as? SprThrowable)?.message?.takeIf { it.isNotBlank() } ?: text(GameCMSKey.msgSomethingWentWrong),
                text(if (loaded) GameCMSKey.dialogOk else GameCMSKey.dialogExit),
                if (loaded) NNDEvent.DismissDialog else NNDEvent.CloseGame(null, false),
            )
        }
        // A stopped round goes back to Init under a new collector, since the old one may still be
        // suspended inside a step.
        if (fsm.value != NNDFSM.Init) {
            fsm.toInit()
            runFsm()
        }
    }

    /** Leaving: the exit dialog offers the games the lobby recommends, when [showRecommend]. */
    private fun closeGame(message: String?, showRecommend: Boolean) {
        // Recommendations load in a coroutine, and the dialog appears once they arrive.
        viewModelScope.launch {
            val state = if (showRecommend) {
                // Waits for the first state that is not Loading.
                recommendUseCase.fetch(gameNameWrapper.gameName).first { it !is ExitDialogState.Loading }
            } else {
                ExitDialogState.ShowWithData(null)
            }
            dialogState.value = NNDDialogState.RecommendationDialog(message, state, showRecommend)
        }
    }

    private fun text(cmsRes: CMSRes): String = cmsResource.value.getStringWithDefault(cmsRes)

    /**
     * Always two decimals with a dot, whatever the device locale: 1.5 gives 1.50.
     */
    private fun format(amount: Double): String = String.format(Locale.US, "%.2f", amount)

    companion object {
        // The business code that handleError answers with the no-money dialog.
        const val CODE_NO_MONEY = 4002
    }
}
