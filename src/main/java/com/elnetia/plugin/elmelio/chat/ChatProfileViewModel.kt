package com.elnetia.plugin.elmelio.chat

import androidx.lifecycle.ViewModel
import com.elnetia.android.auth.AccountHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The player's chat profile (the activity's): the signed-in account's picture and the event's gift-grab progress, which
 * starts at none (no line of the tree reports a grab to the chat).
 */
class ChatProfileViewModel : ViewModel() {
    private val profile = MutableStateFlow(ChatProfile(AccountHelper.getInstance().avatarUrl, ChatProfile.Progress(0)))

    fun profileFlow(): Flow<ChatProfile> = profile
}
