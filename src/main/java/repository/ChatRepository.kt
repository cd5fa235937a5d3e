/*
 * Passes each chat call unchanged to the Retrofit ChatApi and returns its RxJava Single without
 * subscribing, so no request is sent until the caller subscribes. The room is found by the event's
 * id, and the message calls then use the room's own id.
 */
package repository

import com.dorrimex.android.chat.data.ChatMessage
import com.dorrimex.android.chat.data.ChatRoomInfo
import com.dorrimex.android.chat.data.DefaultCommand
import com.dorrimex.android.chat.data.LeaveChatroomData
import com.dorrimex.android.chat.data.RemoveMessageData
import com.dorrimex.android.chat.data.SendMessageData
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** An event's chat room: its messages, sending, deleting and leaving. */
class ChatRepository(private val api: ChatApi) {

    fun getChatRoom(eventId: String): Single<Response<ChatRoomInfo>> = api.getChatRoom(eventId)

    /** Up to [pageSize] messages ending at [lastMessageNo]. */
    fun getChatMessages(
        chatRoomId: String,
        lastMessageNo: Int,
        pageSize: Int,
        withDeleted: Boolean,
        msgType: String,
    ): Single<Response<List<ChatMessage>>> = api.getChatMessages(chatRoomId, lastMessageNo, pageSize, withDeleted, msgType)

    fun sendMessage(data: SendMessageData): Single<Response<DefaultCommand>> = api.sendMessage(data)

    fun deleteMessage(data: RemoveMessageData): Single<Response<DefaultCommand>> = api.deleteMessage(data)

    fun leaveChatroom(data: LeaveChatroomData): Single<DefaultCommand> = api.leaveChatroom(data)

    /**
     * Retrofit builds this interface from its annotations, and each path is relative to the base
     * URL the Retrofit instance was given.
     */
    interface ChatApi {
        @GET("eventchat/rooms/{eventId}")
        fun getChatRoom(@Path("eventId") eventId: String): Single<Response<ChatRoomInfo>>

        // The room id goes into the path, and the page cursor, size, deleted flag and message type
        // are sent as query parameters.
        @GET("eventchat/rooms/{chatRoomId}/messages")
        fun getChatMessages(
            @Path("chatRoomId") chatRoomId: String,
            @Query("lastMessageNo") lastMessageNo: Int,
            @Query("pageSize") pageSize: Int,
            @Query("withDeleted") withDeleted: Boolean,
            @Query("msgType") msgType: String,
        ): Single<Response<List<ChatMessage>>>

        // Each POST sends its data object as the JSON request body, written by the Retrofit
        // instance's converter.
        @POST("eventchat/messages")
        fun sendMessage(@Body data: SendMessageData): Single<Response<DefaultCommand>>

        @POST("eventchat/messages/delete")
        fun deleteMessage(@Body data: RemoveMessageData): Single<Response<DefaultCommand>>

        // This call is not wrapped in Response, so a non-2xx answer fails the Single and the
        // caller never sees a status code.
        @POST("eventchat/rooms/leave")
        fun leaveChatroom(@Body data: LeaveChatroomData): Single<DefaultCommand>
    }
}
