/*
 * Wraps each flow value in a result type, with Loading emitted first and Complete emitted after a
 * normal finish.
 */
package com.velravio.common.framework

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Because catch comes last, an exception from upstream or from the earlier operators ends the flow
 * with a Failure instead of being rethrown.
 */
fun <T> Flow<T>.asCompleteResults(): Flow<CompleteResults<T>> =
    map<T, CompleteResults<T>> { CompleteResults.Success(it) }
        .onStart { emit(CompleteResults.Loading) }
        .onCompletion { emit(CompleteResults.Complete) }
        .catch { emit(CompleteResults.Failure(it)) }
