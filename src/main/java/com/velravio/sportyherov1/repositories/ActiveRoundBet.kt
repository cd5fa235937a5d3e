/*
 * Fetches bets for the active round and passes the wrapped response back unchanged.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.TopBets

/**
 * Suspends, so it must be called from a coroutine.
 */
suspend fun activeRoundBet(): HTTPResponse<List<TopBets>> {
    return ApiFactory.lorriTecInterface.activeRoundBets()
}
