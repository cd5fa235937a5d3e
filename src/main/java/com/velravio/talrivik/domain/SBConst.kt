/*
 * Holds shared game constants: ball counts, the ball pool's grid shape, footer height, settings
 * keys and the line counts a player can win with.
 */
package com.velravio.talrivik.domain

internal object SBConst {
    const val ALL_BALL = 60
    const val EXTRA_BALL_COUNT = 5

    /**
     * Five rows of 12 balls give 60, equal to ALL_BALL, so the grid holds every ball once.
     */
    const val BALL_POOL_ROW_COUNT = 5
    const val BALL_POOL_BALL_COUNT_PER_ROW = 12

    const val FOOTER_HEIGHT = 36


    /**
     * Renaming any of these keys would stop settings saved under the old key from being found.
     */
    const val DATA_STORE_MUSIC = "speedy_bingo_music"
    const val DATA_STORE_SOUND = "speedy_bingo_sound"
    const val DATA_STORE_ONE_TAP_BET = "speedy_bingo_one_tap_bet"
    const val DATA_STORE_TURBO = "speedy_bingo_turbo_mode"

    val SCORE_BOARD_LINES_TO_WIN = listOf(1, 2, 3)
}
