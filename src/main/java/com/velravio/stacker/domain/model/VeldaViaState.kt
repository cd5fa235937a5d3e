package com.velravio.stacker.domain.model

/**
 * The stacker board as the game logic holds it: the blocks row by row (bottom row first), each
 * row's reward and its stackers' step time in ms, the total won so far, the row that collapses at
 * the end of a game and the reward's currency (empty until a game is set up).
 */
internal data class VeldaViaState(
    val boardConfiguration: List<List<Block>> = emptyList(),
    val rewards: List<Double> = emptyList(),
    val stackerRefreshRatePerRow: List<Long> = emptyList(),
    val currentRewardTotal: Double = 0.0,
    val collapsingRowIndex: Int = -1,
    val rewardCurrency: String = "",
)
