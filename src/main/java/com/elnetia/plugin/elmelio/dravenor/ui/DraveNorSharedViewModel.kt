/*
 * Keeps the selection and delete state for an orders screen and routes UI actions to use cases.
 * The UI sends each action through onEvent. Selection actions edit a private set of order ids and
 * publish the count in state. Filter, delete, undo and tips actions launch coroutines on the use
 * cases. Close and Dismiss are passed back out through event, and the winning-filter and tips
 * flags come back as LiveData built from the use cases' flows.
 */
package com.elnetia.plugin.elmelio.dravenor.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cl.DeleteOrdersUseCase
import cl.FilterWinningUseCase
import cl.SwipeToDeleteTipsUseCase
import kotlinx.coroutines.launch
import wa.Event

class DraveNorSharedViewModel(
    private val deleteOrdersUseCase: DeleteOrdersUseCase,
    private val filterWinningUseCase: FilterWinningUseCase,
    private val swipeToDeleteTipsUseCase: SwipeToDeleteTipsUseCase,
) : ViewModel() {
    enum class Mode {
        Normal,
        Selecting,
    }

    sealed interface UserEvent {
        data class ClickWinningFilter(val checked: Boolean) : UserEvent
        object Close : UserEvent
        object Dismiss : UserEvent
        object EnterSelecting : UserEvent
        data class SelectItem(val orderId: String) : UserEvent
        data class DeselectItem(val orderId: String) : UserEvent
        object DeleteSelected : UserEvent
        data class Delete(val orderId: String, val removedPos: Int) : UserEvent
        data class UndoDelete(val orderId: String, val removedPos: Int) : UserEvent
        object SwipeDeleteTips : UserEvent
        object Undo : UserEvent
    }

    sealed interface SelectionState {
        object NormalState : SelectionState
        data class SelectingMode(
            val selectedCounts: Int
        ) : SelectionState
    }

    /**
     * Starts in NormalState. Only setMode and updateSelectedCount write it, both by assigning
     * value directly, so they must run on the main thread.
     */
    private val mutableState: MutableLiveData<SelectionState> =
        MutableLiveData(SelectionState.NormalState)
    val state: LiveData<SelectionState> = mutableState

    private val mutableEvent = MutableLiveData<Event<UserEvent>>()
    val event: LiveData<Event<UserEvent>> = mutableEvent

    /**
     * Holds the order ids picked while selecting. setMode replaces it with a new empty set on each
     * real mode change rather than clearing it in place.
     */
    private var selectedOrderIds: MutableSet<String> = mutableSetOf()

    /**
     * asLiveData collects the use case's flow only while this LiveData has active observers.
     */
    val winningFilterLiveData: LiveData<Boolean> = filterWinningUseCase.flow().asLiveData()

    val swipeDeleteTipsLiveData: LiveData<Boolean> = swipeToDeleteTipsUseCase.flow().asLiveData()

    private fun updateSelectedCount() {
        // Outside selecting mode the set still changes but no count is published, so SelectItem in
        // NormalState leaves state untouched.
        if (mutableState.value !is SelectionState.SelectingMode) {
            return
        }
        mutableState.value = SelectionState.SelectingMode(selectedCounts = selectedOrderIds.size)
    }

    // True only when the current state is not already the requested mode.
    private fun canEnter(mode: Mode): Boolean {
        return when (mode) {
            // NormalState is a single object, so equality is enough. SelectingMode is matched by
            // type, so any count, such as SelectingMode(3), counts as already selecting and is not
            // reset to 0.
            Mode.Normal -> mutableState.value != SelectionState.NormalState
            Mode.Selecting -> mutableState.value !is SelectionState.SelectingMode
        }
    }

    fun setMode(mode: Mode) {
        if (!canEnter(mode)) {
            return
        }
        mutableState.value = when (mode) {
            Mode.Normal -> SelectionState.NormalState
            Mode.Selecting -> SelectionState.SelectingMode(selectedCounts = 0)
        }
        // Runs only after a real switch, so a repeated EnterSelecting keeps the current picks.
        selectedOrderIds = mutableSetOf()
    }

    fun isSelected(orderId: String) = selectedOrderIds.contains(orderId)

    fun onEvent(userEvent: UserEvent) {
        when (userEvent) {
            UserEvent.Close, UserEvent.Dismiss -> {
                mutableEvent.value = Event(userEvent)
            }
            is UserEvent.ClickWinningFilter -> viewModelScope.launch {
                filterWinningUseCase.setWinningFilter(userEvent.checked)
            }
            UserEvent.EnterSelecting -> {
                setMode(Mode.Selecting)
            }
            is UserEvent.SelectItem -> {
                selectedOrderIds.add(userEvent.orderId)
                updateSelectedCount()
            }
            is UserEvent.DeselectItem -> {
                selectedOrderIds.remove(userEvent.orderId)
                updateSelectedCount()
            }
            UserEvent.DeleteSelected -> {
                // Captures the current set. Because setMode swaps in a new set instead of clearing
                // this one, a later mode change does not empty this reference.
                val orderIds = selectedOrderIds
                viewModelScope.launch {
                    deleteOrdersUseCase.deleteOrders(orderIds.toList())
                }
            }
            is UserEvent.Delete -> viewModelScope.launch {
                // Both calls run in one coroutine, so swipeDeleteTips is reached only after
                // deleteOrder returns without throwing.
                deleteOrdersUseCase.deleteOrder(userEvent.orderId)
                swipeToDeleteTipsUseCase.swipeDeleteTips()
            }
            is UserEvent.UndoDelete -> viewModelScope.launch {
                deleteOrdersUseCase.undoDelete(userEvent.orderId)
            }
            UserEvent.SwipeDeleteTips -> viewModelScope.launch {
                swipeToDeleteTipsUseCase.swipeDeleteTips()
            }
            // Undo goes to the tips use case, not deleteOrdersUseCase. Restoring a deleted order
            // goes through UndoDelete.
            UserEvent.Undo -> viewModelScope.launch {
                swipeToDeleteTipsUseCase.undoSwipeDeleteTips()
            }
        }
    }
}
