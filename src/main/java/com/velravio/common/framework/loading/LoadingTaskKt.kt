/*
 * Turns a suspended list of loading tasks into one flow of overall progress fractions. The list is
 * fetched once, and each task's own flow is collected concurrently. Each task's latest data item
 * is kept in a shared map. Progress is the sum of the stored progress values over the summed task
 * sizes, sampled every 100 ms. On completion, the stored items go back to their tasks, or each
 * task's error hook runs if the flow failed.
 */
package com.velravio.common.framework.loading

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample

fun loadingFlow(tasks: suspend () -> List<LoadingTask<*>>): Flow<Float> {

    // Captured state is filled only when collection starts, so the map stays null until tasks()
    // returns.
    var dataFlowMap: MutableMap<LoadingTask<*>, LoadingData<*>?>? = null
    var totalSize = 0

    return flow {
        tasks().also { list ->
            dataFlowMap = list.map { it to null }.toMap(mutableMapOf())
            totalSize = list.map { it.size }.sum()
        }.also { emit(it) }
    }.flatMapConcat {
        it.asFlow()
    }.flatMapMerge { task ->
        task.flow.onEach { data ->
            dataFlowMap?.put(task, data)
        }
    }.buffer(Channel.CONFLATED)
        .sample(100L)
        .map {
            var currProgress = 0
            dataFlowMap?.values?.forEach {
                currProgress += (it?.progress ?: 0)
            }
            runCatching {
                // For example, three tasks of size 2 with stored progress 1, 2 and 0 give 3 / 6 =
                // 0.5.
                currProgress.toFloat().div(totalSize)
            }.getOrDefault(0f)
        }.onCompletion { e ->
            // Deliver each loaded task's result, or report the error if loading failed
            dataFlowMap?.forEach { (task, data) ->
                data?.also {
                    // Only tasks that emitted at least one item get a callback; entries still null
                    // are skipped.
                    if (e == null) {
                        task.emitResult(it)
                    } else {
                        task.onLoadingError()
                    }
                }
            }
            if (e == null) {
                // A final value is emitted after sampling, because sample can drop the last
                // update.
                emit(currentProgress(dataFlowMap, totalSize))
            }
        }
}

private fun currentProgress(dataFlowMap: Map<LoadingTask<*>, LoadingData<*>?>?, totalSize: Int): Float {
    var currProgress = 0
    dataFlowMap?.values?.forEach {
        currProgress += (it?.progress ?: 0)
    }
    return currProgress.toFloat().div(totalSize)
}

/**
 * Each value from this flow counts as progress 1 of a task whose size is 1.
 */
fun <T> Flow<T>.toSingleLoadingTask(onSuccess: suspend (T) -> Unit): LoadingTask<T> =
    LoadingTask(map { LoadingData(1, it) }, 1, onSuccess)
