package flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import flowext.collect as collectWhile
import kotlinx.coroutines.flow.Flow

/** The Java form of flowext's collect: every value of [flow] reaches [action] while [owner] is at least in [state]. */
object FlowObserver {
    @JvmStatic
    fun <T> observe(flow: Flow<T>, owner: LifecycleOwner, state: Lifecycle.State, action: (T) -> Unit) {
        flow.collectWhile(owner, state) { action(it) }
    }
}
