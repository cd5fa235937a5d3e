package com.elnetia.plugin.elmelio.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import com.dorrimex.android.chat.data.MsgType
import com.dorrimex.android.chat.data.SendMessageData
import errors.parseErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ChatRepository
import wa.Event

/**
 * The chat room's input: the send button's state ([SendState]), what the screen must ask of the player first (sign-in,
 * nickname), and sending a message to the room (the room's list then reloads from its newest message).
 */
class ChatInputViewModel(
    private val repository: ChatRepository = ChatRepository(ApiProvider.create(ChatRepository.ChatApi::class.java)),
) : ViewModel() {
    private val events = MutableSharedFlow<Event<InputEvent>>(extraBufferCapacity = 4)
    private val sendState = MutableStateFlow<SendState>(SendState.Idle.Cleared)

    fun eventFlow(): Flow<Event<InputEvent>> = events

    fun sendStateFlow(): Flow<SendState> = sendState

    fun requestLoginAction() {
        events.tryEmit(Event(InputEvent.RequireAccount))
    }

    fun requestNicknameAction() {
        events.tryEmit(Event(InputEvent.RequireNickname))
    }

    /** The send button: sending starts (the screen then hands the message to [send]), unless one is under way. */
    fun onSendClick() {
        if (sendState.value is SendState.Idle) sendState.value = SendState.Loading
    }

    /** Ends a send that cannot go (no room, no nickname). */
    fun clearSend() {
        sendState.value = SendState.Idle.Cleared
    }

    fun send(request: SendMessageRequest) {
        viewModelScope.launch {
            sendState.value = try {
                val response = withContext(Dispatchers.IO) {
                    repository.sendMessage(SendMessageData(request.content, request.quoted, MsgType.TEXT.type)).blockingGet()
                }
                if (response.isSuccessful) {
                    ChatRoomUpdates.posted(request.quoted)
                    SendState.Idle.Cleared
                } else {
                    SendState.Idle.Error(IllegalStateException(parseErrorResponse(response.errorBody())))
                }
            } catch (e: Exception) {
                SendState.Idle.Error(e)
            }
        }
    }
}
