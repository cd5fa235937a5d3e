/*
 * A suspending use case that handles one stack press each time it is invoked.
 */
package com.velravio.stacker.domain.usecase

interface IPressStackUseCase {
    suspend operator fun invoke()
}
