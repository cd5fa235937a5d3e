/*
 * Declares four plain constants, BET, CASH_OUT, WAITING and ONE_TAP_SHOWN, with no fields or
 * methods.
 */
package com.velravio.crash.components

enum class BetStateType {
    BET, CASH_OUT, WAITING, ONE_TAP_SHOWN
}
