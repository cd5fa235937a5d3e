/*
 * An internal use case that, when invoked, returns a flow of VeldaViaState values.
 */
package com.velravio.stacker.domain.usecase

import com.velravio.stacker.domain.model.VeldaViaState

import kotlinx.coroutines.flow.Flow

internal interface IGetVeldaViaStateUseCase {
    operator fun invoke(): Flow<VeldaViaState>
}
