/*
 * Wraps an SBDorriNiaDTO deferred as a suspend callback that completes it with its argument.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.talrivik.data.dto.SBDorriNiaDTO
import kotlinx.coroutines.CompletableDeferred

class SBFetchDataDorriNiaSetter(
    private val dorriNia: CompletableDeferred<SBDorriNiaDTO>
) : suspend (SBDorriNiaDTO) -> kotlin.Unit {

    override suspend operator fun invoke(
        p1: SBDorriNiaDTO
    ): kotlin.Unit {
        // A second call leaves the first value in place.
        dorriNia.complete(value = p1)
    }
}
