/*
 * Maps a flow of SBDorriNiaDTO responses to their DTOs lazily: nothing upstream runs until
 * collect, which routes every response through DorriNiaMapCollector to the caller.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.dto.SBDorriNiaDTO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DorriNiaMapFlow(private val upstream: Flow<HTTPResponse<SBDorriNiaDTO>>) : Flow<SBDorriNiaDTO> {
    override suspend fun collect(collector: FlowCollector<SBDorriNiaDTO>) {
        upstream.collect(DorriNiaMapCollector(collector))
    }
}
