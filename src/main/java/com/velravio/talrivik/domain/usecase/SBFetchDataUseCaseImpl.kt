/*
 * Loads a game's start-up data into one SBInitDataResult flow, and also provides flows for old CMS
 * page files and for user info. invoke makes one CompletableDeferred per piece of data, starts the
 * loading tasks that fill them, and passes the loading results plus the deferreds to a mapping
 * step. createSuccessResult turns the five finished values into a Success. Avatar paths get the
 * same baseURLCDN prefix when the result is built and when userInfoFlow preloads images, so both
 * use one address.
 */
package com.velravio.talrivik.domain.usecase

import android.content.Context
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.OldCMSRepo
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.asCompleteResults
import com.velravio.common.framework.loading.loadingFlow
import com.velravio.component.sidepanel.UserInfo
import com.velravio.seldaria.CMSResource
import com.velravio.seldaria.CMSUseCase
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.data.dto.SBAutoSpinDTO
import com.velravio.talrivik.data.dto.SBBetAmountDTO
import com.velravio.talrivik.data.dto.SBDorriNiaDTO
import com.velravio.talrivik.data.dto.SBPayTableDTO
import com.velravio.talrivik.data.dto.SBUserInfoDTO
import com.velravio.talrivik.data.repo.TalriVikRepository
import com.velravio.talrivik.domain.data.SBAutoSpinData
import com.velravio.talrivik.domain.data.SBBetAmountData
import com.velravio.talrivik.domain.data.SBInitDataResult
import com.velravio.talrivik.domain.data.SBWalletGift
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.io.File
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SBFetchDataUseCaseImpl(
    private val context: Context,
    internal val repo: TalriVikRepository,
    internal val cmsUseCase: CMSUseCase,
    internal val walletUseCase : SBGetWalletUseCase,
    private val oldCMSRepo: OldCMSRepo,
    private val velraVioManager: AbstractVelraVioManager,
    internal val cmsUpdateFiles: CMSUpdateFiles,
    private val baseURLCDN: String,
    private val ioDispatcher: CoroutineDispatcher,
    internal val mainDispatcher: CoroutineDispatcher,
) : SBFetchDataUseCase {

    /**
     * Each call creates its own five deferreds, so separate calls never share values.
     */
    override fun invoke(gameName: String): Flow<SBInitDataResult> {
        // The deferreds outlive the loading block so the result mapping can read each value once
        // the loading tasks have handed them over.
        val cmsTask = CompletableDeferred<CMSResource>()
        val dorriNiaTask = CompletableDeferred<SBDorriNiaDTO>()
        val payTableTask = CompletableDeferred<SBPayTableDTO>()
        val gameBalanceTask = CompletableDeferred<SBWalletGift>()
        val userInfoTask = CompletableDeferred<SBUserInfoDTO>()
        val deferreds = listOf(cmsTask, dorriNiaTask, payTableTask, gameBalanceTask, userInfoTask)
        // The tasks run together; a failure in any of them stops the load. Its error then
        // completes the deferreds still open, so the completion step reads it instead of waiting.
        val old = loadingFlow {
            fetchDataTasks(dorriNiaTask, payTableTask, userInfoTask, gameBalanceTask, cmsTask)
        }.onCompletion { e -> if (e != null) deferreds.forEach { it.completeExceptionally(e) } }
        val results = old.asCompleteResults()
        // The mapping step may emit null, which filterNotNull drops; any exception upstream, such
        // as a deferred completed with the load's error, is handed to emitInitError. flowOn puts
        // the whole chain, loading tasks included, on ioDispatcher.
        return SBFetchDataUseCaseImplInvokeMap(
            results, this, cmsTask, dorriNiaTask, payTableTask, gameBalanceTask, userInfoTask,
        )
            .filterNotNull()
            .catch { emitInitError(it) }
            .flowOn(ioDispatcher)
    }

    fun createSuccessResult(
        cms: CMSResource,
        dorriNia: SBDorriNiaDTO,
        payTable: SBPayTableDTO,
        gameBalance: SBWalletGift,
        userInfo: SBUserInfoDTO,
    ): SBInitDataResult.Success {
        // A nickname that is null, empty or whitespace falls back to the CMS guest greeting; a
        // null avatar gives an empty image URL rather than the bare CDN prefix.
        return SBInitDataResult.Success(
            cmsResource = cms,
            defaultBetAmount = dorriNia.betAmount.toBetAmountData(),
            defaultAutoSpin = dorriNia.autoSpin.toAutoSpinData(),
            multipliers = payTable.multipliers
                .map { StableBigDecimal(BigDecimal.valueOf(it)) }
                .toImmutableList(),
            payTableLastUpdate = payTable.lastModifiedTimestamp,
            balance = gameBalance,
            userInfo = UserInfo(
                name = userInfo.nickname.takeIf { nickname -> !nickname.isNullOrBlank() }
                    ?: cms.getString(SBCMSKey.sidePanelHelloGuest),
                imageUrl = userInfo.avatar?.toImageUrl().orEmpty(),
            ),
        )
    }

    /**
     * Copies the ranges unchanged and freezes preDefined into an immutable list.
     */
    private fun SBAutoSpinDTO.toAutoSpinData(): SBAutoSpinData {
        return SBAutoSpinData(
            maxSpin = maxSpin,
            minSpin = minSpin,
            stepSpin = stepSpin,
            defaultSpin = defaultSpin,
            preDefined = preDefined.toImmutableList(),
        )
    }

    /**
     * Each amount goes through BigDecimal.valueOf; for a double this uses its shortest string
     * form, so 0.1 stays 0.1 instead of the long exact binary value.
     */
    private fun SBBetAmountDTO.toBetAmountData(): SBBetAmountData {
        return SBBetAmountData(
            maxAmount = StableBigDecimal(BigDecimal.valueOf(maxAmount)),
            minAmount = StableBigDecimal(BigDecimal.valueOf(minAmount)),
            stepAmount = StableBigDecimal(BigDecimal.valueOf(stepAmount)),
            defaultAmount = StableBigDecimal(BigDecimal.valueOf(defaultAmount)),
            preDefined = preDefined
                .map { StableBigDecimal(BigDecimal.valueOf(it)) }
                .toImmutableList()
        )
    }

    /**
     * Plain concatenation with no separator, so the prefix must end where the path begins, e.g. a
     * prefix ending in "/" plus "a.png".
     */
    private fun String.toImageUrl(): String {
        return "$baseURLCDN$this"
    }

    /**
     * The language code is set on the main thread when this function is called, not when the flow
     * is collected, so a later language change needs a new call.
     */
    suspend fun getOldCMSPagesFlow(vararg pageNameList: String): Flow<List<File>> {
        withContext(Dispatchers.Main) {
            oldCMSRepo.setLanguageCode(velraVioManager.languageCode)
        }
        return flow {
            // Turns the callback into a suspension: collection waits until cmsApiCalls hands back
            // its file list, emits it once, and runs on the IO pool.
            val result = suspendCoroutine<List<File>> { continuation ->
                oldCMSRepo.cmsApiCalls(ArrayList(pageNameList.toList()), {
                    continuation.resume(it)
                }, context)
            }
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    fun userInfoFlow(): Flow<SBUserInfoDTO> {
        return UserInfoMapFlow(repo.userInfo())
            .onEach {
                // Preloads the avatar into the image caches; failures are ignored.
                runCatching {
                    val avatar = it.avatar
                    if (avatar != null) {
                        val url = avatar.toImageUrl()

                        val request = ImageRequest.Builder(context)
                            .data(url)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .build()

                        // execute suspends until the load finishes, so each user-info value
                        // reaches collectors only after its avatar request completes.
                        Coil.imageLoader(context).execute(request)
                    }
                }
            }

    }
}
