package com.velravio.stacker.domain.manager.event

import com.velravio.stacker.domain.model.StackerEvent

/**
 * Used by the manager to handle Stacker events.
 */
internal interface IStackerEventManager {
    /**
     * Handle a [StackerEvent].
     *
     * @param event The event for handling.
     */
    suspend fun handleStackerEvent(event: StackerEvent)
}
