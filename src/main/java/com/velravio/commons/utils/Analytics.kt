package com.velravio.commons.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import timber.log.Timber

/**
 * The games' analytics events. Stand-in for the analytics service (no registry serves it here):
 * each event goes to the log with its parameters.
 */
object Analytics {
    @JvmStatic
    fun sendEvent(name: String, params: Bundle) {
        Timber.tag("Analytics").d("%s %s", name, params)
    }

    /** An event of a game: its name and, where given, the position or flag it concerns. */
    @JvmStatic
    @JvmOverloads
    fun sendEvents(eventName: String, gameName: String?, position: String? = null) {
        sendEvent(eventName, bundleOf("game_name" to gameName, "position" to position))
    }

    /** The same, with the further details the event carries (a button's label, a setting's state). */
    @JvmStatic
    fun sendEvents(eventName: String, gameName: String?, position: String?, vararg details: String?) {
        sendEvent(eventName, bundleOf("game_name" to gameName, "position" to position, "details" to details.joinToString(",")))
    }
}
