/*
 * Shared constants for the rocket game: bet-list tab labels, round and flight state keys, rocket
 * colour codes, paging defaults, cash-out defaults, request case names and small integers.
 */
package com.velravio.landenex.util

object Constant {

    const val My_BETS: String = "My Bets"
    const val ALL_BETS: String = "All Bets"
    const val TOP_WINS: String = "Top Wins"

    const val NO_INTERNET = -11
    const val POCKET_ROCKET_SLASH: String = "Pocket_Rocket/"
    /**
     * These keys are plain vals rather than const, so they are read through the object at run time
     * instead of being inlined at compile time.
     */
    val ROUND_PRE_START: String = "ROUND_PRE_START"
    val ROUND_ONGOING: String = "ROUND_ONGOING"
    val ROUND_WAITING: String = "ROUND_WAITING"
    val ROUND_END_WAIT: String = "ROUND_END_WAIT"
    val BROADCAST_EVENT: String =  "custom-event-name"

    const val FRAGMENT_TO_LOAD: String = "fragment_to_load"
    const val GAME_URL: String = "games/pocket-rockets/v1/game"
    const val LIMIT: Int = 50
    const val OFFSET: Int = 0
    const val FRAGMENT_POCKET_ROCKET_COMPONENT: String = "fragment_pocket_rocket_component"
    const val RED_ROCKET: String = "RED"
    const val PURPLE_ROCKET: String = "PURPLE"
    const val BLUE_ROCKET: String = "BLUE"

    const val PR_BET_RECORD = "PR_BET_RECORD"
    /**
     * The cash-out defaults are strings, so a caller must parse them before any arithmetic: 5 for
     * the auto default and 1.01 for an empty entry.
     */
    const val AUTO_CASHOUT_DEFAULT = "5"
    const val EMPTY_CASHOUT_DEFAULT = "1.01"
    const val ON = "On"
    const val OFF = "Off"
    const val PLUS = "plus"
    const val MINUS = "minus"

    val ROCKET_ONE_TAP: String = "ROCKET_ONE_TAP"
    val ROCKET_SOUND: String = "ROCKET_SOUND"
    val STOPPED_FLYING: String = "STOPPED_FLYING"
    val FLYING: String = "FLYING"
    val ROCKET_MUSIC: String = "ROCKET_MUSIC"

    const val MULTIPLE_REQUEST_PLACE_BET_CASE: String = "placeBet"
    const val MULTIPLE_REQUEST_CASHOUT_CASE: String = "cashout"


    const val TWO: Int = 2
    const val TEN: Int = 10
    const val ELEVEN: Int = 11
    const val HUNDRED: Int = 100
}
