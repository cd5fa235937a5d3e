/*
 * Forwards to lorriTecInterface.waitingRoundBets, whose name is plural, returning its result
 * unchanged.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

internal suspend fun waitingRoundBet() = ApiFactory.lorriTecInterface.waitingRoundBets()
