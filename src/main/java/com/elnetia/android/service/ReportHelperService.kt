/*
 * Logs analytics events as info lines under one tag, each overload formatting its arguments into
 * the message; the methods are open so a subclass can replace them.
 */
package com.elnetia.android.service

import ky.Logger

/** The analytics reporter the screens log their events to. */
open class ReportHelperService {

    open fun logEvent(name: String) = Logger.tag(TAG).info("event: %s", name)

    open fun logEvent(category: String, action: String) = Logger.tag(TAG).info("event: %s, %s", category, action)

    open fun logEvent(event: Any) = Logger.tag(TAG).info("event: %s", event)

    private companion object {
        const val TAG = "FT_ANALYTICS"
    }
}
