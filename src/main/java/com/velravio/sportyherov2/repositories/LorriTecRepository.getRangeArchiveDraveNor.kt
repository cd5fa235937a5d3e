package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DraveNorItem

/**
 * Range Archive bet history
 *
 * @return Response of [HTTPResponse] of type [List] of [DraveNorItem]
 */
internal suspend fun LorriTecRepository.getRangeArchiveDraveNor(
    offset: Int,
    limit: Int
) = ApiFactory.lorriTecInterface.getRangeArchiveDraveNor(
    offset = offset,
    limit = limit
)
