/*
 * Returns true when haveNextBet is false, meaning no next bet is pending.
 */
package com.velravio.goldmine

suspend fun haveNextBetCollector(haveNextBet: Boolean): Boolean = !haveNextBet
