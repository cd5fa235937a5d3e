/*
 * Declares the game's data operations: placing a bet, paging through draveNor entries, and
 * fetching game details, gifts, availability, user validation and wallet data. Each returns a Flow
 * of HTTPResponse, so callers collect the results asynchronously.
 */
package com.velravio.brimetix.data.repo

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.brimetix.data.dto.NNDAvailableDTO
import com.velravio.brimetix.data.dto.NNDDraveNorDTO
import com.velravio.brimetix.data.dto.NNDBetResponseDTO
import com.velravio.brimetix.data.dto.NNDDetailDTO
import com.velravio.brimetix.data.dto.NNDGiftDTO
import com.velravio.brimetix.data.dto.NNDUserInfoDTO
import com.velravio.brimetix.data.dto.NNDWalletInfoDTO
import com.velravio.brimetix.domain.data.NNDUserPick
import kotlinx.coroutines.flow.Flow

interface BrimeTixRepo {

    /**
     * giftId defaults to null here, and overriding functions cannot declare their own default, so
     * callers going through this interface may leave it out.
     */
    fun bet(
        stakeAmount: Double,
        userPick: NNDUserPick,
        currency: String,
        giftId: String? = null
    ): Flow<HTTPResponse<NNDBetResponseDTO>>

    fun draveNor(offset: Int, limit: Int): Flow<HTTPResponse<List<NNDDraveNorDTO>>>

    fun gameDetails(): Flow<HTTPResponse<NNDDetailDTO>>

    fun gifts(): Flow<HTTPResponse<NNDGiftDTO>>

    fun isAvailable(): Flow<HTTPResponse<NNDAvailableDTO>>

    fun validate(): Flow<HTTPResponse<NNDUserInfoDTO>>

    fun wallet(): Flow<HTTPResponse<NNDWalletInfoDTO>>

}
