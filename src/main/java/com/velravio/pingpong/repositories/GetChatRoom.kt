/*
 * Retrieves the ChatRoomResponse through one argument-free pingPongInterface call and returns the
 * HTTPResponse untouched.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.ChatRoomResponse

internal suspend fun getChatRoom(): HTTPResponse<ChatRoomResponse> =
    ApiFactory.pingPongInterface.getChatRoom()
