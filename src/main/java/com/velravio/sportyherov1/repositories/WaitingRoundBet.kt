/*
 * Calls lorriTecInterface.waitingRoundBets, whose name is plural, and returns its result
 * unchanged.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory

suspend fun waitingRoundBet() = ApiFactory.lorriTecInterface.waitingRoundBets()
