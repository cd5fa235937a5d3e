/*
 * Declares a Retrofit PUT that sends the nickname as the value query parameter and returns
 * HTTPResponse<NickNameResponse>.
 */
package com.velravio.chat.remote.api

import com.velravio.chat.remote.models.NickNameResponse
import com.velravio.commons.remote.model.HTTPResponse
import retrofit2.http.PUT
import retrofit2.http.Query

interface NickNameInterface {
    @PUT("patron/account/info/nickname")
    suspend fun setNickName(@Query("value") value: String) : HTTPResponse<NickNameResponse>
}
