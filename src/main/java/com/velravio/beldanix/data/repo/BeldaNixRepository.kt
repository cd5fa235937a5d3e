/*
 * Declares the operations callers can request; each returns a Flow that yields a typed
 * HTTPResponse wrapping a DTO, so callers collect results rather than call suspend functions
 * directly.
 */
package com.velravio.beldanix.data.repo

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.beldanix.data.dto.RCAvailableDTO
import com.velravio.beldanix.data.dto.RCDraveNorDTO
import com.velravio.beldanix.data.dto.RCBetResponseDTO
import com.velravio.beldanix.data.dto.RCDetailDTO
import com.velravio.beldanix.data.dto.RCGiftDTO
import com.velravio.beldanix.data.dto.RCUserInfoDTO
import com.velravio.beldanix.data.dto.RCWalletInfoDTO
import com.velravio.beldanix.domain.data.RCUserPick
import kotlinx.coroutines.flow.Flow

interface BeldaNixRepository {
    fun wallet(): Flow<HTTPResponse<RCWalletInfoDTO>>
    fun validate(): Flow<HTTPResponse<RCUserInfoDTO>>
    fun gifts(): Flow<HTTPResponse<RCGiftDTO>>
    fun gameDetails(): Flow<HTTPResponse<RCDetailDTO>>
    fun draveNor(offset: Int, limit: Int): Flow<HTTPResponse<List<RCDraveNorDTO>>>
    /**
     * giftId defaults to null here, and Kotlin overrides inherit that default, so callers going
     * through BeldaNixRepositoryImpl may also omit it and then send no promotional gift.
     */
    fun bet(
        stakeAmount: Double,
        userPick: RCUserPick,
        currency: String,
        giftId: String? = null
    ): Flow<HTTPResponse<RCBetResponseDTO>>
    fun isAvailable(): Flow<HTTPResponse<RCAvailableDTO>>
}
