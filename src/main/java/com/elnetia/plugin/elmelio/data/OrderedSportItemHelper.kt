package com.elnetia.plugin.elmelio.data

import android.content.Context

/** The user's order of sports, kept on the device for the sports screens. */
object OrderedSportItemHelper {
    private const val PREFS = "ordered_sport_items"

    /** The user's order of the sports of a product; the app's order of sports until the user sets one. */
    @JvmStatic
    fun getFromStorage(context: Context, productId: Int): List<OrderedSportItem> {
        val kept = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("product_$productId", null)
        return (kept?.split(",") ?: ip.SportsConfig.getInstance().getSportIds()).map(::OrderedSportItem)
    }

    /** A user signed in: the order kept for the one before is dropped, so the sports screens load this user's. */
    @JvmStatic
    fun fetchAll(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
