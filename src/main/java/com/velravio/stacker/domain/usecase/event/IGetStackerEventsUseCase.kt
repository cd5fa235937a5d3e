/*
 * Declares a suspending callable contract that yields a flow of stacker events.
 */
package com.velravio.stacker.domain.usecase.event

import com.velravio.stacker.domain.model.StackerEvent
import kotlinx.coroutines.flow.Flow

internal interface IGetStackerEventsUseCase {
    suspend operator fun invoke(): Flow<StackerEvent>
}
