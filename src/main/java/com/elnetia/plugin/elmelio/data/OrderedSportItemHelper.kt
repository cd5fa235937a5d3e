package com.elnetia.plugin.elmelio.data

import android.content.Context

/** The user's order of sports, kept on the device for the sports screens. */
object OrderedSportItemHelper {
    private const val PREFS = "ordered_sport_items"

    /** A user signed in: the order kept for the one before is dropped, so the sports screens load this user's. */
    @JvmStatic
    fun fetchAll(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
