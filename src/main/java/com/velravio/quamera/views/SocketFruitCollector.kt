package com.velravio.quamera.views

import kotlinx.coroutines.flow.FlowCollector

/** Follows the fruit socket: when an open connection is lost, the game stops and says so. */
internal class SocketFruitCollector(private val fragment: QuameRaFragment) : FlowCollector<Boolean?> {
    private var wasConnected = false

    override suspend fun emit(value: Boolean?) {
        when (value) {
            true -> wasConnected = true
            false -> if (wasConnected) {
                wasConnected = false
                fragment.showErrorAlreadyConnected()
            }
            null -> Unit
        }
    }
}
