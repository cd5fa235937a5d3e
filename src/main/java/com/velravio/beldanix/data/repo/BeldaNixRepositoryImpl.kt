/*
 * Implements the repository by wrapping each BeldaNixApiService call in a cold flow that emits
 * that call's single HTTPResponse. Nothing is requested until a collector subscribes, and every
 * new collection repeats the network call, since no result is cached between calls. An exception
 * thrown by the service call reaches the collector instead of an emission. Only bet does more than
 * forward arguments, building an RCBetRequestDTO from the pick, stake and optional gift.
 */
package com.velravio.beldanix.data.repo

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.beldanix.data.api.BeldaNixApiService
import com.velravio.beldanix.data.dto.RCAvailableDTO
import com.velravio.beldanix.data.dto.RCDraveNorDTO
import com.velravio.beldanix.data.dto.RCBetRequestDTO
import com.velravio.beldanix.data.dto.RCBetResponseDTO
import com.velravio.beldanix.data.dto.RCDetailDTO
import com.velravio.beldanix.data.dto.RCGiftDTO
import com.velravio.beldanix.data.dto.RCUserInfoDTO
import com.velravio.beldanix.data.dto.RCWalletInfoDTO
import com.velravio.beldanix.domain.data.RCUserPick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BeldaNixRepositoryImpl(
    private val apiService: BeldaNixApiService
) : BeldaNixRepository {
    override fun wallet(): Flow<HTTPResponse<RCWalletInfoDTO>> = flow {
        emit(apiService.walletInfo())
    }

    override fun validate(): Flow<HTTPResponse<RCUserInfoDTO>> = flow {
        emit(apiService.validate())
    }

    override fun gifts(): Flow<HTTPResponse<RCGiftDTO>> = flow {
        emit(apiService.getPromotionalGifts())
    }

    override fun gameDetails(): Flow<HTTPResponse<RCDetailDTO>> = flow {
        emit(apiService.gameDetails())
    }

    /**
     * offset and limit are forwarded unchanged; no range or sign checks happen here.
     */
    override fun draveNor(offset: Int, limit: Int): Flow<HTTPResponse<List<RCDraveNorDTO>>> = flow {
        emit(apiService.getDraveNor(offset, limit))
    }

    override fun bet(
        stakeAmount: Double,
        userPick: RCUserPick,
        currency: String,
        giftId: String?
    ): Flow<HTTPResponse<RCBetResponseDTO>> = flow {
        // The same stakeAmount fills both stake_main and stake; for example, a 5.0 bet with giftId
        // "g1" also sends promo_stake 5.0, while without a gift both gift fields are null.
        emit(apiService.placeBet(
            RCBetRequestDTO(
                pick = userPick.apiName,
                stake_main = stakeAmount,
                stake = stakeAmount,
                currency = currency,
                promotional_gift_id = giftId,
                promo_stake = giftId?.let { stakeAmount } // promo stake is only sent along with a gift
            )))
    }

    override fun isAvailable(): Flow<HTTPResponse<RCAvailableDTO>> = flow {
        emit(apiService.isGameAvailable())
    }
}
