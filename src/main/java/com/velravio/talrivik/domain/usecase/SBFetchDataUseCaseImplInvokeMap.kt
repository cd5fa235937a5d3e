/*
 * Maps a flow of progress events into a flow of SBInitDataResult values, some of them null. Each
 * collect call collects the upstream once and passes every element through a new
 * SBFetchDataUseCaseImplInvokeMapCollector that forwards to the caller's collector. The use case
 * and the five deferreds are held here only to be handed to that collector, so repeated
 * collections await the same deferred values.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.seldaria.CMSResource
import com.velravio.talrivik.data.dto.SBDorriNiaDTO
import com.velravio.talrivik.data.dto.SBPayTableDTO
import com.velravio.talrivik.data.dto.SBUserInfoDTO
import com.velravio.talrivik.domain.data.SBInitDataResult
import com.velravio.talrivik.domain.data.SBWalletGift
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SBFetchDataUseCaseImplInvokeMap<T>(
    private val upstream: Flow<out T>,
    private val useCase: SBFetchDataUseCaseImpl,
    private val cmsResource: CompletableDeferred<CMSResource>,
    private val dorriNia: CompletableDeferred<SBDorriNiaDTO>,
    private val payTable: CompletableDeferred<SBPayTableDTO>,
    private val wallGift: CompletableDeferred<SBWalletGift>,
    private val userInfo: CompletableDeferred<SBUserInfoDTO>,
) : Flow<SBInitDataResult?> {
    override suspend fun collect(collector: FlowCollector<SBInitDataResult?>) {
        // Collection of this flow lasts exactly as long as the upstream collect does.
        upstream.collect(
            SBFetchDataUseCaseImplInvokeMapCollector(
                collector,
                useCase,
                cmsResource,
                dorriNia,
                payTable,
                wallGift,
                userInfo,
            ),
        )
    }
}
