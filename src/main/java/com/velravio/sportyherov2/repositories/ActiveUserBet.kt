/*
 * Suspends on lorriTecInterface.activeUserBets and returns its HTTPResponse list of TopBets
 * unchanged, the same item type as activeRoundBet.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.TopBets

internal suspend fun activeUserBet() : HTTPResponse<List<TopBets>> =
    ApiFactory.lorriTecInterface.activeUserBets()
