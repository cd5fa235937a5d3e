/*
 * Same offset and limit paging and DraveNorItem type as getArchiveDraveNor, but calls
 * lorriTecInterface.getBetRangeHistory and passes both values unchecked.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DraveNorItem

internal suspend fun getBetRangeHistory(offset: Int, limit: Int) : HTTPResponse<List<DraveNorItem>> =
    ApiFactory.lorriTecInterface.getBetRangeHistory(offset, limit)
