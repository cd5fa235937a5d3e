/*
 * Controls are editable only when idle and another bet is allowed.
 */
package com.velravio.goldmine

suspend fun controlPanelEditableCombine(idle: Boolean, haveNextBet: Boolean): Boolean {
    return idle && haveNextBet
}
