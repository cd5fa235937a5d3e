/*
 * Declares the chat room's Retrofit suspend calls: send a message, page its history, join a room
 * and leave it.
 */
package com.velravio.chat.remote.api

import com.velravio.chat.remote.models.AddGroupResponse
import com.velravio.chat.remote.models.LeaveRequest
import com.velravio.chat.remote.models.SendMessageResponse
import com.velravio.commons.chat.remote.models.ChatListResponse
import com.velravio.commons.chat.remote.models.SendMessageRequest
import com.velravio.commons.remote.model.HTTPResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The game chat room's REST calls (ApiFactory.chatInterface); messages reach the room's subscribers over STOMP. */
interface ChatInterface {
    @POST("chat/v1/messages")
    suspend fun sendMessage(@Body request: SendMessageRequest): SendMessageResponse

    /**
     * Only the history and join replies come wrapped in the HTTPResponse envelope; send and leave
     * return their bodies directly.
     */
    @GET("chat/v1/rooms/{chatRoom}/messages")
    suspend fun getChatMessage(
        @Path("chatRoom") chatRoom: String,
        @Query("messageNumber") messageNumber: String,
    ): HTTPResponse<List<ChatListResponse>>

    /**
     * A PUT with the room in the path and time as a query; the reply carries the room's last
     * message number.
     */
    @PUT("chat/v1/rooms/{chatRoom}/join")
    suspend fun addGroup(@Path("chatRoom") chatRoom: String, @Query("time") time: String): HTTPResponse<AddGroupResponse>

    @POST("chat/v1/rooms/leave")
    suspend fun leave(@Body request: LeaveRequest): ChatListResponse
}
