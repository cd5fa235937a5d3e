/*
 * Loads a tournament's rank list by numeric id and forwards the API response unchanged.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.tournament.model.TournamentRankListResponse

/**
 * The id is not validated here.
 */
suspend fun fetchTournamentRankList(id: Long) : HTTPResponse<TournamentRankListResponse> {
    return ApiFactory.lorriTecInterface.fetchTournamentRankList(id)
}
