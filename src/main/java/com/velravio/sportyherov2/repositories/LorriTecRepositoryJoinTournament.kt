/*
 * Passes the id straight to lorriTecInterface.joinTournament and returns its response unchanged.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

internal suspend fun joinTournament(id: Long) = ApiFactory.lorriTecInterface.joinTournament(id)
