/*
 * Sealed result states: success with data and its creation time, completion, failure with its
 * cause, or loading.
 */
package com.velravio.common.framework

sealed interface CompleteResults<out T> {
    data class Success<out T>(val data: T, val timestamp: Long = System.currentTimeMillis()) : CompleteResults<T>

    data object Complete : CompleteResults<Nothing>

    data class Failure(val throwable: Throwable) : CompleteResults<Nothing>

    data object Loading : CompleteResults<Nothing>
}
