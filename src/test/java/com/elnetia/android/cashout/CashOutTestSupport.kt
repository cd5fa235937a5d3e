package com.elnetia.android.cashout

import com.elnetia.android.royalty.signIn
import network.ApiClient
import org.junit.Assert.assertTrue
import java.math.BigDecimal

// The cash-out tests' players and bets: each test signs in a player of its own and places the bets it needs.

fun player(id: String) {
    val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
    val user = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State\$User").constructors.single()
    state.getMethod("addUser", user.declaringClass).invoke(state.getMethod("get").invoke(null), user.newInstance(
        id, "Stand-in Player $id", "23480000$id", "player$id@standin.test", "standin$id", BigDecimal("500.00")))
    signIn("23480000$id", "standin$id")
}

fun config(key: String, value: String) {
    val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
    val instance = state.getMethod("get").invoke(null)
    @Suppress("UNCHECKED_CAST")
    (state.getField("configs").get(instance) as MutableMap<String, String>)[key] = value
}

/** Places a single bet through the bet slip's call. */
fun bet(eventId: String, outcomeId: String, odds: String, stake: String) {
    val value = BigDecimal(stake).multiply(BigDecimal(10000)).toLong()
    val reply = ApiClient.getBetApi().placeBet(
        """{"ticket":{"selections":[{"eventId":"$eventId","id":"$outcomeId","odds":"$odds"}],"bets":[{"stake":{"value":$value}}]}}"""
    ).blockingGet()
    assertTrue(reply.message, reply.isSuccessful)
}

/** Settles an order in the stand-in's sports orders (as the back end does once its games end); its id. */
fun settle(orderId: String): String {
    val routes = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.routes.SportsRoutes")
    val orders = routes.getDeclaredField("ORDERS").apply { isAccessible = true }.get(null) as Map<*, *>
    @Suppress("UNCHECKED_CAST")
    orders.values.flatMap { it as List<MutableMap<String, Any>> }.single { it["orderId"] == orderId }["winningStatus"] = 20
    return orderId
}
