/*
 * Returns a fixed channel list for a country code: Uganda and Zambia use ids 21–22 and 31–33, and
 * Tanzania uses 40–43. Any other code gives an empty list. Each entry goes through one helper, so
 * all channels share the same list and flag defaults, and only the id, names, icon and paybill
 * value differ.
 */
package com.elnetia.android.basepay.data

import com.elnetia.android.basepay.domain.model.PaymentChannel
import com.renvato.app.android.R

/**
 * The mobile-money channels the app knows for each country, with what each supports. Their number
 * prefixes come from the back office (PhonePrefixRepository).
 */
class LocalPayChannelDataSource {
    /**
     * Codes are matched exactly in lower case, so "UG" falls to the empty list. Only the Tanzanian
     * channels have paybill set to true.
     */
    fun getChannelList(countryCode: String): List<PaymentChannel> = when (countryCode) {
        "ug" -> listOf(
            channel(21, "MTN", "MTN", R.drawable.ic_pay_channel_mtn, paybill = false),
            channel(22, "Airtel", "AIRTEL", R.drawable.ic_pay_channel_airtel, paybill = false),
        )
        "zm" -> listOf(
            channel(31, "MTN", "MTN", R.drawable.ic_pay_channel_mtn, paybill = false),
            channel(32, "Airtel", "AIRTEL", R.drawable.ic_pay_channel_airtel, paybill = false),
            channel(33, "Zamtel", "ZAMTEL", R.drawable.ic_pay_channel_zamtel, paybill = false),
        )
        "tz" -> listOf(
            channel(40, "Vodacom", "VODACOM", R.drawable.ic_pay_channel_vodacom, paybill = true),
            channel(41, "Tigo", "TIGO", R.drawable.ic_pay_channel_tigo, paybill = true),
            channel(42, "Airtel", "AIRTEL", R.drawable.ic_pay_channel_airtel, paybill = true),
            channel(43, "Halotel", "HALOTEL", R.drawable.ic_pay_channel_halotel, paybill = true),
        )
        else -> emptyList()
    }

    /**
     * Every channel gets the same empty list and two true flags. Only the id, the display name,
     * the name sent, the icon and paybill come from the caller.
     */
    private fun channel(id: Int, showName: String, sendName: String, icon: Int, paybill: Boolean) =
        PaymentChannel(id, showName, sendName, icon, emptyList(), true, true, paybill)
}
