/*
 * Completes a shared Boolean deferred with the availability flag read from the DTO.
 */
package com.velravio.goldmine.usecase

import com.velravio.goldmine.data.dto.TGAvailableDTO
import kotlinx.coroutines.CompletableDeferred

internal class GameAvailableCompleter(private val gameAvailable: CompletableDeferred<Boolean>) {
    /**
     * Returns true only for the first completion; later DTOs are ignored.
     */
    suspend operator fun invoke(dto: TGAvailableDTO) = gameAvailable.complete(dto.available)
}
