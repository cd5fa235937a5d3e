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
import ul0.g_2

/**
 * Each call returns an HTTPResponse wrapped in g_2 rather than a plain result.
 */
internal interface GoldmineRepository {
    fun user(): g_2<HTTPResponse<TGUserDTO>>

    fun userInfo(): g_2<HTTPResponse<TGUserInfoDTO>>

    fun payTable(): g_2<HTTPResponse<TGPayTableDTO>>

    fun gifts(): g_2<HTTPResponse<TGGiftDTO>>

    fun isAvailable(): g_2<HTTPResponse<TGAvailableDTO>>

    /**
     * Places a bet of amount under id; triggerType and usdAmount default to null, so callers that
     * omit them send neither value.
     */
    fun bet(
        id: Int,
        amount: Double,
        timestamp: Long,
        triggerType: String? = null,
        usdAmount: Double? = null
    ): g_2<HTTPResponse<TGBetDTO>>

    /**
     * Null page or size leaves paging to the server's own defaults.
     */
    fun draveNor(page: Int? = null, size: Int? = null): g_2<HTTPResponse<TGDraveNorModel>>

    fun dorriNia(): g_2<HTTPResponse<TGBetAmountConfigDTO>>
}
