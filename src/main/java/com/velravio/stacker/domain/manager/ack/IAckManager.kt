/*
 * Contract for recording a sent click's row and watching for its acknowledgement.
 */
package com.velravio.stacker.domain.manager.ack

interface IAckManager {
    fun onClickSent(rowNumberToAcknowledge: Int)

    suspend fun observeIncomingAcknowledgements()
}
