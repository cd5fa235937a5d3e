package com.velravio.talrivik.domain.usecase

import android.content.Context
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.CompleteResults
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
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import java.io.File
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class SBFetchDataUseCaseImpl(
    private val context: Context,
    private val repo: TalriVikRepository,
    private val cmsUseCase: CMSUseCase,
    private val walletUseCase : SBGetWalletUseCase,
    private val oldCMSRepo: OldCMSRepo,
    private val velraVioManager: AbstractVelraVioManager,
    private val cmsUpdateFiles: CMSUpdateFiles,
    private val baseURLCDN: String,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : SBFetchDataUseCase {

    override fun invoke(gameName: String): Flow<SBInitDataResult> {
        // The deferreds outlive the loading block so the result mapping can read each value or
        // failure separately after the shared scope has ended.
        val cmsTask = CompletableDeferred<CMSResource>()
        val dorriNiaTask = CompletableDeferred<SBDorriNiaDTO>()
        val payTableTask = CompletableDeferred<SBPayTableDTO>()
        val gameBalanceTask = CompletableDeferred<SBWalletGift>()
        val userInfoTask = CompletableDeferred<SBUserInfoDTO>()
        // All five requests run in one coroutine scope, so a failure in any of them cancels the
        // rest and fails the whole load.
        val old = loadingFlow {
            coroutineScope {
                listOf(
                    async {
                        // The cached timestamp is cleared before the pages are fetched so the
                        // resolver never sees a stale value from an earlier run.
                        MARSCMS.lastUpdateCachedTimestamp = null

                        // Sharing with a replay of one lets the resolver and the timestamp flow
                        // reuse a single CMS fetch instead of each starting its own.
                        val resources = getOldCMSPagesFlow(
                            arrayOf(
                                MARSCMSKey.sectionTalriVik,
                                MARSCMSKey.sectionCommon,
                                MARSCMSKey.sectionFairness,
                                MARSCMSKey.sectionCommonAssets,
                            )
                        ).map { list ->
                            CMSUpdateFiles(list).execute()
                            // The timestamp is set only after the update files have run, so it
                            // matches the files that were just written.
                            MARSCMS.lastUpdateCachedTimestamp = cmsUpdateFiles.cmsVersionTimestamp
                            list
                        }.shareIn(this, SharingStarted.Lazily, 1)

                        cmsTask.complete(
                            cmsUseCase(
                                key = SBCMSKey.sectionHowToPlay,
                                resolver = {
                                    cachedTimestamp = MARSCMS.lastUpdateCachedTimestamp
                                    cachedTimestampFlow = resources
                                        .map { cmsUpdateFiles.cmsVersionTimestamp }
                                    fetchTimestamp = { version }
                                    resolver = {
                                        (resources.first().firstOrNull()
                                            ?: File("cms/cms_en.properties"))
                                            .reader().buffered()
                                            .asPropertyResolver()
                                    }
                                }
                            )
                        )
                    },
                    async {
                        dorriNiaTask.complete(
                            repo.dorriNia()
                        )
                    },
                    async {
                        payTableTask.complete(
                            repo.payTable()
                        )
                    },
                    async {
                        gameBalanceTask.complete(
                            walletUseCase()
                        )
                    },
                    async {
                        // Only the first user info emission is used; later updates are not
                        // observed here.
                        userInfoTask.complete(userInfoFlow().first())
                    }

                ).awaitAll()
            }
        }
        val results = old.asCompleteResults()
        return results
            .map {
                // Every loading state maps to exactly one result; a failure reports each source's
                // exception so the caller can tell which request broke.
                when (it) {
                    is CompleteResults.Loading -> SBInitDataResult.Loading()

                    is CompleteResults.Failed -> SBInitDataResult.Failed(
                        dorriNia = dorriNiaTask.takeIf { it.isCompleted }
                            ?.getCompletionExceptionOrNull(),
                        mainCMS = cmsTask.takeIf { it.isCompleted }
                            ?.getCompletionExceptionOrNull(),
                        payTable = payTableTask.takeIf { it.isCompleted }
                            ?.getCompletionExceptionOrNull(),
                        gameBalance = gameBalanceTask.takeIf { it.isCompleted }
                            ?.getCompletionExceptionOrNull(),
                        userProfile = userInfoTask.takeIf { it.isCompleted }
                            ?.getCompletionExceptionOrNull(),
                    )

                    is CompleteResults.Success -> {
                        // Success is emitted only after every task in the loading block has
                        // finished, so each deferred is complete and the non-null assertions
                        // cannot fail; reading them in Loading or Failed would.
                        val cms = cmsTask.getCompletedOrNull()!!
                        val beta = dorriNiaTask.getCompletedOrNull()!!
                        val pay = payTableTask.getCompletedOrNull()!!
                        val gb = gameBalanceTask.getCompletedOrNull()!!
                        val info = userInfoTask.getCompletedOrNull()!!
                        createSuccessResult(
                            cms = cms,
                            dorriNia = beta,
                            payTable = pay,
                            gameBalance = gb,
                            userInfo = info,
                        )
                    }
                }
            }
            .flowOn(ioDispatcher)
    }

    private fun createSuccessResult(
        cms: CMSResource,
        dorriNia: SBDorriNiaDTO,
        payTable: SBPayTableDTO,
        gameBalance: SBWalletGift,
        userInfo: SBUserInfoDTO,
    ): SBInitDataResult.Success {
        return SBInitDataResult.Success(
            cms = cms,
            betAmount = dorriNia.betAmount.toBetAmountData(),
            zalnoTix = dorriNia.autoSpin.toAutoSpinData(),
            multipliers = payTable.multipliers
                .map { StableBigDecimal(BigDecimal.valueOf(it)) }
                .toImmutableList(),
            payTableLastUpdate = payTable.lastModifiedTimestamp,
            balance = gameBalance,
            userInfo = UserInfo(
                name = userInfo.nickname.takeIf { p -> !p.isNullOrBlank() }
                    ?: cms.getString(SBCMSKey.sidePanelHelloGuest),
                imageURL = userInfo.avatar?.toImageUrl().orEmpty(),
            ),
        )
    }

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
     * Every amount goes through valueOf for the same reason, so an amount of 0.1 keeps scale 1.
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

    private fun String.toImageUrl(): String {
        return "$baseURLCDN$this"
    }

    suspend fun getOldCMSPagesFlow(pageNameList: Array<String>): Flow<List<File>> {
        // The language code is set on the main thread before the fetch so the pages come back in
        // the current language.
        withContext(Dispatchers.Main) {
            oldCMSRepo.setLanguageCode(velraVioManager.languageCode)
        }
        return flow {
            // The callback API is bridged to a suspend call; it must invoke the callback exactly
            // once, since a second resume throws and none leaves the flow suspended.
            val result = suspendCoroutine<List<File>> { continuation ->
                oldCMSRepo.cmsApiCalls(ArrayList(pageNameList.toList()), {
                    continuation.resume(it)
                }, context)
            }
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    fun userInfoFlow(): Flow<SBUserInfoDTO> {
        return repo.userInfo()
            .map { it.data }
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

                        // The request is awaited, so each emission is delayed until the avatar
                        // load finishes or fails.
                        Coil.imageLoader(context).execute(request)
                    }
                }
            }

    }
}
