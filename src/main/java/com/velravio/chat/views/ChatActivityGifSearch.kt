package com.velravio.chat.views

import com.velravio.commons.chat.views.ChatActivity
import kotlinx.coroutines.delay

suspend fun ChatActivity.searchGifAfterDelay(
    query: String,
    watcher: ChatActivityGifTextWatcher
) {
    // An empty query searches nothing: the caller loads trending at once.
    if (query.isEmpty()) return
    // Debounce: only searches if the text has not changed during the 500 ms wait.
    delay(500)
    if (query == watcher.lastText) {
        gifViewModel.searchGif(query)
    }
}
