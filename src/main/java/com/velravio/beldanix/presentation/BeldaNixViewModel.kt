/*
 * Keeps the round's inputs in mutable flows (initData, fsm, userPick, betAmount, betResult,
 * userWalletGift, dialogState). Every part of the screen is derived from them with combine, each
 * started eagerly, so uiState always reflects the latest inputs. A single coroutine started by
 * runFsm collects fsm and passes each state, with its scope, to handleFsmState. UI events release
 * that step's waits by completing waitSpineBetComplete and waitSpinComplete. fetch has to be
 * called before the game can leave loading, and events that read successData do nothing until a
 * Success has arrived.
 */
package com.velravio.beldanix.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.beldanix.RCCMSKey
import com.velravio.beldanix.domain.RCFSM
import com.velravio.beldanix.domain.bet
import com.velravio.beldanix.domain.data.RCBetData
import com.velravio.beldanix.domain.data.RCConst
import com.velravio.beldanix.domain.data.RCInitDataResult
import com.velravio.beldanix.domain.data.RCPlayer
import com.velravio.beldanix.domain.data.RCUserPick
import com.velravio.beldanix.domain.data.RCUserWalletGift
import com.velravio.beldanix.domain.toInit
import com.velravio.beldanix.domain.usecase.RCBetUseCase
import com.velravio.beldanix.domain.usecase.RCFetchInitDataUseCase
import com.velravio.beldanix.domain.usecase.RCGetWalletGiftUseCase
import com.velravio.beldanix.domain.usecase.RCRecommendUseCase
import com.velravio.beldanix.presentation.ui.mapper.BalanceMapper
import com.velravio.beldanix.presentation.ui.mapper.RCErrorMapper
import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.business.repositories.Results
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.component.recommendation.ExitDialogState
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.CMSResource
import com.velravio.seldaria.uitext.CMSUiText
import com.velravio.seldaria.uitext.UiText
import java.math.BigDecimal
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The red-card game: loads the game (limits, chips, player, wallet and gifts, CMS), takes the stake
 * (slider, chips or a gift) and the card called, and runs the round through its state machine
 * ([handleFsmState]): the referee's place-bet animation while the bet goes to the server, which draws
 * red, yellow or no foul; the pointer turns to the card drawn, the referee shows it, the wallet
 * follows; then the next round or the same bet again.
 *
 * The screen state is built from the pieces beside this class (the BeldaNixViewModel* steps and
 * flow operators, the state builders, the balance and error mappers).
 */
internal class BeldaNixViewModel(
    private val dispatcherIO: CoroutineDispatcher,
    private val rcFetchInitDataUseCase: RCFetchInitDataUseCase,
    private val walletGiftUseCase: RCGetWalletGiftUseCase,
    private val rcRecommendUseCase: RCRecommendUseCase,
    private val betUseCase: RCBetUseCase,
    private val preferenceDataStore: PreferenceDataStore,
    private val gameName: GameNameWrapper,
) : ViewModel(), BalanceMapper, RCErrorMapper {

    /**
     * Starts at Loading(0f) and is overwritten by every result of fetch, whether Loading, Success
     * or Failure.
     */
    private val initData = MutableStateFlow<RCInitDataResult>(RCInitDataResult.Loading())
    /**
     * Visible to the steps beside this class, which advance it; every derived piece of the screen
     * keys off it.
     */
    internal val fsm = MutableStateFlow<RCFSM>(RCFSM.Init)
    /**
     * Set only by BetClick while in Init, so ReBetClick replays the previous call.
     */
    private val userPick = MutableStateFlow(RCUserPick.RED)
    /**
     * fetch replaces this with the default stake only while its amount is zero, so a stake picked
     * before a reload survives the reload.
     */
    internal val betAmount = MutableStateFlow<RCBetAmount>(RCBetAmount.BetAmount())
    /**
     * replay = 1 keeps the last result for miviTecResult and for any later collector.
     */
    private val betResult = MutableSharedFlow<Results<RCBetData>>(replay = 1)
    /**
     * Replaced on each Success of fetch and, while in Init, by UpdateBalance.
     */
    internal val userWalletGift = MutableStateFlow(RCUserWalletGift())

    /** Released by the place-bet animation and by the pointer's turn. */
    internal var waitSpineBetComplete: CompletableDeferred<Unit>? = null
    /**
     * Both stay null until set outside this class; completing an absent or already completed
     * deferred has no effect.
     */
    internal var waitSpinComplete: CompletableDeferred<Unit>? = null

    /** The wallet as the server has it after the last bet. */
    internal var updateWalletJob: Deferred<RCUserWalletGift>? = null

    /**
     * Defaults to true until the store answers, the same default the side panel uses.
     */
    private val soundOn = preferenceDataStore.getBooleanByFlow(RCConst.SOUND, true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    private val musicOn = preferenceDataStore.getBooleanByFlow(RCConst.MUSIC, true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** The referee's spine view is up. */
    private val isDomReady = MutableStateFlow(false)
    /**
     * A single dialog slot: every assignment replaces whatever dialog was showing.
     */
    private val dialogState = MutableStateFlow<RCDialogState>(RCDialogState.NoDialog)

    /** The last settled bet. */
    internal val miviTecResult: StateFlow<RCBetData> =
        BeldaNixViewModelSpecialInlinedMap1(betResult).filterNotNull()
            .stateIn(viewModelScope, SharingStarted.Eagerly, RCBetData())

    /**
     * Null until a Success arrives; OpenSidePanel, AddAmount, ClearGift and OpenGiftDialog read it
     * and return early on null.
     */
    private val successData: StateFlow<RCInitDataResult.Success?> =
        BeldaNixViewModelSpecialInlinedMap2(initData).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Holds an empty CMSResource until the first Success, so sounds and texts read before then
     * come from it.
     */
    val cmsResource: StateFlow<CMSResource> =
        CmsResourceFlow(successData.filterNotNull()).stateIn(viewModelScope, SharingStarted.Eagerly, CMSResource())

    /**
     * Fixed, so every spine state is built for this one player.
     */
    private val player = RCPlayer.ORANGE

    /**
     * Init maps to the Init pose, Betting and Spinning to PlaceBet, and both result states to
     * BetResult with the drawn card.
     */
    private val spineState: Flow<RCSpineState> = combine(fsm, miviTecResult) { f, r ->
        when (f) {
            RCFSM.Init -> RCSpineState.Init(player)
            RCFSM.Betting, is RCFSM.Spinning -> RCSpineState.PlaceBet(player)
            // floorMod keeps the skin index at 0 or 1 even for negative levels: level 3 gives 1,
            // level -1 gives 1, level 4 gives 0.
            RCFSM.ResultShowing, RCFSM.ResultIdle -> RCSpineState.BetResult(player, r.result, Math.floorMod(r.level, 2))
        }
    }

    /**
     * Outside ResultShowing and ResultIdle no result is shown, whatever miviTecResult still holds.
     */
    private val betResultState: Flow<RCBetResultState> = combine(fsm, miviTecResult) { f, r ->
        if (f == RCFSM.ResultShowing || f == RCFSM.ResultIdle) {
            if (r.isWin) {
                // The gift line appears only for a positive giftAmount; payout 20 with gift 5
                // shows "20.00" and "5.00".
                val gift = if (r.giftAmount > StableBigDecimal.ZERO) {
                    RCResultGift.Gift(r.payoutAmount.format(), r.giftAmount.format())
                } else {
                    RCResultGift.None
                }
                // The win figure shown is actualCreditedAmt, not payoutAmount.
                RCBetResultState.Display.Win(r.actualCreditedAmt.format(), gift)
            } else {
                RCBetResultState.Display.Lose(RCCMSKey.youLose)
            }
        } else {
            RCBetResultState.None
        }
    }

    /**
     * Emits nothing until the first Success, because of filterNotNull.
     */
    private val controlPanel: Flow<RCControlPanelState> =
        combine(fsm, successData.filterNotNull(), betAmount, userWalletGift) { f, s, amount, gift ->
            controlPanelState(f, obviVoState(s, amount, gift), chipSelectorState(s, amount, gift))
        }

    /**
     * Starts as an empty Loaded and is recomputed whenever any of the five inputs changes.
     */
    private val loadedState: StateFlow<RCLoadingState.Loaded> = combine(
        combine(betResultState, RCBetButtonStateFlow(fsm, this)) { r, b -> BeldaNixViewModelLoadedState1()(r, b) },
        combine(fsm, miviTecResult) { f, r -> RCPointerState.createFromFSM(f, r) },
        controlPanel,
        userWalletGift.toBalanceUIState(),
        combine(fsm, musicOn) { f, music -> bgMusicState(f, music) },
    ) { resultAndButton, pointer, panel, wallet, music ->
        BeldaNixViewModelLoadedState2()(resultAndButton, pointer, panel, wallet, music)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, RCLoadingState.Loaded())

    /**
     * Nulls from the builder are dropped, so the last non-null state stays until the next one
     * arrives.
     */
    private val loadingState: StateFlow<RCLoadingState> =
        combine(isDomReady, initData, loadedState) { ready, init, loaded ->
            BeldaNixViewModelLoadingState1()(ready, init, true, loaded)
        }.filterNotNull().stateIn(viewModelScope, SharingStarted.Eagerly, RCLoadingState.Loading())

    val uiState: StateFlow<RCState> = combine(
        loadingState,
        combine(initData, spineState) { i, s -> animationState(i, s) },
        dialogState,
        combine(miviTecResult, fsm) { r, f -> BeldaNixViewModelShowWinningConfetti1()(r, f) },
    ) { loading, animation, dialog, confetti -> buildRCState(loading, animation, dialog, confetti) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, RCState())

    /**
     * Each field holds the single live job of its kind, which is cancelled before a new one
     * starts.
     */
    private var fetchJob: Job? = null
    private var fsmJob: Job? = null

    /**
     * Collection of fsm begins at construction, so handleFsmState receives Init before any load
     * result arrives.
     */
    init {
        runFsm()
        // Each time the game (re)loads, the wallet is read again.
        BeldaNixViewModelSpecialInlinedFilter1(LoadedFlow(loadingState))
            .onEach { handleEvent(RCEvent.UpdateBalance) }
            .launchIn(viewModelScope)
    }

    /** Loads the game; again after a sign-in. */
    fun fetch() {
        // Cancelling the previous load keeps its late results from overwriting a newer load.
        fetchJob?.cancel()
        fetchJob = rcFetchInitDataUseCase(gameName.gameName).onEach { result ->
            initData.value = result
            when (result) {
                is RCInitDataResult.Success -> {
                    userWalletGift.value = result.userWalletGift
                    // Only a zero stake is replaced: a stake of 0 becomes defaultAmount, while a
                    // stake of 5 stays.
                    if (betAmount.value.amount == StableBigDecimal.ZERO) {
                        betAmount.value = RCBetAmount.BetAmount(result.defaultAmount)
                    }
                }
                is RCInitDataResult.Failure -> handleError(result.throwable)
                is RCInitDataResult.Loading -> Unit
            }
        }.launchIn(viewModelScope)
    }

    fun handleEvent(event: RCEvent) {
        when (event) {
            // A back press leaves with recommendations and no message.
            RCEvent.NavBackPress -> closeGame(null, true)
            is RCEvent.CloseGame -> closeGame(event.message, event.showRecommend)
            // After sign-in the dialog closes and the whole game reloads.
            RCEvent.LoginSuccess -> {
                dialogState.value = RCDialogState.NoDialog
                fetch()
            }
            RCEvent.DismissDialog -> dialogState.value = RCDialogState.NoDialog
            // The check runs before the read, so a round under way does not trigger a balance
            // refresh.
            RCEvent.UpdateBalance -> viewModelScope.launch {
                if (fsm.value == RCFSM.Init) userWalletGift.value = updateWalletGift()
            }
            RCEvent.OpenSidePanel -> successData.value?.let { success ->
                viewModelScope.launch { dialogState.value = BeldaNixViewModelSidePanelState1()(cmsResource.value, success) }
            }
            is RCEvent.SwitchScreen -> dialogState.value = event.dialogState
            is RCEvent.UpdateBetAmount -> if (betAmount.value is RCBetAmount.BetAmount) {
                // Ignored while the stake is a gift amount.
                betAmount.value = RCBetAmount.BetAmount(event.amount)
            }
            is RCEvent.AddAmount -> {
                val data = successData.value ?: return
                val current = (betAmount.value as? RCBetAmount.BetAmount)?.amount ?: return
                val sum = current + event.amount
                // The sum is clamped at maxAmount: a stake of 90 plus a chip of 20 with max 100
                // gives 100. A GiftAmount stake ignores chips.
                betAmount.value = RCBetAmount.BetAmount(if (sum > data.maxAmount) data.maxAmount else sum)
            }
            // Puts any stake, a gift stake included, back to the default amount.
            RCEvent.ClearGift -> successData.value?.let { betAmount.value = RCBetAmount.BetAmount(it.defaultAmount) }
            // The dialog gets the gifts, then the limits and current stake as Doubles, with max
            // before min.
            RCEvent.OpenGiftDialog -> successData.value?.let {
                dialogState.value = RCDialogState.GiftDialog(
                    userWalletGift.value.gifts,
                    it.maxAmount.toDouble(),
                    it.minAmount.toDouble(),
                    betAmount.value.amount.toDouble(),
                )
            }
            is RCEvent.UseGift -> {
                dialogState.value = RCDialogState.NoDialog
                // The gift stake replaces the slider stake; its amount goes through
                // BigDecimal.valueOf.
                betAmount.value = RCBetAmount.GiftAmount(event.gift, StableBigDecimal(BigDecimal.valueOf(event.amount)))
            }
            is RCEvent.BetClick -> if (fsm.value == RCFSM.Init) {
                // The call is recorded before bet(), so the betting step reads the new pick.
                userPick.value = event.userPick
                fsm.bet()
            }
            is RCEvent.ReBetClick -> if (fsm.value == RCFSM.ResultIdle) fsm.bet()
            // Acts only from ResultIdle; a tap in any other state is ignored.
            RCEvent.NextRoundClick -> if (fsm.value == RCFSM.ResultIdle) fsm.toInit()
            RCEvent.SpineViewLoaded -> isDomReady.value = true
            RCEvent.PointerRotatedCompleted -> waitSpinComplete?.complete(Unit)
            RCEvent.PlaceBetAnimationCompleted -> waitSpineBetComplete?.complete(Unit)
        }
    }

    /** Runs the round's state machine: each state's step, one after another. */
    private fun runFsm() {
        // StateFlow collection conflates and skips equal values. Each step finishes before the
        // next state is taken, and a state set and then replaced while a step is still running is
        // never handled.
        fsmJob?.cancel()
        fsmJob = viewModelScope.launch {
            // Steps get this collecting coroutine as their scope, so cancelling fsmJob also
            // cancels work they start in it.
            fsm.collect { handleFsmState(it, this) }
        }
    }

    /**
     * Sends the bet of the stake chosen on the card called (a gift stake names its gift); once it is
     * settled, the wallet is read again in [scope].
     */
    internal suspend fun bet(scope: CoroutineScope) {
        // The stake is read once, so changes after this point do not affect the bet already sent.
        val amount = betAmount.value
        betUseCase(
            userWalletGift.value.currency,
            amount.amount.toDouble(),
            userPick.value,
            (amount as? RCBetAmount.GiftAmount)?.gift?.giftId,
        ).collect { result ->
            betResult.emit(result)
            // On success, the wallet read starts in the step's scope and is kept in
            // updateWalletJob for a later step to await; a failure goes to handleError.
            when (result) {
                is Results.Success -> updateWalletJob = scope.async { updateWalletGift() }
                is Results.Failure -> handleError(result.throwable)
                Results.Loading -> Unit
            }
        }
    }

    /** The wallet and gifts as the server has them now; the last known when it cannot be read. */
    private suspend fun updateWalletGift(): RCUserWalletGift =
        walletGiftUseCase().catch { BeldaNixViewModelHandleEvent8()(this, it) }.firstOrNull() ?: userWalletGift.value

    /**
     * Any exception from await, cancellation included, gives null.
     */
    internal suspend fun <T> safeAwait(deferred: Deferred<T>): T? = runCatching { deferred.await() }.getOrNull()

    internal fun playSound(cmsRes: CMSRes) {
        // Silent when the sound switch is off; music is handled separately through bgMusicState.
        if (soundOn.value) cmsResource.value.playSound(cmsRes)
    }

    /** Shows the dialog the error calls for; a round it stopped goes back to its start. */
    private fun handleError(throwable: Throwable) {
        viewModelScope.launch {
            getErrorDialog(throwable, cmsResource.value, fsm)?.let { dialogState.value = it }
            // Collecting fsm again delivers Init anew, since a StateFlow does not re-emit an equal
            // value; this restarts the Init step.
            if (fsm.value == RCFSM.Init) runFsm()
        }
    }

    /** A game the player may not play: its message, and the way out. */
    override fun showExitDialog(text: UiText?, isCancelable: Boolean, isFinish: Boolean) {
        // A null text falls back to the generic error message, and the single button closes the
        // game without recommendations.
        dialogState.value = RCDialogState.SingleButtonDialog(
            text ?: CMSUiText(RCCMSKey.errorSomethingWentWrong),
            CMSUiText(RCCMSKey.dialogExit),
            RCEvent.CloseGame(null, false),
        )
    }

    /** Leaving: the exit dialog offers the games the lobby recommends, when [showRecommend]. */
    private fun closeGame(message: String?, showRecommend: Boolean) {
        viewModelScope.launch {
            val state = if (showRecommend) {
                // Waits for the first recommendation state that is not Loading.
                rcRecommendUseCase.fetch(gameName.gameName).first { it !is ExitDialogState.Loading }
            } else {
                // Without recommendations, the dialog gets ShowWithData(null).
                ExitDialogState.ShowWithData(null)
            }
            dialogState.value = RCDialogState.RecommendationDialog(
                message?.let { com.velravio.seldaria.uitext.StringUiText(it) }, state, showRecommend,
            )
        }
    }

    /**
     * Always two decimals with a dot, whatever the device locale, so 1234.5 gives "1234.50".
     */
    private fun StableBigDecimal.format(): String = String.format(java.util.Locale.US, "%.2f", toDouble())
}
