/*
 * A suspending use case with no arguments that is invoked with call syntax.
 */
package com.velravio.stacker.domain.usecase

interface IInitialiseVeldaViaUseCase {
    suspend operator fun invoke()
}
