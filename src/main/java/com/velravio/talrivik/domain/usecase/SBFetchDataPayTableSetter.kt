/*
 * Wraps an SBPayTableDTO deferred as a suspend callback that completes it with its argument.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.talrivik.data.dto.SBPayTableDTO
import kotlinx.coroutines.CompletableDeferred

class SBFetchDataPayTableSetter(
    private val payTable: CompletableDeferred<SBPayTableDTO>
) : suspend (SBPayTableDTO) -> kotlin.Unit {

    override suspend operator fun invoke(
        p1: SBPayTableDTO
    ): kotlin.Unit {
        // A second call leaves the first value in place.
        payTable.complete(value = p1)
    }
}
