/*
 * Groups a flow of loading updates, a size, and success and error callbacks.
 */
package com.velravio.common.framework.loading

import kotlinx.coroutines.flow.Flow

data class LoadingTask<T>(
    val flow: Flow<LoadingData<T>>,
    val size: Int,
    val onSuccess: suspend (T) -> Unit,
    val onLoadingError: suspend () -> Unit = {},
){

	// Only a LoadingData result with non-null data reaches onSuccess; anything else is ignored.
	suspend fun emitResult(result: Any){
		(result as? LoadingData<T>)?.let {data ->
			data.data?.let {
				onSuccess(it)
			}
		}
	}
}
