/*
 * Defines the data-layer contract the game reads through, one method per service endpoint. Each
 * result comes back as a Flow of HTTPResponse, so callers collect a stream rather than calling a
 * suspend function directly.
 */
package com.velravio.talrivik.data.repo

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.dto.SBAvailableDTO
import com.velravio.talrivik.data.dto.SBDorriNiaDTO
import com.velravio.talrivik.data.dto.SBDraveNorDTO
import com.velravio.talrivik.data.dto.SBBetRequest
import com.velravio.talrivik.data.dto.SBBetResponseDTO
import com.velravio.talrivik.data.dto.SBExtraBallDTO
import com.velravio.talrivik.data.dto.SBExtraBallRequest
import com.velravio.talrivik.data.dto.SBGiftDTO
import com.velravio.talrivik.data.dto.SBPayTableDTO
import com.velravio.talrivik.data.dto.SBUserDTO
import com.velravio.talrivik.data.dto.SBUserInfoDTO

import kotlinx.coroutines.flow.Flow

/**
 * Each call mirrors an endpoint in TalriVikApiService, with its result wrapped in g_2 instead
 * of being a suspend call.
 */
interface TalriVikRepository {
    /**
     * Backs the isGameAvailable endpoint, under a different name.
     */
    fun isAvailable(): Flow<HTTPResponse<SBAvailableDTO>>
    fun userInfo(): Flow<HTTPResponse<SBUserInfoDTO>>
    fun user(): Flow<HTTPResponse<SBUserDTO>>
    /**
     * Backs the service's gift endpoint.
     */
    fun gifts(): Flow<HTTPResponse<SBGiftDTO>>
    fun payTable(): Flow<HTTPResponse<SBPayTableDTO>>
    fun dorriNia(): Flow<HTTPResponse<SBDorriNiaDTO>>
    /**
     * Unlike the service call, this contract takes no page size, so callers control only the
     * last_id cursor.
     */
    fun draveNor(lastId: Int?): Flow<HTTPResponse<SBDraveNorDTO>>

    fun bet(request: SBBetRequest): Flow<HTTPResponse<SBBetResponseDTO>>
    fun extraBall(request: SBExtraBallRequest): Flow<HTTPResponse<SBExtraBallDTO>>
    fun mockExtra(request: SBExtraBallRequest): Flow<HTTPResponse<SBExtraBallDTO>>
}
