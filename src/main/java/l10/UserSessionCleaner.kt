package l10

import android.content.Context
import com.elnetia.android.App

/** Clears what an earlier user left on this device when another user signs in. */
object UserSessionCleaner {
    private const val PREFS = "user_session"
    private const val KEY_USER = "user_id"

    @JvmStatic
    fun clean(userId: String?) {
        val prefs = App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val last = prefs.getString(KEY_USER, null)
        if (last != null && last != userId) {
            prefs.edit().clear().apply()
        }
        prefs.edit().putString(KEY_USER, userId).apply()
    }
}
