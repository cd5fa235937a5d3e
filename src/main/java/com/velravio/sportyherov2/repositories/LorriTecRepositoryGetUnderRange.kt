package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

/**
 * Only this call goes through LorriTecRepository.parseRecentWins, so its result is the parsed
 * value rather than the raw response the other calls return.
 */
internal suspend fun getUnderRange() = LorriTecRepository.parseRecentWins(
    ApiFactory.lorriTecInterface.fetchUnderRange()
)
