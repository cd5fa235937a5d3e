/*
 * Loads what the goldmine game needs to start and exposes it as one flow of init data. invoke runs
 * seven loading tasks in one loading flow: availability, bet amount config, pay table, user info,
 * user data, two legacy CMS pages and a CMS resource set. Each task writes its result into its own
 * CompletableDeferred, and a mapping step reads them back after loading ends. getSuccessResult
 * turns the loaded DTOs into domain objects. The legacy CMS pages come from a callback API that is
 * bridged into a flow on the IO dispatcher, after the language code is set on the main thread.
 */
package com.velravio.goldmine.usecase

import android.content.Context
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.business.CommonGameDetails
import com.velravio.common.business.CommonRepository
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.OldCMSRepo
import com.velravio.common.framework.asCompleteResults
import com.velravio.common.framework.loading.loadingFlow
import com.velravio.common.framework.loading.toSingleLoadingTask
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.goldmine.common.cms.TGCMSSet
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.catch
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
    /**
     * The language code is set once, when this function is called, and not again each time the
     * returned flow is collected; the flow then emits a single list of files per collection.
     */
    private suspend fun getOldCMSPagesFlow(pageNameList: Array<String>): Flow<List<File>> {
        withContext(Dispatchers.Main) {
            oldCMSRepo.setLanguageCode(velraVioManager.getLanguageCode())
        }
        return flow {
            // Bridges the callback API into the coroutine: the collector stays suspended until the
            // callback hands over the files, and flowOn moves this block onto the IO dispatcher.
            val list = suspendCoroutine { continuation ->
                oldCMSRepo.cmsApiCalls(arrayListOf(*pageNameList), { files ->
                    continuation.resume(files)
                }, applicationContext)
            }
            emit(list)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Pure mapping with no I/O: each bet amount range and the auto spin limits are copied field by
     * field into domain types, and the bet amount list keeps its order.
     */
    internal fun getSuccessResult(
        config: TGBetAmountConfigDTO,
        user: TGUserInfoDTO,
        resource: CMSResource,
        paytable: TGPayTableDTO,
        baseInfo: TGUserData
    ): GoldmineInitData.Success {
        val configData = TGBetAmountConfig(
            betAmount = config.betAmount.map { tgBetAmount ->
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
        // Missing text fields become empty strings, so a user whose nickname is null but whose
        // avatar is set keeps the avatar and gets an empty nickname.
        val userData = TGUser(nickname = user.nickname ?: "", avatar = user.avatar ?: "")
        // The cave list is built from the pay table together with the CMS resource, and the pay
        // table also supplies the last modified timestamp.
        return GoldmineInitData.Success(
            cmsResource = resource,
            user = userData,
            config = configData,
            caveData = paytable.toTGCaveList(resource),
            lastModifiedTimestamp = paytable.lastModifiedTimestamp,
            userData = baseInfo
        )
    }

    /**
     * Passes straight through to the common repository and is not one of the loading tasks started
     * by invoke.
     */
    fun getRecommendationDataFlow(gameName: String): Flow<List<CommonGameDetails>> {
        return commonRepo.getRecommendData(gameName)
    }
    operator fun invoke(): Flow<GoldmineInitData> {
        // Each task hands its result to its deferred; the map step reads them back with await
        // once the load completes.
        val dorriNia = CompletableDeferred<TGBetAmountConfigDTO>()
        val userInfo = CompletableDeferred<TGUserInfoDTO>()
        val cmsResource = CompletableDeferred<CMSResource>()
        val payTable = CompletableDeferred<TGPayTableDTO>()
        val user = CompletableDeferred<TGUserData>()
        val gameAvailable = CompletableDeferred<Boolean>()

        // Each list entry is one loading task; the CMS resource task is built by the CMS use case
        // from a TGCMSSet factory and its completer, rather than through toSingleLoadingTask like
        // the others.
        val result = loadingFlow {
            listOf(
                AvailableFlow(goldmineRepository.isAvailable()).toSingleLoadingTask(GameAvailableCompleter(gameAvailable)::invoke),
                BetAmountConfigFlow(goldmineRepository.dorriNia()).toSingleLoadingTask(DorriNiaSetter(dorriNia)),
                goldmineRepository.payTable().map { it.handleSuccessData() }.toSingleLoadingTask(PayTableSetter(payTable)),
                UserInfoFlow(goldmineRepository.userInfo()).toSingleLoadingTask(UserInfoSetter(userInfo)),
                getUserUseCase().toSingleLoadingTask(UserDataSetter(user)),
                getOldCMSPagesFlow(arrayOf("sg_common_dialog_message", "sg_fbg_dialog")).toSingleLoadingTask(CollectCmsFilesAction(this)::invoke),
                cmsUseCase.createCMSRepoFlow({ TGCMSSet(it) }, CmsResourceCompleter(cmsResource)::invoke),
            )
        // The progress is sampled, so its last value may not come through: a load that completes is full.
        }.onCompletion { if (it == null) emit(1f) }
            // A failed load completes the results with its error, so the step that awaits them
            // on completion fails with it instead of waiting for ever.
            .catch { e -> listOf(dorriNia, userInfo, cmsResource, payTable, user).forEach { it.completeExceptionally(e) }; throw e }
            .asCompleteResults()
        // The mapping step gets the five deferreds that the catch step also fails; null values are
        // dropped and consecutive equal values are suppressed, so collectors only see changes.
        return TGFetchDataFlowUseCaseInvokeMapFlow(result, this, dorriNia, userInfo, cmsResource, payTable, user)
            .filterNotNull()
            .distinctUntilChanged()
    }
}
