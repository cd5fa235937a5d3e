/*
 * Wraps a throwable in SBInitDataResult.Error and emits it on the receiving flow collector.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.talrivik.domain.data.SBInitDataResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<SBInitDataResult>.emitInitError(e : Throwable){
    val error = SBInitDataResult.Error(e)
    emit(error)
}
