/*
 * Holds compile-time string constants for this game module: a relative game path and identifiers
 * for bet records, sound, music, theme and one-tap.
 */
package com.velravio.sportykick.constants

object Constant {
    const val GAME_URL = "games/sporty-kick/v1/game"
    const val SK_BET_RECORD = "SK_BET_RECORD"
    const val SPORTY_KICK_SLASH = "SPORTY_KICK/"
    const val SPORTY_KICK_SOUND = "SPORTY_KICK_SOUND"
    const val SPORTY_KICK_MUSIC = "SPORTY_KICK_MUSIC"
    const val SPORTY_KICK_SPECIAL_THEME = "SPORTY_KICK_THEME"
    const val SPORTY_KICK_ONE_TAP = "SPORTY_KICK_ONE_TAP"
}
