/*
 * A suspending use case invoked to start the game, and it returns nothing.
 */
package com.velravio.stacker.domain.usecase

interface IStartVeldaViaUseCase {
    suspend operator fun invoke()
}
