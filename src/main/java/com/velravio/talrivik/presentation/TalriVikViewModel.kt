/*
 * Drives the speedy bingo screen. Loading, taps and the round's state machine write to a set of
 * MutableStateFlows, and combined flows derive every visible part from them, ending in uiState.
 * handleEvent dispatches each event and accepts most changes only between rounds. A collector on
 * fsm runs one step per state. Bet and extra-ball results pass through replaying shared flows that
 * are mapped into StateFlows. Errors funnel into handleError, which moves the machine to a resting
 * state and picks a dialog.
 */
package com.velravio.talrivik.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.SprThrowable
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.component.recommendation.ExitDialogState
import com.velravio.component.sidepanel.SidePanelInitState
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.CMSResource
import com.velravio.seldaria.uitext.CMSUiText
import com.velravio.seldaria.uitext.StringUiText
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.domain.SBConst
import com.velravio.talrivik.domain.SBException
import com.velravio.talrivik.domain.SbFSM
import com.velravio.talrivik.domain.data.SBBetResult
import com.velravio.talrivik.domain.data.SBCardRequiredData
import com.velravio.talrivik.domain.data.SBExtraBall
import com.velravio.talrivik.domain.data.SBInitDataResult
import com.velravio.talrivik.domain.data.SBWalletGift
import com.velravio.talrivik.domain.fetchExtraBall
import com.velravio.talrivik.domain.showResult
import com.velravio.talrivik.domain.usecase.SBBetUseCase
import com.velravio.talrivik.domain.usecase.SBFetchDataUseCase
import com.velravio.talrivik.domain.usecase.SBGetExtraBallUseCase
import com.velravio.talrivik.domain.usecase.SBGetWalletUseCase
import com.velravio.talrivik.domain.usecase.SBRecommendUseCase
import com.velravio.talrivik.presentation.mapper.SBAutoSpinMapper
import com.velravio.talrivik.presentation.mapper.SBBetRowStateMapper
import com.velravio.talrivik.presentation.mapper.SBCardMapper
import com.velravio.talrivik.presentation.mapper.SBExtraBallMapper
import com.velravio.talrivik.presentation.mapper.SBFooterMapper
import java.security.SecureRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Speedy bingo: loads the game (bet config, pay table, wallet, player, CMS), holds the two cards and
 * the stake, and runs each round through its state machine ([handleFsm]): the bet goes to the
 * server, which draws 36 of the 60 balls; the balls roll into the pool and mark the cards; when a
 * row lacks one number the extra balls are offered at their price (auto spin buys them or not as
 * the player set it); then the result, the wallet, and the next round.
 *
 * The screen state is built from the pieces beside this class (the TalriVikViewModel* flows and
 * steps, the state builders and the mappers).
 */
class TalriVikViewModel(
    private val fetchDataUseCase: SBFetchDataUseCase,
    private val betUseCase: SBBetUseCase,
    private val extraBallUseCase: SBGetExtraBallUseCase,
    private val walletUseCase: SBGetWalletUseCase,
    private val recommendUseCase: SBRecommendUseCase,
    private val preferenceDataStore: PreferenceDataStore,
    private val ioDispatcher: CoroutineDispatcher,
    private val gameName: GameNameWrapper,
) : ViewModel(), SBCardMapper {

    /**
     * Declared above the card flows so it is already set when their initialisers call
     * createRandomCard, because Kotlin initialises properties in declaration order.
     */
    override val secureRandom: Random = SecureRandom().asKotlinRandom()

    /**
     * Starts as Loading at zero progress; fetch replaces it with each result the loader emits.
     */
    private val initData = MutableStateFlow<SBInitDataResult>(SBInitDataResult.Loading())
    /**
     * runFsm collects this flow, so every assignment to it starts the step for the new state.
     */
    internal val fsm = MutableStateFlow<SbFSM>(SbFSM.Init)
    internal val evtaNiaState = EvtaNiaState()
    /**
     * Holds one dialog or panel at a time; setting it replaces whatever was shown.
     */
    private val dialogState = MutableStateFlow<SBDialogState>(SBDialogState.NoDialog)

    /**
     * Zero means no stake has been chosen yet. fetch replaces only a zero stake with the config
     * default, so a stake the player chose survives a refetch.
     */
    internal val currentBetAmount = MutableStateFlow<SBBetAmount>(SBBetAmount.Amount(StableBigDecimal.ZERO))
    private val wallet = MutableStateFlow(SBWalletGift())
    /**
     * Each slot starts with random numbers. AddCard and RebuildCard refill a slot the same way,
     * and RemoveCard empties it.
     */
    private val firstCardData = MutableStateFlow(createRandomCard())
    private val secondCardData = MutableStateFlow(createRandomCard())
    /**
     * Toggled by EditCard between rounds. Adding or removing cards needs it on.
     */
    internal val cardEditMode = MutableStateFlow(false)
    /**
     * Holds the count, the extra-ball choice and the spin state. The card flows read it to hide
     * rebuild while auto spin runs.
     */
    internal val userAutoSpin = MutableStateFlow(UserAutoSpin())

    /**
     * A replay of one lets flows that collect later still receive the last bet result.
     */
    private val betResult = MutableSharedFlow<Results<SBBetResult>>(replay = 1)
    /**
     * Same replay reasoning as the bet result, for the extra balls.
     */
    private val extraBallResult = MutableSharedFlow<Results<SBExtraBall>>(replay = 1)
    /**
     * Holds the balls a mock request in seekExtraBall returned. They mark the cards only after
     * ShowFakeExtraBall sets showFakeExtra.
     */
    private val fakeExtraBall = MutableStateFlow(SBExtraBall())
    internal val showFakeExtra = MutableStateFlow(false)
    /**
     * seekExtraBall cancels and replaces this job, so only one mock request runs at a time.
     */
    internal var seekFakeExtraBallJob: Job? = null

    /** The drawn balls still to roll into the pool, and those that have. */
    internal val serveBalls = MutableStateFlow<ImmutableList<Int>>(persistentListOf())
    /**
     * Cleared at each bet and on rebuild. Its contents mark the cards, and its size feeds
     * requiredData.
     */
    private val servedBalls = MutableStateFlow<ImmutableList<Int>>(persistentListOf())

    /** Released when the extra balls' animation ends. */
    internal var waitForExtraBallComplete: CompletableDeferred<Unit>? = null

    /** The wallet as the server has it after the last bet or extra balls. */
    private var updateWalletJob: Deferred<SBWalletGift?>? = null

    /**
     * Turbo lives only in memory. Sound and music come from preferences and read true until the
     * stored values arrive.
     */
    private val isTurbo = MutableStateFlow(false)
    private val soundOn = preferenceDataStore.getBooleanByFlow(SBConst.DATA_STORE_SOUND, true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    private val musicOn = preferenceDataStore.getBooleanByFlow(SBConst.DATA_STORE_MUSIC, true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** The last settled bet, its rows shuffled for the draw. */
    internal val miviTecResult: StateFlow<SBBetResult> =
        TalriVikViewModelSpecialMap2(betResult, this).filterNotNull()
            .stateIn(viewModelScope, SharingStarted.Eagerly, SBBetResult())

    /** The last extra balls bought. */
    internal val extraBallSuccessResult: StateFlow<SBExtraBall> =
        TalriVikViewModelSpecialMap3(extraBallResult).filterNotNull()
            .stateIn(viewModelScope, SharingStarted.Eagerly, SBExtraBall())

    /** The server offers the extra balls for a bet by pricing them. */
    internal val supportExtraBall: StateFlow<Boolean> =
        combine(miviTecResult, currentBetAmount) { result, _ -> result.extraBallPrice > StableBigDecimal.ZERO }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The balls' speed; it keeps the last one while the balls roll. */
    internal val animationPeriodConfig: StateFlow<SBTurboMode> =
        combine(fsm, isTurbo) { state, turbo -> com.velravio.talrivik.presentation.animationPeriodConfig(state, turbo) }.filterNotNull()
            .stateIn(viewModelScope, SharingStarted.Eagerly, SBTurboMode.Normal)

    /**
     * Null until the load succeeds. Every flow that needs the config filters the null out, so
     * those flows stay silent until then.
     */
    private val successData: StateFlow<SBInitDataResult.Success?> =
        TalriVikViewModelSpecialMap4(initData).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Public for the screen. It holds an empty CMSResource until the load succeeds, and playSound
     * reads it.
     */
    val cmsResource: StateFlow<CMSResource> =
        TalriVikViewModelSpecialMap5(successData.filterNotNull())
            .stateIn(viewModelScope, SharingStarted.Eagerly, CMSResource())

    /** The extra balls that mark the cards: those bought for this bet once shown, or the ones the eye shows. */
    private val markingExtraBall: Flow<SBExtraBall> =
        combine(fsm, miviTecResult, extraBallSuccessResult, fakeExtraBall, showFakeExtra) { state, result, extra, fake, showFake ->
            when {
                // The fake balls win whenever they are shown. Bought balls mark the cards only in
                // ShowExtraBall or ShowResult, and only when their betId matches the current bet,
                // so an older bet's balls never mark a new draw.
                showFake -> fake
                (state == SbFSM.ShowExtraBall || state == SbFSM.ShowResult) && extra.betId == result.id -> extra
                else -> SBExtraBall()
            }
        }

    /**
     * The nested combine counts the filled slots; e.g. one card kept and one removed gives
     * ticketCount 1.
     */
    private val requiredData: Flow<SBCardRequiredData> =
        combine(
            currentBetAmount,
            successData.filterNotNull(),
            markingExtraBall,
            servedBalls,
            combine(firstCardData, secondCardData) { a, b -> listOf(a, b).count { it is SBCardData.HaveData } },
        ) { amount, success, extra, served, cards ->
            SBCardRequiredData(
                stakeAmount = amount.amount,
                payouts = success.multipliers,
                ticketCount = cards,
                extraBallResult = extra,
                servedBallsCount = served.size,
            )
        }

    /**
     * Bundles the five inputs that decide a card's flags, so one combine can feed cardState.
     */
    private data class CardContext(val fsm: SbFSM, val edit: Boolean, val fake: Boolean, val cards: Int, val autoSpin: Boolean)

    /**
     * The two card flows are paired in a nested combine so the outer combine stays at five inputs.
     */
    private val cardContext: Flow<CardContext> =
        combine(fsm, cardEditMode, showFakeExtra, combine(firstCardData, secondCardData) { a, b -> a to b }, userAutoSpin) { state, edit, fake, cards, spin ->
            CardContext(state, edit, fake, cards.toList().count { it is SBCardData.HaveData }, with(SBAutoSpinMapper) { spin.isAutoSpin() })
        }

    /**
     * Builds one slot's state from its numbers and the shared inputs, then sets its flags. Rebuild
     * is shown only outside edit mode and auto spin, and only when canRebuildCard allows it for
     * the current state and card count. Remove is shown only in edit mode.
     */
    private fun cardState(data: Flow<SBCardData>): StateFlow<SBCardState> =
        combine(data, servedBalls, requiredData, cardContext) { card, served, required, context ->
            when (val state = card.toCardState(served, required)) {
                is SBCardState.HaveCard -> state.copy(
                    canRebuild = !context.edit && !context.autoSpin &&
                        canRebuildCard(context.fsm, context.cards > 0, context.cards > 1),
                    // The last card cannot be removed.
                    editable = context.edit && context.cards > 1,
                    showFakeExtraBallMode = context.fake,
                )
                is SBCardState.NoCard -> SBCardState.NoCard(editable = context.edit)
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, SBCardState.NoCard(false))

    /**
     * Both slots use the same inputs and differ only in their numbers.
     */
    private val firstCard = cardState(firstCardData)
    private val secondCard = cardState(secondCardData)

    private val scoreLayoutState: Flow<ScoreBoardLayoutState> =
        combine(firstCard, secondCard, currentBetAmount, successData.filterNotNull()) { a, b, amount, success ->
            ScoreLayoutState1().invoke(a, b, amount, success)
        }

    private val cardsState: Flow<CardsInternalState> =
        combine(firstCard, secondCard, scoreLayoutState) { a, b, score -> CardsInternalState(a, b, evtaNiaState, score) }

    /**
     * Auto spin and the stake are paired in a nested combine to keep the outer combine at five
     * inputs, and all of them go to createBetRow.
     */
    private val betRowState: Flow<BetRowState> =
        combine(fsm, miviTecResult, serveBalls, isTurbo, combine(userAutoSpin, currentBetAmount) { spin, amount -> spin to amount }) { state, result, balls, turbo, spinAmount ->
            SBBetRowStateMapper.createBetRow(state, result, balls, turbo, spinAmount.first, spinAmount.second)
        }

    private val extraBallDialogState: Flow<ExtraBallDialogState> =
        combine(fsm, extraBallSuccessResult, soundOn, animationPeriodConfig) { state, extra, sound, speed ->
            SBExtraBallMapper.createExtraBallState(state, extra, sound, speed)
        }

    /**
     * The footer pieces are combined first and music is added after, because the total of six
     * inputs is more than one combine call here takes.
     */
    private val footerState: Flow<Pair<SBFooterState, Boolean>> =
        combine(combine(wallet, firstCard, secondCard, currentBetAmount, miviTecResult) { w, a, b, amount, result ->
            SBFooterMapper.createFooterState(w, a, b, amount, result)
        }, musicOn) { footer, music -> InitSuccess1().invoke(footer, music) }

    private val betPanelState: Flow<SBBetPanelState> =
        combine(successData.filterNotNull(), currentBetAmount, wallet) { success, amount, w -> betPanel(success, amount, w) }

    /**
     * Stays null until all five parts emit. The panel and cards wait for successData, so this is
     * null until the load succeeds.
     */
    private val successState: StateFlow<SBLoadingState.Success?> =
        combine(betPanelState, cardsState, betRowState, extraBallDialogState, footerState) { panel, cards, row, extra, footer ->
            InitSuccess2().invoke(panel, cards, row, extra, footer)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Once a playground exists, it goes to LoadingState1 together with the loader's state. Before
     * that, Loading shows its progress and an Error emits nothing, leaving the dialog to
     * handleError.
     */
    private val loadingState: Flow<SBLoadingState> =
        combine(initData, successState) { init, success ->
            when {
                success != null -> LoadingState1().invoke(init, success)
                init is SBInitDataResult.Loading -> SBLoadingState.Loading(init.progress)
                else -> null
            }
        }.filterNotNull()

    /**
     * Starts as a default SBState until loadingState first emits.
     */
    val uiState: StateFlow<SBState> =
        combine(loadingState, dialogState) { loading, dialog -> TalriVikViewModelUiState1().invoke(loading, dialog) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, SBState())

    /** The cards, the pool and the score boards, as one part of the playground. */
    internal data class CardsInternalState(
        val firstCard: SBCardState,
        val secondCard: SBCardState,
        val evtaNiaState: EvtaNiaState,
        val scoreLayoutState: ScoreBoardLayoutState,
    )

    private var fetchJob: Job? = null
    private var fsmJob: Job? = null
    private var sendBallJob: Job? = null

    /**
     * Starts the machine's collector first. The other three collectors copy the speed, whether
     * extra balls are offered and the eye's state into evtaNiaState.
     */
    init {
        runFsm()
        animationPeriodConfig.onEach { evtaNiaState.speedConfig.value = it }.launchIn(viewModelScope)
        supportExtraBall.onEach { evtaNiaState.updateHaveExtraBall(it) }.launchIn(viewModelScope)
        combine(fsm, miviTecResult, fakeExtraBall, showFakeExtra) { state, result, fake, shown ->
            SeekExtraEyeEnable1().invoke(state, result, fake, shown)
        }.onEach { evtaNiaState.updateEye(it) }.launchIn(viewModelScope)
    }

    /** Loads the game; again after a sign-in. */
    fun fetch() {
        // Cancels the earlier load first so that two loaders never write initData in turn.
        fetchJob?.cancel()
        fetchJob = fetchDataUseCase(gameName.gameName).onEach { result ->
            initData.value = result
            when (result) {
                is SBInitDataResult.Success -> {
                    wallet.value = result.balance
                    // For example, a stake of 0 with a default of 1.00 becomes Amount(1.00), while
                    // a chosen stake of 2.00 stays.
                    if (currentBetAmount.value.amount == StableBigDecimal.ZERO) {
                        currentBetAmount.value = SBBetAmount.Amount(result.defaultBetAmount.defaultAmount)
                    }
                }
                is SBInitDataResult.Error -> handleError(result.throwable)
                is SBInitDataResult.Loading -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Stake, card, bet and auto-spin changes are accepted only between rounds. Taps during a round
     * are dropped, not queued.
     */
    fun handleEvent(event: SBEvent) {
        when (event) {
            // Back press leaves the game with recommendations and no message.
            SBEvent.NavBackPress -> closeGame(null, true)
            is SBEvent.CloseGame -> closeGame(event.message, event.showRecommend)
            // After a sign-in the dialog closes and the whole game loads again.
            SBEvent.LoginSuccess -> {
                dialogState.value = SBDialogState.NoDialog
                fetch()
            }
            SBEvent.CloseDialog -> dialogState.value = SBDialogState.NoDialog
            // Needs the loaded user info, so a tap before the load succeeds does nothing.
            SBEvent.OpenSidePanel -> successData.value?.let {
                dialogState.value = SBSidePanelState.SidePanel(SidePanelInitState.Display(gameName.gameName, it.userInfo))
            }
            is SBEvent.SwitchScreen -> dialogState.value = event.dialogState
            SBEvent.OpenBetPanel -> successData.value?.let {
                // Opens only once the config is loaded and between rounds, with the current stake
                // and the gifts in the wallet.
                if (isBetweenRounds()) dialogState.value = betPanel(it, currentBetAmount.value, wallet.value)
            }
            is SBEvent.UpdateBetAmount -> if (isBetweenRounds()) {
                // Setting the stake also closes the stake panel.
                currentBetAmount.value = event.amount
                dialogState.value = SBDialogState.NoDialog
            }
            SBEvent.EditCard -> if (isBetweenRounds()) cardEditMode.update { !it }
            is SBEvent.AddCard -> if (cardEditMode.value) cardData(event.index)?.value = createRandomCard()
            is SBEvent.RemoveCard -> if (cardEditMode.value && firstCardData.value is SBCardData.HaveData &&
                secondCardData.value is SBCardData.HaveData
            ) {
                // Removing needs both slots filled, so at least one card always remains.
                cardData(event.index)?.value = SBCardData.NoData
            }
            is SBEvent.RebuildCard -> if (isBetweenRounds()) {
                // Only a filled slot is rebuilt. The served balls are cleared so the new numbers
                // are not marked by the last draw.
                cardData(event.index)?.takeIf { it.value is SBCardData.HaveData }?.value = createRandomCard()
                servedBalls.value = persistentListOf()
            }
            // Moves Init or ShowResult to Betting, and the collector then runs that state's step.
            SBEvent.Bet -> if (isBetweenRounds()) com.velravio.talrivik.domain.bet(fsm)
            is SBEvent.BuyExtraBall -> if (fsm.value == SbFSM.AskingExtraBall) {
                // Buying moves to FetchingExtraBall; declining goes straight to ShowResult.
                if (event.buy) fetchExtraBall(fsm) else showResult(fsm)
            }
            // Lets the step that waits on the extra balls' animation continue; if nothing is
            // waiting, this does nothing.
            SBEvent.ExtraBallAnimationEnd -> waitForExtraBallComplete?.complete(Unit)
            // Acts only on fake balls for the bet on screen. Each ball is shown in the pool's
            // extra slot at its index.
            SBEvent.ShowFakeExtraBall -> if (fakeExtraBall.value.betId == miviTecResult.value.id) {
                showFakeExtra.value = true
                fakeExtraBall.value.balls.forEachIndexed { index, it -> evtaNiaState.updateExtraBall(index, EvtaNiaItem.Show(it)) }
            }
            SBEvent.SwitchTurbo -> isTurbo.update { !it }
            SBEvent.OpenAutoSpin -> successData.value?.let {
                if (isBetweenRounds()) dialogState.value = autoSpinDialogState(it, userAutoSpin.value)
            }
            is SBEvent.UpdateAutoSpinCount -> {
                // Updates userAutoSpin and mirrors the change into an open auto-spin panel so its
                // selection follows.
                userAutoSpin.update { it.copy(count = event.countItem) }
                (dialogState.value as? SBAutoDialogState)?.let { dialogState.value = it.copy(currentChoose = userAutoSpin.value) }
            }
            is SBEvent.AutoSpinBuyExtraBall -> {
                userAutoSpin.update { it.copy(isBuyExtraBall = event.isBuy) }
                (dialogState.value as? SBAutoDialogState)?.let { dialogState.value = it.copy(currentChoose = userAutoSpin.value) }
            }
            is SBEvent.StartAutoSpin -> if (isBetweenRounds() && userAutoSpin.value.count != SBAutoSpinCount.None) {
                // Closes the panel and sets Spinning before moving to Betting, so the round sees
                // auto spin from its start.
                dialogState.value = SBDialogState.NoDialog
                userAutoSpin.update { it.copy(spinState = SBSpineState.Spinning()) }
                com.velravio.talrivik.domain.bet(fsm)
            }
            // Stop sets stopping = true instead of Stop. A state that is not spinning is left as
            // it is.
            SBEvent.StopAutoSpin -> userAutoSpin.update {
                if (it.spinState is SBSpineState.Spinning) it.copy(spinState = SBSpineState.Spinning(stopping = true)) else it
            }
        }
    }

    /**
     * Rounds rest in Init before the first bet and in ShowResult after each round.
     */
    private fun isBetweenRounds() = fsm.value == SbFSM.Init || fsm.value == SbFSM.ShowResult

    /**
     * Maps 0 and 1 to the two slots. Any other index gives null, so the event is ignored.
     */
    private fun cardData(index: Int) = when (index) {
        0 -> firstCardData
        1 -> secondCardData
        else -> null
    }

    /**
     * giftAvailable is given the same value as hasGift.
     */
    private fun betPanel(success: SBInitDataResult.Success, amount: SBBetAmount, gift: SBWalletGift) = SBBetPanelState(
        currentAmount = amount,
        defaultAmount = success.defaultBetAmount.defaultAmount,
        maxAmount = success.defaultBetAmount.maxAmount,
        minAmount = success.defaultBetAmount.minAmount,
        stepAmount = success.defaultBetAmount.stepAmount,
        preDefined = success.defaultBetAmount.preDefined,
        giftList = gift.gifts,
        hasGift = gift.hasGift,
        giftAvailable = gift.hasGift,
    )

    /** Runs the round's state machine: each state's step, one after another. */
    private fun runFsm() {
        // Cancels any earlier collector so only one drives the machine. handleFsm gets this
        // collector's scope.
        fsmJob?.cancel()
        fsmJob = viewModelScope.launch {
            // collect runs handleFsm for one state at a time, so the next state waits until the
            // current step returns. StateFlow conflation means a state that is set and replaced
            // while a step is still busy may never be handled.
            fsm.collect { handleFsm(it, this) }
        }
    }

    /**
     * Sends the bet of both cards at the stake per card; once it is settled, its drawn balls wait to
     * roll into the pool as the animation starts. A refused bet shows its dialog and ends the round.
     */
    internal suspend fun bet() {
        // Clears the last draw so the cards lose its marks before the new bet.
        servedBalls.value = persistentListOf()
        // Uses 0 when the config has not loaded.
        val updatedAt = successData.value?.payTableLastUpdate ?: 0L
        betUseCase(firstCardData.value, secondCardData.value, currentBetAmount.value, updatedAt).collect { result ->
            betResult.emit(result)
            when (result) {
                is Results.Success -> {
                    // Waits for the mapped result with this id, because the balls to roll come
                    // from miviTecResult (rows shuffled), not from the raw response.
                    val drawn = miviTecResult.first { it.id == result.data.id }
                    serveBalls.value = drawn.numbers.flatten().toImmutableList()
                    // Cancels any earlier sender. The new one waits until the machine reaches
                    // BetAnimation before the first ball rolls.
                    sendBallJob?.cancel()
                    sendBallJob = viewModelScope.launch {
                        fsm.first { it == SbFSM.BetAnimation }
                        sendBalls()
                    }
                }
                is Results.Failure -> handleError(result.throwable)
                Results.Loading -> Unit
            }
        }
    }

    /** Rolls the drawn balls into the pool, one each period, the pool's rows filling in turn. */
    private suspend fun sendBalls() {
        // The index gives the row and column; e.g. with 6 balls per row, index 7 goes to row 1,
        // column 1.
        var index = 0
        // Each pass moves the head ball from serveBalls to servedBalls, so the cards mark it at
        // once, then waits the current speed's period.
        while (serveBalls.value.isNotEmpty()) {
            val ball = serveBalls.value.first()
            evtaNiaState.updateBall(
                index / SBConst.BALL_POOL_BALL_COUNT_PER_ROW,
                index % SBConst.BALL_POOL_BALL_COUNT_PER_ROW,
                EvtaNiaItem.Show(ball),
            )
            servedBalls.update { (it + ball).toImmutableList() }
            serveBalls.update { it.drop(1).toImmutableList() }
            index++
            delay(animationPeriodConfig.value.sendBallPeriod)
        }
    }

    /** Buys the extra balls for the last bet; they are shown once they arrived. */
    internal suspend fun fetchExtraBall() {
        // Captured before the request so the wait below matches the bet these balls were bought
        // for.
        val betId = miviTecResult.value.id
        extraBallUseCase(betId).collect { result ->
            extraBallResult.emit(result)
            when (result) {
                is Results.Success -> extraBallSuccessResult.first { it.betId == betId }
                is Results.Failure -> handleError(result.throwable)
                Results.Loading -> Unit
            }
        }
    }

    /**
     * After a round whose extra balls were offered and not bought, asks what they would have been, for
     * the eye to show.
     */
    internal fun seekExtraBall() {
        val result = miviTecResult.value
        seekFakeExtraBallJob?.cancel()
        // Returns without asking when the bet offered no extra balls, a gift paid for it, or its
        // extra balls were already bought. Any earlier job is cancelled in every case.
        if (!supportExtraBall.value || result.isGift || extraBallSuccessResult.value.betId == result.id) return
        seekFakeExtraBallJob = viewModelScope.launch {
            // Only a success is kept. Failures leave fakeExtraBall unchanged and show no dialog.
            extraBallUseCase(result.id, isMock = true).collect {
                if (it is Results.Success) fakeExtraBall.value = it.data
            }
        }
    }

    /** Reads the wallet again in [scope]; [awaitWalletUpdate] shows it. */
    internal fun updateWallet(scope: CoroutineScope) {
        // Starts the read without waiting. A failure goes to updateWalletError, and firstOrNull
        // then yields null. The job belongs to the given scope and ends with it.
        updateWalletJob = scope.async {
            walletUseCase().catch { updateWalletError(it) }.firstOrNull()
        }
    }

    internal suspend fun awaitWalletUpdate() {
        // Leaves the wallet unchanged when no read was started, the read gave null, or the await
        // threw (a cancellation included).
        updateWalletJob?.let { safeAwait(it) }?.let { wallet.value = it }
    }

    internal suspend fun <T> safeAwait(deferred: Deferred<T>): T? = runCatching { deferred.await() }.getOrNull()

    internal fun playSound(cmsRes: CMSRes) {
        // Plays nothing when the sound preference is off.
        if (soundOn.value) cmsResource.value.playSound(cmsRes)
    }

    /**
     * Shows the dialog the error calls for and stops auto spin: a refused bet ends its round, extra
     * balls that could not be bought go on to the result.
     */
    internal fun handleError(e: Throwable) {
        // Moves the machine to a resting state: a failed bet goes back to Init, and failed extra
        // balls go on to ShowResult. Other states stay as they are.
        when (fsm.value) {
            SbFSM.Betting -> fsm.value = SbFSM.Init
            SbFSM.FetchingExtraBall -> fsm.value = SbFSM.ShowResult
            else -> Unit
        }
        // Any error ends auto spin.
        userAutoSpin.update { it.copy(spinState = SBSpineState.Stop) }
        dialogState.value = when {
            // The checks run in order. 401 or 403 asks for sign-in. Business codes 19102 and 8009
            // show the no-money dialog. The game's own exceptions offer only exit. Anything else
            // shows the server's non-blank message if there is one, else generic text, and just
            // closes.
            e is HttpException && e.code() in listOf(401, 403) -> SBDialogState.LoginDialog
            e is SprThrowable && e.bizCode in listOf(19102, 8009) -> SBDialogState.NoMoneyDialog
            e is SBException -> SBDialogState.SingleButtonDialog(
                CMSUiText(SBCMSKey.errorSomethingWentWrong),
                CMSUiText(SBCMSKey.dialogExit),
                SBEvent.CloseGame(null, false),
            )
            else -> SBDialogState.SingleButtonDialog(
                (e as? SprThrowable)?.message?.takeIf { it.isNotBlank() }?.let { StringUiText(it) }
                    ?: CMSUiText(SBCMSKey.errorSomethingWentWrong),
                CMSUiText(SBCMSKey.dialogOk),
                SBEvent.CloseDialog,
            )
        }
    }

    /** Leaving: the exit dialog offers the games the lobby recommends, when [showRecommend]. */
    private fun closeGame(message: String?, showRecommend: Boolean) {
        // Launched in a coroutine because fetching recommendations suspends until the first state
        // that is not Loading.
        viewModelScope.launch {
            val state = if (showRecommend) {
                recommendUseCase.fetch(gameName.gameName).first { it !is ExitDialogState.Loading }
            } else {
                ExitDialogState.ShowWithData(null)
            }
            // The message becomes the dialog's heading, and shouldShowLottie follows
            // showRecommend.
            dialogState.value = SBDialogState.RecommendationDialog(message?.let { StringUiText(it) }, state, showRecommend)
        }
    }
}
