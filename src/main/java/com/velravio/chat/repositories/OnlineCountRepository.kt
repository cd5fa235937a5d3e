/*
 * Runs the online-count and nickname Retrofit calls on Dispatchers.IO through
 * BaseRepository.safeApiCall, so each result reaches callers as ResultWrapper around HTTPResponse.
 */
package com.velravio.chat.repositories

import com.velravio.chat.remote.models.NickNameResponse
import com.velravio.chat.remote.models.OnlineCountResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import kotlinx.coroutines.Dispatchers

class OnlineCountRepository {
    suspend fun getOnlineCount(gameName: String): ResultWrapper<HTTPResponse<List<OnlineCountResponse>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.onlineCountInterface.getOnlineCount(gameName)
        }
    }

    /**
     * Nickname updates live in this class too, but go through ApiFactory.nickNameInterface rather
     * than the online-count API.
     */
    suspend fun setNickName(name: String): ResultWrapper<HTTPResponse<NickNameResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.nickNameInterface.setNickName(name)
        }
    }
}
