package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DraveNorItem

/**
 * Same paging and item type as getDraveNor; only the endpoint differs, so results are not
 * merged.
 */
internal suspend fun getBetOverUnderHistory(offset: Int, limit: Int) : HTTPResponse<List<DraveNorItem>> =
    ApiFactory.lorriTecInterface.getBetOverUnderHistory(offset, limit)
