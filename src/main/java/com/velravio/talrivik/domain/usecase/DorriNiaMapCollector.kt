/*
 * Passes the payload of each SBDorriNiaDTO HTTP response downstream, one emission per upstream
 * value, using handleSuccessData to extract the DTO before the downstream collector sees it.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.dto.SBDorriNiaDTO

import kotlinx.coroutines.flow.FlowCollector

class DorriNiaMapCollector<T>(private val downstream: FlowCollector<SBDorriNiaDTO>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as HTTPResponse<SBDorriNiaDTO>).handleSuccessData())
    }
}
