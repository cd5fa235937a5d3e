/*
 * Debounces GIF search: each change to the trimmed text cancels the activity's pending job and
 * launches a new one on the main thread, passing this watcher so searchGifAfterDelay can check
 * lastText.
 */
package com.velravio.chat.views

import com.velravio.commons.chat.views.ChatActivity
import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatActivityGifTextWatcher(
    private val activity: ChatActivity
) : TextWatcher {

    var lastText: String = ""

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val query = s.toString().trim()
        if (query != lastText) {
            lastText = query
            activity.job?.cancel()
            activity.job = GlobalScope.launch(Dispatchers.Main) {
                activity.searchGifAfterDelay(query, this@ChatActivityGifTextWatcher)
            }
        }
        // Empty text loads trending at once, even when unchanged, because the delayed search skips
        // empty queries.
        if (query.isEmpty()) {
            activity.gifViewModel.getTrending()
        }
    }
}
