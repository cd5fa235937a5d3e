/*
 * Turns each upstream progress event into a GoldmineInitData value and forwards it downstream. On
 * the Complete event it waits for the five shared deferreds, which other code completes, and has
 * the use case build the final result.
 */
package com.velravio.goldmine.usecase

import com.velravio.common.framework.CompleteResults
import com.velravio.goldmine.data.domain.TGUserData
import com.velravio.goldmine.data.dto.TGBetAmountConfigDTO
import com.velravio.goldmine.data.dto.TGPayTableDTO
import com.velravio.goldmine.data.dto.TGUserInfoDTO
import com.velravio.seldaria.CMSResource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the [TGFetchDataFlowUseCaseInvokeMapFlow] type.
 * Maps each [CompleteResults] to [GoldmineInitData] (awaiting all loaded parts on completion)
 * and emits it downstream.
 * @param downstream Flow that this collector emits to.
 */
internal class TGFetchDataFlowUseCaseInvokeMapCollector<T : GoldmineInitData?>(
    private val downstream: FlowCollector<T>,
    private val useCase: TGFetchDataFlowUseCase,
    private val dorriNia: CompletableDeferred<TGBetAmountConfigDTO>,
    private val userInfo: CompletableDeferred<TGUserInfoDTO>,
    private val cmsResource: CompletableDeferred<CMSResource>,
    private val payTable: CompletableDeferred<TGPayTableDTO>,
    private val user: CompletableDeferred<TGUserData>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a CompleteResults fails here with a ClassCastException.
        val results = value as CompleteResults<*>
        downstream.emit(
            when(results) {
                is CompleteResults.Failure -> GoldmineInitData.Error(results.throwable)
                is CompleteResults.Success<*> -> GoldmineInitData.Loading((results.data as Number).toFloat())
                CompleteResults.Loading -> null
                CompleteResults.Complete -> {
                    // Suspends until all five deferreds complete; if one completed exceptionally,
                    // its exception is rethrown here.
                    useCase.getSuccessResult(
                        dorriNia.await(), userInfo.await(), cmsResource.await(), payTable.await(), user.await()
                    )
                }
            } as T
        )
    }
}
