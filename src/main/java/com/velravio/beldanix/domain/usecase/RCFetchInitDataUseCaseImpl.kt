/*
 * Builds the game's load as one flow. Six tasks run under loadingFlow; each one stores its piece
 * in a CompletableDeferred or applies it directly, while the progress floats are wrapped as
 * Loading. When that flow completes without error, a final Loading(1f) is emitted, and the stored
 * pieces are awaited and assembled into a single Success. Any exception along the way, a closed
 * game included, becomes one Failure. Everything upstream of flowOn runs on the IO dispatcher, and
 * the old CMS steps switch to the main dispatcher for their own calls.
 */
package com.velravio.beldanix.domain.usecase

import android.content.Context
import com.velravio.beldanix.RCCMSSet
import com.velravio.beldanix.data.dto.RCDetailDTO
import com.velravio.beldanix.data.dto.RCUserInfoDTO
import com.velravio.beldanix.data.repo.BeldaNixRepository
import com.velravio.beldanix.domain.RCException
import com.velravio.beldanix.domain.data.RCInitDataResult
import com.velravio.beldanix.domain.data.RCUserWalletGift
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.OldCMSRepo
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.loading.loadingFlow
import com.velravio.common.framework.loading.toSingleLoadingTask
import com.velravio.component.sidepanel.UserInfo
import com.velravio.seldaria.CMSResource
import com.velravio.seldaria.CMSUseCase
import java.io.File
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext

/**
 * Loads the game: whether it is open, its stake limits and chips, the player, the wallet and gifts,
 * the shared dialogs' old CMS pages, and its own CMS texts and media. Emits the progress, then the
 * result (or the error that stopped it: a game not open, a player not signed in).
 */
class RCFetchInitDataUseCaseImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val repo: BeldaNixRepository,
    private val cmsUseCase: CMSUseCase,
    private val walletGiftUseCase: RCGetWalletGiftUseCase,
    private val context: Context,
    private val oldCMSRepo: OldCMSRepo,
    private val velraVioManager: AbstractVelraVioManager,
    private val cmsUpdateFiles: CMSUpdateFiles,
) : RCFetchInitDataUseCase {

    /**
     * The language code is set on the main dispatcher as soon as this is called, before the
     * returned flow is collected.
     */
    private suspend fun oldCMSPages(): Flow<List<File>> {
        withContext(mainDispatcher) { oldCMSRepo.setLanguageCode(velraVioManager.languageCode) }
        return flow {
            // Bridges the callback API: the flow suspends until cmsApiCalls calls back, then emits
            // the delivered file list once.
            emit(suspendCoroutine { c ->
                oldCMSRepo.cmsApiCalls(arrayListOf("sg_common_dialog_message", "sg_fbg_dialog"), { c.resume(it) }, context)
            })
        }
    }

    /**
     * BigDecimal.valueOf goes through the Double's shortest decimal string, so 0.1 becomes exactly
     * 0.1 rather than its binary expansion.
     */
    private fun Double.toStable() = StableBigDecimal(BigDecimal.valueOf(this))

    /** [initUrl]: the game's name, for its load to be told apart in the logs. */
    override fun invoke(initUrl: String): Flow<RCInitDataResult> {
        // Created once per invoke call, filled by the tasks below, and awaited only after the
        // loading flow has finished without error.
        val details = CompletableDeferred<RCDetailDTO>()
        val user = CompletableDeferred<RCUserInfoDTO>()
        val wallet = CompletableDeferred<RCUserWalletGift>()
        val cms = CompletableDeferred<CMSResource>()
        // Yields Float progress; the first onCompletion appends 1f before map, so the last Loading
        // carries 1f and the Success follows it.
        return loadingFlow {
            listOf(
                repo.isAvailable().map { it.handleSuccessData() }.toSingleLoadingTask {
                    // A closed game throws here; the exception ends the loading flow and the catch
                    // below turns it into Failure.
                    if (!it.available) throw RCException.GameUnavailableException
                },
                repo.gameDetails().map { it.handleSuccessData() }.toSingleLoadingTask { details.complete(it) },
                repo.validate().map { it.handleSuccessData() }.toSingleLoadingTask { user.complete(it) },
                walletGiftUseCase().toSingleLoadingTask { wallet.complete(it) },
                oldCMSPages().toSingleLoadingTask { withContext(mainDispatcher) { cmsUpdateFiles(it) } },
                cmsUseCase.createCMSRepoFlow({ RCCMSSet(it) }) { cms.complete(it) },
            )
        }
            // The progress is sampled, so its last value may not come through: a load that completes is full.
            .onCompletion { if (it == null) emit(1f) }
            .map<Float, RCInitDataResult> { RCInitDataResult.Loading(it) }
            .onCompletion { cause ->
                if (cause == null) {
                    // An exception thrown while awaiting also reaches the catch below and is
                    // emitted as Failure.
                    val gameDetails = details.await()
                    val userData = user.await()
                    // A null nickname or avatar becomes an empty string, and the chips keep the
                    // server's order.
                    emit(
                        RCInitDataResult.Success(
                            cmsResource = cms.await(),
                            userInfo = UserInfo(userData.nickname.orEmpty(), userData.avatar.orEmpty()),
                            minAmount = gameDetails.minStake.toStable(),
                            maxAmount = gameDetails.maxStake.toStable(),
                            defaultAmount = gameDetails.defaultStake.toStable(),
                            betChipList = gameDetails.chips.map { it.toStable() }.toPersistentList(),
                            userWalletGift = wallet.await(),
                        )
                    )
                }
            }
            .catch { emit(RCInitDataResult.Failure(it)) }
            .flowOn(ioDispatcher)
    }
}
