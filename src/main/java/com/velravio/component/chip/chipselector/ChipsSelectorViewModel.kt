/*
 * Turns each ChipsSelectorState passed to updateState into UI state. The chipList flow builds one
 * ChipsItem per chip value, holding a range flag, an image and a formatted label. uiState then
 * joins that list with the gift flag and formatted bounds. Both flows run on the injected
 * dispatcher and start collecting when the ViewModel is built.
 */
package com.velravio.component.chip.chipselector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.component.chip.cms.ChipsCMS
import com.velravio.component.chip.util.ChipUtils
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class ChipsSelectorViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val cmsKey: ChipsCMS
) : ViewModel() {

    private val _state = MutableStateFlow(
        ChipsSelectorState()
    )

    /**
     * This list is rebuilt on every state emission. For example, with value 80, max 100 and chip
     * 25, the sum is 105, which exceeds 100, so isInRange is false.
     */
    private val chipList = _state.map { state ->
        state.chipsList.map { value ->
            // When enabled, a chip is only selectable if adding it keeps the value within the maximum
            val isInRange = if (state.enable) {
                (state.value + value) <= state.max
            } else {
                true
            }
            val chipsImg = cmsKey.getChipsImg(value)

            ChipsItem(
                isInRange,
                chipsImg,
                ChipUtils.formatWithUnit(value.toDouble()),
                value
            )
        }.toPersistentList()
    }.toStateFlow(persistentListOf())

    /**
     * A new state can briefly pair with the previous list until chipList re-emits.
     */
    val uiState = combine(_state, chipList) { state, list ->
        InternalChipsSelectorState(
            hasGift = state.hasGift,
            min = ChipUtils.formatWithUnit(state.min.toDouble()),
            max = ChipUtils.formatWithUnit(state.max.toDouble()),
            list = list
        )
    }.toStateFlow(
        InternalChipsSelectorState()
    )

    private fun <T> Flow<T>.toStateFlow(initialValue: T): StateFlow<T> {
        // flowOn moves the upstream map and combine work onto ioDispatcher. Eagerly keeps
        // collection alive in viewModelScope, and the flow holds initialValue until the first
        // result.
        return flowOn(ioDispatcher)
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue)
    }

    fun updateState(state: ChipsSelectorState) {
        // tryEmit on a MutableStateFlow always succeeds. A state equal to the current one is
        // conflated and triggers no recomputation.
        _state.tryEmit(state)
    }
}
