/*
 * Bundles a data flow, its progress units and a callback for its final payload.
 */
package com.velravio.pelritix.loading

import kotlinx.coroutines.flow.Flow

data class LoadingTask<T>(
    val flow: Flow<LoadingData<T>>,
    val size: Int,
    val onSuccess: suspend (T) -> Unit,
) {

    /**
     * Only a LoadingData with non-null data reaches onSuccess; any other value is skipped.
     */
    suspend fun emitResult(data: Any) {
        (data as? LoadingData<T>)?.data?.run { onSuccess.invoke(this) }
    }
}
