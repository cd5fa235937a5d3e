package com.velravio.chat.views

import com.velravio.commons.chat.views.ChatActivity
import kotlinx.coroutines.delay

suspend fun ChatActivity.searchGifAfterDelay(
    query: String,
    watcher: ChatActivityGifTextWatcher
) {
    // Debounce: only searches if the text has not changed during the 500 ms wait.
    delay(500)
    if (query == watcher.lastText) {
        gifViewModel.searchGif(query)
    }
    // An empty query also loads trending here, after the delay.
    if (query.isEmpty()) {
        gifViewModel.getTrending()
    }
}
