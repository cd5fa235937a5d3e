/*
 * Pairs a loaded value with the integer progress reported alongside it.
 */
package com.velravio.commons.components.loading

data class LoadingData<T>(
    val progress: Int,
    val data: T
)
