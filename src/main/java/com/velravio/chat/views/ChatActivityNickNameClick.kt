/*
 * Click handler for a nickname dialog: empty input gets an error icon and visible error text and
 * keeps the dialog open; otherwise the name is requested from onlineCountViewModel and observed
 * with the dialog, then the input is cleared and the dialog dismissed.
 */
package com.velravio.chat.views

import com.velravio.commons.chat.views.ChatActivity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.velravio.sglibrary.R
import kotlin.jvm.internal.Lambda

class ChatActivityNickNameClick(
    private val nickNameInput: TextInputEditText,
    private val activity: ChatActivity,
    private val errorView: TextView,
    private val dialog: Dialog
) : Lambda<Unit>(1), (View) -> Unit {

    override operator fun invoke(view: View) {
        if (nickNameInput.text?.isEmpty() == true) {
            nickNameInput.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_text_error),
                null
            )
            errorView.visibility = View.VISIBLE
        } else {
            activity.onlineCountViewModel.getNickName(nickNameInput.text.toString())
            // Both calls read the text before the clear below, so they receive the typed name.
            activity.observeNickName(dialog, nickNameInput.text.toString())
            nickNameInput.text?.clear()
            dialog.dismiss()
        }
    }
}
