package kd

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A screen state that its owner reads and writes as a property, and its screen collects as a flow. */
class StateHolder<T>(initial: T) : ReadWriteProperty<Any?, T> {
    private val state = MutableStateFlow(initial)

    val flow: StateFlow<T> = state.asStateFlow()

    /** The same flow, as the lucky wheel asks for it. */
    fun flow(): StateFlow<T> = flow

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        state.value = value
    }
}
