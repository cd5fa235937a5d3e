/*
 * Forwards the tournament id to lorriTecInterface.fetchTournamentHistory and returns the raw
 * result.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory

suspend fun getTournamentHistory(
    id: Long
) = ApiFactory.lorriTecInterface.fetchTournamentHistory(id)
