/*
 * Declares the suspending entry point for acknowledging the free game.
 */
package com.velravio.stacker.domain.usecase.popup

internal interface IAcknowledgeFreeGameUseCase {
    suspend operator fun invoke()
}
