package flowext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Collects the latest value while [owner] is started (again after each restart). */
fun <T> Flow<T>.collectWithLatestLifecycle(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectLatest(action) }
    }
}

/** Collects every value while [owner] is at least in [state] (again after each return to it). */
fun <T> Flow<T>.collect(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) { this@collect.collect { action(it) } }
    }
}
