/*
 * Declares the game's data operations, each returning a Flow of HTTPResponse-wrapped models that
 * callers collect. It covers user data, availability, gifts, bets, paged history and configuration
 * tables.
 */
package com.velravio.pelritix.repository

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.pelritix.model.WDAmountConfigModel
import com.velravio.pelritix.model.WDAvailable
import com.velravio.pelritix.model.WDDraveNorModel
import com.velravio.pelritix.model.WDBetResponseModel
import com.velravio.pelritix.model.WDPayTableModel
import com.velravio.pelritix.model.WDUserInfoModel
import com.velravio.pelritix.model.WDUserModel
import com.velravio.pelritix.ui.WDRisk
import kotlinx.coroutines.flow.Flow

interface WDRepository {

    fun user(): Flow<HTTPResponse<WDUserModel>>

    fun userInfo(): Flow<HTTPResponse<WDUserInfoModel>>

    fun available(): Flow<HTTPResponse<WDAvailable>>

    fun gift(): Flow<HTTPResponse<PromotionGiftsResponse>>

    /**
     * ticketId and giftAmount default to null, so a plain bet needs only risk, position, stake and
     * timestamp.
     */
    fun bet(
        risk: WDRisk,
        position: Int,
        stake: Double,
        timestamp: Long,
        ticketId: String? = null,
        giftAmount: Double? = null,
    ): Flow<HTTPResponse<WDBetResponseModel>>

    /**
     * Both paging arguments default to null, so callers may omit page and size.
     */
    fun getDraveNor(
        page: Int? = null,
        pageSize: Int? = null,
    ): Flow<HTTPResponse<WDDraveNorModel>>
    fun getPetConfig(): Flow<HTTPResponse<WDAmountConfigModel>>
    fun getPayTable(): Flow<HTTPResponse<WDPayTableModel>>


}
