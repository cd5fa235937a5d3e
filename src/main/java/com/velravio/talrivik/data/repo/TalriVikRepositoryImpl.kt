/*
 * Exposes the game's server calls as flows: each method wraps one call on the injected API service
 * in a cold flow that emits that call's response once, unchanged. The methods share no state and
 * need no particular call order, and the request runs again for every collector. Nothing here
 * catches exceptions, so a failing service call ends the flow with that exception at the
 * collector.
 */
package com.velravio.talrivik.data.repo

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.TalriVikApiService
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
import kotlinx.coroutines.flow.flow

/**
 * The service is the only dependency and is held for the repository's lifetime.
 */
class TalriVikRepositoryImpl(private val apiService: TalriVikApiService) :
    TalriVikRepository {

    /**
     * The service method here is isGameAvailable, not isAvailable, so searches for the call should
     * use that name.
     */
    override fun isAvailable(): Flow<HTTPResponse<SBAvailableDTO>> {
        return flow {
            val isGameAvailable = apiService.isGameAvailable()
            emit(isGameAvailable)
        }
    }

    override fun dorriNia(): Flow<HTTPResponse<SBDorriNiaDTO>> {
        return flow {
            val dorriNia = apiService.dorriNia()
            emit(dorriNia)
        }
    }

    override fun userInfo(): Flow<HTTPResponse<SBUserInfoDTO>> {
        return flow {
            emit(apiService.userInfo())
        }
    }

    /**
     * The request object is passed to the service as given, with no checks or copying here.
     */
    override fun bet(request: SBBetRequest): Flow<HTTPResponse<SBBetResponseDTO>> {
        return flow {
            emit(apiService.bet(request))
        }
    }

    override fun extraBall(request: SBExtraBallRequest): Flow<HTTPResponse<SBExtraBallDTO>> {
        return flow {
            emit(apiService.extraBall(request))
        }
    }

    /**
     * This takes the same request type as extraBall but goes to the service's separate mockExtra
     * call.
     */
    override fun mockExtra(request: SBExtraBallRequest): Flow<HTTPResponse<SBExtraBallDTO>> {
        return flow {
            emit(apiService.mockExtra(request))
        }
    }

    /**
     * The service method here is gift, not gifts.
     */
    override fun gifts(): Flow<HTTPResponse<SBGiftDTO>> {
        return flow {
            emit(apiService.gift())
        }
    }

    override fun payTable(): Flow<HTTPResponse<SBPayTableDTO>> {
        return flow {
            emit(apiService.payTable())
        }
    }

    override fun user(): Flow<HTTPResponse<SBUserDTO>> {
        return flow {
            emit(apiService.user())
        }
    }

    override fun draveNor(lastId: Int?): Flow<HTTPResponse<SBDraveNorDTO>> {
        // Cold flow: the request runs on each collection, not when draveNor is called, and is
        // repeated for every collector. lastId is passed through as given, so null goes to the
        // service as null; the second argument is always null here.
        return flow {
            emit(apiService.draveNor(lastId, null));
        }
    }
}
