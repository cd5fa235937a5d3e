/*
 * Bundles a progress flow, a size and callbacks. emitResult passes the data of a LoadingData
 * result to onSuccess.
 */
package com.velravio.commons.components.loading

import kotlinx.coroutines.flow.Flow

data class LoadingTask<T>(
    val flow: Flow<LoadingData<T>>,
    val size: Int,
    val onSuccess: suspend (T) -> Unit,
    val onLoadingError: suspend () -> Unit = {}
) {
    suspend fun emitResult(result: Any) {
        // Results that are not LoadingData, and null data, are ignored.
        when (result) {
            is LoadingData<*> -> {
                result.data?.let {
                    onSuccess(it as T)
                }
            }
        }
    }
}
