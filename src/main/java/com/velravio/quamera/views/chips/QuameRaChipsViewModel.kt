/*
 * Builds the UI state for a chip picker from three sources: the chip state pushed in through init,
 * an open/closed flag and a selected index. It also reports selections, sounds and clicks made
 * while disabled through a one-shot side-effect flow. Two collectors started in the init block
 * keep the selected index matched to the state's selectedAmount and emit OnChipSelected on every
 * change of index or state. handleAction routes each user action through checkEnable first.
 * uiState starts as a default QuameRaChipUIState and holds it until a state with an in-range index
 * arrives.
 */
package com.velravio.quamera.views.chips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.framework.SingleEventSharedFlow
import com.velravio.component.chip.util.ChipUtils
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.abs

class QuameRaChipsViewModel(private val ioDispatcher: CoroutineDispatcher) : ViewModel() {

    private val _state = MutableStateFlow(QuameRaChipState())

    private val isOpened = MutableStateFlow(false)
    /**
     * Starts at 0, so the first valid uiState selects the first chip until selectedAmount matches
     * another.
     */
    private val selectedChipIndex = MutableStateFlow(0)

    // States with an out-of-range selected index are skipped
    val uiState = combine(_state, isOpened, selectedChipIndex) { state, opened, selectedIndex ->

        if (selectedIndex !in state.chipList.indices) return@combine null

        // While the state is enabled, a chip is enabled only inside the inclusive range
        // minBetAmount to maxBetAmount; with min 1 and max 10, a 0.5 chip is disabled and a 10
        // chip is enabled. While disabled, every chip is marked enabled.
        val recycler = state.chipList.mapIndexed { index, chip ->
            val isEnabled = if (state.enabled){
                chip.amount >= state.minBetAmount && chip.amount <= state.maxBetAmount
            } else {
                true
            }
            // The outline appears only on the selected chip, and only while the picker is open.
            QuameRaChipItemState(
                enabled = isEnabled,
                selected = index == selectedIndex,
                hasOutLine = opened && index == selectedIndex,
                amount = ChipUtils.formatWithUnit(chip.amount),
                imgResId = chip.imageId
            )
        }
        // The picker as a whole is enabled only if the state is enabled and at least one chip lies
        // in the bet range.
        val enabled = state.enabled && state.chipList.any { chip -> chip.amount >= state.minBetAmount && chip.amount <= state.maxBetAmount }

        QuameRaChipUIState(
            enabled = enabled,
            isOpened = opened,
            selectedIndex = selectedIndex,
            title = state.title.orEmpty(),
            chips = recycler.toImmutableList(),
        )
    }.filterNotNull().toStateFlow(
        QuameRaChipUIState()
    )

    private val _sideEffect = SingleEventSharedFlow<QuameRaSideEffect>()
    val sideEffect: SharedFlow<QuameRaSideEffect> = _sideEffect.asSharedFlow()

    /**
     * Runs upstream work on ioDispatcher and shares it eagerly in viewModelScope, so uiState.value
     * is kept current even with no collector.
     */
    private fun <T> Flow<T>.toStateFlow(initial: T): StateFlow<T> {
        return flowOn(ioDispatcher).stateIn(viewModelScope, SharingStarted.Eagerly, initial)
    }

    init {
        // Keep the selected index in sync with the selected amount of the state
        _state.onEach { state ->
            val newIndex = state.chipList.indexOfFirst { chip ->
                abs(chip.amount - state.selectedAmount) < 0.00001
            }

            // indexOfFirst gives -1 when no chip lies within 0.00001 of selectedAmount, and the
            // previous index is then kept.
            if (newIndex in state.chipList.indices) {
                selectedChipIndex.emit(newIndex)
            }
        }.flowOn(ioDispatcher).launchIn(viewModelScope)

        // Any new state, even one with the same selection, emits OnChipSelected again; an
        // out-of-range index emits nothing.
        combine(selectedChipIndex, _state) { index, state ->
            if (index in state.chipList.indices) {
                val chipItem = state.chipList[index]
                _sideEffect.emit(QuameRaSideEffect.OnChipSelected(chipItem.amount))
                chipItem
            } else {
                null
            }
        }.launchIn(viewModelScope)
    }

    /**
     * When disabled, the action is dropped and OnDisableClicked is sent with the non-suspending
     * tryEmit.
     */
    private fun checkEnable(function: () -> Unit) {
        if (_state.value.enabled.not()) {
            _sideEffect.tryEmit(QuameRaSideEffect.OnDisableClicked)
            return
        }
        function()
    }

    fun handleAction(action: QuameRaAction) = when (action) {
        is QuameRaAction.OnChipClicked -> checkEnable {
            viewModelScope.launch {
                // The index is checked against the chips in the current uiState; an index outside
                // that list plays no sound, but the picker still closes.
                val item = uiState.value.chips.getOrNull(action.index)
                if (item != null) {
                    // Clicking the chip that is already selected leaves the index as it is and
                    // plays the select sound, then the closing switch sound.
                    if (!item.selected) {
                        selectedChipIndex.emit(action.index)
                        _sideEffect.emit(QuameRaSideEffect.PlayChipSelectSound)
                    } else {
                        _sideEffect.emit(QuameRaSideEffect.PlayChipSelectSound)
                        _sideEffect.emit(QuameRaSideEffect.PlayStakeSwitchSound(false))
                    }
                }
                isOpened.emit(false)
            }
        }

        QuameRaAction.OnOpenClicked -> checkEnable {
            isOpened.update { true }
            _sideEffect.tryEmit(QuameRaSideEffect.PlayStakeSwitchSound(true))
        }

        QuameRaAction.OnCloseClicked -> checkEnable {
            isOpened.update { false }
            _sideEffect.tryEmit(QuameRaSideEffect.PlayStakeSwitchSound(false))
        }
    }

    fun init(state: QuameRaChipState) {
        viewModelScope.launch {
            // A disabled state closes the picker before the new state is emitted.
            if (!state.enabled){
                isOpened.emit(false)
            }
            _state.emit(state)
        }
    }
}
