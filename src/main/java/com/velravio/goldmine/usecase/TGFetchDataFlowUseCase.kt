package com.velravio.goldmine.usecase

import android.content.Context
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.business.CommonGameDetails
import com.velravio.common.business.CommonRepository
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.OldCMSRepo
import com.velravio.common.framework.asCompleteResults
import com.velravio.common.framework.loading.loadingFlow
import com.velravio.common.framework.loading.loadingTask
import com.velravio.goldmine.data.domain.TGAutoSpin
import com.velravio.goldmine.data.domain.TGBetAmount
import com.velravio.goldmine.data.domain.TGBetAmountConfig
import com.velravio.goldmine.data.domain.TGUser
import com.velravio.goldmine.data.domain.TGUserData
import com.velravio.goldmine.data.dto.TGBetAmountConfigDTO
import com.velravio.goldmine.data.dto.TGPayTableDTO
import com.velravio.goldmine.data.dto.TGUserInfoDTO
import com.velravio.goldmine.repository.GoldmineRepository
import com.velravio.seldaria.CMSResource
import com.velravio.seldaria.CMSUseCase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class TGFetchDataFlowUseCase(
    val goldmineRepository: GoldmineRepository,
    val cmsUseCase: CMSUseCase,
    val getUserUseCase: TGGetUserUseCase,
    private val oldCMSRepo: OldCMSRepo,
    private val commonRepo: CommonRepository,
    private val applicationContext: Context,
    private val velraVioManager: AbstractVelraVioManager,
    val cmsUpdateFiles: CMSUpdateFiles
) {
    private suspend fun getOldCMSPagesFlow(pageNameList: Array<String>): Flow<List<File>> {
        // The language code is set on the main dispatcher before the flow is built, so it is
        // already in place when the request runs on IO.
        withContext(Dispatchers.Main) {
            oldCMSRepo.setLanguageCode(velraVioManager.getLanguageCode())
        }
        return flow {
            // Bridges the callback API into the flow; the continuation is resumed once with the
            // files passed to the callback, and a second resume would throw IllegalStateException.
            // If the callback never fires, this flow never emits.
            val list = suspendCoroutine { continuation ->
                oldCMSRepo.cmsApiCalls(listOf(*pageNameList), { files ->
                    continuation.resume(files)
                }, applicationContext)
            }
            emit(list)
        }.flowOn(Dispatchers.IO)
    }

    private fun getSuccessResult(
        config: TGBetAmountConfigDTO,
        user: TGUserInfoDTO,
        resource: CMSResource,
        paytable: TGPayTableDTO,
        baseInfo: TGUserData
    ): GoldmineInitData.Success {
        // Copies each DTO bet range and the auto-spin limits into domain objects field by field,
        // keeping the order of the bet amount list.
        val configData = TGBetAmountConfig(
            betAmounts = config.betAmount.map { tgBetAmount ->
                TGBetAmount(
                    minAmount = tgBetAmount.minAmount,
                    maxAmount = tgBetAmount.maxAmount,
                    defaultAmount = tgBetAmount.defaultAmount,
                    stepAmount = tgBetAmount.stepAmount
                )
            },
            autoSpin = TGAutoSpin(
                maxSpin = config.autoSpin.maxSpin,
                minSpin = config.autoSpin.minSpin,
                stepSpin = config.autoSpin.stepSpin,
                defaultSpin = config.autoSpin.defaultSpin
            )

        )
        // A missing nickname or avatar becomes an empty string rather than null.
        val userData = TGUser(nickName = user.nickname ?: "", avatar = user.avatar ?: "")
        return GoldmineInitData.Success(
            resource = resource,
            user = userData,
            betAmountConfig = configData,
            caves = paytable.toTGCaveList(resource),
            lastModifiedTimestamp = paytable.lastModifiedTimestamp,
            baseInfo = baseInfo
        )
    }

    /**
     * Recommendation data comes straight from the common repository and is not part of the init
     * flow's result.
     */
    fun getRecommendationDataFlow(gameName: String): Flow<List<CommonGameDetails>> {
        return commonRepo.getRecommendData(gameName)
    }
    /**
     * Builds the init data flow; each call creates fresh loading tasks, so separate collections of
     * separate calls do not share results.
     */
    operator fun invoke(): Flow<GoldmineInitData> {
        // These tasks are handed to fetchInitData, which completes them, and the map step reads
        // them back with await.
        val getInitDataLoadingTask = loadingTask<CMSResource, TGError>()
        val getUserLoadingTask = loadingTask<TGUserInfoDTO, TGError>()
        val getConfigLoadingTask = loadingTask<TGBetAmountConfigDTO, TGError>()
        val getRecommendationTask = loadingTask<List<CommonGameDetails>, TGError>()

        val getPaytableLoadingTask = loadingTask<TGPayTableDTO, TGError>()
        val getScratchCardLoadingTask = loadingTask<TGUserData, TGError>()

        val result = loadingFlow {
            fetchInitData(
                getInitDataLoadingTask = getInitDataLoadingTask,
                getUserLoadingTask = getUserLoadingTask,
                getConfigLoadingTask = getConfigLoadingTask,
                getPaytableLoadingTask = getPaytableLoadingTask,
                getScratchCardLoadingTask = getScratchCardLoadingTask,
                getRecommendationTask = getRecommendationTask
            )
        }.asCompleteResults()
        // Each complete CMS result is combined with the values awaited from the other loading
        // tasks, so one Success is emitted only after config, user, paytable and scratch card data
        // are all available.
        return result.map { resource ->
            getSuccessResult(
                config = getConfigLoadingTask.await(),
                user = getUserLoadingTask.await(),
                resource = resource,
                paytable = getPaytableLoadingTask.await(),
                baseInfo = getScratchCardLoadingTask.await()
            )
        }.onCompletion { }
            .distinctUntilChanged()
    }
}
