/*
 * Declares the goldmine data contract: user, pay table, gift and availability lookups, placing a
 * bet, a pageable draveNor query and dorriNia; no implementation is shown here.
 */
package com.velravio.goldmine.repository

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.goldmine.dravenor.TGDraveNorModel
import com.velravio.goldmine.data.dto.TGAvailableDTO
import com.velravio.goldmine.data.dto.TGBetAmountConfigDTO
import com.velravio.goldmine.data.dto.TGBetDTO
import com.velravio.goldmine.data.dto.TGGiftDTO
import com.velravio.goldmine.data.dto.TGPayTableDTO
import com.velravio.goldmine.data.dto.TGUserDTO
import com.velravio.goldmine.data.dto.TGUserInfoDTO
import kotlinx.coroutines.flow.Flow

/**
 * Each call returns an HTTPResponse wrapped in a Flow rather than a plain result.
 */
interface GoldmineRepository {
    fun user(): Flow<HTTPResponse<TGUserDTO>>

    fun userInfo(): Flow<HTTPResponse<TGUserInfoDTO>>

    fun payTable(): Flow<HTTPResponse<TGPayTableDTO>>

    fun gifts(): Flow<HTTPResponse<TGGiftDTO>>

    fun isAvailable(): Flow<HTTPResponse<TGAvailableDTO>>

    /**
     * triggerType and usdAmount default to null, so callers can pass only id, amount and
     * timestamp.
     */
    fun bet(
        id: Int,
        amount: Double,
        timestamp: Long,
        triggerType: String? = null,
        usdAmount: Double? = null
    ): Flow<HTTPResponse<TGBetDTO>>

    /**
     * Both paging arguments default to null; the implementation decides what an omitted page or
     * size means.
     */
    fun draveNor(page: Int? = null, size: Int? = null): Flow<HTTPResponse<TGDraveNorModel>>

    fun dorriNia(): Flow<HTTPResponse<TGBetAmountConfigDTO>>
}
