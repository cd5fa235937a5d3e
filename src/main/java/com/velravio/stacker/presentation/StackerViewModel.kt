/*
 * Drives a stacker game screen by merging game state, dialog state, events and CMS resources into
 * state flows for the UI. Calling initialise once starts three collectors in their own coroutines
 * and then downloads CMS data, and each CMS resource that arrives triggers game initialisation.
 * Game-state updates build a full main UI state the first time and afterwards merge only the
 * reward fields and a diffed board into it. Events can set the game status, claim a prize
 * automatically and play a sound when sound is switched on. User actions each launch one use-case
 * call or dialog change in viewModelScope.
 */
package com.velravio.stacker.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.seldaria.CMSResource
import com.velravio.seldaria.CMSUseCase
import com.velravio.stacker.domain.model.StackerEvent
import com.velravio.stacker.domain.usecase.IClearStackerResourcesUseCase
import com.velravio.stacker.domain.usecase.IGetVeldaViaStateUseCase
import com.velravio.stacker.domain.usecase.IInitialiseVeldaViaUseCase
import com.velravio.stacker.domain.usecase.IPressStackUseCase
import com.velravio.stacker.domain.usecase.IStartVeldaViaUseCase
import com.velravio.stacker.domain.usecase.dialog.IGetStackerDialogsUseCase
import com.velravio.stacker.domain.usecase.event.IGetStackerEventsUseCase
import com.velravio.stacker.domain.usecase.loading.IGetLoadingProgressUseCase
import com.velravio.stacker.domain.usecase.popup.IAcknowledgeFreeGameUseCase
import com.velravio.stacker.domain.usecase.prize.IClaimPrizeUseCase
import com.velravio.stacker.presentation.cms.StackerCmsSet
import com.velravio.stacker.presentation.mapper.convertBlocksToVeldaViaBoardState
import com.velravio.stacker.presentation.mapper.mapVeldaViaStatus
import com.velravio.stacker.presentation.mapper.mapToSound
import com.velravio.stacker.presentation.mapper.mapToStackerDialogState
import com.velravio.stacker.presentation.mapper.performDiff
import com.velravio.stacker.presentation.mapper.toStackerMainUIState
import com.velravio.stacker.presentation.model.Loading
import com.velravio.stacker.presentation.model.MainStackerUIState
import com.velravio.stacker.presentation.model.StackerUIState
import com.velravio.stacker.presentation.model.dialog.CMSError
import com.velravio.stacker.presentation.model.dialog.HowToPlay
import com.velravio.stacker.presentation.model.dialog.None
import com.velravio.stacker.presentation.model.dialog.StackerDialogState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class StackerViewModel(
    private val dataStore: PreferenceDataStore,
    private val pressStack: IPressStackUseCase,
    private val getVeldaViaState: IGetVeldaViaStateUseCase,
    private val initialiseVeldaVia: IInitialiseVeldaViaUseCase,
    private val clearStackerResources: IClearStackerResourcesUseCase,
    private val cmsUseCase: CMSUseCase,
    private val startGame: IStartVeldaViaUseCase,
    private val getStackerDialogs: IGetStackerDialogsUseCase,
    private val getStackerEvents: IGetStackerEventsUseCase,
    private val claimPrize: IClaimPrizeUseCase,
    private val acknowledgeFreeGame: IAcknowledgeFreeGameUseCase,
    val getLoadingProgress: IGetLoadingProgressUseCase
) : ViewModel() {
    /**
     * Makes initialise run its setup at most once per view model, so repeated calls do not start
     * duplicate collectors or downloads.
     */
    private var hasBeenInitialised = false
    /**
     * Passed to the dialog mapper; it is set before the dialog collector is started, so every
     * mapped dialog sees the given name.
     */
    private var campaignGameName: String = ""
    /**
     * Starts as a default CMSResource, so sounds played before the download delivers data go
     * through that default.
     */
    private val _seldaRiaResource: MutableStateFlow<CMSResource> = MutableStateFlow(CMSResource())
    private val _stackerUIState: MutableStateFlow<StackerUIState> =
        MutableStateFlow(Loading)
    private val _stackerDialogState: MutableStateFlow<StackerDialogState> =
        MutableStateFlow(None)
    val seldaRiaResource: StateFlow<CMSResource> get() = _seldaRiaResource
    val stackerDialogState: StateFlow<StackerDialogState> get() = _stackerDialogState
    val stackerUIState: StateFlow<StackerUIState> get() = _stackerUIState

    /**
     * Suspends the caller for as long as the CMS flow keeps emitting, which is why initialise
     * calls it after launching the observers.
     */
    private suspend fun downloadCmsData() {
        cmsUseCase.createCMSRepoFlow(
            { StackerCmsSet(it) },
            {}
        ).flow
            .catch {
                // A failure shows the CMS error dialog and ends collection; nothing here retries
                // the download.
                _stackerDialogState.emit(CMSError)
            }
            .collect {
                // Emissions without data are skipped; each emission with data replaces the
                // resource and calls initialiseVeldaVia again.
                val data = it.data ?: return@collect
                _seldaRiaResource.emit(data)
                initialiseVeldaVia()
            }
    }

    private fun observeGameUpdates() {
        viewModelScope.launch {
            getVeldaViaState()
                // Skip states that do not yet carry a reward currency
                .filter { it.rewardCurrency.isNotEmpty() }
                .collect { state ->
                    val newState = state.toStackerMainUIState()
                    // While the UI is still Loading, the else branch installs the fully mapped
                    // state; after that, fields not copied below, such as status, keep their
                    // earlier values.
                    val previousState = _stackerUIState.value
                    if (previousState is MainStackerUIState) {
                        // The board is rebuilt from the configuration, rewards and per-row refresh
                        // rate, then diffed against the board already shown.
                        val newBoardState = convertBlocksToVeldaViaBoardState(
                                state.boardConfiguration,
                                state.rewards,
                                state.stackerRefreshRatePerRow
                            ).performDiff(
                            previousState.stackerBoardGameState
                        )

                        _stackerUIState.emit(
                            previousState.copy(
                                currentRewardTotal = state.currentRewardTotal,
                                collapsingRowIndex = state.collapsingRowIndex,
                                rewardCurrency = state.rewardCurrency,
                                stackerBoardGameState = newBoardState
                            )
                        )
                    } else {
                        _stackerUIState.emit(newState)
                    }
                }
        }
    }

    private fun observeStackerDialogs() {
        viewModelScope.launch {
            getStackerDialogs().collect { state ->
                _stackerDialogState.emit(
                    state.mapToStackerDialogState(
                        campaignGameName
                    )
                )
            }
        }
    }

    private fun observeStackerEvents() {
        viewModelScope.launch {
            getStackerEvents().collect { event ->
                if (event == StackerEvent.PRIZE_READY_TO_CLAIM) {
                    // The claim runs in its own coroutine, so the status and sound handling below
                    // do not wait for it.
                    onClaimPrizeClick()
                }
                val previousState = _stackerUIState.value
                if (previousState is MainStackerUIState) {
                    // A null mapping leaves the status unchanged, and events that arrive while the
                    // UI is still Loading never change the UI state.
                    val gameStatus = event.mapVeldaViaStatus()
                    if (gameStatus != null) {
                        _stackerUIState.emit(
                            previousState.copy(
                                status = gameStatus
                            )
                        )
                    }
                }
                // Play the sound mapped to this event when sound is switched on
                event.mapToSound()?.let {
                    // Reads the current preference value at the moment the event arrives, and
                    // plays the sound through whichever CMS resource is current then.
                    if (isSoundEnabled.value) {
                        _seldaRiaResource.value.playSound(it)
                    }
                }
            }
        }
    }

    private fun onClaimPrizeClick() {
        viewModelScope.launch {
            claimPrize()
        }
    }

    /**
     * Clears only the current dialog; the next emission from the dialog flow can set a new one.
     */
    fun dismissDialog() {
        viewModelScope.launch {
            _stackerDialogState.emit(None)
        }
    }

    fun initialise(gameName: String) {
        viewModelScope.launch {
            // The check and the set both happen inside the launched coroutine, so the flag is only
            // raised when that coroutine runs.
            if (!hasBeenInitialised) {
                hasBeenInitialised = true
                campaignGameName = gameName
                observeStackerDialogs()
                observeGameUpdates()
                observeStackerEvents()
                // Called last because it suspends until the CMS flow completes, while the three
                // observers above already run in their own coroutines.
                downloadCmsData()
            }
        }
    }

    fun onAcknowledgeFreeGame() {
        viewModelScope.launch {
            acknowledgeFreeGame()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Called directly rather than launched, because viewModelScope is cancelled when the view
        // model is cleared.
        clearStackerResources()
    }

    fun onHowToPlayClick() {
        viewModelScope.launch {
            _stackerDialogState.emit(HowToPlay)
        }
    }

    fun onSoundClick() {
        viewModelScope.launch {
            // Writes the inverse of the cached value, so the toggle shows up only after the data
            // store flow emits the new value into isSoundEnabled.
            dataStore.putBoolean(STACKER_SOUND_KEY, !isSoundEnabled.value)
        }
    }

    /**
     * Shared eagerly from construction so that its value stays current for event handling; both
     * the stored default and the initial value are true, so sound counts as on until the store
     * says otherwise.
     */
    val isSoundEnabled: StateFlow<Boolean> = dataStore
        .getBooleanByFlow(STACKER_SOUND_KEY, true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun onStackClicked() {
        viewModelScope.launch {
            pressStack()
        }
    }

    fun onStartClick() {
        viewModelScope.launch {
            startGame()
        }
    }

    companion object {
        /**
         * Preference key under which the sound setting is read and written.
         */
        private const val STACKER_SOUND_KEY = "STACKER_SOUND_KEY"
    }
}
