/*
 * Adapts PelriTixApiService's calls into cold flows for WDRepository. A call that throws surfaces
 * to the collector as the flow's exception. Collecting the same flow again repeats the request.
 */
package com.velravio.pelritix.repository

import com.velravio.pelritix.api.PelriTixApiService
import com.velravio.pelritix.model.WDBetRequestModel
import com.velravio.pelritix.ui.WDRisk
import kotlinx.coroutines.flow.flow

/**
 * Each call asks the service once a collector subscribes and emits its response as it came.
 */
internal class WDRepositoryImpl(private val apiService: PelriTixApiService) : WDRepository {

    override fun user() = flow { emit(apiService.user()) }

    override fun userInfo() = flow { emit(apiService.userInfo()) }

    override fun available() = flow { emit(apiService.available()) }

    override fun gift() = flow { emit(apiService.gift()) }

    override fun bet(risk: WDRisk, position: Int, stake: Double, timestamp: Long, ticketId: String?, giftAmount: Double?) = flow {
        // The risk is sent by its server key, while the pay table timestamp, ticket and gift
        // amount pass through unchanged; ticketId and giftAmount stay null for a bet placed
        // without a gift.
        emit(apiService.bet(WDBetRequestModel(risk.key, position, stake, timestamp, ticketId, giftAmount)))
    }

    /**
     * page and pageSize are forwarded exactly as given, including null.
     */
    override fun getDraveNor(page: Int?, pageSize: Int?) = flow { emit(apiService.getDraveNor(page, pageSize)) }

    override fun getPetConfig() = flow { emit(apiService.getPetConfig()) }

    override fun getPayTable() = flow { emit(apiService.getPayTable()) }
}
