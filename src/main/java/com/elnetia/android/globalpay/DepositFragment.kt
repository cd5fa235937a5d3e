package com.elnetia.android.globalpay

import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.globalpay.data.ChannelData
import com.google.gson.JsonObject
import com.renvato.app.android.R
import java.math.BigDecimal

/**
 * One tab of the international deposit page: the channels of the type shown, the amount, and the deposit's result.
 */
class DepositFragment : GlobalPayChannelFragment() {

    override val submitText = R.string.page_payment__deposit

    override val sentText = R.string.page_payment__deposit_received

    override fun send(amount: BigDecimal, channel: ChannelData) = globalPayViewModel.bankTrade(JsonObject().apply {
        addProperty("mobile", AccountHelper.getInstance().lastAccount)
        addProperty("amount", amount.multiply(MINOR_UNITS).toLong())
        addProperty("buss", channel.id)
        addProperty("payChCode", channel.name)
    }.toString())
}
