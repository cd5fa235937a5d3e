/*
 * Fetches one page of archived DraveNor items, chosen by offset and limit.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DraveNorItem

/**
 * offset and limit are not range-checked here.
 */
suspend fun getArchiveDraveNor(offset:Int,limit:Int): HTTPResponse<List<DraveNorItem>> = ApiFactory.lorriTecInterface.getArchiveDraveNor(offset, limit)
