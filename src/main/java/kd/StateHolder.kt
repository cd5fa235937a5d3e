package kd

import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A view model's screen state: read and replaced as a delegated property, observed as a flow. */
class StateHolder<T>(initial: T) {
    private val state = MutableStateFlow(initial)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        state.value = value
    }

    fun flow(): StateFlow<T> = state
}
