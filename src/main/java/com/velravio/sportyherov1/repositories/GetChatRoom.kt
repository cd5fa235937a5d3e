package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.ChatRoomResponse

/**
 * Get chat room
 */
suspend fun getChatRoom(): HTTPResponse<ChatRoomResponse> = ApiFactory.lorriTecInterface.getChatRoom()
