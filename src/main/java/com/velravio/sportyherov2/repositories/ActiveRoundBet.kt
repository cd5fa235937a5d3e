/*
 * Suspends while lorriTecInterface.activeRoundBets runs and returns its HTTPResponse of TopBets
 * unchanged, with no mapping or error handling here.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.TopBets

internal suspend fun activeRoundBet() : HTTPResponse<List<TopBets>> =
    ApiFactory.lorriTecInterface.activeRoundBets()
