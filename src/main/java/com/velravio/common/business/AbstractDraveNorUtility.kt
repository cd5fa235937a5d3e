package com.velravio.common.business

/** How the games' bet histories show a bet: its amount, its time, and the host's page of its ticket. */
abstract class AbstractDraveNorUtility {
    abstract fun draveNorAmount(amount: Double): String
    abstract fun draveNorTime(time: Long): String
    abstract fun draveNorTime(time: String): String
    abstract fun goToTransaction(ticketId: String)
}
