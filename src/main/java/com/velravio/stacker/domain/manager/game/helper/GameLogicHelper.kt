/*
 * Builds and advances the board of a stacking game, a list of rows in which each row is a list of
 * blocks. A block is either EmptyBlock or a StackerBlock that carries a state. Starting or
 * resuming a game caches the session id, which handleGameEnded later reads, and returns a
 * VeldaViaState with per-row rewards and per-row delays. During play, addStackersToRow places
 * PENDING blocks, and concludeRound judges them against row roundIndex - 1 and fires events.
 * resolveBlockForCurrentRound then clears lost blocks and turns stacked ones into
 * STACKED_IN_PREVIOUS_ROUND, so the next round can rest on them. All four board methods copy the
 * outer list and the touched row rather than changing their input.
 */
package com.velravio.stacker.domain.manager.game.helper

import com.velravio.stacker.domain.manager.cache.IStackerCacheManager
import com.velravio.stacker.domain.manager.dialog.IDialogManager
import com.velravio.stacker.domain.manager.event.IStackerEventManager
import com.velravio.stacker.domain.model.Block
import com.velravio.stacker.domain.model.EmptyBlock
import com.velravio.stacker.domain.model.StackerBlock
import com.velravio.stacker.domain.model.StackerBlockState
import com.velravio.stacker.domain.model.StackerEvent
import com.velravio.stacker.domain.model.VeldaViaState
import com.velravio.stacker.domain.model.resume.StackedRowConfiguration
import com.velravio.stacker.domain.model.start.VeldaViaInitialConfiguration
import com.velravio.stacker.domain.model.start.StackerRowInitialConfiguration
import com.velravio.stacker.domain.provider.IConnectionInformationProvider
import com.velravio.stacker.domain.repository.IStackerRepository
import kotlinx.coroutines.delay

internal class GameLogicHelper(
    private val stackerCacheManager: IStackerCacheManager,
    private val stackerEventManager: IStackerEventManager,
    private val stackerRepository: IStackerRepository,
    private val connectionInformationProvider: IConnectionInformationProvider,
    private val dialogManager: IDialogManager
) : IGameLogicHelper {

    override fun getInitialVeldaViaState(
        currency: String,
        veldaViaInitialConfiguration: VeldaViaInitialConfiguration
    ): VeldaViaState {

        connectionInformationProvider.cacheGamingSessionId(veldaViaInitialConfiguration.id)

        val stackerBoardList = mutableListOf<List<Block>>()
        // Makes rowsCount rows of columnsCount EmptyBlock each, so a new game starts with no
        // blocks placed.
        repeat(times = veldaViaInitialConfiguration.rowsCount) {
            stackerBoardList.add(
                MutableList(size = veldaViaInitialConfiguration.columnsCount) { EmptyBlock }
            )
        }

        // Each row's delay is 1000 divided by its stackerSpeed, then truncated to Long: a speed of
        // 4 gives 250 and a speed of 3 gives 333.
        return VeldaViaState(
            boardConfiguration = stackerBoardList,
            rewards = veldaViaInitialConfiguration.rowConfiguration.map {
                it.rewardAmount
            },
            stackerRefreshRatePerRow = veldaViaInitialConfiguration.rowConfiguration.map {
                (1000 / it.stackerSpeed).toLong()
            },
            rewardCurrency = currency
        )
    }

    override fun getResumedVeldaViaState(
        currency: String,
        veldaViaInitialConfiguration: VeldaViaInitialConfiguration,
        stackedRows: List<StackedRowConfiguration>
    ): VeldaViaState {
        connectionInformationProvider.cacheGamingSessionId(veldaViaInitialConfiguration.id)

        // board building:
        val stackerBoardList = mutableListOf<List<Block>>()
        // Rows are rebuilt bottom-up from index 0, and each row gets the row built just before it,
        // so a column that is empty below stays empty above.
        repeat(times = stackedRows.size) { rowIndex ->
            val previousStackedRow = if (rowIndex != 0) { stackerBoardList[rowIndex - 1] } else { null }
            val currentStackedRow = stackedRows[rowIndex]
            stackerBoardList.add(
                element = buildRow(
                    rowStart = currentStackedRow.leftOffset,
                    blockCount = currentStackedRow.stackerBlocksWidth,
                    columnCount = veldaViaInitialConfiguration.columnsCount,
                    previousRow = previousStackedRow
                )
            )
        }
        // Pads the board with empty rows up to rowsCount; repeat does nothing when the count is
        // zero or negative.
        repeat(times = veldaViaInitialConfiguration.rowsCount - stackedRows.size) {
            stackerBoardList.add(
                element = List(veldaViaInitialConfiguration.columnsCount) { EmptyBlock }
            )
        }
        // end of board building

        var rewardTotal = 0.0
        // The total adds the reward of every row that holds any non-empty block: with rewards 1.0,
        // 2.0 and 5.0 and the first two rows filled, it is 3.0. The loop indexes the board by
        // rowConfiguration, so that list must not be longer than the board.
        veldaViaInitialConfiguration.rowConfiguration.forEachIndexed { index, rowConfig ->
            if (stackerBoardList[index].any { it != EmptyBlock }) {
                rewardTotal += rowConfig.rewardAmount
            }
        }

        return VeldaViaState(
            boardConfiguration = stackerBoardList,
            rewards = veldaViaInitialConfiguration.rowConfiguration.map {
                it.rewardAmount
            },
            stackerRefreshRatePerRow = veldaViaInitialConfiguration.rowConfiguration.map {
                (1000 / it.stackerSpeed).toLong()
            },
            currentRewardTotal = rewardTotal,
            rewardCurrency = currency
        )
    }

    /**
     * A column becomes a STACKED_IN_PREVIOUS_ROUND block only if it lies in [rowStart, rowStart +
     * blockCount) and the block below is not EmptyBlock. For rowStart 2, blockCount 3 and 7
     * columns, only columns 2 to 4 qualify.
     */
    private fun buildRow(
        rowStart: Int,
        blockCount: Int,
        columnCount: Int,
        previousRow: List<Block>?
    ): List<Block> {
        val builtRow = mutableListOf<Block>()
        repeat(times = columnCount) { columnIndex ->
            val previousBlock = previousRow?.get(columnIndex)
            val newBlock =
                when {
                    columnIndex < rowStart -> {
                        EmptyBlock
                    }
                    columnIndex >= rowStart + blockCount -> {
                        EmptyBlock
                    }
                    // For the first row previousRow is null, so previousBlock is null rather than
                    // EmptyBlock, and every in-range column is stacked.
                    previousBlock == EmptyBlock -> {
                        EmptyBlock
                    }
                    else -> {
                        StackerBlock(
                            stackerBlockState = StackerBlockState.STACKED_IN_PREVIOUS_ROUND
                        )
                    }
                }
            builtRow.add(newBlock)
        }
        return builtRow
    }

    /**
     * With fromStart the first count columns become PENDING; otherwise the last count columns do,
     * so a row of 7 with count 3 fills indices 4 to 6. count must not exceed the row length.
     */
    override fun addStackersToRow(
        fromStart: Boolean,
        count: Int,
        rowIndex: Int,
        boardConfiguration: List<List<Block>>
    ): List<List<Block>> {
        val newStackerBoardList = boardConfiguration.toMutableList()
        val row = newStackerBoardList[rowIndex].toMutableList()
        if (fromStart) {
            repeat(times = count) { row[it] = StackerBlock(StackerBlockState.PENDING) }
        } else {
            val lastCount = row.size - count
            for (i in lastCount..row.lastIndex) {
                row[i] = StackerBlock(stackerBlockState = StackerBlockState.PENDING)
            }
        }
        newStackerBoardList[rowIndex] = row
        return newStackerBoardList
    }

    /**
     * Each StackerBlock in the row is judged against the block in the same column of the row
     * below. It becomes STACKED_IN_CURRENT_ROUND when that block is STACKED_IN_PREVIOUS_ROUND and
     * LOST_IN_CURRENT_ROUND otherwise. This relies on resolveBlockForCurrentRound having already
     * converted the row below.
     */
    override suspend fun concludeRound(
        roundIndex: Int,
        board: List<List<Block>>
    ): List<List<Block>> {
        val newBoardConfiguration = board.toMutableList()
        val currentRow = newBoardConfiguration[roundIndex].toMutableList()

        for (i in currentRow.indices) {
            val currentBlock = currentRow[i]
            if (currentBlock !is StackerBlock) { continue }

            if (roundIndex == 0) {
                // at the beginning, there is no round before.
                currentRow[i] = StackerBlock(
                    stackerBlockState = StackerBlockState.STACKED_IN_CURRENT_ROUND
                )
                continue
            }

            // here we supposed the current round is not 0!
            val topBlock = board[roundIndex - 1][i] as? StackerBlock
            val newBlock = if (topBlock?.stackerBlockState == StackerBlockState.STACKED_IN_PREVIOUS_ROUND) {
                // The block is stacked properly
                StackerBlock(
                    stackerBlockState = StackerBlockState.STACKED_IN_CURRENT_ROUND
                )
            } else {
                // The block is lost
                StackerBlock(
                    stackerBlockState = StackerBlockState.LOST_IN_CURRENT_ROUND
                )
            }
            currentRow[i] = newBlock
        }
        // A round is perfect when no block was lost. The first round never fires PERFECT_STACK
        // because it has nothing to miss.
        val isPerfectStack = currentRow.none { it is StackerBlock && it.stackerBlockState == StackerBlockState.LOST_IN_CURRENT_ROUND }
        if (roundIndex != 0) {
            if (isPerfectStack) {
                stackerEventManager.handleStackerEvent(StackerEvent.PERFECT_STACK)
            }
        }

        val anyStackedBlock = currentRow.any { it is StackerBlock && it.stackerBlockState == StackerBlockState.STACKED_IN_CURRENT_ROUND }
        // FAIL_STACK fires when nothing in a later row landed on the row below.
        if (anyStackedBlock.not() && roundIndex != 0) {
            stackerEventManager.handleStackerEvent(StackerEvent.FAIL_STACK)
        }

        newBoardConfiguration[roundIndex] = currentRow

        return newBoardConfiguration
    }

    /**
     * LOST_IN_CURRENT_ROUND blocks become EmptyBlock and STACKED_IN_CURRENT_ROUND blocks become
     * STACKED_IN_PREVIOUS_ROUND. PENDING and STACKED_IN_PREVIOUS_ROUND blocks stay as they are.
     */
    override fun resolveBlockForCurrentRound(
        rowIndex: Int,
        boardConfiguration: List<List<Block>>
    ): List<List<Block>> {
        val newBoardConfiguration = boardConfiguration.toMutableList()
        val row = newBoardConfiguration[rowIndex].toMutableList()
        for (i in row.indices) {
            val currentColumn = row[i] as? StackerBlock ?: continue
            if (currentColumn.stackerBlockState == StackerBlockState.LOST_IN_CURRENT_ROUND) {
                row[i] = EmptyBlock
            }
            // Both checks test the state captured before either write, so the first replacement
            // cannot feed the second.
            if (currentColumn.stackerBlockState == StackerBlockState.STACKED_IN_CURRENT_ROUND) {
                row[i] = StackerBlock(
                    stackerBlockState = StackerBlockState.STACKED_IN_PREVIOUS_ROUND
                )
            }
        }
        newBoardConfiguration[rowIndex] = row
        return newBoardConfiguration
    }

    /**
     * Turns every StackerBlock in the row into EmptyBlock, whatever its state, and leaves existing
     * EmptyBlocks as they are.
     */
    override suspend fun markRowAsEmpty(
        rowIndex: Int,
        board: List<List<Block>>
    ): List<List<Block>> {
        val newBoardConfiguration = board.toMutableList()
        val row = newBoardConfiguration[rowIndex].toMutableList()
        for (i in row.indices) {
            val currentColumn = row[i] as? StackerBlock ?: continue
            row[i] = EmptyBlock
        }
        newBoardConfiguration[rowIndex] = row
        return newBoardConfiguration
    }

    override fun validateStackerConfiguration(
        rowsCount: Int,
        columnsCount: Int,
        rowConfiguration: List<StackerRowInitialConfiguration>,
        stackedRows: List<StackedRowConfiguration>
    ): Boolean {
        // Takes the widest stacker, or Int.MAX_VALUE when rowConfiguration is empty. An empty list
        // therefore fails the column check unless columnsCount is Int.MAX_VALUE.
        val maxSizeOfStacker = rowConfiguration.maxByOrNull { it.stackerSize }?.stackerSize ?: Int.MAX_VALUE
        val boardColumnCountSatisfied = columnsCount >= maxSizeOfStacker
        val rowConfigurationSatisfied = rowsCount == rowConfiguration.size
        // Each stacked row must fit inside the board: a leftOffset of 2 with width 3 needs at
        // least 5 columns. There may be no more stacked rows than rows.
        return boardColumnCountSatisfied &&
            rowConfigurationSatisfied &&
            stackedRows.all { it.leftOffset + it.stackerBlocksWidth <= columnsCount } &&
            stackedRows.size <= rowsCount &&
            stackedRows.size <= rowConfiguration.size
    }

    override suspend fun handleGameEnded(state: VeldaViaState) {
        // The maximum reward is the sum of all row rewards, which is the total of a game in which
        // every row held blocks.
        val maxReward = state.rewards.sum()

        val gamingSessionId = connectionInformationProvider.gamingSessionId
        // When finishRound returns null, the method stops and neither events nor dialogs follow.
        stackerRepository.finishRound(gamingSessionId) ?: return

        when {
            // The totals are compared as exact Double values. A total of 0.0 fires GAME_OVER,
            // waits 5000 ms in this coroutine and then opens the game-over dialog.
            maxReward != state.currentRewardTotal ->
                if (state.currentRewardTotal == 0.0) {
                    stackerEventManager.handleStackerEvent(StackerEvent.GAME_OVER)

                    delay(5000L)

                    dialogManager.handleGameOver(
                        null,
                        ""
                    )
                } else {
                    // A partial win caches the total and fires PRIZE_READY_TO_CLAIM before
                    // GAME_WON_PARTIALLY.
                    showReadyToClaim(
                        total = state.currentRewardTotal
                    )
                    stackerEventManager.handleStackerEvent(StackerEvent.GAME_WON_PARTIALLY)
                }
            maxReward == state.currentRewardTotal -> {
                showReadyToClaim(
                    total = state.currentRewardTotal
                )
                stackerEventManager.handleStackerEvent(StackerEvent.GAME_WON_COMPLETELY)
            }
        }
    }

    /**
     * The total is cached before PRIZE_READY_TO_CLAIM fires.
     */
    override suspend fun showReadyToClaim(total: Double) {
        stackerCacheManager.cacheTotalReward(total)
        stackerEventManager.handleStackerEvent(StackerEvent.PRIZE_READY_TO_CLAIM)
    }
}
