/*
 * Declares the Retrofit suspend endpoints for a stacker round: status, start, claim, finish, user
 * validation and availability. Every path is built from the shared BASE prefix, and both claim and
 * finishRound send a StackerSessionIdBody.
 */
package com.velravio.stacker.data.api

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.stacker.data.model.http.StackerClaim
import com.velravio.stacker.data.model.http.VeldaViaAvailability
import com.velravio.stacker.data.model.http.StackerRoundStart
import com.velravio.stacker.data.model.http.StackerRoundStartBody
import com.velravio.stacker.data.model.http.StackerSessionIdBody
import com.velravio.stacker.data.model.http.StackerStatus
import com.velravio.stacker.data.model.http.StackerValidateUser
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface StackerApiService {
    companion object {
        /**
         * A compile-time constant, because values interpolated into annotation arguments must be
         * constants.
         */
        private const val BASE = "sporty-stackers/v1"
    }

    @GET("$BASE/round/status")
    suspend fun getStatus(): HTTPResponse<StackerStatus>

    @POST("$BASE/round/start")
    suspend fun startRound(
        @Body body: StackerRoundStartBody
    ): HTTPResponse<StackerRoundStart>

    @POST("$BASE/round/claim")
    suspend fun claim(@Body body: StackerSessionIdBody): HTTPResponse<StackerClaim>

    /**
     * Posts with no request body.
     */
    @POST("$BASE/user/validate")
    suspend fun validateUser(): HTTPResponse<StackerValidateUser>

    @GET("$BASE/game/is-available")
    suspend fun isAvailable(): HTTPResponse<VeldaViaAvailability>

    /**
     * Returns a bare Double inside HTTPResponse rather than a model type.
     */
    @POST("$BASE/round/finish")
    suspend fun finishRound(
        @Body body: StackerSessionIdBody
    ): HTTPResponse<Double>
}
