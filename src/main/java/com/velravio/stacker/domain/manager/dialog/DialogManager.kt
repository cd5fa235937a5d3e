/*
 * Turns game state, game-over results, network errors and direct requests into dialog models and
 * sends them all through one shared flow, which UI-side callers get from invoke. Most handlers
 * pick a dialog type for their input and emit it at once. The network handler instead starts a
 * background collector in the injected scope. The flow keeps no replay, so a dialog reaches only
 * collectors subscribed when it is emitted, and collection through invoke must start before
 * handlers fire.
 */
package com.velravio.stacker.domain.manager.dialog

import com.velravio.stacker.domain.manager.loading.ILoadingProgressManager
import com.velravio.stacker.domain.model.dialog.AllRewardsClaimedDialog
import com.velravio.stacker.domain.model.dialog.FreeToPlayDialog
import com.velravio.stacker.domain.model.dialog.GameOverNoRewardsDialog
import com.velravio.stacker.domain.model.dialog.GameOverWithRewardsDialog
import com.velravio.stacker.domain.model.dialog.HowToPlayDialog
import com.velravio.stacker.domain.model.dialog.LoadingSpinnerDialog
import com.velravio.stacker.domain.model.dialog.NetworkErrorDialog
import com.velravio.stacker.domain.model.dialog.SessionExpiredDialog
import com.velravio.stacker.domain.model.dialog.StackerDialog
import com.velravio.stacker.domain.model.dialog.TierNotReachedDialog
import com.velravio.stacker.domain.model.resume.AllRewardsClaimed
import com.velravio.stacker.domain.model.resume.CurrentStackerState
import com.velravio.stacker.domain.model.resume.Expired
import com.velravio.stacker.domain.model.resume.NewGame
import com.velravio.stacker.domain.model.resume.TierNotReached
import com.velravio.stacker.domain.provider.error.IErrorProvider
import com.velravio.stacker.domain.repository.ICampaignRepository
import com.velravio.stacker.domain.usecase.dialog.IGetStackerDialogsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Serves as both the command side (IDialogManager) and the read side (IGetStackerDialogsUseCase)
 * over the same flow.
 */
internal class DialogManager(
    private val campaignRepository: ICampaignRepository,
    private val stackerCoroutineScope: CoroutineScope,
    private val errorProvider: IErrorProvider,
    private val loadingProgressManager: ILoadingProgressManager
) : IDialogManager, IGetStackerDialogsUseCase {

    /**
     * With no replay or extra buffer, emit suspends until every current subscriber takes the
     * value, and it returns without delivering anything when there are none.
     */
    private val stackerDialogs = MutableSharedFlow<StackerDialog>()

    override suspend fun handleCurrentGameStatus(state: CurrentStackerState) {
        // Only four states produce a dialog; any other CurrentStackerState reaches the empty else
        // and shows nothing.
        when (state) {
            is TierNotReached -> {
                // A null result skips both the emit and the loading-done signal.
                campaignRepository.getTierNotReachedData()
                    ?.run {
                        // Loading is marked done before the dialog emit, which may suspend.
                        loadingProgressManager.onLoadingDone()
                        stackerDialogs.emit(TierNotReachedDialog(this, state.maxReward))
                    }
            }
            Expired -> stackerDialogs.emit(SessionExpiredDialog)
            NewGame -> stackerDialogs.emit(FreeToPlayDialog)
            AllRewardsClaimed -> stackerDialogs.emit(AllRewardsClaimedDialog)
            else -> {}
        }
    }

    override suspend fun handleGameOver(reward: Double?, message: String) {
        // Reward 2.5 with "Well done" gives GameOverWithRewardsDialog(2.5, "Well done"); a 0.0
        // reward still takes this branch, and only null gives GameOverNoRewardsDialog, which drops
        // the message.
        reward?.run {
            stackerDialogs.emit(GameOverWithRewardsDialog(this, message))
        } ?: stackerDialogs.emit(GameOverNoRewardsDialog)
    }

    override suspend fun showHowToPlayDialog() {
        stackerDialogs.emit(HowToPlayDialog)
    }

    override suspend fun handleIncomingNetworkErrors() {
        // Returns at once, while the collector lives as long as stackerCoroutineScope. Each call
        // adds another collector, and each collector emits one NetworkErrorDialog per error.
        stackerCoroutineScope.launch {
            errorProvider.networkErrors.collect {
                stackerDialogs.emit(NetworkErrorDialog)
            }
        }
    }

    override suspend fun handleLongNetworkCall() {
        stackerDialogs.emit(LoadingSpinnerDialog)
    }

    /**
     * Every call returns the same flow instance, exposed read-only.
     */
    override suspend fun invoke(): SharedFlow<StackerDialog> = stackerDialogs
}
