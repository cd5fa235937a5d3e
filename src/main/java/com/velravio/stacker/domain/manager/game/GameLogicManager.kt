/*
 * Runs a row-by-row stacker game and publishes each board change through a single MutableStateFlow
 * of VeldaViaState, which invoke() returns to observers. A game begins with initialiseGame or
 * initialiseGameFromState, which check the configuration and emit a starting state. startGame then
 * launches simulateRound, a coroutine that places the stacker on its first tick and shifts it one
 * cell per tick after that. Callers cancel it with stopRound, settle the row with
 * concludeCurrentRound and resolveBlocksForCurrentRound, then call startNewRound to move up a row
 * or end the game. currentRound, moveStackersToTheRight, gameConfiguration and roundJob are
 * mutable fields that all of these calls share.
 */
package com.velravio.stacker.domain.manager.game

import com.velravio.stacker.domain.manager.event.IStackerEventManager
import com.velravio.stacker.domain.manager.game.helper.IGameLogicHelper
import com.velravio.stacker.domain.manager.game.helper.isBoardPlayable
import com.velravio.stacker.domain.model.EmptyBlock
import com.velravio.stacker.domain.model.StackerBlock
import com.velravio.stacker.domain.model.StackerBlockState
import com.velravio.stacker.domain.model.StackerEvent
import com.velravio.stacker.domain.model.VeldaViaState
import com.velravio.stacker.domain.model.resume.StackedRowConfiguration
import com.velravio.stacker.domain.model.start.VeldaViaInitialConfiguration
import com.velravio.stacker.domain.model.start.StackerRowInitialConfiguration
import com.velravio.stacker.domain.usecase.IGetVeldaViaStateUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One state flow serves both interfaces, so the use case emits exactly the states that the game
 * logic pushes.
 */
internal class GameLogicManager(
    private val gameLogicHelper: IGameLogicHelper,
    private val stackerEventManager: IStackerEventManager,
    private val stackerCoroutineScope: CoroutineScope,
) : IGameLogicManager, IGetVeldaViaStateUseCase {

    private val _veldaViaState = MutableStateFlow(VeldaViaState())
    /**
     * Stays null until a configuration passes validation, and the play methods do nothing while it
     * is null.
     */
    private var gameConfiguration: VeldaViaInitialConfiguration? = null
    /**
     * Holds the current direction of travel. moveStackers reads it and may flip it on every tick.
     */
    private var moveStackersToTheRight: Boolean = false
    /**
     * Zero-based index of the row being played, used directly as the board and rowConfiguration
     * index.
     */
    private var currentRound = 0
    /**
     * Kept so that stopRound and reset can cancel the running tick loop.
     */
    private var roundJob: Job? = null

    /**
     * This method adds the stackers
     */
    private suspend fun addStackersToRow(startsFromLeft: Boolean, stackerSize: Int) {
        // Starting from the left sets the direction to rightward, so the first move heads away
        // from the starting edge.
        moveStackersToTheRight = startsFromLeft
        _veldaViaState.emit(
            _veldaViaState.value.copy(
                boardConfiguration = gameLogicHelper.addStackersToRow(
                    startsFromLeft,
                    stackerSize,
                    currentRound,
                    _veldaViaState.value.boardConfiguration,
                ),
            ),
        )
    }

    /**
     * Collapses the played rows into an empty board, one row at a time
     */
    private suspend fun collapsePlayedRows() {
        // Works on a copy of the rewards and assumes it holds at least currentRound entries, one
        // per played row.
        val rewardsPerRound = _veldaViaState.value.rewards.toMutableList()
        (0 until currentRound).forEach {
            // Publishes the index first and then waits 200 ms, so each row gets a visible step;
            // three played rows take about 600 ms.
            _veldaViaState.update { state -> state.copy(collapsingRowIndex = it) }
            delay(200)
            // Only rows that paid a reward are marked -1.0; rows with 0.0 keep that value.
            if (rewardsPerRound[it] != 0.0) {
                rewardsPerRound[it] = -1.0
            }
            val newBoard = gameLogicHelper.markRowAsEmpty(
                it,
                _veldaViaState.value.boardConfiguration,
            )
            _veldaViaState.update { state ->
                state.copy(
                    boardConfiguration = newBoard,
                    rewards = rewardsPerRound,
                )
            }
        }
    }

    /**
     * This method checks whether game round is the last one
     */
    private fun gameHasEnded(): Boolean {
        // Round 0 never ends the game here, even when the first row is empty.
        if (currentRound == 0) return false

        // The game ends on the last row; for example, with rowsCount 5 this happens at
        // currentRound 4.
        if (gameConfiguration?.rowsCount == currentRound + 1) {
            return true
        }

        // Otherwise the game ends when the current row holds only EmptyBlocks, or no cells at all,
        // meaning every stacker was lost.
        val currentRow = _veldaViaState.value.boardConfiguration[currentRound]
        return if (currentRow.isEmpty()) true else !currentRow.any { it !is EmptyBlock }
    }

    /**
     * Checks whether the previous row has no stacker blocks left
     */
    private fun gameShouldFinish(): Boolean {
        return try {
            // When currentRound is 0 the index is -1. The lookup failure is caught, and the method
            // returns false.
            val currentRow = _veldaViaState.value.boardConfiguration[currentRound - 1]
            if (currentRow.isEmpty()) true else !currentRow.any { it !is EmptyBlock }
        } catch (e: IndexOutOfBoundsException) {
            false
        }
    }

    /**
     * Verifies whether there is LOST_IN_CURRENT_ROUND blocks to draw empty spaces in it
     *
     * @return a boolean
     */
    private fun hasFailedStack(): Boolean {
        // Returns true when every non-empty cell is LOST_IN_CURRENT_ROUND. A row with only
        // EmptyBlocks also gives true, and a non-empty cell that is not a StackerBlock gives
        // false.
        val currentRow = _veldaViaState.value.boardConfiguration[currentRound]
        return if (currentRow.filter { it !is EmptyBlock }
                .all { (it as? StackerBlock)?.stackerBlockState == StackerBlockState.LOST_IN_CURRENT_ROUND }
        ) {
            true
        } else {
            false
        }
    }

    /**
     * This method moves stackers from a side to the other keeping the same size
     */
    private suspend fun moveStackers(stackerSize: Int) {
        // Copies the board and the row so that the state changes only at the emit below.
        val boardConfig = _veldaViaState.value.boardConfiguration.toMutableList()
        val currentRow = boardConfig[currentRound].toMutableList()
        // A stacker that fills the whole row has nowhere to move.
        if (stackerSize == currentRow.size) {
            return
        }

        //   0 1 2 3 4 5 6 7
        //EX 0 0 1 1 0 0 0 0
        //EX 0 0 0 0 1 1 0 0
        //EX 0 0 0 0 0 0 1 1

        // move from left to right till it reaches the end
        moveStackersToTheRight = if (moveStackersToTheRight && currentRow.last() is StackerBlock) {
            // if it is at the end, move it to the left
            false
        } else if (moveStackersToTheRight.not() && currentRow.first() is StackerBlock) {
            // if when moving to left we reach end of board
            true
        } else {
            moveStackersToTheRight
        }

        // Before this step the direction flips once the leading edge touches a row end. For
        // example, with a size-2 stacker at 6-7 moving right, the last cell is a StackerBlock, so
        // the stacker turns left.
        if (moveStackersToTheRight) {

            // it moves this forward
            val indexOfLastBlock = currentRow.indexOfFirst { it is StackerBlock }
            // Clears the leftmost stacker cell and sets the stackerSize cells after it, which
            // shifts the stacker one step right; cells 2-3 become 3-4. This assumes the stacker
            // fills exactly stackerSize contiguous cells.
            currentRow[indexOfLastBlock] = EmptyBlock
            (indexOfLastBlock + 1..indexOfLastBlock + stackerSize).forEach { stackerIndexToBeChanged ->
                currentRow[stackerIndexToBeChanged] = StackerBlock(StackerBlockState.PENDING)
            }
        } else {
            // Mirror of the right move: clears the rightmost cell and sets the stackerSize cells
            // before it, so cells 3-4 become 2-3. Every moved cell is reset to PENDING.
            val indexOfLastBlock = currentRow.indexOfLast { it is StackerBlock }
            currentRow[indexOfLastBlock] = EmptyBlock
            (indexOfLastBlock - stackerSize..indexOfLastBlock - 1).forEach { stackerIndexToBeChanged ->
                currentRow[stackerIndexToBeChanged] = StackerBlock(StackerBlockState.PENDING)
            }
        }
        boardConfig[currentRound] = currentRow
        _veldaViaState.emit(_veldaViaState.value.copy(boardConfiguration = boardConfig))
    }

    /**
     * This method resolves the lost and won blocks for the current round and also handles rewards
     */
    private suspend fun resolveBlocksForCurrentRoundWithReward() {
        // The helper returns a board with the current row's blocks resolved.
        val boardConfig = gameLogicHelper.resolveBlockForCurrentRound(
            currentRound,
            _veldaViaState.value.boardConfiguration,
        )

        // The row's rewardAmount is added only if some block of the current row survived
        // resolution. For example, a total of 1.0 plus a 0.5 row gives 1.5, and a missing row
        // config adds 0.0.
        val currentRewardTotal = if (boardConfig[currentRound].any { it !is EmptyBlock }) {
            _veldaViaState.value.currentRewardTotal + (gameConfiguration?.rowConfiguration?.get(
                currentRound,
            )?.rewardAmount
                ?: 0.0)
        } else {
            _veldaViaState.value.currentRewardTotal
        }

        _veldaViaState.emit(
            _veldaViaState.value.copy(
                boardConfiguration = boardConfig,
                currentRewardTotal = currentRewardTotal,
            ),
        )
    }

    /**
     * This method is used to send different stacker Events
     */
    private suspend fun sendStackerEvent(event: StackerEvent) {
        stackerEventManager.handleStackerEvent(event)
    }

    /**
     * This method decides whether it should move stacker or it should add stacker with the
     * appropriate speed
     */
    private fun simulateRound(speed: Float, startsFromLeft: Boolean, stackerSize: Int) {
        // The loop runs until it is cancelled. Its job is stored so that stopRound or reset can
        // end it.
        roundJob = stackerCoroutineScope.launch {
            while (true) {
                // Checks for cancellation each tick, so a cancelled round stops before it touches
                // the board again.
                ensureActive()
                gameConfiguration?.run {
                    // The first tick finds an empty row and places the stacker; each tick after
                    // that moves it.
                    if (_veldaViaState.value.boardConfiguration[currentRound].any { it != EmptyBlock }) {
                        moveStackers(stackerSize = stackerSize)
                    } else {
                        addStackersToRow(
                            startsFromLeft = startsFromLeft,
                            stackerSize = stackerSize,
                        )
                    }
                }

                // The tick length comes from speed; a speed of 2 gives a 500 ms tick.
                delay((1000f / speed).toLong())
            }
        }
    }

    override suspend fun concludeCurrentRound() {
        // The snapshot is taken before the helper runs, and the emitted state is that snapshot
        // with only the board replaced.
        val gameState = _veldaViaState.value
        val boardConfig = gameLogicHelper.concludeRound(
            currentRound,
            _veldaViaState.value.boardConfiguration,
        )

        _veldaViaState.emit(gameState.copy(boardConfiguration = boardConfig))
    }

    /**
     * One-based row number for display.
     */
    override fun getCurrentRowNumber(): Int = currentRound + 1

    override fun getLeftOffsetForCurrentRound(): Int {
        val currentRow = _veldaViaState.value.boardConfiguration[currentRound]
        val hasFailedStack = hasFailedStack()
        // Counts the leading cells before the first surviving block; lost blocks are skipped
        // unless the whole stack failed. For example, [E,L,S,S,E] gives 2, and a failed [E,L,L,E]
        // gives 1.
        return currentRow
            .takeWhile {
                if (hasFailedStack) {
                    it is EmptyBlock
                } else {
                    it is EmptyBlock || (it as? StackerBlock)?.stackerBlockState in listOf(
                        StackerBlockState.LOST_IN_CURRENT_ROUND,
                    )
                }
            }
            .toList()
            .size
    }

    override fun getStackerWidth(): Int {
        val currentRow = _veldaViaState.value.boardConfiguration[currentRound]
        val hasFailedStack = hasFailedStack()
        // Counts the surviving blocks, or all non-empty blocks when the whole stack failed. For
        // example, [E,L,S,S,E] gives 2, and a failed [E,L,L,E] gives 2.
        return currentRow.filter {
            if (hasFailedStack) {
                it !is EmptyBlock
            } else {
                it !is EmptyBlock && (it as? StackerBlock)?.stackerBlockState !in listOf(
                    StackerBlockState.LOST_IN_CURRENT_ROUND,
                )
            }
        }.toList().size
    }

    override suspend fun initialiseEmptyBoard(currency: String) {
        // Replaces the whole state, dropping any earlier board and rewards.
        _veldaViaState.emit(VeldaViaState(rewardCurrency = currency))
    }

    override suspend fun initialiseGame(currency: String, configuration: VeldaViaInitialConfiguration) {
        val shouldCreateEmptyBoard = configuration.run {
            isBoardPlayable(
                gameLogicHelper = gameLogicHelper,
                rows = rowsCount,
                columns = columnsCount,
                rowConfig = rowConfiguration,
            )
        }.not()

        // A board that is not playable gets an empty state with only the currency. gameConfiguration
        // is then left as it was, so startGame finds no rows.
        if (shouldCreateEmptyBoard) {
            initialiseEmptyBoard(currency = currency)
            return
        }
        this.gameConfiguration = configuration

        // The helper builds the starting board from the configuration. The 500 ms pause follows
        // the emit and comes before the initialised event is sent.
        val initialVeldaViaState = gameLogicHelper.getInitialVeldaViaState(currency, configuration)
        _veldaViaState.emit(initialVeldaViaState)

        delay(500)
        stackerEventManager.handleStackerEvent(StackerEvent.GAME_INITIALISED_STARTED)
    }

    override suspend fun initialiseGameFromState(
        readyToClaim: Boolean,
        currency: String,
        configurationId: Long,
        rowsCount: Int,
        columnsCount: Int,
        rowConfigurations: List<StackerRowInitialConfiguration>,
        stackedRows: List<StackedRowConfiguration>,
        currentRound: Int,
    ) {
        // Checks the saved rows against the dimensions and row configurations before any field is
        // changed.
        val shouldCreateEmptyBoard = gameLogicHelper.validateStackerConfiguration(
            rowsCount,
            columnsCount,
            rowConfigurations,
            stackedRows,
        ).not()

        if (shouldCreateEmptyBoard) {
            initialiseEmptyBoard(currency = currency)
            return
        }
        val configuration = VeldaViaInitialConfiguration(
            id = configurationId,
            rowsCount = rowsCount,
            columnsCount = columnsCount,
            rowConfiguration = rowConfigurations,
        )
        this.gameConfiguration = configuration
        // The saved round replaces the current one, so later row lookups continue from where the
        // game stopped.
        this.currentRound = currentRound

        val resumedVeldaViaState = gameLogicHelper.getResumedVeldaViaState(
            currency,
            configuration,
            stackedRows,
        )
        _veldaViaState.emit(resumedVeldaViaState)

        delay(1000)
        // A game that is ready to claim only shows the reward total and never restarts play.
        if (readyToClaim) {
            gameLogicHelper.showReadyToClaim(resumedVeldaViaState.currentRewardTotal)
            return
        }

        // Ends straight away if the saved round is past the configured rows or the previous row
        // kept no stackers.
        if (this.currentRound >= rowConfigurations.size || gameShouldFinish()) {
            gameLogicHelper.handleGameEnded(_veldaViaState.value)
            return
        }

        startGame()
    }

    /**
     * Returns the state flow, so collectors see every emit made by this class.
     */
    override fun invoke(): Flow<VeldaViaState> {
        return _veldaViaState
    }

    /**
     * Leaves the state flow and gameConfiguration as they are. roundJob is cancelled but not set
     * to null.
     */
    override fun reset() {
        currentRound = 0
        moveStackersToTheRight = false
        roundJob?.cancel()
    }

    override suspend fun resolveBlocksForCurrentRound() {
        // Waits 500 ms before resolving the row.
        delay(500)
        resolveBlocksForCurrentRoundWithReward()
    }

    override suspend fun startGame() {
        // With no configuration the row count is 0, so any round counts as finished.
        if (currentRound >= (gameConfiguration?.rowsCount ?: 0)) {
            // no rows left to play
            gameLogicHelper.handleGameEnded(_veldaViaState.value)
            return
        }

        delay(100)
        sendStackerEvent(StackerEvent.ROUND_IN_PROGRESS)
        gameConfiguration?.run {
            // Starts the tick loop with the speed, starting side and size taken from the current
            // row's configuration.
            rowConfiguration[currentRound].let { rowConfig ->
                simulateRound(
                    speed = rowConfig.stackerSpeed,
                    startsFromLeft = rowConfig.startsFromTheLeft,
                    stackerSize = rowConfig.stackerSize,
                )
            }
        }
    }

    override suspend fun startNewRound() {
        if (gameHasEnded()) {
            // collapse the board only when the current row has no stackers left
            if (_veldaViaState.value.boardConfiguration[currentRound].all { it == EmptyBlock }) {
                collapsePlayedRows()
            }
            gameLogicHelper.handleGameEnded(_veldaViaState.value)
            return
        }

        // The round advances before the configuration is read. If gameConfiguration is null, the
        // round still moves on but no loop starts.
        currentRound += 1
        gameConfiguration?.let { config ->
            sendStackerEvent(StackerEvent.ROUND_IN_PROGRESS)
            with(config.rowConfiguration[currentRound]) {
                simulateRound(
                    speed = stackerSpeed,
                    startsFromLeft = startsFromTheLeft,
                    stackerSize = stackerSize,
                )
            }
        }
    }

    override suspend fun stopRound() {
        // Setting the job to null after cancelling lets a later call here act as a no-op.
        roundJob?.cancel()
        roundJob = null
    }

}
