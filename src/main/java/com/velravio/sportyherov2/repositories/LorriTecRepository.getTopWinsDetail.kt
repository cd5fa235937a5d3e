/*
 * Passes id unchanged to lorriTecInterface.topWinsDetail and returns its result.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

internal suspend fun LorriTecRepository.getTopWinsDetail(
    id: String
) = ApiFactory.lorriTecInterface.topWinsDetail(
    id = id
)
