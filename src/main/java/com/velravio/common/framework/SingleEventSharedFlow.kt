package com.velravio.common.framework

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A shared flow that clears its replay cache each time an item is delivered to a collector,
 * so a buffered event is handed out only once.
 */
internal class SingleEventSharedFlow<T> private constructor(
    private val mutableSharedFlow: MutableSharedFlow<T>
) : MutableSharedFlow<T> by mutableSharedFlow {

    /**
     * Unbounded replay keeps events emitted with no collector; DROP_OLDEST means emit never
     * suspends.
     */
    constructor() : this(
        MutableSharedFlow(
            replay = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    )

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        return mutableSharedFlow.collect { lastItem ->
            mutableSharedFlow.resetReplayCache()
            collector.emit(lastItem)
        }
    }
}
