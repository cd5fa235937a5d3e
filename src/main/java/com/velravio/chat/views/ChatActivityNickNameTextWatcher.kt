/*
 * Keeps a length counter out of 15 in step with the nickname input on every change and sets
 * sendText fully opaque once the input has text.
 */
package com.velravio.chat.views

import com.velravio.commons.chat.views.ChatActivity
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

class ChatActivityNickNameTextWatcher(
    private val input: TextInputEditText,
    private val counter: TextView,
    private val activity: ChatActivity
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads input's text, not s; an empty field resets the counter and leaves sendText's alpha
        // unchanged.
        if (input.text?.isEmpty() == true) {
            counter.text = "0/15"
        } else {
            activity.binding?.sendText?.alpha = 1F
            counter.text = "${input.text?.length}/15"
        }
    }
}
