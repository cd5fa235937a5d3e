package com.velravio.stacker.domain.usecase

import com.velravio.stacker.domain.model.VeldaViaState

import ul0.g_2

interface IGetVeldaViaStateUseCase {
    /**
     * Returns a stream of game state, not a single snapshot.
     */
    operator fun invoke(): g_2<VeldaViaState>
}
