package liveevent

import android.content.Context
import com.elnetia.android.settings.NotificationHelper
import com.elnetia.android.settings.data.NotificationSettingsApi
import ky.Logger

/** Turns live-event notifications on or off: on the back end first, then on the device once it took the change. */
class LiveEventNotificationRepo(private val api: NotificationSettingsApi) {

    suspend fun toggle(context: Context, enabled: Boolean) {
        try {
            val response = api.setLiveEvent(mapOf("enabled" to enabled))
            if (!response.isSuccessful) {
                Logger.tag(TAG).warn("live-event setting refused: %s", response.message)
                return
            }
            context.getSharedPreferences(NotificationHelper.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(NotificationHelper.KEY_LIVE_EVENT, enabled).apply()
        } catch (e: Exception) {
            Logger.tag(TAG).error(e)
        }
    }

    private companion object {
        const val TAG = "FT_SETTINGS"
    }
}
