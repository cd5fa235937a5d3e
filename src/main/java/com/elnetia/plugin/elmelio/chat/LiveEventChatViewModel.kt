package com.elnetia.plugin.elmelio.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import api.ApiProvider
import com.dorrimex.android.chat.data.ChatMessage
import com.dorrimex.android.chat.data.ChatMessageStatus
import com.dorrimex.android.chat.data.LeaveChatroomData
import com.dorrimex.android.chat.data.MsgType
import com.elnetia.android.tiersystem.TierLevel
import common.UiState
import errors.parseErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ChatRepository

/** Rooms a message was just posted to: their open lists reload from the newest message. */
object ChatRoomUpdates {
    private val rooms = MutableSharedFlow<String>(extraBufferCapacity = 8)

    fun posted(chatRoomId: String) {
        rooms.tryEmit(chatRoomId)
    }

    fun flow(): SharedFlow<String> = rooms
}

/**
 * An event's live chat room: joining it (the room and where its messages start, [joinResultFlow]), its messages a page
 * at a time, newest first, paging back to the room's first ([pagingDataFlow]), the player's tier level, the list's
 * scrolls, and leaving the room.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LiveEventChatViewModel(
    private val repository: ChatRepository = ChatRepository(ApiProvider.create(ChatRepository.ChatApi::class.java)),
) : ViewModel() {
    private val joinResult = MutableStateFlow<UiState<ChatRoom>?>(null)
    private val listStart = MutableStateFlow<Pair<String, Int>?>(null)
    private val scrolls = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private var eventId = ""
    private var quotedId: String? = null
    private var source: MessagePagingSource? = null

    private val pagingData: Flow<PagingData<ChatMessageItem>> = listStart.filterNotNull()
        .flatMapLatest { (roomId, from) ->
            Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false), initialKey = from) {
                MessagePagingSource(roomId).also { source = it }
            }.flow
        }
        .cachedIn(viewModelScope)

    init {
        // a message posted to the listed room: the list loads again, from the room's newest message
        ChatRoomUpdates.flow()
            .onEach { room -> if (room == listStart.value?.first) source?.invalidate() }
            .launchIn(viewModelScope)
    }

    fun joinResultFlow(): Flow<UiState<ChatRoom>> = joinResult.filterNotNull()

    fun pagingDataFlow(): Flow<PagingData<ChatMessageItem>> = pagingData

    fun scrollTriggerFlow(): Flow<Unit> = scrolls

    fun tierLevelFlow(): Flow<TierLevel?> = ChatAccounts.info().map { it?.tierLevel }

    fun onScrolled() {
        scrolls.tryEmit(Unit)
    }

    /** Joins the event's room (its id and newest message number) for [action]. */
    fun sendAction(action: ChatRoom.ChatAction, eventId: String) {
        this.eventId = eventId
        viewModelScope.launch {
            joinResult.value = UiState.Loading
            joinResult.value = try {
                val response = withContext(Dispatchers.IO) { repository.getChatRoom(eventId).blockingGet() }
                val room = response.body()
                if (response.isSuccessful && room != null && room.chatRoomId.isNotBlank()) {
                    UiState.Success(ChatRoom(action, QuotedMessage(room.chatRoomId, room.lastMessageNo)))
                } else {
                    UiState.Error(IllegalStateException(parseErrorResponse(response.errorBody())))
                }
            } catch (e: Exception) {
                UiState.Error(e)
            }
        }
    }

    /** Lists the room's messages from number [serviceId] back. */
    fun loadMore(chatRoomId: String, serviceId: Int) {
        listStart.value = chatRoomId to serviceId
    }

    fun setQuoted(id: String?) {
        quotedId = id
    }

    /** Leaves the room the screen last had. */
    fun close() {
        val room = quotedId?.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { repository.leaveChatroom(LeaveChatroomData(room)).blockingGet() }
        }
    }

    /**
     * The room's shown messages, keyed by the number of the newest one a page ends at ([NEWEST]: the room's newest, where
     * a reload starts); a page goes back [PagingSource.LoadParams.loadSize] messages and lists the shown ones, the next one
     * from just before the oldest fetched.
     */
    private inner class MessagePagingSource(private val roomId: String) :
        PagingSource<Int, ChatMessageItem>() {

        override fun getRefreshKey(state: PagingState<Int, ChatMessageItem>): Int = NEWEST

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChatMessageItem> = withContext(Dispatchers.IO) {
            try {
                val last = params.key?.takeIf { it != NEWEST } ?: newestMessageNo()
                val response = repository.getChatMessages(roomId, last, params.loadSize, false, MsgType.TEXT.type).blockingGet()
                val messages = response.body()
                if (!response.isSuccessful || messages == null) {
                    return@withContext LoadResult.Error(IllegalStateException(parseErrorResponse(response.errorBody())))
                }
                val shown = messages.filter { it.status == ChatMessageStatus.SHOW.type }.sortedByDescending { it.messageNo }
                val oldest = shown.lastOrNull()?.messageNo
                val fetchedOldest = messages.minOfOrNull { it.messageNo }
                // the room's first message ends the list; an empty page ends it too
                val next = fetchedOldest?.let { it - 1 }?.takeIf { it > 0 && messages.size >= params.loadSize }
                LoadResult.Page(shown.map { it.toItem(listEnd = next == null && it.messageNo == oldest) }, null, next)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        private fun newestMessageNo(): Int {
            val response = repository.getChatRoom(eventId).blockingGet()
            val room = response.body()
            if (!response.isSuccessful || room == null) {
                throw IllegalStateException(parseErrorResponse(response.errorBody()))
            }
            return room.lastMessageNo
        }
    }

    private fun ChatMessage.toItem(listEnd: Boolean) =
        ChatMessageItem(messageNo, nickname.orEmpty(), text.orEmpty(), postUserId, listEnd)

    private companion object {
        const val PAGE_SIZE = 20
        const val NEWEST = Int.MAX_VALUE
    }
}
