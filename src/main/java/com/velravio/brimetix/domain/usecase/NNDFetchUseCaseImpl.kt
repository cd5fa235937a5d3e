/*
 * Builds one loading flow from six tasks: the availability check, the details, the player check,
 * the wallet with gifts, the old CMS pages and the game's own CMS. Each task's callback completes
 * a CompletableDeferred or throws. The loading progress is mapped to Loading results. Only if that
 * flow completes without an error are the deferreds awaited and joined into a Success. Any
 * exception that reaches the chain, GameUnavailableException included, ends it with one Failure.
 * The chain runs on the IO dispatcher, while the old CMS repo and the file update switch to the
 * main dispatcher.
 */
package com.velravio.brimetix.domain.usecase

import android.content.Context
import com.velravio.brimetix.GameCMSSet
import com.velravio.brimetix.data.dto.NNDDetailDTO
import com.velravio.brimetix.data.dto.NNDUserInfoDTO
import com.velravio.brimetix.data.repo.BrimeTixRepo
import com.velravio.brimetix.domain.data.NNDFetchResult
import com.velravio.brimetix.domain.data.NNDUserWalletGift
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.OldCMSRepo
import com.velravio.common.framework.loading.loadingFlow
import com.velravio.common.framework.loading.toSingleLoadingTask
import com.velravio.component.sidepanel.UserInfo
import com.velravio.seldaria.CMSResource
import com.velravio.seldaria.CMSUseCase
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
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
class NNDFetchUseCaseImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val repo: BrimeTixRepo,
    private val cmsUseCase: CMSUseCase,
    private val oldCMSRepo: OldCMSRepo,
    private val velraVioManager: AbstractVelraVioManager,
    private val context: Context,
    private val cmsUpdateFiles: CMSUpdateFiles,
    private val walletGiftUseCase: NNDWalletGiftUseCase,
) : NNDFetchUseCase {

    /** The game is closed to this player. */
    class GameUnavailableException : Exception("The game is not available")

    /**
     * Sets the language first, then wraps the callback-based CMS call in a cold flow that emits
     * the returned files once.
     */
    private suspend fun oldCMSPages(): Flow<List<File>> {
        withContext(mainDispatcher) { oldCMSRepo.setLanguageCode(velraVioManager.languageCode) }
        return flow {
            // The flow suspends here until the repo's callback hands back the file list.
            emit(suspendCoroutine { c ->
                oldCMSRepo.cmsApiCalls(arrayListOf("sg_common_dialog_message", "sg_fbg_dialog"), { c.resume(it) }, context)
            })
        }
    }

    /**
     * Each call makes new deferreds, so one fetch never sees values from an earlier one.
     */
    override fun fetch(): Flow<NNDFetchResult> {
        // These deferreds carry task results from the loading phase to the Success built at
        // completion; a second complete keeps the first value.
        val details = CompletableDeferred<NNDDetailDTO>()
        val user = CompletableDeferred<NNDUserInfoDTO>()
        val wallet = CompletableDeferred<NNDUserWalletGift>()
        val cms = CompletableDeferred<CMSResource>()
        return loadingFlow {
            listOf(
                repo.isAvailable().map { it.handleSuccessData() }.toSingleLoadingTask {
                    // Throwing here fails the whole load; handleError in the view model answers
                    // this exception with a dialog that leaves the game.
                    if (!it.available) throw GameUnavailableException()
                },
                repo.gameDetails().map { it.handleSuccessData() }.toSingleLoadingTask { details.complete(it) },
                repo.validate().map { it.handleSuccessData() }.toSingleLoadingTask { user.complete(it) },
                walletGiftUseCase.fetch().toSingleLoadingTask { wallet.complete(it) },
                oldCMSPages().toSingleLoadingTask { withContext(mainDispatcher) { cmsUpdateFiles(it) } },
                cmsUseCase.createCMSRepoFlow({ GameCMSSet(it) }) { cms.complete(it) },
            )
        }
            // The progress is sampled, so its last value may not come through: a load that completes is full.
            .onCompletion { if (it == null) emit(1f) }
            .map<Float, NNDFetchResult> { NNDFetchResult.Loading(it) }
            .onCompletion { cause ->
                if (cause == null) {
                    // Awaited only after a normal completion; if a task ended without completing
                    // its deferred, this await suspends.
                    val gameDetails = details.await()
                    val userData = user.await()
                    // A missing nickname or avatar becomes an empty string in UserInfo.
                    emit(
                        NNDFetchResult.Success(
                            cmsResource = cms.await(),
                            userInfo = UserInfo(userData.nickname.orEmpty(), userData.avatar.orEmpty()),
                            minAmount = gameDetails.minStake,
                            maxAmount = gameDetails.maxStake,
                            defaultAmount = gameDetails.defaultStake,
                            betChipList = gameDetails.chips,
                            payout = gameDetails.payout,
                            userWalletGift = wallet.await(),
                        )
                    )
                }
            }
            .catch { emit(NNDFetchResult.Failure(it)) }
            .flowOn(ioDispatcher)
    }
}
