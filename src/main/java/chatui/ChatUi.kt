package chatui

import android.view.View
import com.elnetia.android.R

/** What the chat room asks its screen to do. */
enum class ChatViewAction {
    HIDE_CHAT_ROOM,
    HIDE_INPUT_KEYBOARD,
    POLLING_NEW_MSG,
    SHOW_LOGIN_PAGE,
    SHOW_NICKNAME_DIALOG_IF_NEEDED,
    TOGGLE_CHAT_ROOM,
}

/** A country a chatter can pick, shown by its flag and name. */
data class ViewCountry(val code: String, val name: String)

object HintDefaults {
    const val visibility = View.VISIBLE
}

object TitleDefaults {
    val textRes = R.string.sporty_chat__title
}
