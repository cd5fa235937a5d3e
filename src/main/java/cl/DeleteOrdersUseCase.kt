package cl

import api.BetApi
import network.ApiClient

/** Removes settled tickets from the player's bet history on the back end, and brings one back (undo). */
class DeleteOrdersUseCase(private val api: BetApi = ApiClient.getBetApi()) {

    suspend fun deleteOrders(orderIds: List<String>): Boolean =
        runCatching { api.deleteOrders(mapOf("orderIds" to orderIds)).isSuccessful }.getOrDefault(false)

    suspend fun deleteOrder(orderId: String): Boolean = deleteOrders(listOf(orderId))

    suspend fun undoDelete(orderId: String): Boolean =
        runCatching { api.undoDeleteOrder(mapOf("orderId" to orderId)).isSuccessful }.getOrDefault(false)
}
