/*
 * Runs the chat network calls off the UI and reports each one's progress through LiveData. Each of
 * the four request methods launches a coroutine in viewModelScope, posts a RUNNING state, awaits
 * the matching ChatRepository call, then posts SUCCESS with the value or FAILED with the error.
 * Each request type has its own LiveData, which is exposed by an observe method. Coroutines still
 * running are cancelled when the ViewModel is cleared, and then nothing more is posted.
 */
package com.velravio.chat.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.chat.remote.models.AddGroupResponse
import com.velravio.chat.remote.models.ChatListResponse
import com.velravio.chat.remote.models.LeaveRequest
import com.velravio.chat.remote.models.SendMessageRequest
import com.velravio.chat.remote.models.SendMessageResponse
import com.velravio.chat.repositories.ChatRepository
import com.velravio.commons.remote.model.LoadingStateChat
import com.velravio.commons.remote.model.ResultChatWrapper
import com.velravio.commons.remote.model.StatusChat
import kotlinx.coroutines.launch

class ChatViewModel : ViewModel() {
    /**
     * Each ViewModel instance builds its own repository, and every request method goes through it.
     */
    private var repository : ChatRepository = ChatRepository()
    /**
     * Each of these holds only the latest state of one request type and is null until that request
     * is first started.
     */
    private var addGroupLiveData: MutableLiveData<LoadingStateChat<AddGroupResponse>> = MutableLiveData()
    private var leaveLiveData: MutableLiveData<LoadingStateChat<ChatListResponse>> = MutableLiveData()
    private var messageLiveData: MutableLiveData<LoadingStateChat<List<ChatListResponse>>> = MutableLiveData()
    private var sendMessageLiveData: MutableLiveData<LoadingStateChat<SendMessageResponse>> = MutableLiveData()
    fun addGroup(roomId: String, time: String) {
        viewModelScope.launch {
            // postValue is used so posting works from any thread; if the result is posted before
            // the main thread handles this RUNNING state, observers receive only the later value.
            addGroupLiveData.postValue(LoadingStateChat(StatusChat.RUNNING,null,null,null))
            // In LoadingStateChat the second argument carries the success value, the third a
            // GenericError and the fourth a NetworkError, so exactly one of them is filled for
            // each outcome.
            when (val result = repository.addGroup(roomId, time)) {
                is ResultChatWrapper.Success ->  addGroupLiveData.postValue(LoadingStateChat(StatusChat.SUCCESS,result.value,null  ,null ))
                is ResultChatWrapper.NetworkError ->  addGroupLiveData.postValue(LoadingStateChat(StatusChat.FAILED,null,null ,result ))
                is ResultChatWrapper.GenericError -> addGroupLiveData.postValue(LoadingStateChat(StatusChat.FAILED,null,result  ,null ))
            }
        }
    }

    /**
     * All five arguments are strings and are passed to getChatHistory unchanged, in the same
     * order; no parsing or checks happen here.
     */
    fun getMessages(chatRoom: String,messageNumber: String,length: String,messageType: String,includedDeleted: String) {
        viewModelScope.launch {
            messageLiveData.postValue(LoadingStateChat(StatusChat.RUNNING,null,null,null))
            when (val result = repository.getChatHistory( chatRoom, messageNumber, length, messageType, includedDeleted )) {
                is ResultChatWrapper.Success -> messageLiveData.postValue(LoadingStateChat(StatusChat.SUCCESS,result.value,null  ,null ))
                is ResultChatWrapper.NetworkError -> messageLiveData.postValue(LoadingStateChat(StatusChat.FAILED,null,null ,result ))
                is ResultChatWrapper.GenericError ->  messageLiveData.postValue(LoadingStateChat(StatusChat.FAILED,null,result  ,null ))
            }
        }
    }

    /**
     * Repeated calls share leaveLiveData, so results are posted in the order the requests finish,
     * not the order they were made.
     */
    fun leaveGroup(leaveRequest: LeaveRequest) {
        viewModelScope.launch {
            leaveLiveData.postValue(LoadingStateChat(StatusChat.RUNNING,null,null,null))
            when (val result = repository.leave( leaveRequest )) {
                is ResultChatWrapper.Success -> leaveLiveData.postValue(LoadingStateChat(StatusChat.SUCCESS,result.value,null  ,null ))
                is ResultChatWrapper.NetworkError ->  leaveLiveData.postValue(LoadingStateChat(StatusChat.FAILED,null,null ,result ))
                is ResultChatWrapper.GenericError -> leaveLiveData.postValue(LoadingStateChat(StatusChat.FAILED,null,result  ,null ))
            }
        }
    }

    /**
     * On success the state carries the SendMessageResponse; on failure the value stays null.
     */
    fun sendMessages(sendMessageRequest: SendMessageRequest) {
        viewModelScope.launch {
            sendMessageLiveData.postValue(LoadingStateChat(StatusChat.RUNNING,null,null,null))
            when (val result = repository.sendMessage( sendMessageRequest )) {
                is ResultChatWrapper.Success ->sendMessageLiveData.postValue(LoadingStateChat(StatusChat.SUCCESS,result.value,null  ,null ))
                is ResultChatWrapper.NetworkError ->   sendMessageLiveData.postValue(LoadingStateChat(StatusChat.FAILED,null,null ,result ))
                is ResultChatWrapper.GenericError ->  sendMessageLiveData.postValue(LoadingStateChat(StatusChat.FAILED,null,result  ,null ))
            }
        }
    }

    /**
     * Returns the same instance the request method posts to, so observers attached before or after
     * a call see its later states.
     */
    fun observeAddGroupLiveData(): MutableLiveData<LoadingStateChat<AddGroupResponse>> {
        return addGroupLiveData
    }

    fun observeLeaveLiveData(): MutableLiveData<LoadingStateChat<ChatListResponse>> {
        return leaveLiveData
    }

    fun observeMessageLiveData(): MutableLiveData<LoadingStateChat<List<ChatListResponse>>> {
        return messageLiveData
    }

    fun observeSendMessageLiveData(): MutableLiveData<LoadingStateChat<SendMessageResponse>> {
        return sendMessageLiveData
    }
}
