/*
 * Wraps an upstream flow of progress results so that collecting it yields GoldmineInitData. Each
 * collect builds a fresh mapping collector around the given collector, handing it the same use
 * case and the same five deferreds.
 */
package com.velravio.goldmine.usecase

import com.velravio.common.framework.CompleteResults
import com.velravio.goldmine.data.dto.TGBetAmountConfigDTO
import com.velravio.goldmine.data.dto.TGPayTableDTO
import com.velravio.goldmine.data.dto.TGUserInfoDTO
import com.velravio.goldmine.data.domain.TGUserData
import com.velravio.seldaria.CMSResource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that collects the source [CompleteResults] and emits them mapped to [GoldmineInitData].
 *
 * @param upstream Original flow emitting [CompleteResults]
 */
internal class TGFetchDataFlowUseCaseInvokeMapFlow(
    private val upstream: Flow<CompleteResults<Float>>,
    private val useCase: TGFetchDataFlowUseCase,
    private val dorriNia: CompletableDeferred<TGBetAmountConfigDTO>,
    private val userInfo: CompletableDeferred<TGUserInfoDTO>,
    private val cmsResource: CompletableDeferred<CMSResource>,
    private val payTable: CompletableDeferred<TGPayTableDTO>,
    private val user: CompletableDeferred<TGUserData>
) : Flow<GoldmineInitData> {

    /**
     * Nothing runs until collect is called, and each call collects upstream again. The deferreds
     * are shared across collections, so a later collection reuses values that are already
     * completed.
     */
    override suspend fun collect(collector: FlowCollector<GoldmineInitData>) {
        upstream.collect(
            TGFetchDataFlowUseCaseInvokeMapCollector(collector, useCase, dorriNia, userInfo, cmsResource, payTable, user)
        )
    }
}
