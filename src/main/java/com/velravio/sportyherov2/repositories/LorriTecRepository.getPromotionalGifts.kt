package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

/**
 * Takes no arguments and adds nothing to the lorriTecInterface call.
 */
internal suspend fun LorriTecRepository.getPromotionalGifts() =
    ApiFactory.lorriTecInterface.getPromotionalGifts()
