package com.velravio.stacker.domain.manager.game.helper

import com.velravio.stacker.domain.model.start.StackerRowInitialConfiguration

/** Whether a new game's board can be played: its rows and columns fit its rows' setup (nothing stacked yet). */
internal fun isBoardPlayable(
    gameLogicHelper: IGameLogicHelper,
    rows: Int,
    columns: Int,
    rowConfig: List<StackerRowInitialConfiguration>,
): Boolean = gameLogicHelper.validateStackerConfiguration(rows, columns, rowConfig, emptyList())
