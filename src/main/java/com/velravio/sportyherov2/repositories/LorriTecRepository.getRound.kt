package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

/**
 * Takes no arguments; the round comes straight from lorriTecInterface.round.
 */
internal suspend fun LorriTecRepository.getRound() =
    ApiFactory.lorriTecInterface.round()
