/*
 * Implements the repository by wrapping one apiService call per method in a cold flow builder.
 * Nothing is requested until a collector starts, each new collection repeats the request and emits
 * its single response, and anything the service throws reaches the collector. Only bet reshapes
 * its input, building a request DTO from the stake, pick, currency and optional gift.
 */
package com.velravio.brimetix.data.repo

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.brimetix.data.api.BrimeTixApiService
import com.velravio.brimetix.data.dto.NNDAvailableDTO
import com.velravio.brimetix.data.dto.NNDDraveNorDTO
import com.velravio.brimetix.data.dto.NNDBetRequestDTO
import com.velravio.brimetix.data.dto.NNDBetResponseDTO
import com.velravio.brimetix.data.dto.NNDDetailDTO
import com.velravio.brimetix.data.dto.NNDGiftDTO
import com.velravio.brimetix.data.dto.NNDUserInfoDTO
import com.velravio.brimetix.data.dto.NNDWalletInfoDTO
import com.velravio.brimetix.domain.data.NNDUserPick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class BrimeTixRepoImpl(
    private val apiService: BrimeTixApiService
) : BrimeTixRepo {

    override fun bet(
        stakeAmount: Double,
        userPick: NNDUserPick,
        currency: String,
        giftId: String?
    ) = flow {
        // The stake fills both stakeAmount and bet. spentGiftBonus copies the stake only when a
        // gift is used: a stake of 5.0 with giftId set sends 5.0, and without a gift it sends
        // null.
        val dto = NNDBetRequestDTO(
            gameName = userPick.apiName,
            stakeAmount = stakeAmount,
            bet = stakeAmount,
            currencyId = currency,
            giftId = giftId,
            spentGiftBonus = if (giftId != null) stakeAmount else null
        )
        val response = apiService.placeBet(dto)
        emit(response)
    }

    override fun draveNor(
        offset: Int,
        limit: Int
    ) = flow {
        val response = apiService.getDraveNor(
            offset = offset,
            limit = limit
        )
        emit(response)
    }

    override fun gameDetails() = flow {
        emit(apiService.gameDetails())
    }

    override fun gifts() = flow {
        emit(apiService.getPromotionalGifts())
    }

    override fun isAvailable() = flow {
        emit(apiService.isGameAvailable())
    }

    override fun validate() = flow {
        emit(apiService.validate())
    }

    override fun wallet() = flow {
        emit(apiService.walletInfo())
    }

}
