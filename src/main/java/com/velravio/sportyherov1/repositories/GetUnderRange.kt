package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.FetchUnderResponse

/**
 * Unlike the other wrappers, the raw response is passed through
 * LorriTecRepository.parseRecentWins before being returned as HTTPResponse.
 */
suspend fun getUnderRange(): HTTPResponse<FetchUnderResponse> {
    return LorriTecRepository.parseRecentWins(
        ApiFactory.lorriTecInterface.fetchUnderRange()
    )
}
