/*
 * Fetches one page of DraveNor items, chosen by offset and limit.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DraveNorItem

/**
 * Takes the same paging arguments as getArchiveDraveNor but calls a different endpoint.
 */
suspend fun getDraveNor(offset:Int,limit:Int): HTTPResponse<List<DraveNorItem>>  = ApiFactory.lorriTecInterface.getDraveNor(offset, limit)
