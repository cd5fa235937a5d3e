/*
 * Forwards the Long id to lorriTecInterface.fetchTournamentRankList and returns its HTTPResponse,
 * whose body type comes from the commons tournament model package.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.tournament.model.TournamentRankListResponse

internal suspend fun fetchTournamentRankList(id: Long) : HTTPResponse<TournamentRankListResponse> =
    ApiFactory.lorriTecInterface.fetchTournamentRankList(id)
