/*
 * Turns each upstream element, which must be a CompleteResults<Float>, into exactly one downstream
 * SBInitDataResult or null. Failure becomes Error with its throwable, Success becomes Loading with
 * its Float, and Complete builds the final result through useCase.createSuccessResult. Because
 * emit suspends on the awaits, nothing further is emitted until every deferred is completed.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.framework.CompleteResults
import com.velravio.seldaria.CMSResource
import com.velravio.talrivik.data.dto.SBDorriNiaDTO
import com.velravio.talrivik.data.dto.SBPayTableDTO
import com.velravio.talrivik.data.dto.SBUserInfoDTO
import com.velravio.talrivik.domain.data.SBInitDataResult
import com.velravio.talrivik.domain.data.SBWalletGift
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

/**
 * Covers the generic cast; an element that is not a CompleteResults at all throws
 * ClassCastException in emit.
 */
@Suppress("UNCHECKED_CAST")
class SBFetchDataUseCaseImplInvokeMapCollector<T>(
    private val downstream: FlowCollector<SBInitDataResult?>,
    private val useCase: SBFetchDataUseCaseImpl,
    private val cmsResource: CompletableDeferred<CMSResource>,
    private val dorriNia: CompletableDeferred<SBDorriNiaDTO>,
    private val payTable: CompletableDeferred<SBPayTableDTO>,
    private val wallGift: CompletableDeferred<SBWalletGift>,
    private val userInfo: CompletableDeferred<SBUserInfoDTO>,
) : FlowCollector<T> {
    // Progress becomes a loading result; on completion all fetched parts are awaited in turn.
    override suspend fun emit(value: T) = downstream.emit(
        when (val result = value as CompleteResults<Float>) {
            is CompleteResults.Failure -> SBInitDataResult.Error(result.throwable)
            is CompleteResults.Success -> SBInitDataResult.Loading(result.data)
            // Bare Loading is forwarded as null rather than skipped, so downstream gets one value
            // per element.
            CompleteResults.Loading -> null
            // A deferred completed exceptionally makes its await rethrow, so that exception
            // escapes emit instead of becoming an Error.
            CompleteResults.Complete -> useCase.createSuccessResult(
                cmsResource.await(),
                dorriNia.await(),
                payTable.await(),
                wallGift.await(),
                userInfo.await(),
            )
        },
    )
}
