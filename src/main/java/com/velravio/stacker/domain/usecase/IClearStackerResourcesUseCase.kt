package com.velravio.stacker.domain.usecase

/**
 * Use case interface for clearing all Stacker game resources.
 */
interface IClearStackerResourcesUseCase {
    /**
     * Clears the Stacker game's WebSocket connection and repository resources.
     */
    operator fun invoke()
}
