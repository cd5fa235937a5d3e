package com.elnetia.android.globalpay

import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.globalpay.data.ChannelData
import com.google.gson.JsonObject
import com.renvato.app.android.R
import java.math.BigDecimal

/**
 * One tab of the international withdrawal page: the channels of the type shown, the amount, and the withdrawal's
 * result (the back end refuses an amount over the balance).
 */
class WithdrawChannelFragment : GlobalPayChannelFragment() {

    override val submitText = R.string.common_functions__withdraw

    override val sentText = R.string.page_withdraw__withdrawal_sent

    override fun send(amount: BigDecimal, channel: ChannelData) = globalPayViewModel.withdraw(JsonObject().apply {
        addProperty("phone", AccountHelper.getInstance().lastAccount)
        addProperty("amount", amount.multiply(MINOR_UNITS).toLong())
        addProperty("payChId", channel.id)
        addProperty("express", false)
        addProperty("remark", "")
    }.toString())
}
