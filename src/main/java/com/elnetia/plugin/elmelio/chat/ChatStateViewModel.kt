package com.elnetia.plugin.elmelio.chat

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The chat screens' shared state (the activity's): what last happened to the message list, and the room's online and
 * bet counts as the room last gave them.
 */
class ChatStateViewModel : ViewModel() {
    private var state: ChatStateType? = null
    private val onlineCount = MutableStateFlow<String?>(null)
    private val betCount = MutableStateFlow<String?>(null)

    /** Records what the player did to the list (loaded older messages, posted one). */
    fun setState(type: ChatStateType) {
        state = type
    }

    /** Puts the list's state back to [type] (a new message source starts). */
    fun resetState(type: ChatStateType) {
        state = type
    }

    /** The list's state, or [default] while nothing happened to it. */
    fun getState(default: ChatStateType): ChatStateType = state ?: default

    fun setOnlineCount(count: String?) {
        onlineCount.value = count
    }

    fun setBetCount(count: String?) {
        betCount.value = count
    }

    fun onlineCountFlow(): Flow<String> = onlineCount.filterNotNull()

    fun betCountFlow(): Flow<String> = betCount.filterNotNull()
}
