package viewmodel

import androidx.lifecycle.ViewModel
import ji.ViewEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A view model with one state that its screen renders and one-off events that its screen handles;
 * the factory makes from the state what it sends out.
 */
abstract class BaseViewModel<V, S>(
    initialState: () -> S,
    private val factory: ViewStateFactory<S, V>,
) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState())
    private val eventChannel = Channel<ViewEvent>(Channel.BUFFERED)

    val stateFlow: StateFlow<S> get() = mutableState.asStateFlow()

    val events: Flow<ViewEvent> get() = eventChannel.receiveAsFlow()

    val state: S get() = mutableState.value

    /** What the state sends out now. */
    val output: V get() = factory.create(state)

    protected fun updateState(reduce: S.() -> S) {
        mutableState.value = mutableState.value.reduce()
    }

    protected fun sendEvent(event: ViewEvent) {
        eventChannel.trySend(event)
    }
}
