/*
 * Holds the game's shared compile-time values: round-state and bet-mode keys, lowercase action
 * codes, paging and cashout defaults, preference keys and named small integers. Each const val is
 * inlined where it is used, so a change takes effect only in code that is recompiled.
 */
package com.velravio.sportyherov1.constants

object Constant {

    const val ROUND_PRE_START = "ROUND_PRE_START"
    const val ROUND_ONGOING = "ROUND_ONGOING"
    const val ROUND_WAITING = "ROUND_WAITING"
    const val ROUND_END_WAIT = "ROUND_END_WAIT"

    const val OVER = "OVER"
    const val UNDER = "UNDER"

    const val RANGE_RIGHT = "RANGE_RIGHT"
    const val RANGE = "RANGE"

    /**
     * These four values are lowercase, unlike the uppercase keys above, and string comparison is
     * case-sensitive.
     */
    const val POINT = "point"
    const val CLEAR = "clear"
    const val DONE = "done"
    const val DOUBLE_ZERO = "double_zero"

    const val LIMIT = 50
    const val OFFSET = 0
    /**
     * Both cashout defaults are strings, not numbers, so callers must parse them before doing
     * arithmetic.
     */
    const val EMPTY_CASHOUT_DEFAULT = "1.01"

    const val AUTO_CASHOUT_DEFAULT = "5"


    // Key for broadcaster
    const val BROADCAST_EVENT: String = "custom-event-name"

    const val ZERO = 0
    const val FIVE = 5
    const val TEN = 10
    const val FIFTEEN = 15
    const val ONE     = 1
    const val TWO     = 2
    const val THREE   = 3
    const val FOUR    = 4
    const val SIX     = 6
    const val SEVEN   = 7
    const val EIGHT   = 8
    const val NINE    = 9
    const val ELEVEN  = 11
    const val HUNDRED = 100

    const val SPORTY_HERO_GAME_NAME = "Sporty Hero"
    const val MULTIPLE_REQUEST_PLACE_BET_CASE = "placeBet"
    const val MULTIPLE_REQUEST_CASHOUT_CASE = "cashout"
    const val RANGE_DIFFERANCE_VALUE = 0.01

    const val NO_INTERNET = -11
    /**
     * The name is RANG_LEFT, but the stored value is RANGE_LEFT, and comparisons see the value.
     */
    const val RANG_LEFT = "RANGE_LEFT"
    const val OVER_UNDER = "OVER_UNDER"


    const val SPORTY_HERO_ONE_TAP = "SPORTY_HERO_ONE_TAP"
    const val SPORTY_HERO_RANGE_VISIT = "SPORTY_HERO_RANGE_VISIT"
    const val SPORTY_HERO_OVER_UNDER_VISIT = "SPORTY_HERO_OVER_UNDER_VISIT"

    const val BET_RECORD = "BET_RECORD"
    const val OVER_UNDER_BET_RECORD = "OVER_UNDER_BET_RECORD"
    const val RANGE_BET_RECORD = "RANGE_BET_RECORD"

    const val CLASSIC = "CLASSIC"
    const val GAME_URL = "games/sporty-hero/v1/game"
    /**
     * Ends with a slash, so a following segment can be appended directly.
     */
    const val HERO = "Hero/"

    const val SPORTY_HERO_MUSIC = "SPORTY_HERO_MUSIC"
    const val SPORTY_HERO_SOUND = "SPORTY_HERO_SOUND"
    /**
     * The value SPORTY_HERO_THEME differs from the constant's name; stored data is keyed by the
     * value.
     */
    const val SPORTY_HERO_SPECIAL_THEME = "SPORTY_HERO_THEME"
    const val SOUND_ON = "soundOn"

}
