/*
 * Forwards the given id to lorriTecInterface.fetchTournamentHistory and returns its result
 * unchanged.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

internal suspend fun getTournamentHistory(id: Long) =
    ApiFactory.lorriTecInterface.fetchTournamentHistory(id)
