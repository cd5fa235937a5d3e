package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DraveNorItem

/**
 * Shares DraveNorItem with the other histories; only the endpoint differs, not the item type.
 */
suspend fun getBetOverUnderHistory(offset:Int,limit:Int): HTTPResponse<List<DraveNorItem>>  = ApiFactory.lorriTecInterface.getBetOverUnderHistory(offset, limit)
