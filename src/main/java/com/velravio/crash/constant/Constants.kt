/*
 * Gathers app-wide compile-time constants in one object: small integer literals, request-case and
 * round-phase string keys, default offset, limit and cashout values, and a composition local that
 * passes a mutable auto-sized font size down a Compose tree.
 */
package com.velravio.crash.constant

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.TextUnit

object Constants {
    const val DONE = "done"
    const val CLEAR = "clear"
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
    const val HUNDRED = 100
    const val MULTIPLE_REQUEST_PLACE_BET_CASE = "placeBet"
    const val MULTIPLE_REQUEST_CASHOUT_CASE = "cashout"

    const val BROADCAST_EVENT = "custom-event-name"
    const val defaultLanguage = "en"
    const val OFFSET = 0
    const val LIMIT = 50
    const val UI_MODE_ROUND_HISTORY = "2"

    const val NO_INTERNET = -11

    /**
     * Both cashout defaults are strings rather than numbers, so any caller that needs a numeric
     * value must parse them first.
     */
    const val AUTO_CASHOUT_DEFAULT = "5"
    const val EMPTY_CASHOUT_DEFAULT = "1.01"

    const val ROUND_PRE_START = "ROUND_PRE_START"
    const val ROUND_WAITING = "ROUND_WAITING"
    const val ROUND_ONGOING = "ROUND_ONGOING"
    const val ROUND_END_WAIT = "ROUND_END_WAIT"
    const val ROUND_NEXT = "ROUND_NEXT"

    const val DOUBLE_ZERO = "double_zero"
    const val POINT = "point"

    /**
     * Reading this where no provider is set yields null, so readers must handle null; because it
     * holds a MutableState, a descendant can write a new TextUnit, and every reader of that same
     * state sees it and recomposes.
     */
    val LocalAutoSizeFont: ProvidableCompositionLocal<MutableState<TextUnit>?> =
        compositionLocalOf { null }
}
