/*
 * Fetches active user bets and returns the HTTPResponse exactly as the API gives it.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.TopBets

suspend fun activeUserBet(): HTTPResponse<List<TopBets>> {
    return ApiFactory.lorriTecInterface.activeUserBets()
}
