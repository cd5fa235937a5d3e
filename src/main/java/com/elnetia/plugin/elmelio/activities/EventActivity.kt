package com.elnetia.plugin.elmelio.activities

import android.content.Context
import android.content.Intent
import com.elnetia.android.activity.BaseActivity2

/**
 * An event's page, opened with the event's id under [KEY_EVENT_ID]. Only what its callers use is written: the event
 * detail's views, fragments and view model are not in the build.
 */
class EventActivity : BaseActivity2() {

    companion object {
        const val KEY_EVENT_ID = "key_event_id"

        /** Opens the page [intent] names (an intent for this class with the event's id). */
        @JvmStatic
        fun start(context: Context, intent: Intent) = context.startActivity(intent)
    }
}
