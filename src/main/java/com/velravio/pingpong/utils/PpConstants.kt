/*
 * Collects shared constants for the ping-pong game: preference keys, paging defaults, a socket
 * route, request case names, round state names and plain numbers.
 */
package com.velravio.pingpong.utils

object PpConstants {

    const val NO_INTERNET = -11
    const val PP_SOUND = "PING_PONG_SOUND"
    const val PP_MUSIC = "PING_PONG_MUSIC"
    const val SOUND_ON = "soundOn"
    const val LIMIT = 50
    const val OFFSET = 0
    //ROUTES
    const val PING_PONG_SLASH = "Ping Pong/"

    const val PP_BASE_URL_SOCKET = "games/ping-pong/v1/game"

    const val PP_ONE_TAP = "PING_PONG_ONE_TAP"
    const val BET_RECORD = "BET_RECORD"
    const val MULTIPLE_REQUEST_PLACE_BET_CASE = "placeBet"
    const val MULTIPLE_REQUEST_CASHOUT_CASE = "cashout"

    const val ONE = 1
    const val ZERO = 0
    const val TWO = 2
    const val THREE = 3
    const val FOUR = 4
    const val FIVE = 5
    const val SIX = 6
    const val SEVEN = 7
    const val EIGHT = 8
    const val NINE = 9
    const val ELEVEN = 11
    const val HUNDRED = 100

    const val AUTO_CASHOUT_DEFAULT = "5"
    const val EMPTY_CASH_OUT_DEFAULT = "1.01"
    /**
     * The round state strings are plain vals rather than const, so callers read them through a
     * getter instead of having them inlined at compile time.
     */
    val ROUND_ONGOING = "ROUND_ONGOING"
    val ROUND_PRE_START = "ROUND_PRE_START"
    val ROUND_WAITING = "ROUND_WAITING"
    val ROUND_END_WAIT = "ROUND_END_WAIT"
    val BROADCAST_EVENT = "custom-event-name"
}
