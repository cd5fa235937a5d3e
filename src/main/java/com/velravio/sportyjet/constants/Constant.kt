/*
 * Holds fixed string keys and path fragments for the Sporty Jet game.
 */
package com.velravio.sportyjet.constants

object Constant {
    const val SPORTY_JET_ONE_TAP = "SPORTY_JET_ONE_TAP"
    const val CRASH_BET_RECORD = "CRASH_BET_RECORD"
    const val ONE_PUNCH_RECORD = "ONE_PUNCH_RECORD"
    const val SPORTY_JET_MUSIC = "SPORTY_JET_MUSIC"
    const val SPORTY_JET_SOUND = "SPORTY_JET_SOUND"
    /**
     * The stored text ends in THEME, not SPECIAL_THEME, so it differs from the constant's name.
     */
    const val SPORTY_JET_SPECIAL_THEME = "SPORTY_JET_THEME"


    const val GAME_URL = "games/sporty-jet/v1/game"
    const val SPORTY_JET_SLASH = "Sporty_Jet/"

}
