package com.elnetia.plugin.elmelio.data

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/** Reads the products' service state from an answer's message. */
object ServerProductStatusHelper {

    /** The status the [message] carries; null when it carries none (a plain message, or none). */
    @JvmStatic
    fun getServerProductStatus(message: String?): ServerProductStatus? {
        if (message == null || !message.trim().startsWith("{")) return null
        return try {
            Gson().fromJson(message, ServerProductStatus::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
