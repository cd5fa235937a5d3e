/*
 * Turns a suspending list of weighted loading tasks into one flow of overall progress, measured
 * against the tasks' summed size. The task list is fetched once and every task's flow is collected
 * concurrently. Each emission stores that task's latest data in a map that the sampled stage
 * reads. toSingleLoadingTask wraps any flow as a task of size 1.
 */
package com.velravio.commons.components.loading

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample

@OptIn(FlowPreview::class)
internal fun loadingFlow(tasks: suspend () -> List<LoadingTask<*>>): Flow<Float> {
    // Captured outside the flow builder, so each collection of the returned flow overwrites this
    // shared state, and onCompletion clears the map.
    var progressMap: Map<LoadingTask<*>, LoadingData<*>?>? = null
    var total = 0
    return flow {
        val loadingTasks = tasks()
        // For example, tasks of size 3 and 1 give a total of 4.
        total = loadingTasks.sumOf { it.size }
        progressMap = loadingTasks.associateWith { null }
        // The list is emitted once. If fetching it throws, the catch below emits an empty list
        // instead, which merges no task flows and yields no progress values.
        emit(loadingTasks)
    }
        .catch { emit(emptyList()) }
        .flatMapMerge { loadingTasks ->
            loadingTasks.map { task ->
                task.flow.onEach { data ->
                    progressMap = progressMap.orEmpty() + (task to data)
                }
            }.merge()
        }
        .distinctUntilChanged()
        .sample(100)
        .map {
            // Overall progress is the summed progress of all tasks relative to the total weight.
            val progress = progressMap?.values?.sumOf { data -> data?.progress ?: 0 } ?: 0
            // For example, task progress values of 2 and 1 against a total of 4 give 0.75.
            kotlin.runCatching { progress.toFloat() / total }
                .getOrDefault(0f)
        }
        .onCompletion { progressMap = null }
}

/**
 * Each value becomes LoadingData(1, value), and the task weighs 1 in the total.
 */
fun <T> Flow<T>.toSingleLoadingTask(
    onSuccess: suspend (T) -> Unit
): LoadingTask<T> = LoadingTask(
    flow = map { LoadingData(1, it) },
    size = 1,
    onSuccess = onSuccess
)
