/*
 * Turns four chat server calls into suspend functions that each return a ResultChatWrapper. Each
 * method hands BaseRepository.safeApiCallChat the IO dispatcher and a lambda that calls
 * ApiFactory.chatInterface, then returns whatever that helper produces. The class keeps no state,
 * so its methods can be called in any order.
 */
package com.velravio.chat.repositories

import com.velravio.chat.remote.models.AddGroupResponse
import com.velravio.chat.remote.models.ChatListResponse
import com.velravio.chat.remote.models.LeaveRequest
import com.velravio.chat.remote.models.SendMessageRequest
import com.velravio.chat.remote.models.SendMessageResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.ResultChatWrapper
import com.velravio.commons.repositories.BaseRepository
import kotlinx.coroutines.Dispatchers

class ChatRepository {

    suspend fun addGroup(group: String, userId: String): ResultChatWrapper<AddGroupResponse?> {
        // The code passes the dispatcher to safeApiCallChat rather than switching threads itself.
        return BaseRepository.safeApiCallChat(Dispatchers.IO) {
            ApiFactory.chatInterface.addGroup(group, userId)
        }
    }

    /**
     * Every parameter is a String and is forwarded in this exact order, so swapping arguments at a
     * call site still compiles but sends the wrong query.
     */
    suspend fun getChatHistory(game: String, group: String, userId: String, offset: String, first: String): ResultChatWrapper<List<ChatListResponse>?> {
        return BaseRepository.safeApiCallChat(Dispatchers.IO) {
            ApiFactory.chatInterface.getChatMessage(game, group, userId, offset, first)
        }
    }

    /**
     * Unlike getChatHistory, this returns at most one ChatListResponse, and the wrapped value may
     * be null.
     */
    suspend fun leave(request: LeaveRequest): ResultChatWrapper<ChatListResponse?> {
        return BaseRepository.safeApiCallChat(Dispatchers.IO) {
            ApiFactory.chatInterface.leave(request)
        }
    }

    suspend fun sendMessage(request: SendMessageRequest): ResultChatWrapper<SendMessageResponse?> {
        return BaseRepository.safeApiCallChat(Dispatchers.IO) {
            ApiFactory.chatInterface.sendMessage(request)
        }
    }
}
