/*
 * Models the states of a result stream: Loading, each timestamped Success, Complete when the
 * stream ends, or Failure.
 */
package com.velravio.commons.repositories

sealed interface CompleteResults<out T> {
    data class Success<T>(val data: T, val timestamp: Long = System.currentTimeMillis()) :
        CompleteResults<T>

    data object Loading : CompleteResults<Nothing>
    data object Complete : CompleteResults<Nothing>
    data class Failure(val throwable: Throwable) : CompleteResults<Nothing>
}
