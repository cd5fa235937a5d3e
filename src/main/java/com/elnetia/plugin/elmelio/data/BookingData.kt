package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

/** A booking code as the server keeps it: its code and its events, each holding only the booked outcomes. */
data class BookingData(
    @SerializedName("shareCode") @JvmField val shareCode: String = "",
    @SerializedName("outcomes") @JvmField val outcomes: List<Event> = listOf(),
    /** An expert's code ("galleFen"): a bet of its selections is sent with the code. */
    @SerializedName("isGalleFen") @JvmField val isGalleFen: Boolean = false,
) {
    /** The country the code was loaded for (the back end's codes are per country). */
    @Transient
    var countryCode: String = ""

    /** The code, as the list of loaded codes shows it and loads it again. */
    val code: String get() = shareCode
}
