package com.elnetia.android.luckywheel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvato.app.android.R
import com.elnetia.android.data.luckywheel.LuckyWheelState
import di.AppRouter
import domain.LuckyWheelSoundRes
import ie.LuckyWheelUseCase
import ji.ViewEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ky.Logger
import kd.StateHolder
import v7.Resource
import v7.ServiceException

// Sound resource lookups are delegated to the injected provider.
class LuckyWheelViewModel(
    private val useCase: LuckyWheelUseCase,
    private val luckyWheelSoundRes: LuckyWheelSoundRes
) : ViewModel(), LuckyWheelSoundRes by luckyWheelSoundRes {
    /**
     * Every log line in this view model goes through this one tag, so all of its logs can be
     * filtered together.
     */
    companion object {
        private const val LOG_TAG = "FT_LUCKY_WHEEL"
    }

    /**
     * Reads and writes of `state` are delegated to this holder, and `_state` is the flow taken
     * from the same holder, so every `updateState` call goes through it.
     */
    private val stateHolder = StateHolder(LuckyWheelState())
    private var state by stateHolder
    private val _state = stateHolder.flow()
    /**
     * With a buffer of 5 and DROP_OLDEST, `tryEmit` never has to suspend. A sixth event that is
     * still pending pushes out the oldest one, and an event sent while nothing collects is lost
     * because there is no replay.
     */
    private val _events = MutableSharedFlow<ViewEvent>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = _events.asSharedFlow()

    /**
     * Reads the current state on each access, so it changes after `getTicketInfo` or
     * `decrementTicketNum`.
     */
    val ticketNum get() = state.dataState.ticketNum

    /**
     * Must be set before `getLuckyWheelInfo` is called, because that call reads it once when it
     * starts.
     */
    var infoId = 0

    val uiState get() = _state


    /**
     * Uses the non-suspending `tryEmit` so it can be called from plain functions as well as from
     * flow callbacks.
     */
    fun sendSideEffect(sideEffect: LuckyWheelSideEffect) {
        _events.tryEmit(sideEffect)
    }

    fun preloadImages() {
        // Fetches each wheel colour's image path, and then one background image, ahead of display.
        LuckyWheelColor.values().forEach {
            AppRouter.get().fetchImage(it.path, null)
        }
        AppRouter.get().fetchImage("https://assets.example/cms/background_materials01_merge_large_b2001143d9.png", null)
    }

    /**
     * Each call starts a new collection in `viewModelScope`, so repeated calls run side by side
     * until the view model is cleared.
     */
    fun getLuckyWheelInfo() {
        useCase.getLuckyWheelInfo(infoId)
            .onEach { res ->
                when (res) {
                    Resource.Idle -> Unit
                    is Resource.Loading -> {
                        updateState(state.copy(isLoading = true, isError = false))
                    }

                    is Resource.Success -> {
                        // On success the whole `dataState` is replaced with the loaded data.
                        updateState(
                            state.copy(
                                isLoading = false,
                                isError = false,
                                dataState = res.data
                            )
                        )
                    }

                    is Resource.Error -> {
                        // On error the previous `dataState` is kept, and only the flags change.
                        updateState(
                            state.copy(
                                isLoading = false,
                                isError = true,
                            )
                        )
                        Logger.tag(LOG_TAG).log("Lucky Wheel Error: ${res.throwable}")
                    }
                }
            }
            .launchIn(viewModelScope)

    }

    fun getTicketInfo() {
        // The ticket type is read from the state at call time, so it depends on what an earlier
        // load stored there.
        useCase.getTicketInfo(state.dataState.ticketType)
            .onEach { res ->
                when (res) {
                    Resource.Idle -> Unit
                    is Resource.Success -> {
                        // The inner `copy` in `run` sees the new `ticketNum`. For example, 3 gives
                        // `hasTicket = true` and 0 gives false. Loading and error here leave
                        // `isLoading` and `isError` unchanged.
                        val newDataState = state.dataState.copy(
                            hasAvailableActivity = res.data.hasAvailableActivity,
                            ticketType = res.data.type,
                            ticketNum = res.data.ticketNum
                        ).run { copy(hasTicket = ticketNum > 0) }
                        updateState(
                            state.copy(
                                dataState = newDataState
                            )
                        )
                    }

                    is Resource.Error -> {
                        showGenericError()
                        Logger.tag(LOG_TAG).log("Get Ticket Info Error: ${res.throwable}")
                    }

                    Resource.Loading -> {
                        Logger.tag(LOG_TAG).log("Get Ticket Info Loading...")
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun getSpinResult() {
        // The result is sent only as a side effect and does not change the state. The ticket count
        // changes only through `decrementTicketNum`.
        useCase.getSpinResult(state.dataState.activityId).onEach { res ->
            when (res) {
                Resource.Idle -> Unit
                is Resource.Success -> {
                    sendSideEffect(
                        LuckyWheelSideEffect.SpinSuccessEffect(
                            res.data.colorName,
                            res.data.prizeAmount
                        )
                    )
                }

                is Resource.Error -> {
                    handleSpinError(res.throwable)
                }

                Resource.Loading -> {
                    Logger.tag(LOG_TAG).log("Spin Loading...")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The count drops by one, for example 3 to 2, but `hasTicket` is set to false whatever the new
     * count is. It becomes true again only when `getTicketInfo` recomputes it.
     */
    fun decrementTicketNum() {
        val newDataState =
            state.dataState.copy(ticketNum = state.dataState.ticketNum - 1).run { copy(hasTicket = false) }
        updateState(state.copy(dataState = newDataState))
    }

    private fun updateState(state: LuckyWheelState) {
        this.state = state
    }

    /**
     * A `ServiceException` with one of the two listed codes maps to a fixed string resource, and
     * any other code shows the server's message without logging. Any other throwable, including
     * null, gives the generic error and is logged.
     */
    private fun handleSpinError(e: Throwable?) {
        if (e is ServiceException) {
            when (e.code) {
                74106 -> {
                    sendSideEffect(LuckyWheelSideEffect.ResourceErrorEffect(R.string.lucky_wheel__no_ticket_available))
                }

                74107 -> {
                    sendSideEffect(LuckyWheelSideEffect.ResourceErrorEffect(R.string.lucky_wheel__lucky_wheel_activity_expire))
                }

                else -> {
                    sendSideEffect(LuckyWheelSideEffect.ServerErrorEffect(e.errorMessage))
                }
            }
        } else {
            showGenericError()
            Logger.tag(LOG_TAG).log("Spin Error: $e")
        }
    }

    private fun showGenericError() {
        sendSideEffect(
            LuckyWheelSideEffect.GenericErrorEffect(R.string.common_feedback__something_went_wrong)
        )
    }
}
