/*
 * Passes the tournament id straight to lorriTecInterface.joinTournament and returns its result.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory

suspend fun joinTournament(
    id: Long
) = ApiFactory.lorriTecInterface.joinTournament(id)
