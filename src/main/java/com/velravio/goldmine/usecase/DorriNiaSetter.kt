/*
 * Completes the held deferred with the given bet amount config; after the first completion, later
 * calls leave its value unchanged.
 */
package com.velravio.goldmine.usecase

import com.velravio.goldmine.data.dto.TGBetAmountConfigDTO
import kotlinx.coroutines.CompletableDeferred

internal class DorriNiaSetter(private val dorriNia: CompletableDeferred<TGBetAmountConfigDTO>) :
    suspend (TGBetAmountConfigDTO) -> Unit {
    override suspend operator fun invoke(dto: TGBetAmountConfigDTO) {
        dorriNia.complete(dto)
    }
}
