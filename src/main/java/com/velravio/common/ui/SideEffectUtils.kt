/*
 * Collects a SharedFlow only while the lifecycle is at least minActiveState and passes each value
 * to the newest onEach. Values emitted while the lifecycle is below that state are missed, apart
 * from any replay.
 */
package com.velravio.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun <T> CollectSharedFlowWithLifecycle(
    flow: SharedFlow<T>,
    minActiveState: Lifecycle.State? = Lifecycle.State.STARTED,
    onEach: suspend (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keeps the latest lambda without restarting collection on recomposition.
    val currentOnEach by rememberUpdatedState(onEach)

    LaunchedEffect(flow, lifecycleOwner, minActiveState) {
        // A null minActiveState throws here.
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState!!) {
            flow.collect {
                currentOnEach(it)
            }
        }
    }
}
