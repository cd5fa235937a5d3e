package com.elnetia.android.settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether live-event notifications reach the user: the system allows the app's notifications and the setting is on. */
object NotificationHelper {

    const val PREFS = "notification_settings"
    const val KEY_LIVE_EVENT = "live_event_enabled"

    fun isEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled() &&
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_LIVE_EVENT, true)
}
