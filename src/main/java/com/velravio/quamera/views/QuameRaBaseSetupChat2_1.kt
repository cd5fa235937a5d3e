/*
 * Reacts to a chat-room load; statuses other than success do nothing. On success with no rooms the
 * chat icon is hidden; otherwise chat is marked available, the first room's ids are stored, the
 * icon is shown and any fragment tagged Chat is removed.
 */
package com.velravio.quamera.views

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.evenodd.remote.models.ChatRoomResponse

internal fun QuameRaBase.onChatStateLoaded(
    loadingState: LoadingState<HTTPResponse<List<ChatRoomResponse?>?>?>?,
) {
    loadingState?.run {
        if (status == Status.SUCCESS) {
            if (data?.data.isNullOrEmpty()) {
                hideChatIcon()
                return
            }
            isChatAvailable = true
            // Only the first room is read, and a null id is stored as an empty string.
            roomId = data?.data?.get(0)?.chatRoomId ?: ""
            botId = data?.data?.get(0)?.botUserId ?: ""
            showChatIcon()
            val chatTag = "Chat"
            parentFragmentManager.apply {
                findFragmentByTag(chatTag)?.run {
                    beginTransaction().remove(this).commit()
                }
            }
        }

    }
}
