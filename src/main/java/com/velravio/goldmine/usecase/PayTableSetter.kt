/*
 * Completes the held deferred with the given pay table; once completed, further invocations leave
 * the stored value unchanged.
 */
package com.velravio.goldmine.usecase

import com.velravio.goldmine.data.dto.TGPayTableDTO
import kotlinx.coroutines.CompletableDeferred

internal class PayTableSetter(private val payTable: CompletableDeferred<TGPayTableDTO>) :
    suspend (TGPayTableDTO) -> Unit {
    override suspend operator fun invoke(dto: TGPayTableDTO) {
        payTable.complete(dto)
    }
}
