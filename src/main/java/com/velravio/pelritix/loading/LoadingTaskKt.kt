/*
 * Turns a list of loading tasks into a single flow of overall progress fractions, and wraps a
 * plain flow as a one-unit task. loadingFlow fetches the tasks only when collected. It then merges
 * their flows and records each task's latest LoadingData in a shared map. Every sampling period it
 * emits the summed progress divided by the summed sizes. On normal completion, each task's last
 * data goes to its onSuccess before 1 is emitted.
 */
@file:JvmName("LoadingTaskKt")

package com.velravio.pelritix.loading

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
fun loadingFlow(tasks: suspend () -> List<LoadingTask<*>>): Flow<Float> =
    Ref.ObjectRef<MutableMap<LoadingTask<*>, LoadingData<*>?>>().let { results ->
        var size = 0
        flow {
            val loadingTasks = tasks()
            size = loadingTasks.sumOf { it.size }
            results.element = loadingTasks.associateWithTo(mutableMapOf<LoadingTask<*>, LoadingData<*>?>()) { null }
            emit(loadingTasks)
        }
            .flatMapConcat { it.asFlow() }
            .flatMapMerge { task -> task.flow.onEach { data -> results.element?.put(task, data) } }
            .distinctUntilChanged()
            .sample(LoadingConst.LOADING_ANIMATION_PERIOD.toLong())
            .map { _ ->
                val progressSum = results.element?.values?.sumOf { it?.progress ?: 0 } ?: 0
                // overall progress is the sum of all task progress over the total task size
                runCatching {
                    // Example: sizes 1 and 3 with latest progress 1 and 2 give 3 / 4 = 0.75.
                    progressSum.toFloat().div(size)
                }.getOrDefault(0f)
            }
            .onCompletion { cause ->
                if (cause == null) {
                    // Tasks that never emitted still map to null, so their callbacks are not run.
                    results.element?.forEach { (task, data) -> data?.let { task.emitResult(it) } }
                    // sample can drop the last value when the upstream ends, so completion is
                    // signalled explicitly.
                    emit(1f)
                }
            }
    }

/**
 * Every item maps to progress 1 of size 1, so the task counts as complete after its first value.
 */
fun <T> Flow<T>.toSingleLoadingTask(onSuccess: suspend (T) -> Unit): LoadingTask<T> =
    LoadingTask(flow = map { LoadingData(1, it) }, size = 1, onSuccess = onSuccess)
