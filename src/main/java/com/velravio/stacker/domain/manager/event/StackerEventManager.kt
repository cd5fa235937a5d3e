/*
 * Relays Stacker events: handleStackerEvent emits into one shared flow, which invoke returns to
 * collectors.
 */
package com.velravio.stacker.domain.manager.event

import com.velravio.stacker.domain.model.StackerEvent
import com.velravio.stacker.domain.usecase.event.IGetStackerEventsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class StackerEventManager : IGetStackerEventsUseCase, IStackerEventManager {
    /**
     * No replay or buffer, so events sent with no collector are lost, and emit suspends until slow
     * collectors take them.
     */
    private val stackerEventFlow = MutableSharedFlow<StackerEvent>()

    override suspend fun invoke(): SharedFlow<StackerEvent> {
        return stackerEventFlow
    }

    override suspend fun handleStackerEvent(event: StackerEvent) {
        stackerEventFlow.emit(event)
    }

}
