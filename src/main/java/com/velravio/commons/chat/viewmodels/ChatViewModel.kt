/*
 * Turns four chat calls (loading a room's history, sending a message, adding a group and leaving
 * one) into LiveData streams of LoadingStateChat for a screen to observe. Each public action
 * launches a coroutine in viewModelScope, posts a RUNNING state, awaits the matching
 * ChatRepository suspend call and then posts one final state. A Success wrapper becomes SUCCESS
 * with its value in the second slot, NetworkError becomes FAILED with the wrapper in the fourth
 * slot, and any other outcome becomes FAILED in the third slot. The coroutines belong to
 * viewModelScope, which is cancelled when the ViewModel is cleared.
 */
package com.velravio.commons.chat.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.chat.remote.models.AddGroupResponse
import com.velravio.chat.remote.models.LeaveRequest
import com.velravio.chat.remote.models.SendMessageResponse
import com.velravio.commons.chat.remote.models.ChatListResponse
import com.velravio.commons.chat.remote.models.SendMessageRequest
import com.velravio.commons.chat.repositories.ChatRepository
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingStateChat
import com.velravio.commons.remote.model.ResultChatWrapper
import com.velravio.commons.remote.model.StatusChat
import kotlinx.coroutines.launch

/**
 * Beyond the repository and the four streams it keeps no state, so each action's outcome lives
 * only in its own stream.
 */
class ChatViewModel : ViewModel() {

    /**
     * A fresh ChatRepository is built for each ViewModel instance, and every action goes through
     * this one object.
     */
    private var chatRepository : ChatRepository = ChatRepository()
    /**
     * Each stream holds only its latest state, so a second call to the same action replaces the
     * first call's result. When two calls overlap, whichever repository call finishes last decides
     * the final value.
     */
    private var addGroupLiveData = MutableLiveData<LoadingStateChat<HTTPResponse<AddGroupResponse>>>()
    private var leaveLiveData = MutableLiveData<LoadingStateChat<ChatListResponse>>()
    private var messageLiveData = MutableLiveData<LoadingStateChat<HTTPResponse<List<ChatListResponse>>>>()
    private var sendMessageLiveData = MutableLiveData<LoadingStateChat<SendMessageResponse>>()

    /**
     * The observe functions return the MutableLiveData itself rather than a read-only LiveData, so
     * callers can also post into these streams.
     */
    fun observeAddGroupLiveData() = addGroupLiveData
    fun observeLeaveLiveData() = leaveLiveData

    fun observeMessageLiveData() = messageLiveData
    fun observeSendMessageLiveData() = sendMessageLiveData

    /**
     * All five string arguments reach getChatHistory unchanged and in the same order; nothing is
     * checked or converted here.
     */
    fun getMessages(chatRoom : String,
                    messageNumber: String,
                    length : String,
                    messageType: String,
                    includedDeleted : String
    ) {
        viewModelScope.launch {
            // postValue hands the state to the main thread. If the repository returns before that
            // hand-off runs, LiveData keeps only the later value, so observers may never see
            // RUNNING.
            messageLiveData.postValue(
                LoadingStateChat(
                    StatusChat.RUNNING,
                    null,
                    null,
                    null
                )
            )
            // The when both binds the repository result and branches on its type, so each branch
            // sees wrapper smart-cast to that subtype. The else branch casts to GenericError and
            // so assumes Success, NetworkError and GenericError are the only outcomes. Any other
            // subtype would throw ClassCastException inside the coroutine.
            when (
                    val wrapper = chatRepository.getChatHistory (
                        chatRoom,
                        messageNumber,
                        length,
                        messageType,
                        includedDeleted
                    )
                ) {
                    is ResultChatWrapper.Success -> {
                        val value = wrapper.value
                        messageLiveData.postValue(
                            LoadingStateChat(
                                StatusChat.SUCCESS,
                                value,
                                null,
                                null
                            )
                        )
                    }
                    is ResultChatWrapper.NetworkError -> messageLiveData.postValue(
                        LoadingStateChat(
                            StatusChat.FAILED,
                            null,
                            null,
                            wrapper
                        )
                    )
                    else -> messageLiveData.postValue(
                        LoadingStateChat(
                            StatusChat.FAILED,
                            null,
                            wrapper as ResultChatWrapper.GenericError,
                            null
                        )
                    )
                }
        }
    }

    /**
     * Follows the same RUNNING-then-result sequence as getMessages and passes the request to the
     * repository as given.
     */
    fun sendMessages(sendMessageRequest: SendMessageRequest) {
        viewModelScope.launch {
            sendMessageLiveData.postValue(
                LoadingStateChat(
                    StatusChat.RUNNING,
                    null,
                    null,
                    null
                )
            )
            // Observers see only the latest state, so after a quick burst of sends only the
            // outcome of the send that finished last stays visible.
            when (
                    val wrapper = chatRepository.sendMessage(sendMessageRequest)
                ) {
                    is ResultChatWrapper.Success -> {
                        val value = wrapper.value
                        sendMessageLiveData.postValue(
                            LoadingStateChat(
                                StatusChat.SUCCESS,
                                value,
                                null,
                                null
                            )
                        )
                    }
                    is ResultChatWrapper.NetworkError -> sendMessageLiveData.postValue(
                        LoadingStateChat(
                            StatusChat.FAILED,
                            null,
                            null,
                            wrapper
                        )
                    )
                    else -> sendMessageLiveData.postValue(
                        LoadingStateChat(
                            StatusChat.FAILED,
                            null,
                            wrapper as ResultChatWrapper.GenericError,
                            null
                        )
                    )
                }
        }
    }

    /**
     * roomId and time are forwarded as strings to ChatRepository.addGroup. On success the
     * HTTPResponse it returns becomes the data of addGroupLiveData.
     */
    fun addGroup(roomId : String, time : String) {
        viewModelScope.launch {
            addGroupLiveData.postValue(
                LoadingStateChat(
                    StatusChat.RUNNING,
                    null,
                    null,
                    null
                )
            )
            when (
                    val wrapper = chatRepository.addGroup(roomId, time)
                ) {
                    is ResultChatWrapper.Success -> {
                        val value = wrapper.value
                        addGroupLiveData.postValue(
                            LoadingStateChat(
                                StatusChat.SUCCESS,
                                value,
                                null,
                                null
                            )
                        )
                    }
                    is ResultChatWrapper.NetworkError -> addGroupLiveData.postValue(
                        LoadingStateChat(
                            StatusChat.FAILED,
                            null,
                            null,
                            wrapper
                        )
                    )
                    else -> addGroupLiveData.postValue(
                        LoadingStateChat(
                            StatusChat.FAILED,
                            null,
                            wrapper as ResultChatWrapper.GenericError,
                            null
                        )
                    )
                }
        }
    }

    /**
     * A successful leave posts a bare ChatListResponse, without the HTTPResponse wrapper that the
     * history and add-group streams carry.
     */
    fun leaveGroup(leaveRequest: LeaveRequest) {
        viewModelScope.launch {
            leaveLiveData.postValue(
                LoadingStateChat(
                    StatusChat.RUNNING,
                    null,
                    null,
                    null
                )
            )
            when (
                    val wrapper = chatRepository.leave(leaveRequest)
                ) {
                    is ResultChatWrapper.Success -> {
                        val value = wrapper.value
                        leaveLiveData.postValue(
                            LoadingStateChat(
                                StatusChat.SUCCESS,
                                value,
                                null,
                                null
                            )
                        )
                    }
                    is ResultChatWrapper.NetworkError -> leaveLiveData.postValue(
                        LoadingStateChat(
                            StatusChat.FAILED,
                            null,
                            null,
                            wrapper
                        )
                    )
                    else -> leaveLiveData.postValue(
                        LoadingStateChat(
                            StatusChat.FAILED,
                            null,
                            wrapper as ResultChatWrapper.GenericError,
                            null
                        )
                    )
                }
        }
    }
}
