/*
 * Wraps remote chat and rain endpoints in suspend functions, each passing its call to
 * BaseRepository.safeApiCallChat with Dispatchers.IO, so each method returns whatever that wrapper
 * produces. Room messaging, joining and leaving go through ApiFactory.chatInterface, while rain
 * queries go through ApiFactory.rainInterface. The class holds no state, so its methods can be
 * called in any order.
 */
package com.velravio.commons.chat.repositories

import com.velravio.chat.remote.models.LeaveRequest
import com.velravio.commons.chat.remote.models.SendMessageRequest
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.repositories.BaseRepository
import kotlinx.coroutines.Dispatchers

class ChatRepository {

    suspend fun sendMessage(sendMessageRequest: SendMessageRequest) = BaseRepository.safeApiCallChat(Dispatchers.IO) {
        ApiFactory.chatInterface.sendMessage(sendMessageRequest)
    }

    suspend fun getChatHistory(
        chatRoom:String,
        messageNumber: String,
        memberCode: String,
        token: String,
        brand: String
    ) = BaseRepository.safeApiCallChat(Dispatchers.IO) {
        // History is requested by room and message number, using named arguments.
        ApiFactory.chatInterface.getChatMessage(
            chatRoom = chatRoom,
            messageNumber = messageNumber,
        )
    }

    suspend fun addGroup(
        chatRoom: String,
        time: String
    ) = BaseRepository.safeApiCallChat(Dispatchers.IO) {
        // Arguments are passed by position, so their order must match the parameter order of
        // chatInterface.addGroup.
        ApiFactory.chatInterface.addGroup(
            chatRoom,
            time
        )
    }

    suspend fun leave(
        leaveRequest : LeaveRequest
    ) = BaseRepository.safeApiCallChat(Dispatchers.IO) {
        ApiFactory.chatInterface.leave(
            leaveRequest
        )
    }

    suspend fun getNextRain(
        memberCode: String,
        gameBizId: String
    ) = BaseRepository.safeApiCallChat(Dispatchers.IO) {
        // Rain lookups use the rain interface but still go through the chat-specific safe-call
        // wrapper.
        ApiFactory.rainInterface.getNextRain(
            gameBizId = gameBizId
        )
    }

    suspend fun getRainDetailInfo(
        rainId: String
    ) = BaseRepository.safeApiCallChat(Dispatchers.IO) {
        ApiFactory.rainInterface.getRainDetailInfo(
            rainId = rainId
        )
    }

    suspend fun getRainClaimInfo(
        memberCode: String,
        rainId: String,
    ) = BaseRepository.safeApiCallChat(Dispatchers.IO) {
        ApiFactory.rainInterface.getRainClaimInfo(
            rainId = rainId
        )
    }
}
