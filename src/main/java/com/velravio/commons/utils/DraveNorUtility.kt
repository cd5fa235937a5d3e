package com.velravio.commons.utils

import android.os.Bundle
import bg.NavTarget
import com.velravio.cms.utils.CMSUpdate
import com.velravio.common.business.AbstractDraveNorUtility
import com.velravio.commons.VelraVioManager
import di.AppRouter
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Date
import ph.RouteFactory

/**
 * The bet history's formatting: an amount with its currency symbol, a time as "dd/MM HH:mm" (given
 * in epoch milliseconds or as an ISO date-time), and a ticket opened in the host's transactions.
 */
object DraveNorUtility : AbstractDraveNorUtility() {
    private const val TIME_PATTERN = "dd/MM HH:mm"

    override fun draveNorAmount(amount: Double): String =
        CMSUpdate.getCurrencySymbol(VelraVioManager.getInstance().countryCurrency) + AmountFormat.amountDisplay(amount)

    override fun draveNorTime(time: Long): String =
        SimpleDateFormat(TIME_PATTERN, VelraVioManager.locale).format(Date(time))

    override fun draveNorTime(time: String): String =
        runCatching { draveNorTime(OffsetDateTime.parse(time).toInstant().toEpochMilli()) }
            .recoverCatching { draveNorTime(time.toLong()) }
            .getOrDefault(time)

    override fun goToTransaction(ticketId: String) {
        AppRouter.getInstance().navigateWithExtras(
            RouteFactory.create(NavTarget.ME_TRANSACTIONS),
            Bundle().apply { putString(TICKET_ID, ticketId) },
        )
    }

    const val TICKET_ID = "ticketId"
}
