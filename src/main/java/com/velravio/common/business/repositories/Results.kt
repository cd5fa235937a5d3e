/*
 * Models a result as loading, success or failure; Success stamps its data with its creation time
 * in milliseconds.
 */
package com.velravio.common.business.repositories

sealed interface Results<out T> {
    data class Success<T>(val data: T, val timestamp: Long = System.currentTimeMillis()) :
        Results<T>

    data object Loading : Results<Nothing>
    data class Failure(val throwable: Throwable) : Results<Nothing>
}
