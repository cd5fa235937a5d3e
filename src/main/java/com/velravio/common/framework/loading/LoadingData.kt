/*
 * Pairs an integer progress value with an optional payload of type T.
 */
package com.velravio.common.framework.loading

data class LoadingData<T>(
    val progress: Int,
    val data: T?
)
