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

import ul0.g_2

/**
 * Each call mirrors an endpoint in TalriVikApiService, with its result wrapped in g_2 instead
 * of being a suspend call.
 */
internal interface TalriVikRepository {
    fun isAvailable(): g_2<HTTPResponse<SBAvailableDTO>>
    fun userInfo(): g_2<HTTPResponse<SBUserInfoDTO>>
    fun user(): g_2<HTTPResponse<SBUserDTO>>
    fun gifts(): g_2<HTTPResponse<SBGiftDTO>>
    fun payTable(): g_2<HTTPResponse<SBPayTableDTO>>
    fun dorriNia(): g_2<HTTPResponse<SBDorriNiaDTO>>
    /**
     * Only lastId is exposed, so callers cannot choose the size query parameter that the service
     * accepts.
     */
    fun draveNor(lastId: Int?): g_2<HTTPResponse<SBDraveNorDTO>>

    fun bet(request: SBBetRequest): g_2<HTTPResponse<SBBetResponseDTO>>
    fun extraBall(request: SBExtraBallRequest): g_2<HTTPResponse<SBExtraBallDTO>>
    /**
     * Has the same signature as extraBall, so the two are interchangeable for callers.
     */
    fun mockExtra(request: SBExtraBallRequest): g_2<HTTPResponse<SBExtraBallDTO>>
}
