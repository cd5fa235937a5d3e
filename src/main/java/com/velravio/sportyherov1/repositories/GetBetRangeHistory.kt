/*
 * Fetches one page of bet range history as the same DraveNorItem list type.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DraveNorItem

suspend fun getBetRangeHistory(offset:Int,limit:Int): HTTPResponse<List<DraveNorItem>> = ApiFactory.lorriTecInterface.getBetRangeHistory(offset, limit)
