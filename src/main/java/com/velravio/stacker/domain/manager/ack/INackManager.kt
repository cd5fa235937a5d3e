/*
 * Contract for the action taken when the pending row receives a negative ack.
 */
package com.velravio.stacker.domain.manager.ack

interface INackManager {
    suspend fun handleNack()
}
