package com.elnetia.plugin.elmelio.chat

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.tiersystem.TierLevel
import di.ToastUtils
import java.net.URLEncoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in player's chat identity (nickname, tier level), loaded from the account's details
 * ([AccountHelper.loadAccountInfo]) when a chat screen opens; null while none is loaded or nobody is signed in.
 */
object ChatAccounts {
    private val info = MutableStateFlow<ChatAccountInfo?>(null)

    fun info(): StateFlow<ChatAccountInfo?> = info

    fun load(accountHelper: AccountHelper) {
        if (!accountHelper.isLogin) {
            info.value = null
            return
        }
        accountHelper.loadAccountInfo { success, data, _ ->
            if (success && data != null) {
                val nickname = data.get("nickname")?.takeIf { !it.isJsonNull }?.asString
                val tier = data.get("tierLevel")?.takeIf { !it.isJsonNull }?.asInt?.let { TierLevel.of(it) }
                info.value = ChatAccountInfo(nickname, tier)
            }
        }
    }
}

/** The signed-in player's chat identity as [ChatAccounts] loaded it (not AccountHelper's own accountInfo, the personal page's). */
val AccountHelper.chatAccountInfo: ChatAccountInfo?
    get() = if (isLogin) ChatAccounts.info().value else null

/** Shows the string [res] in a short toast. */
fun Context.showToast(@StringRes res: Int) = ToastUtils.showToast(res, Toast.LENGTH_SHORT)

object FormatUtils {
    /** A percentage as the chat bar shows it: 42 -> "42%". */
    fun percent(value: Int): String = "$value%"
}

/** The links to a chatter's profile page (no screen of this tree takes them: the route opens nothing then). */
object ProfileDeepLinks {
    fun of(username: String): String = "football://personalPage?nickname=" + URLEncoder.encode(username, "UTF-8")
}

/** The chat screens' analytics events. */
object AnalyticsEvents {
    object ChatHelp {
        const val HELP = "chat_help"
    }

    object ChatProfile {
        const val PROFILE = "chat_profile"
    }
}
