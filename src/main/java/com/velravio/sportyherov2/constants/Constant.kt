/*
 * Collects the fixed values the rest of the app reads: a game path and name, round-state and
 * game-mode labels, string keys, cashout defaults and small numbers.
 */
package com.velravio.sportyherov2.constants

/**
 * Each member is a const val, so the compiler copies its value into every use site, and code that
 * reads one must be recompiled after a change.
 */
object Constant {
    const val GAME_URL = "games/sporty-hero/v1/game"
    const val SPORTY_HERO_GAME_NAME = "Sporty Hero"
    const val HERO = "Hero/"
    const val OVER = "OVER"
    const val UNDER = "UNDER"
    /**
     * NO_INTERNET is the only negative value, so it never equals any of the other Int constants
     * here.
     */
    const val NO_INTERNET = -11
    const val ZERO = 0
    const val ONE = 1
    const val TWO = 2
    const val THREE = 3
    const val FOUR = 4
    const val FIVE = 5
    const val SIX = 6
    const val SEVEN = 7
    const val EIGHT = 8
    const val NINE = 9
    const val TEN = 10
    const val ELEVEN = 11
    const val FIFTEEN = 15
    const val HUNDRED = 100
    const val SOUND_ON = "soundOn"
    const val DONE = "done"
    const val OFFSET = 0
    const val LIMIT = 50
    const val SPORTY_HERO_SOUND = "SPORTY_HERO_SOUND"
    const val SPORTY_HERO_MUSIC = "SPORTY_HERO_MUSIC"
    const val DOUBLE_ZERO = "double_zero"
    const val BROADCAST_EVENT = "custom-event-name"
    const val POINT = "point"
    const val SPORTY_HERO_SPECIAL_THEME = "SPORTY_HERO_THEME"
    /**
     * Both cashout defaults are Strings, not numbers, so code that computes with them must parse
     * them first.
     */
    const val AUTO_CASHOUT_DEFAULT = "5"
    const val EMPTY_CASHOUT_DEFAULT = "1.01"
    const val CLEAR = "clear"
    const val OVER_UNDER = "OVER_UNDER"
    const val SPORTY_HERO_OVER_UNDER_VISIT = "SPORTY_HERO_OVER_UNDER_VISIT"
    const val ROUND_PRE_START = "ROUND_PRE_START"
    const val ROUND_WAITING = "ROUND_WAITING"
    const val ROUND_ONGOING = "ROUND_ONGOING"
    const val ROUND_END_WAIT = "ROUND_END_WAIT"
    const val BET_RECORD = "BET_RECORD"
    const val OVER_UNDER_BET_RECORD = "OVER_UNDER_BET_RECORD"
    const val RANGE_BET_RECORD = "RANGE_BET_RECORD"
    const val CLASSIC = "CLASSIC"
    const val SPORTY_HERO_RANGE_VISIT = "SPORTY_HERO_RANGE_VISIT"
    const val RANGE = "RANGE"
    const val RANGE_RIGHT = "RANGE_RIGHT"
    const val RANG_LEFT = "RANGE_LEFT"
    const val MULTIPLE_REQUEST_CASHOUT_CASE = "cashout"
    const val MULTIPLE_REQUEST_PLACE_BET_CASE = "placeBet"
    /**
     * This is the only Double; every other numeric constant is an Int.
     */
    const val RANGE_DIFFERANCE_VALUE = 0.01
    const val SPORTY_HERO_ONE_TAP = "SPORTY_HERO_ONE_TAP"
}
