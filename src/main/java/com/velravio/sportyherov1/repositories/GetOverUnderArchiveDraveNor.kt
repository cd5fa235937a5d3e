package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DraveNorItem

/**
 * Get over under Archive bet history
 */
suspend fun getOverUnderArchiveDraveNor(offset: Int, limit: Int): HTTPResponse<List<DraveNorItem>> =
    ApiFactory.lorriTecInterface.getOverUnderArchiveDraveNor(offset, limit)
