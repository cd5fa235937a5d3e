package com.velravio.sportyherov2.remote.api

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.ActiveRoomResponse
import retrofit2.http.GET

/** The multiplier game's REST calls (on ApiFactory.lorriTecInterface). */
interface LorriTecInterface {
    @GET("sporty-hero/v1/user/active_room")
    suspend fun activeRoom(): HTTPResponse<ActiveRoomResponse>
}
